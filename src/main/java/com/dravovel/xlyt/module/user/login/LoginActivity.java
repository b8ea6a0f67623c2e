/*
 * Runs the sign-in screen, with phone-and-password sign-in and third-party sign-in that end in the
 * same success path. LoadFram builds the form and registers a ShareUtil result listener that hands
 * a successful third-party authorization to otherLogin, while onClick checks the typed input and
 * calls login. On success either callback stores the first returned UserMode in the static
 * Constants fields, puts the access token into the shared request headers and starts the token
 * countdown. It then calls postEvent, setLabel and getUserInfo to load badge counts, tags, the
 * profile and IM credentials, binds the push alias, and finishes the activity. View tags "0" and
 * "1" hold the state of the password-visibility and auto-login toggles.
 */
package com.dravovel.xlyt.module.user.login;

import android.content.Intent;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hzlh.sdk.constant.YConfig;
import com.hzlh.sdk.net.BaseBean;
import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.util.StringUtils;
import com.hzlh.sdk.util.YLog;
import com.hzlh.sdk.util.YToast;
import com.igexin.sdk.PushManager;
import com.dravovel.xlyt.Api.User.UserApi;
import com.dravovel.xlyt.Api.User.UserMode;
import com.dravovel.xlyt.Api.User.account.UserBean;
import com.dravovel.xlyt.Api.User.activity.MyActivityApi;
import com.dravovel.xlyt.Api.User.activity.MyActivityListBean;
import com.dravovel.xlyt.Api.User.bean.LoginBean;
import com.dravovel.xlyt.Api.User.message.MyMessageApi;
import com.dravovel.xlyt.Api.User.message.NewMsgBean;
import com.dravovel.xlyt.Api.subscribe.SubAlbumBean;
import com.dravovel.xlyt.Api.subscribe.SubscribeApi;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.components.service.PushIntentService;
import com.dravovel.xlyt.components.service.PushService;
import com.dravovel.xlyt.components.service.RefreshTokenService;
import com.dravovel.xlyt.components.useraction.UploadUserAction;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.events.PensonInfoEvent;
import com.dravovel.xlyt.model.AppCallBack;
import com.dravovel.xlyt.module.mine.RedPointEvent;
import com.dravovel.xlyt.module.nim.helper.IMHelper;
import com.dravovel.xlyt.module.user.findpassword.FindPasswordStep1Activity;
import com.dravovel.xlyt.module.user.register.UserRegisterStep2Activity;
import com.dravovel.xlyt.util.DialogUtils;
import com.dravovel.xlyt.util.InputMethodUtils;
import com.dravovel.xlyt.util.SharePreferenceDataUtil;
import com.dravovel.xlyt.util.ShareUtil;
import com.dravovel.xlyt.util.ViewUtil;
import com.dravovel.xlyt.view.DialogShow;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import skin.support.content.res.SkinCompatResources;

/**
 * All clickable views on this screen, including the header's right text, route through onClick,
 * which dispatches by view id.
 */
public class LoginActivity extends AppActivity implements View.OnClickListener {
    private EditText userTxt, passwordTxt;
    private Button loginBtn;
    private TextView forgetTxt;
    private ImageView imgClear;
    private ImageView pass_see;
    private String userNameStr, passwordStr;
    private LinearLayout otherWayLl;
    private ImageView sinaLoginIv;
    private ImageView qqLoginIv;
    private ImageView wxLoginIv;
    /**
     * Cleared once the logout notice dialog has been shown in onResume, so coming back to this
     * screen does not show it again. The banned-account toast does not clear it and repeats on
     * every resume.
     */
    private boolean isShowDialog = true;

    private ImageView auto_login_check;
    /**
     * Tracking label for the third-party platform. The ShareUtil listener sets it just after
     * calling otherLogin, and otherLogin's success callback reads it.
     */
    private String platLoginName;
    public String icon;

    @Override
    protected void InitView() {
        initHeader("登录");

        rightTxt.setText("注册");
        rightTxt.setVisibility(View.VISIBLE);
        rightTxt.setOnClickListener(this);
        rightTxt.setTextColor(SkinCompatResources.getColor(this, R.color.colorPrimary));
        headerLayout.setBackgroundColor(getResources().getColor(R.color.white));
        backImg.setImageResource(R.drawable.icon_back_black);
    }

    @Override
    protected void LoadFram() {
        // The content view must be set before any findViewById lookup below.
        setContentView(R.layout.login_activity);
        imgClear = (ImageView) findViewById(R.id.img_clear);
        imgClear.setOnClickListener(this);
        // Prefills the phone number that a previous successful password login saved under
        // loginphone.
        String phone = SharePreferenceDataUtil.getSharedStringData(this, "loginphone");
        userTxt = (EditText) findViewById(R.id.login_user_edit);
        if (StringUtils.isNotEmpty(phone)) {
            userTxt.setText(phone);
            imgClear.setVisibility(View.VISIBLE);

            // Puts the cursor after the prefilled number so new typing appends to it.
            CharSequence text = userTxt.getText();
            if (text instanceof Spannable) {
                Spannable spanText = (Spannable) text;
                Selection.setSelection(spanText, text.length());
            }
        }
        passwordTxt = (EditText) findViewById(R.id.login_password_edit);
        loginBtn = (Button) findViewById(R.id.login_btn);

        forgetTxt = (TextView) findViewById(R.id.login_forget_txt);
        userTxt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the clear button only while the phone field has text. Tapping it sets the
                // text to empty, which runs this watcher again and hides the button.
                if (userTxt.getText().toString().isEmpty()) {
                    imgClear.setVisibility(View.GONE);
                } else {
                    imgClear.setVisibility(View.VISIBLE);
                }

            }
        });
        sinaLoginIv = (ImageView) findViewById(R.id.login_sina);
        qqLoginIv = (ImageView) findViewById(R.id.login_qq);
        wxLoginIv = (ImageView) findViewById(R.id.login_weiXin);
        otherWayLl = (LinearLayout) findViewById(R.id.ll_other_way);

        sinaLoginIv.setOnClickListener(this);
        qqLoginIv.setOnClickListener(this);
        wxLoginIv.setOnClickListener(this);

        if ("1".equals("1")) {
            sinaLoginIv.setVisibility(View.VISIBLE);
        } else {
            sinaLoginIv.setVisibility(View.GONE);
        }

        if ("1".equals("1")) {
            wxLoginIv.setVisibility(View.VISIBLE);
        } else {
            wxLoginIv.setVisibility(View.GONE);
        }

        if ("1".equals("1")) {
            qqLoginIv.setVisibility(View.VISIBLE);
        } else {
            qqLoginIv.setVisibility(View.GONE);
        }

        if ((!"1".equals("1")) && (!"1".equals("1")) && (!"1".equals("1"))) {
            otherWayLl.setVisibility(View.GONE);
        } else {
            otherWayLl.setVisibility(View.VISIBLE);
        }

        auto_login_check = (ImageView)findViewById(R.id.auto_login_check);
        // Auto-login starts checked with tag "1". onClick flips the tag and icon, and both success
        // callbacks read the tag to decide what is saved.
        auto_login_check.setTag("1");
        auto_login_check.setOnClickListener(this);
        loginBtn.setOnClickListener(this);
        forgetTxt.setOnClickListener(this);

        pass_see = (ImageView) findViewById(R.id.pass_see);
        // The password starts masked with tag "0"; setPassOpen switches between the two states.
        pass_see.setTag("0");
        pass_see.setOnClickListener(this);


        // Receives the result of the thirdPartLogin calls made in onClick. A failed result (bSuc
        // false) is ignored and shows nothing.
        ShareUtil.getInstance(this).setCurResult(new ShareUtil.IloginResult() {
            @Override
            public void onResult(boolean bSuc, SHARE_MEDIA platform, String openId, String nickName, String icon) {
                if (bSuc) {

                    // Maps the platform to the numeric type sent to otherLogin and later saved as
                    // openIdtype: QQ gives 1, WEIXIN 2, SINA 3, and any other platform stays 0.
                    int type = 0;
                    if (platform == SHARE_MEDIA.QQ) {
                        type = 1;
                    } else if (platform == SHARE_MEDIA.WEIXIN) {
                        type = 2;
                    } else if (platform == SHARE_MEDIA.SINA) {
                        type = 3;

                    }
                    otherLogin(openId, icon, nickName, type);
                    if (platform == SHARE_MEDIA.QQ) {
                        platLoginName = "QQ登录";
                    } else if (platform == SHARE_MEDIA.WEIXIN) {
                        platLoginName = "微信登录";
                    } else if (platform == SHARE_MEDIA.SINA) {
                        platLoginName = "新浪微博登录";
                    }
                    YLog.i("第三方登录：platform = " + platform + ", openId = " + openId + " ,nickName = " + nickName + " ,icon = " + icon);
                }
            }
        });
    }

    /**
     * Reads the current state from the tag. "0" switches to plain text and sets tag "1"; any other
     * tag switches back to masked text with a gray-tinted icon and tag "0".
     */
    private void setPassOpen() {
        if (pass_see.getTag().equals("0")) {
            passwordTxt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            pass_see.setImageResource(R.drawable.bind_mingwen);
            pass_see.setTag("1");
        } else {
            passwordTxt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            pass_see.setImageDrawable(ViewUtil.tintGray(getResources().getDrawable(R.drawable.bind_miwen)
            ));
            pass_see.setTag("0");
        }
        passwordTxt.setSelection(passwordTxt.getText().length());	//将光标移至文字末尾
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_clear:
                userTxt.setText("");
                break;
            case R.id.auto_login_check:
                if(auto_login_check.getTag().equals("0")){
                    auto_login_check.setImageResource(R.drawable.auto_login_check);
                    auto_login_check.setTag("1");
                }else {
                    auto_login_check.setImageResource(R.drawable.auto_login_uncheck);
                    auto_login_check.setTag("0");
                }
                break;
            case R.id.login_btn:
                // Both fields are trimmed, so leading and trailing spaces do not count toward the
                // length checks below.
                userNameStr = userTxt.getText().toString().trim();
                passwordStr = passwordTxt.getText().toString().trim();
                // Checks run in this order: the phone is non-empty with exactly 11 characters, the
                // password is non-empty, then the password is 6 to 20 characters long. For
                // example, an 11-character phone with a 5-character password shows the length
                // toast and sends nothing. Only the length of the phone is checked, not whether it
                // is all digits.
                if (!StringUtils.isEmpty(userNameStr) && userNameStr.length() == 11) {
                    if (StringUtils.isEmpty(passwordStr)) {
                        Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (passwordStr.length() < 6 || passwordStr.length() > 20) {
                        Toast.makeText(this, "密码为6-20位字母、数字和字符", Toast.LENGTH_LONG).show();
                        return;
                    }
                    login(userNameStr, passwordStr);
                } else {
                    Toast.makeText(this, "手机号码必须为11位数字", Toast.LENGTH_LONG).show();
                }

                break;
            case R.id.login_forget_txt:
                Intent loginIntent = new Intent(this,
                        FindPasswordStep1Activity.class);
                startActivity(loginIntent);
                break;
            case R.id.login_sina:
                // These calls only start authorization; the outcome arrives in the listener
                // registered in LoadFram.
                ShareUtil.getInstance(LoginActivity.this).thirdPartLogin(SHARE_MEDIA.SINA);
                break;
            case R.id.login_qq:
                ShareUtil.getInstance(LoginActivity.this).thirdPartLogin(SHARE_MEDIA.QQ);
                break;
            case R.id.login_weiXin:
                ShareUtil.getInstance(LoginActivity.this).thirdPartLogin(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.pass_see:
                setPassOpen();
                break;
            case R.id.right_txt:
                // Records a tracking event before opening the registration screen.
                UploadUserAction.appTracker(this, "注册", "我的", "-", "-", "-", "注册");
                Intent intentRegist = new Intent(this,UserRegisterStep2Activity.class);
                startActivity(intentRegist);
                break;
            default:
                break;
        }
    }

    /**
     * Checks the phone number again on its own, then shows the wait dialog and sends the
     * credentials. The callback below carries the shared success path.
     */
    private void login(final String phone, final String password) {
        if (StringUtils.isEmpty(phone) || phone.length() != 11) {
            Toast.makeText(this, "手机号码必须为11位数字", Toast.LENGTH_LONG).show();
            return;
        }
        DialogUtils.showWaitDialog(this, "登录中...", -1L);
        new UserApi().login(this, phone, password, new CallBack<LoginBean>(this,true) {

            @Override
            public void onNull() {
                super.onNull();
                // An empty response clears any login state held in Constants and closes the wait
                // dialog.
                Constants.userMode = null;
                Constants.isLogin = false;
                DialogUtils.dismissDialog();

            }

            @Override
            public void onResultError(LoginBean result) {
                super.onResultError(result);
                Toast.makeText(LoginActivity.this, result.getDes(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onNetError() {
                super.onNetError();
                Toast.makeText(LoginActivity.this, "登录失败，请重试...", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResultOk(LoginBean result) {
                super.onResultOk(result);
                DialogUtils.dismissDialog();
                UploadUserAction.appTracker(LoginActivity.this, "熊猫听听账户登录", "我的", "-", "-", "-", "登录");
                // Only the first UserMode in the list is used. A null or empty list changes no
                // state, and the screen stays open after the dialog is dismissed.
                List<UserMode> list = result.getCon();
                if (list != null && list.size() > 0) {
                    Constants.userMode = list.get(0);
                    Constants.isLogin = true;
                    Constants.refreshToken=Constants.userMode.getRefreshToken();
                    Constants.accessToken=Constants.userMode.getAccessToken();
                    // Later requests send the new access token through the shared header map.
                    YConfig.headerMap.put("accessToken",Constants.accessToken);
                    // Passes the expiry returned with the tokens to RefreshTokenService's
                    // countdown timer.
                    RefreshTokenService.getInstence().setCountDownTimer(Constants.userMode.getExpires());
                    if (Constants.modelType != null) {
                        Constants.modelType = Constants.userMode.getTackModel();
                    }
                    YToast.shortToast(LoginActivity.this, "登录成功");
                    // This saved phone number is what LoadFram prefills on the next visit.
                    SharePreferenceDataUtil.setSharedStringData(LoginActivity.this, "loginphone", phone);

                    String s = auto_login_check.getTag().equals("1")?password:"";
                    SharePreferenceDataUtil.setSharedStringData(LoginActivity.this, "loginpassword",s);

                    // These calls read Constants.userMode or the user id, so they must come after
                    // the assignments above. Each one starts its own request whose callback runs
                    // independently.
                    postEvent();
                    setLabel();
                    getUserInfo(UserInfo.getUser().getId());

                    // 个推
                    PushManager.getInstance().initialize(LoginActivity.this, PushService.class);
                    PushManager.getInstance().registerPushIntentService(LoginActivity.this, PushIntentService.class);
                    PushManager.getInstance().bindAlias(LoginActivity.this, UserInfo.getUser().getId());

                    // Finishes without waiting for the requests started above; their callbacks
                    // still refer to this activity instance.
                    LoginActivity.this.finish();
                }
            }
        });
    }

    /**
     * Signs in with the third-party openId passed as accountNumber. Success mirrors login, but it
     * also stores level info, saves the openId and its type, clears the saved password, and may
     * open BindActivity once per account.
     */
    private void otherLogin(final String accountNumber, String icon, String nickName, final int type) {
        new UserApi().otherLogin(this, accountNumber, icon, nickName, type, new AppCallBack<LoginBean>(this, true) {
            @Override
            public void onNull() {
                super.onNull();
                Constants.userMode = null;
                Constants.isLogin = false;
                DialogUtils.dismissDialog();

            }

            @Override
            public void onResultError(LoginBean result) {
                super.onResultError(result);
                Toast.makeText(LoginActivity.this, result.getDes(), Toast.LENGTH_LONG).show();

            }

            @Override
            public void onNetError() {
                super.onNetError();
                Toast.makeText(LoginActivity.this, "登录失败，请重试...", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResultOk(LoginBean result) {
                super.onResultOk(result);
                DialogUtils.dismissDialog();
                List<UserMode> list = result.getCon();
                if (list != null && list.size() > 0) {
                    Constants.userMode = list.get(0);
                    Constants.isLogin = true;
                    // Level info is stored only on the third-party path; login does not set it.
                    UserInfo.setLevelInfo(result.getUserLevelInfo());
                    Constants.refreshToken=Constants.userMode.getRefreshToken();
                    Constants.accessToken=Constants.userMode.getAccessToken();
                    YConfig.headerMap.put("accessToken",Constants.accessToken);
                    RefreshTokenService.getInstence().setCountDownTimer(Constants.userMode.getExpires());
                    if (Constants.modelType != null) {
                        Constants.modelType = Constants.userMode.getTackModel();
                    }
                    YToast.shortToast(LoginActivity.this, "登录成功");

                    UploadUserAction.appTracker(LoginActivity.this, platLoginName, "我的", "-", "-", "-", "登录");

                    // The openId is saved only while auto-login is checked and otherwise becomes
                    // an empty string. openIdtype is saved in both cases.
                    String s = auto_login_check.getTag().equals("1")?accountNumber:"";
                    SharePreferenceDataUtil.setSharedStringData(LoginActivity.this, "openId",s);
                    SharePreferenceDataUtil.setSharedIntData(LoginActivity.this, "openIdtype",type);
                    // Overwrites any password saved by an earlier phone login.
                    SharePreferenceDataUtil.setSharedStringData(LoginActivity.this, "loginpassword","");

                    // The flag key is the openId followed by bHaveShowBind, so the bind prompt
                    // appears at most once per third-party account on this device. The flag is set
                    // right after the prompt opens.
                    boolean bHaveShowBind = SharePreferenceDataUtil.getSharedBooleanData(LoginActivity.this,accountNumber + "bHaveShowBind");

                    if(bShowBindActivity() && !bHaveShowBind){
                        // Started before the finish call below, with showskip set to true.
                        Intent intent = new Intent(LoginActivity.this,BindActivity.class);
                        intent.putExtra("showskip",true);
                        startActivity(intent);
                        SharePreferenceDataUtil.setSharedBooleanData(LoginActivity.this,accountNumber + "bHaveShowBind",true);
                    }


                    postEvent();
                    setLabel();
                    getUserInfo(UserInfo.getUser().getId());

                    // 个推
                    PushManager.getInstance().initialize(LoginActivity.this, PushService.class);
                    PushManager.getInstance().registerPushIntentService(LoginActivity.this, PushIntentService.class);
                    PushManager.getInstance().bindAlias(LoginActivity.this, UserInfo.getUser().getId());

                    LoginActivity.this.finish();
                }
            }
        });
    }

    /**
     * Loads the full profile into Constants.userBean and posts PensonInfoEvent. It then starts the
     * IM login only when the profile holds NIM info, using its accid and token.
     */
    private void getUserInfo(String userId) {
        new UserApi().getUserInfo(this, userId, new CallBack<UserBean>(this,true) {
            @Override
            public void onResultOk(UserBean result) {
                super.onResultOk(result);
                if (result != null) {
                    Constants.userBean = result;
                    PensonInfoEvent event = new PensonInfoEvent();
                    EventBus.getDefault().post(event);
                    if (result.getCon() != null && result.getCon().getNimInfo() != null) {
                        imLogin(result.getCon().getNimInfo().getAccid(), result.getCon().getNimInfo().getToken());
                    }
                }
            }

            @Override
            public void onNull() {
                super.onNull();
                // Both success paths have already called finish, so an empty profile response just
                // calls it again.
                LoginActivity.this.finish();
            }
        });
    }

    /**
     * 为用户设置标签
     */
    public void setLabel(){
        // Sends the tag list saved under labellist to the server for the signed-in user. An empty
        // string skips the request, and the result is not used.
        String labellist =SharePreferenceDataUtil.getSharedStringData(this,"labellist");
        if(!labellist.isEmpty()){
            UserApi api = new UserApi();
            api.addTagToUser(this, labellist, Constants.userMode.getId(), new CallBack<BaseBean>(this) {
                @Override
                public void onResultOk(BaseBean result) {
                    super.onResultOk(result);
                }
            });
        }
    }


    /**
     * 是否绑定页面
     */
    public boolean bShowBindActivity(){
        // Returns true only for a logged-in user whose type is not 0 and who has no bind entry of
        // type 0. For example, type 2 with binds [type 2] gives true, adding a type 0 bind gives
        // false, and user type 0 always gives false.
        boolean showBind = Constants.isLogin
                && Constants.userMode != null
                && Constants.userMode.getType() != 0;
        if(showBind){
            if (Constants.userMode.getBindList()!=null) {
                for (int i = 0; i < Constants.userMode.getBindList().size(); i++) {
                    if(Constants.userMode.getBindList().get(i).getType()==0){
                        return false;
                    }
                }
            }
        }

        return showBind;
    }

    /**
     * 登录成功 发送登录成功消息
     */
    private void postEvent() {
        // Subscribers receive a LoginEvent with only the login flag set. The RedPointEvent
        // singleton is marked logged in before the three count requests start.
        LoginEvent loginEvent = new LoginEvent();
        loginEvent.setLoginSuccess(true);
        EventBus.getDefault().post(loginEvent);
        RedPointEvent.getInstance().setLogin(true);
        getSubscribeAlbumList();
        getEventNum();
        getNewMsgNum();
    }

    /**
     * 获取新消息个数
     */
    private void getNewMsgNum(){
        MyMessageApi api = new MyMessageApi();
        // Copies per-type counts into the RedPointEvent singleton: type 0 is notice, 1 is comment
        // and 2 is private, and other types are ignored. It then sets the total from getEntity and
        // posts the singleton. A null con posts nothing, while onNull posts the singleton
        // unchanged.
        api.getNewMsgNum(this, -1, Constants.userMode.getId(), UserInfo.getAnchorId(), new CallBack<NewMsgBean>(this) {
            @Override
            public void onResultOk(NewMsgBean result) {
                super.onResultOk(result);
                RedPointEvent redPointEvent = RedPointEvent.getInstance();
                if(result.getCon()!=null){
                    for (int i = 0; i < result.getCon().size(); i++) {
                        if(result.getCon().get(i).getType()==0){
                            redPointEvent.setNoticeMsgNum(result.getCon().get(i).getMessageNum());
                        }else if(result.getCon().get(i).getType()==1){
                            redPointEvent.setCommentMsgNum(result.getCon().get(i).getMessageNum());
                        }else if(result.getCon().get(i).getType()==2){
                            redPointEvent.setPrivateMsgNum(result.getCon().get(i).getMessageNum());
                        }
                    }
                    redPointEvent.setMsgNum(result.getEntity());
                    EventBus.getDefault().post(RedPointEvent.getInstance());
                }
            }

            @Override
            public void onNull() {
                super.onNull();
                EventBus.getDefault().post(RedPointEvent.getInstance());
            }
        });
    }

    /**
     * 获取新的报名活动数
     */
    private void getEventNum(){
        MyActivityApi myActivityApi = new MyActivityApi();
        myActivityApi.getMyActivityList(this, 0, UserInfo.getUser().getId(), 0, new CallBack<MyActivityListBean>(this) {
            @Override
            public void onResultOk(MyActivityListBean result) {
                super.onResultOk(result);
                // The badge shows only growth over the count stored under event_number plus the
                // user id. For example, 7 now and 4 stored sets the badge to 3. If the count has
                // not grown, eventNum is left alone, and no event is posted here in either case.
                int newEventCount = result.getCount();
                RedPointEvent redPointEvent = RedPointEvent.getInstance();
                int oldEventCount = SharePreferenceDataUtil.getSharedIntData(LoginActivity.this, "event_number" + UserInfo.getUser().getId());
                if(newEventCount > oldEventCount){
                    int eventNo = newEventCount - oldEventCount;
                    redPointEvent.setEventNum(eventNo);
                }
            }
        });
    }

    /**
     * 获取新的专辑更新
     */
    private void getSubscribeAlbumList(){
        SubscribeApi api = new SubscribeApi();
        api.getSubscribeAlbumList(this, new CallBack<SubAlbumBean>(this) {
            @Override
            public void onResultOk(SubAlbumBean result) {
                super.onResultOk(result);
                if(result != null){
                    // The favourite badge takes the total from the subscription response and posts
                    // the singleton.
                    RedPointEvent.getInstance().setFavouriteNum(result.getTotal());
                    EventBus.getDefault().post(RedPointEvent.getInstance());
                }
            }
        });
    }

    /**
     * im 登入
     */
    private void imLogin(String account, String token) {
        // All three callbacks are empty, so the outcome of the IM login is not acted on here.
        IMHelper.imLogin(account, token, new IMHelper.LoginCallBack() {
            @Override
            public void onSuccess(LoginInfo param) {
            }

            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(Throwable exception) {
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the screen leaves the foreground.
        InputMethodUtils.hide(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The clientType extra decides the notice. Absent or empty shows nothing, the banned value
        // shows a toast on every resume, and any other value goes to the logout notice dialog once
        // per instance.
        String clientType = getIntent().getStringExtra("clientType");
        if (isShowDialog && clientType != null && !clientType.equals("")) {
            if (clientType.equals("被封禁")) {
                YToast.shortToast(this, "该账号已被封禁！");
            } else {
                DialogShow.logOutNoticeDialog(this, clientType);
                isShowDialog = false;
            }
        }
    }
}
