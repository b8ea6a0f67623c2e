package com.dravovel.xlyt.module.live.chatroom;

import android.support.v4.view.ViewPager;
import android.view.View;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.components.gift.GiftFragment;
import com.dravovel.xlyt.module.lottery.triple.TripleOnClickListener;

public abstract class BaseChatRoomActivity extends AppActivity implements View.OnClickListener, GiftFragment.OnGiftSendListener, TripleOnClickListener {
    protected java.lang.String programId;
    protected java.lang.String columnId;
    /**
     * Status starts as "2". Comment refresh and some toasts depend on it being "3".
     */
    protected java.lang.String status = "2";

    protected android.view.View seekBarLayout;
    protected android.widget.RelativeLayout llVideo;
    protected android.widget.RelativeLayout pbLayout;
    protected android.widget.TextView tvSend;
    /**
     * 适配器
     */
    protected com.dravovel.xlyt.module.comment.CommentAdapter commentAdapter;
    /**
     * 评论的类别
     */
    protected java.lang.String contentType;
    /**
     * 回复的上下文
     */
    protected java.lang.String replyCommentId;
    /**
     * 回复人的ID
     */
    protected java.lang.String replyUserId;
    /**
     * 回复人姓名
     */
    protected java.lang.String replyUserName;
    protected java.lang.String beReplyCommentId;
    protected android.content.Context context;
    private com.dravovel.xlyt.module.live.chatroom.popupwindow.PopupWindowManager.ListPopListener listPopListener;
    protected int roomType = 1;
    /**
     * 底部导航根目录
     */
    protected android.view.View layoutComment;
    /**
     * 主持开播信息
     */
    protected com.youth.banner.Banner banner;
    protected java.util.List<com.dravovel.xlyt.Api.live.mode.ColumnAnchorInfo.ColumnAnchorBean> anchorDataList = new java.util.ArrayList<>();
    /**
     * 课程简介信息
     */
    protected java.util.List<com.dravovel.xlyt.Api.live.mode.ColumnResourceListBean.ConBean> resInfoList = new java.util.ArrayList<>();
    /**
     * 评论根目录
     */
    protected android.view.View layoutSend;
    /**
     * 输入框
     */
    protected android.widget.EditText editText;
    protected com.dravovel.xlyt.module.ijk.widget.IjkVideoView videoView;
    protected android.widget.ImageView imgThree;
    protected com.dravovel.xlyt.module.live.chatroom.LiveChatRoomMsgFragment messageFragment;
    protected java.lang.String lastReplyTime = "";
    /**
     * 评论列表
     */
    protected java.util.List<com.dravovel.xlyt.Api.comment.CommentBean.ConBean> dataList = new java.util.ArrayList<>();
    /**
     * 键盘是否打开
     */
    boolean isOpened = false;
    private java.lang.String redPaperAnchorTag = "0";
    private boolean showRedpaperAnchorImg = false;
    protected com.dravovel.xlyt.module.live.chatroom.popupwindow.PopupWindowManager popupWindowManager;
    private java.lang.String redPaperAnchorUrl = "";
    private int showBadge = 0;
    /**
     * 自动滚动
     */
    protected com.dravovel.xlyt.module.live.chatroom.BaseChatRoomActivity.AutoScrollHandler autoSkipHandler;
    /**
     * 课程简介自动滚动
     */
    protected com.dravovel.xlyt.module.live.chatroom.BaseChatRoomActivity.AutoScrollHandler resInfoAutoSkipHandler;
    /**
     * 评论分页位置
     */
    protected int fId = 0;
    /**
     * A paging cursor of fId 0 and lastId "0" means the first page.
     */
    protected java.lang.String lastId = "0";
    /**
     * 下拉刷新
     */
    protected in.srain.cube.views.ptr.PtrClassicFrameLayout ptrFrameLayout;
    protected boolean toLogin;

    /**
     * @description 存档页面
     */
    private void getColumnHistory(){
        new com.dravovel.xlyt.Api.live.LiveInteractiveApi().getColumnHistory(this,columnId,new com.hzlh.sdk.net.CallBack<com.dravovel.xlyt.Api.live.mode.ColumnHistoryBean>(context) {
            @java.lang.Override
            public void onResultOk(com.dravovel.xlyt.Api.live.mode.ColumnHistoryBean result) {
                super.onResultOk(result);
                // The history button is shown only when con is present and ifShow is 1.
                if (result.getCon() != null&&result.getIfShow() == 1) {
                    imgThree.setVisibility((android.view.View.VISIBLE));
                } else {
                    imgThree.setVisibility((android.view.View.GONE));
                }
            }
        });
    }

    /**
     * 跳转到结束页面
     *
     */
    protected void gotoUgcEnd() {
        /**
         * 进入结束页面
         */
        android.content.Intent endIntent = new android.content.Intent(this, com.dravovel.xlyt.module.live.chatroom.UgcEndLiveActivity.class);
        endIntent.putExtra("columnId", columnId);
        endIntent.putExtra("roomType", roomType);
        // finish() only schedules this activity's destruction, so the following startActivity
        // still runs.
        this.finish();
        startActivity(endIntent);
    }

    /**
     * 跳转到登录页面
     */
    protected void gotoLogin() {
        android.content.Intent intent = new android.content.Intent(this, com.dravovel.xlyt.module.user.login.LoginActivity.class);
        this.startActivity(intent);
        // Marks that login was opened from here. The flag is not read in this class.
        toLogin = true;
    }

    @java.lang.Override
    public void onSend(com.dravovel.xlyt.Api.gift.ReqGiftSend giftSend) {
        // Gift tracking is skipped when there is no current entity.
        if (com.dravovel.xlyt.constant.Constants.curEntity != null) {
            com.dravovel.xlyt.components.useraction.UploadUserAction.appTracker(this, giftSend.getGiftInfo().getPresentName(), com.dravovel.xlyt.components.useraction.TrackerPath.PAGE_NAME, "-", com.dravovel.xlyt.constant.Constants.curEntity.getBroadcastName(), "-", "礼物");
        }
    }

    @org.greenrobot.eventbus.Subscribe
    public void onEvent(com.dravovel.xlyt.module.qa.event.VoiceEvent event) {
        // When voice playback of a comment ends, playback resumes. That means the video if the
        // video area is shown and this activity is in front, or otherwise the current entity's
        // stream if it has a play URL. Voice animations in both adapters are then stopped.
        if (event.isPlayCommented()) {
            if (llVideo.getVisibility() == android.view.View.VISIBLE) {
                if (com.hzlh.sdk.util.ActivityStackManager.getInstance().getCurrentActivity() instanceof com.dravovel.xlyt.module.live.chatroom.BaseChatRoomActivity) {
                    videoView.start();
                }
            } else {
                if (com.dravovel.xlyt.constant.Constants.curEntity != null && com.dravovel.xlyt.constant.Constants.curEntity.getPlayUrl() != null) {
                    com.dravovel.xlyt.module.play.MyPlayer.getInstance(context).play(com.dravovel.xlyt.constant.Constants.curEntity.getPlayUrl());
                }
            }
            if (commentAdapter != null) {
                commentAdapter.setbPauseByCommentListern(false);
                commentAdapter.stopPlayVoiceAnim();
            }
            if (messageFragment != null) {
                messageFragment.getMsgAdapter().stopPlayVoiceAnim();
            }
        }
    }

    @org.greenrobot.eventbus.Subscribe
    public void onEvent(com.dravovel.xlyt.module.video.VideoEvent event) {
        // Codes 302 and 301 pause the visible video. Code 304 resumes it only while a chat room
        // activity is the current one.
        if (event.getEvent() == 302) {
            if (llVideo.getVisibility() == android.view.View.VISIBLE) {
                videoView.pause();
            }
        } else if (event.getEvent() == 304) {
            if (com.hzlh.sdk.util.ActivityStackManager.getInstance().getCurrentActivity() instanceof com.dravovel.xlyt.module.live.chatroom.BaseChatRoomActivity) {
                if (llVideo.getVisibility() == android.view.View.VISIBLE) {
                    videoView.start();
                }
            }
        } else if (event.getEvent() == 301) {
            if (llVideo.getVisibility() == android.view.View.VISIBLE) {
                videoView.pause();
            }
        }
    }

    @org.greenrobot.eventbus.Subscribe
    public void onEvent(com.dravovel.xlyt.events.CommentRefreshEvent event) {
        // Comment refresh events are handled only while status is "3". Type 2 ends the
        // pull-to-refresh animation, and type 0 reloads comments and anchor info.
        if (status.equals("3")) {
            if (event.getType() == 2) {
                if (ptrFrameLayout != null)
                    ptrFrameLayout.refreshComplete();
            } else if (event.getType() == 0) {
                // Resetting the paging cursor to its start values makes getCommentList clear the
                // list and reload from the first page.
                fId = 0;
                lastId = "0";
                lastReplyTime = "";
                getCommentList();
                getAnchorInfo(false);
            }
        }
    }

    @org.greenrobot.eventbus.Subscribe
    public void onEvent(com.dravovel.xlyt.events.ChooseBadgeEvent event) {
        // A showBadge of 0 is never changed here. Otherwise badge status 0 maps to 1, 1 maps to 3
        // and 2 maps to 2, and any other status keeps the current value. The menu popup is rebuilt
        // in every case.
        if (showBadge != 0) {
            if (event.getBadgeStatus() == 0) {
                showBadge = 1;
            } else if (event.getBadgeStatus() == 1) {
                showBadge = 3;
            } else if (event.getBadgeStatus() == 2) {
                showBadge = 2;
            }
        }
        /**
         * 刷新弹窗
         */
        popupWindowManager.chatRoomMenuWindow(this, layoutComment, isAnchor(), showRedpaperAnchorImg, redPaperAnchorTag, redPaperAnchorUrl, showBadge, status, listPopListener);
    }

    @org.greenrobot.eventbus.Subscribe
    public void onEvent(com.dravovel.xlyt.events.CommentGetFirstEvent event) {
        contentType = event.getComment().getContentType();
        java.lang.String name = event.getComment().getDiscussantName();
        showInputLayout(name);
        // For a first-level reply, the tapped comment's own id becomes the thread id.
        replyCommentId = event.getComment().getId();
        replyUserId = event.getComment().getReplyUserId();
        replyUserName = event.getComment().getReplyUserName();
    }

    @org.greenrobot.eventbus.Subscribe
    public void onEvent(com.dravovel.xlyt.events.CommentGetSecondEvent event) {
        java.lang.String name = event.getSecondComment().getDiscussantName();
        contentType = event.getSecondComment().getContentType();
        showInputLayout(name);
        // For a second-level reply, the thread id comes from the tapped comment's replyCommentId
        // and the tapped comment's own id goes into beReplyCommentId.
        replyCommentId = event.getSecondComment().getReplyCommentId();
        replyUserId = event.getSecondComment().getDiscussantId();
        replyUserName = event.getSecondComment().getDiscussantName();
        beReplyCommentId = event.getSecondComment().getId();
    }

    /**
     * An empty name falls back to "匿名用户" in the hint. The input then takes focus and the keyboard
     * is shown.
     */
    private void showInputLayout(java.lang.String name) {
        if (com.hzlh.sdk.util.StringUtils.isNotEmpty(name)) {
            editText.setHint(("" + "回复  ") + name + ":");
        } else {
            editText.setHint(("" + "回复  ") + "匿名用户" + ":");
        }
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        com.dravovel.xlyt.util.InputMethodUtils.show(this, editText);
    }

    /**
     * 原理其实就是利用反射，反射到ViewPager类中的mScroller这个变量，
     * 再创建一个新的Scroller对象赋值给mScroller 这样既可以改变Viewpager的滑动速度
     */
    private void setViewPagerSpeed(android.support.v4.view.ViewPager viewpager, int duration) {
        try {
            // ViewPager's private mScroller field is swapped for a FixedSpeedScroller. If the
            // lookup or assignment fails, the exception is printed and the pager keeps its own
            // scroller.
            java.lang.reflect.Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            com.dravovel.xlyt.module.radio.FixedSpeedScroller scroller = new com.dravovel.xlyt.module.radio.FixedSpeedScroller(context, new android.view.animation.AccelerateInterpolator());
            mScroller.set(viewpager, scroller);
            // The duration is set on the same object already assigned, so doing this after the
            // swap still takes effect.
            scroller.setmDuration(duration);
        } catch (java.lang.Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * 发表评论
     */
    private void publishToServer(java.lang.String content) {
        // Whitespace-only content is rejected. content must not be null, because trim() is called
        // on it.
        if (android.text.TextUtils.isEmpty(content.trim())) {
            com.hzlh.sdk.util.YToast.shortToast(context, "评论不能为空");
        } else {
            // Send is disabled so a second tap cannot post twice while the request is pending. It
            // is enabled again in onResultOk and onNull.
            tvSend.setEnabled(false);
            com.dravovel.xlyt.Api.comment.CommentApi api = new com.dravovel.xlyt.Api.comment.CommentApi();
            api.sendComment(
                    this,
                    "",
                    "",
                    contentType,
                    content,
                    com.dravovel.xlyt.constant.Constants.curEntity.getId(),
                    null,
                    replyCommentId,
                    replyUserId,
                    replyUserName,
                    com.dravovel.xlyt.constant.Constants.curEntity.getName(),
                    "2010",
                    "8",
                    beReplyCommentId,
                    "",
                    "",
                    "",
                    "",
                    new com.dravovel.xlyt.model.AppCallBack<com.dravovel.xlyt.Api.comment.SendCommentBean>(this) {
                        @java.lang.Override
                        public void onResultOk(com.dravovel.xlyt.Api.comment.SendCommentBean result) {
                            super.onResultOk(result);
                            // The server's description is shown as a toast when status is "3" or
                            // when it contains "评论成功，".
                            if ("3".equals(BaseChatRoomActivity.this.status) || result.getDes().contains("评论成功，")) {
                                com.hzlh.sdk.util.YToast.shortToast(BaseChatRoomActivity.this.context, result.getDes());
                            }
                            // A type 0 refresh event is posted after a successful send. onEvent
                            // reloads the list from the first page only when status is "3".
                            com.dravovel.xlyt.events.CommentRefreshEvent event = new com.dravovel.xlyt.events.CommentRefreshEvent();
                            event.setType(0);
                            org.greenrobot.eventbus.EventBus.getDefault().post(event);
                            editText.setText("");
                            com.dravovel.xlyt.util.InputMethodUtils.hide(BaseChatRoomActivity.this.context);
                            // 评论->事件统计->节目
                            com.dravovel.xlyt.components.useraction.UserBehaviourHttp.User_Program("8", com.dravovel.xlyt.constant.Constants.curEntity.getChannelId(),
                                    com.dravovel.xlyt.constant.Constants.curEntity.getBroadcastName(), com.dravovel.xlyt.constant.Constants.curEntity.getColumnId(),
                                    com.dravovel.xlyt.constant.Constants.curEntity.getName());
                            tvSend.setEnabled(true);
                        }

                        @java.lang.Override
                        public void onNull() {
                            super.onNull();
                            com.dravovel.xlyt.util.DialogUtils.dismissDialog();
                            tvSend.setEnabled(true);
                        }
                    }
            );
        }
    }

    /**
     * 为设备绑定键盘监听
     *
     */
    public void setListenerToRootView() {
        final android.view.View activityRootView = getWindow().getDecorView().findViewById(android.R.id.content);
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(new android.view.ViewTreeObserver.OnGlobalLayoutListener() {

            @java.lang.Override
            public void onGlobalLayout() {
                // 根视图与内容视图的高度差，超过阈值视为键盘弹出
                int heightDiff = activityRootView.getRootView().getHeight() - activityRootView.getHeight();
                // A root-to-content height gap above 350 pixels is treated as the keyboard being
                // shown. The isOpened flag makes the closing branch run once per close, not on
                // every layout pass.
                if (heightDiff > 350) {
                    isOpened = true;
                    layoutSend.setVisibility(android.view.View.VISIBLE);
                    layoutComment.setVisibility(android.view.View.GONE);
                    seekBarLayout.setVisibility(android.view.View.GONE);
                    editText.setEnabled(true);
                    tvSend.setEnabled(true);
                } else if (isOpened == true) {
                    editText.setEnabled(false);
                    tvSend.setEnabled(false);
                    layoutComment.setVisibility(android.view.View.VISIBLE);
                    layoutSend.setVisibility(android.view.View.GONE);
                    editText.setHint("");
                    isOpened = false;
                }
            }
        });
    }

    /**
     * 获取节目列表
     */
    protected void getProgramList(java.lang.String id) {
        // Start and end are both today's date, so the request covers a single day.
        final java.lang.String str = com.hzlh.sdk.util.DateUtil.getYMD(new java.util.Date());
        final java.lang.String end = com.hzlh.sdk.util.DateUtil.getYMD(new java.util.Date());
        java.lang.String userId;
        // The device MAC stands in for the user id when there is no user model or no login.
        if (com.dravovel.xlyt.constant.Constants.userMode == null || !com.dravovel.xlyt.constant.Constants.isLogin)
            userId = com.dravovel.xlyt.constant.Constants.MAC;
        else
            userId = com.dravovel.xlyt.constant.Constants.userMode.getId();
        new com.dravovel.xlyt.Api.radio.RadioApi().getProgramList(context, com.dravovel.xlyt.constant.Constants.MAC, id, str, end, userId
                , new com.hzlh.sdk.net.CallBack<com.dravovel.xlyt.Api.radio.ProgramListModel>(context) {
                    @java.lang.Override
                    public void onResultOk(com.dravovel.xlyt.Api.radio.ProgramListModel result) {
                        super.onResultOk(result);
                        // Only the first entry of con is searched for the program.
                        if (result != null && result.getCon() != null && !result.getCon().isEmpty() && result.getCon().get(0) != null && result.getCon().get(0).getProgamlist() != null) {
                            for (int i = 0; i < result.getCon().get(0).getProgamlist().size(); i++) {
                                // The loop stops at the matching program, so only entries up to
                                // and including the match get the broadcast name; later entries
                                // keep theirs.
                                result.getCon().get(0).getProgamlist().get(i).setBroadcastName(result.getBroadcastName());
                                if (result.getCon().get(0).getProgamlist().get(i).getId().equals(programId)) {
                                    // The matched program becomes the global current entity.
                                    // publishToServer and onSend read from it later.
                                    com.dravovel.xlyt.constant.Constants.curEntity = result.getCon().get(0).getProgamlist().get(i);
                                    if (!android.text.TextUtils.isEmpty(result.getCon().get(0).getProgamlist().get(i).getPlayUrl())) {
                                        pbLayout.setVisibility(android.view.View.VISIBLE);
                                        com.dravovel.xlyt.module.play.MyPlayer.getInstance(BaseChatRoomActivity.this.context).play(result.getCon().get(0).getProgamlist().get(i).getPlayUrl());
                                    } else {
                                        com.hzlh.sdk.util.YToast.shortToast(BaseChatRoomActivity.this.context, "精彩内容正在生成，请稍后");
                                        pbLayout.setVisibility(android.view.View.GONE);
                                    }
                                    break;
                                }
                            }
                        }
                    }
                });
    }

    @java.lang.Override
    protected void onStop() {
        super.onStop();
        // isInChatRoom is cleared on stop and set again only in onRestart, not in onStart.
        com.dravovel.xlyt.constant.Constants.isInChatRoom = false;
        if (llVideo.getVisibility() == android.view.View.VISIBLE) {
            videoView.pause();
        }
        if (banner != null) {
            banner.stopAutoPlay();
        }
        if (autoSkipHandler != null) {
            autoSkipHandler.stopLoop();
        }
    }

    @java.lang.Override
    protected void onRestart() {
        super.onRestart();
        com.dravovel.xlyt.constant.Constants.isInChatRoom = true;
    }

    /**
     * 自己加载评论
     */
    private void getCommentList() {
        com.dravovel.xlyt.Api.comment.CommentApi commentApi = new com.dravovel.xlyt.Api.comment.CommentApi();
        commentApi.getSpecialCommentList(context,
                "",
                "",
                programId,
                java.lang.String.valueOf(fId),
                lastId,
                lastReplyTime,
                "8",
                com.dravovel.xlyt.constant.UserInfo.getAnchorpersonUserId(),
                new com.hzlh.sdk.net.CallBack<com.dravovel.xlyt.Api.comment.CommentBean>(context) {
                    @java.lang.Override
                    public void onResultOk(com.dravovel.xlyt.Api.comment.CommentBean result) {
                        super.onResultOk(result);
                        com.dravovel.xlyt.events.CommentRefreshEvent event = new com.dravovel.xlyt.events.CommentRefreshEvent();
                        event.setType(2);
                        org.greenrobot.eventbus.EventBus.getDefault().post(event);
                        // fId of 0 marks the first page, so both the adapter list and dataList are
                        // emptied before new items are added. This is why a refresh resets fId
                        // first.
                        if (fId == 0) {
                            commentAdapter.getList().clear();
                            dataList.clear();
                        }
                        // The next page offset is whatever the server reports as curcount, even
                        // when this page is empty.
                        fId = result.getCurcount();
                        if (result.getCon() != null && result.getCon().size() > 0) {
                            commentAdapter.getList().addAll(result.getCon());
                            dataList.addAll(result.getCon());
                            // The id and create time of the last item become the cursor for the
                            // next page request.
                            lastId = result.getCon().get(result.getCon().size() - 1).getId();
                            lastReplyTime = result.getCon().get(result.getCon().size() - 1).getCreateTime();
                        }
                        commentAdapter.notifyDataSetChanged();
                        // 没有更多数据时提示
                        if (fId != 0 && (result.getCon() == null || result.getCon().size() == 0)) {
                            com.hzlh.sdk.util.YToast.shortToast(BaseChatRoomActivity.this.context, BaseChatRoomActivity.this.getResources().getString(com.dravovel.xlyt.R.string.no_more_date_to_load));
                        }
                    }

                    @java.lang.Override
                    public void onNull() {
                        super.onNull();
                        // 结束下拉刷新
                        com.dravovel.xlyt.events.CommentRefreshEvent event = new com.dravovel.xlyt.events.CommentRefreshEvent();
                        event.setType(2);
                        org.greenrobot.eventbus.EventBus.getDefault().post(event);
                    }
                });
    }

    @java.lang.Override
    protected void onStart() {
        super.onStart();
        // When the video area is visible, both the audio player and the video are paused on start.
        if (llVideo.getVisibility() == android.view.View.VISIBLE) {
            com.dravovel.xlyt.module.play.MyPlayer.getInstance(context).mPause();
            videoView.pause();
        }
        if (banner != null) {
            banner.startAutoPlay();
        }
        if (autoSkipHandler != null) {
            // Auto scrolling starts only when there are at least two anchors to rotate through.
            if (anchorDataList.size() > 1)
                autoSkipHandler.startLoop();
        }
        // Course introduction scrolling applies only when roomType is 2, and only with at least
        // two entries.
        if (2 == roomType) {
            if (resInfoAutoSkipHandler != null) {
                if (resInfoList.size() > 1)
                    resInfoAutoSkipHandler.startLoop();
            }
        }
    }
}
