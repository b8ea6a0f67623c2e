/*
 * Shows one anchor post with its comments and lets a logged-in user praise it, comment on it or
 * reply to a comment. InitView reads the post and anchor ids from the launching Intent and calls
 * initDate. initDate fetches the post through DynamicApi to fill the header views and puts a fresh
 * DynamicCommentFragment into the comment area. Pulling down reruns initDate, and pulling up posts
 * a type 4 DynamicCommentEvent. The reply fields are filled by CommentGetFirstEvent and read by
 * publishToServer. Actions that need a login open LoginActivity and set isToLogin, so onResume
 * reloads once the user comes back logged in.
 */
package com.dravovel.xlyt.module.anchor.info.dynamic;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.pic.YPic;
import com.hzlh.sdk.util.StringUtils;
import com.hzlh.sdk.util.YLog;
import com.hzlh.sdk.util.YTextWatcher;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.comment.CommentApi;
import com.dravovel.xlyt.Api.comment.PraiseBean;
import com.dravovel.xlyt.Api.comment.SendCommentBean;
import com.dravovel.xlyt.Api.dynamic.DynamicApi;
import com.dravovel.xlyt.Api.dynamic.bean.DynamicInfoBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.common.PicMatchWidthGridAdapter;
import com.dravovel.xlyt.components.webinfo.MusicHtmlActivity;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.HttpClentLinkNet;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.events.CommentGetFirstEvent;
import com.dravovel.xlyt.events.DynamicCommentEvent;
import com.dravovel.xlyt.model.AppCallBack;
import com.dravovel.xlyt.module.comment.DynamicCommentFragment;
import com.dravovel.xlyt.module.user.login.LoginActivity;
import com.dravovel.xlyt.util.DialogUtils;
import com.dravovel.xlyt.util.InputMethodUtils;
import com.dravovel.xlyt.util.TimerUtils;
import com.dravovel.xlyt.view.AtMostGridView;
import com.dravovel.xlyt.view.ObservableScrollView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import skin.support.content.res.SkinCompatResources;

public class AnchorDynamicDetailActivity extends AppActivity implements View.OnClickListener {
    /**
     * noCommentTxt is shared by two states: the empty-comments text after a successful load and
     * the failure text from onNull.
     */
    private TextView commentSendBtn, noCommentTxt;
    private View dynamicLayout;
    /**
     * isAnchorperson starts as "0" and is set to "1" in initDate when the logged-in user's anchor
     * id equals anchorId; nothing in this class sets it back. The reply fields stay null for a
     * plain comment and are filled only by the CommentGetFirstEvent handler.
     */
    private String dynamicId, anchorId, isAnchorperson = "0",
            replyUserId, replyUserName, replyCommentId, discussantId;
    private EditText etComment;
    private ObservableScrollView scrollView;
    private ImageView ivLinkIcon, ivIcon;
    private TextView tvName, tvTime, tvContent, tvLinkTitle, tvCommentNum, tvPraiseNum;
    private RelativeLayout rlLink;
    /**
     * Set by gotoLogin and read by onResume, which reloads the page only after a login round trip.
     */
    private boolean isToLogin = false;
    private AtMostGridView gradviewPhoto;
    /**
     * True only until the first getAnchorDynamicInfo call, so the "加载中..." dialog appears on the
     * first initDate only; pull refreshes rely on the pull header instead.
     */
    private boolean isFirst = true;
    private PtrClassicFrameLayout ptrFrameLayout;
    /**
     * isPraise is 1 when praised and 0 otherwise, and praiseNum mirrors the shown count. Each post
     * load reseeds both, taps change them locally, and a successful sendPraise overwrites them
     * with the server's values.
     */
    private int isPraise = 0;
    private int praiseNum = 0;

    @Override
    protected void LoadFram() {
        setContentView(R.layout.activity_anchor_dymanic_detail);
    }

    @Override
    protected void InitView() {
        initHeader("动态正文");
        // Both extras are used unchecked in the API call, the comment fragment and the anchor
        // comparison in initDate.
        dynamicId = getIntent().getStringExtra("dynamicId");
        anchorId = getIntent().getStringExtra("anchorId");
        noCommentTxt = (TextView) findViewById(R.id.no_comment_txt);
        ptrFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr_frame_layout);
        scrollView = (ObservableScrollView) findViewById(R.id.scrollView);
        dynamicLayout = findViewById(R.id.dynamic_info);
        // Stays invisible until onResultOk has data, so an empty post layout is never shown; after
        // a failed first load it stays hidden.
        scrollView.setVisibility(View.INVISIBLE);
        ivIcon = (ImageView) findViewById(R.id.iv_icon);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvContent = (TextView) findViewById(R.id.tv_content);
        rlLink = (RelativeLayout) findViewById(R.id.rl_link);
        ivLinkIcon = (ImageView) findViewById(R.id.iv_link_icon);
        tvLinkTitle = (TextView) findViewById(R.id.tv_link_title);
        gradviewPhoto = (AtMostGridView) findViewById(R.id.gradview_photo);
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvCommentNum = (TextView) findViewById(R.id.tv_comment_num);
        tvPraiseNum = (TextView) findViewById(R.id.tv_praise_num);
        etComment = (EditText) findViewById(R.id.et_input);
        commentSendBtn = (TextView) findViewById(R.id.tv_send);
        // The send button's state follows only whether the text is empty, so whitespace turns it
        // on; publishToServer trims the text and rejects that case with a toast.
        etComment.addTextChangedListener(new YTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    commentSendBtn.setEnabled(false);
                    commentSendBtn.setTextColor(getResources().getColor(R.color.font_gray));
                } else {
                    commentSendBtn.setEnabled(true);
                    commentSendBtn.setTextColor(SkinCompatResources.getColor(AnchorDynamicDetailActivity.this, R.color.colorPrimary));
                }
            }
        });
        etComment.setFocusable(true);
        // With touch-mode focus off, a tap on the field reaches onClick instead of focusing it,
        // and onClick turns it on only for a logged-in user.
        etComment.setFocusableInTouchMode(false);
        etComment.requestFocus();//进入页面不自动弹软键盘,当评论为空时提交按钮不可用
        tvPraiseNum.setOnClickListener(this);
        tvCommentNum.setOnClickListener(this);
        commentSendBtn.setOnClickListener(this);
        etComment.setOnClickListener(this);
        ptrFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr_frame_layout);
        ptrFrameLayout.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // Checks the scrollView rather than the content argument, so load-more starts only
                // once the scroll view cannot move any further up.
                return PtrDefaultHandler2.checkContentCanBePulledUp(frame, scrollView, footer);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // No data is loaded here: a type 4 event goes out on EventBus and the footer is
                // closed at once, without waiting for any answer.
                DynamicCommentEvent event = new DynamicCommentEvent();
                event.setType(4);
                EventBus.getDefault().post(event);
                ptrFrameLayout.refreshComplete();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, scrollView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                YLog.v("refresh");
                // A pull-down reruns the whole initDate, so the comment fragment is replaced as
                // well as the post reloaded.
                initDate();
            }
        });
        initDate();

    }

    private void initDate() {
        // Only the first call shows the dialog, because getAnchorDynamicInfo clears isFirst
        // straight away.
        if (isFirst) {
            DialogUtils.showWaitDialog(this, "加载中...");
        }
        getAnchorDynamicInfo();
        // Runs right after the asynchronous request starts, so the pull header closes before any
        // data arrives.
        ptrFrameLayout.refreshComplete();
        dynamicLayout.setFocusable(true);
        dynamicLayout.setFocusableInTouchMode(true);
        // Moves focus to the post layout, away from the comment input, so the field is not focused
        // after each load.
        dynamicLayout.requestFocus();
        // The user comments as the anchor only when their own anchor id equals this post's
        // anchorId. For example, anchor id "a" viewing a post by anchor "a" gives discussantId "a"
        // and isAnchorperson "1"; any other user gets their user id.
        if (StringUtils.isNotEmpty(UserInfo.getUser().getAnchorpersonId())) {
            if (UserInfo.getUser().getAnchorpersonId().equals(anchorId)) {
                discussantId = anchorId;
                isAnchorperson = "1";
            } else {
                discussantId = UserInfo.getUser().getId();
            }
        } else {
            discussantId = UserInfo.getUser().getId();
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // A new fragment replaces the old one on each call, so every refresh rebuilds the comment
        // list. commitAllowingStateLoss lets the commit go through even if the activity state is
        // already saved, at the cost of losing that transaction on restore.
        DynamicCommentFragment commentFragment = DynamicCommentFragment.getInstance("11", anchorId, dynamicId);
        transaction.replace(R.id.ll_comment, commentFragment).commitAllowingStateLoss();
    }

    private void getAnchorDynamicInfo() {
        isFirst = false;
        String userId;
        // The server gets the user id when logged in and Constants.MAC otherwise, under the same
        // condition that onClick uses to gate actions.
        if (Constants.userMode != null && Constants.isLogin) {
            userId = Constants.userMode.getId();
        } else {
            userId = Constants.MAC;
        }
        new DynamicApi().getAnchorDynamicInfo(this, dynamicId, userId, new CallBack<DynamicInfoBean>(this) {
            @Override
            public void onResultOk(DynamicInfoBean result) {
                super.onResultOk(result);
                DialogUtils.dismissDialog();
                // A null object means the post cannot be shown, so the page shows a toast and
                // closes.
                if (result.getObject() != null) {
                    final DynamicInfoBean.DynamicBean db = result.getObject();
                    if (!TextUtils.isEmpty(db.getAnchorImg())) {
                        YPic.with(AnchorDynamicDetailActivity.this).shape(YPic.Shape.CIRCLE).into(ivIcon).resize(33, 33).load(db.getAnchorImg());
                    }
                    scrollView.setVisibility(View.VISIBLE);
                    tvName.setText(db.getAnchorName());
                    tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_host_logo, 0);
                    // A count of 0 shows the word "评论" and the empty hint instead of the number.
                    if (db.getCommentNum() == 0) {
                        tvCommentNum.setText("评论");
                        noCommentTxt.setVisibility(View.VISIBLE);
                        noCommentTxt.setText("暂无评论");
                    } else {
                        tvCommentNum.setText(String.valueOf(db.getCommentNum()));
                        noCommentTxt.setVisibility(View.GONE);
                    }

                    tvTime.setText(TimerUtils.getFormatTime(db.getCreateTime()));
                    tvContent.setText(db.getContent());
                    // Reloading overwrites any local praise state with the server's values.
                    isPraise = db.getIsPraise();
                    praiseNum = db.getPraiseCount();
                    if (praiseNum == 0) {
                        tvPraiseNum.setText("点赞");
                    } else {
                        tvPraiseNum.setText(String.valueOf(praiseNum));
                    }

                    if (1 == db.getIsPraise()) {
                        //已点赞
                        Drawable drawable = getResources().getDrawable(R.drawable.icon_praise_selected);
                        // The icon is drawn at two thirds of its intrinsic size using integer
                        // division: a 48×48 drawable gets bounds 32×32, and 50×50 gives 33×33.
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth() * 2 / 3, drawable.getIntrinsicHeight() * 2 / 3);
                        tvPraiseNum.setCompoundDrawables(drawable, null, null, null);
                    } else {
                        //未点赞
                        Drawable drawable = getResources().getDrawable(R.drawable.icon_praise_gray);
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth() * 2 / 3, drawable.getIntrinsicHeight() * 2 / 3);
                        tvPraiseNum.setCompoundDrawables(drawable, null, null, null);
                    }
                    // Type "0" is an image post: the link row is hidden and the grid is shown only
                    // when an image list is present. Type "1" is a link post. Any other type
                    // leaves both views as they were.
                    if ("0".equals(db.getType())) {
                        rlLink.setVisibility(View.GONE);
                        if (db.getImgList() != null) {
                            gradviewPhoto.setVisibility(View.VISIBLE);
                            gradviewPhoto.setAdapter(new PicMatchWidthGridAdapter(AnchorDynamicDetailActivity.this, db.getImgList()));
                        }
                    } else if ("1".equals(db.getType())) {
                        rlLink.setVisibility(View.VISIBLE);
                        gradviewPhoto.setVisibility(View.GONE);
                        tvLinkTitle.setText(db.getTitle());
                        if (!TextUtils.isEmpty(db.getCover())) {
                            YPic.with(AnchorDynamicDetailActivity.this).into(ivLinkIcon).resize(50, 50).load(db.getCover());
                        }
                        // db is captured as final, so the click opens this response's link URL and
                        // title; each reload installs a new listener.
                        rlLink.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                Intent intent = new Intent(AnchorDynamicDetailActivity.this, MusicHtmlActivity.class);
                                intent.putExtra("htmlurl", db.getLinkUrl());
                                intent.putExtra("htmltitle", db.getTitle());
                                startActivity(intent);
                            }
                        });
                    }
                } else {
                    YToast.shortToast(AnchorDynamicDetailActivity.this, "内容已被删除，无法查看!");
                    finish();
                }
            }

            @Override
            public void onNull() {
                super.onNull();
                DialogUtils.dismissDialog();
                noCommentTxt.setVisibility(View.VISIBLE);
                noCommentTxt.setText("加载失败");
                if (praiseNum == 0) {
                    tvPraiseNum.setText("点赞");
                } else {
                    tvPraiseNum.setText(String.valueOf(praiseNum));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Every handled view first checks Constants.userMode and Constants.isLogin, the same pair
        // that onResume checks, and otherwise opens the login page.
        switch (v.getId()) {
            case R.id.et_input:
                if (Constants.userMode != null && Constants.isLogin) {
                    etComment.setFocusable(true);
                    etComment.setFocusableInTouchMode(true);
                    etComment.requestFocus();//获取焦点 光标出现
                    InputMethodManager inputManager = (InputMethodManager) etComment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(etComment, 0);
                    // Opening the input this way drops any reply target name, user id and comment
                    // id set by CommentGetFirstEvent.
                    replyUserId = null;
                    replyUserName = null;
                    replyCommentId = null;
                } else {
                    gotoLogin();
                }
                break;
            case R.id.tv_comment_num:
                if (Constants.userMode != null && Constants.isLogin) {
                    // Unlike the et_input branch, this one also resets the hint, so the user fully
                    // leaves reply mode.
                    etComment.setHint("写评论");
                    etComment.setFocusable(true);
                    etComment.setFocusableInTouchMode(true);
                    etComment.requestFocus();//获取焦点 光标出现
                    InputMethodManager inputManager = (InputMethodManager) etComment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(etComment, 0);
                    replyUserId = null;
                    replyUserName = null;
                    replyCommentId = null;
                } else {
                    gotoLogin();
                }
                break;
            case R.id.tv_praise_num:
                if (Constants.userMode != null && Constants.isLogin) {
                    // The count changes right away, before the request. Starting from 5 unpraised,
                    // a tap shows 6 and sets isPraise to 1; a second tap shows 5. The guard keeps
                    // the shown count from going below 0.
                    if (isPraise == 0) {
                        //设置点赞
                        Drawable drawable = getResources().getDrawable(R.drawable.icon_praise_selected);
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth() * 2 / 3, drawable.getIntrinsicHeight() * 2 / 3);
                        tvPraiseNum.setCompoundDrawables(drawable, null, null, null);
                        isPraise = 1;
                        tvPraiseNum.setText(String.valueOf(++praiseNum));
                    } else {
                        //设置取消点赞
                        Drawable drawable = getResources().getDrawable(R.drawable.icon_praise_gray);
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth() * 2 / 3, drawable.getIntrinsicHeight() * 2 / 3);
                        tvPraiseNum.setCompoundDrawables(drawable, null, null, null);
                        isPraise = 0;
                        if (praiseNum > 0) {
                            tvPraiseNum.setText(String.valueOf(--praiseNum));
                        }
                    }
                    // The same request is sent for praising and unpraising; the tag in the
                    // response decides the final state.
                    sendPraise(this);
                } else {
                    gotoLogin();
                }
                break;
            case R.id.tv_send://发送
                if (Constants.userMode != null && Constants.isLogin) {
                    publishToServer();
                } else {
                    gotoLogin();
                }
                break;
            default:
                break;
        }
    }

    private void gotoLogin() {
        Intent intent = new Intent(AnchorDynamicDetailActivity.this, LoginActivity.class);
        startActivity(intent);
        // Set after startActivity so that onResume knows the next return may follow a login.
        isToLogin = true;
    }

    private void sendPraise(Context context) {
        // Context is passed in so that the error toast uses it; onClick passes this activity.
        new CommentApi().sendPraise(context, dynamicId, "3", HttpClentLinkNet.providerCode, "", new AppCallBack<PraiseBean>(context) {
            @Override
            public void onResultOk(PraiseBean result) {
                super.onResultOk(result);
                // Only rt 1 applies the result. Any other result keeps the local state. The server
                // sum replaces the count, so 0 here shows "0" rather than the "点赞" label used on
                // load.
                if (result.getRt() == 1) {
                    tvPraiseNum.setText(String.valueOf(result.getSum()));
                    if (result.getTag() == 1) {
                        Drawable drawable = getResources().getDrawable(R.drawable.icon_praise_selected);
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth() * 2 / 3, drawable.getIntrinsicHeight() * 2 / 3);
                        tvPraiseNum.setCompoundDrawables(drawable, null, null, null);
                        isPraise = 1;
                    } else {
                        Drawable drawable = getResources().getDrawable(R.drawable.icon_praise_gray);
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth() * 2 / 3, drawable.getIntrinsicHeight() * 2 / 3);
                        tvPraiseNum.setCompoundDrawables(drawable, null, null, null);
                        isPraise = 0;
                    }
                    praiseNum = result.getSum();
                }
            }

            @Override
            public void onResultError(PraiseBean result) {
                super.onResultError(result);
                // The local state from onClick is not reverted here; only the server's description
                // is shown.
                YToast.shortToast(context, result.getDes());
            }
        });
    }

    private void cleanAndHide() {
        // Clearing the text fires the watcher, which turns the send button off and grays it.
        etComment.setText("");
        etComment.setHint("写评论");
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etComment.getWindowToken(), 0);
    }

    @Subscribe
    public void onEvent(CommentGetFirstEvent event) {
        // Switches the input to reply mode: the hint names the person being replied to, or "匿名用户"
        // when the name is empty. The stored ids are sent by publishToServer until a tap on the
        // input or the comment count clears them. No login check is made here.
        String name = event.getComment().getDiscussantName();
        if (StringUtils.isNotEmpty(name)) {
            etComment.setHint("回复  " + name + ":");
        } else {
            etComment.setHint("回复  匿名用户:");
        }
        etComment.setFocusable(true);
        etComment.setFocusableInTouchMode(true);
        etComment.requestFocus();//获取焦点 光标出现
        InputMethodManager inputManager = (InputMethodManager) etComment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(etComment, 0);
        replyUserId = event.getComment().getDiscussantId();
        replyUserName = event.getComment().getDiscussantName();
        replyCommentId = event.getComment().getId();
    }

    @Subscribe
    public void onEvent(DynamicCommentEvent event) {
        // Only type 1 triggers a reload, of the post alone and not the fragment. Types 3 and 4,
        // which this class posts itself, are ignored.
        if (event.getType() == 1)
            getAnchorDynamicInfo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the page leaves the foreground.
        InputMethodUtils.hide(this);
    }

    /**
     * 发送数据到服务器
     */
    public void publishToServer() {
        // The check uses the trimmed text, but the request sends the untrimmed text.
        if (TextUtils.isEmpty(etComment.getText().toString().trim())) {
            YToast.shortToast(this, "评论不能为空");
        } else {
            DialogUtils.showWaitDialog(this, "正在发送...");
            // Blocks a second send while the request is in flight; each of the three callbacks
            // makes the button clickable again.
            commentSendBtn.setClickable(false);
            // replyCommentId is passed in two argument positions, and all reply fields are null
            // for a plain comment. "11" matches the value given to
            // DynamicCommentFragment.getInstance.
            new CommentApi().sendComment(this, "", "", "", etComment.getText().toString(), dynamicId, null, replyCommentId, replyUserId, replyUserName, null,
                    null, "11", replyCommentId, "", "", "", "", new AppCallBack<SendCommentBean>(this) {
                        @Override
                        public void onResultOk(SendCommentBean result) {
                            super.onResultOk(result);
                            DialogUtils.dismissDialog();
                            // After a successful send the post is reloaded so the comment count
                            // updates, and a type 3 event is posted for other listeners.
                            getAnchorDynamicInfo();//刷新评论数据
                            DynamicCommentEvent event = new DynamicCommentEvent();
                            event.setType(3);
                            EventBus.getDefault().post(event);
                            YToast.shortToast(AnchorDynamicDetailActivity.this, result.getDes());
                            cleanAndHide();
                            commentSendBtn.setClickable(true);

                        }

                        @Override
                        public void onResultError(SendCommentBean result) {
                            super.onResultError(result);
                            DialogUtils.dismissDialog();
                            YToast.shortToast(AnchorDynamicDetailActivity.this, result.getDes());
                            // The input is cleared and the keyboard hidden in every outcome, so
                            // text that failed to send is not kept.
                            cleanAndHide();
                            commentSendBtn.setClickable(true);
                        }

                        @Override
                        public void onNull() {
                            super.onNull();
                            DialogUtils.dismissDialog();
                            cleanAndHide();
                            commentSendBtn.setClickable(true);
                        }
                    });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page reloads only when the user returns from gotoLogin and is now logged in. If the
        // user comes back without logging in, the flag stays set, so a later resume after logging
        // in still reloads.
        if (isToLogin && Constants.isLogin && Constants.userMode != null) {
            initDate();
            isToLogin = false;
        }
    }
}
