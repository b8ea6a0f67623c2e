/*
 * Shows the comments on one live-room topic or vote, with pull-down refresh, pull-up paging and a
 * box for sending a comment or a reply. LoadFram reads the target and comment type from the
 * intent. InitView builds the list and loads the first page. getComment sends the paging cursor
 * (fId, lastId, lastReplyTime) and advances it from the response; refresh resets the cursor first.
 * A CommentGetFirstEvent fills the three reply fields, and publishToServer sends them with the
 * text, then clears them and reloads from the first page.
 */
package com.dravovel.xlyt.module.live.chatroom;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.util.StringUtils;
import com.hzlh.sdk.util.YTextWatcher;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.comment.CommentApi;
import com.dravovel.xlyt.Api.comment.CommentBean;
import com.dravovel.xlyt.Api.comment.SendCommentBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.HttpClentLinkNet;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.events.CommentGetFirstEvent;
import com.dravovel.xlyt.events.CommentRefreshEvent;
import com.dravovel.xlyt.model.AppCallBack;
import com.dravovel.xlyt.module.comment.CommentAdapter;
import com.dravovel.xlyt.module.user.login.LoginActivity;
import com.dravovel.xlyt.util.InputMethodUtils;

import java.util.ArrayList;
import java.util.List;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import org.greenrobot.eventbus.Subscribe;

/**
 * 直播间话题（type 19）或投票（type 24）的评论：评论列表和底部发表框。
 * Extras: correlateId 话题或投票id，type 评论类别（int），isAnchor 当前用户是否为该资源的主播，programId 节目id。
 */
public class CommonCommentActivity extends AppActivity implements View.OnClickListener {

    /**
     * Rows come from dataList, which is handed to the adapter; getComment edits the rows through
     * commentAdapter.getList().
     */
    private ListView listView;
    private TextView tvEmpty;
    private PtrClassicFrameLayout ptrFrameLayout;
    private EditText editText;
    private TextView tvSend;
    private CommentAdapter commentAdapter;
    private List<CommentBean.ConBean> dataList = new ArrayList<>();

    private String correlateId = "";
    private String type = "";
    private boolean isAnchor;

    /**
     * Paging cursor: fId 0 means the next load is the first page.
     */
    private int fId = 0;
    /**
     * Id of the last comment shown; it is sent as the cursor for the next page and is reset to "0"
     * by refresh.
     */
    private String lastId = "0";
    /**
     * Creation time of the last comment shown; it is sent with lastId and is reset to empty by
     * refresh.
     */
    private String lastReplyTime = "";

    /**
     * Reply target set by a CommentGetFirstEvent; all three fields stay null for a top-level
     * comment and are cleared after a successful send.
     */
    private String replyCommentId;
    private String replyUserId;
    private String replyUserName;

    @Override
    protected void LoadFram() {
        setContentView(R.layout.activity_common_comment);
        Intent intent = getIntent();
        correlateId = intent.getStringExtra("correlateId");
        // The type extra is read as an int and kept as a string for the API and the adapter; for
        // example, an extra of 24 becomes "24", and a missing extra becomes "19".
        type = String.valueOf(intent.getIntExtra("type", 19));
        isAnchor = intent.getBooleanExtra("isAnchor", false);
        // Only type "24" gets the vote title; every other type, including the default 19, gets the
        // topic title.
        initHeader("24".equals(type) ? "投票评论" : "话题评论");
    }

    @Override
    protected void InitView() {
        listView = (ListView) findViewById(R.id.comment_list_view);
        tvEmpty = (TextView) findViewById(R.id.tv_empty);
        // The empty view shows whenever the adapter has no rows, including after a first page that
        // comes back empty.
        listView.setEmptyView(tvEmpty);
        commentAdapter = new CommentAdapter(this, dataList, UserInfo.getAnchorpersonUserId(), isAnchor, type);
        listView.setAdapter(commentAdapter);

        ptrFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr_frame_layout);
        // PtrHandler2 handles both directions: pulling up loads the next page with the current
        // cursor, and pulling down starts again from the first page.
        ptrFrameLayout.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // Load-more is offered only when the list is scrolled to its bottom edge.
                return PtrDefaultHandler2.checkContentCanBePulledUp(frame, listView, footer);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                getComment();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh is offered only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refresh();
            }
        });

        editText = (EditText) findViewById(R.id.et_input);
        tvSend = (TextView) findViewById(R.id.tv_send);
        // Send starts disabled and follows the text; whitespace-only text still enables it, and
        // publishToServer rejects that case itself.
        tvSend.setEnabled(false);
        editText.addTextChangedListener(new YTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box after a successful send comes back through here and disables
                // the button again.
                tvSend.setEnabled(!TextUtils.isEmpty(s.toString()));
            }
        });
        tvSend.setOnClickListener(this);

        refresh();
    }

    /**
     * Resets the cursor to its first-page values. fId 0 also tells getComment to replace the list
     * instead of appending to it.
     */
    private void refresh() {
        fId = 0;
        lastId = "0";
        lastReplyTime = "";
        getComment();
    }

    private void getComment() {
        new CommentApi().getCommentList(this, correlateId, String.valueOf(fId), lastId, lastReplyTime, type,
                UserInfo.getAnchorpersonUserId(), new CallBack<CommentBean>(this) {
                    @Override
                    public void onResultOk(CommentBean result) {
                        super.onResultOk(result);
                        // Every outcome ends the pull animation, so the frame never stays stuck in
                        // a loading state.
                        ptrFrameLayout.refreshComplete();
                        // The old rows are cleared only when the first-page response arrives, so
                        // they stay visible while that request is in flight.
                        if (fId == 0) {
                            commentAdapter.getList().clear();
                        }
                        if (result.getCon() != null && result.getCon().size() > 0) {
                            commentAdapter.getList().addAll(result.getCon());
                            // The cursor moves to the end of what is now shown. For example, a
                            // first page of 10 comments with curcount 10 sets fId to 10, and
                            // lastId and lastReplyTime to those of the 10th row.
                            fId = result.getCurcount();
                            lastId = commentAdapter.getList().get(commentAdapter.getList().size() - 1).getId();
                            lastReplyTime = commentAdapter.getList().get(commentAdapter.getList().size() - 1).getCreateTime();
                        } else if (fId != 0) {
                            YToast.shortToast(CommonCommentActivity.this, getResources().getString(R.string.no_more_date_to_load));
                        }
                        commentAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onResultError(CommentBean result) {
                        super.onResultError(result);
                        ptrFrameLayout.refreshComplete();
                    }

                    @Override
                    public void onNull() {
                        super.onNull();
                        ptrFrameLayout.refreshComplete();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_send) {
            // Sending needs both the login flag and a user model; if either is missing, the login
            // page opens and nothing is sent.
            if (!Constants.isLogin || Constants.userMode == null) {
                startActivity(new Intent(this, LoginActivity.class));
                return;
            }
            publishToServer(editText.getText().toString());
        }
    }

    /**
     * 发表评论，空白内容不发送
     */
    void publishToServer(String content) {
        // The content is checked after trimming, so text of spaces alone is refused here even
        // though it enabled the button.
        if (TextUtils.isEmpty(content.trim())) {
            YToast.shortToast(this, "评论不能为空");
            return;
        }
        // The button is disabled during the request to prevent double sends. The error and null
        // callbacks enable it again; success leaves it off because the box is emptied.
        tvSend.setEnabled(false);
        // The reply fields are passed as they stand: null for a new comment, or the values set by
        // the last CommentGetFirstEvent.
        new CommentApi().sendComment(this, "", "", "", content, correlateId, null, replyCommentId, replyUserId, replyUserName, "",
                HttpClentLinkNet.providerCode, type, null, "", "", "", "", new AppCallBack<SendCommentBean>(this) {
                    @Override
                    public void onResultOk(SendCommentBean result) {
                        super.onResultOk(result);
                        YToast.shortToast(CommonCommentActivity.this, result.getDes());
                        editText.setText("");
                        editText.setHint("");
                        // Drops the reply target so the next send is a top-level comment again.
                        replyCommentId = null;
                        replyUserId = null;
                        replyUserName = null;
                        InputMethodUtils.hide(CommonCommentActivity.this);
                        // Reloads from the first page so the new comment appears.
                        refresh();
                    }

                    @Override
                    public void onResultError(SendCommentBean result) {
                        super.onResultError(result);
                        tvSend.setEnabled(true);
                        YToast.shortToast(CommonCommentActivity.this, result.getDes());
                    }

                    @Override
                    public void onNull() {
                        super.onNull();
                        tvSend.setEnabled(true);
                    }
                });
    }

    /**
     * 点击一条评论时回复该评论
     */
    @Subscribe
    public void onEvent(CommentGetFirstEvent event) {
        String name = event.getComment().getDiscussantName();
        // Falls back to "匿名用户" in the hint when the commenter has no name.
        editText.setHint("回复  " + (StringUtils.isNotEmpty(name) ? name : "匿名用户") + ":");
        editText.requestFocus();
        // The reply carries the tapped comment's id together with the reply user fields that
        // comment holds.
        replyCommentId = event.getComment().getId();
        replyUserId = event.getComment().getReplyUserId();
        replyUserName = event.getComment().getReplyUserName();
    }

    @Subscribe
    public void onEvent(CommentRefreshEvent event) {
        // Only a refresh event of type 0 reloads this list; other types are ignored here.
        if (event.getType() == 0) {
            refresh();
        }
    }
}
