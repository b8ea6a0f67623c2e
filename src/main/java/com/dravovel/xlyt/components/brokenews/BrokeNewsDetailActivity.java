/*
 * Shows one tip-off item, chosen by the "brokeId" intent extra, inside a pull-to-refresh scroll
 * view: the detail comes from BrokeNewsApi and a DynamicCommentFragment lists its comments below.
 * LoadFram reads the id, then InitView binds the views, requests the detail and places the comment
 * fragment; the detail callback fills the views through initData. The input, comment count, praise
 * and send clicks all require the global login flags, otherwise they open login, and both parts
 * are reloaded on return once logged in. The reply target fields are shared by the reply event
 * handler, startReply and publishToServer, while EventBus events carry load-more, after-send and
 * reload signals to and from the comment fragment.
 */
package com.dravovel.xlyt.components.brokenews;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.util.StringUtils;
import com.hzlh.sdk.util.YTextWatcher;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.brokenews.BrokeNewsApi;
import com.dravovel.xlyt.Api.brokenews.BrokeNewsBean;
import com.dravovel.xlyt.Api.brokenews.BrokeNewsDetailBean;
import com.dravovel.xlyt.Api.comment.CommentApi;
import com.dravovel.xlyt.Api.comment.PraiseBean;
import com.dravovel.xlyt.Api.comment.SendCommentBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.common.PicGridAdapter;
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
import com.dravovel.xlyt.view.AtMostGridView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import skin.support.content.res.SkinCompatResources;

/**
 * 爆料正文
 */
public class BrokeNewsDetailActivity extends AppActivity implements View.OnClickListener {
    /**
     * Set to this activity in LoadFram; every API call, toast and resource lookup below uses it.
     */
    private Context context;
    //EditText输入框
    private EditText etComment;
    private TextView btnSend;
    /**
     * Last detail object from the server, null until the first successful detail response;
     * initData and sendPraise read it and sendPraise updates its praise flag.
     */
    private BrokeNewsBean newsBean;
    /**
     * Id of the shown item; it goes to the detail request, the comment fragment, the praise call
     * and the comment send.
     */
    private String brokeId;
    /**
     * 下拉刷新
     */
    private PtrClassicFrameLayout ptrFrameLayout;
    private ScrollView scrollView;
    private TextView tvTitle;
    private TextView tvContent;
    private AtMostGridView photoGridview;
    private TextView tvTime;
    private TextView tvAuther;
    private TextView tvPraise;
    private TextView tvComment;
    private LinearLayout llCommentPraise;
    private ImageView ivAnchorLogo;
    //回复用户的名字
    private String replyUserName;
    /**
     * The reply target is filled by the CommentGetFirstEvent handler and cleared by startReply;
     * when all three are null, a send posts a top-level comment.
     */
    private String replyCommentId;
    private String replyUserId;

    /**
     * Set by gotoLogin so that onResume reloads the detail and comments only after a login screen
     * was opened.
     */
    private boolean isToLogin;

    @Override
    protected void LoadFram() {
        setContentView(R.layout.activity_broke_detail);
        brokeId = getIntent().getStringExtra("brokeId");
        context = this;
    }

    @Override
    protected void InitView() {
        initViews();
        getBrokeNewsDetail();
        loadComment();
    }

    private void initViews() {
        initHeader("爆料正文");
        ptrFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr_frame_layout);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        etComment = (EditText) findViewById(R.id.et_input);
        btnSend = (TextView) findViewById(R.id.tv_send);

        etComment.addTextChangedListener(new YTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    btnSend.setEnabled(false);
                    btnSend.setTextColor(getResources().getColor(R.color.font_gray));
                } else {
                    btnSend.setEnabled(true);
                    btnSend.setTextColor(SkinCompatResources.getColor(context, R.color.colorPrimary));
                }
            }
        });
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvContent = (TextView) findViewById(R.id.tv_content);
        photoGridview = (AtMostGridView) findViewById(R.id.photo_gridview);
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvAuther = (TextView) findViewById(R.id.tv_auther);
        tvPraise = (TextView) findViewById(R.id.tv_praise);
        tvComment = (TextView) findViewById(R.id.tv_comment);
        llCommentPraise = (LinearLayout) findViewById(R.id.ll_comment_praise);
        ivAnchorLogo = (ImageView) findViewById(R.id.iv_anchor_logo);

        etComment.setOnClickListener(this);
        tvPraise.setOnClickListener(this);
        tvComment.setOnClickListener(this);
        btnSend.setOnClickListener(this);

        // Both pull checks test scrollView rather than the content view the library passes in, so
        // the whole scroll view decides whether a pull can start.
        ptrFrameLayout.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                return PtrDefaultHandler2.checkContentCanBePulledUp(frame, scrollView, footer);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                DynamicCommentEvent event = new DynamicCommentEvent();
                event.setType(4);
                EventBus.getDefault().post(event);

                // 此处调用 loadMore 完成，一般业务使用这个
                ptrFrameLayout.refreshComplete();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, scrollView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getBrokeNewsDetail();
                loadComment();
            }
        });
    }

    //加载评论列表
    private void loadComment() {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        DynamicCommentFragment commentFragment = DynamicCommentFragment.getInstance("12", UserInfo.getAnchorpersonUserId(), brokeId);
        transaction.replace(R.id.ll_comment, commentFragment).commitAllowingStateLoss();
        ptrFrameLayout.refreshComplete();
    }

    /**
     * 获取爆料详情
     */
    private void getBrokeNewsDetail() {
        // Sends the current user's id along with brokeId; a response whose object is null is
        // treated as a deleted item, so a toast is shown and the screen closes.
        new BrokeNewsApi().getBrokeNewsDetail(context, brokeId, UserInfo.getUser().getId(), new CallBack<BrokeNewsDetailBean>(context) {
            @Override
            public void onResultOk(BrokeNewsDetailBean result) {
                super.onResultOk(result);
                if (result.getObject() != null) {
                    newsBean = result.getObject();
                    initData();
                } else {
                    YToast.shortToast(context, "内容已被删除，无法查看!");
                    finish();
                }
            }
        });
    }

    private void initData() {
        // Fills every view from newsBean; the praise icon is scaled to two thirds of its intrinsic
        // size, e.g. a 48 by 48 drawable gets bounds 0,0,32,32 (48*2/3 = 32), and the comment and
        // praise row becomes visible only after data has arrived.
        tvTitle.setText(newsBean.getBrokeTitle());
        if (TextUtils.isEmpty(newsBean.getBrokeContent())) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setText(newsBean.getBrokeContent());
        }
        tvTime.setText(newsBean.getBrokeTime());
        tvAuther.setText("来自：" + newsBean.getBrokeAutherName());
        tvComment.setText(String.valueOf(newsBean.getCommentNum()));
        if (newsBean.getIsPresenter() == 1) {
            ivAnchorLogo.setVisibility(View.VISIBLE);
        } else {
            ivAnchorLogo.setVisibility(View.GONE);
        }
        tvPraise.setText(String.valueOf(newsBean.getPraiseNum()));

        if (1 == newsBean.getIsPraise()) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.icon_praise_selected);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth() * 2 / 3, drawable.getIntrinsicHeight() * 2 / 3);
            tvPraise.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = context.getResources().getDrawable(R.drawable.icon_praise_gray);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth() * 2 / 3, drawable.getIntrinsicHeight() * 2 / 3);
            tvPraise.setCompoundDrawables(drawable, null, null, null);
        }
        llCommentPraise.setVisibility(View.VISIBLE);

        // The photo grid is shown only when the logo list is non-null; otherwise it keeps the
        // visibility set in the layout.
        if (newsBean.getBrokeLogo() != null) {
            photoGridview.setVisibility(View.VISIBLE);
            PicGridAdapter picAdapter = new PicGridAdapter(context, newsBean.getBrokeLogo());
            photoGridview.setAdapter(picAdapter);
        }
    }

    @Override
    public void onClick(View v) {
        // The input field and the comment count both start a top-level comment; each of the four
        // actions requires userMode to be non-null and isLogin to be true.
        switch (v.getId()) {
            case R.id.et_input:
            case R.id.tv_comment:
                if (Constants.userMode != null && Constants.isLogin) {
                    InputMethodUtils.hide(context);
                    startReply();
                } else {
                    gotoLogin();
                }
                break;
            case R.id.tv_praise:
                if (Constants.userMode != null && Constants.isLogin) {
                    sendPraise();
                } else {
                    gotoLogin();
                }
                break;
            case R.id.tv_send:
                if (Constants.userMode != null && Constants.isLogin) {
                    publishToServer();
                } else {
                    gotoLogin();
                }
                break;
        }
    }

    /**
     * 我要评论
     */
    public void startReply() {
        etComment.setHint("写评论");
        InputMethodUtils.show(context, etComment);
        replyUserId = null;
        replyCommentId = null;
        replyUserName = null;
    }

    /**
     * Setting isToLogin here is what makes onResume reload the page after the login screen closes.
     */
    private void gotoLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        isToLogin = true;
    }

    /**
     * 赞
     */
    private void sendPraise() {
        // The UI is toggled before the server answers. Example: isPraise 0 and praiseNum 5 show 6
        // with the selected icon, and isPraise becomes 1. Un-praising shows praiseNum - 1 only
        // when the count is above zero and leaves isPraise for the server reply to set; praiseNum
        // itself is never changed here.
        if (1 != newsBean.getIsPraise()) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.icon_praise_selected);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth() * 2 / 3, drawable.getIntrinsicHeight() * 2 / 3);
            tvPraise.setCompoundDrawables(drawable, null, null, null);
            tvPraise.setText(String.valueOf(newsBean.getPraiseNum() + 1));
            newsBean.setIsPraise(1);
        } else {
            Drawable drawable = context.getResources().getDrawable(R.drawable.icon_praise_gray);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth() * 2 / 3, drawable.getIntrinsicHeight() * 2 / 3);
            tvPraise.setCompoundDrawables(drawable, null, null, null);
            if (newsBean.getPraiseNum() > 0) {
                tvPraise.setText(String.valueOf(newsBean.getPraiseNum() - 1));
            }
        }

        // The server reply overrides the optimistic state: its sum replaces the shown count, tag 1
        // picks the selected icon, and isPraise ends up equal to tag.
        new CommentApi().sendPraise(context, brokeId, "7", HttpClentLinkNet.providerCode, "", new AppCallBack<PraiseBean>(context) {
            @Override
            public void onResultOk(PraiseBean result) {
                super.onResultOk(result);
                tvPraise.setText("" + result.getSum());
                if (result.getTag() == 1) {
                    Drawable drawable = context.getResources().getDrawable(R.drawable.icon_praise_selected);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth() * 2 / 3, drawable.getIntrinsicHeight() * 2 / 3);
                    tvPraise.setCompoundDrawables(drawable, null, null, null);
                    newsBean.setIsPraise(1);
                } else {
                    Drawable drawable = context.getResources().getDrawable(R.drawable.icon_praise_gray);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth() * 2 / 3, drawable.getIntrinsicHeight() * 2 / 3);
                    tvPraise.setCompoundDrawables(drawable, null, null, null);
                    newsBean.setIsPraise(0);
                }
                newsBean.setIsPraise(result.getTag());
            }

            @Override
            public void onResultError(PraiseBean result) {
                // On error only the server's description is shown; the optimistic icon and count
                // stay as set above.
                super.onResultError(result);
                YToast.shortToast(context, result.getDes());
            }
        });
    }

    /**
     * 提交评论
     */
    public void publishToServer() {
        // Send is made unclickable while the request is in flight; the success, error and null
        // callbacks each dismiss the wait dialog, clear the input and re-enable it. replyCommentId
        // is passed in two argument positions.
        if (TextUtils.isEmpty(etComment.getText().toString().trim())) {
            YToast.shortToast(context, "评论不能为空");
        } else {
            btnSend.setClickable(false);
            DialogUtils.showWaitDialog(this, "正在发送...");
            InputMethodUtils.hide(context);
            new CommentApi().sendComment(context, "", "", "", etComment.getText().toString(), brokeId, null, replyCommentId, replyUserId, replyUserName, null, null, "12", replyCommentId, "", "", "", "", new AppCallBack<SendCommentBean>(context) {
                @Override
                public void onResultOk(SendCommentBean result) {
                    super.onResultOk(result);
                    DialogUtils.dismissDialog();
                    // After a successful send the detail is reloaded so the comment count updates,
                    // and a type 3 event tells the comment fragment about the new comment.
                    getBrokeNewsDetail();
                    DynamicCommentEvent event = new DynamicCommentEvent();
                    event.setType(3);
                    EventBus.getDefault().post(event);
                    YToast.shortToast(context, result.getDes());
                    cleanAndHide();
                    //放开发送按钮
                    btnSend.setClickable(true);
                }

                @Override
                public void onResultError(SendCommentBean result) {
                    super.onResultError(result);
                    DialogUtils.dismissDialog();
                    YToast.shortToast(context, result.getDes());
                    cleanAndHide();
                    //放开发送按钮
                    btnSend.setClickable(true);
                }

                @Override
                public void onNull() {
                    super.onNull();
                    DialogUtils.dismissDialog();
                    cleanAndHide();
                    //放开发送按钮
                    btnSend.setClickable(true);
                }
            });
        }
    }

    /**
     * 一级回复(回复某人)事件
     *
     * @param event
     */
    @Subscribe
    public void onEvent(CommentGetFirstEvent event) {
        // The hint names the replied user, or shows the anonymous label when the name is empty;
        // replyUserName still stores the raw name, even when it is empty.
        String name = event.getComment().getDiscussantName();
        if (StringUtils.isNotEmpty(name)) {
            etComment.setHint("回复 " + " " + name + ":");
        } else {
            etComment.setHint("回复 " + " 匿名用户:");
        }
        InputMethodUtils.show(context, etComment);
        replyUserId = event.getComment().getDiscussantId();
        replyUserName = event.getComment().getDiscussantName();
        replyCommentId = event.getComment().getId();
    }

    /**
     * Only the text and hint are reset; the reply target stays, so a following send still replies
     * to the same comment unless startReply runs first.
     */
    private void cleanAndHide() {
        etComment.setText("");
        etComment.setHint("写评论");
    }

    @Subscribe
    public void onEvent(DynamicCommentEvent event) {
        if (event.getType() == 1) {
            getBrokeNewsDetail();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isToLogin) {
            if (Constants.isLogin && Constants.userMode != null) {
                getBrokeNewsDetail();
                loadComment();
                isToLogin = false;
            }
        }
    }
}
