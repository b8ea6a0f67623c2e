/*
 * Hosts the Q&A main screen: a scrollable tab strip over a pager holding one QAMainListFragment
 * per question category, plus an ask button and an empty-state text. Categories come from
 * QAApi.getClassifyList. A non-empty result replaces classifyList, is cached in SPUtils under TAG
 * and rebuilds the tabs. onNull instead rebuilds from whatever classifyList already holds, which
 * initView seeds from that cache. Loading starts through fetchData, or directly in onCreateView
 * when the isInActivity argument is true. A platform price is also read from the QA config into
 * AppConfig, and the ask button's visibility follows UserInfo.isExpert.
 */
package com.dravovel.xlyt.module.qa.main;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.dravovel.xlyt.events.PensonInfoEvent;
import com.dravovel.xlyt.module.anchor.info.TabsPagerAdapter;
import com.dravovel.xlyt.module.newqa.main.QAMainListFragment;
import com.dravovel.xlyt.module.qa.QAQuestionActivity;
import com.dravovel.xlyt.module.user.login.LoginActivity;
import com.dravovel.xlyt.view.InnerViewPager;
import com.dravovel.xlyt.view.tablayout.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class QAMainFragment extends AppLazyFragment implements View.OnClickListener {
    private static final String TAG = "QAMainFragment";
    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.viewPager)
    InnerViewPager viewPager;
    @Bind(R.id.ask_btn)
    TextView askBtn;
    @Bind(R.id.empty_txt)
    TextView emptyTxt;

    private TabsPagerAdapter fragmentAdapter;
    private String menuId;
    private List<QAClassifyListBean.ConBean> classifyList = new ArrayList<>();
    /**
     * Set once the views are bound in onCreateView. Only setUserVisibleHint reads it.
     */
    private boolean viewIsPrepared = false;
    /**
     * Reused across rebuilds: it is cleared and refilled in step with the tab titles, then handed
     * to a new TabsPagerAdapter.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Callers go through getInstance, which sets the arguments that initView reads.
     */
    @SuppressLint("ValidFragment")
    public QAMainFragment() {
    }

    /**
     * Stores isInActivity as false, so onCreateView does not load data and the first load comes
     * through fetchData.
     */
    public static QAMainFragment getInstance(String menuId) {
        Bundle args = new Bundle();
        QAMainFragment pageFragment = new QAMainFragment();
        args.putString("menuId", menuId);
        args.putBoolean("isInActivity", false);
        pageFragment.setArguments(args);
        return pageFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.qa_fragment_main, container, false);
        ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so onEvent only runs while askBtn is
        // bound.
        EventBus.getDefault().register(this);
        viewIsPrepared = true;
        // initView runs before initData so that menuId and the cached categories are in place
        // before any request callback reads them.
        initView();
        if (getArguments() != null) {
            if (getArguments().getBoolean("isInActivity")) {
                initData();
            }
        }
        return view;
    }

    private void initView() {
        // Seeds classifyList from the last successful response cached under TAG. This is the list
        // onNull falls back to.
        QAClassifyListBean qaClassifyListBean = SPUtils.getInstance
                (getActivity(), TAG).getObj(TAG, QAClassifyListBean.class);
        if (qaClassifyListBean != null && qaClassifyListBean.getCon() != null) {
            classifyList = qaClassifyListBean.getCon();
        }
        menuId = getArguments().getString("menuId");
        // Keeps up to three pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        askBtn.setOnClickListener(this);
        emptyTxt.setOnClickListener(this);

        if (UserInfo.isExpert()) {
            askBtn.setVisibility(View.GONE);
        } else {
            askBtn.setVisibility(View.VISIBLE);
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Records the selected category's name for tracking. The pager position can index
                // classifyList because pages are built in list order.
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
        if (isVisibleToUser && viewIsPrepared) {

        }
    }

    @Override
    public void fetchData() {
        initData();
    }

    @Subscribe
    public void onEvent(PensonInfoEvent event) {
        // Hides the ask button for experts. The same check runs on create, on resume and here
        // whenever personal info changes.
        if (UserInfo.isExpert()) {
            askBtn.setVisibility(View.GONE);
        } else {
            askBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (UserInfo.isExpert()) {
            askBtn.setVisibility(View.GONE);
        } else {
            askBtn.setVisibility(View.VISIBLE);
        }
    }

    private void initData() {
        getClassifyList();
        getLeastPrice();
    }

    private void getClassifyList() {
        new QAApi().getClassifyList(getActivity(), new CallBack<QAClassifyListBean>(getActivity()) {
            @Override
            public void onResultOk(QAClassifyListBean result) {
                super.onResultOk(result);
                if (getActivity() != null) {
                    // A null or empty response shows the empty text, and tapping it reruns
                    // initData. Any existing tabs are left as they are.
                    if (result == null || result.getCon() == null || result.getCon().size() <= 0) {
                        emptyTxt.setVisibility(View.VISIBLE);
                    } else {
                        emptyTxt.setVisibility(View.GONE);
                        if (result.getCon() != null) {
                            // The fresh list replaces the shared classifyList, and the whole
                            // response is cached for the next initView.
                            classifyList.clear();
                            classifyList.addAll(result.getCon());
                            SPUtils.getInstance(getActivity(), TAG).putObj(TAG, result);
                        }
                        List<String> titleList = new ArrayList<>();
                        titleList.clear();
                        fragments.clear();
                        // Titles and fragments are added in the same order, so tab i, page i and
                        // classifyList entry i all refer to the same category.
                        for (int i = 0; i < classifyList.size(); i++) {
                            titleList.add(classifyList.get(i).getClassifyName());
                            fragments.add(QAMainListFragment.getInstance(classifyList.get(i).getClassifyId()));
                        }
                        fragmentAdapter = new TabsPagerAdapter(getChildFragmentManager(),
                                titleList, fragments);
                        viewPager.setAdapter(fragmentAdapter);
                        tabLayout.setupWithViewPager(viewPager);
                        // Without a menuId, the tabs get custom views starting from index 0. With
                        // one, only the selected indicator width is set to the fixed constant.
                        if (TextUtils.isEmpty(menuId)) {
                            setTabCustomView(tabLayout, viewPager, titleList, 0);
                        } else {
                            tabLayout.setSelectedTabIndicatorWidth(Constants.TAB_INDICATOR_WIDTH);
                        }
                    }
                }
            }

            @Override
            public void onNull() {
                super.onNull();
                if (getActivity() != null) {
                    // With no response body, the tabs are rebuilt from whatever classifyList
                    // already holds, such as the cached copy. The empty text appears only when
                    // that list is empty too.
                    if (classifyList == null || classifyList.size() == 0) {
                        emptyTxt.setVisibility(View.VISIBLE);
                    } else {
                        List<String> titleList = new ArrayList<>();
                        titleList.clear();
                        fragments.clear();
                        for (int i = 0; i < classifyList.size(); i++) {
                            titleList.add(classifyList.get(i).getClassifyName());
                            fragments.add(QAMainListFragment.getInstance(classifyList.get(i).getClassifyId()));
                        }
                        fragmentAdapter = new TabsPagerAdapter(getChildFragmentManager(),
                                titleList, fragments);
                        viewPager.setAdapter(fragmentAdapter);
                        tabLayout.setupWithViewPager(viewPager);
                        if (TextUtils.isEmpty(menuId)) {
                            setTabCustomView(tabLayout, viewPager, titleList, 0);
                        } else {
                            tabLayout.setSelectedTabIndicatorWidth(Constants.TAB_INDICATOR_WIDTH);
                        }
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
                // Each config entry of type 41 has its value parsed as a long into
                // AppConfig.qaPlatformPrice, so a later match overwrites an earlier one. A value
                // that is not numeric makes Long.parseLong throw NumberFormatException.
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
        // Releases the bound views and the EventBus registration taken in onCreateView.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops voice playback when the page pauses, skipping the call when no player service
        // instance exists.
        if (PlayerService.getInstance() != null) PlayerService.getInstance().stopVoice(0);
    }

    @Override
    public void onClick(View v) {
        // Compares the clicked view by identity against the two bound views.
        if (v == askBtn) {
            // Logged-out users are sent to the login screen instead of the question screen. The
            // tracking call below runs in both cases.
            if (!UserInfo.isLogin()) {
                startActivity(LoginActivity.class);
            } else {
                startActivity(QAQuestionActivity.class);
            }
            UploadUserAction.appTracker(getActivity(), "提问", TrackerPath.PAGE_NAME, TrackerPath.LEVEL_NAME, "-",
                    "-", "点击");
        } else if (v == emptyTxt) {
            // The empty text doubles as a retry that reloads the categories and the price config.
            initData();
        }
    }
}
