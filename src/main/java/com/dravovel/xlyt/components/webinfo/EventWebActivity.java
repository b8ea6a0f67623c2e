/*
 * Shows an event's web page in a WebView with a bottom comment bar, a sign-up button and share,
 * refresh and home actions. initView reads the intent extras into the URL, comment type and
 * display fields, then loads the page. Strings posted by the page's two JavaScript bridges reach
 * the main-thread Handler. From there they either run a simple command (login, share, stop
 * playback, preview image) or go to JSManager, whose result is injected back as a javascript: URL.
 * onResume compares the login state with the previous one, rewrites and reloads the URL after a
 * login, and refreshes the comment count. EventBus is registered in onCreate and unregistered in
 * finish.
 */
package com.dravovel.xlyt.components.webinfo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hzlh.sdk.constant.Screen;
import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.util.ActivityStackManager;
import com.hzlh.sdk.util.StringUtils;
import com.hzlh.sdk.util.YLog;
import com.hzlh.sdk.util.YTextWatcher;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.activity.ActivityApi;
import com.dravovel.xlyt.Api.activity.ActivityInfoBean;
import com.dravovel.xlyt.Api.comment.CommentApi;
import com.dravovel.xlyt.Api.comment.CommentBean;
import com.dravovel.xlyt.Api.comment.SendCommentBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.components.preview.PreviewImageUtil;
import com.dravovel.xlyt.components.service.XlPlayerService;
import com.dravovel.xlyt.components.useraction.AppUserRecord;
import com.dravovel.xlyt.components.useraction.UploadUserAction;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.HttpClentLinkNet;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.events.CommentGetFirstEvent;
import com.dravovel.xlyt.model.AppCallBack;
import com.dravovel.xlyt.model.ImgListBean;
import com.dravovel.xlyt.module.comment.WebCommentActivity;
import com.dravovel.xlyt.module.homepage.MainActivitys;
import com.dravovel.xlyt.module.mine.RedPointEvent;
import com.dravovel.xlyt.module.play.MyPlayer;
import com.dravovel.xlyt.module.user.login.LoginActivity;
import com.dravovel.xlyt.util.InputMethodUtils;
import com.dravovel.xlyt.util.PlayWxShareUtil;
import com.dravovel.xlyt.util.ShareUtil;
import com.dravovel.xlyt.util.Util;
import com.dravovel.xlyt.util.ViewUtil;
import com.dravovel.xlyt.util.WechatMatrixUtil;
import com.dravovel.xlyt.util.js.JSManager;
import com.dravovel.xlyt.view.CommonWebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import skin.support.content.res.SkinCompatResources;

/**
 * 活动详情 - 页面详情及评论
 */
public class EventWebActivity extends FilePickWebActivity implements View.OnClickListener {

    private Context context;
    /**
     * getCommentList only updates the displayed count while fId is 0; refresh and a successful
     * send reset it to 0 together with lastId and lastReplyTime.
     */
    private int fId = 0;//当前一级评论Id ,传0获取一级评论列表
    private String lastId = "0";//排序Id，逗号分隔 后面补0
    private String lastReplyTime = "";//最后回复时间
    private String eventId;

    /**
     * Gives the parent class the id of the WebView inside the layout set in onCreate.
     */
    @Override
    int getWebViewId() {
        return R.id.web_view;
    }

    /**
     * Set only by a CommentGetFirstEvent, so it stays null for a comment typed from the bottom bar
     * without choosing a reply target.
     */
    private String contentType;//评论类型
    private TextView tvBottomCommentNum;//评论数量
    /**
     * Parsed from the des field of the comment list response, not from the list itself.
     */
    private int commentCount;
    private View viewEdit;
    private View viewInput;
    private EditText editText;
    private TextView tvSend;
    private String fromType;
    private String linkUrl;
    /**
     * Comment type sent with both the list query and sendComment: "2" by default, "59" when
     * fromType is "1".
     */
    private String type;
    private String imgUrl;
    private String title;
    /**
     * Holds the last string the page passed to runOnAndroidJavaScript; handleJavaScriptMessage
     * reads it instead of taking a parameter.
     */
    private String retStr;
    /**
     * Message codes telling the Handler whether a string is a plain command (JS_RESULT) or a
     * request for JSManager (JS_CALL).
     */
    private final int JS_RESULT = 0;
    private final int JS_CALL = 1;
    private JSManager jsManager;
    private String createTime;
    /**
     * Reply target fields, filled by onEvent and cleared when the keyboard closes; null values are
     * sent as-is, so the next comment has no reply target.
     */
    private String replyUserName;
    private String replyCommentId;
    private String replyUserId;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity, the main
     * thread. Bridge calls arrive on other threads, so all UI and WebView work is funnelled
     * through here.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case JS_RESULT:
                    retStr = (String) msg.obj;
                    handleJavaScriptMessage();
                    break;
                case JS_CALL:
                    HashMap<String, String> map = new HashMap<>();
                    // Same channel/id/type map as the share path in onClick; CHANNEL defaults to 0
                    // when the extra is missing.
                    map.put("channel", String.valueOf(getIntent().getIntExtra("CHANNEL", 0)));
                    map.put("id", eventId);
                    map.put("type", String.valueOf(AppUserRecord.ObjType.EVENT));
                    jsManager.handleRequest(context, msg.obj.toString(), map, new JSManager.CallBack() {
                        @Override
                        public void onCallBack(String result) {
                            YLog.i("javascript:" + result);
                            // Runs the JSManager result inside the page by loading it as a
                            // javascript: URL.
                            webView.loadUrl("javascript:" + result);
                        }
                    });
                    break;
            }
        }
    };
    /**
     * Snapshot of the bar's displayed progress, used as the start value so each animation
     * continues from what is on screen.
     */
    private int currentProgress;
    /**
     * Set when the fade-out starts, so reaching 100 starts only one dismiss animation; cleared
     * when the fade ends.
     */
    private boolean isAnimStart = false;
    private TextView tvSignUp;
    /**
     * Kept so onResume can rebuild linkUrl through WechatMatrixUtil after the user logs in.
     */
    private String wxUrl = "";//微信矩阵地址
    private boolean isWxType = false;//是否是微信推广带出来的地址

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_img_text_web);
        initWebView();
        EventBus.getDefault().register(this);
        jsManager = JSManager.getInstance();
        // Captured before any resume, so the first onResume can detect a login that happened while
        // this page was open.
        oldLoginStatus = Constants.isLogin && Constants.userMode != null;
        initView();
        setListenerToRootView();
        // The user action upload is skipped when fromType is "1".
        if (!"1".equals(fromType))
            UploadUserAction.UploadAction("0", eventId, "2010", "9", "");
    }

    private void initHead() {
        // Falls back to a fixed title when the intent carries none; share() uses the same
        // fallback.
        initHeader(TextUtils.isEmpty(title) ? "活动详情" : title);
        mProgressBar.setVisibility(View.VISIBLE);
        rightImg.setVisibility(View.VISIBLE);
        rightImg.setOnClickListener(this);
        if (ViewUtil.isWhiteTheme()) {
            rightImg.setImageResource(R.drawable.ic_chatroom_menu_more);
        } else {
            rightImg.setImageResource(R.drawable.play_song_more);
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void initView() {
        // type must be set here, before the first onResume, because getCommentList and
        // publishToServer both send it.
        type = "2";
        fromType = getIntent().getStringExtra("fromType");
        eventId = getIntent().getStringExtra("eventId");
        linkUrl = getIntent().getStringExtra("linkUrl");
        imgUrl = getIntent().getStringExtra("imgUrl");
        title = getIntent().getStringExtra("title");
        wxUrl = getIntent().getStringExtra("wxUrl");
        createTime = getIntent().getStringExtra("createTime");
        isWxType = getIntent().getBooleanExtra("isWxType", false);
        if ("1".equals(fromType)) {
            type = "59";
        }
        YLog.i("EventWebActivity linkUrl =  " + linkUrl);
        // When logged in, the placeholder mobileId=-1 is replaced with the user id, e.g.
        // "...type=10&mobileId=-1" becomes "...type=10&mobileId=42"; share() swaps it back to -1.
        if (!TextUtils.isEmpty(linkUrl) && linkUrl.contains("type=10") && Constants.isLogin && Constants.userMode != null) {
            //现场门票H5，打开页面url后面必须加上mobileId=用户ID
            linkUrl = linkUrl.replace("mobileId=-1", "mobileId=" + Constants.userMode.getId());
        }

        initHead();


        tvSignUp = findViewById(R.id.tv_sign_up);
        // "-1" marks an unknown sign-up state. getSignUpStatus sets "0" (can sign up) or "1"
        // (cannot), the click handler acts only on "0", and the button is hidden unless the tag is
        // "0" or "1".
        tvSignUp.setTag("-1");
        tvSignUp.setOnClickListener(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            CommonWebView.setWebContentsDebuggingEnabled(true);
        }
        // Both interfaces are added before loadUrl, so the first page load already exposes injs
        // and ytBridge to its scripts.
        webView.addJavascriptInterface(new InJavaScript(), "injs");
        webView.addJavascriptInterface(new JSBridge(), "ytBridge");
        webView.loadUrl(linkUrl);

        viewEdit = findViewById(R.id.view_edit);
        editText = findViewById(R.id.et_input);
        tvSend = findViewById(R.id.tv_send);

        //遍历编辑框，发送按钮是否否可点击
        editText.addTextChangedListener(new YTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Whitespace-only text still enables the button; publishToServer trims and rejects
                // it.
                if (TextUtils.isEmpty(editable.toString())) {
                    tvSend.setEnabled(false);
                    tvSend.setTextColor(getResources().getColor(R.color.font_gray));
                } else {
                    tvSend.setEnabled(true);
                    tvSend.setTextColor(SkinCompatResources.getColor(context, R.color.colorPrimary));
                }
            }
        });
        tvSend.setOnClickListener(this);
        viewInput = findViewById(R.id.view_input);
        tvBottomCommentNum = viewInput.findViewById(R.id.tv_bottom_comment_num);
        viewInput.findViewById(R.id.rl_comment).setOnClickListener(this);
        viewInput.findViewById(R.id.ll_bottom_share).setOnClickListener(this);
        viewInput.findViewById(R.id.ll_bottom_comment).setOnClickListener(this);

        // In isWxType mode a second header image opens sharing, the title margins widen to make
        // room for it, and both comment bars are hidden.
        if (isWxType) {//微信专属版
            rightSecondImg.setVisibility(View.VISIBLE);
            rightSecondImg.setImageDrawable(ViewUtil.tintWhite(getResources().getDrawable(R.drawable.ic_share)));
            rightSecondImg.setOnClickListener(this);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) (titleTxt.getLayoutParams());
            lp.leftMargin = Util.dip2px(this, 40);
            lp.rightMargin = Util.dip2px(this, 80);
            titleTxt.setLayoutParams(lp);
            viewEdit.setVisibility(View.GONE);
            viewInput.setVisibility(View.GONE);
            // With both bottom bars gone, the WebView's bottom margin is removed so the page fills
            // the space.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) webView.getLayoutParams();
            params.bottomMargin = 0;
            webView.setLayoutParams(params);
        }
        // Runs once per creation and again from onResume after a login, so the button reflects the
        // current user.
        getSignUpStatus();
    }

    @Override
    protected void progressChanged(WebView view, int newProgress) {
        super.progressChanged(view, newProgress);
        // Read before any new animation starts, so it reflects the value the previous animation
        // left on screen.
        currentProgress = mProgressBar.getProgress();
        if (newProgress >= 100 && !isAnimStart) {
            // Hide the horizontalProgressBar
            isAnimStart = true;//仅执行一次动画
            mProgressBar.setProgress(newProgress);
            startDismissAnimation(mProgressBar.getProgress());
        } else {
            startProgressAnimation(newProgress);
        }
    }

    /**
     * Detects the soft keyboard from layout changes: when the root view is more than 350 px taller
     * than the content view, the keyboard is treated as open.
     */
    public void setListenerToRootView() {
        final View activityRootView = getWindow().getDecorView().findViewById(android.R.id.content);
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int heightDiff = activityRootView.getRootView().getHeight() - activityRootView.getHeight();
                // Open keyboard: the bottom bar gives way to the edit bar, which stays hidden in
                // isWxType mode.
                if (heightDiff > 350) { // 如果高度差超过一定值，判定为键盘弹出
                    isOpened = true;
                    viewInput.setVisibility(View.GONE);
                    if (!isWxType) {
                        viewEdit.setVisibility(View.VISIBLE);
                    }
                } else { // 如果高度差小于一定值，判定为键盘收起
                    // Acts only on the open-to-closed transition, so ordinary layout passes with
                    // the keyboard down do not reset the hint or the reply target.
                    if (isOpened) {
                        if (!isWxType) {
                            viewInput.setVisibility(View.VISIBLE);
                        }
                        viewEdit.setVisibility(View.INVISIBLE);
                        editText.setHint("写评论");

                        isOpened = false;
                        // Clearing the reply target after the keyboard closes makes the next
                        // comment a top-level one unless another CommentGetFirstEvent arrives.
                        replyCommentId = null;
                        replyUserId = null;
                        replyUserName = null;
                    }
                }
            }
        });
    }

    /**
     * 点击了评论回复
     * ，获取评论用户名，没有则为匿名用户
     *
     * @param event
     */
    @Subscribe
    public void onEvent(CommentGetFirstEvent event) {
        contentType = event.getComment().getContentType();
        String name = event.getComment().getDiscussantName();
        showInputLayout(name);
        replyCommentId = event.getComment().getId();
        replyUserId = event.getComment().getReplyUserId();
        replyUserName = event.getComment().getReplyUserName();
    }

    /**
     * 显示输入评论布局
     *
     * @param name 评论姓名
     */
    private void showInputLayout(String name) {
        // Hint shows the name being replied to, or the anonymous label when the name is empty.
        if (StringUtils.isNotEmpty(name)) {
            editText.setHint("回复  " + name + ":");
        } else {
            editText.setHint("回复  匿名用户:");
        }
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodUtils.show(this, editText);
    }

    /**
     * 获取评论列表
     */
    private void getCommentList() {
        // Used here only for the total count. fId, lastId and lastReplyTime are sent as the paging
        // position, which is always the first page in this class.
        new CommentApi().getSpecialCommentList(context, "", "", eventId, String.valueOf(fId), lastId, lastReplyTime, type, UserInfo.getAnchorpersonUserId(), new CallBack<CommentBean>(context) {
            @Override
            public void onResultOk(CommentBean result) {
                super.onResultOk(result);
                if (fId == 0) {
                    commentCount = Integer.valueOf(result.getDes());
                    //超过9999 展示为万
                    if (commentCount > 9999) {
                        // Counts above 9999 are shown in units of ten thousand with one decimal:
                        // 12345 gives 1.2345, formatted as "1.2w"; 9999 is shown as "9999".
                        String commentStr = String.format("%.1f", (commentCount / 10000.0));
                        tvBottomCommentNum.setText(commentStr + "w");
                    } else {
                        tvBottomCommentNum.setText(String.valueOf(commentCount));
                    }
                }
            }
        });
    }

    private void handleJavaScriptMessage() {
        // The keyboard is hidden before any command, including strings that match no branch.
        InputMethodUtils.hide(context);
        if ("login".equals(retStr)) {
            loginInfo();
        } else if ("share".equals(retStr)) {
            share();
        } else if ("stop".equals(retStr)) {
            // Playback is paused only when the player service exists and reports state 1.
            if (XlPlayerService.instance != null) {
                if (XlPlayerService.instance.getState() == 1) {
                    MyPlayer.getInstance(this).mPause();
                }
            }
        } else if (retStr.startsWith("image")) {
            // Expects "image,<url>": the URL is the text between the first and second comma, so a
            // URL that itself contains a comma is cut short.
            String imgUrl = retStr.split(",")[1];
            ImgListBean bean = new ImgListBean(imgUrl, "0");
            // 以屏幕中心作为放大动画的起点
            Rect accurateRect = new Rect(Screen.width / 2, Screen.height / 2, Screen.width / 2, Screen.height / 2);
            bean.setBounds(accurateRect);
            List<ImgListBean> imgBeanList = new ArrayList<>();
            imgBeanList.add(bean);
            PreviewImageUtil.startActivity(this, imgBeanList, 0);
        }

    }

    /**
     * 分享页面
     */
    private void share() {
        String curUrl;//分享地址
        // Share URL choice: the page URL with the user id swapped back to -1 for type=10 pages, a
        // sign-up URL built from eventId otherwise, or getShareURL in isWxType mode.
        if (!isWxType) {
            if (linkUrl.contains("type=10")) {
                if (Constants.isLogin && Constants.userMode != null) {
                    //不能携带用户ID，户ID换成-1
                    curUrl = linkUrl.replace("mobileId=" + Constants.userMode.getId(), "mobileId=-1");
                } else {
                    curUrl = linkUrl;
                }
            } else {
                curUrl = HttpClentLinkNet.UMENG_SHARE_IP + "/signUp?activityId=" + eventId + "&providerCode=2010" +
                        "&version=4.0.0";
            }
        } else {//微信矩阵链接
            curUrl = getShareURL();
        }
        String shareTitle = TextUtils.isEmpty(title) ? "活动详情" : title;
        PlayWxShareUtil.getInstance(this).wxWebShare(curUrl, imgUrl, shareTitle, "熊猫听听", getIntent().getIntExtra("CHANNEL", 0), eventId, 6, new ShareUtil.OnPlatformClickListener() {
            @Override
            public void onPlatformClick() {
                // The share record is written only when a platform is picked, not when the share
                // sheet opens.
                AppUserRecord.record(EventWebActivity.this, "", AppUserRecord.ActionType.SHARE, eventId, "", "", AppUserRecord.ObjType.EVENT);
            }
        });
    }

    /**
     * Returns linkUrl unchanged unless isWxType is set. In that mode it replaces the stored user
     * id with -1 and removes the "&username=" parameter. Uri.encode is applied to the nickname so
     * the removed text matches the parameter in its encoded form.
     */
    public String getShareURL() {
        String urls = linkUrl;
        if (isWxType) {//微信专属版
            if (!TextUtils.isEmpty(Constants.WX_JUZHEN_USERID)) {
                urls = urls.replace(Constants.WX_JUZHEN_USERID, "-1");
            }
            if (Constants.userMode != null && Constants.isLogin) {
                urls = urls.replace("&username=" + Uri.encode(Constants.userMode.getNickName()), "");
            }
        }
        return urls;
    }


    private boolean oldLoginStatus = false;//设置初始值
    private boolean newLoginStatus = false;//刷新页面，登陆状态发生了改变
    private boolean isOpened;//软键盘的打开状态

    @Override
    protected void onResume() {
        super.onResume();
        // Only a logged-out to logged-in change reloads the page. A logout, or no change, just
        // updates oldLoginStatus.
        newLoginStatus = Constants.isLogin && Constants.userMode != null;
        if (oldLoginStatus != newLoginStatus && newLoginStatus) {//重置登陆状态
            getSignUpStatus();
            if (isWxType) {
                linkUrl = WechatMatrixUtil.getWeChatMatrix(wxUrl);
                YLog.i("登陆后的微信矩阵地址url = " + linkUrl);
            } else {
                //拼接url
                if (linkUrl.contains("linker2583781229caodan001")) {
                    linkUrl = linkUrl.replace("linker2583781229caodan001", UserInfo.getUser().getId());
                } else if (linkUrl.contains("type=10")) {//现场门票邀约H5
                    linkUrl = linkUrl.replace("mobileId=-1", "mobileId=" + UserInfo.getUser().getId());
                } else {
                    linkUrl = linkUrl + "/" + UserInfo.getUser().getId();
                }
                YLog.i("登陆后的地址url = " + linkUrl);
            }
            webView.loadUrl(linkUrl);
            newLoginStatus = true;
            oldLoginStatus = true;
        }
        oldLoginStatus = newLoginStatus;
        // Runs on every resume, so the count also updates after returning from WebCommentActivity
        // or LoginActivity.
        getCommentList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_bottom_comment://显示键盘
                // Commenting needs a login; logged-out users are sent to LoginActivity instead of
                // the keyboard.
                if (Constants.isLogin && Constants.userMode != null) {
                    if (!isWxType) {//微信专属版评论隐藏
                        viewEdit.setVisibility(View.VISIBLE);
                        viewInput.setVisibility(View.GONE);
                        editText.requestFocus();
                        editText.setFocusable(true);
                        editText.setFocusableInTouchMode(true);
                        InputMethodUtils.show(context, editText);
                    }
                } else {
                    loginInfo();
                }
                break;
            case R.id.ll_bottom_share://分享参与选项，否则单独分享页面
            case R.id.right_second_img:
                // When JSManager holds no share data, the native share() is used. Otherwise
                // JSManager shares with the same channel/id/type map the Handler builds, and its
                // result is injected back into the page.
                if (jsManager.getJsShareBean() == null) {
                    share();
                } else {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("channel", String.valueOf(getIntent().getIntExtra("CHANNEL", 0)));
                    map.put("id", eventId);
                    map.put("type", String.valueOf(AppUserRecord.ObjType.EVENT));
                    jsManager.share(context, map, new JSManager.CallBack() {
                        @Override
                        public void onCallBack(String result) {
                            YLog.i("javascript:" + result);
                            webView.loadUrl("javascript:" + result);
                        }
                    });
                }
                break;
            case R.id.right_img://显示刷新选项
                WebPopupWinManager.showWindow(context, rightImg,  new WebPopupWinManager.OnItemClickListener() {
                    @Override
                    public void onClick(WebPopupWinManager.ClickType cType) {
                        // Refresh reloads the page and resets the paging fields before fetching
                        // the count again.
                        if(cType == WebPopupWinManager.ClickType.REFRESH){
                            webView.reload();
                            fId = 0;
                            lastId = "0";
                            lastReplyTime = "";
                            getCommentList();
                        }else if(cType == WebPopupWinManager.ClickType.HOME){
                            Intent intent = new Intent(context, MainActivitys.class);
                            // CLEAR_TOP brings an existing MainActivitys to the front;
                            // popOtherActivity then closes the other activities in the stack.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            ActivityStackManager.getInstance().popOtherActivity(MainActivitys.class);
                        }
                    }
                });
                break;
            case R.id.rl_comment://交互点击，跳转到评论列表
                // Opens the full comment list for this event; the count shown here is refreshed on
                // return by onResume.
                Intent intent = new Intent(context, WebCommentActivity.class);
                intent.putExtra("correlateId", eventId);
                intent.putExtra("type", "2");
                intent.putExtra("picUrl", imgUrl);
                intent.putExtra("title", title);
                intent.putExtra("tvPlayTime", createTime);
                startActivity(intent);
                break;
            case R.id.tv_send://发布评论
                // The keyboard is hidden before sending; the text is trimmed and checked inside
                // publishToServer.
                if (Constants.isLogin && Constants.userMode != null) {
                    InputMethodUtils.hide(context);
                    publishToServer(editText.getText().toString());
                } else {
                    loginInfo();
                }
                break;
            case R.id.tv_sign_up:
                // Only tag "0" (open for sign-up) reacts; the signed-up, ended, not-started and
                // unknown states ignore taps.
                if (tvSignUp.getTag().equals("0")) {
                    if (Constants.isLogin && Constants.userMode != null) {
                        Intent it = new Intent(EventWebActivity.this, SignupActivity.class);
                        it.putExtra("eventId", eventId);
                        startActivity(it);
                    } else {
                        loginInfo();
                    }
                }
                break;
        }
    }

    private void publishToServer(String text) {
        // Whitespace-only input shows a toast and sends nothing.
        if (TextUtils.isEmpty(text.trim())) {
            YToast.shortToast(context, "评论不能为空");
        } else {
            // The send button is made unclickable for the request and made clickable again in
            // onResultOk and onNull.
            tvSend.setClickable(false);
            new CommentApi().sendComment(this, "", "", contentType, text, eventId, null, replyCommentId, replyUserId, replyUserName, "", "2010", type, "", "", "", "", "", new AppCallBack<SendCommentBean>(this) {
                @Override
                public void onResultOk(SendCommentBean result) {
                    super.onResultOk(result);
                    YToast.shortToast(context, result.getDes());
                    // After a successful send the paging fields are reset and the count refetched,
                    // then the input is cleared.
                    fId = 0;
                    lastId = "0";
                    lastReplyTime = "";
                    getCommentList();
                    editText.setText("");
                    InputMethodUtils.hide(context);
                    tvSend.setClickable(true);
                }

                @Override
                public void onNull() {
                    super.onNull();
                    tvSend.setClickable(true);
                }
            });
        }
    }

    //跳转到登录页面
    private void loginInfo() {
        Intent intent = new Intent(context, LoginActivity.class);
        startActivity(intent);
    }

    @Override
    public void finish() {
        // WebView teardown and EventBus unregistering happen in finish, so every exit path through
        // finish releases them, including the back key.
        super.finish();
        InputMethodUtils.hide(this);
        if (webView != null) {
            webView.onPause();
            webView.stopLoading();
            webView.destroy();
        }
        EventBus.getDefault().unregister(this);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the page history first and closes the activity only when the WebView has
        // none.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
            return true;
        }
        // Other keys return false without calling super.
        return false;
    }


    /**
     * Methods exposed to page scripts as ytBridge. JavascriptInterface methods run off the main
     * thread, so invoke hands its argument to the Handler as a JS_CALL message.
     */
    final class JSBridge {
        @JavascriptInterface
        public void invoke(String params) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Message msg = new Message();
                    msg.what = JS_CALL;
                    msg.obj = params;
                    handler.sendMessage(msg);
                }
            }).start();
        }

        /**
         * These three methods only log what the page passes.
         */
        @JavascriptInterface
        public void showSource(String html) {
            YLog.i("title=" + html);
        }

        @JavascriptInterface
        public void showContent(String html) {
            YLog.i("content=" + html);
        }

        @JavascriptInterface
        public void showImg(String html) {
            YLog.i("img=" + html);
        }
    }

    /**
     * Exposed as injs; the string goes to the Handler as JS_RESULT and is read by
     * handleJavaScriptMessage.
     */
    final class InJavaScript {
        @JavascriptInterface
        public void runOnAndroidJavaScript(String script) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Message msg = new Message();
                    msg.obj = script;
                    msg.what = JS_RESULT;
                    handler.sendMessage(msg);
                }
            }).start();

        }

    }

    /**
     * Highest progress animated in the current load; lower values are ignored until the fade-out
     * resets it to 0.
     */
    private int oldProgress = 0;

    /**
     * Example: with oldProgress 40, a value of 30 is dropped; 70 animates the bar from
     * currentProgress to 70 over 300 ms and restores full opacity.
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
     * Fades the bar out over 1.5 s while pushing its progress to 100. Example: starting from 80,
     * halfway through the fade sets 80 + 20 × 0.5 = 90.
     */
    private void startDismissAnimation(final int progress) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(mProgressBar, "alpha", 1.0f, 0.0f);
        anim.setDuration(1500);  // 动画时长
        anim.setInterpolator(new DecelerateInterpolator());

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
                // Resetting the bar and both flags lets the next page load show and fade the bar
                // again.
                mProgressBar.setProgress(0);
                mProgressBar.setVisibility(View.GONE);
                isAnimStart = false;
                oldProgress = 0;
            }
        });

        anim.start();
    }

    //查询用户报名状态
    private void getSignUpStatus() {
        // The user id is passed even when nobody is logged in; onResume calls this again after a
        // login.
        new ActivityApi().getSignUpStatus(this, eventId, fromType, UserInfo.getUser().getId(), new CallBack<ActivityInfoBean>(this) {
            @Override
            public void onResultOk(ActivityInfoBean result) {
                super.onResultOk(result);
                // Tag mapping: "1" for signed up, ended or not started; "0" when sign-up is open.
                if (result.getIfUserSignUp().equals("1")) {
                    tvSignUp.setText("已报名");
                    tvSignUp.setTag("1");
                    tvSignUp.setBackgroundResource(R.drawable.shape_corner_round_gray_dark);
                } else {
                    if (result.getIfCanSignUp().equals("1")) {
                        tvSignUp.setText("我要报名");
                        tvSignUp.setBackgroundResource(R.drawable.shape_corner_round_primary);
                        tvSignUp.setTag("0");
                    } else if (result.getIfCanSignUp().equals("0")) {
                        tvSignUp.setText("活动已结束");
                        tvSignUp.setBackgroundResource(R.drawable.shape_corner_round_gray_dark);
                        tvSignUp.setTag("1");
                    } else if (result.getIfCanSignUp().equals("2")) {
                        tvSignUp.setText("活动未开始");
                        tvSignUp.setBackgroundResource(R.drawable.shape_corner_round_gray_dark);
                        tvSignUp.setTag("1");
                    }
                }
                // An unrecognised ifCanSignUp value leaves the tag unchanged. Example: on the
                // first call the tag is still "-1", so the button is hidden.
                if (!tvSignUp.getTag().equals("1") && !tvSignUp.getTag().equals("0")) {
                    tvSignUp.setVisibility(View.GONE);
                } else {
                    tvSignUp.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Subscribe
    public void onEvent(RedPointEvent event) {
        // A successful sign-up, reported through EventBus, switches the button to the signed-up
        // state without another request.
        if (event.isSignUpSuccess()) {
            tvSignUp.setText("已报名");
            tvSignUp.setTag("1");
            tvSignUp.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_corner_round_gray_dark));
        }
    }


}
