/*
 * Shows a swipeable pager of short audios together with the current item's title, author, praise
 * count, favourite state and comments, and drives playback through MyPlayer as the user moves
 * between pages. Which list fills the pager depends on the static Constants.shortAudioEnterType:
 * types 3 and 4 start from an empty list that getDetail and getShortAudioList fill, and the other
 * types share Constants.shortAudioBeanList. Each page selection redraws the header from the list
 * entry, reloads that item's detail and comments, and schedules playback 500 ms later through
 * mHandler, replacing any playback still pending. Clicks, answer-dialog callbacks and the
 * @Subscribe handlers all read the same mShortAudioBean and currentPage.
 */
package com.dravovel.xlyt.module.shortAudio;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hzlh.sdk.net.BaseBean;
import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.pic.YPic;
import com.hzlh.sdk.util.SPUtils;
import com.hzlh.sdk.util.YLog;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.favourite.FavouriteApi;
import com.dravovel.xlyt.Api.shortAudio.ShortAudioApi;
import com.dravovel.xlyt.Api.shortAudio.ShortAudioBean;
import com.dravovel.xlyt.Api.shortAudio.ShortAudioCommentApi;
import com.dravovel.xlyt.Api.shortAudio.ShortAudioCommentBean;
import com.dravovel.xlyt.Api.shortAudio.ShortAudioListBean;
import com.dravovel.xlyt.Api.shortAudio.ShortAudioObj;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.components.service.XlPlayerService;
import com.dravovel.xlyt.components.useraction.AppUserRecord;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.HttpClentLinkNet;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.events.CommentRefreshEvent;
import com.dravovel.xlyt.events.PlayUpdateEvent;
import com.dravovel.xlyt.module.anchor.info.AnchorInfoDetailActivity;
import com.dravovel.xlyt.module.anchor.info.TabsPagerAdapter;
import com.dravovel.xlyt.module.play.MyPlayer;
import com.dravovel.xlyt.module.play.reply.ReplyActivity;
import com.dravovel.xlyt.module.qa.event.VoiceEvent;
import com.dravovel.xlyt.module.user.login.LoginActivity;
import com.dravovel.xlyt.util.ConvertUtils;
import com.dravovel.xlyt.util.ImmersiveUtil;
import com.dravovel.xlyt.util.PlayWxShareUtil;
import com.dravovel.xlyt.util.ShareUtil;
import com.dravovel.xlyt.util.ViewUtil;
import com.dravovel.xlyt.view.InnerViewPager;
import com.yinglan.scrolllayout.ScrollLayout;
import com.yinglan.scrolllayout.content.ContentListView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 短音频详情页面
 */

public class ShortAudioActivity extends AppActivity
        implements AnswerFragment.AnswerFragmentListener {

    /**
     * Message code for delayed playback; onPageSelected keeps at most one such message queued.
     */
    private static final int MSG_PLAY_SHORT_AUDIO = 10001;
    /**
     * Static, so the answer state survives across instances of this activity. It is set from
     * getIsAnswer on each loaded detail and from the AnswerFragment callback, and the value 0
     * keeps the answer dialog from opening.
     */
    private static int isAnswered;

    @Bind(R.id.listView)
    ContentListView listView;
    @Bind(R.id.mode_img)
    ImageView modeImg;//播放循环模式

    /**
     * Top bar whose alpha and top margin follow the scroll progress of mScrollLayout.
     */
    @Bind(R.id.head_layout)
    RelativeLayout headLayout;
    private ScrollLayout mScrollLayout;
    @Bind(R.id.viewpager)
    InnerViewPager viewpager;//音频
    /**
     * Kept in a field so unlikeShortAudio can call onPageSelected directly and reload the item
     * that slides into a removed slot.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Reads fragmentList, so every change to that list must be followed by notifyDataSetChanged or
     * a new setAdapter call.
     */
    private TabsPagerAdapter adapter;
    /**
     * Index of the last selected page. It chooses the fragment that receives progress updates and
     * is the base for the next buttons and for removal in enter type 4.
     */
    private int currentPage = 0;
    @Bind(R.id.name_txt)
    TextView nameTxt;//名字
    @Bind(R.id.head_img)
    ImageView headImg;//头像
    @Bind(R.id.author_txt)
    TextView authorTxt;//作者
    @Bind(R.id.author_layout)
    LinearLayout authorLayout;
    @Bind(R.id.unlike_img)
    ImageView unlikeImg;//不喜欢
    @Bind(R.id.answer_txt)
    TextView answerTxt;//答题按钮
    @Bind(R.id.fav_img)
    ImageView favImg;//收藏
    @Bind(R.id.num_txt)
    TextView numTxt;

    @Bind(R.id.head_play_img)
    ImageView headPlayImg;

    @Bind(R.id.et_input)
    EditText commentEdt;//评论输入框
    @Bind(R.id.tv_send)
    TextView sendBtn;//发送按钮
    @Bind(R.id.comment_layout)
    LinearLayout commentBtn;//打开回复页面

    @Bind(R.id.shortHeader_dropdownIv)
    ImageView dropDownImg;//向下
    @Bind(R.id.shortHeader_play_btn)
    ImageView playSamllImg;//控制按钮

    @Bind(R.id.shortHeader_nextIv)
    ImageView shortHeaderNextIv;
    @Bind(R.id.shortHeader_collectIv)
    ImageView shortHeaderCollectIv;
    @Bind(R.id.shortHeader_shareIv)
    ImageView shortHeaderShareIv;
    @Bind(R.id.shortHeader_seekbar)
    SeekBar shortHeaderSeekbar;
    @Bind(R.id.next_img)
    ImageView nextImg;

    @Bind(R.id.tv_comment_num)
    TextView commentNumTv;

    /**
     * Touch-down coordinates saved by onDown and compared in onUp to detect a rightward swipe on
     * the first page.
     */
    private int x;
    private int y;

    /**
     * Paging cursor for the comment request. "0" asks for the list from the start, so it is reset
     * to "0" each time a different item is loaded.
     */
    private String lastId = "0";
    /**
     * Set by a pull-up and cleared on page change; it only decides whether an empty comment
     * response shows the "no more data" toast.
     */
    private boolean isLoadMore = false;
    private int songCommentCount = 0;
    private List<ShortAudioCommentBean.ConBean> commentList = new ArrayList<>();
    private ShortAudioCommentAdapter commentAdapter;

    private PtrClassicFrameLayout ptrFrameLayout;

    /**
     * Start page taken from the intent extra "position"; it is used for every enter type except 0,
     * which starts at Constants.shortAudioIndex.
     */
    private int position = 0;
    /**
     * Turns false once an appended list page holds fewer than 20 items or none, which stops
     * onPageSelected from requesting further pages.
     */
    private boolean hasMoreShortAudio = true;

    /**
     * Mini player bar that slides and fades opposite to headLayout as the scroll progress changes.
     */
    private View headPlayLayout;

    /**
     * Detail of the item on screen. It starts as an empty bean until the first getDetail success,
     * and share, favourite, author, answer and play clicks all read it.
     */
    private ShortAudioBean mShortAudioBean = new ShortAudioBean();

    /**
     * For enter types other than 3 and 4 this becomes the same object as
     * Constants.shortAudioBeanList, so adds, clears and removes here also change the shared list.
     */
    private List<ShortAudioBean> dataList = new ArrayList<>();
    /**
     * Holds one ShortAudioPicFragment per dataList entry in the same order; onPosChange and the
     * next buttons rely on indices matching currentPage.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    /**
     * Makes sure entry type 4 fetches the list only once per intent, after the first detail or after its
     * result-code-2 error.
     */
    private boolean isFirstloadDetail = true;

    /**
     * Maps scroll progress to a 0–255 opacity and slides the two header bars in opposite
     * directions. For example, progress 0.5 gives precent 127.5: both backgrounds get alpha 128,
     * headLayout gets alpha 0.5, and both top margins become -81.
     */
    private ScrollLayout.OnScrollChangedListener mOnScrollChangedListener = new ScrollLayout.OnScrollChangedListener() {
        @Override
        public void onScrollProgressChanged(float currentProgress) {
            // Negative progress is ignored entirely, leaving the views as they were.
            if(currentProgress >= 0){
                float precent = 255 * currentProgress;
                // Clamps progress above 1 to full opacity, so the alpha values never leave the
                // 0–255 range.
                if (precent > 255) {
                    precent = 255;
                } else if (precent < 0) {
                    precent = 0;
                }
                // The status bar changes only at the two exact ends: full progress gives a white
                // bar with dark text, and zero gives the primary colour. Values in between leave
                // it as it was.
                if(precent==255){
                    precent = 255;
                    ImmersiveUtil.modifyStatusBarTextColor(ShortAudioActivity.this, true);
                    ImmersiveUtil.setStatusBarColor(ShortAudioActivity.this,getResources().getColor(R.color.white));
                }else if(precent==0){
                    precent = 0;
                    ImmersiveUtil.modifyStatusBarTextColor(ShortAudioActivity.this, false);
                    ImmersiveUtil.setStatusBarColor(ShortAudioActivity.this,getResources().getColor(R.color.colorPrimary));
                }
                Log.e("toolbar", "toolbar scroll progress===" + currentProgress);
                // mutate() lets each background change its alpha without affecting other drawables
                // that share the same resource state.
                mScrollLayout.getBackground().mutate().setAlpha(255 - (int)precent);
                headPlayLayout.getBackground().mutate().setAlpha(255 - (int)precent);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) headPlayLayout.getLayoutParams();
                // Worked values: progress 0 gives a margin of 0, so the bar is fully shown, and
                // progress 1 gives -162, which moves it up out of view.
                lp.topMargin = (int) (162 - currentProgress * 162)-162 ;
                headPlayLayout.setLayoutParams(lp);

                headLayout.setAlpha(precent / 255f);
                RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) headLayout.getLayoutParams();
                // Worked values: progress 0 gives -162, which hides headLayout above the top, and
                // progress 1 gives 0, so it slides in as headPlayLayout slides out.
                lp2.topMargin = (int) (currentProgress * 162)-162;
                headLayout.setLayoutParams(lp2);
            }
        }

        @Override
        public void onScrollFinished(ScrollLayout.Status currentStatus) {
            // Dragging the layout to its EXIT state closes the screen.
            if (currentStatus.equals(ScrollLayout.Status.EXIT)) {
                finish();
            }
        }

        @Override
        public void onChildScroll(int top) {

        }
    };

    /**
     * Reads dataList at the moment the message is delivered, not when it was sent, so the index in
     * arg1 must still be valid 500 ms after the page was selected.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what){
                case MSG_PLAY_SHORT_AUDIO:
                    int index = msg.arg1;
                    MyPlayer.getInstance().playShortAudio(dataList.get(index), dataList, Constants.shortAudioEnterType);
                    break;
            }
            return true;
        }
    });

    /**
     * Views are bound before initHeadView touches headLayout, and initData runs before initView so
     * dataList is already chosen when the fragments are built from it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.short_audio_detail);
        ButterKnife.bind(this);

        mScrollLayout = (ScrollLayout) findViewById(R.id.scroll_down_layout);
        headPlayLayout = findViewById(R.id.short_head_layout);
        position = getIntent().getIntExtra("position", 0);
        initHeadView();
        initData();
        initView();
    }

    /**
     * Only enter type 1 with at least one anchor gets the "<anchor>的<name>" title, and type 2
     * prefixes "我喜欢的". At creation mShortAudioBean is still empty, which is why getDetail's
     * success sets the type-1 title again.
     */
    private void initHeadView() {
        if (Constants.shortAudioEnterType == 1 && mShortAudioBean.getAnchorpersonList() != null && mShortAudioBean.getAnchorpersonList().size() > 0) {
            initHeader(mShortAudioBean.getAnchorpersonList().get(0).getAnchorpersonName() + "的" + Constants.shortAudioName);
        } else if (Constants.shortAudioEnterType == 2) {
            initHeader("我喜欢的"+Constants.shortAudioName);
        } else {
            initHeader(Constants.shortAudioName);
        }
        headLayout.setBackgroundColor(getResources().getColor(R.color.bg_short_audio));
        titleTxt.setTextColor(getResources().getColor(R.color.font_brown));
        backImg.setImageResource(R.drawable.icon_back_black);
        rightImg.setVisibility(View.VISIBLE);
        rightImg.setImageDrawable(ViewUtil.tintGray(getResources().getDrawable(R.drawable.ic_share)));
        rightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
    }

    /**
     * Builds the share link from the current item id and uses the first anchor's id as the author,
     * or an empty string when there is no anchor. Choosing a platform records a SHARE action for
     * this item.
     */
    private void share() {
        String authorId = "";
        if (mShortAudioBean.getAnchorpersonList() != null && mShortAudioBean.getAnchorpersonList().size() > 0) {
            authorId = mShortAudioBean.getAnchorpersonList().get(0).getAnchorpersonId();
        }
        String url = HttpClentLinkNet.UMENG_SHARE_IP + "/shortAudio?correlateId=" + mShortAudioBean.getId() + "&providerCode=2010&version=4.0.0&appCode=2010";
        PlayWxShareUtil.getInstance(this).share(url, mShortAudioBean.getShortAudioLogo(), "#喜欢听，超音速#" + mShortAudioBean.getShortAudioName(), "一分钟超短音频花样百出！耳朵能刷的更有料~", authorId, String.valueOf(mShortAudioBean.getId()), 34, new ShareUtil.OnPlatformClickListener() {
            @Override
            public void onPlatformClick() {
                AppUserRecord.record(ShortAudioActivity.this, "", AppUserRecord.ActionType.SHARE, String.valueOf(mShortAudioBean.getId()), "", "", AppUserRecord.ObjType.SHORTAUDIO);
            }
        });
    }

    /**
     * Types 3 and 4 start with an empty list that the network fills. Every other type points
     * dataList at the shared Constants.shortAudioBeanList.
     */
    private void initData() {
        if(Constants.shortAudioEnterType == 3 || Constants.shortAudioEnterType == 4){
            dataList.clear();
        }else{
            dataList = Constants.shortAudioBeanList;
        }

        String id = getIntent().getStringExtra("id");
        // The detail is fetched only when an id was passed and either the type is not 0 or
        // shortAudioIndex is 0. For example, type 0 with index 3 skips it, and the pager then
        // starts from the shared list at index 3.
        if (!TextUtils.isEmpty(id) && (Constants.shortAudioEnterType != 0 || Constants.shortAudioIndex == 0)) {
            getDetail(id);
        } else {
            // Without a detail request, types 4 and 5 load a fresh list instead; the flag is
            // cleared first so a later type-4 detail does not load the list a second time.
            if ((Constants.shortAudioEnterType == 4 || Constants.shortAudioEnterType == 5)) {
                isFirstloadDetail = false;
                getShortAudioList(true);
            }
        }
    }

    /**
     * Resets the screen for a new intent: it rereads the position, picks the list again, empties
     * the fragments and comment cursor, and re-arms isFirstloadDetail so type 4 can load its list
     * once more. It then requests the new detail, and initView rebuilds the fragments and
     * adapters.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        position = intent.getIntExtra("position", 0);
        initHeadView();
        if(Constants.shortAudioEnterType == 3 || Constants.shortAudioEnterType == 4){
            dataList.clear();
        }else{
            dataList  = Constants.shortAudioBeanList;
        }
        fragmentList.clear();
        lastId = "0";
        isFirstloadDetail = true;
        adapter.notifyDataSetChanged();
        String id = intent.getStringExtra("id");
        getDetail(id);
        initView();
    }

    /**
     * Loads one item's detail. On success it becomes mShortAudioBean, the header and answer button
     * are refreshed, and the comments are reloaded. For types 3 and 4 the first result also seeds
     * the pager and starts playback.
     */
    private void getDetail(String id) {
        new ShortAudioApi().getShortAudioDetail(this, id, new CallBack<ShortAudioObj>(this) {
            @Override
            public void onNull() {
                super.onNull();
            }

            @Override
            public void onResultError(ShortAudioObj result) {
                super.onResultError(result);
                // Result code 2 on the first type-4 detail falls back to loading the whole list;
                // every other error just shows the server's description.
                if(result.getRt() == 2 && Constants.shortAudioEnterType == 4 && isFirstloadDetail){
                    isFirstloadDetail = false;
                    getShortAudioList(true);
                }else{
                    YToast.shortToast(ShortAudioActivity.this, result.getDes());
                }
            }

            @Override
            public void onResultOk(ShortAudioObj result) {
                super.onResultOk(result);
                if (result != null && result.getObject() != null) {
                    mShortAudioBean = result.getObject();
                    if (Constants.shortAudioEnterType == 1 && mShortAudioBean.getAnchorpersonList() != null && mShortAudioBean.getAnchorpersonList().size() > 0) {
                        initHeader(mShortAudioBean.getAnchorpersonList().get(0).getAnchorpersonName() + "的" + Constants.shortAudioName);
                    }
                    ShortAudioBean shortAudioBean = result.getObject();
                    // The old item's comments are cleared before the new request so they are never
                    // shown under the new item.
                    commentAdapter.getList().clear();
                    commentAdapter.notifyDataSetChanged();

                    getShortAudioCommentList();
                    //设置短音频详情信息
                    handleShortAudioDetail(shortAudioBean);
                    isAnswered = mShortAudioBean.getIsAnswer();
                    // 0 hides the answer button, 1 shows an active "答" button, and any other value
                    // shows a grey "已答" button.
                    switch (mShortAudioBean.getIsAnswer()) {
                        case 0://不带问题
                            answerTxt.setVisibility(View.GONE);
                            break;
                        case 1://带问题可答题
                            answerTxt.setVisibility(View.VISIBLE);
                            answerTxt.setBackgroundResource(R.drawable.shape_corner_half_round_left_primary);
                            answerTxt.setText("答");
                            break;
                        default://带问题已经回复过
                            answerTxt.setVisibility(View.VISIBLE);
                            answerTxt.setBackgroundResource(R.drawable.shape_corner_half_round_left_gray);
                            answerTxt.setText("已答");
                            break;
                    }
                    // True only for the first detail of an enter-type-4 intent, which triggers the
                    // one-time list append below.
                    boolean needGetList = Constants.shortAudioEnterType == 4 && isFirstloadDetail;
                    // Type 3 on every success, and type 4 on its first one, append the item to
                    // dataList, add a fragment for each dataList entry, reattach the adapter and
                    // start playback at once without the 500 ms delay.
                    if(Constants.shortAudioEnterType == 3 || needGetList){
                        dataList.add(result.getObject());
                        for(int i=0;i<dataList.size();i++){
                            ShortAudioPicFragment fragment = new ShortAudioPicFragment();
                            fragment.setData(dataList.get(i));
                            fragmentList.add(fragment);
                        }
                        viewpager.setAdapter(adapter);

                        MyPlayer.getInstance().playShortAudio(result.getObject(), dataList, Constants.shortAudioEnterType);

                        // The flag is cleared before the request so that the detail reloads
                        // triggered by later page changes do not append the list again.
                        if(needGetList){
                            isFirstloadDetail = false;
                            getShortAudioList(false);
                        }
                    }
                }
            }
        });
    }

    /**
     * Builds the pager fragments from the current dataList, sets up the comment list with pull-up
     * paging, attaches the page listener and initial page, and restores the loop-mode icon from
     * preferences.
     */
    private void initView() {
        for(int i=0;i<dataList.size();i++){
            ShortAudioPicFragment fragment = new ShortAudioPicFragment();
            fragment.setData(dataList.get(i));
            fragmentList.add(fragment);
        }

        commentAdapter = new ShortAudioCommentAdapter(this, R.layout.short_audio_comment_item,
                commentList, UserInfo.getUser().getId(), UserInfo.isAnchor(), "34");
        // Comment voice clips are not played here; the URL is posted on EventBus as a VoiceEvent.
        commentAdapter.setiPlayVoice(new ShortAudioCommentAdapter.IPlayVoice() {
            @Override
            public void play(String url) {
                VoiceEvent event = new VoiceEvent();
                event.setUrl(url);
                EventBus.getDefault().post(event);
            }
        });
        // Deleting a reply only decrements the local counter, while deleting a top-level comment
        // reloads the whole comment list.
        commentAdapter.setiDeleteCommentSuc(new ShortAudioCommentAdapter.IDeleteCommentSuc() {
            @Override
            public void onSucess(int position, boolean bSecondComent) {
                if (bSecondComent) {
                    songCommentCount--;
                } else {
                    getShortAudioCommentList();
                }
            }
        });
        listView.setAdapter(commentAdapter);
        ptrFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr_frame_layout_short_audio);
        ptrFrameLayout.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // Loading more is allowed only when listView cannot scroll any further down.
                return PtrDefaultHandler2.checkContentCanBePulledUp(frame, listView, footer);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-down refresh is disabled; the frame is used only for the pull-up footer.
                return false;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                YLog.d("最后一条记录：" + lastId);
                isLoadMore = true;
                getShortAudioCommentList();
            }
        });

        adapter = new TabsPagerAdapter(getSupportFragmentManager(), null, fragmentList, true);
        viewpager.setAdapter(adapter);
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Enter types 4 and 0 prefetch the next list page when the user steps forward onto
                // the second-to-last page. For example, with 20 items, moving from page 17 to 18
                // triggers it, but jumping straight to 18 from page 5 does not.
                if ((Constants.shortAudioEnterType == 4
                        || Constants.shortAudioEnterType == 0) && hasMoreShortAudio) {
                    if (position == dataList.size() - 2 && currentPage == dataList.size() - 3) {
                        getShortAudioList(false);
                    }
                }
                isLoadMore = false;
                currentPage = position;
                // Type 0 stores the page in shortAudioIndex and the others in shortAudioPosition;
                // the completion handler moves the pager to whichever of the two matches the type.
                if (Constants.shortAudioEnterType != 0) {
                    Constants.shortAudioPosition = position;
                } else {
                    Constants.shortAudioIndex = position;
                }
                // The header is filled at once from the list entry, then refreshed by getDetail;
                // lastId is reset first so the comments for the new item start from the beginning.
                ShortAudioBean bean = dataList.get(position);
                handleShortAudioDetail(bean);
                lastId = "0";
                getDetail(bean.getId());
                // Replacing the pending message means fast swiping plays only the page the user
                // stops on. For example, going from page 2 to 3 to 4 within 500 ms plays only page
                // 4.
                if(mHandler.hasMessages(MSG_PLAY_SHORT_AUDIO)){
                    mHandler.removeMessages(MSG_PLAY_SHORT_AUDIO);
                }
                Message msg = new Message();
                msg.what = MSG_PLAY_SHORT_AUDIO;
                msg.arg1 = position;
                mHandler.sendMessageDelayed(msg,500);

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        viewpager.addOnPageChangeListener(pageChangeListener);
        // For type 0 only, a horizontal swipe to the right on page 0 reloads the list from the
        // start. For example, down at (50,400) and up at (200,420) moves 150 px across against 20
        // px down, which counts.
        if (Constants.shortAudioEnterType == 0) {
            viewpager.setOnViewpagerTouchListener(new InnerViewPager.OnViewpagerTouchListener() {
                @Override
                public void onDown(int dx, int dy) {
                    x = dx;
                    y = dy;
                }

                @Override
                public void onUp(int ux, int uy) {
                    if (Math.abs(x - ux) > Math.abs(y - uy) && Math.abs(x - ux) > 100) {
                        if (currentPage == 0 && x < ux) {
                            getShortAudioList(true);
                        }
                    }
                }
            });
        }
        // ViewPager reports onPageSelected only when the item differs from the current one, so a
        // start page of 0 does not run the listener, while any other start page does.
        if (Constants.shortAudioEnterType == 0) {
            viewpager.setCurrentItem(Constants.shortAudioIndex);
        } else {
            viewpager.setCurrentItem(position);
        }

        mScrollLayout.setOnScrollChangedListener(mOnScrollChangedListener);

        // The background starts fully transparent until the first scroll callback sets its alpha.
        mScrollLayout.getBackground().mutate().setAlpha(0);

        if(SPUtils.getInstance(this).getBoolean("shortAudioLoop")){
            modeImg.setImageResource(R.drawable.ic_shortaudio_mode_single);
        }else{
            modeImg.setImageResource(R.drawable.ic_shortaudio_mode_list);
        }
    }

    /**
     * Fills the header from a bean. A collect flag of 1 shows filled heart icons and anything else
     * shows empty ones. With no anchors, the previous author name and avatar stay in place.
     */
    private void handleShortAudioDetail(ShortAudioBean bean) {
        nameTxt.setText(bean.getShortAudioName());
        // The praise count is formatted by ConvertUtils here, while likeShortAudio writes the
        // plain number.
        numTxt.setText(ConvertUtils.getFormatNumString(String.valueOf(bean.getPraiseNum())));
        if (bean.getIsCollect() == 1) {
            favImg.setImageResource(R.drawable.ic_short_audio_fav_red);
            shortHeaderCollectIv.setImageResource(R.drawable.ic_short_audio_fav_white_solid);
        } else {
            favImg.setImageDrawable(ViewUtil.tintGray(getResources().getDrawable(R.drawable.ic_heart_empty)));
            shortHeaderCollectIv.setImageResource(R.drawable.short_audio_collect_white);
        }
        if (bean.getAnchorpersonList() != null && bean.getAnchorpersonList().size() > 0) {
            authorTxt.setText(bean.getAnchorpersonList().get(0).getAnchorpersonName());
            YPic.with(ShortAudioActivity.this).into(headImg)
                    .resize(24, 24)
                    .shape(YPic.Shape.CIRCLE)
                    .placeHolder(R.drawable.default_no)
                    .load(bean.getAnchorpersonList().get(0).getAnchorpersonPic());
        }
        YPic.with(this).into(playSamllImg).shape(YPic.Shape.CIRCLE).resize(36, 36).load(bean.getShortAudioLogo());
    }

    /**
     * Type 2 shows the head play image and type 1 hides it without removing its space; any other
     * type leaves it unchanged.
     */
    @Subscribe
    public void onEvent(PlayUpdateEvent event) {
        if (event.getType() == 2) {
            headPlayImg.setVisibility(View.VISIBLE);
        } else if (event.getType() == 1) {
            headPlayImg.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * With loop mode off and pages left, it scrolls to the index stored for the current enter
     * type. On the last page it only shows a toast, and only for types other than 0. With loop
     * mode on it does nothing.
     */
    @Subscribe
    public void onEvent(ShortAudioCompleteEvent event) {
        if (!SPUtils.getInstance(this).getBoolean("shortAudioLoop")) {
            if (currentPage < fragmentList.size() - 1) {
                if (Constants.shortAudioEnterType == 0) {
                    viewpager.setCurrentItem(Constants.shortAudioIndex, true);
                } else {
                    viewpager.setCurrentItem(Constants.shortAudioPosition, true);
                }
            } else {
                if (Constants.shortAudioEnterType != 0) {
                    YToast.shortToast(this, "已是最后一首");
                }
            }
        }
    }

    /**
     * Only type 0 inserts the new comment at the top and adds one to the shown count. commentNumTv
     * must hold a plain integer, so "12" becomes "13" and any other text makes Integer.valueOf
     * throw.
     */
    @Subscribe
    public void onEvent(CommentRefreshEvent event) {
        if (event.getType() == 0) {
            commentAdapter.getList().add(0, event.getCommentBean());
            String oldNum = commentNumTv.getText().toString();
            int newNum = Integer.valueOf(oldNum) + 1;
            commentNumTv.setText(String.valueOf(newNum));
            commentAdapter.notifyDataSetChanged();
            listView.smoothScrollToPosition(0);
        }
    }

    /**
     * After a comment voice clip, the main player resumes only when curColumnId is "-7", and the
     * comment voice animation is always stopped.
     */
    @Subscribe
    public void onEvent(VoiceEvent event) {
        if (event.isPlayCommented()) {
            if (Constants.curColumnId.equals("-7")) {
                MyPlayer.getInstance().play();
            }
            if (commentAdapter != null) {
                commentAdapter.stopPlayVoiceAnim();
            }
        }
    }

    @Override
    public void onSongChange() {
        super.onSongChange();
    }

    /**
     * Forwards progress to the current page's fragment and shows it as a percentage on the seek
     * bar; for example, pos 15000 of 60000 gives 25. A duration of 0 leaves the bar untouched.
     */
    @Override
    public void onPosChange(int pos, int duration) {
        super.onPosChange(pos, duration);
        if(fragmentList.size()>0){
            ((ShortAudioPicFragment) fragmentList.get(currentPage)).setProgress(pos, duration);
        }
        if (duration > 0) {
            shortHeaderSeekbar.setProgress(pos * 100 / duration);
        }
    }

    /**
     * Handles every click bound in the view binder and tells the views apart by id.
     */
    @OnClick({R.id.unlike_img, R.id.author_layout, R.id.answer_txt, R.id.comment_layout, R.id.tv_send, R.id.fav_img, R.id.shortHeader_nextIv, R.id.shortHeader_collectIv, R.id.shortHeader_shareIv, R.id.shortHeader_play_btn, R.id.shortHeader_dropdownIv, R.id.next_img,R.id.mode_img})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.answer_txt:
                if(Constants.userMode == null){
                    turnToLogin();
                }else{
                    // The answer dialog opens only for items that have a question and a loaded id;
                    // it reports back through getAnswerFragmentData.
                    if (isAnswered != 0 && !TextUtils.isEmpty(mShortAudioBean.getId())) {
                        YLog.d("答题情况：" + isAnswered);
                        AnswerFragment dialog = new AnswerFragment();
                        dialog.setInfo(this, isAnswered, mShortAudioBean.getId());
                        dialog.show(getSupportFragmentManager(), "AnswerFragment");
                    }
                }
                break;
            case R.id.author_layout:
                String authorId = "";
                if (mShortAudioBean.getAnchorpersonList() != null && mShortAudioBean.getAnchorpersonList().size() > 0) {
                    authorId = mShortAudioBean.getAnchorpersonList().get(0).getAnchorpersonId();
                }
                startActivity(new Intent(this, AnchorInfoDetailActivity.class).putExtra("anchorId", authorId));
                break;
            case R.id.shortHeader_dropdownIv:
                mScrollLayout.showOrHide();
                break;
            case R.id.comment_layout:
                startReplyActivity();
                break;
            case R.id.tv_send:
                // Sending requires both the login flag and a user model, and the keyboard is
                // hidden before the text is handed to publishToServer.
                if (Constants.isLogin && Constants.userMode != null) {
                    InputMethodManager inputManager = (InputMethodManager) commentEdt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(commentEdt.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    publishToServer(commentEdt.getText().toString());
                } else {
                    turnToLogin();
                }
                break;
            case R.id.shortHeader_play_btn:
                // Pauses when the player service exists and reports state 1; otherwise it plays
                // the current item against the shared list rather than dataList.
                if (XlPlayerService.instance != null && XlPlayerService.instance.getState() == 1) {
                    MyPlayer.getInstance().mPause();
                } else {
                    MyPlayer.getInstance().playShortAudio(mShortAudioBean, Constants.shortAudioBeanList, Constants.shortAudioEnterType);
                }
                break;
            case R.id.shortHeader_nextIv:
            case R.id.next_img:
                // Next moves forward by one page, which leads to onPageSelected. On the last page
                // only types other than 0 show a toast.
                if (currentPage < fragmentList.size() - 1) {
                    viewpager.setCurrentItem(currentPage + 1, true);
                } else {
                    if (Constants.shortAudioEnterType != 0) {
                        YToast.shortToast(this, "已是最后一首");
                    }
                }
                break;
            case R.id.fav_img:
            case R.id.shortHeader_collectIv:
                if (!Constants.isLogin || Constants.userMode == null) {
                    turnToLogin();
                } else {
                    likeShortAudio();
                }
                break;
            case R.id.shortHeader_shareIv:
                share();
                break;
            case R.id.unlike_img:
                unlikeShortAudio();
                break;
            case R.id.mode_img:
                // Flips the persisted loop flag and its icon. The running service is updated only
                // when it exists and curColumnId is "-7".
                boolean shortAudioLoop = SPUtils.getInstance(this).getBoolean("shortAudioLoop");
                if(shortAudioLoop){
                    SPUtils.getInstance(this).putBoolean("shortAudioLoop",false);
                    modeImg.setImageResource(R.drawable.ic_shortaudio_mode_list);
                    if (XlPlayerService.instance != null && Constants.curColumnId.equals("-7")) {
                        XlPlayerService.instance.setLoop(false);
                    }
                }else{
                    SPUtils.getInstance(this).putBoolean("shortAudioLoop",true);
                    modeImg.setImageResource(R.drawable.ic_shortaudio_mode_single);
                    if (XlPlayerService.instance != null && Constants.curColumnId.equals("-7")) {
                        XlPlayerService.instance.setLoop(true);
                    }
                }

                break;
        }
    }

    /**
     * Removes the current item from the pager for types 0 and 4, reselects the same index so the
     * next item loads and plays, and posts its index in a ShortAudioDeleteEvent. Other types just
     * move forward one page. A FACE action is recorded for mShortAudioBean in every case.
     */
    private void unlikeShortAudio() {
        if (Constants.shortAudioEnterType == 0 && dataList.size() >= 1) {
            // In type 0, dataList is the shared list, so this removal also shrinks dataList; the
            // size check below sees the shortened list. For example, 2 items become 1, which
            // triggers a reload.
            Constants.shortAudioBeanList.remove(Constants.shortAudioIndex);
            fragmentList.remove(Constants.shortAudioIndex);
            adapter.notifyDataSetChanged();
            // Reselecting happens only if an item still exists at that index, which avoids reading
            // past the end when the last page was removed.
            if(currentPage < Constants.shortAudioBeanList.size()){
                pageChangeListener.onPageSelected(Constants.shortAudioIndex);
            }
            ShortAudioDeleteEvent event = new ShortAudioDeleteEvent();
            event.setIndex(Constants.shortAudioIndex);
            EventBus.getDefault().post(event);
            if(dataList.size() == 1){
                getShortAudioList(true);
            }
        } else if(Constants.shortAudioEnterType == 4 && dataList.size() >=1){
            fragmentList.remove(currentPage);
            dataList.remove(currentPage);
            adapter.notifyDataSetChanged();
            if(currentPage < dataList.size()){
                pageChangeListener.onPageSelected(currentPage);
            }
            ShortAudioDeleteEvent event = new ShortAudioDeleteEvent();
            event.setIndex(currentPage);
            EventBus.getDefault().post(event);
            if(dataList.size() == 1){
                getShortAudioList(true);
            }
        }else {
            viewpager.setCurrentItem(currentPage + 1);
        }
        AppUserRecord.record(this, "", AppUserRecord.ActionType.FACE, mShortAudioBean.getId(), "", "", AppUserRecord.ObjType.SHORTAUDIO);
    }

    /**
     * Sends the current collect flag so the server toggles it. On success it flips the local flag,
     * the user's collect count, the praise count and the icons. For example, flag 1 with 10
     * praises becomes 0 with 9.
     */
    private void likeShortAudio() {
        new FavouriteApi().favouriteShortAudio(this, UserInfo.getUser().getId(), mShortAudioBean.getId(), String.valueOf(mShortAudioBean.getIsCollect()), new CallBack<BaseBean>(ShortAudioActivity.this) {
            @Override
            public void onResultOk(BaseBean result) {
                super.onResultOk(result);
                YToast.shortToast(ShortAudioActivity.this, result.getDes());
                int praiseNum = mShortAudioBean.getPraiseNum();
                if (mShortAudioBean.getIsCollect() == 1) {//取消收藏
                    Constants.userBean.getCon().getUserExtendInfo().setCollectShort(Constants.userBean.getCon().getUserExtendInfo().getCollectShort() - 1);
                    favImg.setImageDrawable(ViewUtil.tintGray(getResources().getDrawable(R.drawable.ic_heart_empty)));
                    shortHeaderCollectIv.setImageResource(R.drawable.short_audio_collect_white);
                    mShortAudioBean.setIsCollect(0);
                    praiseNum--;
                    mShortAudioBean.setPraiseNum(praiseNum);
                } else {//收藏
                    Constants.userBean.getCon().getUserExtendInfo().setCollectShort(Constants.userBean.getCon().getUserExtendInfo().getCollectShort() + 1);
                    favImg.setImageResource(R.drawable.ic_short_audio_fav_red);
                    mShortAudioBean.setIsCollect(1);
                    shortHeaderCollectIv.setImageResource(R.drawable.ic_short_audio_fav_white_solid);
                    praiseNum++;
                    mShortAudioBean.setPraiseNum(praiseNum);
                }
                numTxt.setText(String.valueOf(praiseNum));

                //同步列表中收藏情况
                for (int i = 0; i < Constants.shortAudioBeanList.size(); i++) {
                    if (Constants.shortAudioBeanList.get(i).getId().equals(mShortAudioBean.getId())) {
                        Constants.shortAudioBeanList.get(i).setIsCollect(mShortAudioBean.getIsCollect());
                    }
                }
            }

            @Override
            public void onResultError(BaseBean result) {
                super.onResultError(result);
                YToast.shortToast(ShortAudioActivity.this, result.getDes());
            }
        });
    }

    /**
     * Requests comments from the lastId cursor. A success replaces the adapter's list and moves
     * lastId to the last comment's id, and an empty success leaves the list as it is.
     * refreshComplete runs on both null and success results to stop the pull-up footer.
     */
    private void getShortAudioCommentList() {
        new ShortAudioCommentApi().getCommentList(this, mShortAudioBean.getId(), lastId, String.valueOf(34), UserInfo.getAnchorpersonUserId(), new CallBack<ShortAudioCommentBean>(ShortAudioActivity.this) {
            @Override
            public void onNull() {
                super.onNull();
                ptrFrameLayout.refreshComplete();
            }

            @Override
            public void onResultOk(ShortAudioCommentBean result) {
                super.onResultOk(result);
                ptrFrameLayout.refreshComplete();
                // The count text comes from the response description whenever curcount is present,
                // and falls back to "0" when it is missing.
                if (result.getCurcount() != null) {
                    commentNumTv.setText(result.getDes());
                } else {
                    commentNumTv.setText("0");
                }
                if (result.getCon() != null && result.getCon().size() > 0) {
                    commentAdapter.getList().clear();
                    commentAdapter.getList().addAll(result.getCon());
                    commentAdapter.notifyDataSetChanged();
                    lastId = commentAdapter.getList().get(commentAdapter.getList().size() - 1).getId();
                }

                if (isLoadMore) {
                    if (result.getCon() == null || result.getCon().size() == 0) {
                        YToast.shortToast(ShortAudioActivity.this, getResources().getString(R.string.no_more_date_to_load));
                    }
                }
            }
        });
    }

    /**
     * The reply screen is keyed by Constants.curSong's id, the item in the player, which may not
     * be the item shown here.
     */
    private void startReplyActivity() {
        if (Constants.isLogin && Constants.userMode != null) {
            Intent intent = new Intent(ShortAudioActivity.this, ReplyActivity.class);
            intent.putExtra("correlateId", String.valueOf(Constants.curSong.getId()));
            intent.putExtra("type", String.valueOf(34));
            startActivity(intent);
        } else {
            turnToLogin();
        }
    }

    private void turnToLogin() {
        Intent intent = new Intent(ShortAudioActivity.this, LoginActivity.class);
        startActivity(intent);
    }

    public void publishToServer(String text) {
        // Text that is blank after trimming is rejected with a toast.
        if (TextUtils.isEmpty(text.trim())) {
            YToast.shortToast(this, "评论不能为空");
            return;
        }
    }

    /**
     * Callback from AnswerFragment. 1 and 2 redraw the button; any other value updates isAnswered
     * only, leaving the button as it is.
     */
    @Override
    public void getAnswerFragmentData(int isAnswer) {
        isAnswered = isAnswer;
        if (isAnswer == 1) {//答题
            answerTxt.setVisibility(View.VISIBLE);
            answerTxt.setBackgroundResource(R.drawable.shape_corner_half_round_left_primary);
            answerTxt.setText("答");
        } else if (isAnswer == 2) {//已答
            answerTxt.setVisibility(View.VISIBLE);
            answerTxt.setBackgroundResource(R.drawable.shape_corner_half_round_left_gray);
            answerTxt.setText("已答");
        }
    }

    /**
     * With isRefresh it replaces dataList and the fragments, plays the first item and loads its
     * detail, and in type 0 posts a load event of type 0. Otherwise it appends the new items and
     * posts a type-1 event. Error results get only the default CallBack handling.
     */
    private void getShortAudioList(final boolean isRefresh) {
        new ShortAudioApi().getShortAudioList(this, UserInfo.getAnchorId(), UserInfo.getUser().getId(), new CallBack<ShortAudioListBean>(ShortAudioActivity.this) {
            @Override
            public void onNull() {
                super.onNull();
            }

            @Override
            public void onResultOk(ShortAudioListBean result) {
                super.onResultOk(result);
                if (isRefresh) {
                    dataList.clear();
                    if (result.getCon() != null) {
                        dataList.addAll(result.getCon());
                    }
                    fragmentList.clear();
                    if (result.getCon() != null) {
                        for (int i = 0; i < result.getCon().size(); i++) {
                            ShortAudioPicFragment fragment = new ShortAudioPicFragment();
                            fragment.setData(result.getCon().get(i));
                            fragmentList.add(fragment);
                        }
                    }
                    adapter.notifyDataSetChanged();

                    if (result.getCon() != null && result.getCon().size() > 0) {
                        MyPlayer.getInstance().playShortAudio(result.getCon().get(0), dataList, Constants.shortAudioEnterType);
                        lastId = "0";
                        getDetail(result.getCon().get(0).getId());
                    }

                    if (Constants.shortAudioEnterType == 0) {
                        ShortAudioLoadEvent event = new ShortAudioLoadEvent();
                        event.setType(0);
                        event.setList(result.getCon());
                        EventBus.getDefault().post(event);
                    }
                } else {
                    List<ShortAudioBean> list = result.getCon();
                    // Taken before the append so the pager stays on the page the user was viewing.
                    // For example, 20 items give 18, and the pager is set back to 18 after growing
                    // to 40.
                    int pos = dataList.size() - 2;
                    // A page with fewer than 20 items, or none, is treated as the last one; for
                    // example, 7 items turn hasMoreShortAudio off.
                    if (result.getCon() == null || (result.getCon() != null && result.getCon().size() < 20)) {
                        hasMoreShortAudio = false;
                    }
                    if (result.getCon() != null && result.getCon().size() > 0) {
                        dataList.addAll(list);
                        for (int i = 0; i < result.getCon().size(); i++) {
                            ShortAudioPicFragment fragment = new ShortAudioPicFragment();
                            fragment.setData(result.getCon().get(i));
                            fragmentList.add(fragment);
                        }
                        adapter.notifyDataSetChanged();
                        viewpager.setCurrentItem(pos);
                    }
                    ShortAudioLoadEvent event = new ShortAudioLoadEvent();
                    event.setType(1);
                    event.setList(result.getCon());
                    EventBus.getDefault().post(event);
                }
            }
        });
    }

}
