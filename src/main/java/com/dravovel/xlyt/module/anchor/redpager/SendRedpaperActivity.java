/*
 * Screen for sending a red packet, with three tabs (score, money and virtual currency), each
 * backed by a SendRedPacketFragment. onCreate binds the views, reads the intent extras and calls
 * initView. initView sets up the tabs and header and requests the anchor's account sums. The
 * request's success, error and null callbacks all call initData, which creates the three
 * fragments, adds them to one container and selects the score tab. setTab then switches tabs by
 * hiding and showing the fragments rather than replacing them.
 */
package com.dravovel.xlyt.module.anchor.redpager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.util.StringUtils;
import com.dravovel.xlyt.Api.gift.GiftApi;
import com.dravovel.xlyt.Api.gift.RewardTotalBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.util.InputMethodUtils;

import skin.support.content.res.SkinCompatResources;

public class SendRedpaperActivity extends AppActivity implements View.OnClickListener {
    @Bind(R.id.virtualmoney_tab_txt)
    TextView virtualmoneyTabTxt;
    @Bind(R.id.virtualmoney_line_view)
    View virtualmoneyLineView;
    @Bind(R.id.score_tab_txt)
    TextView scoreTabTxt;
    @Bind(R.id.money_tab_txt)
    TextView moneyTabTxt;
    @Bind(R.id.score_line_view)
    View scoreLineView;
    @Bind(R.id.money_line_view)
    View moneyLineView;
    @Bind(R.id.fragment_layout)
    FrameLayout frameLayout;
    private SendRedPacketFragment scoreFragment;
    private SendRedPacketFragment moneyFragment;
    private SendRedPacketFragment virtualMoneyFragment;
    /**
     * -1 matches no tab, so the first setTab(0) from initData always applies.
     */
    private int currentIndex = -1;
    private String anchorId, anchorName, anchorIcon, broadcastId;
    /**
     * totalJF and totalXNB stay null until getAnchorAccountSum finds a JF or XNB entry.
     */
    private String moneyName, moneyCount,totalJF,totalXNB;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sendredpaper);
        ButterKnife.bind(this);
        anchorId = getIntent().getStringExtra("anchorId");
        anchorName = getIntent().getStringExtra("anchorName");
        anchorIcon = getIntent().getStringExtra("anchorIcon");
        anchorId = getIntent().getStringExtra("anchorId");
        broadcastId = getIntent().getStringExtra("broadcastId");
        moneyName = getIntent().getStringExtra("moneyName");
        moneyCount = getIntent().getStringExtra("moneyCount");
        initView();
    }


    private void initView() {
        scoreTabTxt.setOnClickListener(this);
        moneyTabTxt.setOnClickListener(this);
        virtualmoneyTabTxt.setOnClickListener(this);
        // rightTxt is the header's right-hand text and serves as the entry to the red packet
        // history.
        initHeader("发红包");
        rightTxt.setVisibility(View.VISIBLE);
        rightTxt.setText("历史红包");
        rightTxt.setOnClickListener(this);
        scoreTabTxt.setText(Constants.scoreName + "红包");
        virtualmoneyTabTxt.setText(Constants.xnbName+ "红包");
        getAnchorAccountSum();

    }

    /**
     * The score and virtual-currency fragments get the fetched balances only when both are
     * non-empty; otherwise both fall back to the moneyCount extra. The money fragment always gets
     * moneyCount. All three are added to the same container in one transaction before setTab(0)
     * hides two of them.
     */
    private void initData() {
        // Fragment types: 0 = score, 1 = money, 2 = virtual currency
        if(!StringUtils.isEmpty(totalJF)&&!StringUtils.isEmpty(totalXNB)){
            scoreFragment = SendRedPacketFragment.getInstance(0, anchorId, anchorName, anchorIcon, broadcastId, moneyName, totalJF);
            virtualMoneyFragment = SendRedPacketFragment.getInstance(2, anchorId, anchorName, anchorIcon, broadcastId, moneyName, totalXNB);
        }else{
            scoreFragment = SendRedPacketFragment.getInstance(0, anchorId, anchorName, anchorIcon, broadcastId, moneyName, moneyCount);
            virtualMoneyFragment = SendRedPacketFragment.getInstance(2, anchorId, anchorName, anchorIcon, broadcastId, moneyName, moneyCount);
        }
        moneyFragment = SendRedPacketFragment.getInstance(1, anchorId, anchorName, anchorIcon, broadcastId, moneyName, moneyCount);
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_layout, scoreFragment)
                .add(R.id.fragment_layout, moneyFragment).add(R.id.fragment_layout, virtualMoneyFragment).commitAllowingStateLoss();
        setTab(0);
    }


    /**
     * The anchor id is passed as both of the first two id arguments. Each account entry is matched
     * by its money type: a JF entry sets totalJF and an XNB entry sets totalXNB, and if a type
     * appears twice the later entry wins.
     */
    private void getAnchorAccountSum() {
        new GiftApi().getAnchorAccountSum(this, anchorId, anchorId, "", new CallBack<RewardTotalBean>(this) {
            @Override
            public void onResultOk(RewardTotalBean result) {
                super.onResultOk(result);
                if (result.getCon() != null && result.getCon().size() > 0) {
                    for (int i = 0; i < result.getCon().size(); i++) {
                        if(result.getCon().get(i).getMoneyType().equals("JF")){
                            totalJF=result.getCon().get(i).getBalance();
                        }else if(result.getCon().get(i).getMoneyType().equals("XNB")){
                            totalXNB=result.getCon().get(i).getBalance();
                        }

                    }
                }
                initData();
            }

            @Override
            public void onResultError(RewardTotalBean result) {
                super.onResultError(result);
                // The error and null paths still build the tabs, using the moneyCount fallback, so
                // the screen never stays without fragments.
                initData();
            }

            @Override
            public void onNull() {
                super.onNull();
                initData();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == rightTxt) {
            Intent intent = new Intent(this, RedPacketsHistoryActivity.class);
            intent.putExtra("anchorId", anchorId);
            startActivity(intent);
        } else if (v == scoreTabTxt) {
            setTab(0);
        } else if (v == moneyTabTxt) {
            setTab(1);
        } else if (v == virtualmoneyTabTxt) {
            setTab(2);
        }
    }

    /**
     * Does nothing when the tab is already selected or when the fragments don't exist yet, so tab
     * taps before the account request returns are ignored. Otherwise it greys all three labels and
     * hides all three underlines, then highlights the chosen tab with the skin's primary color and
     * shows only its fragment.
     */
    private void setTab(int index) {
        if (currentIndex != index && scoreFragment != null) {
            moneyTabTxt.setTextColor(getResources().getColor(R.color.font_gray_dark));
            scoreTabTxt.setTextColor(getResources().getColor(R.color.font_gray_dark));
            virtualmoneyTabTxt.setTextColor(getResources().getColor(R.color.font_gray_dark));
            moneyLineView.setVisibility(View.INVISIBLE);
            scoreLineView.setVisibility(View.INVISIBLE);
            virtualmoneyLineView.setVisibility(View.INVISIBLE);
            if (index == 0) {
                scoreTabTxt.setTextColor(SkinCompatResources.getColor(this, R.color.colorPrimary));
                scoreLineView.setVisibility(View.VISIBLE);
                getSupportFragmentManager().beginTransaction().hide(moneyFragment).hide(virtualMoneyFragment).show(scoreFragment).commitAllowingStateLoss();
            } else if (index == 1) {
                moneyTabTxt.setTextColor(SkinCompatResources.getColor(this, R.color.colorPrimary));
                moneyLineView.setVisibility(View.VISIBLE);
                getSupportFragmentManager().beginTransaction().hide(scoreFragment).hide(virtualMoneyFragment).show(moneyFragment).commitAllowingStateLoss();
            } else if (index == 2) {
                virtualmoneyTabTxt.setTextColor(SkinCompatResources.getColor(this, R.color.colorPrimary));
                virtualmoneyLineView.setVisibility(View.VISIBLE);
                getSupportFragmentManager().beginTransaction().hide(scoreFragment).hide(moneyFragment).show(virtualMoneyFragment).commitAllowingStateLoss();
            }
            // Recorded only after a tab was actually switched, so repeated taps on the same tab
            // are skipped.
            currentIndex = index;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard when the screen pauses, so it does not stay open over the next
        // screen.
        InputMethodUtils.hide(this);
    }
}
