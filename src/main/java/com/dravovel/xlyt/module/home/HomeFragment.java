/*
 * A home screen fragment that builds one pager page and tab for each entry of a menu stored in
 * SPUtils. It colours its header, tabs and status bar from the theme or from the banner colour of
 * the selected choiceness page. On creation it first builds the pager from the stored menu,
 * preferring the user menu, and then may ask HomeApi for a fresh menu. When the response changes
 * what is stored, it merges the server menu into the stored user and other menus and rebuilds the
 * pager. Choiceness pages report scrolling back through the two listener interfaces, which drive
 * the header colour.
 */
package com.dravovel.xlyt.module.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hzlh.sdk.util.SPUtils;
import com.dravovel.xlyt.Api.home.HomeApi;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppLazyFragment;
import com.dravovel.xlyt.components.classify.ClassificationFragment;
import com.dravovel.xlyt.components.search.SearchActivity;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.model.AppCallBack;
import com.dravovel.xlyt.module.anchor.info.TabsPagerAdapter;
import com.dravovel.xlyt.module.banner.OnBannerPageScrolledListener;
import com.dravovel.xlyt.module.headLine.HeadLineMainFragment;
import com.dravovel.xlyt.module.home.menu.HomeClassifyMenuActivity;
import com.dravovel.xlyt.module.homepage.choiceness.ChoicenessFragment;
import com.dravovel.xlyt.module.live.CNRLiveInteractiveFragment;
import com.dravovel.xlyt.module.live.LiveInteractiveFragment;
import com.dravovel.xlyt.module.mine.mydownload.MyDownloadActivity;
import com.dravovel.xlyt.module.mine.record.RecordListActivity;
import com.dravovel.xlyt.module.newfm.FMFragment;
import com.dravovel.xlyt.module.newqa.main.NewQAMainFragment;
import com.dravovel.xlyt.module.qa.main.QAMainFragment;
import com.dravovel.xlyt.module.radio.RadioListFragment;
import com.dravovel.xlyt.module.video.VideoHomeFragment;
import com.dravovel.xlyt.util.ImmersiveUtil;
import com.dravovel.xlyt.util.ViewUtil;
import com.dravovel.xlyt.view.InnerViewPager;
import com.dravovel.xlyt.view.tablayout.TabLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * It is both the banner scroll listener and the list scroll listener of every ChoicenessFragment
 * it creates.
 */
public class HomeFragment extends AppLazyFragment implements OnBannerPageScrolledListener, ChoicenessFragment.OnListViewScrollListener {

    public static final String TAG = HomeFragment.class.getSimpleName();

    @Bind(R.id.view_pager)
    InnerViewPager viewPager;
    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.layout_search_root)
    RelativeLayout layoutSearchRoot;
    @Bind(R.id.layout_search)
    LinearLayout layoutSearch;
    @Bind(R.id.iv_download)
    ImageView ivDownload;
    @Bind(R.id.iv_history)
    ImageView ivHistory;
    @Bind(R.id.tv_search)
    TextView tvSearch;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.iv_more_classify_menu)
    ImageView ivMoreClassifyMenu;
    @Bind(R.id.rl_tabs)
    RelativeLayout rlTabs;
    /**
     * Page fragments, titles and menu items are kept index-aligned, so list index i is pager
     * position i.
     */
    private TabsPagerAdapter tabAdapter;
    private List<Fragment> fragmentss = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    private Context context;
    private HomeMenuBean menuBean;
    private int radioIndex = -1;
    private List<HomeMenuBean.HomeMenuItem> homeMenuList = new ArrayList<>();
    private boolean showBannerColor;
    private boolean isFromChoicness;
    private int vibrantColor;
    /**
     * Pager positions of choiceness pages. These run parallel to choiceFragmentList, so
     * choiceIndexList.get(k) is the page of choiceFragmentList.get(k).
     */
    private List<Integer> choiceIndexList = new ArrayList<>();
    private List<ChoicenessFragment> choiceFragmentList = new ArrayList<>();
    /**
     * Sent to HomeApi with the menu request, so it must be set before initData runs to take
     * effect.
     */
    private String homeMenuId;
    /**
     * Kept so that a rebuild can detach the listener it added last time.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;
    public boolean isMainActHomeIndex = true;//是否是mainactivity的首页

    /**
     * Instances come from newInstance, which sets the arguments.
     */
    @SuppressLint("ValidFragment")
    public HomeFragment() {
    }

    /**
     * Stores the flag that onCreateView reads to decide whether to request the menu right away.
     */
    public static HomeFragment newInstance(boolean isInActivity) {
        final HomeFragment f = new HomeFragment();
        final Bundle bundle = new Bundle();
        bundle.putBoolean("isInActivity", isInActivity);
        if (f.isAdded()) {
            f.getArguments().putAll(bundle);
        } else {
            f.setArguments(bundle);
        }
        return f;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Views are bound and click handlers are set before the pager is built, because both use the
     * bound fields. The pager is built from the stored menu even when a request has just been
     * sent. The request's callback rebuilds it later if the menu changed.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        vibrantColor = getResources().getColor(ViewUtil.getThemeBgColor());
        View view = inflater.inflate(R.layout.fragment_home, null);
        ButterKnife.bind(this, view);
        setOnClick();
        if (getArguments() != null && getArguments().getBoolean("isInActivity")) {
            initData();
        }
        initViewPager();
        updateColor(vibrantColor, vibrantColor == Color.WHITE);
        return view;
    }

    /**
     * Starts the network menu request. It is called from onCreateView when isInActivity is set,
     * and from fetchData.
     */
    private void initData() {
        getHomeMenu();
    }

    public void setHomeMenuId(String homeMenuId) {
        this.homeMenuId = homeMenuId;
    }

    /**
     * Does nothing when no "HomeMenu" object is stored, so on first run the pager stays empty
     * until getHomeMenu stores one and calls back here. A non-empty "HomeUserMenu" takes priority
     * over the full server menu.
     */
    public void initViewPager() {
        int homeIndex = 0;
        menuBean = SPUtils.getInstance(context).getObj("HomeMenu", HomeMenuBean.class);
        if (menuBean != null) {
            HomeMenuBean userMenuBean = SPUtils.getInstance(context).getObj("HomeUserMenu", HomeMenuBean.class);
            if (userMenuBean != null && userMenuBean.getCon().size() > 0) {
                menuBean = userMenuBean;
            }
            fragmentss.clear();
            choiceIndexList.clear();
            choiceFragmentList.clear();
            // Maps each menu type to a page. Types without a case are removed in place, and i is
            // decremented, so the next item is checked at the same index. For example, types [2,
            // 8, 3] become [2, 3], and the radio page ends up at index 1.
            for (int i = 0; i < menuBean.getCon().size(); i++) {
                // Each choiceness page gets this fragment as its listener and records its
                // position, so the colour callbacks can find which page is showing.
                if (menuBean.getCon().get(i).getType() == 2) {
                    choiceIndexList.add(i);
                    ChoicenessFragment choicenessFragment = ChoicenessFragment.newInstance(true, 2);
                    choicenessFragment.setListener(this);
                    choicenessFragment.setListViewScrollListener(this);
                    choicenessFragment.setMenuId(menuBean.getCon().get(i).getAppMenuId());
                    choiceFragmentList.add(choicenessFragment);
                    fragmentss.add(choicenessFragment);
                } else if (menuBean.getCon().get(i).getType() == 3) {
                    // Holds the position of the last radio-type item. Whether the page is an
                    // FMFragment or a RadioListFragment depends on Constants.switchNewRadio.
                    radioIndex = i;
                    if (Constants.switchNewRadio) {
                        fragmentss.add(FMFragment.newInstance(false));
                    } else {
                        fragmentss.add(RadioListFragment.newInstance(false));
                    }
                } else if (menuBean.getCon().get(i).getType() == 4) {
                    fragmentss.add(ClassificationFragment.newInstance(false));
                } else if (menuBean.getCon().get(i).getType() == 5) {
                    VideoHomeFragment videoHomeFragment = VideoHomeFragment.newInstance(false);
                    videoHomeFragment.setMenuId(menuBean.getCon().get(i).getAppMenuId());
                    fragmentss.add(videoHomeFragment);
                } else if (menuBean.getCon().get(i).getType() == 6) {
                    if ("1".equals("1")){
                        fragmentss.add(NewQAMainFragment.getInstance("0", menuBean.getCon().get(i).getAppMenuId()));
                    } else {
                        fragmentss.add(QAMainFragment.getInstance(menuBean.getCon().get(i).getAppMenuId()));
                    }
                } else if (menuBean.getCon().get(i).getType() == 7) {
                    LiveInteractiveFragment liveInteractiveFragment = LiveInteractiveFragment.newInstance(false);
                    liveInteractiveFragment.setMenuId(menuBean.getCon().get(i).getAppMenuId());
                    fragmentss.add(liveInteractiveFragment);
                } else if (menuBean.getCon().get(i).getType() == 9) {
                    CNRLiveInteractiveFragment newLiveMainFragment = CNRLiveInteractiveFragment.
                            newInstance(false);
                    newLiveMainFragment.setMenuId(menuBean.getCon().get(i).getAppMenuId());
                    fragmentss.add(newLiveMainFragment);
                }else if (menuBean.getCon().get(i).getType() == 11) {
                    HeadLineMainFragment headLineMainFragment = HeadLineMainFragment.newInstance(false);
                    headLineMainFragment.setHomeMenuId(menuBean.getCon().get(i).getAppMenuId());
                    fragmentss.add(headLineMainFragment);
                } else {
                    // Items without a page are dropped so titles and indices match pager positions.
                    menuBean.getCon().remove(i--);
                    continue;
                }
                // If several items are marked as the host page, the last one wins. The default is
                // position 0.
                if (menuBean.getCon().get(i).getIsHostpage() == 1) {
                    homeIndex = i;
                }
            }
            titleList.clear();
            // Titles are read after the pruning loop, so every title has a matching fragment in
            // fragmentss.
            for (int i = 0; i < menuBean.getCon().size(); i++) {
                titleList.add(menuBean.getCon().get(i).getAppMenuName());
            }
            tabAdapter = new TabsPagerAdapter(getChildFragmentManager(), titleList, fragmentss);
            viewPager.setAdapter(tabAdapter);
            // The limit equals the page count, so every page stays alive while the user swipes
            // between tabs.
            viewPager.setOffscreenPageLimit(menuBean.getCon().size());
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            tabLayout.setupWithViewPager(viewPager);
            setTabCustomView(tabLayout, viewPager, titleList, homeIndex);
            // initViewPager can run again from the menu callback; removing the old listener first
            // stops listeners from piling up.
            if (pageChangeListener != null) {
                viewPager.removeOnPageChangeListener(pageChangeListener);
            }
            viewPager.addOnPageChangeListener(pageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    if (choiceIndexList.size() == 0) {
                        vibrantColor = getResources().getColor(ViewUtil.getThemeBgColor());
                        updateColor(vibrantColor, vibrantColor == Color.WHITE);
                    } else {
                        int frgPos = -1;
                        for (int i = 0; i < choiceIndexList.size(); i++) {
                            if (position == choiceIndexList.get(i)) {
                                frgPos = i;
                            }
                        }
                        if (choiceIndexList.contains(position)) {
                            vibrantColor = choiceFragmentList.get(frgPos).getVibrantColor();
                            updateColor(vibrantColor, false);
                        } else {
                            vibrantColor = getResources().getColor(ViewUtil.getThemeBgColor());
                            updateColor(vibrantColor, vibrantColor == Color.WHITE);
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    /**
     * The callback merges the server menu with the stored user menu and stores both menus plus the
     * remaining "other" items. It rebuilds the pager only under the condition stated in its own
     * comment.
     */
    private void getHomeMenu() {
        new HomeApi().getHomeMenu(context, homeMenuId, new AppCallBack<HomeMenuBean>(context) {
            @Override
            public void onResultOk(HomeMenuBean result) {
                super.onResultOk(result);
                // An empty or missing list leaves every stored menu unchanged.
                if (result.getCon() == null || result.getCon().size() < 1) {
                    return;
                }
                // The server menu is serialised and the previous copy is read before anything is
                // written. This lets the comparison below detect a change.
                String HomeMenu = new Gson().toJson(result);
                String curMenu = SPUtils.getInstance(HomeFragment.this.context).getString("HomeMenu");
                HomeMenuBean userMenuBean = SPUtils.getInstance(HomeFragment.this.context).getObj("HomeUserMenu", HomeMenuBean.class);
                SPUtils.getInstance(HomeFragment.this.context).putObj("HomeMenu", result);
                // When no user menu exists, the full server menu becomes the user menu and the
                // other menu is cleared.
                if (userMenuBean == null || userMenuBean.getCon().size() == 0) {
                    SPUtils.getInstance(HomeFragment.this.context).putObj("HomeUserMenu", result);
                    SPUtils.getInstance(HomeFragment.this.context).putObj("HomeOtherMenu", null);
                } else {
                    // Keeps the server items whose appMenuId appears in the user menu, in server
                    // order. For example, server [A, B, C] and user [C, A, X] give user [A, C]. X
                    // is dropped because the server no longer offers it.
                    List<HomeMenuBean.HomeMenuItem> allMenuList = result.getCon();
                    List<HomeMenuBean.HomeMenuItem> tempAllMenuList = new ArrayList<>(allMenuList);
                    Collections.copy(tempAllMenuList, allMenuList);
                    List<HomeMenuBean.HomeMenuItem> userMenuList = userMenuBean.getCon();
                    tempAllMenuList.retainAll(userMenuList);
                    userMenuBean.setCon(tempAllMenuList);
                    SPUtils.getInstance(HomeFragment.this.context).putObj("HomeUserMenu", userMenuBean);
                    // Removing from the server's own list leaves only the items the user has not
                    // chosen, [B] in the example above, and that list is stored as the other menu.
                    allMenuList.removeAll(tempAllMenuList);
                    HomeMenuBean otherMenuBean = new HomeMenuBean();
                    otherMenuBean.setCon(result.getCon());
                    SPUtils.getInstance(HomeFragment.this.context).putObj("HomeOtherMenu", otherMenuBean);
                }
                // Rebuilds only while the views are bound, and when the server menu changed since
                // the last stored copy, or when the user menu was empty before this call.
                if (viewPager != null && (!HomeMenu.equals(curMenu) || userMenuBean == null || userMenuBean.getCon().size() == 0)) {
                    initViewPager();
                }
            }

        });
    }

    /**
     * Unbinding nulls the view fields, which stops a late menu callback from rebuilding the pager.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * The color argument is not used. When banner colouring is on, the colour is taken from the
     * choiceness fragment showing in the pager. Icons stay light.
     */
    @Override
    public void onPageScrolled(int color, boolean showBannerColor) {
        this.showBannerColor = showBannerColor;
        if (showBannerColor) {
            for (int i = 0; i < choiceIndexList.size(); i++) {
                if (viewPager.getCurrentItem() == choiceIndexList.get(i)) {
                    vibrantColor = choiceFragmentList.get(i).getVibrantColor();
                    updateColor(vibrantColor, false);
                }
            }
        }
    }

    /**
     * When banner colouring is off and the fragment is attached, it returns the theme background
     * colour. Otherwise it returns the last colour applied.
     */
    public int getVibrantColor() {
        return !showBannerColor && isAdded() ? getResources().getColor(ViewUtil.getThemeBgColor()) : vibrantColor;
    }

    /**
     * Applies a background colour to the tab bar, the search bar and possibly the status bar, and
     * picks dark or white-tinted icons to match. The isAdded guard matters because getResources
     * needs an attached fragment, and the callbacks can fire at any time.
     */
    public void updateColor(int bgColor, boolean isBlack) {
        if (isAdded()) {
            // A white background always forces dark tabs and icons, whatever the caller passed.
            if (bgColor == Color.WHITE) {
                isBlack = true;
                setTabLayoutColor(true);
            } else {
                setTabLayoutColor(isBlack);
            }
            rlTabs.setBackgroundColor(bgColor);
            layoutSearchRoot.setBackgroundColor(bgColor);
            // The status bar is coloured only when this fragment is the main activity's home page.
            // Its text switches to dark only under the white theme.
            if (isMainActHomeIndex) {
                ImmersiveUtil.setStatusBarColor(getActivity(), bgColor);
                if (ViewUtil.isWhiteTheme()) {
                    ImmersiveUtil.modifyStatusBarTextColor(getActivity(), bgColor == Color.WHITE);
                }
            }
            // Dark icons need both a dark request and the white theme. Any other theme always gets
            // white-tinted icons.
            if (isBlack && ViewUtil.isWhiteTheme()) {
                ivDownload.setImageResource(R.drawable.ic_download_black);
                ivHistory.setImageResource(R.drawable.icon_top_history_black);
                ivSearch.setImageDrawable(ViewUtil.tintGray(getResources().getDrawable(R.drawable.ic_search)));
                ivMoreClassifyMenu.setImageResource(R.drawable.icon_classify_menu_black);
                layoutSearch.setBackgroundResource(R.drawable.shape_corner_round_search_black_header);
                tvSearch.setTextColor(getResources().getColor(R.color.font_gray));
            } else {
                ivDownload.setImageDrawable(ViewUtil.tintWhite(getResources().getDrawable(R.drawable.ic_download_black)));
                ivHistory.setImageDrawable(ViewUtil.tintWhite(getResources().getDrawable(R.drawable.icon_top_history_black)));
                ivSearch.setImageDrawable(ViewUtil.tintWhite(getResources().getDrawable(R.drawable.ic_search)));
                ivMoreClassifyMenu.setImageDrawable(ViewUtil.tintWhite(getResources().getDrawable(R.drawable.icon_classify_menu_black)));
                layoutSearch.setBackgroundResource(R.drawable.shape_corner_round_search_white_header);
                tvSearch.setTextColor(getResources().getColor(R.color.white));
            }
        }
    }

    /**
     * The indicator and the tab titles switch between the primary and brown colours and white.
     * Only tabs with a custom view are recoloured, and that view must contain a TextView with id
     * android.R.id.text1.
     */
    private void setTabLayoutColor(boolean isBlack) {
        if (isAdded()) {
            if (isBlack) {
                tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.colorPrimary));
            } else {
                tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.white));
            }
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                if (tab == null || tab.getCustomView() == null) {
                    continue;
                }
                if (isBlack) {
                    ((TextView) tab.getCustomView().findViewById(android.R.id.text1))
                            .setTextColor(getResources().getColor(R.color.font_brown));
                } else {
                    ((TextView) tab.getCustomView().findViewById(android.R.id.text1))
                            .setTextColor(getResources().getColor(R.color.white));
                }
            }
        }
    }

    /**
     * Each header control opens its own screen: the search text, history, downloads and the
     * classify menu.
     */
    public void setOnClick() {
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(SearchActivity.class);
            }
        });
        ivHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(RecordListActivity.class);
            }
        });
        ivDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(MyDownloadActivity.class);
            }
        });
        ivMoreClassifyMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(HomeClassifyMenuActivity.class);
            }
        });
    }

    /**
     * Unlike the banner callback, this applies the colour the list passes in, but only while a
     * choiceness page is showing.
     */
    @Override
    public void onListViewScroll(int color, boolean showBannerColor) {
        this.showBannerColor = showBannerColor;
        for (int i = 0; i < choiceIndexList.size(); i++) {
            if (viewPager.getCurrentItem() == choiceIndexList.get(i)) {
                updateColor(color, false);
            }
        }
    }

    /**
     * Passes the same visibility to every choiceness child page, so they are shown or hidden along
     * with this fragment.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        for (int i = 0; i < choiceFragmentList.size(); i++) {
            if (!isVisibleToUser) {
                choiceFragmentList.get(i).setUserVisibleHint(false);
            } else {
                choiceFragmentList.get(i).setUserVisibleHint(true);
            }
        }

    }

    /**
     * Requests the menu through initData, the same request onCreateView sends when isInActivity is
     * set.
     */
    @Override
    public void fetchData() {
        initData();
    }
}
