/*
 * Shows the user's withdrawable cash balance and a list of cash records, and leads on to
 * withdrawal and account setup screens. Records are requested once at creation and again on each
 * pull-to-refresh, which first resets pageIndex. Each successful reply replaces the shared
 * balance, replaces or extends the list, and stores the server's minimum withdrawal, which then
 * sets the withdraw button's colour. The withdraw button and two menu choices first check for an
 * Alipay account and a withdrawal password, and otherwise open the screen that sets up whichever
 * is absent.
 */
package com.dravovel.xlyt.module.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.wallet.CashRecordBean;
import com.dravovel.xlyt.Api.wallet.WalletApi;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.components.webinfo.WebPopupWinManager.ClickType;
import com.dravovel.xlyt.components.webinfo.WebPopupWinManager;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.module.user.findpassword.FindPasswordStep1Activity;
import com.dravovel.xlyt.util.FormatUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 现金
 */

public class WalletBalanceActivity extends AppActivity implements View.OnClickListener {

    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.withdraw_btn)
    Button withdrawBtn;
    @Bind(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    @Bind(R.id.money_txt)
    TextView moneyTxt;
    /**
     * Minimum withdrawable amount from the last successful reply; it stays 0 until the first
     * reply, so until then only a non-positive balance greys the button.
     */
    private double withdrawminCash;
    private List<CashRecordBean.CashListBean> dataList = new ArrayList<>();
    private WalletBalanceRecordAdapter adapter;
    /**
     * At 0 the next reply replaces the list; after a non-empty reply it is increased, so later
     * replies append.
     */
    private int pageIndex = 0;
    private boolean loadComplete = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallet_balance_main);
        ButterKnife.bind(this);
        initView();
    }


    private void initView() {
        initHeader("现金");
        rightImg.setVisibility(View.VISIBLE);
        rightImg.setOnClickListener(this);
        rightImg.setImageResource(R.drawable.play_song_more);
        withdrawBtn.setOnClickListener(this);
        adapter = new WalletBalanceRecordAdapter(this, dataList);
        listView.setAdapter(adapter);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 0 makes the reply clear the old records instead of adding to them.
                pageIndex = 0;
                initData();
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        // Experts and users whose role is 1 do not get the withdraw button at all.
        if(UserInfo.isExpert() || UserInfo.getUser().getRole() == 1){
            withdrawBtn.setVisibility(View.GONE);
        }else{
            withdrawBtn.setVisibility(View.VISIBLE);
        }


        // This must follow setOnClickListener, which marks a view clickable; the button stays
        // unclickable until the first successful reply, and an empty result leaves it so.
        withdrawBtn.setClickable(false);
        initData();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the balance cached in UserInfo each time the screen returns to the front; a fresh
        // value only comes with the next successful reply.
        moneyTxt.setText(FormatUtil.getFormatMoney(UserInfo.getBalance()));
        setWithdrawBtnState();
    }

    private void setWithdrawBtnState() {
        // Example: with a balance of 5 and a minimum of 10 the button turns grey; this only
        // changes its look, and onClick repeats both tests.
        if (UserInfo.getBalance() <= 0 || UserInfo.getBalance() < withdrawminCash) {
            withdrawBtn.setBackgroundResource(R.drawable.shape_corner_gray);
        } else {
            withdrawBtn.setBackgroundResource(R.drawable.shape_corner_primary);
        }
    }

    private void initData() {
        loadComplete = false;
        new WalletApi().getCashRecord(this, UserInfo.getAnchorId(), UserInfo.getUser().getId(), new CallBack<CashRecordBean>(this) {
            @Override
            public void onNull() {
                // An empty result only stops the refresh spinner and clears the pending flag;
                // balance, list and button keep their values.
                super.onNull();

                if (swipeLayout != null)
                    swipeLayout.setRefreshing(false);

                loadComplete = true;
            }

            @Override
            public void onResultOk(CashRecordBean result) {
                super.onResultOk(result);
                if (swipeLayout != null)
                    swipeLayout.setRefreshing(false);

                withdrawBtn.setClickable(true);
                // The server's withdrawable cash becomes the shared balance, which onResume and
                // onClick read.
                UserInfo.setBalance(result.getWithdrawCash());
                moneyTxt.setText(FormatUtil.getFormatMoney(UserInfo.getBalance()));

                // A missing list leaves the shown records as they are, while an empty list on page
                // 0 clears them.
                if (result.getCashList() != null) {
                    if (pageIndex == 0)
                        adapter.getList().clear();

                    adapter.getList().addAll(result.getCashList());
                    adapter.notifyDataSetChanged();
                    // Example: a reply with 3 records at pageIndex 0 replaces the list and moves
                    // pageIndex to 1; an empty reply at pageIndex 1 adds nothing and shows the
                    // no-more-data toast.
                    if (result.getCashList().size() > 0) {
                        pageIndex++;
                    } else {
                        if (pageIndex > 0) {
                            YToast.shortToast(WalletBalanceActivity.this, getString(R.string.no_more_date_to_load));
                        }
                    }
                }
                loadComplete = true;
                // The minimum is stored after the list is handled, then the button colour is
                // recomputed, so it also reflects the new balance.
                withdrawminCash = result.getWithdrawMinCash();
                setWithdrawBtnState();
            }
        });
    }

    private void initPopUpWindow() {
        WebPopupWinManager.showBalanceMenu(this, rightImg, new WebPopupWinManager.OnItemClickListener() {

            @Override
            public void onClick(ClickType cType) {
                if (cType == ClickType.BALANCE_RECOD) {
                    startActivity(WalletWithDrawRecordActivity.class);
                } else if (cType == ClickType.BALANCE_PWD) {                //支付密码
                    // Without a payment password the user goes to the password-setting flow with
                    // the new-password type instead of the password screen.
                    if (UserInfo.hasPayPwd()){
                        startActivity(WalletPwdMainActivity.class);
                    }else{
                        startActivity(new Intent(WalletBalanceActivity.this, FindPasswordStep1Activity.class)
                                .putExtra("PwdType", "TYPE_NEW_PWD"));
                    }
                } else if (cType == ClickType.BALANCE_REQ_BACK){        //申请退款
                    // When the account data or its Alipay part is absent, this choice opens
                    // nothing; with an account but no withdrawal password it opens the password
                    // flow, and with no account it opens the add-Alipay screen.
                    if(UserInfo.getInfo().getCon() != null){
                        if(UserInfo.getInfo().getCon().getAlipayInfo() != null){
                            if(!TextUtils.isEmpty(UserInfo.getInfo().getCon().getAlipayInfo().getAlipayAccount())){
                                if(!TextUtils.isEmpty(UserInfo.getInfo().getCon().getAlipayInfo().getWithdrawalPass())){
                                    startActivity(new Intent(WalletBalanceActivity.this, WalletRefundActivity.class));
                                }else{
                                    startActivity(new Intent(WalletBalanceActivity.this, FindPasswordStep1Activity.class)
                                            .putExtra("PwdType", "TYPE_NEW_PWD"));
                                }
                            }else{
                                startActivity(new Intent(WalletBalanceActivity.this, WalletAddAlipayActivity.class));
                            }
                        }
                    }

                } else if (cType == ClickType.BALANCE_ACCOUNT){            //支付宝管理
                    // Unlike the refund choice, absent account data or Alipay info opens the
                    // add-Alipay screen; when account and withdrawal password are both set, the
                    // same screen opens with type 0.
                    if(UserInfo.getInfo().getCon() != null) {
                        if (UserInfo.getInfo().getCon().getAlipayInfo() != null) {
                            if (!TextUtils.isEmpty(UserInfo.getInfo().getCon().getAlipayInfo().getAlipayAccount())) {
                                if (!TextUtils.isEmpty(UserInfo.getInfo().getCon().getAlipayInfo().getWithdrawalPass())) {
                                    startActivity(new Intent(WalletBalanceActivity.this, WalletAddAlipayActivity.class)
                                            .putExtra("type", 0));
                                } else {
                                    startActivity(new Intent(WalletBalanceActivity.this, FindPasswordStep1Activity.class)
                                            .putExtra("PwdType", "TYPE_NEW_PWD"));
                                }
                            } else {
                                startActivity(new Intent(WalletBalanceActivity.this, WalletAddAlipayActivity.class));
                            }
                        } else {
                            startActivity(new Intent(WalletBalanceActivity.this, WalletAddAlipayActivity.class));
                        }
                    }else{
                        startActivity(new Intent(WalletBalanceActivity.this, WalletAddAlipayActivity.class));
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == withdrawBtn) {
            // A zero or negative balance ends the click silently, before the minimum check.
            if (UserInfo.getBalance() <=0){
                return;
            }
            if (UserInfo.getBalance() < withdrawminCash) {
                // Example: a balance of 8 with a minimum of 10 shows the toast with the double
                // printed as 10.0 and stops here.
                YToast.shortToast(this, "小于最小提现金额" + withdrawminCash + "元");
                return;
            }
            // Checks run from outer to inner: absent account data, Alipay info or account opens
            // the add-Alipay screen, and a missing withdrawal password opens the password flow.
            // Only with both set does the withdrawal screen open, receiving the minimum under the
            // key "min".
            if(UserInfo.getInfo().getCon() != null){
                if(UserInfo.getInfo().getCon().getAlipayInfo() != null){
                    if(!TextUtils.isEmpty(UserInfo.getInfo().getCon().getAlipayInfo().getAlipayAccount())){
                        if(!TextUtils.isEmpty(UserInfo.getInfo().getCon().getAlipayInfo().getWithdrawalPass())){
                            startActivity(new Intent(this, WalletWithDrawActivity.class).putExtra("min", withdrawminCash));
                        }else{
                            startActivity(new Intent(this, FindPasswordStep1Activity.class)
                                    .putExtra("PwdType", "TYPE_NEW_PWD"));
                        }
                    }else{
                        startActivity(new Intent(this, WalletAddAlipayActivity.class));
                    }
                }
                else{
                    startActivity(new Intent(this, WalletAddAlipayActivity.class));
                }
            }
            else{
                startActivity(new Intent(this, WalletAddAlipayActivity.class));
            }

        } else if (v == rightTxt) {
        } else if (v == rightImg) {
            initPopUpWindow();
        }
    }
}
