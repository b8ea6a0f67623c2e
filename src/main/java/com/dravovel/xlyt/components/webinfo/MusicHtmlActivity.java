/*
 * Shows a web page in a WebView, with a bottom bar for comment, share, refresh and home, and a
 * sign-up button for events. onCreate reads the intent extras, picks which bar buttons to show
 * from type and hideComment, then loads url. onResume rewrites url with the logged-in user's id
 * after a login round trip, then reloads. Pages call the "injs" bridge, whose message reaches the
 * main-thread handler and is dispatched as login, share or stop. Load progress from the base class
 * drives an animated progress bar, and full-screen video swaps the WebView for the custom view.
 */
package com.dravovel.xlyt.components.webinfo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.pic.YPic;
import com.hzlh.sdk.util.ActivityStackManager;
import com.hzlh.sdk.util.StringUtils;
import com.hzlh.sdk.util.YLog;
import com.dravovel.xlyt.Api.activity.ActivityApi;
import com.dravovel.xlyt.Api.activity.ActivityInfoBean;
import com.dravovel.xlyt.Api.comment.CommentApi;
import com.dravovel.xlyt.Api.comment.CommentBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.components.service.XlPlayerService;
import com.dravovel.xlyt.components.useraction.AppUserRecord;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.HttpClentLinkNet;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.module.comment.WebCommentActivity;
import com.dravovel.xlyt.module.homepage.MainActivitys;
import com.dravovel.xlyt.module.mine.RedPointEvent;
import com.dravovel.xlyt.module.play.MyPlayer;
import com.dravovel.xlyt.module.play.reply.MyRectangleView;
import com.dravovel.xlyt.module.user.login.LoginActivity;
import com.dravovel.xlyt.util.InputMethodUtils;
import com.dravovel.xlyt.util.PlayWxShareUtil;
import com.dravovel.xlyt.util.ShareUtil;
import com.dravovel.xlyt.util.ViewUtil;
import com.dravovel.xlyt.util.WechatMatrixUtil;

import org.greenrobot.eventbus.EventBus;

import skin.support.content.res.SkinCompatResources;

/**
 * webView, rightImg, titleTxt, mProgressBar and the header setup are not declared here, so they
 * come from FilePickWebActivity, which also calls progressChanged, showCustomView and
 * hideCustomView.
 */
public class MusicHtmlActivity extends FilePickWebActivity implements View.OnClickListener {

    public static final String TAG = "MusicHtmlActivity";

    /**
     * html活动或者外部
     */
    private final String TYPE_EVENT = "2";
    private final String TYPE_OTHER = "4";
    /**
     * A TYPE_DAMAI page hides the share button in onCreate.
     */
    private final String TYPE_DAMAI = "5";
    /**
     * A TYPE_WEIXIN page shows the comment button even though it is not an event.
     */
    private final String TYPE_WEIXIN = "14";

    /**
     * ts_type steps through "1", then "2" when the page asks for login, then "3" once onResume has
     * reloaded after login. Other values use is_change instead.
     */
    private String type = "0", ts_type = "0";
    /**
     * url is the current page address and is rewritten in place by onCreate and onResume. wxUrl is
     * the base used to rebuild the address when the login state changes. retStr holds the last
     * bridge message.
     */
    private String url = "", wxUrl = "", title = "", retStr = "", eventid = "",
            imgurl = "", time = "";

    /**
     * Set when the page asks for login and ts_type is not "1". onResume uses it once to rewrite
     * and reload url, then clears it.
     */
    public boolean is_change = false; // 是否处理跳转登录回调
    private boolean isWxType = false;//是否是微信矩阵地址

    private RelativeLayout home_html;
    private RelativeLayout refresh_html;
    private RelativeLayout comment_html;
    private RelativeLayout share_html;
    MyRectangleView html_signup;

    private RelativeLayout imag_bg;

    private TextView tvCommentNum;

    private LinearLayout layoutBottom;//html底部导航栏
    private View head_layout;
    private LinearLayout load_fail_lly;

    private View mCustomView;
    private WebChromeClient.CustomViewCallback mCallBack;
    private RelativeLayout rlLayout;

    /**
     * clickSignUp is set when the sign-up screen is opened. getSignUpStatus uses it to bump the
     * red-point count once when the server confirms the sign-up.
     */
    private boolean clickSignUp = false, clickRefresh = false;//是否点击了报名，刷新

    /**
     * Defaults to a single space when the extra is empty, so the share call always gets non-empty
     * text.
     */
    private String content;//分享的内容


    /**
     * Created without a Looper while the activity is being constructed, so messages run on the
     * main thread. Only what == 3 is handled, and it carries the bridge string.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3:
                    retStr = (String) msg.obj;
                    handleJavaScriptMessage();
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * The more button in the header toggles the imag_bg panel in onClick. Its icon follows the
     * theme.
     */
    private void initHead() {
        initHeader("");
        rightImg.setVisibility(View.VISIBLE);
        rightImg.setOnClickListener(this);

        if (ViewUtil.isWhiteTheme()) {
            rightImg.setImageResource(R.drawable.ic_chatroom_menu_more);
        } else {
            rightImg.setImageResource(R.drawable.play_song_more);
        }
        mProgressBar.setVisibility(View.VISIBLE);


    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.musichtml);
        // Login state at creation. onResume compares it with the current state to decide whether a
        // wx page must be rebuilt.
        oldLoginStatus = Constants.isLogin && Constants.userMode != null;
        YLog.d("===onCreate==oldLoginStatus=" + oldLoginStatus);
        initWebView();
        initHead();
        load_fail_lly = (LinearLayout) findViewById(R.id.load_fail_lly);
        load_fail_lly.setOnClickListener(this);
        rlLayout = (RelativeLayout) findViewById(R.id.rlLayout);
        imag_bg = (RelativeLayout) findViewById(R.id.imag_bg);
        tvCommentNum = (TextView) findViewById(R.id.tv_comment_num);
        layoutBottom = (LinearLayout) findViewById(R.id.layout_bottom);
        comment_html = (RelativeLayout) findViewById(R.id.comment_html);
        comment_html.setOnClickListener(this);
        share_html = (RelativeLayout) findViewById(R.id.share_html);
        share_html.setOnClickListener(this);
        refresh_html = (RelativeLayout) findViewById(R.id.refresh_html);
        refresh_html.setOnClickListener(this);
        home_html = (RelativeLayout) findViewById(R.id.home_html);
        home_html.setOnClickListener(this);
        html_signup = (MyRectangleView) findViewById(R.id.html_signup);
        html_signup.setVisibility(View.GONE);
        html_signup.setOnClickListener(this);
        // "-1" means no sign-up status is known yet. onClick acts only on "0", and getSignUpStatus
        // shows the button only for "0" or "1".
        html_signup.setTag("-1");
        wxUrl = getIntent().getStringExtra("wxUrl");
        url = getIntent().getStringExtra("htmlurl");
        YLog.i("html url = " + url);
        //已登录时将 mobileId=-1 替换为用户ID
        if (!TextUtils.isEmpty(url) && url.contains("type=10") && Constants.isLogin && Constants.userMode != null) {
            url = url.replace("mobileId=-1", "mobileId=" + Constants.userMode.getId());
        }
        title = getIntent().getStringExtra("htmltitle");//标题
        isWxType = getIntent().getBooleanExtra("isWxType", false);//分享得url特殊处理
        if (getIntent().hasExtra("ts_type"))
            ts_type = getIntent().getStringExtra("ts_type");
        if (getIntent().hasExtra("type"))
            type = getIntent().getStringExtra("type");
        if (getIntent().hasExtra("eventid"))
            eventid = getIntent().getStringExtra("eventid");
        if (getIntent().hasExtra("tvPlayTime"))
            time = getIntent().getStringExtra("tvPlayTime");
        content = getIntent().getStringExtra("content");
        if (StringUtils.isEmpty(content)) {
            content = " ";
        }
        if (getIntent().hasExtra("imgurl")) {
            imgurl = getIntent().getStringExtra("imgurl");
            // The target ImageView is never attached to the layout, so nothing is shown here. The
            // call only loads imgurl at 50x50.
            YPic.with(this)
                    .into(new ImageView(this))
                    .resize(50, 50)
                    .load(imgurl);
        }
        // Type "2" shows comments and falls back to a default title. "14" shows comments, and
        // every other type hides them. "5" hides share, and "25", "26" and "31" hide both.
        if (TYPE_EVENT.equals(type)) {
            comment_html.setVisibility(View.VISIBLE);
            titleTxt.setText(TextUtils.isEmpty(title) ? "活动详情" : title);
        } else {
            if (TYPE_WEIXIN.equals(type)) {
                comment_html.setVisibility(View.VISIBLE);
            } else {
                comment_html.setVisibility(View.GONE);
            }
            titleTxt.setText(title);
            if (type.equals(TYPE_DAMAI)) {
                share_html.setVisibility(View.GONE);
            }
            if (type.equals(String.valueOf(25)) || type.equals(String.valueOf(26))
                    || type.equals(String.valueOf(31))) {
                share_html.setVisibility(View.GONE);
                comment_html.setVisibility(View.GONE);
            }
        }
        boolean hideComment = getIntent().getBooleanExtra("hideComment", false);
        // hideComment overrides whatever the type chose.
        if (hideComment) {//根据跳转标识来判断评论是否显示
            comment_html.setVisibility(View.GONE);
        }
        // With both buttons gone the whole bottom bar is hidden.
        if (comment_html.getVisibility() == View.GONE && share_html.getVisibility() == View.GONE) {
            layoutBottom.setVisibility(View.GONE);
        }

        // The comment count is fetched only when the comment button is visible, so hidden types
        // make no request.
        if (comment_html.getVisibility() == View.VISIBLE) {
            getComment();
        }

        // Page script reaches runOnAndroidJavaScript through the name "injs".
        webView.addJavascriptInterface(new InJavaScript(), "injs");
        webView.requestFocus(View.FOCUS_DOWN);
        webView.setOnTouchListener((view, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_UP:
                    if (!view.hasFocus()) {
                        view.requestFocus();
                    }
                    break;
            }
            return false;
        });
        // Keeps link navigation inside this WebView and cancels pages that have SSL errors.
        webView.setWebViewClient(new MyWebViewClient());
        loadWebView(url);

        // A tap on the page closes the more panel and takes focus so page inputs get key events.
        // Returning false lets the WebView still handle the touch.
        webView.setOnTouchListener((view, motionEvent) -> {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_UP:
                    imag_bg.setVisibility(View.GONE);
                    if (!view.hasFocus()) {
                        view.requestFocus();
                    }
                    break;
            }
            return false;
        });
    }

    @Override
    int getWebViewId() {
        return R.id.html;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Example: with no placeholder and no type=10, ".../detail" becomes ".../detail/88". A
        // placeholder or mobileId=-1 is replaced in place instead.
        if (is_change) {
            if (Constants.isLogin && Constants.userMode != null) {

                //从登录界面返回后，将url中的占位ID或 mobileId=-1 替换成自己的ID
                if (url.contains("linker2583781229caodan001")) {
                    url = url.replace("linker2583781229caodan001", Constants.userMode.getId());
                } else if (url.contains("type=10")) {
                    url = url.replace("mobileId=-1", "mobileId=" + Constants.userMode.getId());
                } else
                    url = url + "/" + Constants.userMode.getId();
                loadWebView(url);
                // After a second the history is cleared so back does not return to the pre-login
                // page. The null check covers onDestroy having run in the meantime.
                webView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (webView != null) webView.clearHistory();
                    }
                }, 1000);
            }
            // Cleared even when the user came back without logging in, so a cancelled login causes
            // no reload.
            is_change = false;
        }
        // Runs on every resume, so returning from SignupActivity or LoginActivity refreshes the
        // button.
        if (TYPE_EVENT.equals(type)) {
            getSignUpStatus();
        }
        // Moving ts_type to "3" makes this reload happen only once per login request.
        if (Constants.isLogin && Constants.userMode != null && ts_type.equals("2")) {
            ts_type = "3";
            boolean isOk = StringUtils.isHave(url, "linker2583781229caodan001");
            if (isOk) {
                url = url.replace("linker2583781229caodan001", Constants.userMode.getId());
            }
            loadWebView(url);
            webView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (webView != null) webView.clearHistory();
                }
            }, 1000);
        }

        newLoginStatus = Constants.isLogin && Constants.userMode != null;
        YLog.d("===onResume==newLoginStatus=" + newLoginStatus);
        // Only wx pages react to a login change. oldLoginStatus is updated only in that branch, so
        // other types keep comparing against the state at creation.
        if (oldLoginStatus != newLoginStatus) {
            if (isWxType) {
                url = WechatMatrixUtil.getWeChatMatrix(wxUrl);//微信链接拼接特殊参数
                YLog.i("登陆后的微信矩阵地址url = " + url);
                loadWebView(url);
                oldLoginStatus = newLoginStatus;
            }
        }
    }

    //获取活动报名状态
    private void getSignUpStatus() {
        // The result sets the button tag. "0" means sign-up is open; "1" means grey and disabled
        // (already signed up, ended or not started). An unknown ifCanSignUp value leaves the old
        // tag, which is "-1" on first load and hides the button.
        String fromType = getIntent().getStringExtra("fromType");
        new ActivityApi().getSignUpStatus(this, eventid, fromType, UserInfo.getUser().getId(), new CallBack<ActivityInfoBean>(this) {
            @Override
            public void onResultOk(ActivityInfoBean result) {
                super.onResultOk(result);
                if (result.getIfUserSignUp().equals("1")) {//1是0否
                    html_signup.settextStr("已报名");
                    html_signup.setTag("1");
                    html_signup.setRectangleColor(getResources().getColor(R.color.
                            font_gray));
                    // The red-point count grows by one for each sign-up click whose result comes
                    // back as signed up.
                    if (clickSignUp) {
                        RedPointEvent.getInstance().setEventNum(RedPointEvent.getInstance().getEventNum() + 1);
                        EventBus.getDefault().post(RedPointEvent.getInstance());
                        clickSignUp = false;
                    }
                } else {
                    if (result.getIfCanSignUp().equals("1")) {//报名时间 1：是  0：已过报名结束日期
                        html_signup.settextStr("我要报名");
                        html_signup.setRectangleColor(SkinCompatResources.getColor(MusicHtmlActivity.this, R.color.colorPrimary));
                        html_signup.setTag("0");
                    } else if (result.getIfCanSignUp().equals("0")) {
                        html_signup.settextStr("活动已结束");
                        html_signup.setRectangleColor(getResources().getColor(R.color.
                                font_gray));
                        html_signup.setTag("1");
                    } else if (result.getIfCanSignUp().equals("2")) {
                        html_signup.settextStr("活动未开始");
                        html_signup.setRectangleColor(getResources().getColor(R.color.
                                font_gray));
                        html_signup.setTag("1");
                    }
                }
                if (!html_signup.getTag().equals("1") && !html_signup.getTag().equals("0"))
                    html_signup.setVisibility(View.GONE);
                else
                    html_signup.setVisibility(View.VISIBLE);
                html_signup.invalidate();
            }
        });
    }

    /**
     * Called on the main thread from the handler. The keyboard is hidden first because every
     * action leaves or covers the page.
     */
    private void handleJavaScriptMessage() {
        InputMethodUtils.hide(this);
        if ("login".equals(retStr)) {
            Intent intent = new Intent(this, LoginActivity.class);
            // When ts_type is "1" the reload is driven by the ts_type branch of onResume,
            // otherwise by is_change.
            if (ts_type.equals("1"))
                ts_type = "2";
            else
                is_change = true;
            startActivity(intent);
        } else if ("share".equals(retStr)) {
            String curUrl;
            AppUserRecord.ObjType t1;
            if (TYPE_EVENT.equals(type)) {
                t1 = AppUserRecord.ObjType.EVENT;
                //活动主页的 报名地址，分享和报名需要单独拼接
                if (url.contains("type=10"))
                    if (Constants.isLogin && Constants.userMode != null) {
                        // Example: "...type=10&mobileId=88" is shared as "...mobileId=-1", so the
                        // link does not carry the sharer's id.
                        curUrl = url.replace("mobileId=" + Constants.userMode.getId(), "mobileId=-1");
                    } else {
                        curUrl = url;
                    }
                else
                    curUrl = HttpClentLinkNet.UMENG_SHARE_IP + "/signUp?activityId=" + eventid + "&providerCode=2010&version=4.0.0";
            } else {
                t1 = AppUserRecord.ObjType.IMG_TEXT;
                curUrl = getShareURL();
            }
            // Share type 6 marks an event and 5 anything else.
            int curShareType = 5;
            if (type.equals(TYPE_EVENT)) {
                curShareType = 6;
            }
            // Final copy for the listener. It shadows the type field inside this branch.
            final AppUserRecord.ObjType type = t1;
            PlayWxShareUtil.getInstance(MusicHtmlActivity.this).wxWebShare(curUrl, imgurl, title,
                    content, getIntent().getIntExtra("CHANNEL", 0), eventid, curShareType, new ShareUtil.OnPlatformClickListener() {
                        @Override
                        public void onPlatformClick() {
                            AppUserRecord.record(MusicHtmlActivity.this, "", AppUserRecord.ActionType.SHARE, eventid, "",
                                    "", type);
                        }
                    });
        } else if ("stop".equals(retStr) && XlPlayerService.instance != null
                && XlPlayerService.instance.getState() == 1) {
            MyPlayer.getInstance(MusicHtmlActivity.this).mPause();
        }
    }

    /**
     * Back steps through web history first and closes the screen only at its start. Other keys
     * return false and are not passed to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isBack = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
            isBack = true;
        }
        return isBack;
    }

    private void loadWebView(String url) {
        YLog.i("网页加载url = " + url);
        webView.loadUrl(url);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.right_img:
                //点击更多条
                if (imag_bg.getVisibility() == View.GONE) {
                    imag_bg.setVisibility(View.VISIBLE);
                } else {
                    imag_bg.setVisibility(View.GONE);
                }
                break;
            case R.id.home_html:// 返回首页
                // CLEAR_TOP and popOtherActivity leave MainActivitys as the only screen on the
                // stack.
                Intent intent = new Intent(this, MainActivitys.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                ActivityStackManager.getInstance().popOtherActivity(MainActivitys.class);
                break;
            case R.id.comment_html:// 评论
                imag_bg.setVisibility(View.GONE);
                Intent intents = new Intent(this, WebCommentActivity.class);
                intents.putExtra("correlateId", eventid);
                intents.putExtra("type", type);
                intents.putExtra("picUrl", imgurl);
                intents.putExtra("title", title);
                intents.putExtra("tvPlayTime", time);
                intents.putExtra("CHANNEL", getIntent().getIntExtra("CHANNEL", 0));
                startActivity(intents);
                break;

            // Reloads url as it stands, including any user id written in by onResume.
            case R.id.refresh_html:// 刷新
                clickRefresh = true;
                imag_bg.setVisibility(View.GONE);
                loadWebView(url);
                break;
            case R.id.share_html:// 分享
                imag_bg.setVisibility(View.GONE);
                String curUrl1;
                AppUserRecord.ObjType t;
                if (TYPE_EVENT.equals(type)) {
                    t = AppUserRecord.ObjType.EVENT;
                    //活动主页的 报名地址，分享和报名需要单独拼接
                    if (url.contains("type=10"))
                        if (Constants.isLogin && Constants.userMode != null) {
                            curUrl1 = url.replace("mobileId=" + Constants.userMode.getId(), "mobileId=-1");
                        } else {
                            curUrl1 = url;
                        }
                    else
                        curUrl1 = HttpClentLinkNet.UMENG_SHARE_IP + "/signUp?activityId=" + eventid + "&providerCode=2010&version=4.0.0";
                } else {
                    t = AppUserRecord.ObjType.IMG_TEXT;
                    curUrl1 = getShareURL();
                }
                int curShareType = 5;
                if (type.equals(TYPE_EVENT)) {
                    curShareType = 6;
                }
                final AppUserRecord.ObjType type = t;
                PlayWxShareUtil.getInstance(MusicHtmlActivity.this).wxWebShare(curUrl1, imgurl, title,
                        content, getIntent().getIntExtra("CHANNEL", 0), eventid, curShareType, new ShareUtil.OnPlatformClickListener() {
                            @Override
                            public void onPlatformClick() {
                                AppUserRecord.record(MusicHtmlActivity.this, "", AppUserRecord.ActionType.SHARE, eventid, "",
                                        "", type);
                            }
                        });
                break;

            case R.id.html_signup:// 报名
                // Only tag "0" is actionable. When not logged in this opens login without setting
                // is_change, so url is not rewritten on return, but the status refresh in onResume
                // still runs for events.
                if (html_signup.getTag().equals("0")) {
                    if (Constants.isLogin && Constants.userMode != null) {
                        Intent intents1 = new Intent(this, SignupActivity.class);
                        intents1.putExtra("eventId", eventid);
                        startActivity(intents1);
                        clickSignUp = true;
                    } else {
                        Intent intent1 = new Intent(this, LoginActivity.class);
                        startActivity(intent1);
                    }
                }
                break;
            // Tapping the failure layout hides it and retries the current url.
            case R.id.load_fail_lly:
                load_fail_lly.setVisibility(View.GONE);
                loadWebView(url);
                break;
        }
    }

    /**
     * Puts "-1" back where user ids were written into url. For wx pages it also strips
     * "&username=" plus the URI-encoded nickname, for example "&username=Ann%20B" for "Ann B". The
     * nickname is removed only while logged in.
     */
    public String getShareURL() {
        String urls;
        if (isWxType) {//微信的地址要去掉后面拼接的userId,username,方便分享
            urls = url.replace("linker2583781229caodan001", "-1");
            if (!TextUtils.isEmpty(Constants.WX_JUZHEN_USERID)) {
                urls = urls.replace(Constants.WX_JUZHEN_USERID, "-1");
            }
            if (Constants.userMode != null && Constants.isLogin) {
                urls = urls.replace("&username=" + Uri.encode(Constants.userMode.getNickName()), "");
            }
        } else {
            urls = url.replace("linker2583781229caodan001", "-1");
        }
        YLog.i("===分享url = " + urls);
        return urls;
    }

    @Override
    protected void onDestroy() {
        // The WebView is paused, stopped and destroyed before being set to null, which the delayed
        // clearHistory runnables check. type is reset to "0".
        super.onDestroy();
        if (webView != null) {
            webView.onPause();
            webView.stopLoading();
            webView.destroy();
            webView = null;
        }
        type = "0";
    }

    /**
     * Bridge object exposed to page script.
     */
    final class InJavaScript {
        public InJavaScript() {

        }

        @JavascriptInterface
        public void runOnAndroidJavaScript(final String str) {
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // 子线程不能更新UI，所以切换到主线程
                    Message msg = new Message();
                    msg.what = 3;
                    msg.obj = str;
                    handler.sendMessage(msg);
                }
            });
            thread.start();
        }
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any SSL error cancels the load, so such pages never display.
            handler.cancel();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets the WebView load every link itself instead of handing it to
            // another app.
            return false;
        }
    }

    @Override
    protected void progressChanged(WebView view, int newProgress) {
        super.progressChanged(view, newProgress);
        currentProgress = mProgressBar.getProgress();
        if (newProgress >= 100 && !isAnimStart) {
            // 防止调用多次动画
            isAnimStart = true;
            mProgressBar.setProgress(newProgress);
            // 开启属性动画让进度条平滑消失
            startDismissAnimation(mProgressBar.getProgress());
        } else {
            // 开启属性动画让进度条平滑递增
            startProgressAnimation(newProgress);
        }
    }

    @Override
    protected void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        super.showCustomView(view, callback);
        // A second full-screen request while one is showing is dismissed at once.
        if (mCustomView != null) {
            callback.onCustomViewHidden();
        } else {
            if (head_layout != null) {
                head_layout.setVisibility(View.GONE);
            }
            // The WebView is taken out and the video view put in its place, black, full screen and
            // landscape.
            rlLayout.removeView(webView);
            view.setBackgroundColor(Color.BLACK);
            rlLayout.addView(view);
            mCustomView = view;
            mCallBack = callback;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // 横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    @Override
    protected void hideCustomView() {
        super.hideCustomView();
        if (mCustomView != null) {
            if (head_layout != null) {
                head_layout.setVisibility(View.VISIBLE);
            }
            rlLayout.removeView(mCustomView);
            mCustomView = null;
            rlLayout.addView(webView);
            mCallBack.onCustomViewHidden();
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // 竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * 获取评论数量
     */
    private void getComment() {
        // The response's des text is shown as the comment count. Only the count is used from the
        // list call.
        new CommentApi().getCommentList(this, eventid, "0", "0", "",
                type, UserInfo.getAnchorpersonUserId(), new CallBack<CommentBean>(this) {
                    @Override
                    public void onResultOk(CommentBean result) {
                        super.onResultOk(result);
                        tvCommentNum.setText(result.getDes());
                    }
                });
    }

    //---------------------优化界面动画---------------------------
    private int currentProgress;

    /**
     * Progress below oldProgress is ignored, so the bar never moves backward within one load. It
     * is made visible and opaque again in case the last fade hid it.
     */
    private void startProgressAnimation(int newProgress) {
        if (newProgress >= oldProgress) {
            oldProgress = newProgress;
            mProgressBar.setVisibility(View.VISIBLE);
            mProgressBar.setAlpha(1.0f);
            ObjectAnimator animator = ObjectAnimator.ofInt(mProgressBar, "progress", currentProgress, newProgress);
            animator.setDuration(300);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.start();
        }
    }

    /**
     * progress 已经加载完的进度
     *
     * @param progress
     */
    private void startDismissAnimation(final int progress) {
        // Example: for progress 80 the offset is 20, so at fraction 0.5 the bar shows 90 while it
        // fades to transparent over 1.5 s.
        ObjectAnimator anim = ObjectAnimator.ofFloat(mProgressBar, "alpha", 1.0f, 0.0f);
        anim.setDuration(1500);  // 动画时长
        anim.setInterpolator(new DecelerateInterpolator());     // 减速
        // 关键, 添加动画进度监听器
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float fraction = valueAnimator.getAnimatedFraction();      // 0.0f ~ 1.0f
                int offset = 100 - progress;
                mProgressBar.setProgress((int) (progress + offset * fraction));
            }
        });

        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                //动画结束后重置进度条
                mProgressBar.setProgress(0);
                mProgressBar.setVisibility(View.GONE);
                isAnimStart = false;
                oldProgress = 0;
            }
        });
        anim.start();
    }

    /**
     * True from the 100% update until the fade ends, so repeated 100 reports do not restart it.
     */
    private boolean isAnimStart = false;
    /**
     * Highest progress shown in the current load. startProgressAnimation drops anything lower.
     */
    private int oldProgress = 0;
    private boolean oldLoginStatus = false;
    private boolean newLoginStatus = false;

}
