/*
 * Shows the user's wallet as three tappable rows for virtual coin, balance and points, each with a
 * count label, and opens a detail screen on tap. onCreate binds the views, asks the server for
 * fresh user data and wires the rows. Both onResume and the user-data callback copy the current
 * UserInfo values into the labels, so whichever runs last sets what is displayed.
 */
package com.dravovel.xlyt.module.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hzlh.sdk.net.CallBack;
import com.dravovel.xlyt.Api.User.UserApi;
import com.dravovel.xlyt.Api.User.account.UserBean;
import com.dravovel.xlyt.Api.wallet.CashRecordBean;
import com.dravovel.xlyt.Api.wallet.WalletApi;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.module.mine.MyScoreActivity;
import com.dravovel.xlyt.util.FormatUtil;

/**
 * 我的钱包
 */
public class WalletMainActivity extends AppActivity implements View.OnClickListener {

    @Bind(R.id.rl_virtual_coin)
    RelativeLayout virtualCoinRl;
    @Bind(R.id.rl_red_pack)
    RelativeLayout redPackRl;
    @Bind(R.id.rl_point)
    RelativeLayout pointRl;
    @Bind(R.id.tv_virtual_coin_num)
    TextView virtualCoinNumTv;
    @Bind(R.id.tv_virtual_coin)
    TextView virtualCoinTv;
    @Bind(R.id.tv_red_pack_num)
    TextView redPackNumTv;
    @Bind(R.id.tv_red_pack)
    TextView redPackTv;
    @Bind(R.id.tv_point_num)
    TextView pointNumTv;
    @Bind(R.id.tv_point)
    TextView pointTv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setKeepStatusBarColor(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallet_main);
        // Binding must follow setContentView, because the bound fields are looked up in the
        // inflated layout; initView and both callbacks use them.
        ButterKnife.bind(this);
        getUserInfo(UserInfo.getUser().getId());
        initView();
    }

    private void initView() {
        initHeader("我的钱包", true);
        headerLayout.setBackgroundColor(getResources().getColor(R.color.recharge_red));
        pointRl.setOnClickListener(this);
        redPackRl.setOnClickListener(this);
        virtualCoinRl.setOnClickListener(this);
        if ("sc".equals("ft")) {
            virtualCoinRl.setVisibility(View.GONE);
            redPackRl.setVisibility(View.GONE);
        } else {
            virtualCoinRl.setVisibility(View.VISIBLE);
            redPackRl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, such as coming back from a recharge or balance
        // page, so the labels pick up values changed elsewhere. The score is cast to int before
        // display, so 12.7 shows as "12". The coin amount is shown unformatted, while the balance
        // goes through FormatUtil.
        redPackNumTv.setText(FormatUtil.getFormatMoney(UserInfo.getBalance()));
        pointNumTv.setText((int) UserInfo.getScore() + "");
        pointTv.setText(Constants.scoreName);
        virtualCoinTv.setText(Constants.xnbName);
        virtualCoinNumTv.setText(UserInfo.getMoney() + "");
        redPackNumTv.setText(FormatUtil.getFormatMoney(UserInfo.getBalance()));
    }

    private void initData() {
        // Fetches the cash record and stores its withdrawable cash as the user's balance, then
        // redisplays the balance label from that stored value.
        new WalletApi().getCashRecord(this, UserInfo.getAnchorId(), UserInfo.getUser().getId(),
                new CallBack<CashRecordBean>(this) {
                    @Override
                    public void onNull() {
                        super.onNull();
                    }

                    @Override
                    public void onResultOk(CashRecordBean result) {
                        super.onResultOk(result);

                        UserInfo.setBalance(result.getWithdrawCash());
                        redPackNumTv.setText(FormatUtil.getFormatMoney(UserInfo.getBalance()));
                    }
                });
    }


    @Override
    public void onClick(View v) {
        // Rows are matched by identity against the bound fields: the balance row opens
        // WalletBalanceActivity, points open MyScoreActivity and the coin row opens
        // VirtualCoinRechargeActivity. Clicks from any other view do nothing.
        if (v == redPackRl) {
            startActivity(WalletBalanceActivity.class);
        } else if (v == pointRl) {
            startActivity(MyScoreActivity.class);
        } else if (v == virtualCoinRl) {
            startActivity(VirtualCoinRechargeActivity.class);
        }
    }

    private void getUserInfo(String userId) {
        new UserApi().getUserInfo(this, userId, new CallBack<UserBean>(this, true) {
            @Override
            public void onResultOk(UserBean result) {
                super.onResultOk(result);
                // A null result leaves Constants.userBean and the labels untouched; otherwise the
                // new bean is stored before the labels are refreshed from UserInfo.
                if (result != null) {
                    Constants.userBean = result;
                    redPackNumTv.setText(FormatUtil.getFormatMoney(UserInfo.getBalance()));
                    pointNumTv.setText((int) UserInfo.getScore() + "");
                    virtualCoinNumTv.setText(UserInfo.getMoney() + "");
                }
            }
        });
    }
}
