/*
 * Hosts playback of one live broadcast, on-demand video or video collection, with comments,
 * praise, gifts and sharing below the player. getIntentData fixes the mode flags and ids first,
 * and initView then builds the player, the hidden list, host and info fragments, and the comment
 * adapter. Comment pages are fetched with a cursor of fId, lastId and lastReplyTime, which each
 * full reload resets before calling getCommentList. EventBus events drive the rest:
 * VideoRefreshEvent switches or refreshes the current video, VideoEvent resizes the player and
 * toggles the header, and comment events open the reply bar. Voice comments play through one
 * shared MediaPlayer tracked by mediaState.
 */
package com.dravovel.xlyt.module.video;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.util.ActivityStackManager;
import com.hzlh.sdk.util.StringUtils;
import com.hzlh.sdk.util.YTextWatcher;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.comment.CommentApi;
import com.dravovel.xlyt.Api.comment.CommentBean;
import com.dravovel.xlyt.Api.comment.PraiseBean;
import com.dravovel.xlyt.Api.comment.SendCommentBean;
import com.dravovel.xlyt.Api.gift.GiftApi;
import com.dravovel.xlyt.Api.gift.ReqGiftBean;
import com.dravovel.xlyt.Api.gift.ReqGiftSend;
import com.dravovel.xlyt.Api.gift.RewardSwitchBean;
import com.dravovel.xlyt.Api.video.bean.VideoListBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.components.gift.GiftFragment;
import com.dravovel.xlyt.components.service.XlPlayerService;
import com.dravovel.xlyt.components.useraction.AppUserRecord;
import com.dravovel.xlyt.components.useraction.TrackerPath;
import com.dravovel.xlyt.components.useraction.UploadUserAction;
import com.dravovel.xlyt.components.useraction.UserBehaviourHttp;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.HttpClentLinkNet;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.events.CommentGetFirstEvent;
import com.dravovel.xlyt.events.CommentGetSecondEvent;
import com.dravovel.xlyt.events.CommentRefreshEvent;
import com.dravovel.xlyt.events.VideoRefreshEvent;
import com.dravovel.xlyt.model.AnchorpersonListEntity;
import com.dravovel.xlyt.model.AppCallBack;
import com.dravovel.xlyt.module.comment.CommentAdapter;
import com.dravovel.xlyt.module.play.MyPlayer;
import com.dravovel.xlyt.module.play.reply.ReplyActivity;
import com.dravovel.xlyt.module.play.topic.CreateVoteActivity;
import com.dravovel.xlyt.module.play.topic.EmptyDataEvent;
import com.dravovel.xlyt.module.play.topic.NewTopicActivity;
import com.dravovel.xlyt.module.play.topic.TopicFragment;
import com.dravovel.xlyt.module.qa.event.VoiceEvent;
import com.dravovel.xlyt.module.user.login.LoginActivity;
import com.dravovel.xlyt.util.ConvertUtils;
import com.dravovel.xlyt.util.DialogUtils;
import com.dravovel.xlyt.util.PlayWxShareUtil;
import com.dravovel.xlyt.util.ShareUtil;
import com.dravovel.xlyt.util.TimerUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import skin.support.content.res.SkinCompatResources;

/**
 * Implements OnGiftSendListener so that GiftFragment can report a sent gift through onSend, which
 * only records a behaviour count.
 */
public class VideoPlayActivity extends AppActivity implements View.OnClickListener, GiftFragment.OnGiftSendListener {

    @Bind(R.id.back_img)
    ImageView backImg;
    @Bind(R.id.comment_layout)
    LinearLayout commentBtn;
    @Bind(R.id.iv_share)
    ImageView shareImg;
    @Bind(R.id.iv_gift)
    ImageView giftImg;
    @Bind(R.id.title_txt)
    TextView titleTxt;
    @Bind(R.id.tv_send)
    TextView sendBtn;
    @Bind(R.id.input_layout)
    RelativeLayout inputLayout;
    @Bind(R.id.praise_num_txt)
    TextView praiseNumTxt;
    @Bind(R.id.praise_img)
    ImageView praiseImg;
    @Bind(R.id.video_area_layout)
    FrameLayout videoAreaLayout;

    @Bind(R.id.video_tab_host_img)
    ImageView videoTabHostImg;
    @Bind(R.id.video_tab_info_img)
    ImageView videoTabInfoImg;
    @Bind(R.id.video_tab_interact_img)
    ImageView videoTabInteractImg;

    @Bind(R.id.video_tab_live_txt)
    TextView videoTabLiveTxt;
    @Bind(R.id.video_tab_other_txt)
    TextView videoTabOtherTxt;

    @Bind(R.id.et_input)
    EditText commentEdt;

    @Bind(R.id.view_input)
    View viewInput;

    @Bind(R.id.head_layout)
    LinearLayout headerLayout;

    @Bind(R.id.ptr_layout)
    PtrClassicFrameLayout ptrLayout;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.reward_img)
    ImageView rewardImg;
    @Bind(R.id.right_txt)
    TextView rightTxt;

    /**
     * Selects which VideoRefreshEvent posts this screen handles: 11 for live, 12 for on-demand and
     * 16 for a collection, set once in getIntentData.
     */
    private int videoType;

    /**
     * Anchor list for the current video. It is shared with the host list, topic and gift fragments
     * and with the adapter's anchor flag, and it is replaced when a VideoRefreshEvent brings a new
     * list.
     */
    private List<AnchorpersonListEntity> hostList;

    private String url;

    private FragmentManager fragmentManager;

    private VideoFragment videoFragment;

    private String coverUrl;

    private GiftFragment giftFragment;

    private VideoListFragment videoListFragment;
    private HostListFragment hostListFragment;
    private VideoInfoFragment videoInfoFragment;
    private TopicFragment topicFragment;

    /**
     * True for a live broadcast. It picks the object types sent to the server ("2"/"3" for host
     * lists, "5"/"6" for praise) and decides whether the topic header is added.
     */
    private boolean isLive;
    /**
     * True when the intent's videoType extra is "33". A collection starts with the video list
     * shown and defers loading comments and praise until a VideoRefreshEvent supplies the
     * program's expandId.
     */
    private boolean isCollection;

    /**
     * Id of the video whose comments, praise and shares are handled. It changes when a list item
     * is selected (event type 3) and, for a collection, to the expandId of the loaded program.
     */
    private int id;
    /**
     * Read from the same "id" extra as id but never reassigned, so it keeps the original id after
     * id moves to another video. It is sent with comments and praises and used as gatherId when
     * sharing.
     */
    private int collectionId;
    private int plateId;

    private String channelId;

    /**
     * Comment object type: "9" for live outside a collection, otherwise "10". countUserBehaviour
     * and setParse map it to media type "0" or "1".
     */
    private String type;
    private String videoTitle;
    private String videoContent;
    /**
     * Keeps the cover from the intent, because later events overwrite coverUrl. share uses it as
     * the picture for a collection.
     */
    private String collectionUrl;

    private CommentAdapter commentAdapter;

    //是否是直播，默认是直播
    private boolean isBroadcasting = true;

    /**
     * At most one countdown exists: each place that creates a new timer first cancels and clears
     * the previous one, and onDestroy cancels it.
     */
    private CountDownTimer timer;

    /**
     * Backing list handed to CommentAdapter. getCommentList changes the adapter's list through
     * getList().
     */
    private List<CommentBean.ConBean> dataList = new ArrayList<>();

    /**
     * Inner view of the footer layout, shown when the comment list is empty after a load.
     */
    View emptyView;
    /**
     * Paging cursor for comments, together with lastId and lastReplyTime. The values 0, "0" and ""
     * mean load the first page, which also makes getCommentList clear the old rows.
     */
    private int fId = 0;
    private String lastId = "0";
    private String lastReplyTime = "";

    private String endTime;

    /**
     * Container of the topic fragment in the list header. It stays null unless the video is live,
     * so EmptyDataEvent has no effect otherwise.
     */
    private FrameLayout topicFrameLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setKeepStatusBarColor runs before super.onCreate. setContentView precedes
        // ButterKnife.bind so the bound views exist before initView reads them.
        setKeepStatusBarColor(true);
        super.onCreate(savedInstanceState);

        // Keeps the screen on for as long as this window is shown, so a screen timeout does not
        // interrupt playback.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_video_play);
        ButterKnife.bind(this);

        initView();

    }


    private void initView() {
        // getIntentData must run first, because initHead, initVideoTab and the fragment factories
        // below read the title, flags, id and host list it sets.
        getIntentData();
        initHead();
        initRefresh();
        initVideoTab(0);

        commentBtn.setOnClickListener(this);
        shareImg.setOnClickListener(this);
        giftImg.setOnClickListener(this);
        sendBtn.setOnClickListener(this);
        praiseImg.setOnClickListener(this);

        //只加载播放fragment
        if (isCollection) {
            // A collection always starts the player as not live and as broadcasting, whatever the
            // intent says.
            videoFragment = VideoFragment.getInstance(url, false, true);
        } else {
            videoFragment = VideoFragment.getInstance(url, isLive, isBroadcasting);
        }
        fragmentManager = getSupportFragmentManager();
        // commitAllowingStateLoss commits even after the instance state was saved. The cost is
        // that this transaction is lost if the activity is recreated from that state.
        fragmentManager.beginTransaction().add(R.id.video_area_layout, videoFragment).commitAllowingStateLoss();
        //初始化剩余Fragment，但先不显示
        videoListFragment = VideoListFragment.getInstance(videoType, id, plateId);
        // Host list object type is "2" for live and "3" otherwise; onRefreshBegin uses the same
        // mapping.
        String objType;
        if (isLive) {
            objType = "2";
        } else {
            objType = "3";
        }
        hostListFragment = HostListFragment.getInstance(hostList, String.valueOf(id), objType);
        videoInfoFragment = VideoInfoFragment.getInstance(videoTitle, videoContent, coverUrl);
        // The hide operations come after setCustomAnimations(0, 0, ...), so the three fragments
        // start hidden without an animation. The tab handlers in onClick show them later.
        fragmentManager.beginTransaction()
                .replace(R.id.video_list_layout, videoListFragment)
                .replace(R.id.host_list_layout, hostListFragment)
                .replace(R.id.video_info_layout, videoInfoFragment)
                .setCustomAnimations(0, 0, R.anim.in_from_bottom, R.anim.out_from_bottom)
                .hide(videoListFragment)
                .hide(hostListFragment)
                .hide(videoInfoFragment).commitAllowingStateLoss();
        //如果是视频合辑，就展示视频列表，不展示软文
        if (isCollection) {
            // For a collection the program list is shown at once, matching tab 0, which
            // initVideoTab labels as programs.
            fragmentManager.beginTransaction().show(videoListFragment).commitAllowingStateLoss();
        }

        // The adapter receives the current user's anchor flag, computed from the intent's host
        // list. The adapter is not rebuilt when hostList changes later.
        commentAdapter = new CommentAdapter(this, dataList, UserInfo.getAnchorpersonUserId(), UserInfo.isAnchor(hostList), type);
        // Voice comments in the list play through this activity's shared MediaPlayer, not through
        // the adapter.
        commentAdapter.setiPlayVoice(new CommentAdapter.IPlayVoice() {
            @Override
            public void play(String url) {
                playVoice(url);
            }
        });
        //设置发送键的状态
        commentEdt.addTextChangedListener(new YTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // An empty field disables and greys the send button. Any text, even only spaces,
                // enables it, and publishToServer then rejects blank content.
                String result = s.toString();
                if (TextUtils.isEmpty(result)) {
                    sendBtn.setEnabled(false);
                    sendBtn.setTextColor(getResources().getColor(R.color.font_gray));
                } else {
                    sendBtn.setEnabled(true);
                    sendBtn.setTextColor(SkinCompatResources.getColor(VideoPlayActivity.this, R.color.colorPrimary));
                }
            }
        });

        //加载互动及添加header和footer
        if (isLive) {
            // Live videos get the topic fragment as a non-selectable list header. It is added
            // before setAdapter, since on older platform versions ListView rejects headers added
            // after an adapter is set.
            View head = LayoutInflater.from(this).inflate(R.layout.header_interact, null);
            topicFragment = TopicFragment.getInstance("", "", channelId, String.valueOf(id), hostList);
            listView.addHeaderView(head, null, false);
            topicFrameLayout = head.findViewById(R.id.interact_fragment);
            fragmentManager.beginTransaction().replace(R.id.interact_fragment, topicFragment).commitAllowingStateLoss();
        } else {
            giftImg.setVisibility(View.GONE);
        }

        // The empty-state view is added as a footer so it scrolls with the comments. It starts
        // hidden, and getCommentList toggles it.
        View view = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
        emptyView = view.findViewById(R.id.empty_view);
        emptyView.setVisibility(View.GONE);
        listView.addFooterView(view, null, false);

        listView.setAdapter(commentAdapter);
        // A collection skips the first comment and praise load here. onEvent loads them after it
        // switches id to the program's expandId.
        if (!isCollection) {
            getCommentList();
            getIsParse();
        }

        // Starts watching the root layout so that the input placeholder follows the soft keyboard.
        setListenerToRootView();

        if (!isCollection) {
            // The view action is uploaded 2 seconds after opening, with "17" for live and "18"
            // otherwise. Collections report through countVideo when their programs load.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    UploadUserAction.UploadAction("0", String.valueOf(id), HttpClentLinkNet.providerCode, isLive ? "17" : "18", "");
                }
            }, 2000);
        }

    }


    //标题栏初始化
    private void initHead() {
        titleTxt.setText(videoTitle);
        titleTxt.setTextColor(getResources().getColor(R.color.white));
        backImg.setOnClickListener(this);
        backImg.setImageResource(R.drawable.icon_back_white);
    }

    /**
     * Type 0 highlights the first text tab and type 1 the second. The chosen tab gets the primary
     * skin colour, 16 sp text and a 500 ms vertical pulse from scale 1.0 to 1.1 and back. Other
     * values only reset the listeners and visibility.
     */
    private void initVideoTab(int type) {
        videoTabHostImg.setOnClickListener(this);
        videoTabInfoImg.setOnClickListener(this);
        videoTabInteractImg.setOnClickListener(this);

        videoTabLiveTxt.setOnClickListener(this);
        videoTabOtherTxt.setOnClickListener(this);

        // A plain on-demand video shows no text tabs and no interact button.
        if (!isLive && !isCollection) {
            videoTabLiveTxt.setVisibility(View.GONE);
            videoTabOtherTxt.setVisibility(View.GONE);
            videoTabInteractImg.setVisibility(View.GONE);
        }
        // The interact button shows only for an anchor of this video, and never in a collection.
        if (!UserInfo.isAnchor(hostList) || isCollection) {
            videoTabInteractImg.setVisibility(View.GONE);
        }

        //如果是视频合辑，就只展示节目和评论
        if (isCollection) {
            videoTabLiveTxt.setText("节目");
            videoTabOtherTxt.setText("评论");
        }

        switch (type) {
            case 0:
                videoTabLiveTxt.setTextColor(SkinCompatResources.getColor(this, R.color.colorPrimary));
                videoTabOtherTxt.setTextColor(getResources().getColor(R.color.font_gray_dark));
                ObjectAnimator livePlayAnimator = ObjectAnimator.ofFloat(videoTabLiveTxt,
                        "scaleY", 1.0f, 1.1f, 1.0f);

                livePlayAnimator.setDuration(500);
                livePlayAnimator.start();
                videoTabLiveTxt.setTextSize(16.0f);
                videoTabOtherTxt.setTextSize(13.0f);
                break;

            case 1:
                videoTabLiveTxt.setTextColor(getResources().getColor(R.color.font_gray_dark));
                videoTabOtherTxt.setTextColor(SkinCompatResources.getColor(this, R.color.colorPrimary));
                ObjectAnimator programPlayAnimator = ObjectAnimator.ofFloat(videoTabOtherTxt,
                        "scaleY", 1.0f, 1.1f, 1.0f);
                programPlayAnimator.setDuration(500);
                programPlayAnimator.start();
                videoTabLiveTxt.setTextSize(13.0f);
                videoTabOtherTxt.setTextSize(16.0f);
                break;

            default:
                break;

        }
    }


    private void getIntentData() {
        isLive = getIntent().getBooleanExtra("isLive", false);
        // A collection is recognised by the string extra videoType being "33". This flag then
        // overrides isLive in many branches below.
        isCollection = getIntent().getStringExtra("videoType").equals(String.valueOf(33));
        url = getIntent().getStringExtra("url");
        hostList = (List<AnchorpersonListEntity>) getIntent().getSerializableExtra("hostList");
        // type is fixed here from the intent; an event of type 3 recomputes it from the selected
        // video.
        type = isLive && !isCollection ? "9" : "10";
        id = getIntent().getIntExtra("id", 0);
        collectionId = getIntent().getIntExtra("id", 0);
        videoTitle = getIntent().getStringExtra("videoTitle");
        coverUrl = getIntent().getStringExtra("coverUrl");
        collectionUrl = getIntent().getStringExtra("coverUrl");
        videoContent = getIntent().getStringExtra("videoContent");
        isBroadcasting = getIntent().getBooleanExtra("isBroadcasting", true);
        // The title is also written to TrackerPath.COMMENT_EVENT_NAME, a static value read outside
        // this activity.
        TrackerPath.COMMENT_EVENT_NAME = videoTitle;

        // Example: a live intent gives 11, an on-demand one gives 12, and a collection gives 16
        // regardless of isLive.
        videoType = isLive ? 11 : 12;
        if (isCollection) {
            videoType = 16;
        }
        plateId = getIntent().getIntExtra("plateId", 0);
    }

    /**
     * Returns the current cover, which VideoRefreshEvent handling may have replaced since the
     * intent arrived.
     */
    public String getCoverUrl() {
        return coverUrl;
    }

    private void initRefresh() {
        // Pull-up loads the next comment page with the current cursor. Pull-down resets the cursor
        // and reloads comments, praise and hosts. Both checks test listView instead of the content
        // argument, so the gesture is judged against the list itself.
        ptrLayout.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                return PtrDefaultHandler2.checkContentCanBePulledUp(frame, listView, footer);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                getCommentList();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                //刷新独属于视频下的评论
                fId = 0;
                lastId = "0";
                lastReplyTime = "";
                // With the cursor reset, getCommentList clears the old rows before it adds the new
                // first page.
                getCommentList();
                getIsParse();
                // For live videos, a CommentRefreshEvent of type 0 carrying this activity's TAG is
                // posted. onEvent(CommentRefreshEvent) ignores events with that tag, so this
                // screen does not fetch the list twice.
                if (isLive) {
                    CommentRefreshEvent commentRefreshEvent = new CommentRefreshEvent();
                    commentRefreshEvent.setType(0);
                    commentRefreshEvent.setTag(TAG);
                    EventBus.getDefault().post(commentRefreshEvent);
                }

                String objType;
                if (isLive) {
                    objType = "2";
                } else {
                    objType = "3";
                }
                //刷新嘉宾列表
                hostListFragment = HostListFragment.getInstance(hostList, String.valueOf(id), objType);
                fragmentManager.beginTransaction().replace(R.id.host_list_layout, hostListFragment).hide(hostListFragment).commitAllowingStateLoss();
            }
        });
    }

    private void getCommentList() {
        // Fetches one page of comments for id and type, using the cursor fields and the anchor
        // user id. On success a first page (fId 0) replaces the rows and later pages append. The
        // cursor then advances to the result's getCurcount and to the id and create time of the
        // last row.
        new CommentApi().getSpecialCommentList(this, "", "5", String.valueOf(id), String.valueOf(fId), lastId, lastReplyTime, type, UserInfo.getAnchorpersonUserId(), new CallBack<CommentBean>(this) {
            @Override
            public void onResultOk(CommentBean result) {
                super.onResultOk(result);
                ptrLayout.refreshComplete();
                // Example: after a pull-down fId is 0, so the list is cleared. The next load-more
                // sends the fId taken from this result and appends its rows.
                if (fId == 0) {
                    commentAdapter.getList().clear();
                }
                fId = result.getCurcount();
                if (null != result.getCon()) {
                    commentAdapter.getList().addAll(result.getCon());
                }
                commentAdapter.notifyDataSetChanged();

                if (commentAdapter.getList().size() > 0) {
                    emptyView.setVisibility(View.GONE);
                    // lastId and lastReplyTime come from the last row the adapter holds. That row
                    // belongs to this page unless the page was empty.
                    lastId = commentAdapter.getList().get(commentAdapter.getList().size() - 1).getId();
                    lastReplyTime = commentAdapter.getList().get(commentAdapter.getList().size() - 1).getCreateTime();
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }

                // fId is checked after it was reassigned, so the notice appears when a result with
                // a nonzero count brings no rows.
                if (fId != 0 && (null == result.getCon() || result.getCon().size() == 0)) {
                    YToast.shortToast(VideoPlayActivity.this, getResources().getString(R.string.no_more_date_to_load));
                }
            }

            @Override
            public void onNull() {
                // An empty response still ends the refresh gesture and posts a CommentRefreshEvent
                // of type 2. The rows already shown are kept.
                super.onNull();
                ptrLayout.refreshComplete();
                CommentRefreshEvent commentRefreshEvent = new CommentRefreshEvent();
                commentRefreshEvent.setType(2);
                EventBus.getDefault().post(commentRefreshEvent);
                if (commentAdapter.getList().size() > 0) {
                    emptyView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onResultError(CommentBean result) {
                super.onResultError(result);
            }
        });
    }


    /**
     * 取点播节目List
     *
     * @return
     */
    public List<VideoListBean.VideosBean> getPlaybackVideos() {
        // Never returns null: an empty list is returned when the list fragment does not exist.
        return videoListFragment != null ? videoListFragment.getPlaybackVideos() : new ArrayList<VideoListBean.VideosBean>();
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity in a single chain, so each click runs at most one branch.
        if (v == backImg) {
            backOrFinish();
        } else if (v == commentBtn) {
            // Passes startType 2 to ReplyActivity after the login check.
            beforestartReplyActivity(2);
        } else if (v == shareImg) {
            share();
        } else if (v == giftImg) {
            showGift();
        } else if (v == rightImg) {
            share();
        } else if (v == sendBtn) {
            // Sending requires both the login flag and a user model. Otherwise the login screen
            // opens and the typed text stays.
            if (!Constants.isLogin || null == Constants.userMode) {
                turnToLogin();
            } else {
                InputMethodManager imm = (InputMethodManager) commentEdt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden before the request, which also lets the layout listener
                // restore the input placeholder.
                imm.hideSoftInputFromWindow(commentEdt.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                publishToServer(commentEdt.getText().toString());
            }
        }

        //合辑的视频列表与直播的回放列表是同一个列表，只是文字不同
        else if (v == videoTabLiveTxt) {     //视频列表
            // For a live or on-demand video, tab 0 hides all panels so the comments show, and tab
            // 1 shows the playback list. A collection swaps this, because its tab 0 is the program
            // list.
            initVideoTab(0);
            if (!isCollection)
                fragmentManager.beginTransaction().hide(videoListFragment).hide(hostListFragment).hide(videoInfoFragment).commitAllowingStateLoss();
            else
                fragmentManager.beginTransaction().show(videoListFragment).hide(hostListFragment).hide(videoInfoFragment).commitAllowingStateLoss();

        } else if (v == videoTabOtherTxt) {
            initVideoTab(1);
            if (!isCollection)
                fragmentManager.beginTransaction().show(videoListFragment).hide(hostListFragment).hide(videoInfoFragment).commitAllowingStateLoss();
            else
                fragmentManager.beginTransaction().hide(videoListFragment).hide(hostListFragment).hide(videoInfoFragment).commitAllowingStateLoss();
        } else if (v == videoTabHostImg) {
            // The host and info panels exclude each other: showing one hides the other, and
            // tapping the open one hides it. Both slide with the bottom animations.
            if (hostListFragment.isHidden()) {
                fragmentManager.beginTransaction().setCustomAnimations(R.anim.in_from_bottom, R.anim.out_from_bottom)
                        .show(hostListFragment).hide(videoInfoFragment).commitAllowingStateLoss();
            } else {
                fragmentManager.beginTransaction().setCustomAnimations(R.anim.in_from_bottom, R.anim.out_from_bottom).hide(hostListFragment).commitAllowingStateLoss();
            }
        } else if (v == videoTabInfoImg) {   //软文
            if (videoInfoFragment.isHidden()) {
                fragmentManager.beginTransaction().setCustomAnimations(R.anim.in_from_bottom, R.anim.out_from_bottom)
                        .show(videoInfoFragment).hide(hostListFragment).commitAllowingStateLoss();
            } else {
                fragmentManager.beginTransaction().setCustomAnimations(R.anim.in_from_bottom, R.anim.out_from_bottom).hide(videoInfoFragment).commitAllowingStateLoss();
            }
        } else if (v == videoTabInteractImg) {    //互动
            showInteractDialog();
        } else if (v == praiseImg) {
            setParse();
        }
    }

    private void showInteractDialog() {
        // Offers topic or vote creation. Either choice opens the matching screen with the current
        // id as liveVideoId.
        VideoInteractPopupWindow popupWindow = new VideoInteractPopupWindow(this, new VideoInteractPopupWindow.OnOptionSelectListener() {
            @Override
            public void onTopicSelected() {
                startActivity(new Intent(VideoPlayActivity.this, NewTopicActivity.class)
                        .putExtra("liveVideoId", String.valueOf(id))
                );
            }

            @Override
            public void onVoteSeleted() {
                startActivity(new Intent(VideoPlayActivity.this, CreateVoteActivity.class)
                        .putExtra("liveVideoId", String.valueOf(id))
                );
            }
        });
        popupWindow.show(videoTabInteractImg);
    }

    private void showGift() {
        // Builds a gift request with id as both correlate and reward object, plus the user's name,
        // id and level icon. The anchor id is set only when the user has one. A logged-out user is
        // sent to login instead.
        if (null != Constants.userMode && Constants.isLogin) {
            ReqGiftBean rgb = new ReqGiftBean();
            rgb.setCorrelateId("" + id);
            rgb.setObjectType("2");
            rgb.setRewardObjectId("" + id);
            rgb.setRewardObjectName(videoTitle);
            if (!TextUtils.isEmpty(Constants.userMode.getAnchorpersonId())) {
                rgb.setUserAnchorId(Constants.userMode.getAnchorpersonId());
            }
            rgb.setUserId(Constants.userMode.getId());
            rgb.setUserName(Constants.userMode.getNickName());
            rgb.setUserLevelIcon(UserInfo.getUserLevelInfo().getLevelIcon());

            // The dialog fragment is kept in giftFragment so that onDestroy can unbind it, and
            // this activity receives onSend.
            giftFragment = GiftFragment.getInstance(rgb, channelId, hostList);
            giftFragment.setOnGiftSendListener(this);
            giftFragment.show(getSupportFragmentManager(), "VideoPlayActivity");
        } else {
            turnToLogin();
        }
    }


    private void backOrFinish() {
        // In landscape, the back button leaves fullscreen through the player instead of closing
        // the screen.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            videoFragment.toNormalScreen();
        } else {
            finish();
        }
    }

    /**
     * 判断用户是否登录
     *
     * @param startType
     */
    public void beforestartReplyActivity(int startType) {
        // startReplyActivity repeats the same login check, so both entry points are guarded.
        if (Constants.isLogin && (!(null == Constants.userMode))) {
            startReplyActivity(startType);
        } else {
            turnToLogin();
        }

    }

    private void startReplyActivity(int startType) {
        if (Constants.isLogin && (!(null == Constants.userMode))) {
            Intent intent = new Intent(this, ReplyActivity.class);
            intent.putExtra("startType", startType);
            intent.putExtra("correlateId", String.valueOf(id));
            intent.putExtra("type", type);
            // The host list travels as a Serializable extra, the same way getIntentData received
            // it.
            intent.putExtra("anchorpersonList", (Serializable) hostList);
            startActivity(intent);
        } else {
            turnToLogin();
        }
    }

    /**
     * Reply target, set by showCommentBar and sent by publishToServer. These fields stay null
     * until a comment is tapped.
     */
    private String replyCommentId;
    private String replyUserId;
    private String replyUserName;
    private String beReplyCommentId;

    public void publishToServer(String content) {
        // Rejects blank text after trimming, then sends it with the reply target fields, title,
        // type and collectionId. On success the field is emptied, the comment list reloads from
        // the first page, and a behaviour of kind "4" is counted.
        if (TextUtils.isEmpty(content.trim())) {
            YToast.shortToast(this, "评论不能为空");
        } else {
            new CommentApi().sendComment(this, "", "", "", content, String.valueOf(id),
                    null, replyCommentId, replyUserId, replyUserName, videoTitle, HttpClentLinkNet.providerCode, type, beReplyCommentId,
                    "", "", "", String.valueOf(collectionId), new AppCallBack<SendCommentBean>(this) {
                @Override
                public void onResultOk(SendCommentBean result) {
                    super.onResultOk(result);

                    YToast.shortToast(VideoPlayActivity.this, result.getDes());
                    commentEdt.setText("");

                    //刷新评论列表
                    fId = 0;
                    lastId = "0";
                    lastReplyTime = "";
                    getCommentList();
                    countUserBehaviour(String.valueOf(id), videoTitle, "4", type);
                }

                @Override
                public void onNull() {
                    super.onNull();

                    // An empty response only dismisses the shared progress dialog.
                    DialogUtils.dismissDialog();
                }
            });
        }
    }

    private void countUserBehaviour(String id, String name, String type, String flag) {
        // Maps the comment type flag to a media type: "9" gives "0", "10" gives "1", and any other
        // value gives an empty string. Example: type "10" with kind "4" reports countVideo(id,
        // name, "4", "1").
        String mediaType = "";
        if ("9".equals(flag)) {
            mediaType = "0";
        } else if ("10".equals(flag)) {
            mediaType = "1";
        }
        UserBehaviourHttp.countVideo(id, name, type, mediaType);
    }

    private void share() {
        // Builds the share link from the logged-in user id, or "-1" when logged out. It adds one
        // id parameter chosen by mode: gatherId for a collection, broadcastId for live and videoId
        // otherwise, each with the matching share type.
        String userid = "-1";
        if (Constants.isLogin && null != Constants.userMode) {
            userid = Constants.userMode.getId();
        }
        String curUrl = HttpClentLinkNet.UMENG_SHARE_IP + "/video?mobileId=" + userid
                + "&providerCode=2010&inApp=0&version=4.0.0&appCode=2010";
        int curShareType = 0;
        if (isCollection) {
            curUrl += "&gatherId=" + collectionId;
            curShareType = AppUserRecord.ObjType.VIDEO_MEDIA.getType();
        } else {
            if (isLive) {
                curUrl += "&broadcastId=" + id;
                curShareType = AppUserRecord.ObjType.VIDEO_LIVE.getType();
            } else {
                curUrl += "&videoId=" + id;
                curShareType = AppUserRecord.ObjType.VIDEO_MEDIA.getType();
            }
        }

        // Joins the non-null anchor ids with commas and drops the trailing comma. Example: ids A
        // and B give "A,B,", trimmed to "A,B". An empty or null list leaves "".
        String anchorpersonId = "";
        if (null != hostList) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < hostList.size(); i++) {
                if (null != hostList.get(i)) {
                    sb.append(hostList.get(i).getAnchorpersonId());
                    sb.append(",");
                }
            }
            // 去掉末尾的逗号
            if (sb.length() > 0) {
                anchorpersonId = sb.toString().substring(0, sb.length() - 1);
            }

        }
        String title = videoTitle;
        String content = videoContent;
        String picUrl = coverUrl;
        // A collection shares the header title, uses the current program title as the text, and
        // uses the cover from the intent.
        if(isCollection){
            title = titleTxt.getText().toString();
            content= videoTitle;
            picUrl=collectionUrl;
        }
        PlayWxShareUtil.getInstance(this).share(curUrl, picUrl,
                title, content, anchorpersonId, String.valueOf(id), curShareType,
                new ShareUtil.OnPlatformClickListener() {
                    @Override
                    public void onPlatformClick() {
                        // Only a platform click is recorded, as a share of a live or media object
                        // depending on isLive.
                        if (isLive) {
                            AppUserRecord.record(VideoPlayActivity.this, "", AppUserRecord.ActionType.SHARE,
                                    String.valueOf(id), "", "", AppUserRecord.ObjType.VIDEO_LIVE);
                        } else {
                            AppUserRecord.record(VideoPlayActivity.this, "", AppUserRecord.ActionType.SHARE,
                                    String.valueOf(id), "", "", AppUserRecord.ObjType.VIDEO_MEDIA);
                        }
                    }
                });
    }

    private void turnToLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

    /**
     * Created eagerly, but stopVoice and onDestroy release it and set it to null, so playVoice
     * recreates it when needed.
     */
    private MediaPlayer mediaPlayer = new MediaPlayer();

    public void playVoice(String url) {
        // mediaState is 0 when idle, 1 while preparing and 2 while playing. A call is ignored only
        // while the same url is still preparing. In any other case the player resets, prepares the
        // new url asynchronously and starts it once prepared. Example: tapping a clip twice during
        // loading prepares it once, but tapping it during playback restarts it.
        if (mediaState != 1 || !currentVoiceUrl.equals(url)) {//没有在loading
//          currentVoiceUrl!=url不相等 说明可能前面已经停止 需要重新播放当前的url播放
            if (null == mediaPlayer) {
                mediaPlayer = new MediaPlayer();
            }
            try {
                currentVoiceUrl = url;
                mediaPlayer.reset();
                mediaPlayer.setDataSource(url);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.prepareAsync();
                // State 1 is set right after prepareAsync, so a repeated tap on the same url
                // during loading is dropped.
                mediaState = 1;
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                        mediaState = 2;
                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mediaState = 0;
                        // If the comment audio had paused the video (the flag set on VideoEvent
                        // 302), the video resumes. The flag is cleared either way.
                        if (commentAdapter.isbPauseByCommentListern() && videoFragment != null) {
                            videoFragment.resumePlay();
                        }
                        commentAdapter.setbPauseByCommentListern(false);

                    }
                });  //设置完成监听器
                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        mediaState = 0;
                        // Returning false makes MediaPlayer also call the completion listener, so
                        // the video resume logic runs after an error too.
                        return false;
                    }
                }); //设置错误事件监听器
            } catch (Exception e) {
                // If reset or setDataSource throws, the error is only logged. mediaState keeps its
                // previous value, while currentVoiceUrl already holds the new url.
                e.printStackTrace();  //输出异常信息
            }


        }
    }

    /**
     * Slides the program list out with the bottom animation and leaves the other panels untouched.
     */
    public void hideVideoList() {
        //隐藏列表fragment
        fragmentManager.beginTransaction().setCustomAnimations(R.anim.in_from_bottom, R.anim.out_from_bottom)
                .hide(videoListFragment).commitAllowingStateLoss();
    }

    public void getIsParse() {
        //点赞的时候为了确认是点赞是直播类型还是点播类型，这两种类型在接口中上报要传的参数不一样
        String objType = "6";
        if (isLive) {
            objType = "5";
        }

        new CommentApi().getIsPraise(this, String.valueOf(id), "2010", objType, new CallBack<PraiseBean>(this) {
            @Override
            public void onResultOk(PraiseBean result) {
                super.onResultOk(result);
                String tag = result.getTag() + "";
                if ("1".equals(tag)) {
                    praiseImg.setImageResource(R.drawable.icon_praise_selected);
                } else {
                    praiseImg.setImageResource(R.drawable.icon_praise_gray);
                }
                if (result.getSum() > 999) {
                    praiseNumTxt.setText("999+");
                } else {
                    praiseNumTxt.setText(String.valueOf(result.getSum()));
                }
            }
        });
    }

    /**
     * 点赞  参数：1、直播videoId          2、点赞类型
     */
    public void setParse() {

        // Toggles praise for id, or opens login. The response carries the new tag and total, shown
        // as in getIsParse. Only a tag of 1 counts a behaviour of kind "5", with media type "0"
        // for type "9" and "1" otherwise.
        String objType = "6";
        if (isLive) {
            objType = "5";
        }
        if (Constants.isLogin && null != Constants.userMode) {
            new CommentApi().sendPraise(this, String.valueOf(id), objType, "2010", String.valueOf(collectionId), new AppCallBack<PraiseBean>(this) {
                @Override
                public void onResultOk(PraiseBean result) {
                    String tag = result.getTag() + "";
                    if ("1".equals(tag)) {
                        praiseImg.setImageResource(R.drawable.icon_praise_selected);
                        if ("9".equals(type)) {
                            UserBehaviourHttp.countVideo(String.valueOf(id), videoTitle, "5", "0");
                        } else {
                            UserBehaviourHttp.countVideo(String.valueOf(id), videoTitle, "5", "1");
                        }
                    } else {
                        praiseImg.setImageResource(R.drawable.icon_praise_gray);
                    }

                    if (result.getSum() > 999) {
                        praiseNumTxt.setText("999+");
                    } else {
                        praiseNumTxt.setText(String.valueOf(result.getSum()));
                    }
                    super.onResultOk(result);
                }
            });
        } else {
            turnToLogin();
        }
    }

    public VideoListBean.VideosBean setBean() {
        // Packs the current id, url and title into a list item. url still holds the intent's url
        // even after a list selection.
        VideoListBean.VideosBean bean = new VideoListBean.VideosBean();
        bean.setId(id);
        bean.setVideoUrl(url);
        bean.setVideoTitle(videoTitle);
        return bean;
    }

    @Subscribe
    public void onEvent(VideoRefreshEvent event) {
        // Acts only on events for this screen's videoType. Type 3 switches to the chosen video,
        // and any event carrying video info refreshes titles, hosts, live timing and viewer count.
        // Type 2 in a collection takes the title of the first program.
        if (videoType == event.getVideoType()) {
            if (event.getType() == 3) {
                VideoListBean.VideosBean bean = event.getBean();
                id = bean.getId();
                hostList = bean.getAnchorpersonList();
                // isLive is recomputed from the selected video (type 0 means live), but videoType
                // is not. Later events are therefore still matched against the value from
                // getIntentData.
                isLive = bean.getType() == 0;
                videoContent = bean.getVideoIntroduce();
                type = isLive ? "9" : "10";
                videoTitle = bean.getVideoTitle();
                TrackerPath.COMMENT_EVENT_NAME = videoTitle;
                videoContent = bean.getVideoIntroduce();
                coverUrl = bean.getVideoIcon();
                // The cursor is reset before getCommentList, so the new video's comments replace
                // the old ones.
                fId = 0;
                lastId = "0";
                lastReplyTime = "";
                getCommentList();

                headerLayout.setVisibility(View.VISIBLE);
                if (!isCollection) {
                    titleTxt.setVisibility(View.GONE);
                } else {
                    titleTxt.setVisibility(View.VISIBLE);
                    titleTxt.setText(bean.getVideoTitle());
                    rightTxt.setText(ConvertUtils.getFormatNumString(String.valueOf(bean.getVideoPv())) + "人参与");
                    countVideo(String.valueOf(collectionId), String.valueOf(bean.getId()));
                }
                UserBehaviourHttp.countVideo(String.valueOf(id), videoTitle, "2",  "1");
                // The old player is stopped before its fragment is replaced. The new player is
                // built from the selected url with the current live and broadcasting flags.
                videoFragment.stop();
                videoFragment = VideoFragment.getInstance(bean.getVideoUrl(), isLive, isBroadcasting);
                fragmentManager.beginTransaction().replace(R.id.video_area_layout, videoFragment).commitAllowingStateLoss();
                getIsParse();
            }
            if (event.getVideoListBean() != null && event.getVideoListBean().getVideoInfo() != null) {
                VideoListBean bean = event.getVideoListBean();
                channelId = bean.getVideoInfo().getChannelId();
                videoTitle = bean.getVideoInfo().getVideoTitle();
                videoContent = bean.getVideoInfo().getVideoIntroduce();
                coverUrl = bean.getVideoInfo().getVideoIcon();
                titleTxt.setText(videoTitle);
                if (videoInfoFragment != null) {
                    videoInfoFragment.refreshData(videoTitle, videoContent, coverUrl);
                }


                // hostListFragment.refreshData is called only with a non-null list; otherwise the
                // previous hosts stay.
                if (bean.getVideoInfo().getAnchorpersonList() != null) {
                    hostList = bean.getVideoInfo().getAnchorpersonList();
                    hostListFragment.refreshData(hostList);
                }


                //如果是直播并且不是视频合辑
                if (isLive && !isCollection) {
                    //显示打赏
                    getRewardSwitch();

                    //记录直播结束时间
                    endTime = bean.getVideoInfo().getEndTime();

                    //未开播则显示未开始，否则重新开始播放当前直播
                    if (TimerUtils.isFuture(bean.getVideoInfo().getStartTime())) {
                        videoFragment.showNotStart(bean.getVideoInfo().getStartTime(), false);
                        videoFragment.stop();
                    } else {
                        // A started broadcast restarts only when the info belongs to the current
                        // id, so info for another video does not restart this player.
                        if (String.valueOf(bean.getVideoInfo().getId()).equals(String.valueOf(id))) {
                            videoFragment.showNotStart(bean.getVideoInfo().getStartTime(), true);
                            videoFragment.setNeedsRestart(true);
                            videoFragment.restart();
                        }
                    }

                    //判断当前时间是否在直播开始与结束时间之间
                    if (TimerUtils.isDuringTime(bean.getVideoInfo().getStartTime(), bean.getVideoInfo().getEndTime())) {
                        if (null == timer) {

                        } else {
                            timer.cancel();
                            timer = null;
                        }
                        //判断如果直播结束了，那获取直播结束的时间并倒计时
                        timer = new CountDownTimer(TimerUtils.getTimeLeftLong(bean.getVideoInfo().getEndTime()) + 3000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {

                            }

                            @Override
                            public void onFinish() {
                                if (videoListFragment != null) {
                                    VideoRefreshEvent videoRefreshEvent = new VideoRefreshEvent();
                                    videoRefreshEvent.setType(0);
                                    videoRefreshEvent.setVideoType(11);
                                    EventBus.getDefault().post(videoRefreshEvent);
                                    timer.cancel();
                                }

                            }
                        };
                        timer.start();

                    } else {
                        if (null == timer) {

                        } else {
                            timer.cancel();
                            timer = null;
                        }
                        //判断如果直播没开始的时间，那获取直播开始的时间并倒计时
                        timer = new CountDownTimer(TimerUtils.getTimeLeftLong(bean.getVideoInfo().getStartTime()) + 3000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {

                            }

                            @Override
                            public void onFinish() {
                                if (videoListFragment != null) {
                                    VideoRefreshEvent videoRefreshEvent = new VideoRefreshEvent();
                                    videoRefreshEvent.setType(0);
                                    videoRefreshEvent.setVideoType(11);
                                    EventBus.getDefault().post(videoRefreshEvent);
                                    timer.cancel();
                                }

                            }
                        };
                        timer.start();
                    }
                }

                //直播参与人数
                if (!TextUtils.isEmpty(String.valueOf(bean.getVideoInfo().getVideoPv()))) {
                    rightTxt.setVisibility(View.VISIBLE);
                    rightTxt.setTextColor(getResources().getColor(R.color.white));
                    rightTxt.setBackgroundResource(R.drawable.shape_white_square_empty);
                    rightTxt.setText(ConvertUtils.getFormatNumString(String.valueOf(bean.getVideoInfo().getVideoPv())) + "人参与");
                }

                //如果视频合辑并且获取节目成功，则刷新视频时让评论跟在节目之后
                if (isCollection) {
                    // A collection now points id at the program's expandId and loads that
                    // program's comments and praise, which initView skipped.
                    id = bean.getVideoInfo().getExpandId();
                    getCommentList();
                    getIsParse();
                }
            }
            // When a collection's list loads (type 2) with at least one item, the title becomes
            // the first program's title. A view action is then counted with the info id and
            // expandId.
            if (isCollection && event.getType() == 2) {
                if (event.getVideoListBean() != null) {
                    if (event.getVideoListBean().getVideoList() != null && event.getVideoListBean().getVideoList().size() > 0) {
                        videoTitle = event.getVideoListBean().getVideoList().get(0).getVideoTitle();
                        titleTxt.setText(videoTitle);
                        countVideo(String.valueOf(event.getVideoListBean().getVideoInfo().getId()), String.valueOf(event.getVideoListBean().getVideoInfo().getExpandId()));
                    }
                }
            }
        }
    }

    private void countVideo(String expandId, String broadCastId) {
        // Sends a view action. A collection always uses code "18"; otherwise the code is "17" for
        // live and "18" for on-demand, the same codes as the delayed upload in initView.
        if (isCollection) {
            UploadUserAction.UploadAction(expandId, broadCastId, HttpClentLinkNet.providerCode, "18", "");
        } else {
            UploadUserAction.UploadAction(expandId, broadCastId, HttpClentLinkNet.providerCode, isLive ? "17" : "18", "");
        }
    }

    @Subscribe
    public void onEvent(VideoEvent event) {
        // Handles player and list events by code: 101 and 102 leave and enter fullscreen, and 201
        // and 202 hide and show the header. 301 and 302 pause the video, 303 stops voice playback
        // and 401 toggles praise. Other codes are ignored.
        switch (event.getEvent()) {
            //小屏事件
            case 101:
                // Restores the fixed player height from video_play_height and shows the input bar
                // again.
                LinearLayout.LayoutParams plp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        (int) getResources().getDimension(R.dimen.video_play_height));
                videoAreaLayout.setLayoutParams(plp);
                inputLayout.setVisibility(View.VISIBLE);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            //全屏事件
            case 102:
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                videoAreaLayout.setLayoutParams(lp);
                inputLayout.setVisibility(View.GONE);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(commentEdt.getWindowToken(), 0);
                // isOpened is cleared here because the placeholder is made visible directly below.
                // The layout listener then has no keyboard close to handle.
                isOpened = false;
                commentEdt.setVisibility(View.GONE);
                viewInput.setVisibility(View.VISIBLE);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                rewardImg.setVisibility(View.GONE);
                break;
            case 201:

                //直播且不在播放状态时不隐藏上面的布局
                if (isLive && !isBroadcasting && !isCollection) {
                    break;
                }
                headerLayout.setVisibility(View.GONE);
                break;
            case 202:
                headerLayout.setVisibility(View.VISIBLE);
                break;
            case 301:
                videoFragment.pause();
                break;
            case 302:
                // pauseByReply and the adapter flag together let the completion listener in
                // playVoice resume the video after the voice comment ends.
                videoFragment.pauseByReply();
                if (commentAdapter != null) {
                    commentAdapter.setbPauseByCommentListern(true);
                }
                break;
            case 303:
                stopVoice();
                break;
            case 401:
                setParse();
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onEvent(CommentGetFirstEvent event) {
        showCommentBar(event, null);
    }

    @Subscribe
    public void onEvent(CommentGetSecondEvent event) {
        showCommentBar(null, event);
    }

    private void showCommentBar(CommentGetFirstEvent event, CommentGetSecondEvent secondEvent) {
        // Both callers pass exactly one non-null event. The method stores the reply target, shows
        // the input with a hint naming the commenter or an anonymous label, focuses the input and
        // raises the keyboard.
        String name = "";
        if (null != event) {
            name = event.getComment().getDiscussantName();
            // A first-level reply takes the comment's own id and its reply user fields.
            replyCommentId = event.getComment().getId();
            replyUserId = event.getComment().getReplyUserId();
            replyUserName = event.getComment().getReplyUserName();
            beReplyCommentId = null;
        } else if (null != secondEvent) {
            name = secondEvent.getSecondComment().getDiscussantName();
            // For a second-level reply the parent comment's id becomes replyCommentId, and the
            // tapped reply's own id goes to beReplyCommentId. A first-level reply clears
            // beReplyCommentId.
            replyCommentId = secondEvent.getSecondComment().getReplyCommentId();
            replyUserId = secondEvent.getSecondComment().getDiscussantId();
            replyUserName = secondEvent.getSecondComment().getDiscussantName();
            beReplyCommentId = secondEvent.getSecondComment().getId();
        }
        if (StringUtils.isNotEmpty(name)) {
            commentEdt.setHint("回复  " + name + ":");
        } else {
            commentEdt.setHint("回复  匿名用户" + ":");
        }
        commentEdt.setVisibility(View.VISIBLE);
        // requestFocus succeeds only on a focusable view, so both focusable flags are set first.
        commentEdt.setFocusable(true);
        commentEdt.setFocusableInTouchMode(true);
        commentEdt.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) commentEdt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(commentEdt, 0);
        viewInput.setVisibility(View.GONE);
    }

    /**
     * True while the layout listener judges the soft keyboard to be open. It lets the listener act
     * only on the change from open to closed.
     */
    boolean isOpened = false;

    public void setListenerToRootView() {
        final View activityRootView = getWindow().getDecorView().findViewById(android.R.id.content);
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // On each layout, the window's root height is compared with the content view's
                // height. A difference over 350 px counts as an open keyboard. The first layout
                // after that with a smaller difference shows the placeholder again and clears the
                // reply hint. Example: a root of 1920 and content of 1100 give 820, which reads as
                // open.
                int heightDiff = activityRootView.getRootView().getHeight() - activityRootView.getHeight();
                if (heightDiff > 350) {  // 说明键盘是弹出状态
                    isOpened = true;
                    viewInput.setVisibility(View.GONE);
                } else {
                    if (isOpened) { // 如果之前是弹出过的 说明是从弹出到收起的状态
                        viewInput.setVisibility(View.VISIBLE);
                        commentEdt.setHint("");
                        isOpened = false;
                    }
                }
            }
        });
    }

    @Subscribe
    public void onEvent(CommentRefreshEvent event) {
        // Only type 0 triggers a reload, and only when another screen posted it. This activity's
        // own refresh carries TAG and is skipped.
        if (event.getType() == 0) {
            if (!TAG.equals(event.getTag())) {
                fId = 0;
                lastId = "0";
                lastReplyTime = "";
                getCommentList();
            }
        }
    }

    /**
     * 获取打赏开关状态
     */
    private void getRewardSwitch() {
        new GiftApi().getRewardSwitch(this, channelId, "", new CallBack<RewardSwitchBean>(this) {
            @Override
            public void onResultOk(RewardSwitchBean result) {
                super.onResultOk(result);
                // The gift button shows only when the channel's switch status is "1". An empty
                // response leaves it as it is.
                if (result.getSwitchStatus().equals("1")) {
                    giftImg.setVisibility(View.VISIBLE);
                } else {
                    giftImg.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNull() {
                super.onNull();
            }
        });
    }

    //音频播放需要加入的代码
    private int mediaState = 0;
    /**
     * currentVoiceUrl is the url last given to the player. Together with mediaState, it lets
     * playVoice drop repeated taps during loading.
     */
    private String currentVoiceUrl = "";

    public void stopVoice() {
        // Acts only while audio is playing. It stops and releases the player, drops it so
        // playVoice builds a new one, and clears the adapter's pause flag. A player that is still
        // preparing is left alone.
        if (null != mediaPlayer && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            mediaState = 0;
            commentAdapter.setbPauseByCommentListern(false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides both play proxies and pauses the video, marking it to restart when the screen
        // comes back.
        if (null != videoFragment) {
            if (videoFragment.vodPlayProxy != null) {
                videoFragment.vodPlayProxy.setVisibility(false);
            }
            if (videoFragment.livePlayProxy != null) {
                videoFragment.livePlayProxy.setVisibility(false);
            }
            videoFragment.pauseByReply();
            videoFragment.setNeedsRestart(true);
        }
    }

    @Override
    protected void onDestroy() {
        // The player fragment is destroyed before super.onDestroy. The gift fragment, timer and
        // audio are released afterwards.
        if (null != videoFragment) {
            videoFragment.destroy();
        }
        super.onDestroy();
        if (null != giftFragment) {
            giftFragment.unBindFragment();
        }
        if (null != timer) {
            timer.cancel();
        }
        stopVoice();
        // stopVoice does nothing unless audio is playing, so this release covers an idle or
        // preparing player.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops playback whenever the screen leaves view; onRestart starts it again.
        videoFragment.stop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Restarts only if the stack manager reports this activity as current, so returning to
        // another screen does not restart this player.
        if (ActivityStackManager.getInstance().getCurrentActivity() instanceof VideoPlayActivity) {
            videoFragment.restart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null != XlPlayerService.instance) {
            // When the shared audio player service reports state 1, its playback is paused before
            // the video resumes.
            if (XlPlayerService.instance.getState() == 1) {
                MyPlayer.getInstance(this).mPause();
            }
        }
        if (null != videoFragment) {
            // Only the on-demand proxy is made visible again here.
            if (videoFragment.vodPlayProxy != null) {
                videoFragment.vodPlayProxy.setVisibility(true);
            }
            videoFragment.resumePlay();
        }
    }


    @Override
    public void onSend(ReqGiftSend giftSend) {
        // A sent gift is counted as kind "8", with media type "0" for live and "1" otherwise.
        if (isLive) {
            UserBehaviourHttp.countVideo(String.valueOf(id), videoTitle, "8", "0");
        } else {
            UserBehaviourHttp.countVideo(String.valueOf(id), videoTitle, "8", "1");
        }
    }

    /**
     * 评论音频停止播放
     *
     * @param event
     */
    @Subscribe
    public void onEvent(VoiceEvent event) {
        // When the event's isPlayCommented flag is set, the adapter's voice animation stops.
        if (event.isPlayCommented()) {
            if (null != commentAdapter) {
                commentAdapter.stopPlayVoiceAnim();
            }
        }
    }

    /**
     * 根据事件显示或隐藏互动布局
     * @param event
     */
    @Subscribe
    public void onEvent(EmptyDataEvent event) {
        if (topicFrameLayout != null) {
            if (event.isShowLayout()) {
                topicFrameLayout.setVisibility(View.VISIBLE);
            } else {
                topicFrameLayout.setVisibility(View.GONE);
            }
        }
    }
}
