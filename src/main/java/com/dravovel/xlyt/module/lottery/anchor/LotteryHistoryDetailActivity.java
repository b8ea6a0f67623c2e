/*
 * Shows the detail rows of one lottery, opened from LotteryHistoryActivity with the lotteryId and
 * lotteryName extras. onCreate inflates the shared history layout, binds the views, then sets the
 * header and adapter. It then requests the rows once and appends them to the adapter's list.
 */
package com.dravovel.xlyt.module.lottery.anchor;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.lottery.LotteryApi;
import com.dravovel.xlyt.Api.lottery.LotteryHistoryDetailBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.model.AppCallBack;

import java.util.ArrayList;
import java.util.List;

public class LotteryHistoryDetailActivity extends AppActivity {
    private LotteryHistoryDetailAdapter adapter;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.empty_common_layout)
    LinearLayout emptyCommonLayout;
    private List<LotteryHistoryDetailBean.LotteryDetail> dataList = new ArrayList<>();
    private String lotteryId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the history screen's layout; only the header text and the rows differ.
        setContentView(R.layout.lottery_history);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        String lotteryName = getIntent().getStringExtra("lotteryName");
        // The header text is the tapped history row's name; it is null if the extra is absent.
        initHeader(lotteryName);
        adapter = new LotteryHistoryDetailAdapter(this, dataList);
        listView.setAdapter(adapter);
        listView.setEmptyView(emptyCommonLayout);
    }

    private void initData() {

        lotteryId = getIntent().getStringExtra("lotteryId");
        // One request per onCreate. A failure toasts the reply's des text and leaves the list
        // empty, with the empty layout shown.
        new LotteryApi().getLotteryHistroyDetail(this, lotteryId, new AppCallBack<LotteryHistoryDetailBean>(this) {
            @Override
            public void onResultError(LotteryHistoryDetailBean data) {
                super.onResultError(data);
                YToast.shortToast(LotteryHistoryDetailActivity.this, data.getDes());
            }

            @Override
            public void onResultOk(LotteryHistoryDetailBean data) {
                super.onResultOk(data);
                // A null con leaves the list unchanged, so the empty layout stays visible.
                if (data.getCon() != null) {
                    adapter.getList().addAll(data.getCon());
                    adapter.notifyDataSetChanged();
                }
            }
        });

    }
}
