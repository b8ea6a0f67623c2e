/*
 * Shows the expert list as a full-width dialog pinned to the bottom of the window, 480 dp tall.
 * Its list uses a QANewExpertListAdapter built in the constructor from the given experts, expert
 * id and click listener. initSetting finds the list and the close icon in the dialog's window,
 * attaches the adapter and wires the icon to close().
 */
package com.dravovel.xlyt.module.newqa.main;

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

import java.util.List;

public class QANewExpertListDialog extends YDialog {
    private QANewExpertListAdapter expertAdapter;
    private List<QAExpertBean> mExpertList;

    public QANewExpertListDialog(Context context, List<QAExpertBean> expertList, String expertId, QANewExpertListAdapter.OnExpertItemClickListener listener) {
        super(context, R.layout.dialog_expert_list);
        mExpertList = expertList;
        expertAdapter = new QANewExpertListAdapter(context, mExpertList, expertId, listener);
    }

    @Override
    public void initSetting(Window window) {
        // Touching outside the dialog dismisses it.
        setCanceledOnTouchOutside(true);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(480));
        // With the window background removed, only the layout's own background shows.
        window.setBackgroundDrawable(null);
        ImageView closeIv = (ImageView) window.findViewById(R.id.iv_down_close);
        ListView listView = (ListView) window.findViewById(R.id.list_expert);
        listView.setAdapter(expertAdapter);
        expertAdapter.notifyDataSetChanged();
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                close();
            }
        });
    }

}
