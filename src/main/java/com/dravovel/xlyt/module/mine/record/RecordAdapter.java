/*
 * Binds each playback record to a row of item_record_local, showing its name, description,
 * formatted date, cover image and a played percentage. The percentage is not a field of the bean:
 * it comes from a "played/total" string that SPUtils keeps under the record's recordId. The
 * ViewHolder is built once for each newly inflated row and cached in the view's tag, so reused
 * rows skip the ButterKnife lookup.
 */
package com.dravovel.xlyt.module.mine.record;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hzlh.sdk.pic.YPic;
import com.hzlh.sdk.util.SPUtils;
import com.hzlh.sdk.util.YAdapter;
import com.dravovel.xlyt.Api.record.RecordBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.util.FormatUtil;
import com.dravovel.xlyt.util.TimerUtils;

import java.util.List;

/**
 * @func 播放记录适配器
 */
public class RecordAdapter extends YAdapter<RecordBean> {


    public RecordAdapter(final Context context, List<RecordBean> list) {
        super(context, list, R.layout.item_record_local, null);
        setBinder(new ViewBind() {

            @Override
            public void bindData(int pos, View view, ViewGroup parent, boolean first) {
                ViewHolder viewHolder;
                // first is true for a newly inflated row; a reused row fetches the holder already
                // stored in its tag.
                if (first) {
                    viewHolder = new ViewHolder(view);
                    view.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) view.getTag();
                }
                RecordBean recordBean = getList().get(pos);
                viewHolder.nameTxt.setText(recordBean.getName());
                viewHolder.contentTxt.setText(recordBean.getDescribe());
                viewHolder.dateTxt.setText(TimerUtils.ms2Time(recordBean.getDate()));
                try {
                    String progressStr = SPUtils.getInstance(context).getString(recordBean.getRecordId());
                    if (TextUtils.isEmpty(progressStr)) {
                        viewHolder.progressTxt.setText("");
                    }
                    String[] progressArr = progressStr.split("/");
                    // The ratio is scaled to a percentage and rounded up. For example, "30/120"
                    // gives 30/120*100 = 25, and "1/3" gives 33.33, shown as 34, so any started
                    // playback shows at least 1%.
                    double progress = Math.ceil(Double.parseDouble(progressArr[0]) / Double.parseDouble(progressArr[1]) * 100.0);
                    viewHolder.progressTxt.setText("已播" + FormatUtil.getFormatMoneyWithNoZero(progress) + "%");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String picUrl = recordBean.getPicUrl();
                YPic.with(context).into(viewHolder.logoImg).resize(80, 80).placeHolder(R.drawable.default_play).load(picUrl);
            }
        });
    }

    /**
     * Holds the row's views, bound by ButterKnife from the ids below.
     */
    static class ViewHolder {
        @Bind(R.id.logo_img)
        ImageView logoImg;
        @Bind(R.id.name_txt)
        TextView nameTxt;
        @Bind(R.id.content_txt)
        TextView contentTxt;
        @Bind(R.id.date_txt)
        TextView dateTxt;
        @Bind(R.id.progress_txt)
        TextView progressTxt;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
