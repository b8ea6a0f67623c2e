/*
 * Hosts the anchor-side screen for starting a lottery as two tabs in a ViewPager, and each tab is
 * a fragment built from the same intent extras. onCreate sets the layout, binds the views and
 * configures the header's right text and back image. initView then reads the extras, fills the
 * parallel title and fragment lists and hands them to the adapter. Header clicks go through
 * onClick, which opens the lottery history or closes the screen.
 */
package com.dravovel.xlyt.module.lottery.anchor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dravovel.xlyt.Api.lottery.AnchorLotteryInfoBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.module.anchor.info.TabsPagerAdapter;
import com.dravovel.xlyt.util.InputMethodUtils;
import com.dravovel.xlyt.view.tablayout.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * desc ：主播端发起抽奖
 */

public class LotterySendActivity extends AppActivity implements View.OnClickListener {

    private String broadcastId;
    private String anchorId;
    private String columnId;
    private String programId;
    private boolean switchStatus;
    private String columnType = "0";
    private String anchorName;
    /**
     * Existing lottery info passed in by the caller; it may be null, in which case the first tab
     * stays selected.
     */
    private AnchorLotteryInfoBean.ObjectBean objectBean;
    @Bind(R.id.tablayout)
    TabLayout tablayout;
    @Bind(R.id.vp_lottery)
    ViewPager vpLottery;
    /**
     * Kept in the same order as titleList: index 0 holds the LotteryCountFragment and index 1 the
     * LotteryRushFragment, matching the two titles added in initView.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    private TabsPagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lottery_send_activity);
        // Binding must come after setContentView and before initView, which uses tablayout and
        // vpLottery.
        ButterKnife.bind(this);
        initHeader("发起抽奖");
        rightTxt.setVisibility(View.VISIBLE);
        rightTxt.setText("历史抽奖");
        rightTxt.setOnClickListener(this);
        backImg.setOnClickListener(this);
        initView();
    }

    private void initView() {
        titleList.add("计时抽奖");
        titleList.add("冲顶抽奖");
        broadcastId = getIntent().getStringExtra("broadcastId");
        anchorId = getIntent().getStringExtra("anchorId");
        anchorName = getIntent().getStringExtra("anchorName");
        columnId = getIntent().getStringExtra("columnId");
        programId = getIntent().getStringExtra("programId");
        switchStatus = getIntent().getBooleanExtra("switchStatus", false);
        columnType = getIntent().getStringExtra("columnType");
        objectBean = (AnchorLotteryInfoBean.ObjectBean) getIntent().getSerializableExtra("objectBean");
        fragmentList.add(LotteryCountFragment.getInstance(broadcastId, anchorId, anchorName, columnId, programId, switchStatus, columnType, objectBean));
        fragmentList.add(LotteryRushFragment.getInstance(broadcastId, anchorId, columnId, programId, switchStatus, columnType, objectBean));
        pagerAdapter = new TabsPagerAdapter(getSupportFragmentManager(), titleList, fragmentList);
        vpLottery.setAdapter(pagerAdapter);
        // The tabs are linked to the pager before setTabCustomView is called, and that call
        // receives the same title list the adapter uses.
        tablayout.setupWithViewPager(vpLottery);
        setTabCustomView(tablayout, vpLottery, titleList, 0);
        // A lotteryType of 1 in the passed info opens the second tab; any other type, or no info
        // at all, leaves the first tab showing.
        if (objectBean != null) {
            if (objectBean.getLotteryType() == 1) {
                vpLottery.setCurrentItem(1);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Only anchorId and columnId are forwarded to the history screen.
        if (view == rightTxt) {
            Intent intent = new Intent(this, LotteryHistoryActivity.class);
            intent.putExtra("anchorId", anchorId);
            intent.putExtra("columnId", columnId);
            startActivity(intent);
        } else if (view == backImg) {
            InputMethodUtils.hide(this);
            finish();
        }
    }
}
