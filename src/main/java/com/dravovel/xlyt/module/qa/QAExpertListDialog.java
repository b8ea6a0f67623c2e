/*
 * Bottom sheet that lists experts to choose from when asking a question. The constructor only
 * builds a QAExpertListAdapter from the expert list, the given expert id, the checkable flag and
 * the listener. The window and the list are set up in initSetting, which attaches that adapter to
 * the list and makes the close icon close the sheet.
 */
package com.dravovel.xlyt.module.qa;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;

import com.hzlh.sdk.util.ScreenUtils;
import com.hzlh.sdk.view.YDialog;
import com.dravovel.xlyt.Api.qa.model.QAExpertBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.module.qa.expert.QAExpertListAdapter;

import java.util.List;

/**
 * 提问时选择专家的底部弹框
 */
public class QAExpertListDialog extends YDialog {
    /**
     * Built once in the constructor; initSetting attaches this same adapter to the list.
     */
    private QAExpertListAdapter expertAdapter;

    public QAExpertListDialog(Context context, List<QAExpertBean> expertList, String expertId, boolean checkable,
                              QAExpertListAdapter.OnExpertSelectedListener listener) {
        super(context, R.layout.dialog_expert_list);
        expertAdapter = new QAExpertListAdapter(context, expertList, expertId, checkable, listener);
    }

    @Override
    public void initSetting(Window window) {
        setCanceledOnTouchOutside(true);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(480));
        // With a null background the window draws no frame of its own, so only the layout's own
        // background shows.
        window.setBackgroundDrawable(null);
        ImageView closeIv = (ImageView) window.findViewById(R.id.iv_down_close);
        ListView listView = (ListView) window.findViewById(R.id.list_expert);
        listView.setAdapter(expertAdapter);
        expertAdapter.notifyDataSetChanged();
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close icon closes the sheet without telling the listener, so no expert is
                // picked this way.
                close();
            }
        });
    }
}
