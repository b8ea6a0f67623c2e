/*
 * Shows one expert's profile page as a ListView whose header holds the expert's details and whose
 * body is either the pending-question list or the answered list. onCreate reads the expert id,
 * builds both adapters and starts a one-second timer, then requests the expert detail. Only a
 * non-null detail response builds the header, picks the adapter and fires the first list requests.
 * Both list requests share the loadComplete flag, keep their own page counters, and post an
 * AnswerRefreshEvent that updates the count labels. EventBus events open the reply box, mark an
 * answer as watched, or reload both lists.
 */
package com.dravovel.xlyt.module.qa.expert;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hzlh.sdk.constant.Screen;
import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.pic.YPic;
import com.hzlh.sdk.util.YLog;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.qa.QAApi;
import com.dravovel.xlyt.Api.qa.model.QAExpertDetaiBean;
import com.dravovel.xlyt.Api.qa.model.QAExpertQuestionListBean;
import com.dravovel.xlyt.Api.qa.model.QARecommendBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.module.play.reply.ReplyFragment;
import com.dravovel.xlyt.module.qa.QADetailActivity;
import com.dravovel.xlyt.module.qa.QAQuestionActivity;
import com.dravovel.xlyt.module.qa.QATagAdapter;
import com.dravovel.xlyt.module.qa.event.AnswerEvent;
import com.dravovel.xlyt.module.qa.event.AnswerRefreshEvent;
import com.dravovel.xlyt.module.qa.event.QAEvent;
import com.dravovel.xlyt.module.qa.event.WatchEvent;
import com.dravovel.xlyt.module.single.SpacesItemDecoration;
import com.dravovel.xlyt.module.user.login.LoginActivity;
import com.dravovel.xlyt.module.wallet.WalletBalanceActivity;
import com.dravovel.xlyt.util.PlayWxShareUtil;
import com.dravovel.xlyt.util.ShareUtil;
import com.dravovel.xlyt.util.ViewUtil;
import com.dravovel.xlyt.view.PlayBtnView;

import java.util.ArrayList;
import java.util.List;

import jaydenxiao.com.expandabletextview.ExpandableTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import skin.support.content.res.SkinCompatResources;

/**
 * 问答专家主页
 */
public class QAExpertMainActivity extends AppActivity implements View.OnClickListener {
    @Bind(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    /**
     * Set in initHeaderView and null until a non-null expert detail arrives; qTabTxt and aTabTxt
     * are the tab labels that scroll inside the list header.
     */
    TextView qTabTxt, aTabTxt, askExpertTxt, numTxt;
    /**
     * The bound tab labels belong to the separate tab bar that onScroll shows once the profile
     * header scrolls away; initTab colours them in step with the in-list copies.
     */
    @Bind(R.id.question_tab_txt)
    TextView questionTabTxt;
    @Bind(R.id.answer_tab_txt)
    TextView answerTabTxt;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.tab_layout)
    LinearLayout tabLayout;
    /**
     * Next answered page to request; reset to 0 by refresh and QAEvent, and advanced only after a
     * non-empty page.
     */
    private int aPageIndex = 0;
    private String expertId;
    private ImageView headImg;//头像
    private List<QARecommendBean> qDataList = new ArrayList<>();
    private QAExpertQuestionAdapter qAdapter;
    /**
     * Next pending page to request, starting at 0, with the same reset and advance rules as
     * aPageIndex.
     */
    private int qPageIndex;
    private List<QARecommendBean> aDataList = new ArrayList<>();
    private QAExpertAnswerAdapter aAdapter;
    /**
     * False while a list request is in flight, and the scroll handler only pages when it is true;
     * both requests share it, so whichever finishes first re-enables paging.
     */
    private boolean loadComplete = true;
    /**
     * 是否是当前登录用户的专家
     */
    private boolean isExpert = false;
    /**
     * 底部回答框
     */
    private ReplyFragment replyFragment;
    /**
     * 专家详情
     */
    private QAExpertDetaiBean.ExpertDetail detail;
    /**
     * 当前tab 0 待回答 1 已回答
     */
    private int currentTabIndex = 0;
    /**
     * Ticks once a second for 100,000,000 ms, about 27.8 hours, and is cancelled in onDestroy.
     */
    private CountDownTimer timer;
    /**
     * Latest pending-question count, used for the pending tab labels and passed to the share call.
     */
    private int questionNum = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qa_expert_main);
        // Binding must come before initView, which uses swipeLayout.
        ButterKnife.bind(this);
        initHeader("专家主页");
        initView();
        // initData runs last because its callback needs expertId and the adapters created in
        // initView.
        initData();
    }

    private void initView() {
        playBtnView = (PlayBtnView) findViewById(R.id.play_btn);
        // Later code calls equals on expertId, so the launching Intent must supply it.
        expertId = getIntent().getStringExtra("expertId");
        // True only when the logged-in user is an expert whose id equals this page's expert id;
        // the ternary skips getExpertId for non-experts. It is computed once, when the page is set
        // up.
        isExpert = UserInfo.isExpert() ? UserInfo.getExpertId().equals(expertId) : false;
        qAdapter = new QAExpertQuestionAdapter(this, qDataList, false);
        aAdapter = new QAExpertAnswerAdapter(this, aDataList, isExpert, false);
        // Pull-to-refresh reloads only the current tab's list from page 0; the spinner is stopped
        // in the request callbacks.
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        // Share icon in the header bar, tinted white when shouldWhiteTheme is false; its click
        // listener is attached in initHeaderView once details load.
        rightImg.setVisibility(View.VISIBLE);
        if (shouldWhiteTheme()) {
            rightImg.setImageResource(R.drawable.ic_share);
        } else {
            rightImg.setImageDrawable(ViewUtil.tintWhite(getResources().getDrawable(R.drawable.ic_share)));
        }

        // While the pending tab is current, each tick calls notifyDataSetChanged, so the pending
        // rows are rebound every second; onFinish does nothing.
        timer = new CountDownTimer(100000000, 1000) {
            @Override
            public void onTick(long l) {
                if (currentTabIndex == 0) {
                    qAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFinish() {

            }
        };
        timer.start();//开始计时
    }

    /**
     * Resets only the current tab's page counter, so the next response replaces that list instead
     * of appending to it.
     */
    private void refresh() {
        if (currentTabIndex == 0) {
            qPageIndex = 0;
            getQeustionList();
        } else if (currentTabIndex == 1) {
            aPageIndex = 0;
            getAnswerList();
        }

    }

    /**
     * Opens the bottom reply box for the event's question, passing the event type as text.
     */
    @Subscribe
    public void onEvent(AnswerEvent event) {
        // A fragment that is still added is reused only for the same question. Another question,
        // or a missing or detached fragment, gets a new one for this event's question.
        if (replyFragment == null || !replyFragment.isAdded()
                || !TextUtils.equals(event.getBean().getQuestionId(), replyFragment.getArguments().getString("questionId"))) {
            replyFragment = ReplyFragment.getInstance(event.getBean().getQuestionId(), String.valueOf(event.getType()), true);
        }
        // replace puts the fragment into fragment_layout and show makes it visible; QAEvent later
        // detaches it.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_layout, replyFragment)
                .show(replyFragment).commit();
    }

    /**
     * 问答刷新
     */
    @Subscribe
    public void onEvent(AnswerRefreshEvent event) {
        // Type 1 carries the answered count, written to the header line and both answered labels;
        // type 0 carries the pending count, stored in questionNum and written to both pending
        // labels.
        if (event.getType() == 1) {
            numTxt.setText("回答问题：" + event.getAnswerAccount() + "个");
            aTabTxt.setText("已回答（" + event.getAnswerAccount() + "）");
            answerTabTxt.setText("已回答（" + event.getAnswerAccount() + "）");
        } else if (event.getType() == 0) {
            questionNum = event.getAnswerAccount();

            qTabTxt.setText("待回答（" + event.getAnswerAccount() + "）");
            questionTabTxt.setText("待回答（" + event.getAnswerAccount() + "）");
        }
        // Whatever the type, a minus event lowers questionNum by one without going below zero. For
        // example, type 0 with count 3 and minus set leaves both pending labels at 2.
        if (event.isMinus()) {
            if (questionNum > 0) {
                questionNum--;
            }
            qTabTxt.setText("待回答（" + questionNum + "）");
            questionTabTxt.setText("待回答（" + questionNum + "）");
        }
    }

    @Subscribe
    public void onEvent(WatchEvent event) {
        // Each answered row whose question id matches is marked viewable and paid, and its watch
        // count rises by one (4 becomes 5); each match triggers its own redraw.
        for (int i = 0; i < aAdapter.getList().size(); i++) {
            if (aAdapter.getList().get(i).getQuestionId().equals(event.getQuestionId())) {
                aAdapter.getList().get(i).setEnableView(1);
                aAdapter.getList().get(i).setIsFee(1);
                int num = aAdapter.getList().get(i).getWatchNum();
                aAdapter.getList().get(i).setWatchNum(num + 1);
                aAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 问答变更后刷新列表
     */
    @Subscribe
    public void onEvent(QAEvent event) {
        // Types "1" and "3" reset both page counters and reload both lists, so the rows and counts
        // all come from page 0 again.
        if (event.getType().equals(String.valueOf(1)) || event.getType().equals(String.valueOf(3))) {
            aPageIndex = 0;
            qPageIndex = 0;
            getQeustionList();
            getAnswerList();
            // Detaching takes the reply box off the screen while keeping the instance in
            // replyFragment.
            if (replyFragment != null) {
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_layout, replyFragment)
                        .detach(replyFragment).commit();
            }
        }
    }

    /**
     * Builds the profile header and the in-list tab header from the detail response, then picks
     * the adapter and starts the list requests; a null bean leaves the page with no header and no
     * list data.
     */
    private void initHeaderView(QAExpertDetaiBean bean) {
        if (bean != null) {
            // Inflated without a parent so they can be added as ListView headers.
            View headerView = LayoutInflater.from(this).inflate(R.layout.qa_expert_header, null);
            View tabHeaderView = LayoutInflater.from(this).inflate(R.layout.qa_tablayout, null);
            TextView expertNameTxt = (TextView) headerView.findViewById(R.id.expert_name_txt);
            TextView introTxt = (TextView) headerView.findViewById(R.id.intro_txt);
            RecyclerView rvTag = (RecyclerView) headerView.findViewById(R.id.rv_tag);
            TextView noscoreTxt = (TextView) headerView.findViewById(R.id.noscore_txt);
            ExpandableTextView expertDetailTxt = (ExpandableTextView) headerView.findViewById(R.id.expert_detail_txt);
            TextView leastPriceTxt = (TextView) headerView.findViewById(R.id.least_price_txt);
            RatingBar ratingBar = (RatingBar) headerView.findViewById(R.id.ratingBar);
            headImg = (ImageView) headerView.findViewById(R.id.expert_head_img);
            askExpertTxt = (TextView) headerView.findViewById(R.id.ask_expert_txt);
            RelativeLayout ratingLayout = (RelativeLayout) headerView.findViewById(R.id.rating_layout);
            numTxt = (TextView) headerView.findViewById(R.id.num_txt);
            LinearLayout tabLayout = (LinearLayout) tabHeaderView.findViewById(R.id.tab_layout);
            qTabTxt = (TextView) tabHeaderView.findViewById(R.id.question_tab_txt);
            aTabTxt = (TextView) tabHeaderView.findViewById(R.id.answer_tab_txt);
            // Both copies of each tab label use this activity as click listener, so onClick treats
            // them alike.
            qTabTxt.setOnClickListener(this);
            aTabTxt.setOnClickListener(this);
            questionTabTxt.setOnClickListener(this);
            answerTabTxt.setOnClickListener(this);

            // A null detail skips the texts, tags, rating value, share listener and avatar, but
            // the visibility and list setup below still run.
            detail = bean.getObject();//详情
            if (detail != null) {
                expertNameTxt.setText(detail.getExpertName());
                introTxt.setText(detail.getIntro());
                LinearLayoutManager mLayoutManage = new LinearLayoutManager(this);
                mLayoutManage.setOrientation(LinearLayoutManager.HORIZONTAL);
                // Tags scroll horizontally with a 3 dp gap, converted to pixels through
                // Screen.density.
                rvTag.addItemDecoration(new SpacesItemDecoration((int) (Screen.density * 3)));
                rvTag.setLayoutManager(mLayoutManage);
                QATagAdapter qaTagAdapter = new QATagAdapter(this, detail.getClassifyList(), 1);
                rvTag.setAdapter(qaTagAdapter);
                expertDetailTxt.setText("简介：" + detail.getDetailIntro());
                ratingBar.setRating((float) detail.getStart_level());
                // A level of zero or below hides the stars and shows the no-score text instead.
                if (detail.getStart_level() <= 0) {
                    ratingBar.setVisibility(View.GONE);
                    noscoreTxt.setVisibility(View.VISIBLE);
                } else {
                    ratingBar.setVisibility(View.VISIBLE);
                    noscoreTxt.setVisibility(View.GONE);
                }

                //分享
                rightImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // questionNum is read at click time, so the share call gets the latest
                        // pending count; the platform callback is empty.
                        PlayWxShareUtil.shareQA(QAExpertMainActivity.this, detail.getExpertName(), expertId, "3", "", questionNum + "", detail.getExpertId(), new ShareUtil.OnPlatformClickListener() {
                            @Override
                            public void onPlatformClick() {

                            }
                        });
                    }
                });

                // Minimum charge followed by the currency name from Constants.
                leastPriceTxt.setText("问答门槛价" + detail.getMinCharge() + Constants.xnbName);
                YPic.with(this).into(headImg)//显示图像的View
                        .resize(100, 100)//重新定义大小
                        .shape(YPic.Shape.CIRCLE)//圆形
                        .placeHolder(R.drawable.qa_ic_expert_head_default)
                        .load(detail.getExpertIcon());
            }

            // A step of 0.01 lets a level such as 4.37 show as a partly filled star; indicator
            // mode stops the user from changing it.
            ratingBar.setStepSize(0.01f);
            ratingBar.setIsIndicator(true);

            askExpertTxt.setOnClickListener(this);
            headImg.setOnClickListener(this);


            // Same test as isExpert. The owner sees the rating and the pending tab, with no ask
            // button. Visitors see the long intro, the ask button and the answer count, and start
            // on the answered tab.
            if (UserInfo.isExpert() && expertId.equals(UserInfo.getExpertId())) {//是当前登录专家
                expertDetailTxt.setVisibility(View.GONE);
                askExpertTxt.setVisibility(View.GONE);
                ratingLayout.setVisibility(View.VISIBLE);//显示评分
                tabLayout.setVisibility(View.VISIBLE);//显示待回答tab
                numTxt.setVisibility(View.GONE);//回答问题隐藏模块
            } else {
                expertDetailTxt.setVisibility(View.VISIBLE);
                askExpertTxt.setVisibility(View.VISIBLE);
                ratingLayout.setVisibility(View.GONE);
                tabLayout.setVisibility(View.GONE);
                numTxt.setVisibility(View.VISIBLE);//显示回答问题模块
                currentTabIndex = 1;
            }
            // Colours the pending labels as selected for owner and visitor alike, and installs the
            // item click listener.
            initTab(0);
            // A logged-in expert viewing another expert's page loses the ask button that was made
            // visible just above.
            if (UserInfo.isExpert() && !expertId.equals(UserInfo.getExpertId())) {
                askExpertTxt.setVisibility(View.GONE);//如果用户是专家则不能提问
            }
            if (listView.getHeaderViewsCount() == 0) {//没有addHeadView情况下才addheadview
                listView.addHeaderView(headerView);
            }
            // Installs the scroll listener that pages the lists and toggles the bound tab bar.
            setTabHeaderView();
            // For the owner the tab header becomes the second header, so data rows start at
            // position 2 and both lists load. Visitors have one header and only the answered list,
            // shown through aAdapter.
            if (isExpert) {
                listView.addHeaderView(tabHeaderView);
                listView.setAdapter(qAdapter);
                getQeustionList();
            } else {
                tabLayout.setVisibility(View.GONE);//隐藏TabLayout
                listView.setAdapter(aAdapter);
            }
            // The empty footer follows the last row; the scroll handler detects the bottom by
            // seeing the footer as the last visible position.
            View footView = LayoutInflater.from(this).inflate(R.layout.footview_empty, null);
            listView.addFooterView(footView);
            getAnswerList();
        }
    }

    /**
     * The listener reads currentTabIndex at click time, so one listener serves both tabs; initTab
     * installs it again on every call.
     */
    private void setOnItemClick() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                YLog.e("listview header count=" + listView.getHeaderViewsCount());
                // Header rows are skipped by subtracting the header count. For the owner, with two
                // headers, position 2 maps to row 0; a negative result is a header click and does
                // nothing.
                int pos = position - listView.getHeaderViewsCount();
                if (pos >= 0) {
                    Intent intent = new Intent(QAExpertMainActivity.this, QADetailActivity.class);
                    if (currentTabIndex == 0) {//待回答
                        // The size check ignores clicks on the footer, whose offset equals the
                        // list size; the type extra is "4" from the pending tab and "5" from the
                        // answered tab.
                        if (qAdapter.getList().size() > pos) {
                            intent.putExtra("questionId", qAdapter.getList().get(pos).getQuestionId());
                            intent.putExtra("type", "4");
                            startActivity(intent);
                        }
                    } else {//已回答
                        if (aAdapter.getList().size() > pos) {
                            intent.putExtra("questionId", aAdapter.getList().get(pos).getQuestionId());
                            intent.putExtra("type", "5");
                            startActivity(intent);
                        }
                    }
                }
            }
        });
    }

    private void setTabHeaderView() {
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {// SCROLL_STATE_IDLE:空转 SCROLL_STATE_TOUCH_SCROLL:滑动
                // A next page is requested only when scrolling stops, no request is in flight, the
                // tab's list holds at least 20 rows, and the footer is the last visible row.
                if (currentTabIndex == 0) {
                    if (i == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && loadComplete) {// 当不滚动时
                        if (qAdapter.getList().size() >= 20) {
                            if (loadComplete && i == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                                // Like the answered tab, fires when the footer is the last
                                // visible row, at position size plus the header count.
                                if (listView.getLastVisiblePosition() == qAdapter.getList().size() + listView.getHeaderViewsCount()) {
                                    getQeustionList();
                                }
                            }
                        }
                    }
                } else if (currentTabIndex == 1) {
                    // 判断是否滚动到底部
                    YLog.i("getLastVisiblePosition === " + listView.getLastVisiblePosition() + "     getHeaderViewsCount = " + listView.getHeaderViewsCount());
                    if (i == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && loadComplete) {// 当不滚动时
                        // For a visitor, one header and 20 answered rows put the footer at
                        // position 21, so stopping with position 21 last loads page aPageIndex.
                        if (aAdapter.getList().size() >= 20) {
                            if (loadComplete && i == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                                if (listView.getLastVisiblePosition() == aAdapter.getList().size() + listView.getHeaderViewsCount()) {
                                    getAnswerList();
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Owner only. While position 0, the profile header, is the first visible row, the
                // bound tab bar stays hidden; from the next row onward it is shown.
                if (isExpert) {
                    if (firstVisibleItem < 1) {
                        tabLayout.setVisibility(View.GONE);//隐藏TabLayout
                    } else {
                        tabLayout.setVisibility(View.VISIBLE);//显示TabLayout
                    }
                }
            }
        });
    }

    /**
     * Requests the expert detail once. Success builds the header through initHeaderView; an empty
     * or error response passes null, which builds nothing, so no list is requested.
     */
    private void initData() {
        new QAApi().getExpertDetail(this, expertId, new CallBack<QAExpertDetaiBean>(this) {
            @Override
            public void onNull() {
                super.onNull();
                if (swipeLayout != null) {
                    swipeLayout.setRefreshing(false); //不显示刷新
                }
                initHeaderView(null);
            }

            @Override
            public void onResultOk(QAExpertDetaiBean result) {
                super.onResultOk(result);
                if (swipeLayout != null) {
                    swipeLayout.setRefreshing(false); //不显示刷新
                }
                initHeaderView(result);
            }

            @Override
            public void onResultError(QAExpertDetaiBean result) {
                super.onResultError(result);
                // An error shows the response's description text as a toast.
                YToast.shortToast(QAExpertMainActivity.this, result.getDes());
                initHeaderView(null);
            }

        });
    }

    //========================================请求数据=======================================
    private void getQeustionList() {
        // Cleared before the call and set again in the callbacks, which blocks scroll paging in
        // between; status "0" selects pending questions.
        loadComplete = false;
        new QAApi().getExpertQuestion(this, expertId, "0", qPageIndex + "", new CallBack<QAExpertQuestionListBean>(this, true) {
            @Override
            public void onNull() {
                super.onNull();
                loadComplete = true;
                if (swipeLayout != null) {
                    swipeLayout.setRefreshing(false); //不显示刷新
                }
            }

            @Override
            public void onResultOk(QAExpertQuestionListBean result) {
                super.onResultOk(result);
                if (swipeLayout != null) {
                    swipeLayout.setRefreshing(false); //不显示刷新
                }
                if (result.getCon() != null) {
                    // Page 0 replaces the list so a refresh drops old rows; later pages append.
                    if (qPageIndex == 0) {
                        qAdapter.getList().clear();
                    }
                    qAdapter.getList().addAll(result.getCon());//添加数据
                    qAdapter.notifyDataSetChanged();
                    // The counter advances only on a non-empty page. An empty page keeps the same
                    // index for the next request and shows the no-more-data toast.
                    if (result.getCon().size() > 0) {
                        qPageIndex++;
                    } else {
                        YToast.shortToast(QAExpertMainActivity.this, getString(R.string.no_more_date_to_load));
                    }
                } else {
                    // A null list on page 0 still empties the adapter, so a refresh shows no old
                    // rows.
                    if (qPageIndex == 0) {
                        qAdapter.getList().clear();
                        qAdapter.notifyDataSetChanged();
                    }
                }
                loadComplete = true;
                // Posts the total pending count from getCount as a type 0 event for subscribers,
                // including the AnswerRefreshEvent handler here.
                AnswerRefreshEvent event = new AnswerRefreshEvent();
                event.setType(0);
                event.setAnswerAccount(result.getCount());
                EventBus.getDefault().post(event);
            }
        });
    }

    private void getAnswerList() {
        loadComplete = false;
        // Status "1" selects answered questions, paged by aPageIndex.
        new QAApi().getExpertQuestion(this, expertId, "1", aPageIndex + "", new CallBack<QAExpertQuestionListBean>(this, true) {//已回答
            @Override
            public void onNull() {
                super.onNull();
                if (swipeLayout != null) {
                    swipeLayout.setRefreshing(false); //不显示刷新
                }
                loadComplete = true;
            }

            @Override
            public void onResultOk(QAExpertQuestionListBean result) {
                super.onResultOk(result);
                if (swipeLayout != null) {
                    swipeLayout.setRefreshing(false); //不显示刷新
                }
                // Same paging rules as the pending list, except that a null list leaves the
                // existing rows in place.
                if (result.getCon() != null) {
                    if (aPageIndex == 0) {
                        aAdapter.getList().clear();
                    }
                    aAdapter.getList().addAll(result.getCon());//添加数据
                    aAdapter.notifyDataSetChanged();
                    if (result.getCon().size() > 0) {
                        aPageIndex++;
                    } else {
                        YToast.shortToast(QAExpertMainActivity.this, getString(R.string.no_more_date_to_load));
                    }
                }
                loadComplete = true;
                // Posts the answered count from getAnsweredCount as a type 1 event.
                AnswerRefreshEvent event = new AnswerRefreshEvent();
                event.setType(1);
                event.setAnswerAccount(result.getAnsweredCount());
                EventBus.getDefault().post(event);
            }
        });
    }

    /**
     * Colours the chosen tab with the skin-aware primary colour and the other tab brown, on both
     * the in-list and bound labels, then installs the item click listener again; indices other
     * than 0 and 1 change no colours.
     */
    private void initTab(int index) {//切换tab
        if (index == 0) {//待回答tab
            qTabTxt.setTextColor(SkinCompatResources.getColor(this, R.color.colorPrimary));
            aTabTxt.setTextColor(getResources().getColor(R.color.font_brown));
            questionTabTxt.setTextColor(SkinCompatResources.getColor(this, R.color.colorPrimary));
            answerTabTxt.setTextColor(getResources().getColor(R.color.font_brown));
        } else if (index == 1) {//已回答tab
            qTabTxt.setTextColor(getResources().getColor(R.color.font_brown));
            aTabTxt.setTextColor(SkinCompatResources.getColor(this, R.color.colorPrimary));
            questionTabTxt.setTextColor(getResources().getColor(R.color.font_brown));
            answerTabTxt.setTextColor(SkinCompatResources.getColor(this, R.color.colorPrimary));
        }
        setOnItemClick();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the timer started in initView so its ticks stop with the activity.
        timer.cancel();
    }

    @Override
    public void onClick(View view) {
        // Tab switches swap the adapter and recolour the tabs but request nothing, so each list
        // shows what its last request loaded.
        if (view == qTabTxt || view == questionTabTxt) {//待回答tab
            currentTabIndex = 0;
            listView.setAdapter(qAdapter);
            initTab(0);

        } else if (view == aTabTxt || view == answerTabTxt) {//已回答tab
            currentTabIndex = 1;
            listView.setAdapter(aAdapter);
            initTab(1);

        } else if (view == rightSecondImg) {//钱包
            startActivity(new Intent(this, WalletBalanceActivity.class));
        } else if (view == askExpertTxt) {//提问
            // Asking needs a login and a loaded detail whose expertStatus is not 0; with status 0
            // or no detail, the resting toast is shown.
            if (!UserInfo.isLogin()) {//未登陆
                startActivity(LoginActivity.class);
            } else if (detail != null && detail.getExpertStatus() != 0) {//专家休息时不能提问
                startActivity(new Intent(this, QAQuestionActivity.class).putExtra("checkable", false).putExtra("expertId", expertId));
            } else {
                YToast.shortToast(this, "专家休息啦，换个专家问问吧");
            }
        } else if (view == headImg) {//编辑专家资料
            // Only the expert who owns this page can open the editor, which receives the current
            // name, icon, both intros and the id.
            if (detail != null && UserInfo.isExpert() && detail.getExpertId().equals(UserInfo.getExpertId())) {
                startActivity(new Intent(this, QAExpertEditActivity.class).putExtra("tvAnchorName", detail.getExpertName()).putExtra("icon", detail.getExpertIcon()).putExtra("intro", detail.getIntro()).putExtra("detail", detail.getDetailIntro()).putExtra("expertId", detail.getExpertId()));
            }
        }
    }
}
