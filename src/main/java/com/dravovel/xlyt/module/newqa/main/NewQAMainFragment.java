/*
 * Shows the question-and-answer home page: a header bar over a scrollable tab strip and a pager
 * with one QAMainListFragment per category. onCreateView binds the views and registers for
 * EventBus, reads the arguments and cached categories in initView, then styles the header in
 * initHead. initData fetches the category list and a config price, and onCreateView calls it
 * directly only when the isInActivity argument is true; otherwise it runs through fetchData. The
 * category list is shared by the tab builder, the page listener and the click tracker, and it is
 * cached with SPUtils so that a null server reply can still build tabs.
 */
package com.dravovel.xlyt.module.newqa.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.util.SPUtils;
import com.dravovel.xlyt.Api.qa.QAApi;
import com.dravovel.xlyt.Api.qa.model.QAClassifyListBean;
import com.dravovel.xlyt.Api.qa.model.QAConfigBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppLazyFragment;
import com.dravovel.xlyt.components.service.PlayerService;
import com.dravovel.xlyt.components.useraction.TrackerPath;
import com.dravovel.xlyt.components.useraction.UploadUserAction;
import com.dravovel.xlyt.constant.AppConfig;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.events.LogoutEvent;
import com.dravovel.xlyt.events.PensonInfoEvent;
import com.dravovel.xlyt.module.anchor.info.TabsPagerAdapter;
import com.dravovel.xlyt.module.newqa.expert.ExpertListActivity;
import com.dravovel.xlyt.module.newqa.user.QANewUserActivity;
import com.dravovel.xlyt.module.qa.expert.QAExpertMainActivity;
import com.dravovel.xlyt.module.user.login.LoginActivity;
import com.dravovel.xlyt.module.user.login.LoginEvent;
import com.dravovel.xlyt.util.ImmersiveUtil;
import com.dravovel.xlyt.util.ViewUtil;
import com.dravovel.xlyt.view.InnerViewPager;
import com.dravovel.xlyt.view.tablayout.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import skin.support.content.res.SkinCompatResources;

public class NewQAMainFragment extends AppLazyFragment implements View.OnClickListener {
    private static final String TAG = "QAMainFragment";
    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.viewPager)
    InnerViewPager viewPager;
    @Bind(R.id.empty_txt)
    TextView emptyTxt;
    @Bind(R.id.txt_header_expert)
    TextView txtHeaderExpert;
    @Bind(R.id.txt_header_ask)
    TextView txtHeaderAsk;
    @Bind(R.id.rl_header)
    RelativeLayout rlHeader;
    @Bind(R.id.title_txt)
    TextView titleTxt;
    @Bind(R.id.ask_btn)
    TextView tvAsk;

    /**
     * Rebuilt each time tabs are created from classifyList.
     */
    private TabsPagerAdapter fragmentAdapter;

    /**
     * Category list behind the tabs, held in the same order as the pages, so a pager position
     * indexes straight into it.
     */
    private List<QAClassifyListBean.ConBean> classifyList = new ArrayList<>();
    /**
     * Becomes true once onCreateView has bound the views, so setUserVisibleHint does not touch
     * null fields before that point.
     */
    private boolean viewIsPrepared = false;
    /**
     * Page fragments, rebuilt together with the title list each time the tabs are built.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * When this holds "0", initHead hides the header bar.
     */
    private String isShowTitle;
    /**
     * When empty, tabs get the custom view from setTabCustomView; otherwise only the indicator
     * width is set.
     */
    private String menuId;

    @SuppressLint("ValidFragment")
    public NewQAMainFragment() {
    }

    /**
     * Stores isInActivity as false, so an instance made here never loads data in onCreateView and
     * depends on fetchData instead.
     */
    public static NewQAMainFragment getInstance(String isShowTitle, String menuId) {
        Bundle args = new Bundle();
        NewQAMainFragment pageFragment = new NewQAMainFragment();
        args.putString("isShowTitle", isShowTitle);
        args.putString("menuId", menuId);
        args.putBoolean("isInActivity", false);
        pageFragment.setArguments(args);
        return pageFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The order below matters: views must be bound before initView uses them, and initView
        // reads isShowTitle from the arguments, which initHead needs.
        View view = inflater.inflate(R.layout.qa_new_fragment_main, container, false);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        viewIsPrepared = true;
        initView();
        initHead();
        if (getArguments() != null && getArguments().getBoolean("isInActivity")) {
            initData();
        }
        return view;
    }

    private void initHead() {
        ImmersiveUtil.getViewHeight(rlHeader);
        rlHeader.setBackgroundColor(SkinCompatResources.getColor(getContext(),R.color.colorPrimary));
        titleTxt.setText(Constants.QA_TAG_NAME);
        if ("0".equals(isShowTitle)) {
            rlHeader.setVisibility(View.GONE);
        } else {
            rlHeader.setVisibility(View.VISIBLE);
        }
        if (ViewUtil.isWhiteTheme()) {
            rlHeader.setBackgroundColor(getResources().getColor(R.color.white));
            txtHeaderExpert.setTextColor(getResources().getColor(R.color.font_brown));
            txtHeaderAsk.setTextColor(getResources().getColor(R.color.font_brown));
            titleTxt.setTextColor(getResources().getColor(R.color.font_brown));
        }
    }

    private void initView() {
        // Loads the category list saved by an earlier successful fetch, so the onNull path has
        // tabs to rebuild even before the server answers.
        QAClassifyListBean qaClassifyListBean = SPUtils.getInstance(getActivity(), TAG).getObj(TAG, QAClassifyListBean.class);
        if (qaClassifyListBean != null && qaClassifyListBean.getCon() != null) {
            classifyList = qaClassifyListBean.getCon();
        }
        // Keeps three pages on each side of the current one alive instead of recreating them.
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        isShowTitle = getArguments().getString("isShowTitle");
        menuId = getArguments().getString("menuId");

        txtHeaderAsk.setOnClickListener(this);
        txtHeaderExpert.setOnClickListener(this);
        emptyTxt.setOnClickListener(this);
        tvAsk.setOnClickListener(this);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Records the selected category name in TrackerPath.LEVEL_NAME, which the ask
                // button later sends with its tracking event.
                TrackerPath.LEVEL_NAME = classifyList.get(viewPager.getCurrentItem()).getClassifyName();

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Fields are only bound after onCreateView, so the visibility hint is ignored until
        // viewIsPrepared is set.
        if (isVisibleToUser && viewIsPrepared) {
            // Experts do not get the ask button or the expert-list link; onEvent and onResume
            // apply the same rule.
            if (UserInfo.isExpert()) {
                tvAsk.setVisibility(View.GONE);
                txtHeaderExpert.setVisibility(View.GONE);
            } else {
                tvAsk.setVisibility(View.VISIBLE);
                txtHeaderExpert.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void fetchData() {
        initData();
    }

    @Subscribe
    public void onEvent(PensonInfoEvent event) {
        if (UserInfo.isExpert()) {
            tvAsk.setVisibility(View.GONE);
            txtHeaderExpert.setVisibility(View.GONE);
        } else {
            tvAsk.setVisibility(View.VISIBLE);
            txtHeaderExpert.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (UserInfo.isExpert()) {
            tvAsk.setVisibility(View.GONE);
            txtHeaderExpert.setVisibility(View.GONE);
        } else {
            tvAsk.setVisibility(View.VISIBLE);
            txtHeaderExpert.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Starts two independent requests: one for the categories, which build the tabs, and one for
     * the config price.
     */
    private void initData() {
        getClassifyList();
        getLeastPrice();
    }

    private void getClassifyList() {
        new QAApi().getClassifyList(getActivity(), new CallBack<QAClassifyListBean>(getActivity()) {
            @Override
            public void onResultOk(QAClassifyListBean result) {
                super.onResultOk(result);
                // Guards against a reply that arrives after the fragment has left its activity or
                // after onDestroyView has nulled the views.
                if (getActivity() == null || viewPager == null) return;
                // A non-empty list replaces the current one and overwrites the cache; an empty or
                // null list only shows emptyTxt and keeps the tabs as they are.
                if (result.getCon() != null && result.getCon().size() > 0) {
                    emptyTxt.setVisibility(View.GONE);
                    if (result.getCon() != null) {
                        classifyList.clear();
                        classifyList.addAll(result.getCon());
                        SPUtils.getInstance(getActivity(), TAG).putObj(TAG, result);
                    }
                    List<String> titleList = new ArrayList<>();
                    fragments.clear();
                    titleList.clear();
                    // Builds one title and one page per category, in list order; for example, two
                    // categories give two tabs whose pages get those two classifyIds.
                    for (int i = 0; i < classifyList.size(); i++) {
                        titleList.add(classifyList.get(i).getClassifyName());
                        fragments.add(QAMainListFragment.getInstance(classifyList.get(i).getClassifyId()));
                    }
                    fragmentAdapter = new TabsPagerAdapter(getChildFragmentManager(), titleList, fragments);
                    viewPager.setAdapter(fragmentAdapter);
                    // Attached after setAdapter so the tab strip takes its tabs from the new
                    // adapter.
                    tabLayout.setupWithViewPager(viewPager);
                    if (TextUtils.isEmpty(menuId)) {
                        setTabCustomView(tabLayout, viewPager, titleList, 0);
                    } else {
                        tabLayout.setSelectedTabIndicatorWidth(Constants.TAB_INDICATOR_WIDTH);
                    }

                } else {
                    emptyTxt.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNull() {
                super.onNull();
                if (getActivity() == null || viewPager == null) return;
                // Nothing to show, so emptyTxt appears; tapping it calls initData again through
                // onClick.
                if (classifyList == null || classifyList.size() == 0) {
                    emptyTxt.setVisibility(View.VISIBLE);
                } else {
                    List<String> titleList = new ArrayList<>();
                    fragments.clear();
                    titleList.clear();
                    for (int i = 0; i < classifyList.size(); i++) {
                        titleList.add(classifyList.get(i).getClassifyName());
                        fragments.add(QAMainListFragment.getInstance(classifyList.get(i).getClassifyId()));
                    }
                    fragmentAdapter = new TabsPagerAdapter(getChildFragmentManager(), titleList, fragments);
                    viewPager.setAdapter(fragmentAdapter);
                    tabLayout.setupWithViewPager(viewPager);
                    if (TextUtils.isEmpty(menuId)) {
                        setTabCustomView(tabLayout, viewPager, titleList, 0);
                    } else {
                        tabLayout.setSelectedTabIndicatorWidth(Constants.TAB_INDICATOR_WIDTH);
                    }
                }
            }
        });
    }

    private void getLeastPrice() {
        new QAApi().getQAConfig(getActivity(), new CallBack<QAConfigBean>(getActivity()) {
            @Override
            public void onNull() {
                super.onNull();
            }

            @Override
            public void onResultOk(QAConfigBean result) {
                super.onResultOk(result);

                // Scans every config entry and stores the value of type 41 in
                // AppConfig.qaPlatformPrice; if several entries match, the last one wins, and a
                // value that is not numeric makes Long.parseLong throw.
                for (int i = 0; i < result.getCon().size(); i++) {
                    if (result.getCon().get(i).getType() == 41) {
                        AppConfig.qaPlatformPrice = Long.parseLong(result.getCon().get(i).getValue());
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the views, which makes the pending callbacks return early; unregistering
        // balances the register call in onCreateView.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any playing voice when the page is paused, but only if the service instance
        // exists.
        if (PlayerService.getInstance() != null) {
            PlayerService.getInstance().stopVoice(0);
        }
    }

    @Subscribe
    public void onEvent(LoginEvent event) {
        // Both a successful login and a successful logout reload the categories and config.
        if (event.isLoginSuccess() || event.isLogoutSuccess()) {
            initData();
        }
    }

    @Subscribe
    public void onEvent(LogoutEvent event) {
        // Only a LogoutEvent whose status is "0" triggers a reload.
        if ("0".equals(event.getStatus())) {
            initData();
        }
    }

    @Override
    public void onClick(View v) {
        // A header tap sends logged-out users to login; experts go to their own Q&A page with
        // their expertId, and other users go to the user Q&A page.
        if (v == txtHeaderAsk) {
            if (!UserInfo.isLogin()) {
                startActivity(LoginActivity.class);
            } else {
                if (UserInfo.isExpert()) {
                    Intent qaIntent = new Intent(getActivity(), QAExpertMainActivity.class);
                    qaIntent.putExtra("expertId", UserInfo.getExpertId());
                    startActivity(qaIntent);
                } else {
                    startActivity(QANewUserActivity.class);
                }

            }
        } else if (v == emptyTxt) {
            // Tapping the empty text retries the load.
            initData();
        } else if (v == txtHeaderExpert) {
            startActivity(ExpertListActivity.class);
        } else if (v == tvAsk) {
            // Logged-out users are sent to login; otherwise the question screen opens and the tap
            // is logged with the current page and category names.
            if (!UserInfo.isLogin()) {
                startActivity(LoginActivity.class);
            } else {
                startActivity(QANewQuestionActivity.class);
                UploadUserAction.appTracker(getActivity(), "提问", TrackerPath.PAGE_NAME, TrackerPath.LEVEL_NAME, "-", "-", "点击");
            }
        }
    }
}
