/*
 * Builds one row per recommended item for a ListView, loading the item's logo and filling in name,
 * description and presenter text. The item's type string decides what the row shows: types "3" and
 * "4" get a play button and overlay, and type "3" also shows a click count and presenter. A tap on
 * the play button is handed to the IFastPlay callback given through setFastPlay, together with the
 * item and its position. The list passed to the constructor is held by reference, so the caller
 * changes it and then notifies the adapter.
 */
package com.dravovel.xlyt.module.listen;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hzlh.sdk.pic.YImageView;
import com.hzlh.sdk.pic.YPic;
import com.dravovel.xlyt.Api.recommend.RecommendBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.module.homepage.choiceness.IFastPlay;

import java.util.List;

public class ListViewRadioAdapter extends BaseAdapter{
    /**
     * Held by reference, not copied: getCount and getView read the caller's list on every call.
     */
    private List<RecommendBean.ConBean.DetailListBean> albumList;
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Used only by the play-button click, so it must be set before a type "3" or "4" row's button
     * is tapped.
     */
    private IFastPlay fastPlay;

    public void setFastPlay(IFastPlay fastPlay) {
        this.fastPlay = fastPlay;
    }

    public ListViewRadioAdapter(Context context, List<RecommendBean.ConBean.DetailListBean> albumList) {
        layoutInflater = LayoutInflater.from(context);
        this.albumList = albumList;
        this.context = context;
    }


    @Override
    public int getCount() {
        // A null list given to the constructor would fail here on the first layout pass.
        return albumList.size();
    }

    @Override
    public Object getItem(int position) {
        return albumList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow the list order rather than the items.
        return position;
    }

    /**
     * Each call builds a fresh row from the layout and ignores the passed-in convertView, so the
     * holder is filled here but never read back.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = new ViewHolder();
        convertView = layoutInflater.inflate(R.layout.choiceness_type_listview_item, null);
        viewHolder.choiceness_main = (LinearLayout) convertView.findViewById(R.id.choiceness_main);
        viewHolder.headphone = (YImageView) convertView.findViewById(R.id.headphone);
        viewHolder.headphones = (ImageView) convertView.findViewById(R.id.headphones);
        viewHolder.name = (TextView) convertView.findViewById(R.id.name);
        viewHolder.descriptions = (TextView) convertView.findViewById(R.id.descriptions);
        viewHolder.compere = (TextView) convertView.findViewById(R.id.compere);
        viewHolder.microphone = (ImageView) convertView.findViewById(R.id.microphone);
        viewHolder.ivDuration = (ImageView) convertView.findViewById(R.id.iv_duration);
        viewHolder.tvDuration = (TextView) convertView.findViewById(R.id.tv_duration);
        viewHolder.overlayImg = (ImageView) convertView.findViewById(R.id.overlay_img);//阴影
        viewHolder.countTxt = (TextView) convertView.findViewById(R.id.count_txt);
        // The holder is stored on the row as its tag.
        convertView.setTag(viewHolder);
        viewHolder.choiceness_main.setVisibility(View.VISIBLE);
        // The logo is requested at 82 by 82, center-cropped, with a default image shown until the
        // load finishes.
        YPic.with(context)
                .into(viewHolder.headphone)
                .resize(82, 82)
                .placeHolder(R.drawable.default_play)
                .scaleType(YPic.Scale.CENTER_CROP)
                .load(albumList.get(position).getLogo());
        String type = albumList.get(position).getType();
        // Playable types show the play button and overlay; any other type, including null, hides
        // them and the presenter.
        if ("3".equals(type)||"4".equals(type)) {
            viewHolder.headphones.setVisibility(View.VISIBLE);
            viewHolder.overlayImg.setVisibility(View.VISIBLE);
            viewHolder.headphones.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is final so this listener can reuse it, passing the same item the
                    // row was built for.
                    fastPlay.play(albumList.get(position), position);
                }
            });
        } else {
            // INVISIBLE rather than GONE keeps the button's space, so text stays aligned with
            // playable rows.
            viewHolder.headphones.setVisibility(View.INVISIBLE);
            viewHolder.microphone.setVisibility(View.GONE);
            viewHolder.overlayImg.setVisibility(View.GONE);
            viewHolder.compere.setVisibility(View.GONE);
        }

        //设置点击量（主播音频则显示）
        if ("3".equals(type)) {
            // Only type "3" shows a click count; for example, a type "3" item with 120 clicks
            // shows "120" here plus its presenter names.
            viewHolder.countTxt.setVisibility(View.VISIBLE);
            viewHolder.countTxt.setText(String.valueOf(albumList.get(position).getClickCount()));
            viewHolder.compere.setVisibility(View.VISIBLE);
            viewHolder.compere.setText(albumList.get(position).getUserNames());
        } else {
            viewHolder.countTxt.setVisibility(View.GONE);
        }
        viewHolder.name.setText(albumList.get(position).getName());
        viewHolder.descriptions.setText(albumList.get(position).getDescriptions());
        // A fixed placeholder is used when the item has no user names, and it replaces the text
        // set for type "3" above.
        String name = "暂无";
        if(!TextUtils.isEmpty(albumList.get(position).getUserNames())){
            name = albumList.get(position).getUserNames();
        }
        viewHolder.compere.setText(name);

        // Type "4" rows drop the description, and the start time goes into the duration text.
        if ("4".equals(type)) {
            viewHolder.name.setText(albumList.get(position).getName());
            viewHolder.descriptions.setVisibility(View.GONE);
            viewHolder.tvDuration.setText(albumList.get(position).getStartTime());
        }
        // Both duration views end up hidden for every row, whatever the type set before.
        viewHolder.ivDuration.setVisibility(View.GONE);
        viewHolder.tvDuration.setVisibility(View.GONE);
        return convertView;
    }

    /**
     * Field references for one inflated row, filled by the findViewById calls in getView.
     */
    private class ViewHolder {
        private LinearLayout choiceness_main;//item上部分布局
        private YImageView headphone;
        private ImageView headphones;
        private TextView name;
        private TextView descriptions;
        private TextView compere;
        private ImageView microphone;
        private ImageView ivDuration;
        private TextView tvDuration;
        private ImageView overlayImg;
        private TextView countTxt;
    }
}
