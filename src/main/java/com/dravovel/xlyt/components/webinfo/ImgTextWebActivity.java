/*
 * Shows an article page in the web view inherited from FilePickWebActivity, with a bottom bar for
 * commenting, sharing and favouriting. onCreate reads the intent extras, builds the page URL and
 * registers with EventBus, so that reply events from the comment list can open the input box.
 * Favourite state lives as a "0"/"1" tag on rightSecondImg; checkFavStatus sets it and
 * favouriteNews flips it. The page calls back through the "injs" interface, whose strings reach
 * handleJavaScriptMessage on the main thread. The comment counter is reloaded by getCommentList on
 * each onResume, after a menu refresh and after a comment is sent.
 */
package com.dravovel.xlyt.components.webinfo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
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
import android.widget.TextView;

import com.hzlh.sdk.constant.Screen;
import com.hzlh.sdk.net.BaseBean;
import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.util.ActivityStackManager;
import com.hzlh.sdk.util.StringUtils;
import com.hzlh.sdk.util.YLog;
import com.hzlh.sdk.util.YTextWatcher;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.comment.CommentApi;
import com.dravovel.xlyt.Api.comment.CommentBean;
import com.dravovel.xlyt.Api.comment.SendCommentBean;
import com.dravovel.xlyt.Api.favourite.FavouriteApi;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.components.preview.PreviewImageUtil;
import com.dravovel.xlyt.components.service.XlPlayerService;
import com.dravovel.xlyt.components.useraction.AppUserRecord;
import com.dravovel.xlyt.components.webinfo.WebPopupWinManager.ClickType;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.events.CommentGetFirstEvent;
import com.dravovel.xlyt.model.AppCallBack;
import com.dravovel.xlyt.model.ImgListBean;
import com.dravovel.xlyt.module.comment.WebCommentActivity;
import com.dravovel.xlyt.module.homepage.MainActivitys;
import com.dravovel.xlyt.module.mine.favorite.FavouriteEvent;
import com.dravovel.xlyt.module.play.MyPlayer;
import com.dravovel.xlyt.module.user.login.LoginActivity;
import com.dravovel.xlyt.util.InputMethodUtils;
import com.dravovel.xlyt.util.PlayWxShareUtil;
import com.dravovel.xlyt.util.ShareUtil;
import com.dravovel.xlyt.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import skin.support.content.res.SkinCompatResources;

/**
 * 图文详情页
 */

public class ImgTextWebActivity extends FilePickWebActivity implements View.OnClickListener {
    private Context context;
    private String linkUrl;
    private String createTime;
    private String title;
    private String imgUrl;
    private String correlateId;
    private String retStr;
    private TextView tvBottomCommentNum;

    /**
     * Set to "1" in initView and sent as the type argument of both the comment list request and
     * sendComment.
     */
    private String type;
    // 热门评论id 代表第一页
    private int fId = 0;
    /**
     * Paging cursor for getSpecialCommentList; reset to "0" and "" together with fId whenever the
     * list is reloaded from its start.
     */
    private String lastId = "0";
    private String lastReplyTime = "";
    /**
     * viewEdit (input box) and viewInput (bottom bar) are swapped so only one shows; the root
     * layout listener and the bottom comment button do the swap.
     */
    private View viewEdit;
    private EditText editText;
    private TextView tvSend;
    private View viewInput;
    /**
     * 评论id
     */
    private String replyCommentId;
    private String replyUserId, replyUserName;
    /**
     * Only assigned in onEvent, so it stays null for comments written before any reply event
     * arrives.
     */
    private String contentType;
    /**
     * Tracks keyboard state so the reset branch in the layout listener runs once per
     * open-to-closed change, not on every layout pass.
     */
    private boolean isOpened;
    /**
     * Set by loginInfo; onResume checks it to reload the page with the user id after a login.
     */
    private boolean goToLogin;
    private int commentCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initView needs the web view from initWebView, and the record call uses correlateId,
        // which initView sets, so these steps must keep this order.
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_img_text_web);
        initWebView();
        EventBus.getDefault().register(this);
        initView();
        setListenerToRootView();
        AppUserRecord.record(context, "", AppUserRecord.ActionType.LOOK, correlateId, "", "",
                AppUserRecord.ObjType.IMG_TEXT);
    }

    private void initView() {
        type = "1";
        correlateId = getIntent().getStringExtra("correlateId");
        linkUrl = getIntent().getStringExtra("linkUrl");
        imgUrl = getIntent().getStringExtra("imgUrl");
        title = getIntent().getStringExtra("title");
        createTime = getIntent().getStringExtra("createTime");
        // Both branches add the same inApp, appVersion and providerCode parameters; the logged-in
        // branch also puts appUserId first. A "?" is always added, so later code appends with "&",
        // and sharing swaps "inApp=1" for "inApp=0".
        if (Constants.isLogin && Constants.userMode != null) {
            linkUrl += "?appUserId=" + UserInfo.getUser().getId() + "&inApp=1&appVersion=4.0.0&providerCode=2010";
        } else {
            linkUrl += "?inApp=1&appVersion=4.0.0&providerCode=2010";
        }
        YLog.i("ImgTextWebActivity linkUrl =  " + linkUrl);
        initHeader("资讯详情");
        mProgressBar.setVisibility(View.VISIBLE);
        rightImg.setVisibility(View.VISIBLE);
        rightImg.setOnClickListener(this);
        if (ViewUtil.isWhiteTheme()) {
            rightImg.setImageResource(R.drawable.ic_chatroom_menu_more);
        } else {
            rightImg.setImageResource(R.drawable.play_song_more);
        }
        rightSecondImg.setVisibility(View.VISIBLE);
        rightSecondImg.setOnClickListener(this);
        // Registered before loadUrl so the page's scripts can reach "injs" from the first load.
        webView.addJavascriptInterface(new InJavaScript(), "injs");
        webView.loadUrl(linkUrl);
        viewEdit = findViewById(R.id.view_edit);
        editText = findViewById(R.id.et_input);
        tvSend = findViewById(R.id.tv_send);
        editText.addTextChangedListener(new YTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text still enables the button; publishToServer rejects it after
                // trimming.
                if (TextUtils.isEmpty(s.toString())) {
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
        checkFavStatus();
    }


    @Override
    protected void progressChanged(WebView view, int newProgress) {
        super.progressChanged(view, newProgress);
        // The bar's current value is the start point of the next progress animation.
        currentProgress = mProgressBar.getProgress();
        // The first report of 100 starts the fade-out; isAnimStart stays true until that fade
        // ends, and every other report goes to startProgressAnimation, which ignores steps
        // backwards.
        if (newProgress >= 100 && !isAnimStart) {
            isAnimStart = true;
            mProgressBar.setProgress(newProgress);
            startDismissAnimation(mProgressBar.getProgress());
        } else {
            startProgressAnimation(newProgress);
        }
    }


    private void checkFavStatus() {
        // The server's des is "1" when the article is favourited and "0" when not; the tag keeps
        // that value for the next click.
        new FavouriteApi().checkNewsCollected(context, correlateId, new CallBack<BaseBean>(context) {
            @Override
            public void onResultOk(BaseBean result) {
                super.onResultOk(result);
                if ("1".equals(result.getDes())) {
                    rightSecondImg.setImageResource(R.drawable.play_song_favourite);
                    rightSecondImg.setTag("1");
                    setFavIcon(1);
                } else if ("0".equals(result.getDes())) {
                    rightSecondImg.setImageResource(R.drawable.play_song_unfavourite);
                    rightSecondImg.setTag("0");
                    setFavIcon(0);
                }
            }

            @Override
            public void onNull() {
                super.onNull();
                // No tag is set here, so a click on the favourite icon is ignored until a later
                // check returns a status.
                rightSecondImg.setImageResource(R.drawable.play_song_unfavourite);
                setFavIcon(0);
            }
        });
    }

    /**
     * 设置收藏icon状态
     *
     * @param type
     */
    private void setFavIcon(int type) {
        // Only the white theme tints by state (1 gives primary colour, anything else brown); other
        // themes tint white for either state.
        if (ViewUtil.isWhiteTheme()) {
            if (type == 1) {
                rightSecondImg.setColorFilter(getResources().getColor(R.color.colorPrimary));
            } else {
                rightSecondImg.setColorFilter(getResources().getColor(R.color.font_brown));
            }
        } else {
            rightSecondImg.setColorFilter(getResources().getColor(R.color.white));
        }
    }


    /**
     * favType is the current tag: "0" means not yet favourited so the call adds it, "1" means it
     * removes it. Each success updates the icon, the tag, the cached count and posts a
     * FavouriteEvent for other screens.
     */
    private void favouriteNews(final String favType) {
        new FavouriteApi().newsCollectInfo(context, correlateId, favType, new CallBack<BaseBean>(context) {
            @Override
            public void onResultOk(BaseBean result) {
                super.onResultOk(result);
                if ("0".equals(favType)) {
                    YToast.shortToast(context, "收藏成功");
                    rightSecondImg.setImageResource(R.drawable.play_song_favourite);
                    rightSecondImg.setTag("1");
                    // The favourite count held in Constants.userBean is adjusted locally by one
                    // instead of being fetched again.
                    Constants.userBean.getCon().getUserExtendInfo().setCollectNewsNum(Constants.userBean.getCon().getUserExtendInfo().getCollectNewsNum() + 1);
                    FavouriteEvent event = new FavouriteEvent();
                    event.setFavNews(true);
                    EventBus.getDefault().post(event);
                    setFavIcon(1);
                } else if ("1".equals(favType)) {
                    YToast.shortToast(context, "已取消收藏");
                    rightSecondImg.setImageResource(R.drawable.play_song_unfavourite);
                    rightSecondImg.setTag("0");
                    Constants.userBean.getCon().getUserExtendInfo().setCollectNewsNum(Constants.userBean.getCon().getUserExtendInfo().getCollectNewsNum() - 1);
                    FavouriteEvent event = new FavouriteEvent();
                    event.setCancelFavNews(true);
                    EventBus.getDefault().post(event);
                    setFavIcon(0);
                }
                // onClick disabled the icon before the request; re-enabling it here and on error
                // allows the next toggle.
                rightSecondImg.setEnabled(true);
            }

            @Override
            public void onResultError(BaseBean result) {
                super.onResultError(result);
                YToast.shortToast(context, result.getDes());
                rightSecondImg.setEnabled(true);
            }
        });
    }

    /**
     * 通过监听根部局的变化判断软键盘是否弹出
     */
    public void setListenerToRootView() {
        final View activityRootView = getWindow().getDecorView().findViewById(android.R.id.content);
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Root view height minus content height grows when the keyboard takes space; for
                // example 2000 − 1200 = 800, which is above 350 and counts as open.
                int heightDiff = activityRootView.getRootView().getHeight() - activityRootView.getHeight();
                if (heightDiff > 350) {
                    isOpened = true;
                    viewInput.setVisibility(View.GONE);
                    viewEdit.setVisibility(View.VISIBLE);
                } else {
                    // On closing, the bottom bar and default hint come back and the reply target
                    // is dropped, so the next comment is top-level.
                    if (isOpened) {
                        viewInput.setVisibility(View.VISIBLE);
                        viewEdit.setVisibility(View.INVISIBLE);
                        editText.setHint("写评论");
                        isOpened = false;
                        replyCommentId = null;
                        replyUserId = null;
                        replyUserName = null;
                    }
                }
            }
        });
    }


    /**
     * 回复评论事件
     *
     * @param event
     */
    @Subscribe
    public void onEvent(CommentGetFirstEvent event) {
        // The input is shown before the fields are set; the layout listener only clears them on
        // closing, so they survive until the keyboard hides.
        contentType = event.getComment().getContentType();
        String name = event.getComment().getDiscussantName();
        showInputLayout(name);
        replyCommentId = event.getComment().getId();
        replyUserId = event.getComment().getReplyUserId();
        replyUserName = event.getComment().getReplyUserName();
    }

    /**
     * 显示编辑评论的控件
     */
    private void showInputLayout(String name) {
        // An empty or missing name falls back to the anonymous-user hint.
        if (StringUtils.isNotEmpty(name)) {
            editText.setHint("回复  " + name + ":");
        } else {
            editText.setHint("回复  匿名用户:");
        }
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodUtils.show(ImgTextWebActivity.this, editText);
    }

    private void getCommentList() {
        // Only the total is used: on the first page (fId 0) des is parsed as the comment count.
        // 12345 shows as "1.2w" (12345 / 10000.0 = 1.2345, one decimal); 9999 shows as "9999".
        new CommentApi().getSpecialCommentList(context, "", "", correlateId, String.valueOf(fId), lastId, lastReplyTime, type, UserInfo.getAnchorpersonUserId(), new CallBack<CommentBean>(context) {
            @Override
            public void onResultOk(CommentBean result) {
                super.onResultOk(result);
                if (fId == 0) {
                    commentCount = Integer.valueOf(result.getDes());
                    if (commentCount > 9999) {
                        String commentStr = String.format("%.1f", commentCount / 10000.0);
                        tvBottomCommentNum.setText(commentStr + "w");
                    } else {
                        tvBottomCommentNum.setText(String.valueOf(commentCount));
                    }
                }
            }
        });
    }

    //JavaScript消息处理线程执行handler
    private void handleJavaScriptMessage() {
        // Strings from the page: "login" opens login, "stop" pauses the player when the service
        // exists and reports state 1, and "image,<url>" opens a one-image preview.
        InputMethodUtils.hide(context);
        if ("login".equals(retStr)) {
            loginInfo();
        } else if ("stop".equals(retStr)) {
            if (XlPlayerService.instance != null && XlPlayerService.instance.getState() == 1) {
                MyPlayer.getInstance(this).mPause();
            }
        } else if (retStr.startsWith("image")) {
            // Takes the second comma-separated field, so "image,a.jpg" gives "a.jpg".
            String imgUrl = retStr.split(",")[1];
            ImgListBean bean = new ImgListBean(imgUrl, "0");
            // A zero-size rectangle at the screen centre is passed as the image's source bounds.
            Rect bounds = new Rect(Screen.width / 2, Screen.height / 2, Screen.width / 2, Screen.height / 2);
            bean.setBounds(bounds);
            List<ImgListBean> list = new ArrayList<>();
            list.add(bean);
            PreviewImageUtil.startActivity(this, list, 0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs only after loginInfo set the flag and login succeeded: the page reloads with
        // appUserId and the favourite state is checked again.
        if (goToLogin && Constants.isLogin && Constants.userMode != null) {
            goToLogin = false;
            // linkUrl already holds "?", so the user id is joined with "&".
            String newUrl = linkUrl + "&appUserId=" + UserInfo.getUser().getId();
            YLog.i("ImgTextWebActivity newUrl =  " + newUrl);
            webView.loadUrl(newUrl);
            // History is cleared 200 ms after the new load starts, so the back key in onKeyDown
            // finds no earlier page.
            webView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    webView.clearHistory();
                }
            }, 200);
            checkFavStatus();
        }
        // Runs on every resume, including the first show after onCreate and the return from
        // WebCommentActivity, so the counter stays current.
        getCommentList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_comment:
                // Opens the full comment list, passing the article details it shows in its header.
                Intent intent = new Intent(context, WebCommentActivity.class);
                intent.putExtra("correlateId", correlateId);
                intent.putExtra("type", "1");
                intent.putExtra("picUrl", imgUrl);
                intent.putExtra("title", title);
                intent.putExtra("tvPlayTime", createTime);
                startActivity(intent);
                break;
            case R.id.ll_bottom_comment:
                if (Constants.isLogin && Constants.userMode != null) {
                    // Shows the input box at once; when the keyboard opens, the layout listener
                    // keeps this state.
                    viewEdit.setVisibility(View.VISIBLE);
                    viewInput.setVisibility(View.GONE);
                    editText.requestFocus();
                    editText.setFocusable(true);
                    editText.setFocusableInTouchMode(true);
                    InputMethodUtils.show(context, editText);
                } else {
                    loginInfo();
                }
                break;
            case R.id.ll_bottom_share:
                // For a URL ending "?inApp=1&appVersion=…" this gives
                // "?inApp=0&appVersion=…&openType=1".
                String shareUrl = linkUrl.replace("inApp=1", "inApp=0") + "&openType=1";
                String content = "熊猫听听";
                PlayWxShareUtil.getInstance(this).wxWebShare(shareUrl, imgUrl, title, content,
                        0, correlateId, 5, new ShareUtil.OnPlatformClickListener() {
                            @Override
                            public void onPlatformClick() {
                                // The share is recorded when a platform is picked in the share
                                // sheet.
                                AppUserRecord.record(context, "", AppUserRecord.ActionType.SHARE,
                                        correlateId, "", "", AppUserRecord.ObjType.IMG_TEXT);
                            }
                        });
                break;
            case R.id.right_img:
                WebPopupWinManager.showWindow(context, rightImg, new WebPopupWinManager.OnItemClickListener() {
                    @Override
                    public void onClick(ClickType cType) {
                        //刷新
                        if (cType == ClickType.REFRESH) {
                            // Refresh reloads the page and restarts comment paging from the first
                            // page; HOME clears back to MainActivitys and pops the other
                            // activities.
                            webView.reload();
                            fId = 0;
                            lastId = "0";
                            lastReplyTime = "";
                            getCommentList();
                        } else if (cType == ClickType.HOME) {
                            Intent intent = new Intent(context, MainActivitys.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            ActivityStackManager.getInstance().popOtherActivity(MainActivitys.class);
                        }
                    }
                });
                break;
            case R.id.right_second_img:
                if (Constants.isLogin && Constants.userMode != null) {
                    InputMethodUtils.hide(context);
                    // A null tag means the status never loaded, so the click does nothing;
                    // otherwise the icon is disabled until favouriteNews gets a reply.
                    if (rightSecondImg.getTag() != null) {
                        rightSecondImg.setEnabled(false);
                        favouriteNews(rightSecondImg.getTag().toString());
                    }
                } else {
                    loginInfo();
                }
                break;
            case R.id.tv_send:
                if (Constants.isLogin && Constants.userMode != null) {
                    InputMethodUtils.hide(context);
                    publishToServer(editText.getText().toString());
                } else {
                    loginInfo();
                }
                break;
        }
    }

    /**
     * 发要上传到服务器刷新列表
     *
     * @param text
     */
    private void publishToServer(final String text) {
        // Emptiness is checked on trimmed text, but the untrimmed text is sent.
        if (TextUtils.isEmpty(text.trim())) {
            YToast.shortToast(context, "评论不能为空");
        } else {
            // Sending is blocked until one of the three callbacks makes the button clickable
            // again.
            tvSend.setClickable(false);
            new CommentApi().sendComment(this, "", "", contentType, text, correlateId, null, replyCommentId,
                    replyUserId, replyUserName, "", "2010", type, "",
                    "", "", "", "", new AppCallBack<SendCommentBean>(this) {
                        @Override
                        public void onResultOk(SendCommentBean result) {
                            super.onResultOk(result);
                            YToast.shortToast(context, result.getDes());
                            // A successful send restarts paging so the count reloads, and clears
                            // the input.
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

                        @Override
                        public void onResultError(SendCommentBean result) {
                            super.onResultError(result);
                            YToast.shortToast(ImgTextWebActivity.this, result.getDes());
                            tvSend.setClickable(true);
                        }
                    });
        }
    }

    private void loginInfo() {
        // The flag makes onResume reload the page with the user id once login has succeeded.
        goToLogin = true;
        Intent intent = new Intent(context, LoginActivity.class);
        startActivity(intent);
    }

    /**
     * 弹出评论框销毁时隐藏软键盘
     */
    @Override
    public void finish() {
        // The web view is destroyed and EventBus unregistered here, so after finish no reply
        // events reach this activity.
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
        // Back steps through web history first and only finishes when none is left; other keys
        // return false so the system handles them.
        boolean ret = true;
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        } else {
            ret = false;
        }
        return ret;
    }

    @Override
    int getWebViewId() {
        return R.id.web_view;
    }

    /**
     * WebView runs JavascriptInterface methods on a background thread, so each string is passed to
     * the main-thread handler instead of touching views here.
     */
    final class InJavaScript {
        @JavascriptInterface
        public void runOnAndroidJavaScript(final String str) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Message msg = new Message();
                    msg.obj = str;    //新建线程获得JavaScript中的数据
                    msg.what = JS_RESULT;
                    handler.sendMessage(msg);
                }
            }).start();
        }
    }

    private final int JS_RESULT = 0;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * handleMessage runs on the main thread, where retStr is set and handled.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case JS_RESULT:
                    retStr = (String) msg.obj;
                    handleJavaScriptMessage();
                    break;
            }
        }
    };

    /**
     * isAnimStart blocks a second fade while one runs; oldProgress is the highest value animated
     * to in the current load.
     */
    private boolean isAnimStart = false;
    private int currentProgress;
    private int oldProgress = 0;


    private void startProgressAnimation(int newProgress) {
        // Only forward steps animate: after 40, a report of 70 animates from the bar's value to 70
        // over 300 ms, while 30 is ignored. Visibility and alpha are restored in case a fade left
        // them.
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

    private void startDismissAnimation(final int progress) {
        // Fades out over 1500 ms while filling the rest of the bar: with progress p at fraction f
        // the bar shows p + (100 − p)·f, so p = 90 at f = 0.5 shows 95.
        ObjectAnimator anim = ObjectAnimator.ofFloat(mProgressBar, "alpha", 1f, 0f);
        anim.setDuration(1500);
        anim.setInterpolator(new DecelerateInterpolator());
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float fraction = valueAnimator.getAnimatedFraction();
                int offset = 100 - progress;
                mProgressBar.setProgress((int) (progress + offset * fraction));
            }
        });
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Clearing progress, isAnimStart and oldProgress lets the next load start its bar
                // from zero.
                mProgressBar.setProgress(0);
                mProgressBar.setVisibility(View.GONE);
                isAnimStart = false;
                oldProgress = 0;
            }
        });

        anim.start();
    }

}
