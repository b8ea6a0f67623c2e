/*
 * Second screen of password recovery: it shows where the verification SMS was sent, lets the user
 * request it again, and submits the typed code for server checking. The PwdType extra sets three
 * things: the header, the SMS business code that both sendSMS and sendCheckNum use, and isPayPwd.
 * isPayPwd later decides whether a verified code goes to the wallet password screen or to
 * FindPasswordStep3Activity. A 60-second TextViewCounter locks the resend button; it is started in
 * LoadFram and onResume and stopped in onStop. Leaving by the header back image or the system back
 * key always goes through a confirm dialog.
 */
package com.dravovel.xlyt.module.user.findpassword;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.hzlh.sdk.net.BaseBean;
import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.util.StringUtils;
import com.hzlh.sdk.util.TextViewCounter;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.sms.SMSApi;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.module.wallet.WalletPwdDoubleActivity;
import com.dravovel.xlyt.util.DialogUtils;
import com.dravovel.xlyt.util.NetWorkUtil;
import com.dravovel.xlyt.view.DialogShow;

import skin.support.content.res.SkinCompatResources;

public class FindPasswordStep2Activity extends AppActivity implements View.OnClickListener {

    private TextView fp2_hint;
    private EditText fp2_check_num;
    private Button fp2_check;
    private TextView fp2_step2_but;
    /**
     * Default business code, kept for the login-password case; LoadFram overwrites it for the two
     * pay-password types.
     */
    private String smsType = "1002";
    private TextViewCounter counter;
    private String phone, type;
    /**
     * True for both pay-password types; toStep3 reads it to pick the next screen.
     */
    private boolean isPayPwd;

    @Override
    protected void LoadFram() {
        setContentView(R.layout.findpassword_layout2);

        // Used in the hint text, on each resend and check request, and forwarded to the next step.
        phone = getIntent().getStringExtra("phone");
        fp2_check = findViewById(R.id.fp2_check);
        fp2_check.setOnClickListener(this);
        fp2_hint = findViewById(R.id.fp2_hint);
        fp2_hint.setText("验证码短信发送至" + phone);
        fp2_check_num = findViewById(R.id.fp2_check_num);
        fp2_step2_but = findViewById(R.id.fp2_step2_but);
        fp2_step2_but.setOnClickListener(this);
        type = getIntent().getStringExtra("PwdType");
        // Any other PwdType, including a missing extra, falls to the login-password branch and
        // keeps the default smsType and isPayPwd false.
        if ("TYPE_NEW_PWD".equals(type)) {// 设置支付密码
            initHeader("新增密码");
            isPayPwd = true;
            smsType = "1009";
        } else if ("TYPE_FORGET_RESET".equals(type)) {// 忘记支付密码
            isPayPwd = true;
            initHeader("忘记密码");
            smsType = "1010";
        } else {// 忘记账户登陆密码
            initHeader("忘记密码2/3");
        }
        // backImg belongs to the AppActivity header; routing its clicks here makes it show the
        // same exit dialog as the system back key.
        backImg.setOnClickListener(this);
        // Countdown length is 60000 ms. The class's simple name is the key passed here and again
        // to onCountStop in onStop.
        counter = new TextViewCounter(this, getClass().getSimpleName(), 60000L, new TextViewCounter.CounterListener() {
            @Override
            public void onStart() {
                fp2_check.setClickable(false);
                fp2_check.setBackgroundResource(R.drawable.check_num_bg2);
                fp2_check.setTextColor(getResources().getColor(R.color.c_535353));
            }

            @Override
            public void onCount(long tick) {
                // Ticks arrive in milliseconds, so a tick of 45000 shows as 45 seconds before a
                // resend is allowed.
                fp2_check.setText((tick / 1000) + "秒后可重发");
            }

            @Override
            public void onFinish() {
                // Also makes the submit button clickable again, so a submit left disabled becomes
                // usable when the countdown ends.
                fp2_step2_but.setClickable(true);
                fp2_check.setText("重发验证码");
                fp2_check.setBackgroundColor(getResources()
                        .getColor(R.color.transparent));
                fp2_check.setTextColor(SkinCompatResources.getColor(FindPasswordStep2Activity.this, R.color.colorPrimary));
                fp2_check.setClickable(true);
            }
        });
        counter.startCounterWithTimeLeft();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                openExitDialog();
                break;
            case R.id.fp2_check:
                // No request is made offline; the user only gets a short toast.
                if (!NetWorkUtil.hasNet(FindPasswordStep2Activity.this)) {
                    YToast.shortToast(this, "网络异常");
                } else {
                    sendSMS(smsType, phone);
                }

                break;
            case R.id.fp2_step2_but:

                String checkNum;
                // A null text and an empty string both lead to the same prompt, and no request is
                // sent.
                if (fp2_check_num.getText() != null) {
                    checkNum = fp2_check_num.getText().toString();
                    if (!StringUtils.isEmpty(checkNum)) {
                        // Disabled before the request so repeated taps cannot send several checks.
                        // It is re-enabled by the error callbacks in sendCheckNum, by toStep3, or
                        // by the counter finishing.
                        fp2_step2_but.setClickable(false);
                        sendCheckNum();
                    } else {
                        DialogShow.showMessage(this, "请输入验证码！");
                    }
                } else {
                    DialogShow.showMessage(this, "请输入验证码！");
                }
                break;
        }
    }


    /**
     * Requests a new SMS for businessCode to mobil. Only a server error is shown to the user, as a
     * long toast carrying the returned description. The countdown restarts right after the request
     * is issued, not in a callback, so the resend button is locked whether or not the send
     * succeeds.
     */
    public void sendSMS(String businessCode, String mobil) {
        SMSApi api = new SMSApi();
        api.sendSMS(this, businessCode, mobil, new CallBack<BaseBean>(FindPasswordStep2Activity.this) {

            @Override
            public void onResultError(BaseBean result) {
                super.onResultError(result);
                Toast.makeText(FindPasswordStep2Activity.this, result.getDes(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResultOk(BaseBean t) {
                super.onResultOk(t);
            }
        });
        counter.startNewCounter();
    }

    /**
     * Sends the trimmed code with the current smsType and phone behind a wait dialog. Success
     * moves on through toStep3 before the dialog closes. A server error, an empty response or a
     * network failure each show a message, re-enable the submit button and close the dialog.
     */
    public void sendCheckNum() {
        DialogUtils.showWaitDialog(this, "加载中...");
        SMSApi api = new SMSApi();
        api.checkSMS(this, smsType, phone, fp2_check_num.getText().toString().trim(), new CallBack<BaseBean>(FindPasswordStep2Activity.this) {

            @Override
            public void onResultOk(BaseBean t) {
                super.onResultOk(t);
                toStep3();
                DialogUtils.dismissDialog();

            }

            @Override
            public void onResultError(BaseBean result) {
                super.onResultError(result);
                DialogShow.showMessage(FindPasswordStep2Activity.this, result.getDes());
                fp2_step2_but.setClickable(true);
                DialogUtils.dismissDialog();
            }


            @Override
            public void onNull() {
                super.onNull();
                DialogShow.showMessage(FindPasswordStep2Activity.this,
                        "发送失败，请重试");
                fp2_step2_but.setClickable(true);
                DialogUtils.dismissDialog();
            }

            @Override
            public void onNetError() {
                super.onNetError();
                DialogShow.showMessage(FindPasswordStep2Activity.this,
                        "发送失败，请重试");
                fp2_step2_but.setClickable(true);
                DialogUtils.dismissDialog();
            }

        });

    }

    /**
     * 点击其他地方收回键盘
     */
    private void hintKbTwo() {
        // Hides the keyboard only when the input method is active and the focused view still has a
        // window token. It runs just before the activity finishes.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (counter != null) {
            // Paired with onResume so the countdown is stopped while the screen is hidden and
            // started again when it returns.
            counter.onCountStop(getClass().getSimpleName());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (counter != null){
            counter.startCounterWithTimeLeft();
        }

    }

    @Override
    public void onBackPressed() {
        openExitDialog();
    }

    private void openExitDialog() {

        // The first button hides the keyboard and finishes the activity; the second only dismisses
        // the dialog.
        DialogShow.dialogShow(this, "", "是否放弃输入？", "放弃", "再想想",
                new DialogShow.ICallBack() {
                    @Override
                    public void onOkClick() {
                        hintKbTwo();
                        FindPasswordStep2Activity.this.finish();
                    }

                    @Override
                    public void onCancel() {

                    }
                });

    }

    /**
     * Pay-password flows send PwdType, phone and the code as verCode to WalletPwdDoubleActivity.
     * The login flow sends phone and the code as randomCode to FindPasswordStep3Activity, which
     * reads those same extra names. This activity is not finished, so going back returns here with
     * the submit button clickable.
     */
    public void toStep3() {
        if (isPayPwd){
            Intent intent = new Intent(this,WalletPwdDoubleActivity.class);
            intent.putExtra("PwdType",getIntent().getStringExtra("PwdType"));
            intent.putExtra("verCode", fp2_check_num.getText().toString().trim());
            intent.putExtra("phone",phone);
            startActivity(intent);
            fp2_step2_but.setClickable(true);
        }else {
            Intent intent = new Intent(this,
                    FindPasswordStep3Activity.class);
            intent.putExtra("phone", phone);
            intent.putExtra("randomCode", fp2_check_num.getText().toString().trim());
            startActivity(intent);
            fp2_step2_but.setClickable(true);
        }
    }

}
