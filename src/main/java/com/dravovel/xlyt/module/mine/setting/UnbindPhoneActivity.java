/*
 * Lets the user remove the phone binding from the current account. The user requests an SMS code
 * for the phone number passed in the intent, enters it, and the code is checked before the unbind
 * request is sent. The get-code button starts a 60-second TextViewCounter and sends the SMS. The
 * commit button checks the code's length and calls checkSMS, whose success callback calls
 * AccountUnbind. The code button's tag ("1" or "0") is shared between onClick and the counter
 * listener, and it blocks re-sending while the countdown runs. When the unbind succeeds, the saved
 * login fields are blanked, the first returned user becomes the global user, and the screen
 * finishes.
 */
package com.dravovel.xlyt.module.mine.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.hzlh.sdk.net.BaseBean;
import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.util.TextViewCounter;
import com.dravovel.xlyt.Api.User.UserApi;
import com.dravovel.xlyt.Api.User.UserMode;
import com.dravovel.xlyt.Api.User.bean.LoginBean;
import com.dravovel.xlyt.Api.sms.SMSApi;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.model.AppCallBack;
import com.dravovel.xlyt.util.SharePreferenceDataUtil;

import java.util.List;

/**
 * 解除手机绑定
 */
public class UnbindPhoneActivity extends AppActivity implements View.OnClickListener{

    TextView unbind_phone_getCode;
    EditText unbind_phone_code;
    TextViewCounter counter;
    String phone;

    @Override
    protected void LoadFram() {
        setContentView(R.layout.unbind_phone);
        phone = getIntent().getStringExtra("phone");
        unbind_phone_code = (EditText) findViewById(R.id.unbind_phone_code);
        unbind_phone_getCode = (TextView) findViewById(R.id.unbind_phone_getCode);
        // Tag "1" means a code may be requested. The counter listener sets it to "0" on every tick
        // and back to "1" when the countdown finishes, and onClick only sends when it reads "1".
        unbind_phone_getCode.setTag("1");
        unbind_phone_getCode.setOnClickListener(this);
        initHeader("解除绑定");
        findViewById(R.id.unbind_phone_commit).setOnClickListener(this);
        // 60000L ms gives a 60-second countdown. The class name acts as a key, and onStop hands
        // the same name to onCountStop, so both calls refer to one countdown.
        counter = new TextViewCounter(this,getClass().getName(),60000L,listener);
    }

    @Override
    protected void InitView() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.unbind_phone_getCode:
                if(unbind_phone_getCode.getTag().equals("1")){
                    // The countdown starts before the request goes out, so the button stays locked
                    // for the full minute even if sending fails.
                    counter.startNewCounter();
                    sendSMS("1008",phone);
                }
                break;
            case R.id.unbind_phone_commit:
                // Exactly six characters are required. Any other length only shows a toast and
                // sends nothing.
                if(unbind_phone_code.getText().length()!= 6){
                    Toast.makeText(this,"验证码长度有误",Toast.LENGTH_SHORT).show();
                }else{
                    checkSMS("1008",phone,unbind_phone_code.getText().toString());
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs each time the screen comes back to the front and pairs with the onCountStop
        // call in onStop.
        counter.startCounterWithTimeLeft();
    }

    @Override
    protected void onStop() {
        super.onStop();
        counter.onCountStop(this.getClass().getName());
    }

    private void sendSMS(String businessType,String mobilNumber){
        new SMSApi().sendSMS(this, businessType, mobilNumber, new CallBack<BaseBean>(this) {
            @Override
            public void onNetError() {
                super.onNetError();
                Toast.makeText(UnbindPhoneActivity.this,"验证码获取失败，请重试...",Toast.LENGTH_LONG).show();
            }
            @Override
            public void onResultError(BaseBean b) {
                super.onResultError(b);
                Toast.makeText(UnbindPhoneActivity.this,b.getDes(),Toast.LENGTH_LONG).show();
            }
            @Override
            public void onResultOk(BaseBean b) {
                super.onResultOk(b);
            }
        });
    }

    private void checkSMS(String businessType,String mobilNumber,String randomCode){
        new SMSApi().checkSMS(this, businessType, mobilNumber, randomCode, new CallBack<BaseBean>(this) {
            @Override
            public void onNetError() {
                super.onNetError();
                Toast.makeText(UnbindPhoneActivity.this,"验证码验证失败，请重试...",Toast.LENGTH_LONG).show();
            }
            @Override
            public void onResultError(BaseBean b) {
                super.onResultError(b);
                Toast.makeText(UnbindPhoneActivity.this,b.getDes(),Toast.LENGTH_LONG).show();
            }
            @Override
            public void onResultOk(BaseBean b) {
                super.onResultOk(b);
                // The unbind request is made only after the server accepts the code. Network or
                // result errors stop at a toast.
                AccountUnbind();
            }
        });
    }

    TextViewCounter.CounterListener listener = new TextViewCounter.CounterListener() {
        @Override
        public void onStart() {

        }

        @Override
        public void onCount(long millisUntilFinished) {
            // Integer division drops the fraction, so 45300 ms left shows "45s". The tag is set to
            // "0" on every tick.
            unbind_phone_getCode.setText(String.valueOf(millisUntilFinished/1000)+"s");
            unbind_phone_getCode.setTag("0");
        }

        @Override
        public void onFinish() {
            unbind_phone_getCode.setText("获取验证码");
            unbind_phone_getCode.setTag("1");
        }
    };

    /**
     * 解除绑定
     */
    private void AccountUnbind(){
        // Sends the bound phone, a 0 flag and the current user's id. Constants.userMode must
        // already be set when this runs.
        new UserApi().userUnbind(this,phone,0,Constants.userMode.getId(), new AppCallBack<LoginBean>(this,true) {
            @Override
            public void onNull() {
                super.onNull();
            }

            @Override
            public void onResultError(LoginBean loginBean) {
                super.onResultError(loginBean);
                Toast.makeText(UnbindPhoneActivity.this,loginBean.getDes(),Toast.LENGTH_LONG).show();
            }

            @Override
            public void onNetError() {
                super.onNetError();
            }

            @Override
            public void onResultOk(LoginBean loginBean) {
                super.onResultOk(loginBean);
                Toast.makeText(UnbindPhoneActivity.this,"解除绑定成功",Toast.LENGTH_LONG).show();
                // Both saved login values are overwritten with empty strings.
                SharePreferenceDataUtil.setSharedStringData(UnbindPhoneActivity.this, "loginphone", "");
                SharePreferenceDataUtil.setSharedStringData(UnbindPhoneActivity.this, "loginpassword", "");
                List<UserMode> userModes = loginBean.getCon();
                // If the response carries no users, the globals are left as they were, but the
                // screen still finishes.
                if (userModes != null && userModes.size() > 0) {
                    Constants.userMode = userModes.get(0);
                    Constants.isLogin = true;

                }
                finish();
            }
        });
    }
}
