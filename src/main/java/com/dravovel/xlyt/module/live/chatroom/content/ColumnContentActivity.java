/*
 * Lists column content for the columnId and programId passed in the intent. onCreate reads those
 * extras, builds the adapter over a shared list, then requests the content from
 * LiveInteractiveApi. The callback refills that same list and notifies the adapter, so initView
 * must run before initData.
 */
package com.dravovel.xlyt.module.live.chatroom.content;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import com.hzlh.sdk.net.CallBack;
import com.dravovel.xlyt.Api.live.LiveInteractiveApi;
import com.dravovel.xlyt.Api.live.mode.ColumnContentBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.components.useraction.TrackerBean;

import java.util.ArrayList;
import java.util.List;

public class ColumnContentActivity extends AppActivity {

    /**
     * The adapter holds this same list instance, so it is cleared and refilled in place and never
     * reassigned.
     */
    private List<ColumnContentBean.ConBean> dataList = new ArrayList<>();

    private ColumnContentAdapter contentAdapter;

    private String columnId;
    private String programId;

    private Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_cloumn_content);

        context = this;

        columnId = getIntent().getStringExtra("columnId");
        programId = getIntent().getStringExtra("programId");

        initHeader("内容");

        initView();

        initData();
    }

    private void initView() {

        ListView listView = (ListView) findViewById(R.id.list_view);

        TrackerBean trackerBean = new TrackerBean();
        trackerBean.setColumnId(columnId);
        trackerBean.setProgramId(programId);
        // The intent's status extra is copied into the tracker; the adapter records taps only when
        // it equals "2".
        trackerBean.setStatus(getIntent().getStringExtra("status"));

        contentAdapter = new ColumnContentAdapter(context, dataList, trackerBean);

        listView.setAdapter(contentAdapter);
    }

    private void initData() {

        new LiveInteractiveApi().getColumnContent(context, columnId, programId, new CallBack<ColumnContentBean>(context) {
            @Override
            public void onResultOk(ColumnContentBean result) {
                super.onResultOk(result);
                // A null reply or a null content list leaves the current items unchanged.
                if (result != null && result.getCon() != null) {
                    dataList.clear();
                    dataList.addAll(result.getCon());
                    contentAdapter.notifyDataSetChanged();
                }
            }
        });

    }
}
