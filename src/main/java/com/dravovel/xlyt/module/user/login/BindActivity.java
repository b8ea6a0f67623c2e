/*
 * Binds a phone number, with a password and an optional invite code, to the currently logged-in
 * user. The "get code" button first checks the number's register status and sends an SMS code only
 * when the status check allows it. Each send starts a 60-second TextViewCounter, which keeps the
 * button disabled through its "0"/"1" tag. Submitting validates the phone, password and code
 * locally and then runs a chain of requests: SMS code check, then invite-code check if one was
 * entered, then the bind call. A successful bind stores the returned user in Constants and closes
 * the screen. The "skip" header button is shown and wired only when the caller passes "showskip".
 */
package com.dravovel.xlyt.module.user.login;

import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.hzlh.sdk.net.BaseBean;
import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.util.StringUtils;
import com.hzlh.sdk.util.TextViewCounter;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.User.UserApi;
import com.dravovel.xlyt.Api.User.UserMode;
import com.dravovel.xlyt.Api.User.bean.LoginBean;
import com.dravovel.xlyt.Api.User.bean.RegisterStatusBean;
import com.dravovel.xlyt.Api.sms.SMSApi;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.model.AppCallBack;
import com.dravovel.xlyt.util.InputMethodUtils;
import com.dravovel.xlyt.util.ViewUtil;

import java.util.List;

public class BindActivity extends AppActivity implements View.OnClickListener {

    EditText bind_num_edit;
    EditText bind_code_edit;
    EditText bind_password_edit;
    EditText inviteCodeEdt;
    TextView bind_getCode;
    ImageView bind_miwen;
    /**
     * Counter keyed by this class's name both here and in onStop, so the same countdown is
     * addressed across pause and resume.
     */
    TextViewCounter counter;

    @Override
    protected void LoadFram() {
        setContentView(R.layout.bind_activity);
        boolean showskip = getIntent().getBooleanExtra("showskip",false);
        initHeader("绑定手机");
        rightTxt.setText("跳过");
        if (showskip) {
            rightTxt.setOnClickListener(this);
            rightTxt.setVisibility(View.VISIBLE);
        } else {
            rightTxt.setVisibility(View.GONE);
        }
        bind_num_edit = (EditText) findViewById(R.id.bind_num_edit);
        bind_code_edit = (EditText) findViewById(R.id.bind_code_edit);
        bind_password_edit = (EditText) findViewById(R.id.bind_password_edit);
        inviteCodeEdt = (EditText)findViewById(R.id.code_edt);
        bind_getCode = (TextView) findViewById(R.id.bind_getCode);
        // Tag "1" means a code may be requested; the counter listener sets it to "0" while
        // counting and back to "1" when done.
        bind_getCode.setTag("1");
        bind_getCode.setOnClickListener(this);
        bind_miwen = (ImageView) findViewById(R.id.bind_miwen);
        // Tag "0" means the password is masked and "1" means it is shown as plain text.
        bind_miwen.setTag("0");
        bind_miwen.setOnClickListener(this);
        findViewById(R.id.bind_commit).setOnClickListener(this);
        counter = new TextViewCounter(this,getClass().getName(),60*1000L,listener);
    }

    @Override
    protected void InitView() {

    }

    @Override
    public void onClick(View v) {
        String num = null;
        String password = null;
        switch (v.getId()) {
            case R.id.bind_commit:
                num = bind_num_edit.getText().toString();
                password = bind_password_edit.getText().toString();
                // Only the length is checked: the number must be exactly 11 characters, with no
                // digit check here.
                if (StringUtils.isEmpty(num) || num.length() != 11) {
                    Toast.makeText(this,"手机号码长度有误",Toast.LENGTH_LONG).show();
                    return;
                }
                if (!StringUtils.bPassword(password)) {
                    Toast.makeText(this,"密码为6-20位字母，数字或字符",Toast.LENGTH_SHORT).show();
                    return ;
                }
                // The SMS code must be exactly 6 characters before any network call is made.
                if (bind_code_edit.getText().length() != 6) {
                    Toast.makeText(this,"验证码长度有误",Toast.LENGTH_SHORT).show();
                    return ;
                }
                // The same business type string is used for sending and checking the code, so both
                // requests refer to the same SMS flow.
                checkSMS("1006",num,bind_code_edit.getText().toString());
                break;
            case R.id.bind_getCode:
                // While a countdown runs the tag is "0", so taps on the button are ignored until
                // onFinish resets it.
                if (bind_getCode.getTag().equals("1")) {
                    num = bind_num_edit.getText().toString();
                    if (StringUtils.isEmpty(num) || num.length() != 11) {
                        Toast.makeText(this,"手机号码长度有误",Toast.LENGTH_LONG).show();
                        return;
                    }
                    checkRegisterStatus("1006",num);
                }
                break;
            case R.id.bind_miwen:
                if (bind_miwen.getTag().equals("0")) {
                    bind_password_edit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    bind_miwen.setImageResource(R.drawable.bind_mingwen);
                    bind_miwen.setTag("1");
                } else {
                    bind_password_edit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    bind_miwen.setImageDrawable(ViewUtil.tintGray(getResources().getDrawable(R.drawable.bind_miwen)));
                    bind_miwen.setTag("0");
                }
                // Moves the cursor to the end of the text after the mask/unmask switch, so further
                // typing continues after the existing characters.
                bind_password_edit.setSelection(bind_password_edit.getText().length());
                break;
            // Reached only when showskip enabled the listener; skipping simply closes the screen
            // without binding.
            case R.id.right_txt:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the counter with the time it reports as left, so a countdown begun before the
        // screen stopped keeps the button locked when the user returns.
        counter.startCounterWithTimeLeft();
    }

    @Override
    protected void onStop() {
        super.onStop();
        counter.onCountStop(getClass().getName());
    }

    TextViewCounter.CounterListener listener = new TextViewCounter.CounterListener() {
        @Override
        public void onStart() {

        }

        @Override
        public void onCount(long unfinishedMillis) {
            // Shows whole seconds left, for example 42500 ms displays "42s", and keeps the button
            // locked on each tick.
            bind_getCode.setText(String.valueOf(unfinishedMillis / 1000)+"s");
            bind_getCode.setTag("0");
        }

        @Override
        public void onFinish() {
            bind_getCode.setText("获取验证码");
            bind_getCode.setTag("1");
        }
    };

    private void checkInviteCode(){
        // Runs only when an invite code was entered and the SMS check passed; the bind proceeds
        // only if the server accepts the code, otherwise its description is shown.
        new UserApi().checkInviteCode(this, inviteCodeEdt.getText().toString(), new CallBack<BaseBean>(this) {

            @Override
            public void onResultOk(BaseBean result) {
                super.onResultOk(result);
                AccountBind(bind_code_edit.getText().toString(),bind_num_edit.getText().toString(),bind_password_edit.getText().toString());
            }

            @Override
            public void onResultError(BaseBean result) {
                super.onResultError(result);
                YToast.shortToast(BindActivity.this, result.getDes());
            }
        });
    }

    private void checkRegisterStatus(final String businessType,final String phone) {
        new UserApi().getRegisterStatus(this, phone, new CallBack<RegisterStatusBean>(this) {

            // An empty status response is treated like a permitted status and sends the code.
            @Override
            public void onNull() {
                super.onNull();
                sendSMS(businessType,phone);
            }

            @Override
            public void onResultOk(RegisterStatusBean result) {
                super.onResultOk(result);
                // Only an object value of 1 allows sending; any other value shows the server's
                // description and starts no countdown.
                if (1 == result.getObject()) {
                    sendSMS(businessType,phone);
                }else{
                    YToast.shortToast(BindActivity.this,result.getDes());
                }
            }
        });
    }

    private void sendSMS(String businessType,String mobilNumber){
        new SMSApi().sendSMS(this, businessType, mobilNumber, new CallBack<BaseBean>(this) {

            @Override
            public void onNetError() {
                super.onNetError();
                Toast.makeText(BindActivity.this,"验证码获取失败，请重试...",Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResultError(BaseBean result) {
                super.onResultError(result);
                Toast.makeText(BindActivity.this,"验证码获取失败，请重试...",Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResultOk(BaseBean result) {
                super.onResultOk(result);
            }
        });
        // The countdown starts right after the request is issued, without waiting for its result,
        // so a failed send still locks the button for 60 seconds.
        counter.startNewCounter();
    }

    private void checkSMS(String businessType,String mobilNumber,String randomCode){
        new SMSApi().checkSMS(this, businessType, mobilNumber, randomCode, new CallBack<BaseBean>(this) {

            @Override
            public void onNetError() {
                super.onNetError();
                Toast.makeText(BindActivity.this,"验证码验证失败，请重试...",Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResultError(BaseBean result) {
                super.onResultError(result);
                // Only result codes 0 (wrong code) and 2 (expired code) produce a message; other
                // error codes show nothing beyond the base callback.
                if (result.getRt() == 0) {
                    Toast.makeText(BindActivity.this,"验证码错误，请重试...",Toast.LENGTH_LONG).show();
                } else if (result.getRt() == 2) {
                    Toast.makeText(BindActivity.this,"验证码失效，请重试...",Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onResultOk(BaseBean result) {
                super.onResultOk(result);
                // With no invite code the bind runs directly; otherwise checkInviteCode must
                // succeed first and then performs the same bind itself.
                if(TextUtils.isEmpty(inviteCodeEdt.getText().toString())){
                    AccountBind(bind_code_edit.getText().toString(),bind_num_edit.getText().toString(),bind_password_edit.getText().toString());
                }else{
                    checkInviteCode();
                }
            }
        });
    }

    private void AccountBind(String verificationCode,String phone,String password) {
        // Binds against the id of the user returned by UserInfo.getUser(), reading the code, phone
        // and password from the fields again at callback time.
        new UserApi().userBind(this,verificationCode,phone,"","",password,0, UserInfo.getUser().getId(),
                inviteCodeEdt.getText().toString(), new AppCallBack<LoginBean>(this, true) {
                    @Override
                    public void onNull() {
                        super.onNull();
                    }

                    @Override
                    public void onResultError(LoginBean result) {
                        super.onResultError(result);
                        Toast.makeText(BindActivity.this,result.getDes(),Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onNetError() {
                        super.onNetError();
                    }

                    @Override
                    public void onResultOk(LoginBean result) {
                        super.onResultOk(result);
                        Toast.makeText(BindActivity.this,"绑定手机号成功",Toast.LENGTH_LONG).show();
                        List<UserMode> list = result.getCon();
                        // Global login state is updated only when the response carries at least
                        // one user, and only the first is kept; the screen closes after any
                        // successful result.
                        if(list != null && list.size() > 0){
                            Constants.userMode = list.get(0);
                            Constants.isLogin=true;
                        }
                        finish();
                    }
                }
        );
    }

    @Override
    public void finish() {
        super.finish();
        // Hides the soft keyboard on every exit path, including skip and a successful bind.
        InputMethodUtils.hide(this);
    }
}
