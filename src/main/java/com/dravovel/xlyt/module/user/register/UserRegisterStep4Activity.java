/*
 * Collects a nickname, password, sex and optional contact for the phone number verified on the
 * previous screen, registers the account, then logs in automatically. The calls run as a chain
 * (register, login, user info, IM login), each started from the previous call's success callback.
 * Login stores tokens and user data in the static Constants fields and the shared request header
 * before opening MainActivitys. Phone, SMS code and invite code arrive as intent extras from
 * UserRegisterStep2Activity, and both the back key and the header back image return to a new
 * instance of that screen.
 */
package com.dravovel.xlyt.module.user.register;

import android.content.Intent;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.hzlh.sdk.constant.YConfig;
import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.util.StringUtils;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.User.UserApi;
import com.dravovel.xlyt.Api.User.UserMode;
import com.dravovel.xlyt.Api.User.account.UserBean;
import com.dravovel.xlyt.Api.User.bean.LoginBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.components.service.RefreshTokenService;
import com.dravovel.xlyt.components.useraction.UploadUserAction;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.events.PensonInfoEvent;
import com.dravovel.xlyt.model.AppCallBack;
import com.dravovel.xlyt.module.homepage.MainActivitys;
import com.dravovel.xlyt.module.nim.helper.IMHelper;
import com.dravovel.xlyt.util.InputMethodUtils;
import com.dravovel.xlyt.util.SharePreferenceDataUtil;
import com.dravovel.xlyt.util.ViewUtil;
import com.netease.nimlib.sdk.auth.LoginInfo;

import org.greenrobot.eventbus.EventBus;

/**
 * 注册第四步
 */
public class UserRegisterStep4Activity extends AppActivity implements View.OnClickListener {
    private ImageView man;
    private ImageView woman;
    private ImageView pass_see;
    private EditText nickName;
    private EditText passWord;
    private EditText reg4_contact;
    private TextView tvRegister;

    /**
     * 1女  0男
     */
    private String sex = "-1";
    /**
     * True shows the password as plain text; it starts false, so LoadFram masks the field.
     */
    private boolean is_pass_see = false;
    /**
     * Read once from the extras in LoadFram and sent unchanged to register; phone is reused for
     * the automatic login.
     */
    private String phone;
    private String verificationCode;

    @Override
    protected void InitView() {

    }

    @Override
    protected void LoadFram() {

        setContentView(R.layout.register_layout4);
        phone = getIntent().getStringExtra("phone");
        verificationCode = getIntent().getStringExtra("verificationCode");
        nickName = (EditText) findViewById(R.id.reg4_name);
        passWord = (EditText) findViewById(R.id.reg4_password);
        tvRegister = (TextView) findViewById(R.id.reg_step4_but);
        tvRegister.setOnClickListener(this);
        man = (ImageView) findViewById(R.id.man);
        man.setOnClickListener(this);
        woman = (ImageView) findViewById(R.id.woman);
        woman.setOnClickListener(this);
        pass_see = (ImageView) findViewById(R.id.pass_see);
        pass_see.setOnClickListener(this);
        reg4_contact = (EditText) findViewById(R.id.reg4_contact);
        initHeader("填写资料");
        // Routes the header back image through the back_img case in onClick.
        backImg.setOnClickListener(this);

        // Applies the initial masked state and the gray-tinted icon, since is_pass_see starts
        // false.
        setPassOpen();

        StringUtils.limitEditLength(this, nickName, 32, getString(R.string.name_length_out_of_range));
    }

    /**
     * 设置用户性别
     */
    private void setSex() {
        // Any value other than "0" or "1", including the initial "-1", leaves both images as the
        // layout set them; goToRegister sends sex as it stands, so "-1" is sent when no choice was
        // made.
        if ("0".equals(sex)) {
            man.setImageResource(R.drawable.man_yes);
            woman.setImageResource(R.drawable.woman_no);
        } else if ("1".equals(sex)) {
            man.setImageResource(R.drawable.man_no);
            woman.setImageResource(R.drawable.woman_yes);
        }
    }

    /**
     * 设置密码开关状态
     */
    private void setPassOpen() {
        // HideReturnsTransformationMethod shows the characters, while PasswordTransformationMethod
        // masks them.
        if (is_pass_see) {
            passWord.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            pass_see.setImageResource(R.drawable.bind_mingwen);
        } else {
            passWord.setTransformationMethod(PasswordTransformationMethod.getInstance());
            pass_see.setImageDrawable(ViewUtil.tintGray(getResources().getDrawable(R.drawable.bind_miwen)));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reg_step4_but:
                // Validation stops at the first failure, in this order: empty trimmed nickname,
                // then trimmed password length, then contact length.
                if (TextUtils.isEmpty(nickName.getText().toString().trim())) {
                    YToast.shortToast(UserRegisterStep4Activity.this, "昵称不能为空");
                    return;
                }
                int pwdLength = passWord.getText().toString().trim().length();
                // Bounds are inclusive: a 5-character password is refused, 6 through 20 pass, and
                // 21 is refused; leading and trailing spaces are not counted because of trim.
                if (pwdLength < 6 || pwdLength > 20) {
                    YToast.shortToast(UserRegisterStep4Activity.this, "密码长度为6-20位字母、数字和符号");
                } else {
                   // The contact is measured with StringUtils.getCharCount without trimming, and a
                   // count above 32 blocks registration.
                   if (StringUtils.getCharCount(reg4_contact.getText().toString()) > 32){
                       YToast.shortToast(UserRegisterStep4Activity.this, "联系方式最多32个字符");
                       return;
                   }
                   goToRegister();
                }
                break;
            case R.id.man:
                sex = "0";
                setSex();
                break;
            case R.id.woman:
                sex = "1";
                setSex();
                break;

            case R.id.pass_see:
                is_pass_see = !is_pass_see;
                setPassOpen();
                break;

            case R.id.back_img:
                // Step 2 finished itself when it opened this screen, so going back starts a fresh
                // instance of it and finishes this one.
                Intent intentRegist = new Intent(UserRegisterStep4Activity.this, UserRegisterStep2Activity.class);
                startActivity(intentRegist);
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag;
        // Only the first back key event is handled here; repeats from a held key and all other
        // keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            Intent intentRegister = new Intent(UserRegisterStep4Activity.this, UserRegisterStep2Activity.class);
            startActivity(intentRegister);
            finish();
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    /**
     * 注册
     */
    public void goToRegister() {
        // Disabled while the request is in flight so repeated taps do not submit twice; each of
        // the three callbacks below re-enables it.
        tvRegister.setClickable(false);
        // Password and nickname are trimmed as in validation, the contact is sent untrimmed, and
        // the invite code comes from the "code" extra.
        new UserApi().register(this, verificationCode, phone, passWord.getText().toString().trim(),
                nickName.getText().toString().trim(), sex, reg4_contact.getText().toString(), getIntent().getStringExtra("code"),
                new AppCallBack<LoginBean>(this) {

                    @Override
                    public void onResultOk(LoginBean result) {
                        super.onResultOk(result);
                        tvRegister.setClickable(true);
                        // On success, the same phone and trimmed password are used to log in.
                        login();
                    }

                    @Override
                    public void onResultError(LoginBean result) {
                        super.onResultError(result);
                        tvRegister.setClickable(true);
                        YToast.shortToast(UserRegisterStep4Activity.this, result.getDes());
                    }

                    @Override
                    public void onNetError() {
                        super.onNetError();
                        tvRegister.setClickable(true);
                        YToast.shortToast(UserRegisterStep4Activity.this, "注册失败，请重试!");
                    }
                });

    }

    /**
     * 自动登陆操作
     */
    private void login() {
        // Uses the trimmed password so it matches what register sent.
        new UserApi().login(this, phone, passWord.getText().toString().trim(), new CallBack<LoginBean>(this, true) {

            @Override
            public void onResultOk(LoginBean result) {
                super.onResultOk(result);
                // Only the first entry of con is taken as the logged-in user and supplies the
                // tokens.
                if (result.getCon() != null) {
                    Constants.userMode = result.getCon().get(0);
                    Constants.isLogin = true;
                    Constants.refreshToken = result.getCon().get(0).getRefreshToken();
                    Constants.accessToken = result.getCon().get(0).getAccessToken();
                    // Besides the static Constants fields, the access token goes into the shared
                    // YConfig.headerMap under "accessToken".
                    YConfig.headerMap.put("accessToken", Constants.accessToken);
                    // Starts the token refresh countdown from the user's expires value.
                    RefreshTokenService.getInstence().setCountDownTimer(((UserMode) result.getCon().get(0)).getExpires());
                    // The phone and the trimmed password are saved under "loginphone" and
                    // "loginpassword" in shared preferences.
                    SharePreferenceDataUtil.setSharedStringData(UserRegisterStep4Activity.this, "loginphone", Constants.userMode.getPhone());
                    SharePreferenceDataUtil.setSharedStringData(UserRegisterStep4Activity.this, "loginpassword", passWord.getText().toString().trim());
                    Intent intent = new Intent(UserRegisterStep4Activity.this, MainActivitys.class);
                    intent.putExtra("TAG", "0");
                    startActivity(intent);
                    // This activity is not finished here; it closes from the IM login callbacks
                    // once user info has arrived.
                    getUserInfo(UserInfo.getUser().getId());
                    UploadUserAction.appTracker(UserRegisterStep4Activity.this, "注册", "我的", "-", "-", "-", "注册成功");
                }
            }

            @Override
            public void onNetError() {
                super.onNetError();
            }

            @Override
            public void onResultError(LoginBean result) {
                super.onResultError(result);
                YToast.shortToast(UserRegisterStep4Activity.this, "自动登录失败，请重试!");
            }
        });
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo(String userId) {
        new UserApi().getUserInfo(this, userId, new CallBack<UserBean>(UserRegisterStep4Activity.this, true) {

            @Override
            public void onResultOk(UserBean result) {
                super.onResultOk(result);

                if (result != null) {
                    // Stores the user globally and posts PensonInfoEvent for EventBus subscribers;
                    // IM login starts only when NIM account data is present.
                    Constants.userBean = result;
                    PensonInfoEvent event = new PensonInfoEvent();
                    EventBus.getDefault().post(event);
                    if (result.getCon() != null && result.getCon().getNimInfo() != null) {
                        imLogin(result.getCon().getNimInfo().getAccid(), result.getCon().getNimInfo().getToken());
                    }
                }
            }
        });
    }

    private void imLogin(String account, String token) {
        // All three outcomes call finish, so the screen closes whether IM login succeeds, fails or
        // throws.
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

    @Override
    public void finish() {
        // Hides the soft keyboard after finishing, on every exit path, including those from
        // onClick, onKeyDown and imLogin.
        super.finish();
        InputMethodUtils.hide(this);
    }
}
