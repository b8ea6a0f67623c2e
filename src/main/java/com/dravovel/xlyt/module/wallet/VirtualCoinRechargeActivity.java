/*
 * Shows the virtual-coin recharge screen, where the user picks a package from a two-column grid
 * and a payment channel, and the server then creates an order that is paid through the Alipay or
 * WeChat SDK. onCreate applies the theme, inflates the layout and binds the views, and initView
 * wires the listeners before initData fills the package list from the server. Three fields are
 * shared across the callbacks: virtualCoinRechargeList holds the packages, pos is the selected
 * index and charegeType is the channel, 1 for Alipay and 2 for WeChat. After a payment the balance
 * label is refreshed by fetching the user again, either from the Alipay result handler or from a
 * WXPayEvent.
 */
package com.dravovel.xlyt.module.wallet;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.util.YLog;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.User.UserApi;
import com.dravovel.xlyt.Api.User.account.UserBean;
import com.dravovel.xlyt.Api.qa.QAApi;
import com.dravovel.xlyt.Api.qa.model.AlipayOrderBean;
import com.dravovel.xlyt.Api.qa.model.PayNoticeBean;
import com.dravovel.xlyt.Api.wallet.VirtualCoinPackageBean;
import com.dravovel.xlyt.Api.wallet.VirtualCoinRechargeBean;
import com.dravovel.xlyt.Api.wallet.WalletApi;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.components.gift.PayResult;
import com.dravovel.xlyt.components.webinfo.RechargeProtocolActivity;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.events.WXPayEvent;
import com.dravovel.xlyt.util.DialogUtils;
import com.dravovel.xlyt.util.FormatUtil;
import com.dravovel.xlyt.view.FullyGridLayoutManager;
import com.dravovel.xlyt.view.RichText;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class VirtualCoinRechargeActivity extends AppActivity implements View.OnClickListener {
    @Bind(R.id.tv_virtual_protocol)
    RichText protocolTv;
    @Bind(R.id.btn_virtual_submit)
    Button submitBtn;
    @Bind(R.id.tv_virtual_count)
    TextView virtualCountTv;
    @Bind(R.id.tv_user_name)
    TextView userNameTv;
    @Bind(R.id.recyclerview_virtual)
    RecyclerView recyclerView;
    @Bind(R.id.ll_alipay)
    LinearLayout alipayLL;
    @Bind(R.id.iv_alipay_check)
    ImageView alipayCheckIv;
    @Bind(R.id.ll_wechat)
    LinearLayout wechatLL;
    @Bind(R.id.iv_wechat_check)
    ImageView wechatCheckIv;
    @Bind(R.id.ll_top)
    LinearLayout topLl;

    private VirtualCoinRechargeAdapter adapter;
    /**
     * Filled only by initData. Every read by pos is guarded by a non-empty check, so an empty list
     * never throws here.
     */
    private List<VirtualCoinPackageBean.ConBean> virtualCoinRechargeList = new ArrayList<>();
    private VirtualCoinRechargeBean rechargeBean;
    private AlipayOrderBean alipayOrderBean;
    /**
     * Starts at 0, so the first package's price appears on the button once the list loads. Only
     * item clicks change it, and confirmPay orders the package it points to.
     */
    private int pos = 0;
    /**
     * Tags Alipay results posted to mHandler, so handleMessage can tell them apart from other
     * messages.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Sent to the server as the channel and also chooses the SDK branch in pay. It defaults to 1
     * (Alipay) and is changed only by tapping the Alipay or WeChat rows.
     */
    private int charegeType = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView so that the inflated views are
        // styled with it.
        if ("xl".equals("sc")) {
            setTheme(R.style.purple_wallet_bg);
        } else {
            setTheme(R.style.red_wallet_bg);
        }
        setKeepStatusBarColor(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_virtual_coin);
        // Binding has to follow setContentView, because the generated binder looks views up in the
        // inflated layout, and initView relies on those bound fields.
        ButterKnife.bind(this);
        initView();
    }

    @SuppressLint("NewApi")
    private void initView() {
        // headerLayout and rightTxt are inherited fields used after initHeader; the right-hand
        // text opens the coin details screen.
        initHeader(Constants.xnbName, true);
        if ("xl".equals("sc")) {
            setTheme(R.style.purple_wallet_bg);
            headerLayout.setBackgroundColor(getResources().getColor(R.color.purple_recharge_bg));
            topLl.setBackground(getResources().getDrawable(R.drawable.wallet_bar_bg_purple));
            submitBtn.setBackground(getResources().getDrawable(R.drawable.shape_guard_btn_round_purple));

        } else {
            setTheme(R.style.red_wallet_bg);
            headerLayout.setBackgroundColor(getResources().getColor(R.color.recharge_red));
            topLl.setBackground(getResources().getDrawable(R.drawable.wallet_bar_bg));
            submitBtn.setBackground(getResources().getDrawable(R.drawable.shape_btn_red));
        }
        rightTxt.setVisibility(View.VISIBLE);
        rightTxt.setText("明细");
        rightTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VirtualCoinRechargeActivity.this, VirtualCoinDetailsActivity.class);
                startActivity(intent);
            }
        });
        // Dereferences UserInfo.getUser() directly, so a logged-in user must exist before this
        // screen opens.
        userNameTv.setText("账号：" + UserInfo.getUser().getNickName());
        submitBtn.setText("确认支付");
        virtualCountTv.setText(String.valueOf(UserInfo.getMoney()));
        // getColor returns an int, so the font colour is written into the markup as its decimal
        // value. Tapping anywhere on this text opens the protocol screen through onClick.
        String richText = "点击充值，即代表同意<font color='" + getResources().getColor(R.color.agree_txt_color) + "'>《充值协议》</font>";
        protocolTv.setRichText(richText);
        protocolTv.setOnClickListener(this);
        alipayLL.setOnClickListener(this);
        wechatLL.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
        virtualCountTv.setFocusable(true);
        virtualCountTv.setFocusableInTouchMode(true);
        virtualCountTv.requestFocus();
        // Packages are laid out in a vertical grid of two columns. Nested scrolling is switched
        // off on the list.
        FullyGridLayoutManager gm = new FullyGridLayoutManager(this, 2);
        gm.setOrientation(LinearLayoutManager.VERTICAL);
        gm.setSmoothScrollbarEnabled(true);
        recyclerView.setLayoutManager(gm);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new VirtualCoinRechargeAdapter(this);
        recyclerView.setAdapter(adapter);
        // A click marks the item in the adapter and stores its index in pos for confirmPay. The
        // button then appends that package's formatted price; for example, tapping index 1 shows
        // the label followed by FormatUtil's text for that package's getMeatMoney.
        adapter.setOnItemClickListener(new VirtualCoinRechargeAdapter.OnItemClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onItemClick(View view, int position) {
                adapter.check(position);
                pos = position;
                if (virtualCoinRechargeList.size() > 0) {
                    submitBtn.setText("确认支付" + FormatUtil.getFormatMoney(
                            virtualCoinRechargeList.get(pos).getMeatMoney()));
                } else {
                    submitBtn.setText("确认支付");
                }
            }
        });
        // The request is asynchronous, and until it returns the list is empty, so pressing submit
        // only shows a toast.
        initData();
    }

    private void initData() {
        // On a non-empty result, clear followed by addAll replaces the list rather than appending
        // to it, and the label uses the package at pos. A missing or empty con list leaves both
        // the list and the adapter unchanged and shows a toast.
        new WalletApi().getRechargePackageList(this, "0", new CallBack<VirtualCoinPackageBean>(this) {
            @Override
            public void onNull() {
                super.onNull();
            }

            @Override
            public void onResultOk(VirtualCoinPackageBean result) {
                super.onResultOk(result);
                if (result.getCon() != null && result.getCon().size() > 0) {
                    virtualCoinRechargeList.clear();
                    virtualCoinRechargeList.addAll(result.getCon());
                    submitBtn.setText("确认支付" + FormatUtil.getFormatMoney(virtualCoinRechargeList.get(pos).getMeatMoney()));
                    adapter.setData(virtualCoinRechargeList);
                } else {
                    YToast.shortToast(VirtualCoinRechargeActivity.this, "没有可选择的套餐");
                }
            }
        });
    }

    /**
     * EventBus delivers this event, and only type 0 triggers a refetch. The fetched user replaces
     * Constants.userBean before the label is redrawn from UserInfo.getMoney().
     */
    @Subscribe
    public void onEvent(WXPayEvent event) {
        if (event.getType() == 0) {
            new UserApi().getUserInfo(this, UserInfo.getUser().getId(), new CallBack<UserBean>
                    (this, true) {
                @Override
                public void onResultOk(UserBean result) {
                    super.onResultOk(result);
                    Constants.userBean = result;
                    virtualCountTv.setText(String.valueOf(UserInfo.getMoney()));
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Submit starts the order. The two channel rows set charegeType and swap the check icons,
        // so one of them shows as checked after either tap.
        switch (v.getId()) {
            case R.id.btn_virtual_submit:
                showPayDialog();
                break;
            case R.id.ll_alipay:
                charegeType = 1;
                alipayCheckIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_checked_green));
                wechatCheckIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_unchecked));
                break;
            case R.id.ll_wechat:
                charegeType = 2;
                wechatCheckIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_checked_green));
                alipayCheckIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_unchecked));
                break;
            case R.id.tv_virtual_protocol:
                startActivity(new Intent(this, RechargeProtocolActivity.class));
                break;
        }
    }

    /**
     * Hands the current channel to confirmPay.
     */
    private void showPayDialog() {
        confirmPay(String.valueOf(charegeType));
    }

    /**
     * Reports a payment to the server with the given trade number and channel; all other arguments
     * are fixed. Each outcome dismisses the wait dialog, and both server replies store the
     * returned balance through UserInfo.setBalance.
     */
    private void payNotice(String outTradeNo, String payChannel) {
        new QAApi().payNotice(this, "4", UserInfo.getUser().getId(), String.valueOf("1000000"), "1", payChannel, outTradeNo, new CallBack<PayNoticeBean>(this) {
            @Override
            public void onNetError() {
                super.onNetError();
                DialogUtils.dismissDialog();
                YToast.shortToast(VirtualCoinRechargeActivity.this, "服务器异常，请稍后重试");
            }

            @Override
            public void onResultError(PayNoticeBean result) {
                super.onResultError(result);
                DialogUtils.dismissDialog();
                YToast.shortToast(VirtualCoinRechargeActivity.this, result.getDes());
                UserInfo.setBalance(result.getBalance());
            }

            @Override
            public void onResultOk(PayNoticeBean result) {
                super.onResultOk(result);
                DialogUtils.dismissDialog();
                UserInfo.setBalance(result.getBalance());
                YToast.shortToast(VirtualCoinRechargeActivity.this, result.getDes());
            }
        });
    }

    /**
     * 确认支付
     */
    private void confirmPay(String type) {
        // Price and id both come from the package at pos. The wait dialog opens before the request
        // and is dismissed in onNull and in onResultOk. Both the request and the later call to pay
        // read charegeType directly.
        if (virtualCoinRechargeList.size() > 0) {
            String meatCount = FormatUtil.getFormatMoney(
                    virtualCoinRechargeList.get(pos).getMeatMoney());
            String meatId = String.valueOf(virtualCoinRechargeList.get(pos).getMeatId());
            DialogUtils.showWaitDialog(this, "正在努力加载中");
            new WalletApi().toRecharge(this, UserInfo.getUser().getAnchorpersonId(),
                    UserInfo.getUser().getId(), String.valueOf(charegeType), meatCount, meatId,
                    new CallBack<AlipayOrderBean>(this, true) {
                        @Override
                        public void onNull() {
                            super.onNull();
                            DialogUtils.dismissDialog();
                        }

                        @Override
                        public void onResultOk(AlipayOrderBean result) {
                            super.onResultOk(result);
                            DialogUtils.dismissDialog();
                            pay(String.valueOf(charegeType), result);
                        }
                    });
        } else {
            YToast.shortToast(this, "当前没有可充值套餐");
        }
    }

    /**
     * Keeps the order in alipayOrderBean and then branches on the channel string; any type other
     * than 1 or 2 does nothing.
     */
    public void pay(String type, AlipayOrderBean bean) {
        alipayOrderBean = bean;
        if ("1".equals(type)) {
            // payV2 blocks until the Alipay flow ends, so it runs on a new thread. The resulting
            // map is handed to mHandler as a SDK_PAY_FLAG message, which moves the UI work back
            // onto the main thread.
            final Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(VirtualCoinRechargeActivity.this);
                    Map<String, String> result = alipay.payV2(
                            bean.getAlipayOrderNo(), true);
                    YLog.i(result.toString());
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } else if ("2".equals(type)) {
            // 将该app注册到微信
            IWXAPI api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER");
            api.registerApp("WECHAT_APP_ID_PLACEHOLDER");
            // The request fields are copied from the WeChat block of the server's order bean.
            // sendReq returns without waiting for the payment outcome.
            PayReq payReq = new PayReq();
            AlipayOrderBean.WeChat wxBean = bean.getWetChat();
            payReq.appId = wxBean.getAppId();
            payReq.partnerId = wxBean.getPartnerId();
            payReq.prepayId = wxBean.getPrePayId();
            payReq.packageValue = "Sign=WXPay";
            payReq.nonceStr = wxBean.getNonceStr();
            payReq.timeStamp = wxBean.getTimeStamp();
            payReq.sign = wxBean.getSign();
            api.sendReq(payReq);
        }
    }

    /**
     * 支付宝支付结果
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        // The Handler is built in a field initializer while the activity is constructed on the
        // main thread, so it is bound to the main looper and may update views directly.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();
                    // Any status other than 9000 is only logged, and the user sees no message for
                    // it.
                    String resultStatus = payResult.getResultStatus();
                    YLog.i(payResult.toString());
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        new UserApi().getUserInfo(VirtualCoinRechargeActivity.this, UserInfo.getUser().getId(), new CallBack<UserBean>
                                (VirtualCoinRechargeActivity.this, true) {
                            @Override
                            public void onResultOk(UserBean result) {
                                super.onResultOk(result);
                                Constants.userBean = result;
                                virtualCountTv.setText(String.valueOf(UserInfo.getMoney()));
                            }
                        });
                    }
                    break;
                default:
                    break;
            }
        }
    };

}
