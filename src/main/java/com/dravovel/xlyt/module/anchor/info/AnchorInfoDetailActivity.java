/*
 * Shows an anchor's home page as one ListView whose header views and adapter are swapped per tab:
 * live interaction comments (0), dynamics (1), works split into short audio and albums (2), and
 * shop goods (3). LoadFram and InitView build the views, then getAnchorIfo fetches the anchor
 * profile; its callback decides whether the live tab exists and hands off to initTabsData, which
 * picks the starting tab and sends the per-tab list requests. The paged lists keep their own
 * cursor fields, and the shared isRefresh flag tells each list callback whether to clear before
 * appending; pull-to-refresh resets cursors and reruns getAnchorIfo, while load-more calls
 * loadDataByIndex. The page also handles following, gifts, red-packet grabbing and sending,
 * comment voice playback and replies, and EventBus subscribers reload comments and dynamics when
 * other screens change them.
 */
package com.dravovel.xlyt.module.anchor.info;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.hzlh.sdk.constant.Screen;
import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.pic.YPic;
import com.hzlh.sdk.util.StringUtils;
import com.hzlh.sdk.util.YTextWatcher;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.anchor.AnchorListApi;
import com.dravovel.xlyt.Api.anchor.bean.AnchorColumnInfo;
import com.dravovel.xlyt.Api.anchor.bean.AnchorDynamicListBean;
import com.dravovel.xlyt.Api.anchor.bean.AnchorFollowBean;
import com.dravovel.xlyt.Api.anchor.bean.AnchorInfo;
import com.dravovel.xlyt.Api.anchor.bean.AnchorProductListBean;
import com.dravovel.xlyt.Api.anchor.bean.MShopListBean;
import com.dravovel.xlyt.Api.comment.CommentApi;
import com.dravovel.xlyt.Api.comment.CommentBean;
import com.dravovel.xlyt.Api.comment.SendCommentBean;
import com.dravovel.xlyt.Api.gift.GiftApi;
import com.dravovel.xlyt.Api.gift.ReqGiftBean;
import com.dravovel.xlyt.Api.gift.ReqGiftSend;
import com.dravovel.xlyt.Api.gift.RewardSwitchBean;
import com.dravovel.xlyt.Api.gift.RewardTotalBean;
import com.dravovel.xlyt.Api.redpaper.GetRedpaperBean;
import com.dravovel.xlyt.Api.redpaper.RedpaperApi;
import com.dravovel.xlyt.Api.shortAudio.ShortAudioBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.components.gift.GiftFragment;
import com.dravovel.xlyt.components.useraction.AppUserRecord;
import com.dravovel.xlyt.components.useraction.TrackerPath;
import com.dravovel.xlyt.components.useraction.UserBehaviourHttp;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.HttpClentLinkNet;
import com.dravovel.xlyt.constant.PlayerConstant;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.events.CommentGetFirstEvent;
import com.dravovel.xlyt.events.CommentGetSecondEvent;
import com.dravovel.xlyt.events.CommentRefreshEvent;
import com.dravovel.xlyt.model.AnchorpersonListEntity;
import com.dravovel.xlyt.model.AppCallBack;
import com.dravovel.xlyt.module.anchor.info.dynamic.AnchorDynamicAdapter;
import com.dravovel.xlyt.module.anchor.info.dynamic.AnchorDynamicDetailActivity;
import com.dravovel.xlyt.module.anchor.info.dynamic.CreateImageTextActivity;
import com.dravovel.xlyt.module.anchor.info.dynamic.CreateLinkActivity;
import com.dravovel.xlyt.module.anchor.info.dynamic.DynamicRefreshEvent;
import com.dravovel.xlyt.module.anchor.info.mShop.MShopAdapter;
import com.dravovel.xlyt.module.anchor.info.product.AnchorProductAdapter;
import com.dravovel.xlyt.module.anchor.info.product.AnchorShortAudioAdapter;
import com.dravovel.xlyt.module.anchor.redpager.RedpaperDetailActivity;
import com.dravovel.xlyt.module.anchor.redpager.SendRedpaperActivity;
import com.dravovel.xlyt.module.comment.CommentAdapter;
import com.dravovel.xlyt.module.live.chatroom.FollowEvent;
import com.dravovel.xlyt.module.live.rank.FansRankingActivity;
import com.dravovel.xlyt.module.live.rank.RankNamesAdapter;
import com.dravovel.xlyt.module.play.MyPlayer;
import com.dravovel.xlyt.module.play.reply.ReplyActivity;
import com.dravovel.xlyt.module.play.topic.EmptyDataEvent;
import com.dravovel.xlyt.module.play.topic.TopicFragment;
import com.dravovel.xlyt.module.qa.event.VoiceEvent;
import com.dravovel.xlyt.module.shortAudio.ShortAudioActivity;
import com.dravovel.xlyt.module.user.login.LoginActivity;
import com.dravovel.xlyt.util.AndroidAdjustResizeBugFix;
import com.dravovel.xlyt.util.DialogUtils;
import com.dravovel.xlyt.util.FormatUtil;
import com.dravovel.xlyt.util.InputMethodUtils;
import com.dravovel.xlyt.util.JumpUtil;
import com.dravovel.xlyt.util.PlayWxShareUtil;
import com.dravovel.xlyt.util.ShareUtil;
import com.dravovel.xlyt.util.Util;
import com.dravovel.xlyt.util.ViewUtil;
import com.dravovel.xlyt.view.DialogShow;
import com.dravovel.xlyt.view.NoScrollViewPager;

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
 * 主播首页
 */
public class AnchorInfoDetailActivity extends AppActivity implements View.OnClickListener,
        GiftFragment.OnGiftSendListener {

    /**
     * Status-bar helper; the scroll listener re-initialises it to switch between light and dark
     * status-bar text, and onDestroy destroys it.
     */
    private ImmersionBar immersionBar;
    private ListView listView;
    private NoScrollViewPager viewPager;
    private LivePagerAdapter pagerAdapter;
    private PtrClassicFrameLayout ptrFrameLayout;
    private EditText editText;
    private TopicFragment topicFragment;
    private CommentAdapter commentAdapter;
    private GiftFragment giftFragment;
    private MShopAdapter mShopAdapter;
    /**
     * Backing list handed to MShopAdapter when it is created; later code reads, clears and fills
     * the goods through mShopAdapter.getList().
     */
    private List<MShopListBean.MShopBean> mShopBeanList = new ArrayList<>();

    private ImageView imgDropDown, ivReward, iv_redpaper;
    private LinearLayout llTabComment, fansNumLL, llRewardJf, llRewardRmb, attentionLL, privateMsgLL;
    private TextView tvTabLive, tvTabDynamic, tvTabProduct, tvTabMshop, tvLiveCommentCount,
            tvTabLiveLine, tvTabDynamicLine, tvTabProductLine, tvTabMShopLine, tvCreateDynamic, tvSend, tvRewardJf, tvRewardRmb;
    private RelativeLayout rlTabLive;

    private View viewInput, viewEditText, headerFrameLayout, private_text;

    /**
     * Passed unchanged as the type argument of comment list and send requests, to CommentAdapter
     * and to ReplyActivity; nothing in this class reassigns it.
     */
    private String type = "8";//主广定义8

    //作为分享后跳转其他页面的返回数据
    private List<AnchorpersonListEntity> anchorpersonList = new ArrayList<>();

    /**
     * Filled from the profile response, so it is null until getAnchorIfo succeeds; the share link,
     * reward switch request, gift screen and red-packet screens read it.
     */
    public String broadcastId;
    private String broadcastName;
    public String anchorId;
    private String anchorName;
    private String anchorPic;
    private String songName;

    private View header2, header3;
    private TextView shortAudioTv, albumTv, tvNoLive, tvEmpty;
    /**
     * Set from isFollow in setAnchorInfo and flipped after each successful followAnchor call, so
     * it always holds the action the next tap on the follow button will request.
     */
    private String careType = "1";//0取消 1关注
    /**
     * Set by gotoLogin, and by onResume when isClickItem was set, so that the next onResume with a
     * logged-in user rebuilds the comment adapter and reloads the profile; onResume clears it once
     * handled.
     */
    private boolean toLogin = false;
    private String anchorIcon, moneyName = "", moneyCount = "", oldBgUrl;
    /**
     * index is the current tab (0 interaction, 1 dynamics, 2 works, 3 shop); commentTabIndex picks
     * interactive comments (0) or reward dynamics (1); productIndex picks short audio (0) or
     * albums (1). Together they choose the adapter, the item position offset and the request
     * loadDataByIndex sends.
     */
    private int index = 0, commentTabIndex = 0, productIndex = 0;
    /**
     * Written by the root layout listener: true once the soft keyboard is seen open, so the close
     * branch runs only once per opening.
     */
    boolean isOpened = false;
    /**
     * Grab dialog built by showTokenDialog; getRedPaper dismisses it when the grab result arrives.
     */
    private Dialog redBagDialog;
    private TextView tvAnchorName, tvFansNum, productEmpty;
    private ImageView anchorHeadIv, followImg, ivAnchorBG;
    private LinearLayout productLayout;


    /**
     * programId and columnId come from the live page picked in setTopicFragment and scope comment
     * loading, sending, gifts and replies to that program.
     */
    private String programId;
    private String columnId;
    /**
     * Shared by getCommentList, the two comment events and publishToServer; getCommentList
     * overwrites it with "" or "5" on every call, so a later send uses whatever value the last of
     * these left behind.
     */
    private String contentType;
    /**
     * "1" turns on the reward features: both comment tabs with the dropdown, the reward switch
     * request and the reward totals.
     */
    private String switchStatus;
    private RewardSwitchBean rewardSwitchBean;
    /**
     * Reply target written by the CommentGetFirstEvent and CommentGetSecondEvent handlers and read
     * by publishToServer.
     */
    private String replyCommentId;
    private String replyUserId;
    private String replyUserName;
    private String beReplyCommentId;


    private int liveShowTag = 0; //0为直播开关关闭，1为直播开关打开
    private boolean isLiveShowChanged = false; //直播开关是否变化

    private List<AnchorColumnInfo.ConBean> liveList = new ArrayList<AnchorColumnInfo.ConBean>();
    private int currentPos = 0; //viewPager切换到的位置

    /**
     * Paging cursors: a cursor of "0" (or an empty time) makes the next getCommentList or
     * getAnchorDynamicList request fetch the first page and reset the list; otherwise it holds the
     * value from the last response so the next request continues after it.
     */
    private String commentFid = "0";  //第一条评论
    private String rewardCommentFid = "0";  //打赏动态
    private String dynamicFid = "0";
    private String commentLastId = "0";
    private String rewardCommentLastId = "0";
    private String commentLastReplyTime = "";
    private String rewardLastReplyTime = "";
    /**
     * Fan count shown through FormatUtil.getTenThousandNumW; followAnchor changes it by one
     * locally instead of fetching it again.
     */
    private int fansNum;
    private String fansNickName;


    //评论语音播放
    private MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * 0 idle, finished or failed; 1 preparing; 2 playing. playVoice ignores a repeat tap on the
     * same URL only while the state is 1.
     */
    private int mediaState = 0;
    /**
     * Each tab's accumulated pages. commentAdapter keeps its own list, which setCommentTab and
     * setAnchorTab rebuild from one of these two, so deletions must also be applied here or the
     * entry returns on the next rebuild.
     */
    private List<CommentBean.ConBean> commentList = new ArrayList<>();
    private List<CommentBean.ConBean> rewardCommentList = new ArrayList<>();
    /**
     * Totals shown in the comment label; set from the first page's des and lowered locally when
     * comments are deleted.
     */
    private int commentCount;
    private int commentGiftCount;
    private String currentVoiceUrl = "";

    /**
     * One flag shared by all list callbacks: true makes them clear before appending, false
     * (load-more) makes them append. It is read when the response arrives, so a later change
     * before that response also affects it.
     */
    private boolean isRefresh = true;

    private List<AnchorDynamicListBean.ConBean> dynamicList = new ArrayList<>();
    private List<AnchorProductListBean.ConBean> albumList = new ArrayList<>();
    private List<ShortAudioBean> shortAudioList = new ArrayList<>();
    private AnchorDynamicAdapter anchorDynamicAdapter;
    private AnchorProductAdapter anchorAlbumAdapter;
    private AnchorShortAudioAdapter anchorShortAudioAdapter;

    private Context context;
    /**
     * Cleared when the first dynamics request is sent, so setAnchorTab(1) shows the empty text
     * only after a request has gone out.
     */
    private boolean firstLoadDynamic = true;

    /**
     * Set when a list item is tapped while logged out; onResume turns it into toLogin if the user
     * has logged in by the time the page returns.
     */
    private boolean isClickItem = false;

    /**
     * Sets the layout, a transparent status bar and the keyboard listener, and reads the anchor id
     * from the "anchorId" extra; isAnchor calls equals on that id, so the extra must be present.
     */
    @Override
    protected void LoadFram() {

        setContentView(R.layout.activity_info_detail);
        immersionBar = ImmersionBar.with(this).transparentStatusBar();
        immersionBar.init();
        AndroidAdjustResizeBugFix.assistActivity(findViewById(android.R.id.content));
        anchorId = getIntent().getStringExtra("anchorId");
        setListenerToRootView();
        context = this;
    }

    /**
     * Sets up the transparent header, builds the list headers and tabs, wires scrolling and
     * refresh, starts the shop request, then shows a wait dialog that getAnchorIfo's callbacks
     * dismiss.
     */
    @Override
    protected void InitView() {
        initHeader("");
        rightImg.setVisibility(View.VISIBLE);
        rightImg.setOnClickListener(this);
        rightSecondImg.setOnClickListener(this);
        headerLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
        headerFrameLayout = findViewById(R.id.head_frame_layout);
        if (ViewUtil.isWhiteTheme()) {
            titleTxt.setTextColor(getResources().getColor(R.color.white));
        } else {
            titleTxt.setTextColor(getResources().getColor(R.color.font_brown));
        }
        // The title starts fully transparent; the scroll listener fades it in as the profile
        // header scrolls away.
        titleTxt.setTextColor(titleTxt.getTextColors().withAlpha(0));
        setHeaderLayoutColorAndIcon(R.color.transparent, R.drawable.icon_back_white, ViewUtil.tintWhite(getResources().getDrawable(R.drawable.ic_share)), ViewUtil.tintWhite(getResources().getDrawable(R.drawable.ic_skin)));
        // The header frame only becomes visible 500 ms after the view is built.
        headerFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                headerFrameLayout.setVisibility(View.VISIBLE);
            }
        }, 500);
        initAnchorInfoView();
        initTabsView();
        handleTransparentChange();
        initRefreshLoadMore();
        // The shop list is requested here on its own, independent of the profile response, and
        // only when the shop switch is on.
        initMShopList();

        DialogUtils.showWaitDialog(context, "正在加载...");
        getAnchorIfo(true);
    }

    /**
     * Used for every header state by the scroll listener; the color argument is a color resource
     * id, not a color value.
     */
    private void setHeaderLayoutColorAndIcon(int resColor, int resIconBack, Drawable resIconShare, Drawable resIconSkin) {
        headerFrameLayout.setBackgroundColor(getResources().getColor(resColor));
        backImg.setImageResource(resIconBack);
        rightImg.setImageDrawable(resIconShare);
        rightSecondImg.setImageDrawable(resIconSkin);
    }

    /**
     * Adds all three list headers (profile, live pager with comment label, works switcher) and
     * creates the adapters; setAnchorTab later removes the headers a tab does not use.
     */
    private void initAnchorInfoView() {
        ptrFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr_frame_layout);

        listView = (ListView) findViewById(R.id.list_view);
        // Item positions count the header views: header1 is always present and header3 is added on
        // the works tab, so a dynamics or shop row is at position - 1 and a works row at position
        // - 2. The interaction tab has no item action.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps made while logged out are remembered so onResume can reload the page after
                // login.
                isClickItem = Constants.userMode == null || !Constants.isLogin;
                if (index == 1) { //动态
                    // Position 1 maps to index 0; the check returns when position - 1 would pass
                    // the end, e.g. position 4 with three items.
                    if (dynamicList.size() < position) return;
                    Intent intent = new Intent(context, AnchorDynamicDetailActivity.class);
                    intent.putExtra("dynamicId", dynamicList.get(position - 1).getId());
                    intent.putExtra("anchorId", anchorId);
                    startActivity(intent);

                } else if (index == 2) { //作品
                    if (productIndex == 0) {
                        // With two headers position 2 maps to index 0; the check returns when
                        // position - 2 would pass the end, e.g. position 5 with three clips (3 <
                        // 4).
                        if (shortAudioList.size() < position - 1) return;
                        // Starts the tapped clip with the whole list as its queue before opening
                        // the player screen, and stores the index in Constants.shortAudioPosition
                        // as well as in the intent.
                        MyPlayer.getInstance().playShortAudio(shortAudioList.get(position - 2), shortAudioList, 1);
                        Intent shortIntent = new Intent(context, ShortAudioActivity.class);
                        shortIntent.putExtra("id", shortAudioList.get(position - 2).getId());
                        shortIntent.putExtra("position", position - 2);
                        Constants.shortAudioPosition = position - 2;
                        startActivity(shortIntent);
                    } else if (productIndex == 1) {
                        if (albumList.size() < position - 1) return;
                        JumpUtil.jumpAlbum(context, albumList.get(position - 2).getColumnId(), "2010", false);
                    }
                } else if (index == 3) { // 电商
                    if (mShopAdapter.getList().size() < position) return;
                    // Records a look action for the goods before opening its URL.
                    AppUserRecord.record(context, "", AppUserRecord.ActionType.LOOK, mShopAdapter.getList().get(position - 1).getGoodsId(), "", "", AppUserRecord.ObjType.MSHOP);
                    JumpUtil.jumpShop(AnchorInfoDetailActivity.this, mShopAdapter.getList().get(position - 1).getGoodsUrl());
                }

            }
        });

        View header1 = View.inflate(this, R.layout.anchor_info_header1, null);
        // Headers are added as not selectable, so taps on them do not reach the item listener.
        listView.addHeaderView(header1, null, false);
        tvEmpty = header1.findViewById(R.id.tv_empty);
        ivAnchorBG = header1.findViewById(R.id.iv_anchor_bg);
        tvAnchorName = header1.findViewById(R.id.tv_anchor_name);
        tvFansNum = header1.findViewById(R.id.tv_anchor_fans_num);
        followImg = header1.findViewById(R.id.follow_img);
        attentionLL = header1.findViewById(R.id.ll_attention);
        privateMsgLL = header1.findViewById(R.id.ll_private_msg);

        tvRewardJf = header1.findViewById(R.id.tv_anchor_jf_num);
        tvRewardRmb = header1.findViewById(R.id.tv_anchor_xnb_num);
        fansNumLL = header1.findViewById(R.id.ll_anchor_fans_num);
        llRewardJf = header1.findViewById(R.id.ll_anchor_jf_num);
        llRewardRmb = header1.findViewById(R.id.ll_anchor_xnb_num);
        anchorHeadIv = header1.findViewById(R.id.iv_anchor_head);

        ivReward = findViewById(R.id.iv_reward);
        iv_redpaper = findViewById(R.id.iv_redpaper);

        llRewardJf.setOnClickListener(this);
        llRewardRmb.setOnClickListener(this);
        fansNumLL.setOnClickListener(this);
        ivReward.setOnClickListener(this);
        followImg.setOnClickListener(this);
        iv_redpaper.setOnClickListener(this);

        private_text = header1.findViewById(R.id.private_text);
        // Must run after private_text and privateMsgLL are found, since it hides or wires them.
        setPrivateShow();

        header2 = View.inflate(this, R.layout.anchor_info_header2, null);
        listView.addHeaderView(header2, null, false);
        tvNoLive = header2.findViewById(R.id.tv_no_live);
        topicFrameLayout = header2.findViewById(R.id.fl_topic);
        viewPager = header2.findViewById(R.id.live_viewpager);
        // The pager adapter works on liveList itself, so getAnchorColumnInfo only refills that
        // list and notifies the adapter.
        pagerAdapter = new LivePagerAdapter(context, liveList);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentPos = position;
                setTopicFragment(currentPos);
                commentTabIndex = 0;
                commentList.clear();
                rewardCommentList.clear();
                initCommentTab();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The adapter reports taps on a neighbouring page; isPosNeedPlus moves one page forward,
        // otherwise one page back.
        pagerAdapter.setListener(new LivePagerAdapter.IPositionClickListener() {
            @Override
            public void onClick(int pos, boolean isPosNeedPlus) {
                if (isPosNeedPlus) {
                    viewPager.setCurrentItem(pos + 1);
                } else {
                    viewPager.setCurrentItem(pos - 1);
                }
            }
        });

        llTabComment = header2.findViewById(R.id.ll_tab_comment);
        tvLiveCommentCount = header2.findViewById(R.id.tv_live_comment_count);
        imgDropDown = header2.findViewById(R.id.img_drop_down);
        // isAnchor() is evaluated once here; onResume builds a new adapter after a login so the
        // anchor check is redone for the new user.
        commentAdapter = new CommentAdapter(this, R.layout.item_comment_anchor_info, 2, commentList,
                UserInfo.getAnchorpersonUserId(), isAnchor(), type, isAnchor());

        setCommentAdapterListeners();

        header3 = View.inflate(this, R.layout.anchor_info_header3, null);
        listView.addHeaderView(header3, null, false);
        productEmpty = (TextView) header3.findViewById(R.id.product_empty_tv);
        shortAudioTv = (TextView) header3.findViewById(R.id.anchor_shortAudio_tv);
        shortAudioTv.setText(Constants.shortAudioName);
        albumTv = (TextView) header3.findViewById(R.id.anchor_album_tv);
        shortAudioTv.setOnClickListener(this);
        productLayout = (LinearLayout) header3.findViewById(R.id.product_layout);
        albumTv.setOnClickListener(this);
        // Two different string literals never match, so the works switcher is always visible.
        if ("cc".equals("sc")) {
            productLayout.setVisibility(View.GONE);
        } else {
            productLayout.setVisibility(View.VISIBLE);
        }

        // Created here but attached to the list only by setAnchorTab or setAnchorProductTab.
        anchorDynamicAdapter = new AnchorDynamicAdapter(this, dynamicList, true);
        anchorAlbumAdapter = new AnchorProductAdapter(this, albumList);
        anchorShortAudioAdapter = new AnchorShortAudioAdapter(this, shortAudioList);
    }

    /**
     * True only for a logged-in user whose anchorperson id equals this page's anchorId.
     */
    private boolean isAnchor() {
        return Constants.userMode != null && Constants.isLogin
                && anchorId.equals(Constants.userMode.getAnchorpersonId());
    }

    /**
     * Connects voice playback and deletion to this activity; onResume calls it again whenever it
     * replaces the adapter.
     */
    private void setCommentAdapterListeners() {
        commentAdapter.setiPlayVoice(new CommentAdapter.IPlayVoice() {
            @Override
            public void play(String url) {
                playVoice(url);
            }
        });
        // Deletion lowers the count of the tab in view: a reply by one, a top-level comment by one
        // plus its replies. Example: 10 comments, deleting one with 3 replies gives 10 - 3 - 1 =
        // 6. The entry is then removed from the tab's backing list so setCommentTab does not bring
        // it back.
        commentAdapter.setiDeleteCommentSuc(new CommentAdapter.IDeleteCommentSuc() {
            @Override
            public void onSucess(int position, boolean bSecondComent) {
                if (commentTabIndex == 1) {
                    if (bSecondComent) {
                        commentGiftCount--;
                    } else {
                        commentGiftCount = commentGiftCount
                                - commentAdapter.getList().get(position).getDetailsCount() - 1;
                    }
                    tvLiveCommentCount.setText("打赏动态 (" + commentGiftCount + "条)");
                    if (rewardCommentList.size() > position)
                        rewardCommentList.remove(position);
                    return;
                }
                if (bSecondComent) {
                    commentCount--;
                } else {
                    commentCount = commentCount
                            - commentAdapter.getList().get(position).getDetailsCount() - 1;
                }
                tvLiveCommentCount.setText("互动评论 (" + commentCount + "条)");//评论
                if (commentList.size() > position)
                    commentList.remove(position);
            }
        });
    }

    /**
     * On the viewer's own page the private-message entry is hidden; on any other page it gets the
     * click handler that opens a private reply.
     */
    public void setPrivateShow() {
        if (UserInfo.getAnchorId().equals(anchorId)) {
            private_text.setVisibility(View.GONE);
            privateMsgLL.setVisibility(View.GONE);
        } else {
            private_text.setOnClickListener(this);
        }
    }

    /**
     * Plays a comment voice clip. A tap on the URL already preparing is ignored; any other tap
     * resets the player, which stops the current clip, and prepares the new one asynchronously,
     * starting it in onPrepared. A player released by stopVoice is recreated here.
     */
    public void playVoice(final String url) {
        if (mediaState == 1 && currentVoiceUrl.equals(url)) {

        } else {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            try {
                currentVoiceUrl = url;
                mediaPlayer.reset();
                mediaPlayer.setDataSource(url);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);//设置音频流的类型
                mediaPlayer.prepareAsync();
                mediaState = 1;
                //异步准备完毕
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                        mediaState = 2;
                    }
                });
                // When a clip ends, the main player resumes only if the comment adapter had paused
                // it for this clip; the flag is cleared either way.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mediaState = 0;
                        if (commentAdapter.isbPauseByCommentListern()) {
                            MyPlayer.getInstance(context).play();
                        }
                        commentAdapter.setbPauseByCommentListern(false);
                    }
                });
                // Returning false makes MediaPlayer also call onCompletion, so an error follows
                // the same resume path as a finished clip.
                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        mediaState = 0;
                        return false;
                    }
                });

            } catch (Exception e) {
                // mediaState is set only after prepareAsync, so a failing setDataSource leaves the
                // state as it was while currentVoiceUrl already holds the new URL.
                e.printStackTrace();
            }
        }
    }

    /**
     * Hides the soft keyboard whenever the page loses the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        InputMethodUtils.hide(this);
    }

    /**
     * Acts only while a clip is playing: stops and releases the player and clears the pause flag.
     * A player that is preparing, finished or idle is not released here; onDestroy handles that
     * case.
     */
    public void stopVoice() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            mediaState = 0;
            commentAdapter.setbPauseByCommentListern(false);
        }
    }

    /**
     * Requests one page for tab 0 (contentType "") or tab 1 (contentType "5") with that tab's
     * cursor trio. A first page (fid "0") clears the tab's list and takes the total from des;
     * every page appends and moves the cursors to curcount and the last item's id and time. Both
     * tabs append into the adapter's list, so setCommentTab then rebuilds it from the tab in view.
     * A non-numeric des makes Integer.valueOf throw NumberFormatException.
     */
    private void getCommentList(final int tabIndex) {
        String f = "0";
        String l = "0";
        String time = "";
        if (tabIndex == 0) {
            contentType = "";
            f = commentFid;
            l = commentLastId;
            time = commentLastReplyTime;
        } else {
            contentType = "5";
            f = rewardCommentFid;
            l = rewardCommentLastId;
            time = rewardLastReplyTime;
        }
        // The cursor this request was sent with, kept to tell a first page from a load-more when
        // deciding on the toast.
        final String finalF = f;
        new CommentApi().getSpecialCommentList(this, anchorId, contentType, programId, f, l, time, type,
                UserInfo.getAnchorpersonUserId(), new CallBack<CommentBean>(this) {

                    @Override
                    public void onResultOk(CommentBean result) {
                        super.onResultOk(result);
                        ptrFrameLayout.refreshComplete();
                        if (tabIndex == 0) {
                            if (result.getCon() != null) {
                                if (commentFid.equals("0")) {
                                    commentList.clear();
                                    commentAdapter.getList().clear();
                                    tvLiveCommentCount.setText("互动评论 (" + result.getDes() + ")");
                                    commentCount = Integer.valueOf(result.getDes());
                                }
                                // curcount becomes the next fid; after a page with curcount 20 the
                                // next request sends "20".
                                commentFid = result.getCurcount() + "";
                                if (result.getCon() != null && result.getCon().size() > 0) {
                                    commentAdapter.getList().addAll(result.getCon());
                                    commentList.addAll(result.getCon());
                                    commentLastId = result.getCon().get(result.getCon().size() - 1).getId();
                                    commentLastReplyTime = result.getCon().get(result.getCon().size() - 1).getCreateTime();
                                }
                            } else {
                                // A null con on a first page zeroes the total but leaves the
                                // previously stored comments in place.
                                if (commentFid.equals("0"))
                                    commentCount = 0;
                            }
                        } else {
                            if (result.getCon() != null) {
                                if (rewardCommentFid.equals("0")) {
                                    rewardCommentList.clear();
                                    commentAdapter.getList().clear();
                                    commentGiftCount = Integer.valueOf(result.getDes());
                                }
                                rewardCommentFid = result.getCurcount() + "";
                                if (result.getCon() != null && result.getCon().size() > 0) {
                                    commentAdapter.getList().addAll(result.getCon());
                                    rewardCommentList.addAll(result.getCon());
                                    rewardCommentLastId = result.getCon().get(result.getCon().size() - 1).getId();
                                    rewardLastReplyTime = result.getCon().get(result.getCon().size() - 1).getCreateTime();
                                }
                            } else {
                                if (rewardCommentFid.equals("0"))
                                    commentGiftCount = 0;
                            }


                        }
                        setCommentTab(commentTabIndex);
                        // The toast appears only for a load-more that returned nothing, never for
                        // an empty first page.
                        if (!finalF.equals("0") && (result.getCon() == null || result.getCon().size() == 0))
                            YToast.shortToast(context, getResources().getString(R.string.no_more_date_to_load));
                    }

                    @Override
                    public void onNull() {
                        super.onNull();
                        ptrFrameLayout.refreshComplete();
                    }

                });
    }

    /**
     * Reloads the live pages. tag true also reloads both comment tabs, which initTabsData uses on
     * first load; refreshes pass false and leave comment loading to loadDataByIndex.
     */
    private void getAnchorColumnInfo(final boolean tag) {
        new AnchorListApi().getAnchorColumnInfo(this, anchorId, new CallBack<AnchorColumnInfo>(this) {

            @Override
            public void onResultOk(AnchorColumnInfo result) {
                super.onResultOk(result);

                if (result.getCon() != null) {
                    liveList.clear();
                    liveList.addAll(result.getCon());
                    pagerAdapter.notifyDataSetChanged();
                    // currentPos may now point past a shorter list; setTopicFragment catches the
                    // resulting exception and keeps the old ids.
                    setTopicFragment(currentPos);
                    if (tag)
                        initCommentTab();
                }

                if (liveList == null || liveList.size() == 0) {
                    tvNoLive.setVisibility(View.VISIBLE);
                } else {
                    tvNoLive.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * With rewards on, makes the comment label a dropdown and loads both tabs from the first page;
     * otherwise loads only interactive comments and turns the label's click off.
     */
    private void initCommentTab() {
        if ("1".equals(switchStatus)) {
            tvLiveCommentCount.setVisibility(View.VISIBLE);
            imgDropDown.setVisibility(View.VISIBLE);
            llTabComment.setOnClickListener(AnchorInfoDetailActivity.this);
            llTabComment.setClickable(true);
            //互动评论
            isRefresh = true;
            commentFid = "0";
            commentLastId = "0";
            commentLastReplyTime = "";
            getCommentList(0);
            //打赏评论
            rewardCommentFid = "0";
            rewardCommentLastId = "0";
            rewardLastReplyTime = "";
            getCommentList(1);
        } else {
            commentFid = "0";
            commentLastId = "0";
            commentLastReplyTime = "";
            getCommentList(0);
            imgDropDown.setVisibility(View.GONE);
            llTabComment.setOnClickListener(null);
            llTabComment.setClickable(false);
            tvLiveCommentCount.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing when the shop switch is off, so mShopAdapter stays null; initTabsView hides the
     * shop tab under the same condition. The whole goods list comes in one request; isRefresh
     * decides whether it replaces or extends the current goods, and the empty text shows when none
     * remain.
     */
    private void initMShopList() {
        if (Constants.switchMShopOpen) {
            if (mShopAdapter == null)
                mShopAdapter = new MShopAdapter(this, mShopBeanList);
            new AnchorListApi().getMShopList(this, anchorId, new AppCallBack<MShopListBean>(this) {

                @Override
                public void onResultOk(MShopListBean result) {
                    super.onResultOk(result);
                    ptrFrameLayout.refreshComplete();
                    if (isRefresh)
                        mShopAdapter.getList().clear();
                    if (result.getCon() != null) {
                        mShopAdapter.getList().addAll(result.getCon());
                    }

                    mShopAdapter.notifyDataSetChanged();
                    if (mShopAdapter.getList().size() == 0) {
                        tvEmpty.setVisibility(View.VISIBLE);
                        tvEmpty.setPadding(0, Util.dip2px(context, 100), 0, Util.dip2px(context, 150));
                        tvEmpty.setText(getResources().getString(R.string.product_empty_view));
                    } else {
                        tvEmpty.setVisibility(View.GONE);
                    }

                }

                @Override
                public void onResultError(MShopListBean result) {
                    super.onResultError(result);
                    YToast.shortToast(AnchorInfoDetailActivity.this, result.getDes());
                }

                @Override
                public void onNull() {
                    super.onNull();
                    ptrFrameLayout.refreshComplete();
                    if (mShopAdapter.getList().size() == 0) {
                        tvEmpty.setVisibility(View.VISIBLE);
                        tvEmpty.setPadding(0, Util.dip2px(context, 100), 0, Util.dip2px(context, 150));
                        tvEmpty.setText(getResources().getString(R.string.product_empty_view));
                    } else {
                        tvEmpty.setVisibility(View.GONE);
                    }
                }
            });
        }

    }

    //评论显示时，根据TAB显示数据
    private void setCommentTab(final int index) {
        // Copies the chosen tab's stored comments into the adapter and updates the label; the
        // popup menu calls it with the picked item and each comment response calls it with the
        // current tab. It also resets isRefresh to true.
        commentTabIndex = index;
        isRefresh = true;
        switch (index) {
            case 0:
                commentAdapter.getList().clear();
                commentAdapter.getList().addAll(commentList);
                commentAdapter.notifyDataSetChanged();
                tvLiveCommentCount.setText("互动评论 (" + commentCount + "条)");
                break;
            case 1:
                commentAdapter.getList().clear();
                commentAdapter.getList().addAll(rewardCommentList);
                commentAdapter.notifyDataSetChanged();
                tvLiveCommentCount.setText("打赏动态 (" + commentGiftCount + "条)");
                break;
        }
    }

    /**
     * Takes programId and columnId from the live page at position; interval 0 marks it as live.
     * The topic fragment is replaced only while the interaction tab is shown with its header, i.e.
     * exactly two headers. An empty liveList makes get throw, which the catch absorbs, leaving the
     * ids unchanged.
     */
    private void setTopicFragment(int position) {
        try {
            programId = liveList.get(position).getProgramId();
            columnId = liveList.get(position).getColumnId();
            boolean isLive = liveList.get(position).getInterval() == 0 ? true : false; //0为直播
            if (listView.getHeaderViewsCount() == 2 && index == 0) {
                FragmentManager manager = getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                topicFragment = TopicFragment.getSingleInstance(programId, columnId, broadcastId, anchorId, isLive);
                transaction.replace(R.id.fl_topic, topicFragment).commitAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Found in header2; EmptyDataEvent shows or hides it.
     */
    private FrameLayout topicFrameLayout;

    /**
     * Shows the topic area only when the event reports data to show; events arriving before the
     * header is built are ignored.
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

    /**
     * Finds the tab views, hides the shop tab when the shop switch is off and wires the comment
     * input bar; the send button is enabled and colored only while the text is non-empty.
     */
    private void initTabsView() {
        rlTabLive = (RelativeLayout) findViewById(R.id.rl_tab_live);
        tvTabLive = (TextView) findViewById(R.id.tv_tab_live);
        tvTabLiveLine = (TextView) findViewById(R.id.tv_tab_live_line);
        RelativeLayout rlTabDynamic = (RelativeLayout) findViewById(R.id.rl_tab_dynamic);
        tvTabDynamic = (TextView) findViewById(R.id.tv_tab_dynamic);
        tvTabDynamicLine = (TextView) findViewById(R.id.tv_tab_dynamic_line);
        RelativeLayout rlTabProduct = (RelativeLayout) findViewById(R.id.rl_tab_product);
        tvTabProduct = (TextView) findViewById(R.id.tv_tab_product);
        tvTabProductLine = (TextView) findViewById(R.id.tv_tab_product_line);
        RelativeLayout rlTabMShop = (RelativeLayout) findViewById(R.id.rl_tab_MShop);
        tvTabMshop = findViewById(R.id.tv_tab_MShop);
        tvTabMShopLine = (TextView) findViewById(R.id.tv_tab_MShop_line);
        if (Constants.switchMShopOpen) {
            rlTabMShop.setVisibility(View.VISIBLE);
        } else {
            rlTabMShop.setVisibility(View.GONE);
        }

        rlTabLive.setOnClickListener(this);
        rlTabDynamic.setOnClickListener(this);
        rlTabProduct.setOnClickListener(this);
        rlTabMShop.setOnClickListener(this);

        tvCreateDynamic = (TextView) findViewById(R.id.tv_create_dynamic);
        tvCreateDynamic.setOnClickListener(this);

        viewInput = findViewById(R.id.view_input);
        viewEditText = findViewById(R.id.view_edit_text);
        editText = (EditText) findViewById(R.id.et_input);
        tvSend = (TextView) findViewById(R.id.tv_send);
        tvSend.setOnClickListener(this);
        editText.addTextChangedListener(new YTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    tvSend.setEnabled(false);
                    tvSend.setTextColor(getResources().getColor(R.color.font_gray));
                } else {
                    tvSend.setEnabled(true);
                    tvSend.setTextColor(SkinCompatResources.getColor(context, R.color.colorPrimary));
                }
            }
        });
        // The bottom comment bar opens ReplyActivity through onClick.
        findViewById(R.id.comment_layout).setOnClickListener(this);
    }


    /**
     * Fades the header in over the first 90 px of scroll: at y = 0 it is transparent, between 0
     * and 90 the theme background gets alpha 255 * y / 90 (y = 45 gives 127), and from 90 on it is
     * opaque with the divider shown. When shouldWhiteTheme() is true the opaque state switches to
     * dark icons and dark status-bar text.
     */
    private void handleTransparentChange() {
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                int y = getScrollY();
                int dY = 90;
                if (y > 0 && y < dY) {
                    int alpha = 255 * y / dY;
                    setHeaderLayoutColorAndIcon(ViewUtil.getThemeBgColor(), R.drawable.icon_back_white, ViewUtil.tintWhite(getResources().getDrawable(R.drawable.ic_share)), ViewUtil.tintWhite(getResources().getDrawable(R.drawable.ic_skin)));
                    headerFrameLayout.getBackground().setAlpha(alpha);
                    titleLine.setVisibility(View.GONE);
                    immersionBar.transparentStatusBar().statusBarDarkFont(false).init();
                    titleTxt.setTextColor(getResources().getColor(R.color.white));
                    titleTxt.setTextColor(titleTxt.getTextColors().withAlpha(alpha));

                } else if (y >= dY) {
                    setHeaderLayoutColorAndIcon(ViewUtil.getThemeBgColor(), R.drawable.icon_back_white, ViewUtil.tintWhite(getResources().getDrawable(R.drawable.ic_share)), ViewUtil.tintWhite(getResources().getDrawable(R.drawable.ic_skin)));
                    titleLine.setVisibility(View.VISIBLE);
                    if (shouldWhiteTheme()) {
                        immersionBar.transparentStatusBar().statusBarDarkFont(true).init();
                        titleTxt.setTextColor(getResources().getColor(R.color.font_brown));
                        titleTxt.setTextColor(titleTxt.getTextColors().withAlpha(255));
                        backImg.setImageResource(R.drawable.icon_back_black);
                        rightImg.setImageResource(R.drawable.ic_share);
                        rightSecondImg.setImageResource(R.drawable.ic_skin);
                    } else {
                        titleTxt.setTextColor(getResources().getColor(R.color.white));
                        titleTxt.setTextColor(titleTxt.getTextColors().withAlpha(255));
                    }
                } else {
                    setHeaderLayoutColorAndIcon(R.color.transparent, R.drawable.icon_back_white, ViewUtil.tintWhite(getResources().getDrawable(R.drawable.ic_share)), ViewUtil.tintWhite(getResources().getDrawable(R.drawable.ic_skin)));
                    titleLine.setVisibility(View.GONE);
                    if (shouldWhiteTheme()) {
                        titleTxt.setTextColor(getResources().getColor(R.color.font_brown));
                        titleTxt.setTextColor(titleTxt.getTextColors().withAlpha(0));
                        immersionBar.transparentStatusBar().statusBarDarkFont(false).init();
                        backImg.setImageResource(R.drawable.icon_back_white);
                        rightImg.setImageDrawable(ViewUtil.tintWhite(getResources().getDrawable(R.drawable.ic_share)));
                        rightSecondImg.setImageResource(R.drawable.icon_change_skin);
                    } else {
                        titleTxt.setTextColor(getResources().getColor(R.color.white));
                        titleTxt.setTextColor(titleTxt.getTextColors().withAlpha(0));
                    }
                }
            }
        });
    }

    /**
     * Returns how far the list has scrolled while its first row is still on screen, as minus that
     * row's top; once that row is gone it returns 500 dp in pixels, which is always past the 90 px
     * fade range.
     */
    public int getScrollY() {
        int top = 0;
        View c = listView.getChildAt(0);
        if (c == null) {
            return top;
        }

        int firstVisiblePosition = listView.getFirstVisiblePosition();
        if (firstVisiblePosition == 0) {
            top = c.getTop();
            // firstVisiblePosition is 0 on this branch, so the added term is zero and top is just
            // the negated offset.
            top = -top + firstVisiblePosition * c.getHeight();
        } else {
            top = (int) (500 * Screen.density);
        }
        return top;
    }


    /**
     * Pull-down resets the current tab's cursors and reloads the profile, whose callbacks run
     * initTabsData(false) and so reload that tab; pull-up continues the current tab through
     * loadDataByIndex.
     */
    private void initRefreshLoadMore() {
        ptrFrameLayout.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                return PtrDefaultHandler2.checkContentCanBePulledUp(frame, listView, footer);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // The shop and works lists have no paging, so load-more closes at once without a
                // request.
                if (index == 3 || index == 2) { //商城
                    ptrFrameLayout.refreshComplete();
                } else {
                    // Load-more appends, so isRefresh is cleared before the request.
                    isRefresh = false;
                    loadDataByIndex();
                }

            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                isRefresh = true;
                if (index == 0) {
                    commentFid = "0";
                    commentLastId = "0";
                    commentLastReplyTime = "";
                    rewardCommentFid = "0";
                    rewardCommentLastId = "0";
                    rewardLastReplyTime = "";
                } else if (index == 1) {
                    dynamicFid = "0";
                }
                getAnchorIfo(false);
            }
        });

    }

    /**
     * Sends the current tab's request with the existing cursors; callers wanting a first page set
     * isRefresh and reset the cursors beforehand.
     */
    private void loadDataByIndex() {
        if (index == 0) {  //互动
            getCommentList(commentTabIndex);
        } else if (index == 1) { //动态
            getAnchorDynamicList();
        } else if (index == 2) { //作品
            getAnchorProductList();
        } else if (index == 3) { //电商
            initMShopList();
        }
    }


    /**
     * 获取主播信息
     */
    private void getAnchorIfo(final boolean isFirst) {
        // Loads the anchor profile and from it the tab layout. The live-tab state before this
        // request is kept so the callback can tell whether the live switch changed; logged-out
        // users are identified by Constants.MAC instead of a user id.
        final int lastLiveState = liveShowTag;

        String id;
        if (Constants.userMode != null && Constants.isLogin)
            id = Constants.userMode.getId();
        else
            id = Constants.MAC;

        new AnchorListApi().getAnchorInfo(this, anchorId, id, "", new CallBack<AnchorInfo>(this) {

            @Override
            public void onResultOk(AnchorInfo result) {
                super.onResultOk(result);
                DialogUtils.dismissDialog();
                if (result.getEntity() != null) {
                    AnchorInfo.AnchorEntity entity = result.getEntity();
                    broadcastId = entity.getBroadcastId();

                    //获取打赏开关数据
                    switchStatus = entity.getSwitchStatus();
                    // The reward button state and reward totals are fetched only when rewards are
                    // switched on.
                    if ("1".equals(switchStatus)) {
                        getRewardSwitch(false);//获取打赏开关
                        getAnchorAccountSum();
                    }

                    // Model type "1" turns on the live tab; a first load then starts on it,
                    // otherwise on dynamics.
                    if (!TextUtils.isEmpty(entity.getAnchorzoneModelType())
                            && entity.getAnchorzoneModelType().equals("1")) { //主播专区为直播
                        rlTabLive.setVisibility(View.VISIBLE);
                        if (isFirst) index = 0;
                        liveShowTag = 1;

                    } else { //主播专区非直播
                        liveShowTag = 0;
                        rlTabLive.setVisibility(View.GONE);
                        if (isFirst) index = 1;
                    }

                    //判断直播开关是否变化
                    if (!isFirst) {
                        // Only refreshes compare the states; a first load leaves isLiveShowChanged
                        // unchanged.
                        isLiveShowChanged = liveShowTag == lastLiveState ? false : true;
                    }

                    initTabsData(isFirst);

                    setAnchorInfo(entity);//主播信息
                }
            }

            // With no profile, a first load falls back to the dynamics tab; liveShowTag keeps its
            // previous value.
            @Override
            public void onNull() {
                super.onNull();
                DialogUtils.dismissDialog();
                if (isFirst) index = 1;
                initTabsData(isFirst);
            }
        });

    }

    /**
     * 初始主播进入时数据 或者刷新时数据
     *
     * @param isFirst
     */
    private void initTabsData(boolean isFirst) {
        // On first load attaches the starting adapter, loads live pages and comments when the live
        // tab exists, selects the tab, and preloads dynamics and works so switching tabs shows
        // data at once. On refresh it sets isRefresh and reloads the current tab; if the live tab
        // has just gone while it was selected, it moves to dynamics. Live pages are reloaded
        // whenever the live tab exists.
        if (isFirst) { // 第一次加载
            if (liveShowTag == 1) { //默认加载互动(直播 开关打开)
                listView.setAdapter(commentAdapter);
                getAnchorColumnInfo(true);
                // Selects tab 0; setAnchorTab(index) below selects the same tab again, since index
                // is 0 on this path.
                setAnchorTab(0);
            } else {
                listView.setAdapter(anchorDynamicAdapter);
            }

            setAnchorTab(index);
            getAnchorDynamicList(); //动态默认加载
            getAnchorProductList(); //作品默认加载
        } else {
            isRefresh = true;
            if (isLiveShowChanged) { //直播开关发生变化
                if (liveShowTag == 1) { //直播开关 关->开
                    setAnchorTab(index);
                    loadDataByIndex();
                } else { //直播开关 开->关
                    // The interaction tab no longer exists, so the page moves to dynamics and
                    // reloads them.
                    if (index == 0) { //互动->动态
                        setAnchorTab(1);//默认加载动态
                        getAnchorDynamicList();
                    } else {
                        loadDataByIndex();
                    }
                }
            } else {
                loadDataByIndex();
            }

            if (liveShowTag == 1) {
                getAnchorColumnInfo(false);
            }
        }
    }

    /**
     * Loads the page of dynamics after dynamicFid and moves the cursor to the last item's id. An
     * empty page leaves the list untouched even on refresh, and the empty text is shown only while
     * the dynamics tab is current.
     */
    private void getAnchorDynamicList() {
        String id;
        if (Constants.userMode != null && Constants.isLogin)
            id = Constants.userMode.getId();
        else
            id = Constants.MAC;

        // Cleared before the request, so switching to dynamics while this request is still pending
        // can already show the empty text.
        firstLoadDynamic = false;
        new AnchorListApi().getAnchorDynamicList(this, anchorId, dynamicFid, id, new CallBack<AnchorDynamicListBean>(this) {

            @Override
            public void onResultOk(AnchorDynamicListBean result) {
                super.onResultOk(result);
                ptrFrameLayout.refreshComplete();
                if (result.getCon() != null && result.getCon().size() > 0) {
                    if (isRefresh)
                        dynamicList.clear();
                    dynamicList.addAll(result.getCon());
                    anchorDynamicAdapter.notifyDataSetChanged();
                    dynamicFid = result.getCon().get(result.getCon().size() - 1).getId();
                }

                if (dynamicList.size() == 0 && index == 1) {
                    tvEmpty.setVisibility(View.VISIBLE);
                    tvEmpty.setPadding(0, Util.dip2px(context, 100), 0, Util.dip2px(context, 150));
                    setDynamicText();
                } else {
                    tvEmpty.setVisibility(View.GONE);
                }

                // After any earlier page the cursor is no longer "0", so an empty page toasts; if
                // the very first page is empty, dynamicFid stays "0" and no toast appears.
                if (!dynamicFid.equals("0") && (result.getCon() == null || result.getCon().size() == 0))
                    YToast.shortToast(context, getResources().getString(R.string.no_more_date_to_load));
            }

            @Override
            public void onNull() {
                super.onNull();
                ptrFrameLayout.refreshComplete();
                if (dynamicList.size() == 0 && index == 1) {
                    tvEmpty.setVisibility(View.VISIBLE);
                    tvEmpty.setPadding(0, Util.dip2px(context, 100), 0, Util.dip2px(context, 150));
                    setDynamicText();
                } else {
                    tvEmpty.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * On the viewer's own page the follow button is replaced by the background-change button.
     * isFollow 1 makes careType "0" so the next tap unfollows; server icons replace the default
     * follow drawables. It also rebuilds anchorpersonList and the header texts, and replaces
     * anchorId with the id the server returns.
     */
    private void setAnchorInfo(AnchorInfo.AnchorEntity entity) {
        //判断是否是自己
        if (Constants.userMode != null && Constants.isLogin) {

            //登录的主播id和当前页面id一样则是同一用户
            if (anchorId.equals(Constants.userMode.getAnchorpersonId())) {
                attentionLL.setVisibility(View.GONE);
                rightSecondImg.setVisibility(View.VISIBLE);
            } else {
                attentionLL.setVisibility(View.VISIBLE);
                rightSecondImg.setVisibility(View.GONE);
            }
        } else {
            attentionLL.setVisibility(View.VISIBLE);
            rightSecondImg.setVisibility(View.GONE);
        }

        // 1:已关注
        if (entity.getIsFollow() == 1) {
            careType = "0";
            if (TextUtils.isEmpty(entity.getFocusIcon())) {
                followImg.setImageResource(R.drawable.anchor_default_follow);
                followImg.setBackgroundResource(R.drawable.bg_transparent_30_black);
            } else {
                YPic.with(context).into(followImg).scaleType(YPic.Scale.FIT).load(entity.getFocusIcon());
            }
        } else {
            careType = "1";
            if (TextUtils.isEmpty(entity.getUnfocusIcon())) {
                followImg.setImageResource(R.drawable.anchor_default_unfollow);
                followImg.setBackgroundResource(R.drawable.bg_color_primary_translucent);
            } else {
                YPic.with(context).into(followImg).scaleType(YPic.Scale.FIT).load(entity.getUnfocusIcon());
            }
        }

        anchorIcon = entity.getAnchorpersonPic();
        anchorId = entity.getAnchorpersonId();
        anchorName = entity.getAnchorpersonName();
        broadcastName = entity.getBroadcastName();
        AnchorpersonListEntity aen = new AnchorpersonListEntity();
        aen.setAnchorpersonId(entity.getAnchorpersonId());
        aen.setAnchorpersonName(anchorName);
        aen.setAnchorpersonPic(entity.getAnchorpersonPic());

        anchorpersonList.clear();
        anchorpersonList.add(aen);

        // Stored globally; publishToServer reads it as the event name when logging a comment.
        TrackerPath.COMMENT_EVENT_NAME = broadcastName;
        titleTxt.setVisibility(View.VISIBLE);
        titleTxt.setText(anchorName + "的专区");
        tvAnchorName.setText(anchorName);
        fansNum = entity.getFansNum();
        YPic.with(context).into(anchorHeadIv).resize(80, 80)
                .placeHolder(R.drawable.default_play).load(entity.getAnchorpersonPic());
        if (!TextUtils.isEmpty(entity.getFansNickName())) {
            fansNickName = entity.getFansNickName();
        } else {
            fansNickName = "粉丝";
        }
        tvFansNum.setText(FormatUtil.getTenThousandNumW(fansNum));

        if (!TextUtils.isEmpty(entity.getBgUrl())) {
            YPic.with(context).into(ivAnchorBG).load(entity.getBgUrl());//主播展示
            // oldBgUrl is passed to AnchorChangeBgActivity and is only set when the server
            // supplies a background.
            oldBgUrl = entity.getBgUrl();
        } else {
            ivAnchorBG.setBackgroundResource(R.drawable.icon_anchor_detail_bg);
        }

    }

    /**
     * 设置主播tab
     *
     * @param index
     */
    private void setAnchorTab(final int index) {
        // Switches the tab: hides every underline, stores the index, then sets the headers, input
        // bar, bottom margin and adapter for that tab. Headers are tracked by count: with only
        // header1 left the count is 1, which is when the tab's second header is added.
        tvTabLiveLine.setVisibility(View.INVISIBLE);
        tvTabDynamicLine.setVisibility(View.INVISIBLE);
        tvTabProductLine.setVisibility(View.INVISIBLE);
        tvTabMShopLine.setVisibility(View.INVISIBLE);
        this.index = index;
        // Every tab starts with both refresh and load-more enabled. The works tab narrows this to
        // refresh only.
        // ptrFrameLayout.setMode(PtrFrameLayout.Mode.BOTH): the served ultra-ptr has no load-more mode
        ptrFrameLayout.refreshComplete();

        switch (index) { //0 评论 1：动态   2：作品   3：电商
            case 0:
                // header3 is removed and header2 re-added after header1; the topic fragment is
                // created on the first switch only. The 50 dp bottom margin keeps the list clear
                // of the comment input bar.
                if (header3 != null)
                    listView.removeHeaderView(header3);
                if (listView.getHeaderViewsCount() == 1) {
                    listView.addHeaderView(header2, null, false);
                    if (topicFragment == null) {
                        setTopicFragment(currentPos);
                    }
                }

                viewInput.setVisibility(View.VISIBLE);
                viewEditText.setVisibility(View.VISIBLE);
                tvCreateDynamic.setVisibility(View.GONE);
                ViewUtil.setMargins(listView, 0, 0, 0, Util.dip2px(context, 50));

                tvTabLiveLine.setVisibility(View.VISIBLE);
                // The adapter list is rebuilt from the stored comments of the selected comment tab
                // before the adapter is reattached.
                if (commentTabIndex == 0) {
                    commentAdapter.getList().clear();
                    commentAdapter.getList().addAll(commentList);
                } else {
                    commentAdapter.getList().clear();
                    commentAdapter.getList().addAll(rewardCommentList);
                }
                listView.setAdapter(commentAdapter);
                tvEmpty.setVisibility(View.GONE);
                break;
            case 1:
                if (header2 != null)
                    listView.removeHeaderView(header2);
                if (header3 != null)
                    listView.removeHeaderView(header3);
                viewInput.setVisibility(View.GONE);
                viewEditText.setVisibility(View.GONE);
                setCreateButtonStatue();
                tvTabDynamicLine.setVisibility(View.VISIBLE);
                listView.setAdapter(anchorDynamicAdapter);

                // The empty text appears only after a dynamics request has been sent, not before
                // the first load.
                if (dynamicList.size() == 0 && !firstLoadDynamic) {
                    tvEmpty.setVisibility(View.VISIBLE);
                    tvEmpty.setPadding(0, Util.dip2px(context, 100), 0, Util.dip2px(context, 150));
                    setDynamicText();
                } else {
                    tvEmpty.setVisibility(View.GONE);
                }
                break;
            case 2:
                if (header2 != null)
                    listView.removeHeaderView(header2);
                // header2 is removed and header3 added after header1, giving the two headers the
                // works item positions assume.
                if (listView.getHeaderViewsCount() == 1) {
                    listView.addHeaderView(header3, null, false);
                }
                viewInput.setVisibility(View.GONE);
                viewEditText.setVisibility(View.GONE);
                tvCreateDynamic.setVisibility(View.GONE);
                ViewUtil.setMargins(listView, 0, 0, 0, 0);
                tvTabProductLine.setVisibility(View.VISIBLE);
                // The literals never match, so the works tab always opens on short audio.
                if ("cc".equals("sc")) {
                    setAnchorProductTab(1);
                } else {
                    setAnchorProductTab(0);
                }
                break;
            case 3:
                if (header2 != null)
                    listView.removeHeaderView(header2);
                if (header3 != null)
                    listView.removeHeaderView(header3);
                viewInput.setVisibility(View.GONE);
                viewEditText.setVisibility(View.GONE);
                tvCreateDynamic.setVisibility(View.GONE);
                tvTabMShopLine.setVisibility(View.VISIBLE);
                ViewUtil.setMargins(listView, 0, 0, 0, 0);
                listView.setAdapter(mShopAdapter);
                // mShopAdapter exists only when the shop switch is on, the same condition that
                // shows this tab.
                if (mShopAdapter.getList().size() == 0) {
                    tvEmpty.setVisibility(View.VISIBLE);
                    tvEmpty.setPadding(0, Util.dip2px(context, 100), 0, Util.dip2px(context, 150));
                    tvEmpty.setText(getResources().getString(R.string.product_empty_view));
                } else {
                    tvEmpty.setVisibility(View.GONE);
                }
                break;
        }

    }

    /**
     * 设置主播作品
     */
    private void setAnchorProductTab(final int productIndex) {
        // Resets both switcher buttons, stores the sub-tab, then highlights the chosen one, binds
        // its adapter and shows the works empty text in header3 when its list is empty; the
        // general empty text is hidden because works use their own.
        shortAudioTv.setBackgroundResource(R.drawable.shape_corner_round_primary);
        shortAudioTv.setTextColor(getResources().getColor(R.color.dark_black));
        albumTv.setBackgroundResource(R.drawable.shape_corner_round_gray);
        albumTv.setTextColor(getResources().getColor(R.color.dark_black));
        tvEmpty.setVisibility(View.GONE);
        this.productIndex = productIndex;
        ptrFrameLayout.refreshComplete();
        // Works data is loaded in one request with no paging, so load-more is turned off.
        // ptrFrameLayout.setMode(PtrFrameLayout.Mode.REFRESH): the served ultra-ptr has no load-more mode
        switch (productIndex) { //0 短音频    1：节目集
            case 0:
                shortAudioTv.setBackgroundResource(R.drawable.shape_corner_round_primary);
                shortAudioTv.setTextColor(getResources().getColor(R.color.white));
                albumTv.setBackgroundResource(R.drawable.shape_corner_round_gray);
                albumTv.setTextColor(getResources().getColor(R.color.c_9ea8ab));
                listView.setAdapter(anchorShortAudioAdapter);
                if (shortAudioList.size() > 0) {
                    productEmpty.setVisibility(View.GONE);
                } else {
                    productEmpty.setVisibility(View.VISIBLE);
                    productEmpty.setPadding(0, Util.dip2px(context, 100), 0, Util.dip2px(context, 150));
                    productEmpty.setText(getResources().getString(R.string.product_empty_view));
                }

                break;
            case 1:
                shortAudioTv.setBackgroundResource(R.drawable.shape_corner_round_gray);
                shortAudioTv.setTextColor(getResources().getColor(R.color.c_9ea8ab));
                albumTv.setBackgroundResource(R.drawable.shape_corner_round_primary);
                albumTv.setTextColor(getResources().getColor(R.color.white));
                listView.setAdapter(anchorAlbumAdapter);
                if (albumList.size() > 0) {
                    productEmpty.setVisibility(View.GONE);
                } else {
                    productEmpty.setVisibility(View.VISIBLE);
                    productEmpty.setPadding(0, Util.dip2px(context, 100), 0, Util.dip2px(context, 150));
                    productEmpty.setText(getResources().getString(R.string.product_empty_view));
                }
                break;
        }
    }

    /**
     * When UserInfo's anchor id equals this page's, the empty text invites the owner to post;
     * everyone else sees the plain empty message.
     */
    public void setDynamicText() {
        if (UserInfo.getAnchorId().equals(anchorId))
            tvEmpty.setText(getResources().getString(R.string.dynamic_empty_view_self));
        else
            tvEmpty.setText(getResources().getString(R.string.dynamic_empty_view));
    }

    /**
     * 分享
     */
    private void clickShare() {
        // Builds the share link from the share host with anchorId and broadcastId, and records a
        // share action when a platform is picked.
        final String curUrl = HttpClentLinkNet.UMENG_SHARE_IP + "/anchorZone?anchorId=" + anchorId +
                "&broadcastId=" + broadcastId + "&providerCode=2010&version=4.0.0&appCode=2010";
        PlayWxShareUtil.getInstance(this).share(curUrl, anchorIcon,
                anchorName + "--" + broadcastName + "主播", broadcastName, anchorId, anchorId, 0, new ShareUtil.OnPlatformClickListener() {
                    @Override
                    public void onPlatformClick() {
                        AppUserRecord.record(AnchorInfoDetailActivity.this, "", AppUserRecord.ActionType.SHARE, anchorId, "", "", AppUserRecord.ObjType.ANCHOR);
                    }
                });
    }

    /**
     * 跳转到登录页面
     */
    private void gotoLogin() {
        // toLogin makes onResume reload the page once the user comes back logged in.
        toLogin = true;
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }


    //  0取消关注
    //  1关注

    /**
     * 主播关注处理
     */
    public void followAnchor() {
        // The button stays unclickable until one of the three callbacks runs, blocking repeat
        // requests. Success posts a FollowEvent, changes the shown fan count and the user's global
        // follow count by one and flips careType. Constants.userMode must be set; onClick checks
        // login and userBean first.
        followImg.setClickable(false);
        new AnchorListApi().followAnchor(this, anchorId, careType, Constants.userMode.getId(), new CallBack<AnchorFollowBean>(this, true) {

            @Override
            public void onResultOk(AnchorFollowBean result) {
                super.onResultOk(result);
                followImg.setClickable(true);
                if (careType.equals("0")) { //取消关注
                    FollowEvent event = new FollowEvent();
                    event.setAnchorId(anchorId);
                    event.setFollow(false);
                    EventBus.getDefault().post(event);

                    YToast.shortToast(context, "已取消关注");
                    fansNum--;
                    tvFansNum.setText(FormatUtil.getTenThousandNumW(fansNum));
                    careType = "1";
                    Constants.userBean.getCon().getUserExtendInfo().setFollowNum(Constants.userBean.getCon().getUserExtendInfo().getFollowNum() - 1);
                } else {
                    FollowEvent event = new FollowEvent();
                    event.setAnchorId(anchorId);
                    event.setFollow(true);
                    EventBus.getDefault().post(event);

                    YToast.shortToast(context, "关注成功");
                    fansNum++;
                    tvFansNum.setText(FormatUtil.getTenThousandNumW(fansNum));
                    careType = "0";
                    Constants.userBean.getCon().getUserExtendInfo().setFollowNum(Constants.userBean.getCon().getUserExtendInfo().getFollowNum() + 1);
                }
                // Only focusIcon from the response is checked; a non-empty one is loaded for both
                // the followed and unfollowed state.
                if (TextUtils.isEmpty(result.getFocusIcon())) {
                    if (careType.equals("0")) {
                        followImg.setImageResource(R.drawable.anchor_default_follow);
                        followImg.setBackgroundResource(R.drawable.bg_transparent_30_black);
                    } else {
                        followImg.setImageResource(R.drawable.anchor_default_unfollow);
                        followImg.setBackgroundResource(R.drawable.bg_color_primary_translucent);
                    }
                } else {
                    YPic.with(context).into(followImg).scaleType(YPic.Scale.FIT).load(result.getFocusIcon());
                }

            }

            @Override
            public void onResultError(AnchorFollowBean result) {
                super.onResultError(result);
                followImg.setClickable(true);
                YToast.shortToast(context, result.getDes());
            }

            @Override
            public void onNull() {
                super.onNull();
                followImg.setClickable(true);
            }
        });
    }


    /**
     * Re-notifies the pager. After a login, whether from gotoLogin or a logged-out item tap, it
     * rebuilds the comment adapter so isAnchor() reflects the new user, reselects the tab, reloads
     * the profile and updates the owner-only controls.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (pagerAdapter != null)
            pagerAdapter.notifyDataSetChanged();

        if (Constants.userMode != null && Constants.isLogin && isClickItem) {
            toLogin = true;
            isClickItem = false;
        }
        if (Constants.userMode != null && Constants.isLogin && toLogin) {
            toLogin = false;
            if (liveShowTag == 1) {
                // Uses the CommentAdapter constructor without the layout arguments given in
                // initAnchorInfoView.
                commentAdapter = new CommentAdapter(this, commentList,
                        UserInfo.getAnchorpersonUserId(), isAnchor(), type, isAnchor());
                setCommentAdapterListeners();
                if (index == 0)
                    listView.setAdapter(commentAdapter);
                setAnchorTab(index);
            }
            getAnchorIfo(false);
            setCreateButtonStatue();
            setPrivateShow();
        }
    }

    /**
     * 999 with result 999 brings the new background from AnchorChangeBgActivity; 888 from the
     * red-packet screens, with any result code, reloads the reward switch so the red-packet button
     * matches the new state.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 999 && resultCode == 999) {
            if (data != null) {
                String newBgImg = data.getStringExtra("newBgImg");
                oldBgUrl = newBgImg;
                YPic.with(context).into(ivAnchorBG).load(newBgImg);
            }
        } else if (requestCode == 888) {
            getRewardSwitch(false);
        }
    }

    /**
     * Handles type 0 only. "comment" and "top" reload interactive comments from the first page;
     * "reply", which publishToServer posts, reloads whichever comment tab is shown.
     */
    @Subscribe
    public void onEvent(CommentRefreshEvent event) {
        if (event.getType() == 0) {
            isRefresh = true;
            if ("comment".equals(event.getTag()) || "top".equals(event.getTag())) {
                commentFid = "0";
                commentLastId = "0";
                commentLastReplyTime = "";
                getCommentList(0);
            } else if ("reply".equals(event.getTag())) {
                isRefresh = true;
                if (commentTabIndex == 0) {
                    commentFid = "0";
                    commentLastId = "0";
                    commentLastReplyTime = "";
                    getCommentList(0);
                } else if (commentTabIndex == 1) {
                    rewardCommentFid = "0";
                    rewardCommentLastId = "0";
                    rewardLastReplyTime = "";
                    getCommentList(1);
                }
            }
        }

    }

    /**
     * Reloads dynamics from the first page when another screen reports a change.
     */
    @Subscribe
    public void onEvent(DynamicRefreshEvent event) {
        if (event.isRefresh()) {
            isRefresh = true;
            dynamicFid = "0";
            getAnchorDynamicList();
            tvEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * 获取打赏开关数据
     */
    private void getRewardSwitch(final boolean showRedBag) {
        // Shows or hides the reward button and sets the red-packet button's tag, which onClick
        // reads: "0" grab, "1" the owner may send, "2" the owner opens the current packet's
        // detail. When showRedBag is true (a grab tap) it then shows the grab dialog if the packet
        // type is "1" and the user may still grab, otherwise requests the packet directly.
        new GiftApi().getRewardSwitch(this, broadcastId, anchorId, new CallBack<RewardSwitchBean>(this) {

            @Override
            public void onResultOk(RewardSwitchBean result) {
                super.onResultOk(result);
                rewardSwitchBean = result;
                if (result.getSwitchStatus().equals("1")) {
                    ivReward.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(result.getRewardIcon())) {
                        YPic.with(context).into(ivReward).shape(YPic.Shape.CIRCLE).load(result.getRewardIcon());
                    }
                    // An active packet: the owner gets the detail action ("2"), everyone else the
                    // grab action ("0").
                    if (!TextUtils.isEmpty(result.getGetRedGiftBag()) && result.getGetRedGiftBag().equals("1")) {
                        iv_redpaper.setVisibility(View.VISIBLE);
                        if (Constants.userMode != null
                                && Constants.isLogin
                                && Constants.userMode.getAnchorpersonId() != null
                                && Constants.userMode.getAnchorpersonId().equals(anchorId)) {
                            iv_redpaper.setTag("2");
                            if (!TextUtils.isEmpty(result.getRedGiftBagIcon())) {
                                YPic.with(context).into(iv_redpaper).shape(YPic.Shape.CIRCLE).load(result.getRedGiftBagIcon());
                            } else {
                                iv_redpaper.setImageResource(R.drawable.send_redpaper);
                            }
                        } else {
                            iv_redpaper.setTag("0");
                            if (!TextUtils.isEmpty(result.getGetRedGiftBagIcon())) {
                                YPic.with(context).into(iv_redpaper).shape(YPic.Shape.CIRCLE).load(result.getGetRedGiftBagIcon());
                            }
                        }
                    } else {
                        // No active packet: the owner may send one ("1"); others may grab only
                        // when getRedGiftBag is "2", otherwise the button is hidden but keeps its
                        // space.
                        if (Constants.userMode != null
                                && Constants.isLogin
                                && Constants.userMode.getAnchorpersonId() != null
                                && Constants.userMode.getAnchorpersonId().equals(anchorId)) {
                            iv_redpaper.setVisibility(View.VISIBLE);
                            iv_redpaper.setTag("1");
                            if (!TextUtils.isEmpty(result.getRedGiftBagIcon())) {
                                YPic.with(context).into(iv_redpaper).shape(YPic.Shape.CIRCLE).load(result.getRedGiftBagIcon());
                            } else {
                                iv_redpaper.setImageResource(R.drawable.send_redpaper);
                            }
                        } else if ("2".equals(result.getGetRedGiftBag())) {
                            iv_redpaper.setTag("0");
                            iv_redpaper.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(result.getGetRedGiftBagIcon())) {
                                YPic.with(context).into(iv_redpaper).shape(YPic.Shape.CIRCLE).load(result.getGetRedGiftBagIcon());
                            }
                        } else {
                            iv_redpaper.setVisibility(View.INVISIBLE);
                        }
                    }
                } else {
                    ivReward.setVisibility(View.INVISIBLE);
                }
                // Reads the freshly stored rewardSwitchBean, so the choice uses this response's
                // packet type and grab permission.
                if (showRedBag) {
                    if ("1".equals(rewardSwitchBean.getRedBagType())
                            && "1".equals(rewardSwitchBean.getIfUserCanRob())) {
                        showTokenDialog();
                    } else {
                        getRedPaper();
                    }
                }
            }

            @Override
            public void onNull() {
                super.onNull();
            }
        });
    }

    /**
     * 获取打赏
     */
    private void getAnchorAccountSum() {
        // Hides both totals, then shows one per entry type: "JF" also keeps moneyName and balance
        // for the red-packet screens, "XNB" only shows its sum. summoney must parse as an int.
        new GiftApi().getAnchorAccountSum(this, anchorId, anchorId, "", new CallBack<RewardTotalBean>(this) {

            @Override
            public void onResultOk(RewardTotalBean result) {
                super.onResultOk(result);

                if (result.getCon() != null && result.getCon().size() > 0) {
                    llRewardJf.setVisibility(View.GONE);
                    llRewardRmb.setVisibility(View.GONE);

                    for (int i = 0; i < result.getCon().size(); i++) {
                        if (result.getCon().get(i).getMoneyType().equals("JF")) {
                            llRewardJf.setVisibility(View.VISIBLE);
                            moneyName = result.getCon().get(i).getMoneyName();
                            moneyCount = result.getCon().get(i).getBalance();
                            tvRewardJf.setText(FormatUtil.getTenThousandNumW(Integer.valueOf(result.getCon().get(i).getSummoney())));
                        } else if (result.getCon().get(i).getMoneyType().equals("XNB")) {
                            llRewardRmb.setVisibility(View.VISIBLE);
                            tvRewardRmb.setText(FormatUtil.getTenThousandNumW(Integer.valueOf(result.getCon().get(i).getSummoney())));
                        }
                    }
                }

            }

            @Override
            public void onNull() {
                super.onNull();
            }
        });

    }

    /**
     * 获取红包信息
     */
    private void getRedPaper() {
        // While pending the tag is "-1", which matches no onClick branch, so taps are ignored
        // until a callback restores "0". Success stores the packet id globally, marks the cached
        // switch as no longer grabbable and shows the result dialog. Constants.userMode must be
        // set; onClick checks login first.
        iv_redpaper.setTag("-1");
        DialogUtils.showWaitDialog(this, "正在加载...");

        new RedpaperApi().getRedpaper(this, anchorId, Constants.userMode.getId(), new CallBack<GetRedpaperBean>(this) {
            @Override
            public void onResultOk(GetRedpaperBean result) {
                super.onResultOk(result);
                iv_redpaper.setTag("0");
                if (redBagDialog != null)
                    redBagDialog.dismiss();

                Constants.curAnchorRedbagId = result.getRedgiftbagId();
                rewardSwitchBean.setIfUserCanRob("0");
                DialogUtils.dismissDialog();
                // The literals never match, so getRedPaperDialog is the one shown.
                if ("xl".equals("sc")) {
                    DialogShow.getRedPaperDialogXl(AnchorInfoDetailActivity.this, false, result.getAnchorIcon(), result.getAnchorName(), result.getAdLinkUrl(), result.getAdLogoUrl(), result.getRedgiftbagName(),
                            result.getStatus(), result.getIntegral(), result.getIntegralAlias(), result.getRedgiftbagType(), null);

                } else {
                    DialogShow.getRedPaperDialog(AnchorInfoDetailActivity.this, false, result.getAnchorIcon(), result.getAnchorName(), result.getAdLinkUrl(), result.getAdLogoUrl(), result.getRedgiftbagName(),
                            result.getStatus(), result.getIntegral(), result.getIntegralAlias(), result.getRedgiftbagType(), null);
                }
                //用户行为统计
                boolean isLive = false;
                // The behaviour record is sent only when the current live page is live and the
                // status is not 2; an empty liveList leaves isLive false.
                if (liveList != null && liveList.size() > 0)
                    isLive = liveList.get(currentPos).getInterval() == 0 ? true : false; //0为直播
                if (isLive && result.getStatus() != 2) {
                    UserBehaviourHttp.liveRecord(columnId, programId, String.valueOf(result.getRedgiftbagId()), 214);
                }

            }

            @Override
            public void onNull() {
                iv_redpaper.setTag("0");
                DialogUtils.dismissDialog();
                // On an empty result the grab dialog is closed only for packet type "0".
                if (redBagDialog != null && "0".equals(rewardSwitchBean.getRedBagType()))
                    redBagDialog.dismiss();
                super.onNull();
            }

            @Override
            public void onResultError(GetRedpaperBean result) {
                super.onResultError(result);
                iv_redpaper.setTag("0");
                DialogUtils.dismissDialog();
                YToast.shortToast(AnchorInfoDetailActivity.this, result.getDes());
            }
        });
    }

    /**
     * After a gift is sent, logs the action, refreshes the reward totals and reloads reward
     * dynamics from the first page.
     */
    @Override
    public void onSend(ReqGiftSend giftSend) {
        UserBehaviourHttp.User_Program("11", broadcastId, broadcastName, columnId, PlayerConstant.getEntity().getName());
        getAnchorAccountSum(); //更新当前主播总的打赏信息
        //打赏动态
        isRefresh = true;
        rewardCommentFid = "0";
        rewardCommentLastId = "0";
        rewardLastReplyTime = "";
        getCommentList(1);
    }

    /**
     * stopVoice releases only a playing player, so the following block releases one that is
     * preparing, finished or idle.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (giftFragment != null) {
            giftFragment.unBindFragment();
        }
        DialogShow.redBagResultDialog = null;
        stopVoice();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (immersionBar != null) {
            immersionBar.destroy();
        }
    }

    /**
     * The static result dialog reference is cleared both here and in onDestroy.
     */
    @Override
    public void finish() {
        super.finish();
        DialogShow.redBagResultDialog = null;
    }

    /**
     * On each layout pass compares the root view height with the content height; a gap of more
     * than 350 px is taken as the keyboard being open and hides the input bar. On closing, the bar
     * returns only when the live tab exists, and the reply hint is cleared.
     */
    public void setListenerToRootView() {
        final View activityRootView = getWindow().getDecorView().findViewById(android.R.id.content);
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        int heightDiff = activityRootView.getRootView()
                                .getHeight() - activityRootView.getHeight();
                        if (heightDiff > 350) { // if more than 350 pixels, its
                            // probably a keyboard...
                            AnchorInfoDetailActivity.this.isOpened = true;
                            viewInput.setVisibility(View.GONE);
                        } else if (AnchorInfoDetailActivity.this.isOpened) {
                            if (liveShowTag == 1) {
                                viewInput.setVisibility(View.VISIBLE);
                            }
                            editText.setHint("");
                            AnchorInfoDetailActivity.this.isOpened = false;
                        }
                    }
                });
    }

    /**
     * 一级评论接受数据显示输入框
     *
     * @param event
     */
    @Subscribe
    public void onEvent(CommentGetFirstEvent event) {
        // Reply to a top-level comment: that comment is the thread, and beReplyCommentId is
        // cleared so the send is a first-level reply. contentType is set first because
        // showInputLayout reads it for the hint prefix.
        contentType = event.getComment().getContentType();
        String name = event.getComment().getDiscussantName();
        showInputLayout(name);
        replyCommentId = event.getComment().getId();
        replyUserId = event.getComment().getReplyUserId();
        replyUserName = event.getComment().getReplyUserName();
        beReplyCommentId = null;
    }

    /**
     * 二级评论接受数据显示输入框
     *
     * @param event
     */
    @Subscribe
    public void onEvent(CommentGetSecondEvent event) {
        // Reply to a second-level comment: the thread is its parent (replyCommentId), the reply
        // goes to its author and beReplyCommentId holds its own id.
        String name = event.getSecondComment().getDiscussantName();
        contentType = event.getSecondComment().getContentType();
        showInputLayout(name);
        replyCommentId = event.getSecondComment().getReplyCommentId();
        replyUserId = event.getSecondComment().getDiscussantId();
        replyUserName = event.getSecondComment().getDiscussantName();
        beReplyCommentId = event.getSecondComment().getId();
    }


    /**
     * 显示输入框
     */
    private void showInputLayout(String name) {
        // An empty name shows the anonymous-user hint; focus is requested before the keyboard is
        // opened so it attaches to this field.
        if (StringUtils.isNotEmpty(name)) {
            editText.setHint(getPrivateCommentTag() + "回复  " + name + ":");
        } else {
            editText.setHint(getPrivateCommentTag() + "回复  " + "匿名用户:");
        }
        editText.setVisibility(View.VISIBLE);
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodUtils.show(this, editText);
    }

    /**
     * contentType "6" prefixes the hint with the private-message label; null or any other value
     * adds nothing.
     */
    private String getPrivateCommentTag() {
        if (contentType != null && contentType.equals("6"))
            return "私信";
        else
            return "";
    }

    /**
     * 评论、回复请求数据
     */
    public void publishToServer(final String text) {
        // Sends the text as a comment or reply to the current program, with contentType and the
        // reply fields left by the last comment event; blank or whitespace-only text only shows a
        // toast. Success posts a "reply" refresh event, clears the input, hides the keyboard and
        // logs the comment with the current song name.
        songName = "";
        if (Constants.curSong != null) {
            songName = Constants.curSong.getName();
        }
        if (TextUtils.isEmpty(text.trim())) {
            YToast.shortToast(AnchorInfoDetailActivity.this, "评论不能为空");
        } else {
            new CommentApi().sendComment(this, "", "", contentType, text, programId,
                    null, replyCommentId, replyUserId, replyUserName, songName, HttpClentLinkNet.providerCode,
                    type, beReplyCommentId, "", "", "", "", new AppCallBack<SendCommentBean>(this) {

                        @Override
                        public void onResultOk(SendCommentBean result) {
                            super.onResultOk(result);
                            YToast.shortToast(AnchorInfoDetailActivity.this, result.getDes());
                            CommentRefreshEvent event = new CommentRefreshEvent();
                            event.setType(0);
                            event.setTag("reply");
                            EventBus.getDefault().post(event);
                            editText.setText("");

                            InputMethodUtils.hide(context);
                            UserBehaviourHttp.User_Program("8", broadcastId, TrackerPath.COMMENT_EVENT_NAME, programId, songName);
                        }

                        @Override
                        public void onNull() {
                            super.onNull();
                            DialogUtils.dismissDialog();
                        }
                    });
        }
    }

    /**
     * 当前用户是本主播时显示创建动态按钮
     */
    public void setCreateButtonStatue() {
        // The create-dynamic button shows only to the logged-in owner of this page, with a 50 dp
        // bottom margin so the list clears it.
        if (Constants.userMode != null && Constants.isLogin) {
            if (Constants.userMode.getAnchorpersonId() != null
                    && Constants.userMode.getAnchorpersonId().equals(anchorId)) {
                tvCreateDynamic.setVisibility(View.VISIBLE);
                ViewUtil.setMargins(listView, 0, 0, 0, Util.dip2px(context, 50));
            } else {
                tvCreateDynamic.setVisibility(View.GONE);
                ViewUtil.setMargins(listView, 0, 0, 0, 0);
            }
        } else {
            tvCreateDynamic.setVisibility(View.GONE);
            ViewUtil.setMargins(listView, 0, 0, 0, 0);
        }
    }

    /**
     * 获取主播作品
     */
    private void getAnchorProductList() {
        // One unpaged request returns both albums and short audio; each list is replaced on
        // refresh or extended otherwise, and the works empty text follows the list of the selected
        // sub-tab, with the short-audio check running last.
        new AnchorListApi().getAnchorProductList(this, anchorId, new CallBack<AnchorProductListBean>(this) {

            @Override
            public void onResultOk(AnchorProductListBean result) {
                super.onResultOk(result);
                ptrFrameLayout.refreshComplete();
                if (result.getCon() != null) {
                    if (isRefresh)
                        albumList.clear();
                    albumList.addAll(result.getCon());
                    anchorAlbumAdapter.notifyDataSetChanged();
                    if (albumList.size() > 0 && productIndex == 1) {
                        productEmpty.setVisibility(View.GONE);
                    } else if (!"cc".equals("sc")) {
                        productEmpty.setVisibility(View.VISIBLE);
                        productEmpty.setPadding(0, Util.dip2px(context, 100), 0, Util.dip2px(context, 150));
                        productEmpty.setText(getResources().getString(R.string.product_empty_view));
                    }
                }
                if (result.getShortAudioList() != null) {
                    if (isRefresh)
                        shortAudioList.clear();
                    shortAudioList.addAll(result.getShortAudioList());
                    anchorShortAudioAdapter.notifyDataSetChanged();
                    if (shortAudioList.size() > 0 && productIndex == 0) {
                        productEmpty.setVisibility(View.GONE);
                    } else if (!"cc".equals("sc")) {
                        productEmpty.setVisibility(View.VISIBLE);
                        productEmpty.setPadding(0, Util.dip2px(context, 100), 0, Util.dip2px(context, 150));
                        productEmpty.setText(getResources().getString(R.string.product_empty_view));
                    }
                }
                if (!isRefresh && (result.getShortAudioList() == null || result.getShortAudioList().size() == 0))
                    YToast.shortToast(context, getResources().getString(R.string.no_more_date_to_load));
            }

            @Override
            public void onNull() {
                super.onNull();
                ptrFrameLayout.refreshComplete();
            }
        });
    }

    /**
     * 显示抢红包弹窗
     */
    private void showTokenDialog() {
        // Closes any grab dialog already showing before building a new one; choosing in it
        // requests the packet. The literals never match, so style 1 is used, and the packet type
        // must parse as an int.
        if (redBagDialog != null && redBagDialog.isShowing())
            redBagDialog.dismiss();
        if ("xl".equals("sc")) {
            redBagDialog = DialogShow.showRobRedpaperDialog(this, 0, Integer.parseInt(rewardSwitchBean.getRedBagType()),
                    "", "", new DialogShow.IBackCallBack() {
                        @Override
                        public void OnChoose(boolean bFinish) {
                            getRedPaper();
                        }
                    });
        } else {
            redBagDialog = DialogShow.showRobRedpaperDialog(this, 1, Integer.parseInt(rewardSwitchBean.getRedBagType()),
                    "", "", new DialogShow.IBackCallBack() {
                        @Override
                        public void OnChoose(boolean bFinish) {
                            getRedPaper();
                        }
                    });
        }
    }

    /**
     * Reward, send, follow and red-packet actions send logged-out users to login first; follow
     * also needs Constants.userBean because it updates the user's follow count.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_create_dynamic: //创建动态
                DialogShow.showDynamicDialog(context, new DialogShow.ISelectPhotoCallback() {
                    @Override
                    public void clickGallery() {
                        Intent intent = new Intent(context, CreateLinkActivity.class);
                        intent.putExtra("anchorId", anchorId);
                        startActivity(intent);
                    }

                    @Override
                    public void clickCamera() {
                        Intent intent = new Intent(context, CreateImageTextActivity.class);
                        intent.putExtra("anchorId", anchorId);
                        startActivity(intent);
                    }
                });
                break;
            case R.id.ll_tab_comment:  //评论点击
                createPopupWindow(context, tvLiveCommentCount);
                break;
            case R.id.anchor_shortAudio_tv:
                setAnchorProductTab(0);
                break;
            case R.id.anchor_album_tv:
                setAnchorProductTab(1);
                break;
            case R.id.ll_anchor_fans_num:  //粉丝数点击
                if (Constants.switchFansOpen && !"cc".equals("sc")) {
                    Intent intentFans = new Intent(context, FansRankingActivity.class);
                    intentFans.putExtra("anchorId", anchorId);
                    intentFans.putExtra("anchorName", anchorName);
                    intentFans.putExtra("rankingType", "QMD");
                    startActivity(intentFans);
                }
                break;
            case R.id.ll_anchor_jf_num:  //积分
                Intent intentJF = new Intent(context, FansRankingActivity.class);
                intentJF.putExtra("anchorId", anchorId);
                intentJF.putExtra("anchorName", anchorName);
                intentJF.putExtra("rankingType", "JF");
                startActivity(intentJF);
                break;
            case R.id.ll_anchor_xnb_num: //人民币
                Intent intentRMB = new Intent(context, FansRankingActivity.class);
                intentRMB.putExtra("anchorId", anchorId);
                intentRMB.putExtra("anchorName", anchorName);
                intentRMB.putExtra("rankingType", "XNB");
                startActivity(intentRMB);
                break;
            case R.id.iv_reward://打赏
                if (Constants.userMode == null || !Constants.isLogin) {
                    gotoLogin();
                    return;
                }
                ReqGiftBean rgb = new ReqGiftBean();
                rgb.setCorrelateId(programId);
                rgb.setObjectType("3");
                rgb.setRewardObjectId(anchorId);
                rgb.setRewardObjectName(anchorName);
                if (!TextUtils.isEmpty(Constants.userMode.getAnchorpersonId()))
                    rgb.setUserAnchorId(Constants.userMode.getAnchorpersonId());
                rgb.setUserId(Constants.userMode.getId());
                rgb.setUserName(Constants.userMode.getNickName());
                rgb.setUserLevelIcon(UserInfo.getUserLevelInfo().getLevelIcon());
                giftFragment = GiftFragment.getInstance(rgb, broadcastId, anchorpersonList);
                giftFragment.setOnGiftSendListener(AnchorInfoDetailActivity.this);
                giftFragment.show(getSupportFragmentManager(), "AnchorDetailActivity");
                break;
            case R.id.tv_send://发送评论点击
                if (!Constants.isLogin || Constants.userMode == null) {
                    gotoLogin();
                    return;
                }
                InputMethodUtils.hide(context);
                publishToServer(editText.getText().toString());
                break;
            case R.id.private_text:
                beforestartReplyActivity(0, true);
                break;
            case R.id.comment_layout:
                // Comments belong to a program, so at least one live page must exist before the
                // reply screen opens.
                if (liveList.size() == 0) {
                    YToast.shortToast(context, "暂无直播内容,无法评论!");
                    return;
                }
                beforestartReplyActivity(2, false);
                break;
            case R.id.follow_img: //主播关注
                if (Constants.userMode == null || !Constants.isLogin || Constants.userBean == null) {
                    gotoLogin();
                    return;
                }
                followAnchor();
                break;
            // The tag set by getRewardSwitch or getRedPaper chooses the action; the pending tag
            // "-1" matches no branch.
            case R.id.iv_redpaper://发送红包
                if (Constants.userMode == null || !Constants.isLogin) {
                    gotoLogin();
                } else if (iv_redpaper.getTag().equals("0")) {
                    getRewardSwitch(true);
                } else if (iv_redpaper.getTag().equals("1")) {
                    Intent intent = new Intent(this, SendRedpaperActivity.class);
                    intent.putExtra("anchorId", anchorId);
                    intent.putExtra("anchorName", anchorName);
                    intent.putExtra("anchorIcon", anchorIcon);
                    intent.putExtra("broadcastId", broadcastId);
                    intent.putExtra("moneyName", moneyName);
                    intent.putExtra("moneyCount", moneyCount);
                    startActivityForResult(intent, 888);
                } else if (iv_redpaper.getTag().equals("2")) {
                    Intent intent = new Intent(this, RedpaperDetailActivity.class);
                    intent.putExtra("anchorId", anchorId);
                    intent.putExtra("broadcastId", broadcastId);
                    intent.putExtra("moneyName", moneyName);
                    intent.putExtra("moneyCount", moneyCount);
                    startActivityForResult(intent, 888);
                }
                break;
            case R.id.rl_tab_live://互动
                setAnchorTab(0);
                break;
            case R.id.rl_tab_dynamic://动态
                setAnchorTab(1);
                break;
            case R.id.rl_tab_product://作品
                setAnchorTab(2);
                break;
            case R.id.rl_tab_MShop://电商
                setAnchorTab(3);
                break;
            case R.id.right_img: //分享
                clickShare();
                break;
            case R.id.right_second_img: //更换背景
                Intent changeIntent = new Intent(context, AnchorChangeBgActivity.class);
                changeIntent.putExtra("anchorId", anchorId);
                changeIntent.putExtra("oldBgUrl", oldBgUrl);
                startActivityForResult(changeIntent, 999);
                break;
        }

    }

    /**
     * Opens the reply screen for logged-in users, otherwise goes to login.
     */
    public void beforestartReplyActivity(int startType, boolean bPrivateReply) {
        if (Constants.isLogin && Constants.userMode != null) {
            startReplyActivity(startType, bPrivateReply);
        } else {
            gotoLogin();
        }
    }

    /**
     * Passes the current program, the anchor list and the anchor as the reply target.
     */
    public void startReplyActivity(int startType, boolean bPrivateReply) {
        Intent intent = new Intent(this, ReplyActivity.class);
        intent.putExtra("anchorId", anchorId);
        intent.putExtra("bPrivateReply", bPrivateReply);
        intent.putExtra("replyUserId", anchorId);
        intent.putExtra("startType", startType);
        intent.putExtra("correlateId", programId);
        intent.putExtra("type", type);
        intent.putExtra("anchorpersonList", (Serializable) anchorpersonList);
        startActivity(intent);
    }

    /**
     * Shows a 196 dp wide menu at x 30 below or above the comment label; item 0 and 1 match
     * setCommentTab's interactive and reward indexes. Focusable and outside-touchable with a
     * background set, so a tap outside dismisses it.
     */
    public PopupWindow createPopupWindow(Context context, View anchorView) {
        View view = View.inflate(context, R.layout.popup_window_rank_names, null);
        final PopupWindow window = new PopupWindow(view, Util.dip2px(context, 196), ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.setBackgroundDrawable(new BitmapDrawable());
        window.update();
        window.showAtLocation(view, Gravity.LEFT | Gravity.TOP, 30, calculatePopWindowPos(anchorView, view)[1]);
        ListView listView = (ListView) view.findViewById(R.id.list_view);
        List<String> rankNameList = new ArrayList<>();
        rankNameList.add("互动评论");//评论
        rankNameList.add("打赏动态");
        listView.setAdapter(new RankNamesAdapter(context, rankNameList));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setCommentTab(position);
                window.dismiss();
            }

        });

        return window;
    }

    /**
     * Places the popup below the anchor view, or above it with a 30 px gap when the space below is
     * smaller than the popup. Example: screen 1920, anchor top 1700, height 60, popup 300: 1920 -
     * 1700 - 60 = 160 < 300, so y = 1700 - 300 - 30 = 1370. Only the y value is used by the
     * caller.
     */
    private static int[] calculatePopWindowPos(final View anchorView, final View contentView) {
        final int windowPos[] = new int[2];
        final int anchorLoc[] = new int[2];
        anchorView.getLocationOnScreen(anchorLoc);
        final int anchorHeight = anchorView.getHeight();
        final int screenHeight = Screen.height;
        final int screenWidth = Screen.width;
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        final int windowHeight = contentView.getMeasuredHeight();
        final int windowWidth = contentView.getMeasuredWidth();
        final boolean isNeedShowUp = (screenHeight - anchorLoc[1] - anchorHeight < windowHeight);
        if (isNeedShowUp) {
            windowPos[0] = windowWidth;
            windowPos[1] = anchorLoc[1] - windowHeight - 30;
        } else {
            windowPos[0] = windowWidth;
            windowPos[1] = anchorLoc[1] + anchorHeight;
        }
        return windowPos;
    }

    /**
     * Stops the comment voice animation when the event reports commented playback and the adapter
     * exists.
     */
    @Subscribe
    public void onEvent(VoiceEvent event) {
        if (event.isPlayCommented() && commentAdapter != null)
            commentAdapter.stopPlayVoiceAnim();
    }
}
