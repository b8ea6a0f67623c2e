/*
 * Lists the lottery history for the anchorId and columnId passed in the Intent, and opens a screen
 * chosen by the tapped row's lotteryStatus. onCreate binds the views, installs the adapter and its
 * click handler, then sends one request. The rows of the reply are appended to the adapter's list.
 * Statuses "2", "0" and "1" open the failure, detail and revoke screens; any other status ignores
 * the tap.
 */
package com.dravovel.xlyt.module.lottery.anchor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.lottery.LotteryApi;
import com.dravovel.xlyt.Api.lottery.LotteryHistoryBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.model.AppCallBack;

import java.util.ArrayList;
import java.util.List;

public class LotteryHistoryActivity extends AppActivity {
    private LotteryHistoryAdapter adapter;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.empty_common_layout)
    LinearLayout emptyCommonLayout;

    /**
     * Backing list given to the adapter; it stays empty until the request returns.
     */
    private List<LotteryHistoryBean.LotteryHistory> dataList = new ArrayList<>();
    private String anchorId;
    private String columnId;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lottery_history);
        // Must run before initView, which uses listView and emptyCommonLayout.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        initHeader("抽奖历史记录");
        adapter = new LotteryHistoryAdapter(this, dataList);
        listView.setAdapter(adapter);
        // The empty layout shows while the list has no rows: before the reply arrives, when the
        // request fails, or when the reply carries no rows.
        listView.setEmptyView(emptyCommonLayout);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the Intent's anchorId; initData sets it immediately after initView, so it
                // is set before any tap can happen.
                if ("2".equals(adapter.getList().get(position).getLotteryStatus())){//抢不到去失败页面
                    Intent intent = new Intent(LotteryHistoryActivity.this,LotteryRushFailActivity.class);
                    intent.putExtra("anchorId",anchorId);
                    intent.putExtra("lotteryId",adapter.getList().get(position).getLotteryId());
                    intent.putExtra("lotteryName",adapter.getList().get(position).getLotteryName());
                    startActivity(intent);


                }else if ("0".equals(adapter.getList().get(position).getLotteryStatus())){
                    // The detail screen needs only the lottery id, plus its name for the header.
                    Intent intent = new Intent(LotteryHistoryActivity.this,LotteryHistoryDetailActivity.class);
                    intent.putExtra("lotteryId",adapter.getList().get(position).getLotteryId());
                    intent.putExtra("lotteryName",adapter.getList().get(position).getLotteryName());
                    startActivity(intent);
                }else if ("1".equals(adapter.getList().get(position).getLotteryStatus())){
                    // Uses the anchor id held by UserInfo rather than the Intent's anchorId, and
                    // marks the lottery as already revoked.
                    Intent intent = new Intent(LotteryHistoryActivity.this,LotteryRevokeActivity.class);
                    intent.putExtra("lotteryId",adapter.getList().get(position).getLotteryId());
                    intent.putExtra("anchorId",UserInfo.getAnchorId());
                    intent.putExtra("entrance","1");//从历史记录进入撤销
                    intent.putExtra("isRevoked",true);
                    startActivity(intent);
                }

            }
        });
    }

    private void initData() {
        // Either extra may be null if the caller omitted it; both are passed to the request
        // unchanged.
        anchorId = getIntent().getStringExtra("anchorId");
        columnId = getIntent().getStringExtra("columnId");

        // Runs once per onCreate, and rows are appended without clearing, so the list holds a
        // single reply.
        new LotteryApi().getLotteryHistory(this, anchorId,columnId,new AppCallBack<LotteryHistoryBean>(this) {
            @Override
            public void onResultOk(LotteryHistoryBean data) {
                super.onResultOk(data);
                if (data.getCon() != null) {
                    adapter.getList().addAll(data.getCon());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onResultError(LotteryHistoryBean data) {
                super.onResultError(data);
                // Shows the des text carried by the error reply.
                YToast.shortToast(LotteryHistoryActivity.this, data.getDes());
            }
        });


    }
}
