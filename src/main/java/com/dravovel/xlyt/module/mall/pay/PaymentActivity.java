/*
 * Lets the user pay for a mall order with red-packet balance, Alipay, points or coins, using order
 * totals passed in as intent extras. initView checks each total against the cached UserInfo
 * amounts and records which options are usable in view tags ("1" selected, "0" not). The pay
 * button reads those tags to pick payType, then calls the cash endpoint or the points/coins
 * endpoint depending on mallType. If the server answers with an Alipay order number, aliPay runs
 * the SDK on a worker thread and mHandler brings the result back to the main thread. Every exit,
 * including back, goes through jumpActivity, which finishes this screen.
 */
package com.dravovel.xlyt.module.mall.pay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.hzlh.sdk.util.StringUtils;
import com.hzlh.sdk.util.YLog;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.mall.CreatePayOrderBean;
import com.dravovel.xlyt.Api.mall.MallApi;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.components.gift.PayResult;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.PayType;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.events.OrderRefreshEvent;
import com.dravovel.xlyt.model.AppCallBack;
import com.dravovel.xlyt.module.mall.order.OrderDetailActivity;
import com.dravovel.xlyt.util.DialogUtils;
import com.dravovel.xlyt.util.FormatUtil;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付界面
 */
public class PaymentActivity extends AppActivity implements View.OnClickListener {

    private Context context;
    /**
     * A value of 0 pays through createPayOrder and yields orderType "1". Any other value,
     * including the -1 default, goes through createPayScoreOrder, and only 1 yields orderType "2".
     */
    private int mallType;

    private String orderSn;
    /**
     * Replaced by the id the server returns when the pay order is created, so the next screen
     * receives that id.
     */
    private String orderId;
    private double orderAmount;
    private long orderXnb;
    private double orderIntegral;

    private ImageView ivCheckScore;
    private TextView tvScore;
    private ImageView ivCheckXnb;
    private TextView tvXnb;
    private ImageView ivCheckBalance;
    private TextView tvBalance;
    private ImageView ivCheckAlipay;
    private TextView tvAlipay;
    private TextView tvGoPay;

    /**
     * Sent to the server. It stays BALANCE unless the tag checks in onClick choose another value,
     * so the points/coins path sends BALANCE when orderAmount is not positive.
     */
    private String payType= PayType.BALANCE;
    /**
     * Decides where jumpActivity goes, and becomes true only after a server or Alipay success.
     */
    private boolean isPaySucessed=false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);

        context = this;
        // Missing extras fall back to -1 for mallType and 0 for the totals. A zero total means
        // that payment option is only displayed, not required.
        mallType = getIntent().getIntExtra("mallType", -1);
        orderSn = getIntent().getStringExtra("orderSn");
        orderId = getIntent().getStringExtra("orderId");
        orderAmount = getIntent().getDoubleExtra("orderAmount",0);
        orderXnb = getIntent().getLongExtra("orderXnb",0);
        orderIntegral = getIntent().getLongExtra("orderIntegral",0);
        initHeader("付款方式");
        // Routed through onClick so the header back button also goes through jumpActivity instead
        // of a plain finish.
        backImg.setOnClickListener(this);
        initView();

    }

    private void initView() {
        ivCheckScore = (ImageView) findViewById(R.id.iv_check_score);
        tvScore = (TextView) findViewById(R.id.tv_score);
        ivCheckXnb = (ImageView) findViewById(R.id.iv_check_xnb);
        tvXnb = (TextView) findViewById(R.id.tv_xnb);
        ivCheckBalance = (ImageView) findViewById(R.id.iv_check_balance);
        tvBalance = (TextView) findViewById(R.id.tv_balance);
        ivCheckAlipay = (ImageView) findViewById(R.id.iv_check_alipay);
        tvAlipay = (TextView) findViewById(R.id.tv_alipay);
        tvGoPay = (TextView) findViewById(R.id.tv_go_pay);

        // Setting a listener makes tvGoPay clickable, so this must run before the
        // setClickable(false) calls below or those would be undone.
        tvGoPay.setOnClickListener(this);
        ivCheckAlipay.setOnClickListener(this);
        ivCheckBalance.setOnClickListener(this);

        //红包+支付宝
        if (orderAmount>0){
            ivCheckAlipay.setVisibility(View.VISIBLE);
            tvAlipay.setTextColor(getResources().getColor(R.color.font_brown));
            // Example: a balance of 30 against a total of 50 shows the shortfall label but keeps
            // the balance tick at tag "1", so it can be combined with Alipay. A balance of 0 or
            // less hides the tick and sets tag "0".
            if (UserInfo.getBalance()<orderAmount){
                tvBalance.setText(FormatUtil.getFormatMoney(UserInfo.getBalance())+"红包余额  (余额不足)");
                if (UserInfo.getBalance()<=0){
                    ivCheckBalance.setTag("0");
                    ivCheckBalance.setVisibility(View.INVISIBLE);
                    tvBalance.setTextColor(getResources().getColor(R.color.font_gray));
                }else {
                    ivCheckBalance.setTag("1");
                    ivCheckBalance.setVisibility(View.VISIBLE);
                    tvBalance.setTextColor(getResources().getColor(R.color.font_brown));
                }
            }else {
                tvBalance.setText(FormatUtil.getFormatMoney(UserInfo.getBalance())+"红包余额");
                tvBalance.setTextColor(getResources().getColor(R.color.font_brown));
                ivCheckBalance.setVisibility(View.VISIBLE);
                ivCheckBalance.setTag("1");
            }
        }

        //积分
        if (orderIntegral>0){
            // Too few points hide the tick and grey out and disable the pay button, so the order
            // cannot be paid from this screen.
            if (UserInfo.getScore()>=orderIntegral){
                tvScore.setText((int)UserInfo.getScore()+ Constants.scoreName);
                tvScore.setTextColor(getResources().getColor(R.color.font_brown));
                ivCheckScore.setVisibility(View.VISIBLE);
            }else{
                tvScore.setText((int)UserInfo.getScore()+ Constants.scoreName+"  (余额不足)");
                ivCheckScore.setVisibility(View.INVISIBLE);
                tvGoPay.setBackgroundResource(R.drawable.shape_corner_gray);
                tvGoPay.setClickable(false);
            }
        }else{
            tvScore.setText((int)UserInfo.getScore()+ Constants.scoreName);
        }

        //币+
        if (orderXnb>0){
            // The coin tag becomes "1" only here, when coins cover the total. Both success paths
            // deduct or refresh coins only when this tag is "1".
            if (UserInfo.getMoney()>=orderXnb){
                tvXnb.setText(UserInfo.getMoney()+ Constants.xnbName);
                tvXnb.setTextColor(getResources().getColor(R.color.font_brown));
                ivCheckXnb.setVisibility(View.VISIBLE);
                ivCheckXnb.setTag("1");
            }else{
                tvXnb.setText(UserInfo.getMoney()+ Constants.xnbName+"  (余额不足)");
                ivCheckXnb.setVisibility(View.INVISIBLE);
                tvGoPay.setBackgroundResource(R.drawable.shape_corner_gray);
                tvGoPay.setClickable(false);
            }
        }else{
            tvXnb.setText(UserInfo.getMoney()+Constants.xnbName);
        }
    }

    /**
     * 创建支付交易订单
     */
    private void createPayOrder() {
        // Cash order: the server either returns an Alipay order number, which hands off to aliPay
        // with the wait dialog open until the worker thread closes it, or settles the payment
        // itself and returns the new balance.
        new MallApi().createPayOrderNo(context, orderSn, payType, UserInfo.getUser().getId(), new AppCallBack<CreatePayOrderBean>(context, true) {
            @Override
            public void onResultOk(CreatePayOrderBean result) {
                super.onResultOk(result);
                // A null object causes no state change and no navigation.
                if (result.getObject() != null) {

                    orderId = result.getObject().getOrderId();
                    if (StringUtils.isNotEmpty(result.getObject().getAlipayOrderNo())) {
                        aliPay("1",result.getObject().getAlipayOrderNo());
                    } else {
                        DialogUtils.dismissDialog();
                        UserInfo.setBalance(result.getObject().getRmbBalance());
                        isPaySucessed=true;
                        jumpActivity();
                    }
                }
            }

            @Override
            public void onResultError(CreatePayOrderBean result) {
                super.onResultError(result);
                // The server's description is shown and the user stays on this screen to choose
                // again.
                YToast.shortToast(context, result.getDes());
                DialogUtils.dismissDialog();
            }
        });
    }


    /**
     * 积+/币+兑换
     */
    private void createPayScoreOrder(){
        // Used for every mallType other than 0 and whenever the cash total is not positive. The
        // same Alipay hand-off applies, and a direct settlement updates the cached values from the
        // reply.
        new MallApi().createPayScoreOrderNo(context, orderSn, payType, UserInfo.getUser().getId(), new AppCallBack<CreatePayOrderBean>(context, true) {
            @Override
            public void onResultOk(CreatePayOrderBean result) {
                super.onResultOk(result);
                if (result.getObject() != null) {
                    orderId = result.getObject().getOrderId();
                    if (StringUtils.isNotEmpty(result.getObject().getAlipayOrderNo())) {
                        aliPay("1",result.getObject().getAlipayOrderNo());
                    } else {
                        DialogUtils.dismissDialog();
                        // Balance and coins are refreshed only when their tag is "1", meaning they
                        // were selected. Points are always taken from the reply.
                        if ("1".equals(ivCheckBalance.getTag())){
                            UserInfo.setBalance(result.getObject().getRmbBalance());
                        }
                        UserInfo.setScore(result.getObject().getIntegralBalance());
                        if ("1".equals(ivCheckXnb.getTag())){
                            UserInfo.setMoney((result.getObject().getXnbBalance()));
                        }
                        isPaySucessed=true;
                        jumpActivity();
                    }
                }
            }

            @Override
            public void onResultError(CreatePayOrderBean result) {
                super.onResultError(result);
                YToast.shortToast(context, result.getDes());
                DialogUtils.dismissDialog();
            }
        });
    }



    /**
     * Tags the Alipay result message so mHandler can tell it apart from any other message.
     */
    private static final int SDK_PAY_FLAG = 1;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the map that payV2 returned, put there by the runnable in aliPay.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // 支付宝返回此次支付结果及加签
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    YLog.i(payResult.toString());
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // The server reply is not consulted here, so cached values are adjusted
                        // locally. A ticked balance is set to 0, points drop by orderIntegral (500
                        // minus 200 leaves 300), and coins drop by orderXnb only if their tag is
                        // "1".
                        if ("1".equals(ivCheckBalance.getTag())){
                            UserInfo.setBalance(0);
                        }
                        if (orderIntegral>0){
                            UserInfo.setScore(UserInfo.getScore()-orderIntegral);
                        }
                        if ( "1".equals(ivCheckXnb.getTag())){
                            UserInfo.setMoney(UserInfo.getMoney()-orderXnb);
                        }

                        isPaySucessed=true;
                        jumpActivity();
                    } else {
                        // 判断resultStatus 为非9000则代表可能支付失败
                        isPaySucessed=false;
                        // A non-success status still leaves this screen, but opens the order
                        // detail instead of the success page.
                        jumpActivity();
                    }
                    break;
                }

                default:
                    break;
            }
        }
    };

    /**
     * Only type "1" does anything; any other value returns without paying.
     */
    public void aliPay(final String type,final String alipayOrderNo) {

        if ("1".equals(type)){

            Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    DialogUtils.dismissDialog();
                    // payV2 blocks until the Alipay flow ends, which is why it runs on the thread
                    // started below rather than the main thread.
                    PayTask alipay = new PayTask(PaymentActivity.this);
                    Map<String, String> result = alipay.payV2(alipayOrderNo, true);
                    YLog.i(result.toString());
                    // The result goes back through mHandler because this code runs off the main
                    // thread and must not update the UI.
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };

            // 在子线程中调用支付
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }

    }

    /**
     * Both branches pass the current orderId, which is the server's id once a pay order exists.
     * They set orderType only for mallType 0 or 1, and both finish this screen.
     */
    private void jumpActivity(){
        if (isPaySucessed){
            // Subscribers are told to refresh order data only on success.
            refreshEvent();
            Intent intent = new Intent(context, PaySuccessActivity.class);
            intent.putExtra("orderId", orderId);
            if (mallType == 0) {
                intent.putExtra("orderType", "1");
            } else if (mallType == 1) {
                intent.putExtra("orderType", "2");
            }
            startActivity(intent);
            finish();
        }else {
            Intent intent = new Intent(context, OrderDetailActivity.class);
            intent.putExtra("orderId", orderId);
            if (mallType == 0) {
                intent.putExtra("orderType", "1");
            } else if (mallType == 1) {
                intent.putExtra("orderType", "2");
            }
            startActivity(intent);
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean isOnKeyDown;
        // Back is consumed by returning true, so default handling does not also finish the
        // activity. jumpActivity finishes it after opening the order detail, or the success page
        // once payment has succeeded.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            jumpActivity();
            isOnKeyDown = true;
        } else {
            isOnKeyDown = super.onKeyDown(keyCode, event);
        }
        return isOnKeyDown;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                jumpActivity();
                break;
            case R.id.iv_check_alipay:
                //支付宝选择开关
                if ("0".equals(ivCheckAlipay.getTag())) {
                    ivCheckAlipay.setImageResource(R.drawable.check_select_green);
                    ivCheckAlipay.setTag("1");
                } else {
                    ivCheckAlipay.setImageResource(R.drawable.check_not_select_gray);
                    ivCheckAlipay.setTag("0");
                }
                break;
            case R.id.iv_check_balance:
                //红包余额选择开关
                if ("0".equals(ivCheckBalance.getTag())) {
                    ivCheckBalance.setImageResource(R.drawable.check_select_green);
                    ivCheckBalance.setTag("1");
                } else {
                    ivCheckBalance.setImageResource(R.drawable.check_not_select_gray);
                    ivCheckBalance.setTag("0");
                }
                break;
            case R.id.tv_go_pay:
                // Choosing payType for a total of 50: with balance tag "1" and a balance of 30,
                // Alipay must also be ticked (BALANCE_ALIPAY) or a toast stops the payment. A
                // balance of 80 gives BALANCE alone, or BALANCE_ALIPAY if Alipay is also ticked.
                // Balance tag "0" requires Alipay, giving ALIPAY.
                if (orderAmount>0){
                    if (!"1".equals(ivCheckBalance.getTag())&&!"1".equals(ivCheckAlipay.getTag())){
                        YToast.shortToast(context,"请选择支付方式");
                    }else {
                        if ("1".equals(ivCheckBalance.getTag())){
                            if (UserInfo.getBalance()<orderAmount){
                                if ("1".equals(ivCheckAlipay.getTag())){
                                    payType= PayType.BALANCE_ALIPAY;
                                }else{
                                    YToast.shortToast(context,"余额不足，请选择支付方式");
                                    return;
                                }
                            }else {
                                if ("1".equals(ivCheckAlipay.getTag())){
                                    payType= PayType.BALANCE_ALIPAY;
                                }else {
                                    payType= PayType.BALANCE;
                                }
                            }
                        }else if ("0".equals(ivCheckBalance.getTag())){
                            if ("1".equals(ivCheckAlipay.getTag())){
                                payType= PayType.ALIPAY;
                            }else{
                                YToast.shortToast(context,"请选择支付方式");
                                return;
                            }
                        }

                        // The wait dialog opens only after payType is settled, so the early
                        // returns above leave no dialog on screen.
                        DialogUtils.showWaitDialog(context,"正在加载...");
                        if (mallType==0){
                            createPayOrder();
                        }else {
                            createPayScoreOrder();
                        }
                    }
                }else {
                    // A non-positive cash total goes straight to the points/coins endpoint with
                    // the default payType and no wait dialog.
                    createPayScoreOrder();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 刷新
     */
    private void refreshEvent() {
        // isRefresh is set to 1 and the event is posted on the default EventBus for any registered
        // subscriber.
        OrderRefreshEvent event = new OrderRefreshEvent();
        event.setIsRefresh(1);
        EventBus.getDefault().post(event);
    }
}
