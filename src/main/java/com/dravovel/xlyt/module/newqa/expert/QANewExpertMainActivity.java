/*
 * Shows one expert's profile page: a profile header above a list that holds either the expert's
 * question list or answer list, with pull-to-refresh and load-more paging. onCreate binds views,
 * reads the expert id from the Intent and then fetches the expert detail; that callback builds the
 * header and starts the list requests. The viewer who is that expert gets both tabs and starts on
 * questions, while everyone else sees only the answer list. Both fetchers share the loadComplete
 * flag and per-list page indexes with the scroll listeners. EventBus events update the header
 * counts and watch state, or reload both lists.
 */
package com.dravovel.xlyt.module.newqa.expert;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.dravovel.xlyt.module.newqa.QANewDetailActivity;
import com.dravovel.xlyt.module.newqa.main.QANewQuestionActivity;
import com.dravovel.xlyt.module.play.reply.ReplyFragment;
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

import java.util.ArrayList;
import java.util.List;

import jaydenxiao.com.expandabletextview.ExpandableTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import skin.support.content.res.SkinCompatResources;

public class QANewExpertMainActivity extends AppActivity implements View.OnClickListener {
    /**
     * Next page to request for the answer list. It is reset to 0 by refresh and QAEvent, and goes
     * up only when a page comes back non-empty.
     */
    private int aPageIndex = 0;
    /**
     * Next page to request for the question list, under the same rules as aPageIndex.
     */
    private int qPageIndex;
    /**
     * Expert detail from the last successful detail response. It is null until then, so the click
     * handlers check it before use.
     */
    private QAExpertDetaiBean.ExpertDetail detail;
    private QANewExpertQuestionAdapter qAdapter;
    private QANewExpertAnswerAdapter aAdapter;
    /**
     * Tab labels in the tab header that scrolls with the list, as distinct from questionTabTxt and
     * answerTabTxt in the bound, pinned tabLayout.
     */
    TextView qTabTxt, aTabTxt;
    /**
     * Header counters that AnswerRefreshEvent fills in; they stay null until initHeaderView runs,
     * which is why the handler checks numTxt.
     */
    TextView numTxt;
    TextView userNumTxt;
    private List<QARecommendBean> qDataList = new ArrayList<>();
    private List<QARecommendBean> aDataList = new ArrayList<>();
    /**
     * False while a list request is in flight. The scroll listeners start another page only when
     * it is true, so repeated idle scrolls cannot stack requests.
     */
    private boolean loadComplete = true;
    private String expertId;
    private ReplyFragment replyFragment;
    /**
     * True only when the signed-in user is the expert whose page this is; it picks the starting
     * adapter, the tab header and the scroll listener.
     */
    private boolean isExpert = false;
    /**
     * 0 for the question tab, 1 for the answer tab; it steers refresh, the timer, the scroll
     * listeners and item clicks.
     */
    private int currentTabIndex = 0;
    /**
     * Answered count from the latest answer-list response, sent with the share action.
     */
    private int questionNum = 0;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    @Bind(R.id.question_tab_txt)
    TextView questionTabTxt;
    @Bind(R.id.answer_tab_txt)
    TextView answerTabTxt;
    @Bind(R.id.tab_layout)
    LinearLayout tabLayout;
    private LinearLayout llAsk;

    /**
     * Started in initView and cancelled in onDestroy.
     */
    private CountDownTimer timer;
    private Button btnAsk;
    private TextView tvPrice;
    private ImageView headImg;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qa_expert_main);
        // Binding has to come before initView, which puts a listener on swipeLayout. initView has
        // to come before initData, because it reads expertId and creates the adapters that the
        // detail callback fills.
        ButterKnife.bind(this);
        initHeader("专家主页");
        initView();
        initData();
    }

    private void initView() {
        tvPrice = (TextView) findViewById(R.id.tv_price);
        btnAsk = (Button) findViewById(R.id.btn_ask);
        llAsk = (LinearLayout) findViewById(R.id.ll_ask);
        btnAsk.setOnClickListener(this);
        expertId = getIntent().getStringExtra("expertId");
        // Example: a signed-in expert with id "7" opening expert "7" gets true; the same user
        // opening expert "9", or a user who is not an expert, gets false.
        isExpert = UserInfo.isExpert() && UserInfo.getExpertId().equals(expertId);
        qAdapter = new QANewExpertQuestionAdapter(this, qDataList, false);
        aAdapter = new QANewExpertAnswerAdapter(this, aDataList, isExpert, false);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        // Under a white theme the share icon keeps its own colours; otherwise it is tinted white.
        if (shouldWhiteTheme()) {
            rightImg.setImageResource(R.drawable.ic_share);
        } else {
            rightImg.setImageDrawable(ViewUtil.tintWhite(getResources().getDrawable(R.drawable.ic_share)));
        }

        // Refreshes the question list every second while the question tab is shown
        timer = new CountDownTimer(100000000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Ticks come every 1,000 ms for 100,000,000 ms, about 27.8 hours. Each tick only
                // redraws the question adapter from the rows it already holds, with no network
                // request.
                if(currentTabIndex == 0){
                    qAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFinish() {

            }
        };
        timer.start();
    }

    /**
     * Pull-to-refresh reloads only the current tab, from page 0, so the success callback clears
     * the old rows before adding the new ones.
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

    @Subscribe
    public void onEvent(AnswerEvent event) {
        // A fragment that is still added is reused. Otherwise a new one is built for the event's
        // question id and type, then shown in fragment_layout.
        if (replyFragment == null || !replyFragment.isAdded()) {
            replyFragment = ReplyFragment.getInstance(event.getBean().getQuestionId(), String.valueOf(event.getType()), true);
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_layout, replyFragment)
                .show(replyFragment)
                .commit();
    }

    @Subscribe
    public void onEvent(AnswerRefreshEvent event) {
        // Only answer-list counts (type 1) update the header counters; type 0 from the question
        // list changes nothing here. numTxt is null until the header is built.
        if(event.getType() == 1 && numTxt != null){
            numTxt.setText("回答问题："+event.getAnswerAccount()+"个");
            userNumTxt.setText("已回答："+event.getAnswerAccount()+"个问题");
        }else if(event.getType() == 0){
        }
    }

    @Subscribe
    public void onEvent(WatchEvent event) {
        // Every row whose question id matches is marked viewable and paid, and its watch count
        // goes up by one, e.g. 4 becomes 5. The adapter is redrawn after each match.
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

    @Subscribe
    public void onEvent(QAEvent event) {

        // Types "1" and "3" reset both page indexes and reload both lists, then detach the reply
        // fragment so it no longer shows.
        if (event.getType().equals(String.valueOf(1)) || event.getType().equals(String.valueOf(3))) {
            aPageIndex = 0;
            qPageIndex = 0;
            getQeustionList();
            getAnswerList();
            if (replyFragment != null) {
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_layout, replyFragment)
                        .detach(replyFragment).commit();
            }
        }
    }

    private void initHeaderView(QAExpertDetaiBean bean) {
        // A null bean comes from the detail request's null or error paths and leaves the page with
        // no header, no adapter and no list requests.
        if (bean != null) {
            View headerView = LayoutInflater.from(this).inflate(R.layout.qa_expert_new_header, null);
            // Two headers are inflated, the profile header and a tab strip; the tab strip is added
            // to the list only for the page owner.
            View tabHeaderView = LayoutInflater.from(this).inflate(R.layout.qa_tablayout, null);
            TextView expertNameTxt = headerView.findViewById(R.id.expert_name_txt);
            TextView introTxt = headerView.findViewById(R.id.intro_txt);
            RecyclerView rvTag = headerView.findViewById(R.id.rv_tag);
            LinearLayout infoLayout = headerView.findViewById(R.id.info_layout);
            ExpandableTextView expertDetailTxt = headerView.findViewById(R.id.expert_detail_txt);
            TextView leastPriceTxt = headerView.findViewById(R.id.least_price_txt);
            headImg = headerView.findViewById(R.id.expert_head_img);
            askExpertTxt = headerView.findViewById(R.id.ask_expert_txt);
            numTxt = headerView.findViewById(R.id.num_txt);
            userNumTxt = headerView.findViewById(R.id.num_user_txt);

            // This local tabLayout belongs to the scrolling tab header. It hides the bound
            // tabLayout field, which is the pinned strip that setTabHeaderView toggles.
            LinearLayout tabLayout = tabHeaderView.findViewById(R.id.tab_layout);
            qTabTxt = tabHeaderView.findViewById(R.id.question_tab_txt);
            aTabTxt = tabHeaderView.findViewById(R.id.answer_tab_txt);

            // Both tab strips route to onClick, which treats the matching labels from either strip
            // as the same tab.
            qTabTxt.setOnClickListener(this);
            aTabTxt.setOnClickListener(this);
            questionTabTxt.setOnClickListener(this);
            answerTabTxt.setOnClickListener(this);
            detail = bean.getObject();
            if (detail != null) {
                expertNameTxt.setText(detail.getExpertName());
                introTxt.setText(detail.getIntro());
                LinearLayoutManager mLayoutManage = new LinearLayoutManager(this);
                mLayoutManage.setOrientation(LinearLayout.HORIZONTAL);
                // Tag spacing is 3 dp converted to pixels, e.g. 9 px at density 3.
                rvTag.addItemDecoration(new SpacesItemDecoration((int) (Screen.density * 3)));
                rvTag.setLayoutManager(mLayoutManage);
                QATagAdapter qaTagAdapter = new QATagAdapter(this, detail.getClassifyList(), 1);
                rvTag.setAdapter(qaTagAdapter);
                expertDetailTxt.setText("简介：" + detail.getDetailIntro());

                // The share action reads detail and questionNum when tapped, so it sends the count
                // from the most recent answer-list response.
                rightImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 分享专家
                        PlayWxShareUtil.shareQA(QANewExpertMainActivity.this, detail.getExpertName(), expertId, "3", "", String.valueOf(questionNum), detail.getExpertId(), new ShareUtil.OnPlatformClickListener() {
                            @Override
                            public void onPlatformClick() {

                            }
                        });
                    }
                });
                leastPriceTxt.setText("问答门槛价：" + detail.getMinCharge() + Constants.xnbName);
                YPic.with(this)
                        .into(headImg)
                        .resize(80, 80)
                        .shape(YPic.Shape.CIRCLE)
                        .placeHolder(R.drawable.qa_ic_expert_head_default)
                        .load(detail.getExpertIcon());
            }
            askExpertTxt.setOnClickListener(this);
            headImg.setOnClickListener(this);
            // The page owner sees the info layout and the scrolling tab strip but no detail text,
            // user counter or share icon. Other viewers see the reverse and start on the answer
            // tab.
            if (UserInfo.isExpert() && expertId.equals(UserInfo.getExpertId())) {
                expertDetailTxt.setVisibility(View.GONE);
                askExpertTxt.setVisibility(View.GONE);
                tabLayout.setVisibility(View.VISIBLE);
                userNumTxt.setVisibility(View.GONE);
                infoLayout.setVisibility(View.VISIBLE);
                rightImg.setVisibility(View.GONE);
            } else {
                expertDetailTxt.setVisibility(View.VISIBLE);
                askExpertTxt.setVisibility(View.GONE);
                tabLayout.setVisibility(View.GONE);
                userNumTxt.setVisibility(View.VISIBLE);
                infoLayout.setVisibility(View.GONE);
                rightImg.setVisibility(View.VISIBLE);
                currentTabIndex = 1;
            }
            // initTab(0) colours the question labels and sets the item click listener, whichever
            // tab is current.
            initTab(0);
            if (UserInfo.isExpert() && !expertId.equals(UserInfo.getExpertId())) {
                askExpertTxt.setVisibility(View.GONE);
            }
            // The profile header is added only when the list has no header yet, so a second call
            // does not stack it.
            if (listView.getHeaderViewsCount() == 0) {
                listView.addHeaderView(headerView);
            }
            // Non-owners get a scroll listener that pages only the answer list. The owner gets the
            // tab header and a listener that pages the current tab and toggles the pinned strip.
            if (!isExpert) {
                tabLayout.setVisibility(View.GONE);
                setUserWatchListener();
            } else {
                listView.addHeaderView(tabHeaderView);
                setTabHeaderView();
            }
            // The owner starts on the question adapter and fetches that list; others see the
            // answer adapter. Every viewer then loads the answer list, which also fills the header
            // counters.
            if (isExpert) {
                listView.setAdapter(qAdapter);
                getQeustionList();
            } else {
                listView.setAdapter(aAdapter);
            }


            // The footer takes a list position after the data rows. The size checks in
            // setOnItemClick ignore clicks on it.
            View footView = LayoutInflater.from(this).inflate(R.layout.footview_empty, null);
            listView.addFooterView(footView);
            getAnswerList();
        }
    }

    private void setOnItemClick() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                YLog.e("listview header count=" + listView.getHeaderViewsCount());
                // The adapter index is the list position minus the header count. With the owner's
                // two headers, position 2 maps to row 0; with the single header other viewers get,
                // position 1 does.
                position -= listView.getHeaderViewsCount();
                if (position >= 0) {
                    Intent intent = new Intent(QANewExpertMainActivity.this, QANewDetailActivity.class);

                    // The question tab opens the detail page with type "4" and the answer tab with
                    // type "5". Positions past the end of the list, such as the footer, return
                    // without starting anything.
                    if (currentTabIndex == 0) {
                        if (position >= qAdapter.getList().size()) {
                            return;
                        }
                        intent.putExtra("questionId", qAdapter.getList().get(position).getQuestionId());
                        intent.putExtra("type", "4");
                    } else {
                        if (position >= aAdapter.getList().size()) {
                            return;
                        }
                        intent.putExtra("questionId", aAdapter.getList().get(position).getQuestionId());
                        intent.putExtra("type", "5");
                    }
                    startActivity(intent);
                }
            }
        });
    }

    TextView askExpertTxt;

    private void setUserWatchListener() {
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // More rows load only when the list already holds at least 20 rows, no request is
                // pending, scrolling has stopped and the last visible position reaches the last
                // row index. Example: with 20 rows and one header, last visible position 19
                // passes, since 19 >= 19.
                if (aAdapter.getList().size() >= 20) {
                    if (loadComplete && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                            && listView.getLastVisiblePosition() >= aAdapter.getList().size() - 1) {
                        getAnswerList();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    private void setTabHeaderView() {
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Same paging rule as setUserWatchListener, applied to the list of whichever tab
                // is current.
                if (currentTabIndex == 0) {
                    if (qAdapter.getList().size() >= 20) {
                        if (loadComplete && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                                && listView.getLastVisiblePosition() >= qAdapter.getList().size() - 1) {
                            getQeustionList();
                        }
                    }
                } else if (currentTabIndex == 1) {
                    if (aAdapter.getList().size() >= 20) {
                        if (loadComplete && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                                && listView.getLastVisiblePosition() >= aAdapter.getList().size() - 1) {
                            getAnswerList();
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The pinned strip stays hidden while the profile header is still the first
                // visible item, and shows once the header scrolls off.
                if (firstVisibleItem < 1) {
                    tabLayout.setVisibility(View.GONE);
                } else {
                    tabLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void initData() {
        // Every outcome of the detail request goes through initHeaderView, but only a successful
        // one passes a bean and so builds the page.
        new QAApi().getExpertDetail(this, expertId, new CallBack<QAExpertDetaiBean>(this) {

            @Override
            public void onNull() {
                super.onNull();
                if (swipeLayout != null) {
                    swipeLayout.setRefreshing(false);
                }
                initHeaderView(null);
            }

            @Override
            public void onResultOk(QAExpertDetaiBean result) {
                super.onResultOk(result);
                if (swipeLayout != null) {
                    swipeLayout.setRefreshing(false);
                }
                initHeaderView(result);
                //判断是主播还是听众 主播不显示提问
                if (UserInfo.isExpert()) {
                    // Any expert user, not only the page owner, loses the bottom ask bar. Other
                    // users see it with the expert's minimum charge.
                    llAsk.setVisibility(View.GONE);
                } else {
                    llAsk.setVisibility(View.VISIBLE);
                    if (result.getObject() != null) {
                        tvPrice.setText("门槛价：" + result.getObject().getMinCharge() + Constants.xnbName);
                    }
                }
            }

            @Override
            public void onResultError(QAExpertDetaiBean result) {
                super.onResultError(result);
                YToast.shortToast(QANewExpertMainActivity.this, result.getDes());
                initHeaderView(null);
            }
        });
    }

    private void getQeustionList() {
        // Cleared here and set back on every outcome, so the scroll listeners wait until this page
        // has returned.
        loadComplete = false;
        new QAApi().getExpertQuestion(this, expertId, "0", String.valueOf(qPageIndex), new CallBack<QAExpertQuestionListBean>(this, true) {

            @Override
            public void onNull() {
                super.onNull();
                loadComplete = true;
                if (swipeLayout != null) {
                    swipeLayout.setRefreshing(false);
                }
            }

            @Override
            public void onResultError(QAExpertQuestionListBean result) {
                super.onResultError(result);
                loadComplete = true;
                if (swipeLayout != null) {
                    swipeLayout.setRefreshing(false);
                }
            }

            @Override
            public void onResultOk(QAExpertQuestionListBean result) {
                super.onResultOk(result);
                if (swipeLayout != null) {
                    swipeLayout.setRefreshing(false);
                }
                // Page 0 replaces the rows and later pages append. A non-empty page moves
                // qPageIndex forward; an empty one leaves it and shows a no-more-data toast, so
                // the next scroll asks for the same page again. Example: page 0 with 20 rows sets
                // qPageIndex to 1.
                if (result.getCon() != null) {
                    if (qPageIndex == 0) {
                        qAdapter.getList().clear();
                    }

                    qAdapter.getList().addAll(result.getCon());
                    qAdapter.notifyDataSetChanged();

                    if (result.getCon().size() > 0) {
                        qPageIndex++;
                    } else {
                        YToast.shortToast(QANewExpertMainActivity.this, getString(R.string.no_more_date_to_load));
                    }
                } else {
                    // A null list on page 0 empties the adapter; on later pages the rows are kept.
                    if (qPageIndex == 0) {
                        qAdapter.getList().clear();
                        qAdapter.notifyDataSetChanged();
                    }
                }

                loadComplete = true;
                // Posts a type 0 event with the response count, which this activity's own handler
                // ignores.
                AnswerRefreshEvent event = new AnswerRefreshEvent();
                event.setType(0);
                event.setAnswerAccount(result.getCount());
                EventBus.getDefault().post(event);
            }
        });
    }


    private void getAnswerList() {
        loadComplete = false;
        // Same request as getQeustionList, with "1" in place of "0" and paged by aPageIndex.
        new QAApi().getExpertQuestion(this, expertId, "1", String.valueOf(aPageIndex), new CallBack<QAExpertQuestionListBean>(this, true) {

            @Override
            public void onNull() {
                super.onNull();
                if (swipeLayout != null) {
                    swipeLayout.setRefreshing(false);
                }
                loadComplete = true;
            }

            @Override
            public void onResultError(QAExpertQuestionListBean result) {
                super.onResultError(result);
                if (swipeLayout != null) {
                    swipeLayout.setRefreshing(false);
                }
                loadComplete = true;
            }

            @Override
            public void onResultOk(QAExpertQuestionListBean result) {
                super.onResultOk(result);
                if (swipeLayout != null) {
                    swipeLayout.setRefreshing(false);
                }
                // questionNum is taken from every successful response, before the list is checked.
                questionNum = result.getAnsweredCount();
                // Paging follows the question list's rule, except that a null list on page 0
                // leaves the old rows in place.
                if (result.getCon() != null) {
                    if (aPageIndex == 0) {
                        aAdapter.getList().clear();
                    }
                    aAdapter.getList().addAll(result.getCon());
                    aAdapter.notifyDataSetChanged();

                    if (result.getCon().size() > 0) {
                        aPageIndex++;
                    } else {
                        YToast.shortToast(QANewExpertMainActivity.this, getString(R.string.no_more_date_to_load));
                    }
                }

                loadComplete = true;
                // The type 1 event carries the answered count to onEvent(AnswerRefreshEvent),
                // which writes it into numTxt and userNumTxt.
                AnswerRefreshEvent event = new AnswerRefreshEvent();
                event.setType(1);
                event.setAnswerAccount(result.getAnsweredCount());
                EventBus.getDefault().post(event);
            }
        });
    }

    /**
     * Colours the chosen tab in both strips with the skin's primary colour and the other tab
     * brown; indexes other than 0 and 1 change no colours. It also sets the item click listener
     * again.
     */
    private void initTab(int index) {
        if (index == 0) {
            qTabTxt.setTextColor(SkinCompatResources.getColor(this, R.color.colorPrimary));
            aTabTxt.setTextColor(getResources().getColor(R.color.font_brown));
            questionTabTxt.setTextColor(SkinCompatResources.getColor(this, R.color.colorPrimary));
            answerTabTxt.setTextColor(getResources().getColor(R.color.font_brown));
        } else if (index == 1) {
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
        // Cancelling stops the ticks, which would otherwise keep redrawing the adapter after the
        // activity is gone.
        timer.cancel();
    }

    @Override
    public void onClick(View v) {
        // Switching tabs swaps the list's adapter without fetching, so the other list keeps the
        // rows it loaded earlier.
        if (v == qTabTxt || v == questionTabTxt) {
            currentTabIndex = 0;
            listView.setAdapter(qAdapter);
            initTab(0);
        } else if (v == aTabTxt || v == answerTabTxt) {
            currentTabIndex = 1;
            listView.setAdapter(aAdapter);
            initTab(1);
        } else if (v == rightSecondImg) {
            //跳转到充值
            startActivity(new Intent(this, WalletBalanceActivity.class));
        } else if (v == askExpertTxt || v == btnAsk) {
            //判断是否登录 跳转到提问
            if (!UserInfo.isLogin()) {
                startActivity(LoginActivity.class);
                return;
            }

            if (detail != null && detail.getExpertStatus() != 0) {
                startActivity(new Intent(this, QANewQuestionActivity.class)
                        .putExtra("checkable", false)
                        .putExtra("expertId", expertId));
            } else {
                YToast.shortToast(this, "专家休息啦，换个专家问问吧");
            }
        } else if (v == headImg) {
            // Only the page owner can open the edit screen, which receives the current name, icon,
            // intros and id.
            if (detail != null && UserInfo.isExpert() && detail.getExpertId().equals(UserInfo.getExpertId())) {
                startActivity(new Intent(this, QAExpertEditActivity.class)
                        .putExtra("tvAnchorName", detail.getExpertName())
                        .putExtra("icon", detail.getExpertIcon())
                        .putExtra("intro", detail.getIntro())
                        .putExtra("detail", detail.getDetailIntro())
                        .putExtra("expertId", detail.getExpertId()));
            }
        }
    }
}
