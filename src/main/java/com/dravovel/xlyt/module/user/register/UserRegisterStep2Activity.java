/*
 * Runs the second registration screen, where the user enters a phone number, requests an SMS code,
 * types the code and optionally an invite code, and then moves on to UserRegisterStep4Activity.
 * Requesting a code first asks the server whether the number may register, then sends the SMS and
 * starts a one-second Timer whose ticks reach the main thread through the Handler to drive the
 * resend countdown. The resend view's focusable flag serves as the "countdown finished" state that
 * gates new requests. Submitting checks the SMS code, then checks the invite code only if one was
 * typed, and passes phone, invite code and SMS code on as intent extras.
 */
package com.dravovel.xlyt.module.user.register;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.hzlh.sdk.net.BaseBean;
import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.util.StringUtils;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.User.UserApi;
import com.dravovel.xlyt.Api.User.bean.RegisterStatusBean;
import com.dravovel.xlyt.Api.sms.SMSApi;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.module.mine.setting.about.HelpActivity;
import com.dravovel.xlyt.util.DialogUtils;
import com.dravovel.xlyt.view.DialogShow;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 注册第2步
 */
public class UserRegisterStep2Activity extends AppActivity implements View.OnClickListener{

    private EditText reg2_check_num;
    private TextView reg2_check;
    private TextView reg_step2_but;
    private TextView agreeTxt;
    private EditText re_phones;
    private EditText codeEdt;
    private CheckBox checkBox;

    private Timer timer;
    /**
     * Seconds left before a code can be resent; ButTask decrements it on the Timer thread and the
     * Handler reads it on the main thread to build the label.
     */
    private int count;

    /**
     * Created on the main thread along with the activity, so its messages run there and may touch
     * views; 210 updates the countdown label, and 211 restores the resend view and stops the
     * timer.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 210) {
                reg2_check.setText(count + "秒后可重发");
                reg2_check.setTextColor(getResources().getColor(R.color.c_999999));
            }else if (msg.what == 211){
                reg2_check.setText("重发验证码");
                // Focusable marks that the countdown is over, and onClick checks this before
                // allowing another code request.
                reg2_check.setFocusable(true);
                reg2_check.setTextColor(getResources().getColor(R.color.colorPrimary));
                // Stops further ticks; otherwise the next tick would take count to -1 and post 210
                // again.
                timer.cancel();
            }
        }
    };


    @Override
    protected void InitView() {

    }

    @Override
    protected void LoadFram() {
        setContentView(R.layout.register_layout2);

        reg2_check_num = (EditText) findViewById(R.id.reg2_check_num);
        reg2_check = (TextView) findViewById(R.id.reg2_check);
        reg2_check.setOnClickListener(this);
        reg2_check.setFocusable(true);
        reg_step2_but = (TextView) findViewById(R.id.reg_step2_but);
        reg_step2_but.setOnClickListener(this);
        agreeTxt = (TextView) findViewById(R.id.agree_txt);
        agreeTxt.setOnClickListener(this);

        re_phones = (EditText)findViewById(R.id.re_phones);
        codeEdt = (EditText)findViewById(R.id.code_edt);
        checkBox = (CheckBox)findViewById(R.id.checkbox);
        // The checkbox gates the submit view: unchecked makes it unclickable with a gray
        // background, and checked makes it clickable with the primary background.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    reg_step2_but.setClickable(true);
                    reg_step2_but.setBackgroundResource(R.drawable.shape_corner_round_primary);
                } else {
                    reg_step2_but.setClickable(false);
                    reg_step2_but.setBackgroundResource(R.drawable.shape_corner_round_gray_middle);
                }
            }
        });
        initHeader("注册");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.agree_txt:
                startActivity(new Intent(this, HelpActivity.class).putExtra("title", "用户隐私政策").putExtra("url", getString(R.string.privacy_url)));
                break;
            case R.id.reg_step2_but:
                // The null check and the empty-string check lead to the same prompt, so only
                // non-empty input reaches checkSMS.
                if (reg2_check_num.getText() == null) {
                    DialogShow.showMessage(this, "请输入验证码！");
                }else {
                    String checkNum = reg2_check_num.getText().toString();
                    if (!StringUtils.isEmpty(checkNum)) {
                        // Verifies with the same business type "1001" used when sending and with
                        // the current content of the phone field.
                        checkSMS("1001", re_phones.getText().toString(), checkNum);
                    }else{
                        DialogShow.showMessage(this,"请输入验证码！");
                    }
                }
                break;
            case R.id.reg2_check:
                // While the countdown runs, the view is unfocusable, so a tap only shows a toast
                // instead of sending another code.
                if (reg2_check.isFocusable()){
                    if (re_phones.getText() == null) {
                        DialogShow.showMessage(this, "请输入手机号！");
                    } else {
                        String phone = re_phones.getText().toString();
                        if (!StringUtils.isEmpty(phone)) {
                            // Only the length is checked here, so any 11 characters pass on to the
                            // registration status check.
                            if (!StringUtils.isEmpty(phone) && phone.length() == 11) {
                                checkRegisterStatus("1001", phone);
                            }else{
                                Toast.makeText(this, "手机号码必须为11位数字", Toast.LENGTH_LONG).show();
                            }
                        }else{
                            DialogShow.showMessage(this,"请输入正确手机号！");
                        }
                    }
                }else{
                    Toast.makeText(this, "倒计时还未结束", Toast.LENGTH_LONG).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 验证手机号是否已经注册
     */
    private void checkRegisterStatus(final String businessType, final String phone) {
        DialogUtils.showWaitDialog(this, "发送中");
        // The wait dialog opened above stays up through sendSMS and is dismissed after a
        // successful send, or here when the number is refused.
        new UserApi().getRegisterStatus(this, phone, new CallBack<RegisterStatusBean>(this){

            @Override
            public void onNull() {
                super.onNull();
                // An empty response is treated as permission to register and goes straight to
                // sending the SMS.
                sendSMS(businessType, phone);
            }

            @Override
            public void onResultOk(RegisterStatusBean result) {
                super.onResultOk(result);
                // An object value of 1 allows sending; any other value ends the flow and shows the
                // server's description as a toast.
                if (1 == result.getObject()) {
                    sendSMS(businessType, phone);
                } else {
                    DialogUtils.dismissDialog();
                    YToast.shortToast(UserRegisterStep2Activity.this, result.getDes());
                }
            }
        });
    }

    /**
     * 发送验证码到手机
     */
    private void sendSMS(String businessType, String mobilNumber) {

        // Success and empty responses both dismiss the wait dialog and start the resend countdown;
        // the two error callbacks only show a toast, so the resend view stays usable for another
        // try.
        new SMSApi().sendSMS(this,businessType, mobilNumber, new CallBack<BaseBean>(this) {

            @Override
            public void onNetError() {
                super.onNetError();
                Toast.makeText(UserRegisterStep2Activity.this,"验证码获取失败，请重试...",Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResultError(BaseBean result) {
                super.onResultError(result);
                Toast.makeText(UserRegisterStep2Activity.this, result.getDes(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onNull() {
                super.onNull();
                DialogUtils.dismissDialog();
                startCount();
            }

            @Override
            public void onResultOk(BaseBean result) {
                super.onResultOk(result);
                DialogUtils.dismissDialog();
                startCount();
            }
        });
    }

    /**
     * 校验验证码
     */
    private void checkSMS(String businessType, String mobilNumber, String randomCode) {
      new SMSApi().checkSMS(this,businessType, mobilNumber, randomCode,new CallBack<BaseBean>(this) {

          @Override
          public void onNetError() {
              super.onNetError();
              Toast.makeText(UserRegisterStep2Activity.this, "验证码验证失败，请重试...", Toast.LENGTH_LONG).show();
          }

          @Override
          public void onResultError(BaseBean result) {
              super.onResultError(result);
              Toast.makeText(UserRegisterStep2Activity.this, result.getDes(), Toast.LENGTH_LONG).show();
          }

          @Override
          public void onResultOk(BaseBean result) {
              super.onResultOk(result);
              // With no invite code typed, the invite check is skipped and the flow goes straight
              // to the next screen.
              if (TextUtils.isEmpty(codeEdt.getText().toString())){
                  toStep3();
              }else{
                  checkInviteCode();
              }
          }
      });
    }

    private void checkInviteCode(){
        // Only a successful invite check continues; an error shows the server message and keeps
        // the user on this screen.
        new UserApi().checkInviteCode(this, codeEdt.getText().toString(), new CallBack<BaseBean>(this) {
            @Override
            public void onResultOk(BaseBean result) {
                super.onResultOk(result);
                toStep3();
            }

            @Override
            public void onResultError(BaseBean result) {
                super.onResultError(result);
                YToast.shortToast(UserRegisterStep2Activity.this, result.getDes());
            }
        });
    }

    /**
     * 跳转到第三步
     */
    public void toStep3(){
        // Carries the phone, invite code and SMS code as extras that UserRegisterStep4Activity
        // reads, and finishes this screen so it leaves the back stack.
        Intent intent = new Intent(this,UserRegisterStep4Activity.class);
        intent.putExtra("phone",re_phones.getText().toString());
        intent.putExtra("code",codeEdt.getText().toString());
        intent.putExtra("verificationCode",reg2_check_num.getText().toString());
        startActivity(intent);
        finish();
    }

    /**
     * 计时器
     */
    public class ButTask extends TimerTask {

        @Override
        public void run() {
            // Runs on the Timer's background thread, so it only posts messages and leaves all view
            // changes to the Handler.
            count--;
            // Trace: the first tick fires at once and takes count from 60 to 59, so the label
            // shows 59 down to 1, and the 60th tick, about 59 seconds after sending, reaches 0 and
            // posts 211.
            if (count == 0){
                handler.sendEmptyMessage(211);
            }else {
                handler.sendEmptyMessage(210);
            }
        }
    }

    /**
     * 开始计时器
     */
    public void startCount() {
        reg2_check.setTextColor(getResources().getColor(R.color.c_999999));
        reg2_check.setFocusable(false);
        // Cancels any earlier timer so an old task does not keep decrementing count alongside the
        // new one.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        count = 60;
        timer = new Timer();
        // Zero delay and a 1000 ms period give one tick per second, starting immediately.
        timer.schedule(new ButTask(), 0, 1000);
    }

    @Override
    protected void onDestroy() {
        // Stops the timer and drops queued 210/211 messages so countdown updates are not handled
        // after the activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
