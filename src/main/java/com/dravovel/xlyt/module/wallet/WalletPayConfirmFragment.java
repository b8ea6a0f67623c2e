/*
 * Bottom-sheet payment dialog that shows an amount, lets the user pick Alipay, WeChat or wallet
 * balance, then runs the chosen payment and reports the outcome. The host creates it through
 * getInstance, sets OnPaySelected and OnResult, and shows it. Tapping submit passes a method code
 * ("1" Alipay, "2" WeChat, "0" balance) to OnPaySelected, and pay then takes such a code together
 * with an order bean. Alipay results return through mHandler, WeChat results arrive as a
 * WXPayEvent on EventBus, and both end in OnResult. The bean given to pay is kept so that either
 * result path can hand it back.
 */
package com.dravovel.xlyt.module.wallet;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.hzlh.sdk.util.YLog;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.qa.model.AlipayOrderBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.components.gift.PayResult;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.events.WXPayEvent;
import com.dravovel.xlyt.module.user.findpassword.FindPasswordStep1Activity;
import com.dravovel.xlyt.util.FormatUtil;
import com.dravovel.xlyt.util.InputMethodUtils;
import com.dravovel.xlyt.view.DialogShow;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WalletPayConfirmFragment extends DialogFragment implements View.OnClickListener {

    @Bind(R.id.close_img)
    ImageView closeImg;
    @Bind(R.id.tag_txt)
    TextView tagTxt;
    @Bind(R.id.money_txt)
    TextView moneyTxt;
    @Bind(R.id.alipay_rad)
    RadioButton alipayRad;
    @Bind(R.id.weixin_rad)
    RadioButton weixinRad;
    @Bind(R.id.balance_rad)
    RadioButton balanceRad;
    @Bind(R.id.balance_tag_txt)
    TextView balanceTagTxt;
    @Bind(R.id.balance_txt)
    TextView balanceTxt;
    @Bind(R.id.balance_img)
    ImageView balanceImg;
    @Bind(R.id.submit_btn)
    Button submitBtn;

    private Activity activity;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses the activity saved in onAttach, which the fragment lifecycle runs before
        // onCreateDialog. The window is pinned to the bottom at full width, and touches outside it
        // do not cancel it.
        final Dialog alertDialog = new Dialog(activity, R.style.BottomDialog);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(R.layout.layout_pay_confirm);
        alertDialog.setCanceledOnTouchOutside(false);
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        // Views are bound against the dialog after its content is set. initView must come after
        // this because it reads every bound field.
        ButterKnife.bind(this, alertDialog);

        initView();
        return alertDialog;
    }

    /**
     * Stores the label, the amount text and the order string as arguments. pay later parses the
     * amount string as a number, so it must be numeric, e.g. "9.90".
     */
    public static WalletPayConfirmFragment getInstance(String tag, String moneyStr,String oderInfo) {
        WalletPayConfirmFragment mFragment = new WalletPayConfirmFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        bundle.putString("money", moneyStr);
        bundle.putString("order", oderInfo);
        mFragment.setArguments(bundle);
        return mFragment;
    }

    /**
     * Same as the three-argument factory, but without an order argument.
     */
    public static WalletPayConfirmFragment getInstance(String tag, String moneyStr) {
        WalletPayConfirmFragment mFragment = new WalletPayConfirmFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        bundle.putString("money", moneyStr);
        mFragment.setArguments(bundle);
        return mFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        // Registering here lets onEvent receive WeChat payment results; onDestroyView unregisters.
        EventBus.getDefault().register(this);
    }

    private void initView() {

        // The title and the button both repeat the money argument verbatim, so "9.90" gives
        // "确认支付9.90元". The available balance comes from UserInfo through FormatUtil.
        tagTxt.setText("您即将支付：" + getArguments().getString("tag"));
        moneyTxt.setText(getArguments().getString("money"));
        balanceTxt.setText("(可用余额￥" + FormatUtil.getFormatMoney(UserInfo.getBalance()) + ")");
        submitBtn.setText("确认支付" + getArguments().getString("money") + "元");

        submitBtn.setOnClickListener(this);
        closeImg.setOnClickListener(this);

        // Alipay starts selected, and the balance option is disabled and greyed out. A fresh
        // dialog therefore submits as Alipay unless the user picks WeChat.
        balanceRad.setChecked(false);
        alipayRad.setChecked(true);
        weixinRad.setChecked(false);

        balanceRad.setClickable(false);
        balanceRad.setEnabled(false);
        alipayRad.setClickable(true);
        weixinRad.setClickable(true);

        balanceTagTxt.setTextColor(getResources().getColor(R.color.font_listen_num));
        balanceImg.setImageResource(R.drawable.ic_balance_disable);

        // Each of the three listeners clears the other two when its own button becomes checked,
        // which keeps at most one payment method selected. Submit checks them in the order Alipay,
        // WeChat, balance.
        balanceRad.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    alipayRad.setChecked(false);
                    weixinRad.setChecked(false);
                }
            }
        });
        alipayRad.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    balanceRad.setChecked(false);
                    weixinRad.setChecked(false);
                }
            }
        });

        weixinRad.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    balanceRad.setChecked(false);
                    alipayRad.setChecked(false);
                }
            }
        });

    }

    private OnPayResult onPayResult;

    public interface OnPayResult {
        void onSuccess();

        void onFail();

        void onBalancePay();
    }

    @Deprecated
    public void setOnPayResult(OnPayResult onPayResult) {
        this.onPayResult = onPayResult;
    }

    private OnPaySelected onPaySelected;

    public interface OnPaySelected {
        void onPaySelected(String type);
    }

    public void setOnPaySelected(OnPaySelected onPaySelected) {
        this.onPaySelected = onPaySelected;
    }

    private OnResult onResult;

    /**
     * Final outcome callback. onSuccess gets the method code ("1" Alipay, "2" WeChat, or whatever
     * code pay received for a zero amount) and the order bean that was passed to pay.
     */
    public interface OnResult {
        void onSuccess(String type,AlipayOrderBean bean);

        void onFail();
    }

    public void setOnResult(OnResult onResult) {
        this.onResult = onResult;
    }

    /**
     * WeChat results arrive here from EventBus. A type of 0 counts as success and reports code "2"
     * with the bean saved by pay; any other type reports failure. Nothing happens when no OnResult
     * is set.
     */
    @Subscribe
    public void onEvent(WXPayEvent event) {
        if (onResult != null) {
            if (event.getType() == 0) {
                onResult.onSuccess("2",alipayOrderBean);
            } else {
                onResult.onFail();
            }
        }
    }

    private static final int SDK_PAY_FLAG = 1;
    private AlipayOrderBean alipayOrderBean;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();

                    String resultStatus = payResult.getResultStatus();

                    YLog.i(payResult.toString());
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        if (onResult != null) {
                            onResult.onSuccess("1",alipayOrderBean);
                        }
                    } else {
                        // On failure the listener is told before the dialog is dismissed. On
                        // success this code does not dismiss the dialog.
                        if (onResult != null) {
                            onResult.onFail();
                        }
                        dismissAllowingStateLoss();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Starts payment for the given method code with the server-issued order. The amount from the
     * arguments is parsed first: a value of 0 or less, e.g. "0.00", skips every payment provider
     * and reports success at once with the given code. A non-numeric amount throws
     * NumberFormatException. An unrecognised code with a positive amount does nothing.
     */
    public void pay(String type, final AlipayOrderBean bean) {
        alipayOrderBean = bean;

        if (Double.parseDouble(getArguments().getString("money")) <= 0) {
            if (onResult != null) {
                onResult.onSuccess(type, bean);
            }
        } else if("1".equals(type)){//支付宝支付
            // payV2 blocks until the Alipay flow finishes, so it runs on a new thread and posts
            // the result map to mHandler as an SDK_PAY_FLAG message.
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(activity);
                    Map<String, String> result = alipay.payV2(bean.getAlipayOrderNo(), true);
                    YLog.i(result.toString());

                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };

            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }else if("2".equals(type)){//微信支付
            // The WeChat request is filled from the order's WeChat fields plus a fixed package
            // value, then sent through the WeChat API. Its outcome is not returned here; it comes
            // back later through onEvent.
            IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID");
            api.registerApp("YOUR_WX_APP_ID");
            PayReq request = new PayReq();
            AlipayOrderBean.WeChat wxBean = bean.getWetChat();

            request.appId = wxBean.getAppId();
            request.partnerId = wxBean.getPartnerId();
            request.prepayId = wxBean.getPrePayId();
            request.packageValue = "Sign=WXPay";
            request.nonceStr = wxBean.getNonceStr();
            request.timeStamp = wxBean.getTimeStamp();
            request.sign = wxBean.getSign();
            api.sendReq(request);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and stops EventBus delivery to onEvent.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        if (v == submitBtn) {
           // Each branch reports a method code to OnPaySelected, so that listener must be set
           // before the user can submit.
           if(alipayRad.isChecked()){
               onPaySelected.onPaySelected("1");
           }else if(weixinRad.isChecked()){
               onPaySelected.onPaySelected("2");
           }else if(balanceRad.isChecked()){
               // Balance payment needs a payment password. With one, a verify dialog shows the
               // amount and, once confirmed, reports "0" and hides the keyboard after 500 ms.
               // Without one, the user is sent to set a new password and nothing is reported.
               if (UserInfo.hasPayPwd()) {
                   DialogShow.showVerifyWithDrawDialog(activity, 1, getArguments().getString("money"), new DialogShow.ICallBack() {
                       @Override
                       public void onOkClick() {

                           onPaySelected.onPaySelected("0");
                           new Handler().postDelayed(new Runnable() {
                               @Override
                               public void run() {
                                   InputMethodUtils.hide(activity);
                               }
                           }, 500);
                       }

                       @Override
                       public void onCancel() {
                           YToast.shortToast(activity, "密码校验错误，请重新输入");
                       }
                   });

               } else {
                   startActivity(new Intent(activity, FindPasswordStep1Activity.class).putExtra("PwdType", "TYPE_NEW_PWD"));
               }

           }
        } else if (v == closeImg) {
            // Closing counts as a failed payment, so the listener's onFail runs after the dialog
            // is dismissed.
            dismissAllowingStateLoss();
            if (onResult != null) {
                onResult.onFail();
            }
        }
    }
}
