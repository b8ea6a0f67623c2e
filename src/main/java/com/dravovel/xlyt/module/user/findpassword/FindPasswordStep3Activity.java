/*
 * Last screen of login-password recovery: it takes a new password, checks its length, and sends it
 * with the phone and verified code received from the previous step to the reset call. On success
 * it stores the password locally and starts an automatic login. It then opens MainActivitys,
 * finishes itself and asks the activity stack manager to pop the other activities. On a server or
 * network failure it shows a toast and stays open so the user can retry. The header back image
 * hides the keyboard and finishes without a confirm dialog.
 */
package com.dravovel.xlyt.module.user.findpassword;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.util.ActivityStackManager;
import com.dravovel.xlyt.Api.User.UserApi;
import com.dravovel.xlyt.Api.User.account.UserBean;
import com.dravovel.xlyt.Api.User.bean.LoginBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.components.service.RefreshTokenService;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.events.PensonInfoEvent;
import com.dravovel.xlyt.module.homepage.MainActivitys;
import com.dravovel.xlyt.module.nim.helper.IMHelper;
import com.dravovel.xlyt.util.DialogUtils;
import com.dravovel.xlyt.util.SharePreferenceDataUtil;
import com.dravovel.xlyt.view.DialogShow;
import com.netease.nimlib.sdk.auth.LoginInfo;

import org.greenrobot.eventbus.EventBus;

public class FindPasswordStep3Activity extends AppActivity implements
        View.OnClickListener {

    private EditText fp3_password;
    private TextView fp3_step3_but;
    /**
     * Both come from FindPasswordStep2Activity's intent extras and are passed unchanged to
     * resetPassword.
     */
    private String phone, randomCode;

    /**
     * Left empty; all view setup happens in LoadFram.
     */
    @Override
    protected void InitView() {

    }

    @Override
    protected void LoadFram() {
        setContentView(R.layout.findpassword_layout3);

        phone = getIntent().getStringExtra("phone");
        randomCode = getIntent().getStringExtra("randomCode");
        fp3_password = findViewById(R.id.fp3_password);

        fp3_step3_but = findViewById(R.id.fp3_step3_but);
        fp3_step3_but.setOnClickListener(this);
        initHeader("忘记密码3/3");
        backImg.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                hintKbTwo();
                FindPasswordStep3Activity.this.finish();

                break;
            case R.id.fp3_step3_but:
                // Only code 0 sends the password; codes 1 to 3 each show a dialog and keep the
                // user on this screen.
                switch (checkInput()) {
                    case 0:
                        savePassword(fp3_password.getText().toString());

                        break;
                    case 1:
                        DialogShow.showMessage(FindPasswordStep3Activity.this,
                                "密码长度不够");
                        break;
                    case 2:
                        DialogShow.showMessage(FindPasswordStep3Activity.this,
                                "密码长度太长");
                        break;
                    case 3:
                        DialogShow.showMessage(FindPasswordStep3Activity.this,
                                "请输入密码");
                        break;
                    default:
                        break;
                }
                break;
        }
    }

    /**
     * 检测密码
     */
    public int checkInput() {
        // Result codes: 0 when the length is 6 to 20, 1 when shorter, 2 when longer, 3 when the
        // text is null or empty. For example "abc" gives 1, "abcdef" gives 0, and a 21-character
        // entry gives 2. The two length checks are separate ifs, but a length cannot meet both.
        int b = 0;
        if (fp3_password.getText() != null && fp3_password.getText().length() > 0) {
            if (fp3_password.getText().toString().length() < 6) {
                b = 1;
            }
            if (fp3_password.getText().toString().length() > 20) {
                b = 2;
            }
        } else {
            b = 3;
        }

        return b;
    }

    /**
     * Calls resetPassword behind a wait dialog with the phone, the new password and the verified
     * randomCode. Each outcome shown here closes the dialog.
     */
    public void savePassword(String password) {
        DialogUtils.showWaitDialog(this, "加载中...");
        final UserApi api = new UserApi();
        api.resetPassword(this, phone, password, "", randomCode, new CallBack<LoginBean>(FindPasswordStep3Activity.this) {

            @Override
            public void onResultError(LoginBean result) {
                super.onResultError(result);
                Toast.makeText(FindPasswordStep3Activity.this,
                        result.getDes(), Toast.LENGTH_LONG).show();
                DialogUtils.dismissDialog();
            }

            @Override
            public void onNetError() {
                super.onNetError();
                Toast.makeText(FindPasswordStep3Activity.this,
                        "设置密码失败", Toast.LENGTH_LONG).show();
                DialogUtils.dismissDialog();
            }

            @Override
            public void onResultOk(LoginBean t) {
                super.onResultOk(t);

                // The plain password entered on this screen is stored under the loginpassword key
                // before the automatic login is triggered.
                SharePreferenceDataUtil.setSharedStringData(FindPasswordStep3Activity.this, "loginpassword", password);
                Toast.makeText(FindPasswordStep3Activity.this, "设置密码成功.",
                        Toast.LENGTH_LONG).show();
                RefreshTokenService.getInstence().autoLogin();
                hintKbTwo();

                Intent loginact = new Intent(FindPasswordStep3Activity.this,MainActivitys.class);
                // CLEAR_TOP brings an existing MainActivitys in this task to the front and removes
                // the activities above it. The popOtherActivity call then asks the stack manager
                // to drop any others it tracks.
                loginact.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(loginact);
                finish();
                DialogUtils.dismissDialog();
                ActivityStackManager.getInstance().popOtherActivity(MainActivitys.class);
            }
        });
    }

    /**
     * 点击其他地方收回键盘
     */
    private void hintKbTwo() {
        // Same keyboard-hiding guard as the previous step; it is called before leaving the screen
        // by the back image or after a successful reset.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // 得到InputMethodManager的实例
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    private void getUserInfo(String userId) {
        UserApi api = new UserApi();
        api.getUserInfo(this, userId, new CallBack<UserBean>(FindPasswordStep3Activity.this, true) {
            @Override
            public void onResultOk(UserBean t) {
                super.onResultOk(t);
                if (t != null) {
                    Constants.userBean = t;
                    PensonInfoEvent event = new PensonInfoEvent();
                    EventBus.getDefault().post(event);
                    if (t.getCon() != null && t.getCon().getNimInfo() != null) {
                        imLogin(t.getCon().getNimInfo().getAccid(), t.getCon().getNimInfo().getToken());
                    }
                }
            }
        });
    }

    private void imLogin(String account, String token) {
        IMHelper.imLogin(account, token, new IMHelper.LoginCallBack() {
            @Override
            public void onSuccess(LoginInfo param) {
                finish();
            }

            @Override
            public void onFailed(int code) {
                finish();
            }

            @Override
            public void onException(Throwable exception) {
                finish();
            }
        });
    }

}
