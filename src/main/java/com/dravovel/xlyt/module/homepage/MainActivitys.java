/*
 * Runs the app's main screen: a four-tab ViewPager whose pages are built from a server menu cached
 * under "SystemMenu". Each menu entry's numeric type picks a fragment, and that page's position is
 * kept in a per-type index field such as radioIndex, mineIndex or homeTabIndex. LoadFram builds
 * the views and pages, then handles the launch intent's push and web-launch extras and restores
 * the bottom play bar; onNewIntent repeats the extra handling. Each page selection runs setTab,
 * which recolours tabs, shows or hides the top bar, sets the status bar and requests the counts
 * behind the red dot on the type-1 tab. Those counts come back through the shared RedPointEvent
 * over EventBus, and onResume refetches the menu after a long stay in the background.
 */
package com.dravovel.xlyt.module.homepage;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.hzlh.sdk.net.BaseBean;
import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.util.ActivityStackManager;
import com.hzlh.sdk.util.DateUtil;
import com.hzlh.sdk.util.SPUtils;
import com.hzlh.sdk.util.StringUtils;
import com.hzlh.sdk.util.YLog;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.User.activity.MyActivityApi;
import com.dravovel.xlyt.Api.User.activity.MyActivityListBean;
import com.dravovel.xlyt.Api.User.message.MyMessageApi;
import com.dravovel.xlyt.Api.User.message.NewMsgBean;
import com.dravovel.xlyt.Api.gift.GiftApi;
import com.dravovel.xlyt.Api.init.InitApi;
import com.dravovel.xlyt.Api.init.SystemMenuBean;
import com.dravovel.xlyt.Api.radio.ProgramListModel;
import com.dravovel.xlyt.Api.radio.RadioApi;
import com.dravovel.xlyt.Api.service.ServiceApi;
import com.dravovel.xlyt.Api.service.UpdateBean;
import com.dravovel.xlyt.Api.song.SongApi;
import com.dravovel.xlyt.Api.song.SongInfoBean;
import com.dravovel.xlyt.Api.subscribe.SubAlbumBean;
import com.dravovel.xlyt.Api.subscribe.SubscribeApi;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.components.classify.ClassificationFragment;
import com.dravovel.xlyt.components.download.DownloadService;
import com.dravovel.xlyt.components.download.DownloadUtil;
import com.dravovel.xlyt.components.gift.GiftSPUtil;
import com.dravovel.xlyt.components.search.SearchActivity;
import com.dravovel.xlyt.components.service.PlayerService;
import com.dravovel.xlyt.components.service.RefreshTokenService;
import com.dravovel.xlyt.components.service.XlPlayerService;
import com.dravovel.xlyt.components.useraction.TrackerPath;
import com.dravovel.xlyt.components.useraction.UploadUserAction;
import com.dravovel.xlyt.components.useraction.UserBehaviourHttp;
import com.dravovel.xlyt.components.webinfo.MusicHtmlActivity;
import com.dravovel.xlyt.components.webinfo.SaBiWebActivity;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.HttpClentLinkNet;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.events.DingEvent;
import com.dravovel.xlyt.events.LogoutEvent;
import com.dravovel.xlyt.events.ShoppingCartEvent;
import com.dravovel.xlyt.module.anchor.info.AnchorInfoDetailActivity;
import com.dravovel.xlyt.module.anchor.info.TabsPagerAdapter;
import com.dravovel.xlyt.module.banner.OnBannerPageScrolledListener;
import com.dravovel.xlyt.module.headLine.HeadLineMainFragment;
import com.dravovel.xlyt.module.home.HomeFragment;
import com.dravovel.xlyt.module.home.menu.MenuUpdateEvent;
import com.dravovel.xlyt.module.homepage.choiceness.ChoicenessFragment;
import com.dravovel.xlyt.module.live.CNRLiveInteractiveFragment;
import com.dravovel.xlyt.module.live.LiveInteractiveFragment;
import com.dravovel.xlyt.module.live.chatroom.NewChatRoomActivity;
import com.dravovel.xlyt.module.live.chatroom.XlChatRoomActivity;
import com.dravovel.xlyt.module.mall.main.MallFragment;
import com.dravovel.xlyt.module.mine.MineFragment;
import com.dravovel.xlyt.module.mine.RedPointEvent;
import com.dravovel.xlyt.module.mine.skins.event.SkinSuccessEvent;
import com.dravovel.xlyt.module.newfm.FMFragment;
import com.dravovel.xlyt.module.newqa.main.NewQAMainFragment;
import com.dravovel.xlyt.module.play.MyPlayer;
import com.dravovel.xlyt.module.play.PlayActivity;
import com.dravovel.xlyt.module.play.PlayerUtil;
import com.dravovel.xlyt.module.qa.main.QAMainFragment;
import com.dravovel.xlyt.module.radio.RadioListFragment;
import com.dravovel.xlyt.module.radio.RadioStationActivity;
import com.dravovel.xlyt.module.radio.RadioStationFragment;
import com.dravovel.xlyt.module.serviceMenu.ServiceFragment;
import com.dravovel.xlyt.module.shortAudio.ShortAudioActivity;
import com.dravovel.xlyt.module.user.login.LoginEvent;
import com.dravovel.xlyt.module.video.VideoHomeFragment;
import com.dravovel.xlyt.util.ImmersiveUtil;
import com.dravovel.xlyt.util.JumpUtil;
import com.dravovel.xlyt.util.NoJumpUntil;
import com.dravovel.xlyt.util.SharePreferenceDataUtil;
import com.dravovel.xlyt.util.UpdateUtil;
import com.dravovel.xlyt.util.Util;
import com.dravovel.xlyt.util.ViewUtil;
import com.dravovel.xlyt.view.DialogShow;
import com.dravovel.xlyt.view.PlayBtnView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import skin.support.content.res.SkinCompatResources;

/**
 * 客户端主界面
 */
public class MainActivitys extends AppActivity implements View.OnClickListener {
    /**
     * Red dots, one per tab position; onEvent(RedPointEvent) and getSystemMenu pick the one whose
     * position equals mineIndex.
     */
    private View ivRedPoint1;
    private View ivRedPoint2;
    private View ivRedPoint3;
    private View ivRedPoint4;

    //tab
    private TextView tab1;
    private TextView tab2;
    private TextView tab3;
    private TextView tab4;

    // viewPage
    private ViewPager viewPager;
    /**
     * Top bar holding the title and search icon; setTab shows or hides it for each page.
     */
    private RelativeLayout topRL;
    private ImageView topSearchIv;
    private TextView topTitleTv;

    /**
     * Whether the red dot was last made visible; getSystemMenu reads it to put the dot back on the
     * right tab after the pages are rebuilt.
     */
    private boolean bSHowRedPoint = false;
    /**
     * Main-thread handler that runs the delayed red-dot check and the delayed status bar
     * colouring.
     */
    private Handler handler = new Handler();
    /**
     * Fragments kept as fields because setTab reads their vibrant colour, and the event handlers
     * call into them; each is null when the menu has no entry of that type.
     */
    private ChoicenessFragment choicenessFragment;
    private ChoicenessFragment newChoicenessFragment;
    private HomeFragment homeFragment;
    private MallFragment mallFragment;
    /**
     * Shared by the type-10, type-12 and type-2 branches of setTab: only the first of these pages
     * to be shown waits delayTime before colouring the status bar, and every later selection
     * colours it at once.
     */
    private boolean isInit = true;
    /**
     * Delay in milliseconds before the first banner-based status bar colour is read.
     */
    private int delayTime = 300;

    private TabsPagerAdapter fragmentAdapter;
    /**
     * Pages in menu order; position i holds entry i's fragment only while every entry's type is
     * one of the codes InitViewPager handles.
     */
    private List<Fragment> fragmentss = new ArrayList<Fragment>();
    /**
     * Page indices for each menu type; -1 means the menu has no entry of that type, so no page
     * index can match it.
     */
    private int radioIndex = -1;
    private int newRadioIndex = -1;
    /**
     * Defaults to 0, not -1, so when no type-1 entry exists the first tab takes the red dot and
     * the type-1 branch of setTab.
     */
    private int mineIndex = 0;
    private int qaIndex = -1;
    private int choiceNewIndex = -1;
    private int choiceIndex = -1;
    private int newLiveIndex = -1;
    private int mallIndex = -1;
    private int homeTabIndex = -1;
    private int serviceIndex = -1;
    private int headLineIndex = -1;
    private SystemMenuBean menuBean;

    private ImmersionBar immersionBar;
    /**
     * Last page reported by onPageSelected; the skin event re-runs setTab with it. Stays 0 until a
     * selection is reported.
     */
    private int selectPageIndex;
    /**
     * Channel name from the last program-list response; gotoLivePlay copies it into the current
     * entity.
     */
    private String broadcastName;
    /**
     * Copied from the last DingEvent; while true, onPageSelected leaves the radio page as it is.
     */
    private boolean isFromChoicness;

    /**
     * initView must run first because it creates the pager, tabs and play button that the rest of
     * this sequence uses. handlePush and h5LaunchApp both read the launch intent, so a launch can
     * carry both kinds of extras.
     */
    @Override
    protected void LoadFram() {
        setContentView(R.layout.layout_activity_main);
        initView();
        UserBehaviourHttp.User_App("2", this);
        sendVersionReq(getIntent().getStringExtra("version"));
        handlePush(getIntent());
        // 监测是否有未完成的下载
        DownloadUtil.checkDownload(this);
        showButtomView();
        h5LaunchApp(getIntent());
    }

    /**
     * Runs only when Constants.isBackground is set. It makes the player proxies visible again, and
     * if more than an hour has passed since Constants.curMilliseconds it resets that timestamp and
     * refetches the menu. The flag is cleared before super.onResume.
     */
    @Override
    protected void onResume() {
        if (Constants.isBackground) {
            if (XlPlayerService.livePlayProxy != null)
                XlPlayerService.livePlayProxy.setVisibility(true);
            if (XlPlayerService.vodPlayProxy != null)
                XlPlayerService.vodPlayProxy.setVisibility(true);
            long nowMilliseconds = System.currentTimeMillis();
            long time = nowMilliseconds - Constants.curMilliseconds;
            // 60 * 60 * 1000 = 3,600,000 ms. For example, 61 minutes away gives 3,660,000 ms,
            // which is over the limit and triggers a refetch; 59 minutes does not.
            if (time > 60 * 60 * 1000) {
                Constants.curMilliseconds = nowMilliseconds;
                YLog.i("后台运行超过了1小时...");
                getSystemMenu();
            }
            Constants.isBackground = false;
        }
        super.onResume();
    }

    /**
     * Finds the views, themes the top bar, builds tabs and pages, schedules the first red-dot
     * check and retries pending refunds.
     */
    private void initView() {
        ivRedPoint1 = findViewById(R.id.iv_red_point1);
        ivRedPoint2 = findViewById(R.id.iv_red_point2);
        ivRedPoint3 = findViewById(R.id.iv_red_point3);
        ivRedPoint4 = findViewById(R.id.iv_red_point4);
        viewPager = (ViewPager) this.findViewById(R.id.vPager);
        topRL = (RelativeLayout) findViewById(R.id.top_rl);
        topSearchIv = (ImageView) findViewById(R.id.top_search_iv);
        topTitleTv = (TextView) findViewById(R.id.top_title_tv);
        topTitleTv.setTextColor(getResources().getColor(ViewUtil.getThemeFontColor()));
        // On the white theme the search icon is used as-is; on other themes it is tinted white so
        // it stands out on the darker bar.
        if (ViewUtil.isWhiteTheme()) {
            topSearchIv.setImageResource(R.drawable.ic_search);
        } else {
            topSearchIv.setImageDrawable(ViewUtil.tintWhite(getResources().getDrawable(R.drawable.ic_search)));
        }
        topSearchIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(SearchActivity.class);
            }
        });
        // Must be set before showButtomView runs, since that method calls getColumInfo on it.
        playBtnView = (PlayBtnView) findViewById(R.id.play_btn);
        // Tabs must exist before InitViewPager, which writes their labels and calls setTab to
        // colour them.
        InitTextView();
        InitViewPager();

        topRL.setBackgroundColor(getResources().getColor(ViewUtil.getThemeBgColor()));

        // After 150 ms, if a user is logged in, marks the shared RedPointEvent as logged in and
        // calls the red-dot handler directly rather than through EventBus. It therefore works with
        // whatever counts the singleton holds at that moment.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (Constants.userMode != null && Constants.isLogin) {
                    RedPointEvent event = RedPointEvent.getInstance();
                    event.setLogin(true);
                    onEvent(event);
                }
            }
        }, 150);

        // Resends any refund still recorded in the gift preferences, one request per stored entry.
        checkAliPay();
    }

    /**
     * Tab n selects page n-1; the resulting onPageSelected then runs setTab.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab_1:
                viewPager.setCurrentItem(0);
                break;
            case R.id.tab_2:
                viewPager.setCurrentItem(1);
                break;
            case R.id.tab_3:
                viewPager.setCurrentItem(2);
                break;
            case R.id.tab_4:
                viewPager.setCurrentItem(3);
                break;
            default:
                break;
        }
    }

    /**
     * Swaps the radio page (type 3) for a station page or a list page. Nothing happens when the
     * menu has no radio tab. The radio page is taken to sit at the same position as its menu
     * entry, because the list fallback reads menuBean at radioIndex.
     */
    @Subscribe
    public void onEvent(DingEvent event) {
        YLog.e("receive ding event");
        if (radioIndex >= 0) {
            // The old fragment is removed from the fragment manager and from the list before the
            // new one is inserted, so the list keeps one page per position.
            // commitAllowingStateLoss lets this commit run even after the activity's state has
            // been saved.
            getSupportFragmentManager().beginTransaction().remove(fragmentss.get(radioIndex)).commitAllowingStateLoss();
            fragmentss.remove(radioIndex);
            if (event.isDing())
                fragmentss.add(radioIndex, RadioStationFragment.getInstance(true, event.getRadioStationId(), event.getRadioName(), event.getBroadcastId(), event.getPlayurl(), event.getPic(), event.getProgramId(), false));
            else
                fragmentss.add(radioIndex, RadioListFragment.getInstance(menuBean.getCon().get(radioIndex).getAppMenuName()));
            fragmentAdapter.notifyDataSetChanged();
            // Set before changing the page, because onPageSelected reads it to decide whether to
            // swap the radio page again.
            isFromChoicness = event.isFromChoicness();
            viewPager.setCurrentItem(radioIndex);
        }
    }

    /**
     * All four labels share this activity's onClick, which maps each id to a page.
     */
    private void InitTextView() {
        tab1 = (TextView) findViewById(R.id.tab_1);
        tab2 = (TextView) findViewById(R.id.tab_2);
        tab3 = (TextView) findViewById(R.id.tab_3);
        tab4 = (TextView) findViewById(R.id.tab_4);
        tab1.setOnClickListener(this);
        tab2.setOnClickListener(this);
        tab3.setOnClickListener(this);
        tab4.setOnClickListener(this);
    }

    /**
     * init viewPager
     */
    private void InitViewPager() {
        // Rebuilds every page from the cached menu; nothing happens when no menu is cached. All
        // indices and fragment fields are reset first so a rebuild from getSystemMenu keeps no
        // stale positions. The menu must have at least four entries, because labels are read from
        // entries 0 to 3. The start page is the last entry with isHostpage 1, or 0 if there is
        // none. It is replaced by the radio page when the user has a stored station whose model is
        // not "3".
        int index = 0;
        boolean isDing = false;
        // isDing needs a non-null userMode with a non-empty tack id and a non-empty tack model
        // other than "3".
        if (Constants.userMode != null && !TextUtils.isEmpty(Constants.userMode.getTackId()) && !TextUtils.isEmpty(Constants.userMode.getTackModel()) && !Constants.userMode.getTackModel().equals("3")) {
            isDing = true;
        }
        // Null when nothing has been cached under this key, which skips the whole rebuild.
        menuBean = SPUtils.getInstance(this).getObj("SystemMenu", SystemMenuBean.class);
        if (menuBean != null) {
            fragmentss.clear();
            radioIndex = newRadioIndex = qaIndex = choiceNewIndex = choiceIndex = -1;
            newLiveIndex = mallIndex = homeTabIndex = serviceIndex = headLineIndex = -1;
            mineIndex = 0;
            choicenessFragment = newChoicenessFragment = null;
            homeFragment = null;
            mallFragment = null;
            // Each type code adds exactly one fragment. An entry whose type is outside these
            // branches adds nothing, so later pages move to lower positions than their menu
            // entries.
            for (int i = 0; i < menuBean.getCon().size(); i++) {
                if (menuBean.getCon().get(i).getType() == 1) {
                    mineIndex = i;
                    MineFragment mineFragment = new MineFragment();
                    fragmentss.add(mineFragment);
                } else if (menuBean.getCon().get(i).getType() == 10) {
                    choiceNewIndex = i;
                    newChoicenessFragment = ChoicenessFragment.newInstance(false, 10);
                    // The banner colour reaches the status bar only while this page is the current
                    // one, so scrolling a banner on a page that is not current changes nothing. On
                    // the white theme the status bar text flag is true only when the colour is
                    // exactly white.
                    newChoicenessFragment.setListener(new OnBannerPageScrolledListener() {
                        @Override
                        public void onPageScrolled(int color, boolean showBannerColor) {
                            if (showBannerColor && viewPager.getCurrentItem() == choiceNewIndex) {
                                ImmersiveUtil.setStatusBarColor(MainActivitys.this, color);
                                if (ViewUtil.isWhiteTheme())
                                    ImmersiveUtil.modifyStatusBarTextColor(MainActivitys.this, color == Color.WHITE);
                            }
                        }
                    });
                    fragmentss.add(newChoicenessFragment);
                } else if (menuBean.getCon().get(i).getType() == 2) {
                    choiceIndex = i;
                    choicenessFragment = ChoicenessFragment.newInstance(false, 2);
                    choicenessFragment.setListener(new OnBannerPageScrolledListener() {
                        @Override
                        public void onPageScrolled(int color, boolean showBannerColor) {
                            if (showBannerColor && viewPager.getCurrentItem() == choiceIndex) {
                                ImmersiveUtil.setStatusBarColor(MainActivitys.this, color);
                                if (ViewUtil.isWhiteTheme())
                                    ImmersiveUtil.modifyStatusBarTextColor(MainActivitys.this, color == Color.WHITE);
                            }
                        }
                    });
                    fragmentss.add(choicenessFragment);
                } else if (menuBean.getCon().get(i).getType() == 3) {
                    // Starts as a list page; DingEvent and onPageSelected may later replace it
                    // with a station page at the same position.
                    radioIndex = i;
                    fragmentss.add(RadioListFragment.getInstance(menuBean.getCon().get(i).getAppMenuName()));
                } else if (menuBean.getCon().get(i).getType() == 8) {
                    newRadioIndex = i;
                    Fragment fragment = FMFragment.newInstance(false);
                    fragmentss.add(fragment);
                } else if (menuBean.getCon().get(i).getType() == 4) {
                    ClassificationFragment classificationFragment = ClassificationFragment.newInstance(false);
                    fragmentss.add(classificationFragment);
                } else if (menuBean.getCon().get(i).getType() == 5) {
                    VideoHomeFragment videoHomeFragment = VideoHomeFragment.newInstance(false);
                    fragmentss.add(videoHomeFragment);
                } else if (menuBean.getCon().get(i).getType() == 6) {
                    qaIndex = i;
                    // The QA tab's menu name is stored in a shared constant when its page is
                    // built.
                    Constants.QA_TAG_NAME = menuBean.getCon().get(i).getAppMenuName();
                    String isOldVersion = "1";
                    if (!"1".equals(isOldVersion)) {
                        Fragment fragment = QAMainFragment.getInstance("");
                        fragmentss.add(fragment);
                    } else {
                        Fragment fragment = NewQAMainFragment.getInstance("1", "");
                        fragmentss.add(fragment);
                    }
                } else if (menuBean.getCon().get(i).getType() == 7) {
                    LiveInteractiveFragment liveInteractiveFragment = LiveInteractiveFragment.newInstance(false);
                    fragmentss.add(liveInteractiveFragment);
                } else if (menuBean.getCon().get(i).getType() == 9) {
                    newLiveIndex = i;
                    CNRLiveInteractiveFragment liveInteractiveFragment = CNRLiveInteractiveFragment.newInstance(false);
                    fragmentss.add(liveInteractiveFragment);
                } else if (menuBean.getCon().get(i).getType() == 11) {
                    headLineIndex = i;
                    HeadLineMainFragment headLineMainFragment = HeadLineMainFragment.newInstance(false);
                    headLineMainFragment.setHomeMenuId(menuBean.getCon().get(i).getAppMenuId());
                    fragmentss.add(headLineMainFragment);
                } else if (menuBean.getCon().get(i).getType() == 12) {
                    homeTabIndex = i;
                    homeFragment = HomeFragment.newInstance(false);
                    homeFragment.setHomeMenuId(menuBean.getCon().get(i).getAppMenuId());
                    fragmentss.add(homeFragment);
                } else if (menuBean.getCon().get(i).getType() == 13) {
                    mallIndex = i;
                    mallFragment = MallFragment.newInstance(false);
                    fragmentss.add(mallFragment);
                } else if (menuBean.getCon().get(i).getType() == 14) {
                    serviceIndex = i;
                    fragmentss.add(ServiceFragment.newInstance(false));
                }
                // A later entry with isHostpage 1 overrides an earlier one, so the last marked
                // entry becomes the start page.
                if (menuBean.getCon().get(i).getIsHostpage() == 1) {//首页
                    index = i;
                }
            }
            // Needs at least four entries: with fewer, these reads throw; with more, the extra
            // pages have no tab label.
            tab1.setText(menuBean.getCon().get(0).getAppMenuName());
            tab2.setText(menuBean.getCon().get(1).getAppMenuName());
            tab3.setText(menuBean.getCon().get(2).getAppMenuName());
            tab4.setText(menuBean.getCon().get(3).getAppMenuName());
            // A new adapter over the rebuilt list replaces any earlier one, so a rebuild starts
            // from fresh pages.
            fragmentAdapter = new TabsPagerAdapter(getSupportFragmentManager(), null, fragmentss, false);
            viewPager.setAdapter(fragmentAdapter);
            // A limit of 3 keeps up to three pages on each side of the current one, so with four
            // tabs every page stays created.
            viewPager.setOffscreenPageLimit(3);
            viewPager.addOnPageChangeListener(new MyOnPageChangeListener());
            // Example: entry 0 has isHostpage 1, the radio entry is at index 2, and the user has a
            // tack with model "1"; the pager opens on page 2 instead of 0.
            int optimalIndex = index;
            if (isDing && radioIndex != -1) {
                optimalIndex = radioIndex;
            }
            viewPager.setCurrentItem(optimalIndex);
            // Called directly so the tab styling is applied even when the pager reports no
            // selection, as when the start page is already the current one.
            setTab(optimalIndex);
        }
    }

    /**
     * Styles the tab at index and prepares the screen for its page. Each piece of state set here
     * is reset first, so a later page selection undoes the previous one. Needs menuBean to have an
     * entry at index.
     */
    private void setTab(int index) {
        // The selected colour comes from the skin library, so it follows the current skin;
        // unselected tabs use a fixed colour.
        int color = SkinCompatResources.getColor(this, R.color.colorPrimary);
        int grey = getResources().getColor(R.color.font_brown);
        // Only pages of types 1, 2, 6 and 7 record the page name and send a navigation click
        // report.
        if (menuBean.getCon().get(index).getType() == 1 || menuBean.getCon().get(index).getType() == 2 || menuBean.getCon().get(index).getType() == 6 || menuBean.getCon().get(index).getType() == 7) {
            TrackerPath.PAGE_NAME = menuBean.getCon().get(index).getAppMenuName();
            UploadUserAction.appTracker(MainActivitys.this, menuBean.getCon().get(index).getAppMenuName(), "导航", "-", "-", "-", "点击");
        }
        // All four tabs are reset to grey first, so only the chosen one stays coloured; an index
        // outside 0 to 3 leaves every tab grey.
        tab1.setTextColor(grey);
        tab2.setTextColor(grey);
        tab3.setTextColor(grey);
        tab4.setTextColor(grey);
        switch (index) {
            case 0:
                tab1.setTextColor(color);
                setTabIconSelected(tab1, 0);
                break;
            case 1:
                tab2.setTextColor(color);
                setTabIconSelected(tab2, 1);
                break;
            case 2:
                tab3.setTextColor(color);
                setTabIconSelected(tab3, 2);
                break;
            case 3:
                tab4.setTextColor(color);
                setTabIconSelected(tab4, 3);
                break;
            default:
                break;
        }
        // Cleared here and set again only in the home branch below, so the home fragment knows
        // whether it is the page on screen.
        if (homeFragment != null)
            homeFragment.isMainActHomeIndex = false;
        // Default status bar colour; the recommend and home branches below replace it with a
        // banner colour.
        ImmersiveUtil.setStatusBarColor(this, getResources().getColor(ViewUtil.getThemeBgColor()));
        // Requests new red-dot counts on every tab change: the full set when logged in, messages
        // only when not.
        if (Constants.isLogin && Constants.userMode != null) {
            postEvent(true);
        } else {
            postEvent(false);
        }
        // Title and search icon are reset for each tab; the branches below hide them where needed.
        topTitleTv.setText(menuBean.getCon().get(index).getAppMenuName());
        topSearchIv.setVisibility(View.VISIBLE);
        // The first matching branch wins. Because mineIndex defaults to 0, index 0 takes this
        // branch whenever the menu has no type-1 entry, even if page 0 is of another type.
        if (mineIndex == index) {
            topRL.setVisibility(View.GONE);
        } else if (choiceNewIndex == index) {
            topRL.setVisibility(View.GONE);
            // On the first recommend or home selection, the banner colour is read after delayTime
            // (300 ms) rather than at once.
            if (isInit) {
                isInit = false;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The page's vibrant colour goes to the status bar; on the white theme the
                        // text flag is true only for pure white.
                        ImmersiveUtil.setStatusBarColor(MainActivitys.this, newChoicenessFragment.getVibrantColor());
                        if (ViewUtil.isWhiteTheme())
                            ImmersiveUtil.modifyStatusBarTextColor(MainActivitys.this, newChoicenessFragment.getVibrantColor() == Color.WHITE);
                    }
                }, delayTime);
            } else {
                ImmersiveUtil.setStatusBarColor(this, newChoicenessFragment.getVibrantColor());
                if (ViewUtil.isWhiteTheme())
                    ImmersiveUtil.modifyStatusBarTextColor(this, newChoicenessFragment.getVibrantColor() == Color.WHITE);
            }
        } else if (radioIndex == index) {
            topRL.setVisibility(View.GONE);
        } else if (newRadioIndex == index) {
            topRL.setVisibility(View.VISIBLE);
        } else if (newLiveIndex == index) {
            topRL.setVisibility(View.VISIBLE);
        } else if (qaIndex == index && "1".equals("1")) {
            topRL.setVisibility(View.GONE);
        } else if (mallIndex == index) {
            topRL.setVisibility(View.VISIBLE);
            topSearchIv.setVisibility(View.GONE);
        } else if (headLineIndex == index) {
            topRL.setVisibility(View.VISIBLE);
            topSearchIv.setVisibility(View.GONE);
        } else if (serviceIndex == index) {
            topRL.setVisibility(View.VISIBLE);
            topSearchIv.setVisibility(View.GONE);
        } else if (homeTabIndex == index) {
            topRL.setVisibility(View.GONE);
            homeFragment.isMainActHomeIndex = true;
            if (isInit) {
                isInit = false;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ImmersiveUtil.setStatusBarColor(MainActivitys.this, homeFragment.getVibrantColor());
                        // Passes the home fragment the banner colour and whether it is pure white,
                        // so it can match its own views to the status bar.
                        homeFragment.updateColor(homeFragment.getVibrantColor(), homeFragment.getVibrantColor() == Color.WHITE);
                        if (ViewUtil.isWhiteTheme())
                            ImmersiveUtil.modifyStatusBarTextColor(MainActivitys.this, homeFragment.getVibrantColor() == Color.WHITE);
                    }
                }, delayTime);
            } else {
                ImmersiveUtil.setStatusBarColor(this, homeFragment.getVibrantColor());
                homeFragment.updateColor(homeFragment.getVibrantColor(), homeFragment.getVibrantColor() == Color.WHITE);
                if (ViewUtil.isWhiteTheme())
                    ImmersiveUtil.modifyStatusBarTextColor(this, homeFragment.getVibrantColor() == Color.WHITE);
            }
        } else if (choiceIndex == index) {
            topRL.setVisibility(View.GONE);
            if (isInit) {
                isInit = false;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ImmersiveUtil.setStatusBarColor(MainActivitys.this, choicenessFragment.getVibrantColor());
                        if (ViewUtil.isWhiteTheme())
                            ImmersiveUtil.modifyStatusBarTextColor(MainActivitys.this, choicenessFragment.getVibrantColor() == Color.WHITE);
                    }
                }, delayTime);
            } else {
                ImmersiveUtil.setStatusBarColor(this, choicenessFragment.getVibrantColor());
                if (ViewUtil.isWhiteTheme())
                    ImmersiveUtil.modifyStatusBarTextColor(this, choicenessFragment.getVibrantColor() == Color.WHITE);
            }
        } else {
            // Every other page, such as classification, video or the type-7 live page, shows the
            // top bar with search.
            topRL.setVisibility(View.VISIBLE);
            if (qaIndex == index) {
            }
        }
        // On the white theme every tab except recommend (types 2 and 10) and home sets status bar
        // text with true, replacing the banner-based value set above.
        if (choiceIndex != index && choiceNewIndex != index && homeTabIndex != index) {
            if (ViewUtil.isWhiteTheme())
                ImmersiveUtil.modifyStatusBarTextColor(this, true);
        }
    }

    /**
     * Puts the unselected icon for menu entry index's type on textView. Several types share an
     * icon: 3 and 8, 7 and 9, and 2 and 10. A type outside 1 to 14 leaves the current icon
     * unchanged.
     */
    private void setTabNormal(TextView textView, int index) {
        switch (menuBean.getCon().get(index).getType()) {
            case 1:     //我的
                textView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.main_bottom_user, 0, 0);
                break;
            case 2:     //推荐
                textView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.main_bottom_recommend, 0, 0);
                break;
            case 3:     //电台
                textView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.main_bottom_radio, 0, 0);
                break;
            case 4:     //分类
                textView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.main_bottom_classify, 0, 0);
                break;
            case 5:     //视频
                textView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.main_bottom_video, 0, 0);
                break;
            case 6:     //问答
                textView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.main_bottom_qa, 0, 0);
                break;
            case 7:     //互动直播
                textView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.main_bottom_live_interact, 0, 0);
                break;
            case 8:     //FM
                textView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.main_bottom_radio, 0, 0);
                break;
            case 9:     //新版互动直播
                textView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.main_bottom_live_interact, 0, 0);
                break;
            case 10:     //新版推荐
                textView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.main_bottom_recommend, 0, 0);
                break;
            case 11:     // 头条
                textView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.main_bottom_headline, 0, 0);
                break;
            case 12:     // 首页
                textView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.main_bottom_home, 0, 0);
                break;
            case 13:     // 商城
                textView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.main_bottom_mall, 0, 0);
                break;
            case 14:     // 服务
                textView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.main_bottom_service, 0, 0);
                break;

        }

    }

    /**
     * Resets all four tabs to their unselected icons, then puts the selected icon for entry
     * index's type on tab. The caller must pass the tab that matches index.
     */
    private void setTabIconSelected(TextView tab, int index) {
        int type = menuBean.getCon().get(index).getType();
        setTabNormal(tab1, 0);
        setTabNormal(tab2, 1);
        setTabNormal(tab3, 2);
        setTabNormal(tab4, 3);
        switch (type) {
            case 1:     //我的
                tab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.main_bottom_user_selected, 0, 0);
                break;
            case 2:     //推荐
                tab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.main_bottom_recommend_selected, 0, 0);
                break;
            case 3:     //电台
                tab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.main_bottom_radio_selected, 0, 0);
                break;
            case 4:     //分类
                tab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.main_bottom_classify_selected, 0, 0);
                break;
            case 5:     //视频
                tab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.main_bottom_video_selected, 0, 0);
                break;
            case 6:     //问答
                tab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.main_bottom_qa_selected, 0, 0);
                break;
            case 7:     //互动直播
                tab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.main_bottom_live_interact_selected, 0, 0);
                break;
            case 8:     //FM
                tab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.main_bottom_radio_selected, 0, 0);
                break;
            case 9:     //新版互动直播
                tab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.main_bottom_live_interact_selected, 0, 0);
                break;
            case 10:     //新版推荐
                tab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.main_bottom_recommend_selected, 0, 0);
                break;
            case 11:     // 头条
                tab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.main_bottom_headline_selected, 0, 0);
                break;
            case 12:     // 首页
                tab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.main_bottom_home_selected, 0, 0);
                break;
            case 13:     // 商城
                tab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.main_bottom_mall_selected, 0, 0);
                break;
            case 14:     // 服务
                tab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.main_bottom_service_selected, 0, 0);
                break;
        }
    }

    /**
     * Runs when the activity is reused for a new intent, and handles that intent's push and
     * web-launch extras in the same way as at launch.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handlePush(intent);
        h5LaunchApp(intent);
    }

    /**
     * Opens content from a push payload. The string extra "uniqueType" selects the target. Missing
     * or empty values, "1", "2" and codes with no branch do nothing. Each code reads its own
     * extras and then either opens a screen or starts a request. Codes are matched as exact
     * strings built with String.valueOf, so "3" matches the album branch but " 3" matches nothing.
     */
    private void handlePush(Intent intent) {
        String type = intent.getStringExtra("uniqueType");
        if (!TextUtils.isEmpty(type) && (!type.equals("1") && !type.equals("2"))) {
            if (type.equals(String.valueOf(3))) {	//专辑
                String albumId = intent.getStringExtra("albumId");
                JumpUtil.jumpAlbum(this, albumId, "2010", false);
            } else if (type.equals(String.valueOf(4))) {	//单集
                String songId = intent.getStringExtra("songId");
                getSongInfo(songId);
            } else if (type.equals(String.valueOf(5))) {  //广播文本h5
                String tittle = intent.getStringExtra("tittle");
                String activityId = intent.getStringExtra("activityId");
                String imgUrl = intent.getStringExtra("imgUrl");
                String webUrl = intent.getStringExtra("webUrl");

                UploadUserAction.appTracker(this, tittle, TrackerPath.PAGE_NAME, "-", "-", "大图推荐", "点击");
                // The relative webUrl is joined to the base address with one slash; for example, a
                // webUrl of "news/1.html" gives BaseAddr + "/news/1.html".
                String url = HttpClentLinkNet.BaseAddr + "/" + webUrl;
                JumpUtil.jumpEvent(this, url, tittle, activityId, imgUrl, "");
            } else if (type.equals(String.valueOf(-5))) {  //广播文本原生
                String tittle = intent.getStringExtra("tittle");
                String activityId = intent.getStringExtra("activityId");
                String imgUrl = intent.getStringExtra("imgUrl");
                String webUrl = intent.getStringExtra("webUrl");
                String createTime = intent.getStringExtra("createTime");

                UploadUserAction.appTracker(this, tittle, TrackerPath.PAGE_NAME, "-", "-", "大图推荐", "点击");
                // Unlike code 5, code -5 passes webUrl to the HTML screen unchanged, with no base
                // address added.
                Intent intent1 = new Intent(this, MusicHtmlActivity.class);
                intent1.putExtra("htmlurl", webUrl);
                intent1.putExtra("htmltitle", tittle);
                intent1.putExtra("providerLogo", "-2");
                intent1.putExtra("eventid", activityId);
                intent1.putExtra("imgurl", imgUrl);
                intent1.putExtra("tvPlayTime", createTime);
                intent1.putExtra("type", "2");
                startActivity(intent1);
            } else if (type.equals(String.valueOf(-6))) {  //广播图文原生
                String informationId = intent.getStringExtra("informationId");
                String webUrl = intent.getStringExtra("webUrl");
                String tittle = intent.getStringExtra("tittle");
                String imgUrl = intent.getStringExtra("imgUrl");
                String createTime = intent.getStringExtra("createTime");
                JumpUtil.jumpImgNews(this, webUrl, tittle, informationId, imgUrl, createTime);
            } else if (type.equals(String.valueOf(6))) {  //广播图文h5
                String informationId = intent.getStringExtra("informationId");
                String webUrl = intent.getStringExtra("webUrl");
                String tittle = intent.getStringExtra("tittle");
                String imgUrl = intent.getStringExtra("imgUrl");
                String createTime = intent.getStringExtra("createTime");
                UploadUserAction.appTracker(this, tittle, TrackerPath.PAGE_NAME, "-", "-", "大图推荐", "点击");
                String url = HttpClentLinkNet.BaseAddr + "/" + webUrl;
                JumpUtil.jumpImgNews(this, url, tittle, informationId, imgUrl, createTime);
            } else if (type.equals(String.valueOf(7))) {        //电台
                String channelId = intent.getStringExtra("channelId");
                String radioStationId = intent.getStringExtra("radioStationId");
                String radioModelType = intent.getStringExtra("radioModelType");
                String radioName = intent.getStringExtra("radioName");
                String playUrl = intent.getStringExtra("playUrl");
                String channelLogo = intent.getStringExtra("channelLogo");
                UploadUserAction.appTracker(this, radioName, TrackerPath.PAGE_NAME, "-", channelId, "大图推荐", "点击");
                // Makes sure a current entity exists before any later code fills in or reads it.
                if (Constants.curEntity == null) {
                    Constants.curEntity = new ProgramListModel.ProgramItem.ProgamlistEntity();
                }
                UploadUserAction.UploadAction("0", channelId, "2010", "1", "");
                // A channel with a station id and a model other than "3" opens the station screen.
                // Otherwise today's program list is fetched to find the live show, or a toast is
                // shown when there is no channel id.
                if (!"3".equals(radioModelType) && (!TextUtils.isEmpty(radioStationId))) {
                    Constants.modelType = radioModelType;
                    Intent intent1 = new Intent(this, RadioStationActivity.class);
                    intent1.putExtra("radioName", radioName);
                    intent1.putExtra("radioStationId", radioStationId);
                    intent1.putExtra("broadcastId", channelId);
                    intent1.putExtra("playUrl", playUrl);
                    intent1.putExtra("pic", channelLogo);
                    startActivity(intent1);
                } else {
                    if (StringUtils.isNotEmpty(channelId))
                        getProgramList(channelId);
                    else
                        YToast.shortToast(this, "当前没有节目单");
                    // Records the tracker position for the channel fallback before the click
                    // report is sent.
                    TrackerPath.WHERE = 1;
                    TrackerPath.POSITION_NAME = radioName;
                    UploadUserAction.appTracker(this, radioName, TrackerPath.PAGE_NAME, "-", "-", "频道专区", "点击");
                }
            } else if (type.equals(String.valueOf(8))) {		//电台回听
                String columnId = intent.getStringExtra("columnId");
                JumpUtil.jumpColumnLive(this, columnId);
            } else if (type.equals(String.valueOf(10)) || type.equals(String.valueOf(11))) {   //视频回播
                String videoId = intent.getStringExtra("videoId");
                getVideoInfo(type, videoId);
            } else if (type.equals(String.valueOf(12))) {   //主播
                String anchorId = intent.getStringExtra("anchorId");
                Intent intent1 = new Intent(this, AnchorInfoDetailActivity.class);
                intent1.putExtra("anchorId", anchorId);
                startActivity(intent1);
            } else if (type.equals(String.valueOf(33))) {   //视频专辑
                String videoCollectionId = intent.getStringExtra("videoCollectionId");
                String tittle = intent.getStringExtra("tittle");
                // The collection id is passed where getVideoInfo expects a video id; code 33
                // selects its own play mode.
                getVideoInfo(type, videoCollectionId);
                //  点击视频上报
                UploadUserAction.appTracker(this, tittle, TrackerPath.PAGE_NAME, "-", "", "", "点击");
                UploadUserAction.UploadAction("0", videoCollectionId, HttpClentLinkNet.providerCode, "19", "");
                UserBehaviourHttp.countVideo(videoCollectionId, tittle, "2", "1");
            } else if (type.equals(String.valueOf(34))) {   //短音频
                String shortAudioId = intent.getStringExtra("shortAudioId");
                // Sets the shared entry-type flag before the short audio screen starts.
                Constants.shortAudioEnterType = 5;
                startActivity(new Intent(this, ShortAudioActivity.class).putExtra("id", shortAudioId));
            } else if (type.equals(String.valueOf(38))) {   //大V
                String expertId = intent.getStringExtra("expertId");
                JumpUtil.jumpExpert(this, expertId);
            } else if (type.equals(String.valueOf(39))) {   //营销活动
                String webUrl = intent.getStringExtra("webUrl");
                String tittle = intent.getStringExtra("tittle");
                Intent intent1 = new Intent(this, MusicHtmlActivity.class);
                intent1.putExtra("htmlurl", webUrl);
                intent1.putExtra("htmltitle", tittle);
                startActivity(intent1);

            } else if (type.equals(String.valueOf(41))) {   //问答问题
                String questionId = intent.getStringExtra("questionId");
                JumpUtil.jumpQADetail(this, questionId, "1");
            } else if (type.equals(String.valueOf(42))) {   //提问
                String webUrl = intent.getStringExtra("webUrl");
                String tittle = intent.getStringExtra("tittle");
                String imgUrl = intent.getStringExtra("imgUrl");
                String shareUrl = intent.getStringExtra("shareUrl");
                Intent intent1 = new Intent(this, SaBiWebActivity.class).putExtra("url", webUrl).putExtra("title", tittle).putExtra("pic", imgUrl).putExtra("linkUrl", shareUrl);
                startActivity(intent1);
            } else if (type.equals(String.valueOf(61))) {
                //UGC内容列表
                String columnId = intent.getStringExtra("channelId");
                String videoColumnId = intent.getStringExtra("resourceId");
                JumpUtil.jumpUGC(this, columnId, videoColumnId);
            } else if (type.equals(String.valueOf(62))) {
                //跳合集
                String resourceId = intent.getStringExtra("resourceId");
                // collectionType is 0 when the extra is missing.
                int collectionType = intent.getIntExtra("collectionType", 0);
                JumpUtil.jumpAlbumCollection(this, resourceId, collectionType);
            }

        }
    }

    /**
     * Consumes the back key press, returning true, and lets the dialog decide between quitting and
     * moving to the background. All other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_BACK == keyCode) {
            //显示对话框
            DialogShow.backDialog(this, new DialogShow.IBackCallBack() {
                @Override
                public void OnChoose(boolean bFinish) {
                    // On quit, usage is reported first, then the player, download, second player
                    // and token services are stopped, the activity stack is cleared, and the
                    // process is killed last so nothing after it runs.
                    if (bFinish) {
                        UserBehaviourHttp.User_Modules("3", Constants.modulesId, Constants.modulesName);
                        UploadUserAction.IphoneClose();
                        Intent intent4 = new Intent(MainActivitys.this, XlPlayerService.class);
                        MainActivitys.this.stopService(intent4);

                        Intent intent5 = new Intent(MainActivitys.this, DownloadService.class);
                        MainActivitys.this.stopService(intent5);

                        Intent intent6 = new Intent(MainActivitys.this, PlayerService.class);
                        MainActivitys.this.stopService(intent6);

                        Intent intent7 = new Intent(MainActivitys.this, RefreshTokenService.class);
                        MainActivitys.this.stopService(intent7);
                        ActivityStackManager.getInstance().popAllActivity();
                        android.os.Process.killProcess(android.os.Process.myPid());
                    } else {
                        // Moves the whole task to the background without finishing, so playback
                        // services keep running.
                        moveTaskToBack(true);
                    }
                }
            });
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    // 检查更新
    public void sendVersionReq(final String version) {
        boolean bSend = SharePreferenceDataUtil.getSharedBooleanData(this, "versionFlag");
        if (!bSend && !Constants.switchForceUpdate) {
            return;
        }
        SharePreferenceDataUtil.setSharedBooleanData(this, "versionFlag", false);
        ServiceApi.getInstance().getUpdateInfo(this, new CallBack<UpdateBean>(this) {
            @Override
            public void onResultOk(UpdateBean result) {
                super.onResultOk(result);
                UpdateUtil.compareToVersion(MainActivitys.this, version, false, false, result.getObj());
            }
        });
    }

    // 获取单曲信息
    private void getSongInfo(String songId) {
        // Fetches one song by id. When the response has song info, quick playback starts and the
        // player screen opens; a response without song info does nothing.
        new SongApi().getSongInfo(this,songId,"2010", new CallBack<SongInfoBean>(this) {
            @Override
            public void onNull() {
                super.onNull();
            }

            @Override
            public void onResultOk(SongInfoBean result) {
                super.onResultOk(result);
                SongInfoBean.SongInfo songBean = result.getSongInfo();
                if (songBean != null) {
                    PlayerUtil.fastSongPlay(MainActivitys.this,
                            "", songBean.getId(), songBean.getPlayUrl(), songBean.getName(), songBean.getColumnId(), songBean.getLogoUrl(), "", songBean.getColumnName(), "2010", songBean.getIsExpired(), -1, songBean.getNeedPay(), songBean.getIsAudition(), songBean.getListenType());
                    JumpUtil.jumpSong(MainActivitys.this);
                }
            }
        });

    }

    // 获取视频内容
    private void getVideoInfo(String type, String videoId) {
        // Maps the push code to a play mode: "11" gives "12", "33" gives "16", and anything else,
        // such as "10", keeps "11".
        String playMode = "11";
        if (type.equals("11"))
            playMode = "12";
        if (type.equals("33"))
            playMode = "16";

        PlayerUtil.startVideoPlayActivity(this, videoId, playMode);
    }

    // 显示底部播放栏
    public void showButtomView() {
        // Restores the bottom play bar from the last saved column id; an empty value leaves it
        // untouched. "-1" is the id gotoLivePlay stores for live broadcasts, so it reloads the
        // live item; any other value reloads a song and its column info.
        String columdId = SharePreferenceDataUtil.getSharedStringData(this,
                "curColumnId");
        if (!columdId.isEmpty()) {
            Constants.curColumnId = columdId;
            if (Constants.curColumnId.equals("-1")) {
                Util.getZhiboFromJson();
            } else {
                Util.getSongFromJson();
                playBtnView.getColumInfo();
            }
            onSongChange();
        }
    }

    /**
     * 补偿退款
     */
    public void checkAliPay() {
        // Each entry in the gift preferences is a pending refund, keyed by id, with the amount as
        // a string value. Each entry is resent, and a value stored as any other type fails the
        // String cast.
        Map<String, ?> map = GiftSPUtil.getInstance(this).getSp().getAll();
        for (String key : map.keySet()) {
            YLog.e("补偿退款：" + key);
            sendAliRefund(key, (String) map.get(key));
        }
    }

    /**
     * Sends one refund. Only a successful response removes its id from the gift preferences; a
     * failed one stays stored for the next checkAliPay.
     */
    public void sendAliRefund(final String id, String amount) {
        new GiftApi().senRefund(this, id, amount, new CallBack<BaseBean>(this) {
            @Override
            public void onResultOk(BaseBean result) {
                super.onResultOk(result);
                //退款成功
                YLog.e("成功补偿退款：" + id);
                GiftSPUtil.getInstance(MainActivitys.this).remove(id);
            }
        });
    }

    /**
     * Shows or hides the red dot on the type-1 tab. It picks the dot at mineIndex, using the
     * fourth dot for any index of 3 or more. When logged in, the dot shows if any of the message,
     * activity or subscription counts is non-zero; for example, 0 messages, 2 activities and 0
     * subscriptions shows it. When logged out, only the message count matters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RedPointEvent event) {
        YLog.i("MainActivity : " + event.toString());
        View view;
        if (mineIndex == 0) {
            view = ivRedPoint1;
        } else if (mineIndex == 1) {
            view = ivRedPoint2;
        } else if (mineIndex == 2) {
            view = ivRedPoint3;
        } else {
            view = ivRedPoint4;
        }
        if (event.isLogin()) {
            if (event.getMsgNum() == 0 && event.getEventNum() == 0 && event.getFavouriteNum() == 0) {
                view.setVisibility(View.GONE);
                bSHowRedPoint = false;
            } else {
                view.setVisibility(View.VISIBLE);
                bSHowRedPoint = true;
            }
        } else {
            if (event.getMsgNum() != 0) {
                view.setVisibility(View.VISIBLE);
                bSHowRedPoint = true;
            } else {
                view.setVisibility(View.GONE);
                bSHowRedPoint = false;
            }
        }
    }

    /**
     * Page selection handler, added to the pager in InitViewPager.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * Records the page and sets the shared clickTab flag. For the radio page it then chooses
         * between a station page and a list page, unless the last DingEvent came from choiceness.
         * It ends with setTab, so every page change restyles the tabs.
         */
        @Override
        public void onPageSelected(int index) {
            MainActivitys.this.selectPageIndex = index;
            Constants.clickTab = true;
            if (index == radioIndex && !isFromChoicness) {
                // A user with a non-null tack id and a tack model other than "3" gets a station
                // page built from their saved tack data; every other user gets the list page.
                if (null != Constants.userMode && Constants.userMode.getTackId() != null&&Constants.userMode.getTackModel()!=null && !Constants.userMode.getTackModel().equals("3")) {
                    // The page's kind is checked by its simple class name; if it is already a
                    // station page, only the adapter is notified.
                    if (fragmentss.get(radioIndex).getClass().getSimpleName().equals("RadioStationFragment")) {
                        fragmentAdapter.notifyDataSetChanged();
                    } else {
                        fragmentss.remove(radioIndex);
                        String anchorId = Constants.userMode.getTackRadio();
                        String radioId = Constants.userMode.getTackId();
                        String radioName = Constants.userMode.getTackName();
                        String playUrl = Constants.userMode.getTackAddress();
                        String pic = Constants.userMode.getTackLogo();
                        // The new station page uses the user's tack fields with program id "-1"
                        // and goes into the same position, so the radio page keeps its place.
                        fragmentss.add(radioIndex, RadioStationFragment.getInstance(true, anchorId, radioName, radioId, playUrl, pic, "-1", false));
                        fragmentAdapter.notifyDataSetChanged();
                    }
                } else {
                    // Users without a tack who are left with a station page are switched back to
                    // the list page named after the radio menu entry.
                    if (fragmentss.get(radioIndex).getClass().getSimpleName().equals("RadioStationFragment")) {
                        fragmentss.remove(radioIndex);
                        fragmentss.add(radioIndex, RadioListFragment.getInstance(menuBean.getCon().get(radioIndex).getAppMenuName()));
                        fragmentAdapter.notifyDataSetChanged();
                    }
                }
            }
            setTab(index);
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    }

    /**
     * Hides the player proxies only when the background flag was already set by the time of this
     * pause.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (Constants.isBackground) {
            if (XlPlayerService.livePlayProxy != null)
                XlPlayerService.livePlayProxy.setVisibility(false);
            if (XlPlayerService.vodPlayProxy != null)
                XlPlayerService.vodPlayProxy.setVisibility(false);
        }
    }

    /**
     * Releases the immersion bar if one was created.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (immersionBar != null)
            immersionBar.destroy();
    }

    /**
     * Fetches the menu from the server. It rebuilds the pages only when the response has at least
     * four entries and its Gson JSON differs from the string stored under "SystemMenu". After a
     * rebuild, a dot that was showing is moved to the new mineIndex.
     */
    private void getSystemMenu() {
        new InitApi().getSystemMenu(this, new CallBack<SystemMenuBean>(this) {
            @Override
            public void onResultOk(SystemMenuBean result) {
                super.onResultOk(result);
                // Fewer than four entries are ignored, which keeps InitViewPager's four label
                // reads within range.
                if (result.getCon() != null && result.getCon().size() >= 4) {
                    String SystemMenu = new Gson().toJson(result);
                    String curMenu = SharePreferenceDataUtil.getSharedStringData(MainActivitys.this, "SystemMenu");
                    // When the menu is unchanged, no rebuild happens and the current pages and
                    // selection stay as they are.
                    if (!SystemMenu.equals(curMenu)) {
                        SPUtils.getInstance(MainActivitys.this).putObj("SystemMenu", result);
                        InitViewPager();
                        // Each dot is shown only at the new mineIndex and hidden elsewhere. When
                        // no dot was showing, the dots are left unchanged.
                        if (bSHowRedPoint) {
                            if (mineIndex == 0) {
                                ivRedPoint1.setVisibility(View.VISIBLE);
                            } else {
                                ivRedPoint1.setVisibility(View.GONE);
                            }
                            if (mineIndex == 1) {
                                ivRedPoint2.setVisibility(View.VISIBLE);
                            } else {
                                ivRedPoint2.setVisibility(View.GONE);
                            }
                            if (mineIndex == 2) {
                                ivRedPoint3.setVisibility(View.VISIBLE);
                            } else {
                                ivRedPoint3.setVisibility(View.GONE);
                            }
                            if (mineIndex == 3) {
                                ivRedPoint4.setVisibility(View.VISIBLE);
                            } else {
                                ivRedPoint4.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Refreshes the counts behind the red dot. Subscription and activity counts are fetched only
     * for a logged-in user, while the message count is always fetched, and its callback posts the
     * shared RedPointEvent.
     */
    private void postEvent(boolean isLogin) {
        if (isLogin) {
            getSubscribeAlbumList();
            getEventNum();
        }
        getNewMsgNum();
    }

    /**
     * Stores the subscription total as the favourite count and posts the shared event, so the red
     * dot updates.
     */
    private void getSubscribeAlbumList() {
        new SubscribeApi().getSubscribeAlbumList(this, new CallBack<SubAlbumBean>(this) {
            @Override
            public void onResultOk(SubAlbumBean result) {
                super.onResultOk(result);
                if (result != null) {
                    RedPointEvent.getInstance().setFavouriteNum(result.getTotal());
                    EventBus.getDefault().post(RedPointEvent.getInstance());
                }
            }
        });
    }

    /**
     * Sets the activity count to how many more activities the server reports than were saved under
     * "event_number" plus the user id. For example, 7 now against 4 saved gives 3. If the server
     * count is not higher, the previous count stays. Nothing is posted here; the value shows on
     * the next posted RedPointEvent.
     */
    private void getEventNum() {
        new MyActivityApi().getMyActivityList(this, 0, UserInfo.getUser().getId(), 0, new CallBack<MyActivityListBean>(this) {

            @Override
            public void onResultOk(MyActivityListBean result) {
                super.onResultOk(result);
                int newEventCount = result.getCount();
                RedPointEvent event = RedPointEvent.getInstance();
                int oldEventCount = SharePreferenceDataUtil.getSharedIntData(MainActivitys.this, "event_number" + UserInfo.getUser().getId());
                if (newEventCount > oldEventCount) {
                    int eventNo = newEventCount - oldEventCount;
                    event.setEventNum(eventNo);
                }
            }
        });
    }

    /**
     * Logged-out users are identified by Constants.MAC and logged-in users by their user id.
     * Notice, comment and private counts are taken from the entries of type 0, 1 and 2; a type
     * that appears more than once keeps its last value.
     */
    private void getNewMsgNum() {
        String userId = Constants.MAC;
        if (Constants.isLogin && Constants.userMode != null) {
            userId = Constants.userMode.getId();
        }
        new MyMessageApi().getNewMsgNum(this, -1, userId, UserInfo.getAnchorId(), new CallBack<NewMsgBean>(this) {
            @Override
            public void onResultOk(NewMsgBean result) {
                super.onResultOk(result);
                RedPointEvent event = RedPointEvent.getInstance();
                if (result != null && result.getCon() != null) {
                    for (int i = 0; i < result.getCon().size(); i++) {
                        if (result.getCon().get(i).getType() == 0) {
                            event.setNoticeMsgNum(result.getCon().get(i).getMessageNum());
                        } else if (result.getCon().get(i).getType() == 1) {
                            event.setCommentMsgNum(result.getCon().get(i).getMessageNum());
                        } else if (result.getCon().get(i).getType() == 2) {
                            event.setPrivateMsgNum(result.getCon().get(i).getMessageNum());
                        }
                    }
                }
                // The total message count comes from the response entity, and the shared event is
                // posted even when the list was missing.
                event.setMsgNum(result.getEntity());
                EventBus.getDefault().post(RedPointEvent.getInstance());
            }

            @Override
            public void onNull() {
                // An empty response still posts the unchanged event, so the red dot is
                // re-evaluated with the counts already held.
                super.onNull();
                EventBus.getDefault().post(RedPointEvent.getInstance());
            }
        });
    }

    // 获取频道的节目列表
    private void getProgramList(String broadcastId) {
        // Start and end dates are both today, so only today's schedule is requested.
        String startdate = DateUtil.getYMD(new Date());
        String enddate = DateUtil.getYMD(new Date());
        String userId;
        if (Constants.userMode != null && Constants.isLogin) {
            userId = Constants.userMode.getId();
        } else {
            userId = Constants.MAC;
        }
        new RadioApi().getProgramList(this, Constants.MAC, broadcastId, startdate, enddate, userId, new CallBack<ProgramListModel>(this) {
            @Override
            public void onResultOk(ProgramListModel result) {
                super.onResultOk(result);
                // A response with no broadcast play url stops here with a toast, before any screen
                // opens.
                if (result == null || result.getBroadcastPlayUrl() == null) {
                    YToast.shortToast(MainActivitys.this, "频道播放地址为空");
                    return;
                }
                String interactiveModelType = result.getInteractiveModelType();
                String playUrl = result.getBroadcastPlayUrl();
                String broadcastLiveImg = result.getBroadcastLiveImg();
                // Saved to the field before gotoLivePlay runs, because gotoLivePlay copies it into
                // the current entity.
                broadcastName = result.getBroadcastName();
                // Only the first day entry is searched. If it holds programs, the first one of
                // type "1" goes to live play; if none has that type, nothing happens. If it holds
                // no programs, the fallback is given the stream url and image.
                if (result.getCon() != null && result.getCon().size() > 0 && result.getCon().get(0) != null && result.getCon().get(0).getProgamlist() != null && result.getCon().get(0).getProgamlist().size() > 0) {
                    for (int i = 0; i < result.getCon().get(0).getProgamlist().size(); i++) {
                        ProgramListModel.ProgramItem.ProgamlistEntity info = result.getCon().get(0).getProgamlist().get(i);
                        if ("1".equals(info.getType())) {//直播
                            gotoLivePlay(info, interactiveModelType, playUrl);
                            break;
                        }
                    }
                } else {
                    NoJumpUntil.LiveNoJump(MainActivitys.this, playUrl, broadcastLiveImg);
                }
            }
        });
    }

    /*
     * @param info 直播节目信息
     */
    private void gotoLivePlay(ProgramListModel.ProgramItem.ProgamlistEntity info, String interactiveModelType, String playUrl) {
        // Copies the program into the shared current entity and marks the current column as live
        // with "-1". It then opens a screen chosen by the interactive type and starts playback
        // according to status. From getProgramList the program type is always "1", so status is
        // "2", which plays the channel stream url.
        Constants.curColumnId = "-1";
        if (Constants.curEntity == null) {
            Constants.curEntity = new ProgramListModel.ProgramItem.ProgamlistEntity();
        }
        // Program type "1" keeps status "2" and type "2" gives "3"; any other type also keeps "2".
        String status = "2";
        if ("1".equals(info.getType())) {
            status = "2";
        } else if ("2".equals(info.getType())) {
            status = "3";
        }
        Constants.curEntity.setStartTime(info.getStartTime());
        Constants.curEntity.setEndTime(info.getEndTime());
        Constants.curEntity.setId(info.getId());
        Constants.curEntity.setAnchorpersonList(info.getAnchorpersonList());
        Constants.curEntity.setLogoList(info.getLogoList());
        Constants.curEntity.setBroadcastName(broadcastName);
        Constants.curEntity.setName(info.getName());
        Constants.curEntity.setColumnRoomId(info.getColumnRoomId());
        Constants.curEntity.setColumnId(info.getColumnId());
        Constants.curColumnId = "-1";
        Constants.curEntity.setChannelId(info.getChannelId());
        Constants.curEntity.setPlayUrl(playUrl);
        Constants.currentInteractiveType = interactiveModelType;
        // Interactive type "1" opens the player, "2" and "3" open the two chat rooms with room,
        // column, program, status and channel extras, and any other value opens no screen, though
        // playback below still starts.
        if ("1".equals(interactiveModelType)) {
            Intent intent = new Intent(this, PlayActivity.class);
            startActivity(intent);
        } else {
            Intent intent = null;
            if ("2".equals(interactiveModelType)) {
                intent = new Intent(this, XlChatRoomActivity.class);
            } else if ("3".equals(interactiveModelType)) {
                intent = new Intent(this, NewChatRoomActivity.class);
            }
            if (intent != null) {
                intent.putExtra("roomId", info.getColumnRoomId());
                intent.putExtra("columnId", info.getColumnId());
                intent.putExtra("programId", info.getId());
                intent.putExtra("status", status);
                intent.putExtra("broadcastId", info.getChannelId());
                startActivity(intent);
            }
        }

        if ("1".equals(status)) {
            MyPlayer.getInstance(this).mPause();
            Constants.curEntity.setType("3");
        } else if ("2".equals(status)) {
            Constants.curEntity.setType("1");
            MyPlayer.getInstance(this).play(playUrl);
        } else if ("3".equals(status)) {
            // A status of "3" plays the program's own url when it has one; otherwise it shows a
            // toast and pauses, still marking the entity as type "2".
            if (!TextUtils.isEmpty(info.getPlayUrl())) {
                Constants.curEntity.setType("2");
                MyPlayer.getInstance(this).play(info.getPlayUrl());
            } else {
                YToast.shortToast(this, "精彩内容正在生成，请稍后");
                MyPlayer.getInstance(this).mPause();
                Constants.curEntity.setType("2");
            }
        }
    }

    /**
     * Handles the "h5Type" extra: "1" plays a song, "2" opens an album and "3" fetches a channel's
     * program list. A missing or different value does nothing.
     */
    private void h5LaunchApp(Intent intent) {
        String type = intent.getStringExtra("h5Type");
        if (type != null) {
            if (type.equals("1")) {
                String songId = intent.getStringExtra("songId");
                getSongInfo(songId);
            } else if (type.equals("2")) {
                String albumId = intent.getStringExtra("albumId");
                JumpUtil.jumpAlbum(this, albumId, "2010", false);
            } else if (type.equals("3")) {
                String channelId = intent.getStringExtra("channelId");
                getProgramList(channelId);
            }
        }
    }

    @Subscribe
    public void onEvent(SkinSuccessEvent bean) {
        // Re-applies setTab for the last selected page so the selected tab colour comes from the
        // new skin.
        setTab(selectPageIndex);
    }

    @Subscribe
    public void onEvent(ShoppingCartEvent event) {
        // Refreshes the cart count, if the menu has a mall page.
        if (mallFragment != null) {
            mallFragment.getShoppingCount();
        }
    }

    // 登录、注销 触发
    @Subscribe
    public void onEvent(LoginEvent event) {
        // The cart count is refreshed after both login and logout, as long as a mall page exists.
        if (event.isLoginSuccess() || event.isLogoutSuccess()) {
            if (mallFragment != null) {
                mallFragment.getShoppingCount();
            }
        }
    }

    // 登出时触发
    @Subscribe
    public void onEvent(LogoutEvent event) {
        // Only a logout event with status "0" refreshes the cart count.
        if ("0".equals(event.getStatus())) {
            if (mallFragment != null) {
                mallFragment.getShoppingCount();
            }
        }
    }
    @Subscribe
    public void onEvent(MenuUpdateEvent event) {
        // Rebuilds the home page's own pager when its menu changes; ignored without a home tab.
        if (homeFragment != null) {
            homeFragment.initViewPager();
        }
    }
}
