/*
 * Step 1 of resetting a password: the "PwdType" extra picks the header and the SMS type code, and
 * for payment passwords the logged-in user's phone is filled in. On a valid entry sendSMS asks
 * SMSApi for a code, and on success step 2 opens with the phone and any PwdType, then this screen
 * closes. The button is turned off while a request runs, and each callback that dismisses the wait
 * dialog turns it back on.
 */
package com.dravovel.xlyt.module.user.findpassword;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.hzlh.sdk.net.BaseBean;
import com.hzlh.sdk.net.CallBack;
import com.dravovel.xlyt.Api.sms.SMSApi;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.util.DialogUtils;
import com.dravovel.xlyt.view.DialogShow;

/**
 * 忘记密码第1步：输入手机号，发送验证码，进入第2步。
 * "PwdType" 为 TYPE_NEW_PWD（设置支付密码）或 TYPE_FORGET_RESET（忘记支付密码）时用于支付密码，
 * 否则找回登录密码。
 */
public class FindPasswordStep1Activity extends AppActivity implements View.OnClickListener {

    private EditText fp1_phone;
    private TextView fp1_step1_but;
    /**
     * "1002" stays for the login-password flow; LoadFram swaps in "1009" or "1010" for the two
     * payment-password types.
     */
    private String smsType = "1002";
    /**
     * Null when the intent has no "PwdType", which means the login-password flow; it is then not
     * passed on to step 2.
     */
    private String type;

    @Override
    protected void LoadFram() {
        setContentView(R.layout.findpassword_layout1);
        fp1_phone = (EditText) findViewById(R.id.fp1_phone);
        fp1_step1_but = (TextView) findViewById(R.id.fp1_step1_but);
        fp1_step1_but.setOnClickListener(this);

        type = getIntent().getStringExtra("PwdType");
        if ("TYPE_NEW_PWD".equals(type)) {// 设置支付密码
            initHeader("新增密码");
            smsType = "1009";
        } else if ("TYPE_FORGET_RESET".equals(type)) {// 忘记支付密码
            initHeader("忘记密码");
            smsType = "1010";
        } else {// 忘记账户登陆密码
            initHeader("忘记密码1/3");
        }
        // 支付密码发送到当前用户的手机号
        if (type != null && UserInfo.isLogin() && !TextUtils.isEmpty(UserInfo.getUser().getPhone())) {
            fp1_phone.setText(UserInfo.getUser().getPhone());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fp1_step1_but:
                String phone = fp1_phone.getText().toString().trim();
                // The input is trimmed first; only its length is checked, so e.g. a 10-character
                // entry stops here with a toast.
                if (TextUtils.isEmpty(phone)) {
                    DialogShow.showMessage(this, "请输入手机号！");
                } else if (phone.length() != 11) {
                    Toast.makeText(this, "手机号码必须为11位数字", Toast.LENGTH_LONG).show();
                } else {
                    sendSMS(phone);
                }
                break;
        }
    }

    /**
     * 发送验证码，成功后进入第2步
     */
    private void sendSMS(final String phone) {
        // Blocks a second tap from sending another code until one of the callbacks re-enables it.
        fp1_step1_but.setClickable(false);
        DialogUtils.showWaitDialog(this, "发送中");
        // The server call carries the smsType chosen in LoadFram, so the code sent matches the
        // flow.
        new SMSApi().sendSMS(this, smsType, phone, new CallBack<BaseBean>(this) {
            @Override
            public void onResultOk(BaseBean result) {
                super.onResultOk(result);
                DialogUtils.dismissDialog();
                fp1_step1_but.setClickable(true);
                Intent intent = new Intent(FindPasswordStep1Activity.this, FindPasswordStep2Activity.class);
                intent.putExtra("phone", phone);
                if (type != null) {
                    intent.putExtra("PwdType", type);
                }
                startActivity(intent);
                // Closing step 1 means going back from step 2 does not return here.
                finish();
            }

            @Override
            public void onResultError(BaseBean result) {
                super.onResultError(result);
                DialogUtils.dismissDialog();
                fp1_step1_but.setClickable(true);
                Toast.makeText(FindPasswordStep1Activity.this, result.getDes(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onNetError() {
                super.onNetError();
                DialogUtils.dismissDialog();
                fp1_step1_but.setClickable(true);
                Toast.makeText(FindPasswordStep1Activity.this, "验证码获取失败，请重试...", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onNull() {
                // No message is shown for an empty answer; the dialog and button are just reset.
                super.onNull();
                DialogUtils.dismissDialog();
                fp1_step1_but.setClickable(true);
            }
        });
    }
}
