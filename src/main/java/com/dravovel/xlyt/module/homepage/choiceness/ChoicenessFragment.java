/*
 * Shows a home-page recommendation screen: a pull-to-refresh ListView whose header holds a banner
 * carousel, a child function-circle fragment, a row of big listen items, a flipping advert strip
 * and a gift-box entry, with the body rows drawn by RecommendAdapter. getChoicenessData fetches a
 * RecommendBean, filterEmptyData prunes it, the JSON is cached in shared preferences under
 * "choicenessdata" plus menuId, and handleChoicenessData fans it out to the header sections and
 * the list. onCreateView replays the cached JSON first, so content can appear before the network
 * answers. Banner page scrolling and list scrolling both set vibrantColor and showBannerColor,
 * which tint the head background, search bar and status bar and are passed to two optional
 * listeners. menuId goes into both the request and the cache key, so setMenuId has to run before
 * onCreateView for either to use it.
 */
package com.dravovel.xlyt.module.homepage.choiceness;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.graphics.ColorUtils;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.gson.Gson;
import com.hzlh.sdk.constant.Screen;
import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.pic.YPic;
import com.hzlh.sdk.util.StringUtils;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.giftbox.GiftBox;
import com.dravovel.xlyt.Api.giftbox.GiftBoxApi;
import com.dravovel.xlyt.Api.giftbox.GiftBoxBean;
import com.dravovel.xlyt.Api.recommend.RecommendApi;
import com.dravovel.xlyt.Api.recommend.RecommendBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppLazyFragment;
import com.dravovel.xlyt.components.search.SearchActivity;
import com.dravovel.xlyt.components.webinfo.MusicHtmlActivity;
import com.dravovel.xlyt.constant.AdHubConstant;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.HttpClentLinkNet;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.events.PlayUpdateEvent;
import com.dravovel.xlyt.module.banner.BannerClickHandler;
import com.dravovel.xlyt.module.banner.BannerImageLoader;
import com.dravovel.xlyt.module.banner.ColorInfo;
import com.dravovel.xlyt.module.banner.OnBannerPageScrolledListener;
import com.dravovel.xlyt.module.homepage.fuctioncircle.main.FunCircleFragment;
import com.dravovel.xlyt.module.homepage.fuctioncircle.main.FunCircleItemClickHandler;
import com.dravovel.xlyt.module.homepage.template.RecommendAdapter;
import com.dravovel.xlyt.module.mine.SignEvent;
import com.dravovel.xlyt.module.mine.coupon.CouponActivity;
import com.dravovel.xlyt.module.mine.mydownload.MyDownloadActivity;
import com.dravovel.xlyt.module.mine.record.RecordListActivity;
import com.dravovel.xlyt.module.play.PlayerUtil;
import com.dravovel.xlyt.module.shortAudio.ShortAudioCompleteEvent;
import com.dravovel.xlyt.module.shortAudio.ShortAudioDeleteEvent;
import com.dravovel.xlyt.module.shortAudio.ShortAudioLoadEvent;
import com.dravovel.xlyt.util.ImmersiveUtil;
import com.dravovel.xlyt.util.JumpUtil;
import com.dravovel.xlyt.util.NetWorkUtil;
import com.dravovel.xlyt.util.SharePreferenceDataUtil;
import com.dravovel.xlyt.util.TimerUtils;
import com.dravovel.xlyt.util.Util;
import com.dravovel.xlyt.util.ViewUtil;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页精选页
 */
public class ChoicenessFragment extends AppLazyFragment implements View.OnClickListener {
    private View view;
    private ListView choiceTypeListView;
    private RecommendAdapter typeAdapter;
    /**
     * Number of entries in the server banner list, not counting the AdHub item added later; it is
     * set only from a non-empty list and is the modulus in onPageScrolled.
     */
    private int count;// 轮播上图片数量
    /**
     * Items handed to the Banner widget and looked up by click and page-selected positions; may
     * hold one extra AdHub item besides the server entries.
     */
    private List<RecommendBean.BannerListBean> bannerList = new ArrayList<>();
    private List<RecommendBean.BannerListBean> advertList = new ArrayList<>();
    /**
     * Copy of the server turn list, rebuilt on each load and split into listenList and
     * functionList by handleChoicenessData.
     */
    private List<RecommendBean.TurnBean> turnList = new ArrayList<>();
    private List<RecommendBean.TurnBean> listenList = new ArrayList<>();
    private List<RecommendBean.TurnBean> functionList = new ArrayList<>();
    /**
     * Backing list of the current RecommendAdapter; cleared and refilled on each load whose con
     * list is non-null, and holds a single type -1 placeholder when that list is empty.
     */
    private List<RecommendBean.ConBean> typeAllList = new ArrayList<>();
    private LinearLayout listenLayout;
    private FragmentActivity activity;
    private String menuId;
    /**
     * Index in typeAllList of the last block of type 17, or -1 when there is none; onScroll adds
     * the header count to turn it into a ListView position.
     */
    private int shortBlockIndex = -1;// 短音频所在位置
    /**
     * Banner colours and image URLs padded with one copy at each end, so it holds count + 2
     * entries.
     */
    private List<ColorInfo> colorList = new ArrayList<>();

    private View adLayout;
    private Banner banner;

    private LinearLayout layoutSearch;
    private TextView tvSearch;
    private ImageView ivHistory, ivDownload;
    private ImageView ivSearch;
    private RelativeLayout layoutSearchRoot;

    /**
     * Current head colour: a blend of banner colours while the banner drives it, or the theme
     * background colour otherwise.
     */
    private int vibrantColor;
    /**
     * True while the list sits near its top (scroll offset 0 to 20 px); while false,
     * getVibrantColor returns the theme background and onPageScrolled stops repainting.
     */
    private boolean showBannerColor = true;


    /**
     * Last scroll state seen; onScroll changes colours only while it is not idle, so onScroll
     * calls with the list at rest leave the colours alone.
     */
    private int listScrollState;
    private boolean isVisibleToUser;

    private ImageView ivBannerHeadBg;
    private ViewFlipper viewFlipper;

    private ImageView my_gitfbox_logo;
    private TextView my_gitfbox_text;
    /**
     * First item of the last non-empty gift-box response; null until one arrives, and both onClick
     * and pull-to-refresh check it.
     */
    private GiftBox giftBoxBean;

    private OnListViewScrollListener listViewScrollListener;

    public boolean isShowBannerColor() {
        return showBannerColor;
    }

    public void setShowBannerColor(boolean showBannerColor) {
        this.showBannerColor = showBannerColor;
    }

    public OnBannerPageScrolledListener getListener() {
        return listener;
    }

    public void setListener(OnBannerPageScrolledListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the head colour from banner page scrolls, the first page selection and the
     * no-banner case in initBanner.
     */
    private OnBannerPageScrolledListener listener;

    private PtrClassicFrameLayout ptrFrameLayout;

    /**
     * Message 1001 reloads all data; loadChoiceTypeData schedules it and onDestroyView removes it,
     * so no reload fires after the view is gone.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1001:
                    getChoicenessData();
                    break;
            }
            return true;
        }
    });

    /**
     * Called on each scroll-driven colour change with the colour now in use and whether the banner
     * colour is in effect.
     */
    public interface OnListViewScrollListener {
        void onListViewScroll(int color, boolean isShowColor);
    }

    @SuppressLint("ValidFragment")
    public ChoicenessFragment() {
    }

    private View view_head, adhubTag;
    private HorizontalScrollView scrollViewListen;
    /**
     * Read from the arguments; the value 10 keeps the head background invisible and makes the
     * banner use square images with the loader's flag off.
     */
    private int menuType;
    private RelativeLayout my_gitfbox_relat;

    /**
     * Builds the fragment with its flags; isInActivity is always false here, so onCreateView does
     * not fetch and loading has to come through fetchData or pull-to-refresh. A freshly built
     * fragment is not added yet, so the else branch sets the bundle.
     */
    public static ChoicenessFragment newInstance(boolean isInHomeFragment, int menuType) {
        ChoicenessFragment f = new ChoicenessFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isInHomeFragment", isInHomeFragment);
        bundle.putInt("menuType", menuType);
        bundle.putBoolean("isInActivity", false);
        if (f.isAdded()) {
            f.getArguments().putAll(bundle);
        } else {
            f.setArguments(bundle);
        }
        return f;
    }

    /**
     * Child fragment placed in the header's frame_layout; a new one replaces it on every load that
     * has function items.
     */
    private FunCircleFragment funCircleFragment;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host has to be a FragmentActivity or this cast throws ClassCastException;
        // handleChoicenessData returns early while this is null.
        this.activity = (FragmentActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Starts from the theme background colour until banner colours are known.
        vibrantColor = getResources().getColor(ViewUtil.getThemeBgColor());
        view = inflater.inflate(R.layout.fragment_old_choiceness, null);
        initView();
        if (getArguments() != null) {
            menuType = getArguments().getInt("menuType");
        }
        if (getArguments() != null && getArguments().getBoolean("isInHomeFragment")) {
            hideSearchLayout();
        }
        // Cached response from the last successful load for this menuId; when present it is parsed
        // and rendered at once.
        String jsonStr = SharePreferenceDataUtil.getSharedStringData(activity, "choicenessdata" + menuId);
        if (!jsonStr.isEmpty()) {
            RecommendBean result = new Gson().fromJson(jsonStr, RecommendBean.class);
            handleChoicenessData(result);
        }
        // The gift box is requested only when the global switch is on; later refreshes happen on
        // pull only if one was shown.
        if (Constants.switchGiftOpen) {
            refreshGiftBox();
        }
        if (getArguments() != null && getArguments().getBoolean("isInActivity")) {
            getChoicenessData();
        }
        return view;
    }

    /**
     * Hides the search bar when the fragment sits inside the home fragment and gives the head
     * background image 100dp of top padding.
     */
    private void hideSearchLayout() {
        if (layoutSearchRoot != null) {
            layoutSearchRoot.setVisibility(View.GONE);
            ivBannerHeadBg.setPadding(0, Util.dip2px(activity, 100), 0, 0);
        }
    }

    /**
     * Binds the fragment layout and a separately inflated header view; the header is added with
     * addHeaderView here, before loadChoiceTypeData sets any adapter.
     */
    private void initView() {
        my_gitfbox_relat = (RelativeLayout) view.findViewById(R.id.my_gitfbox_relat);
        my_gitfbox_relat.setOnClickListener(this);
        my_gitfbox_text = (TextView) view.findViewById(R.id.my_gitfbox_text);
        my_gitfbox_logo = (ImageView) view.findViewById(R.id.my_gitfbox_logo);
        view_head = LayoutInflater.from(activity).inflate(R.layout.main_choiceness_head, null);
        ivBannerHeadBg = (ImageView) view.findViewById(R.id.iv_banner_head_bg);
        layoutSearchRoot = (RelativeLayout) view.findViewById(R.id.layout_search_root);
        layoutSearch = (LinearLayout) view.findViewById(R.id.layout_search);
        ivHistory = (ImageView) view.findViewById(R.id.iv_history);
        ivDownload = (ImageView) view.findViewById(R.id.iv_download);
        ivSearch = (ImageView) view.findViewById(R.id.iv_search);
        tvSearch = (TextView) view.findViewById(R.id.tv_search);

        TextView tvSearch = (TextView) view.findViewById(R.id.tv_search);
        ImageView ivDownload = (ImageView) view.findViewById(R.id.iv_download);
        ImageView ivHistory = (ImageView) view.findViewById(R.id.iv_history);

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

        choiceTypeListView = (ListView) view.findViewById(R.id.list_view);
        LinearLayout emptyLayout = (LinearLayout) view.findViewById(R.id.empty_common_layout);
        choiceTypeListView.setEmptyView(emptyLayout);
        ptrFrameLayout = (PtrClassicFrameLayout) view.findViewById(R.id.ptr_frame_layout);
        listenLayout = (LinearLayout) view_head.findViewById(R.id.listen_layout);
        scrollViewListen = (HorizontalScrollView) view_head.findViewById(R.id.scroll_view_listen);
        viewFlipper = (ViewFlipper) view_head.findViewById(R.id.view_flipper);
        adLayout = view_head.findViewById(R.id.ad_layout);
        banner = (Banner) view_head.findViewById(R.id.banner);
        adhubTag = view_head.findViewById(R.id.adhub_tag);

        // A pull refetches the recommend data and, only if a gift box was already shown, the gift
        // box too; each getChoicenessData callback calls refreshComplete to end the pull.
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getChoicenessData();
                if (giftBoxBean != null) {
                    refreshGiftBox();
                }
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Allows a pull only when the ListView can't scroll up any further.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, choiceTypeListView, header);
            }
        });

        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            /**
             * 当一页切换到另一页时被调用，包括手动和自动。
             */
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Maps the widget position, which counts the padded copies at both ends, to
                // 1..count, then takes pos = (p + 1) % count. With count 3: position 0 gives p 3,
                // pos 1; position 2 gives p 2, pos 0; position 4 gives p 1, pos 2. The loader
                // colours at pos and pos + 1 are blended by positionOffset, so an offset of 0.5
                // gives their midpoint.
                if (positionOffset > 1) return;
                int p;
                if (position == 0) {
                    p = count;
                } else {
                    p = position > count ? 1 : position;
                }

                int pos = (p + 1) % count;
                // Colour work is skipped while detached, because updateColor needs resources.
                if (isAdded()) {
                    vibrantColor = ColorUtils.blendARGB(imageLoader.getVibrantColor(pos), imageLoader.getVibrantColor(pos + 1), positionOffset);
                    if (listener != null) {
                        listener.onPageScrolled(vibrantColor, showBannerColor);
                        // The blended colour always reaches the listener, but the head repaints
                        // only while the list is near its top.
                        if (showBannerColor) {
                            updateColor(vibrantColor, false);
                        }
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Shows the ad tag when the selected item is the inserted AdHub entry.
                if (bannerList.get(position).isAdHub()) {
                    adhubTag.setVisibility(View.VISIBLE);
                } else {
                    adhubTag.setVisibility(View.GONE);
                }
                // The first selection alone pushes a colour here; later changes come through
                // onPageScrolled, and isInit is not reset in this class.
                if (!isInit) {
                    if (listener != null) {
                        vibrantColor = imageLoader.getVibrantColor(position);
                        listener.onPageScrolled(vibrantColor, showBannerColor);
                        updateColor(vibrantColor, false);
                    }

                    isInit = true;
                }
            }

            /**
             * 轮播图状态修改
             */
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        choiceTypeListView.addHeaderView(view_head);
        choiceTypeListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Stores the state so onScroll can tell a real scroll from a layout pass.
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                listScrollState = scrollState;
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Sets the global visibility flag for the short audio block. Example: index 3 with
                // one header is position 4, which counts as visible when firstVisibleItem is at
                // most 4 and 4 is below firstVisibleItem + visibleItemCount.
                if (shortBlockIndex != -1) {
                    int shortBlockPosition = shortBlockIndex + choiceTypeListView.getHeaderViewsCount();
                    if (shortBlockPosition >= firstVisibleItem
                            && shortBlockPosition < firstVisibleItem + visibleItemCount) {
                        Constants.shortAudioIsVisible = true;
                    } else {
                        Constants.shortAudioIsVisible = false;
                    }
                }
                // Colours change only during a scroll and only while this page is the one the user
                // sees.
                if (listScrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE && isVisibleToUser) {
                    int y = getScrollY();
                    // From 0 to 20 px the banner colour takes over the head and status bar; above
                    // 20 px the theme background does; a negative offset changes nothing.
                    if (y >= 0 && y <= 20) {
                        showBannerColor = true;

                        if (menuType == 10) {
                            ivBannerHeadBg.setVisibility(View.INVISIBLE);
                        } else {
                            ivBannerHeadBg.setVisibility(View.VISIBLE);
                        }

                        updateColor(vibrantColor, false);

                        ImmersiveUtil.setStatusBarColor(getActivity(), vibrantColor);
                        if (ViewUtil.isWhiteTheme()) {
                            // The status bar text call gets whether the colour is exactly white,
                            // and only in the white theme.
                            boolean b = vibrantColor == Color.WHITE;
                            ImmersiveUtil.modifyStatusBarTextColor(getActivity(), b);
                        }
                        if (listViewScrollListener != null) {
                            listViewScrollListener.onListViewScroll(vibrantColor, showBannerColor);
                        }

                    } else if (y > 20) {
                        showBannerColor = false;
                        ivBannerHeadBg.setVisibility(View.INVISIBLE);

                        // This local hides the field, so the field keeps the banner colour for
                        // when the list comes back to the top.
                        int vibrantColor = getResources().getColor(ViewUtil.getThemeBgColor());
                        ImmersiveUtil.setStatusBarColor(getActivity(), vibrantColor);
                        updateColor(vibrantColor, true);
                        if (ViewUtil.isWhiteTheme()) {
                            boolean b = vibrantColor == Color.WHITE;
                            ImmersiveUtil.modifyStatusBarTextColor(getActivity(), b);
                        }
                        if (listViewScrollListener != null) {
                            listViewScrollListener.onListViewScroll(vibrantColor, showBannerColor);
                        }
                    }
                }
            }
        });
    }

    public OnListViewScrollListener getListViewScrollListener() {
        return listViewScrollListener;
    }

    public void setListViewScrollListener(OnListViewScrollListener listViewScrollListener) {
        this.listViewScrollListener = listViewScrollListener;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the sign status on the function circle and redraws the list each time the page
        // resumes.
        if (functionList != null && functionList.size() > 0) {
            if (funCircleFragment != null) {
                funCircleFragment.updateSignStatus();
            }
        }
        if (typeAdapter != null) {
            typeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Acts only on signed events whose where value is 0, and only when function items exist.
     */
    @Subscribe
    public void onEvent(SignEvent event) {
        if (event.isbSign()) {
            if (event.getWhere() == 0) {
                if (functionList != null && functionList.size() > 0) {
                    if (funCircleFragment != null) {
                        funCircleFragment.updateSignStatus();
                    }
                }
            }
        }
    }

    private boolean isInit;

    /**
     * Delivered on the posting thread, EventBus's default; removes the short audio item at the
     * event's index.
     */
    @Subscribe
    public void onEvent(ShortAudioDeleteEvent event) {
        typeAdapter.removeShortAudioFragment(event.getIndex());
    }

    @Subscribe
    public void onEvent(ShortAudioLoadEvent event) {
        typeAdapter.updateList(event);
    }

    @Subscribe
    public void onEvent(ShortAudioCompleteEvent event) {
        typeAdapter.notifyDataSetChanged();
    }

    /**
     * Delivered on the main thread; events with type -100 are ignored and nothing happens before
     * an adapter exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PlayUpdateEvent event) {
        if (typeAdapter != null) {
            if (event.getType() != -100) {
                typeAdapter.updatePlayState(event.getIndex(), event.getType());
            }
        }
    }

    /**
     * Requests the gift box and shows only the first item of the result; an empty result or onNull
     * hides both the entry and its text.
     */
    public void refreshGiftBox() {
        GiftBoxApi api = new GiftBoxApi();
        api.getGiftBox(activity, new CallBack<GiftBoxBean>(activity) {
            @Override
            public void onResultOk(GiftBoxBean result) {
                super.onResultOk(result);
                if (result.getCon() != null && result.getCon().size() > 0) {
                    my_gitfbox_relat.setVisibility(View.VISIBLE);
                    giftBoxBean = result.getCon().get(0);
                    // The logo loads only when a URL is given; otherwise the image view keeps
                    // whatever it held.
                    if (!TextUtils.isEmpty(giftBoxBean.getLogo())) {
                        YPic.with(activity)
                                .into(my_gitfbox_logo)
                                .resize(50, 50)
                                .shape(YPic.Shape.SQUARE)
                                .load(giftBoxBean.getLogo());
                    }
                    // The two ifs have no braces, so the text is set and animated only when the
                    // recommend word is non-empty and isRecommend is "0"; otherwise the text view
                    // keeps its previous state.
                    if (!TextUtils.isEmpty(giftBoxBean.getRecommendWord()))
                        if (giftBoxBean.getIsRecommend().equals("0")) {
                            my_gitfbox_text.setText(giftBoxBean.getRecommendWord() + " >> ");
                            Animation animation = AnimationUtils.loadAnimation(activity, R.anim.gitfbox_open);
                            my_gitfbox_text.setAnimation(animation);
                            my_gitfbox_text.setVisibility(View.VISIBLE);
                        }
                } else {
                    my_gitfbox_relat.setVisibility(View.GONE);
                    my_gitfbox_text.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNull() {
                super.onNull();
                my_gitfbox_relat.setVisibility(View.GONE);
                my_gitfbox_text.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Loads the recommend data for the current user and menuId; success filters, caches and
     * renders it, while errors and empty results only end the pull-to-refresh.
     */
    public void getChoicenessData() {
        RecommendApi recommendApi = new RecommendApi();
        recommendApi.getRecommend(activity, UserInfo.getUser().getId(), menuId, new CallBack<RecommendBean>(activity) {
            @Override
            public void onResultOk(RecommendBean result) {
                super.onResultOk(result);
                filterEmptyData(result);

                String json = new Gson().toJson(result);
                // Caches and renders only when serialising gave a non-empty string; the refresh is
                // ended either way.
                if (StringUtils.isNotEmpty(json)) {
                    SharePreferenceDataUtil.setSharedStringData(activity, "choicenessdata" + menuId, json);
                    handleChoicenessData(result);
                }
                ptrFrameLayout.refreshComplete();
            }


            @Override
            public void onNetError() {
                super.onNetError();
                // A toast appears only when the device has no network; other network errors end
                // the refresh silently.
                if (!NetWorkUtil.hasNet(activity)) {
                    YToast.shortToast(activity, "\u7f51\u7edc\u8fde\u63a5\u5df2\u65ad\u5f00");
                }
                ptrFrameLayout.refreshComplete();// 刷新完成
            }

            @Override
            public void onNull() {
                super.onNull();
                ptrFrameLayout.refreshComplete();// 刷新完成
            }

        });
    }

    /**
     * 过滤掉空模块
     *
     * @param result
     */
    private void filterEmptyData(RecommendBean result) {
        // Drops every block whose detail list is null or empty, except blocks of type 17, which
        // are kept empty. Example: [type 3 empty, type 17 empty, type 5 with items] becomes [type
        // 17, type 5]. Removal goes through the iterator so the list can shrink during the walk.
        if (result != null && result.getCon() != null) {
            Iterator<RecommendBean.ConBean> it = result.getCon().iterator();
            while (it.hasNext()) {
                RecommendBean.ConBean con = it.next();
                List<RecommendBean.ConBean.DetailListBean> detailList = con.getDetailList();
                if (detailList == null || detailList.size() == 0) {
                    //短音频
                    if (!"17".equals(String.valueOf(con.getType()))) {
                        // The type is compared in its string form against "17".
                        it.remove();
                    }
                }
            }
        }
    }

    /**
     * Renders a response into every section; returns early when the bean is null or when onAttach
     * has not yet set activity.
     */
    private void handleChoicenessData(RecommendBean bean) {
        if (bean == null) {
            return;
        }
        if (null == activity) {
            return;
        }

        turnList.clear();
        functionList.clear();
        listenList.clear();
        if (bean.getTurnList() != null && bean.getTurnList().size() > 0) {
            turnList.addAll(bean.getTurnList());
            choiceTypeListView.setHeaderDividersEnabled(true);
        } else {
            choiceTypeListView.setHeaderDividersEnabled(false);
        }
        // The global short audio index is reset to 0 on every load.
        Constants.shortAudioIndex = 0;
        // Turn items of type "10" or "11" with isBig 1 go to the listen row; all others go to the
        // function circle. Example: [type 10 big, type 11 small, type 3] gives one listen item and
        // two function items.
        for (int i = 0; i < turnList.size(); i++) {
            if ("10".equals(turnList.get(i).getType()) || "11".equals(turnList.get(i).getType())) {
                if (turnList.get(i).getIsBig() == 1) {
                    listenList.add(turnList.get(i));
                } else {
                    functionList.add(turnList.get(i));
                }
            } else {
                functionList.add(turnList.get(i));
            }
        }

        // getChildFragmentManager needs the fragment attached, hence isAdded;
        // commitAllowingStateLoss lets the replace go through even after state was saved.
        if (functionList.size() > 0 && isAdded()) {
            //添加功能列表Fragment
            if (funCircleFragment != null) {
                // The old child is notified before a new instance replaces it in frame_layout.
                funCircleFragment.notifyDataSetChanged();
            }
            funCircleFragment = FunCircleFragment.getInstance(functionList, bean.getStyle(), menuId);
            FragmentManager manager = getChildFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.replace(R.id.frame_layout, funCircleFragment).commitAllowingStateLoss();
            view_head.findViewById(R.id.frame_layout).setVisibility(View.VISIBLE);
        } else {
            view_head.findViewById(R.id.frame_layout).setVisibility(View.GONE);
        }

        // Rebuilds the listen row; with one or two items each is set to half the screen width, so
        // on a 1080 px screen each gets 540 px, while with three or more each wraps its content
        // and the row scrolls.
        if (listenList.size() > 0) {
            listenLayout.removeAllViews();
            for (int i = 0; i < listenList.size(); i++) {
                View view = View.inflate(activity, R.layout.home_head_listen_item, null);
                WindowManager wm = activity.getWindowManager();
                int width = wm.getDefaultDisplay().getWidth();
                LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                if (listenList.size() <= 2) {// 只有一个或者两个控件，则平分控件
                    llp.width = width / 2;
                    view.setLayoutParams(llp);
                }
                listenLayout.addView(view);
            }

            // Binds data by child index, so it depends on the children having just been added in
            // listenList order.
            setListenFunctionData();
            scrollViewListen.setVisibility(View.VISIBLE);
        } else {
            scrollViewListen.setVisibility(View.GONE);
        }

        // Banner, list and flipper are refreshed only when con is non-null; a null con leaves the
        // previous ones on screen.
        if (bean.getCon() != null) {
            typeAllList.clear();
            if (bean.getCon().size() > 0) {
                typeAllList.addAll(bean.getCon());
            } else {
                // A placeholder of type -1 keeps one row in the adapter when the server returns no
                // blocks.
                RecommendBean.ConBean blankBean = new RecommendBean.ConBean();
                blankBean.setType(-1);
                typeAllList.add(blankBean);
            }
            initBanner(bean);
            loadChoiceTypeData();

            initViewFlipper(bean);
        }

    }

    /**
     * 初始化跑马灯数据
     *
     * @param bean
     */
    private void initViewFlipper(RecommendBean bean) {
        // Fills the advert flipper; when adverts exist, header dividers are turned off, overriding
        // the choice made from the turn list.
        if (bean.getAdvertList() != null && bean.getAdvertList().size() > 0) {
            choiceTypeListView.setHeaderDividersEnabled(false);
            advertList.clear();
            advertList.addAll(bean.getAdvertList());
            viewFlipper.removeAllViews();
            viewFlipper.setVisibility(View.VISIBLE);
            //1.控制添加条目的个数   有多少个条目添加多少个子view
            for (int i = 0; i < bean.getAdvertList().size(); i++) {
                //2.添加view，需要把item的布局转换成view对象
                View view = View.inflate(activity, R.layout.item_view_flipper, null);
                // Views come from each inflated item_view_flipper layout; the image uses
                // advertList and the title uses the bean's list, which hold the same items.
                ImageView imgCover = (ImageView) view.findViewById(R.id.img_cover);
                TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
                YPic.with(activity)
                        .shape(YPic.Shape.SQUARE)
                        .resize(38, 38)
                        .into(imgCover)
                        .load(advertList.get(i).getUrl());
                tvTitle.setText(bean.getAdvertList().get(i).getTitle());
                viewFlipper.addView(view);
                // The loop index is copied so each click handler keeps its own advert position.
                int finalI = i;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BannerClickHandler.getInstance().onBannerClick(activity, advertList.get(finalI), 0);
                    }
                });
            }

            // A single advert stays still; two or more flip every 2000 ms with the in and out
            // animations.
            if (advertList.size() == 1) {
                viewFlipper.stopFlipping();
                viewFlipper.setAutoStart(false);
            } else {
                viewFlipper.setAutoStart(true);
                viewFlipper.setFlipInterval(2000);
                viewFlipper.startFlipping();
                viewFlipper.setOutAnimation(activity, R.anim.out_animation);
                viewFlipper.setInAnimation(activity, R.anim.in_animation);
            }
        } else {
            viewFlipper.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the listen row children by position: child 0 of each item is the image and child 1 the
     * name, so the item layout has to keep that order.
     */
    private void setListenFunctionData() {
        for (int i = 0; i < listenList.size(); i++) {
            final int pos = i;
            LinearLayout item = (LinearLayout) listenLayout.getChildAt(i);
            ImageView ivLogo = (ImageView) item.getChildAt(0);
            TextView tvName = (TextView) item.getChildAt(1);
            tvName.setText(listenList.get(i).getTitle());
            YPic.with(activity).into(ivLogo)
                    .resize(128, 128)
                    .shape(YPic.Shape.CIRCLE)
                    .load(listenList.get(i).getIcon());
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click handler gets the item's index in listenList along with the whole
                    // list.
                    FunCircleItemClickHandler.handleClick(activity, tvName, menuId, pos, listenList);
                }
            });
        }
    }

    private BannerImageLoader imageLoader;

    /**
     * 初始化轮播图
     */
    private void initBanner(RecommendBean bean) {
        // Sets up the banner when the server sent entries; otherwise it falls back to the theme
        // colour and hides the ad layout.
        if (bean.getBannerList() != null && bean.getBannerList().size() > 0) {
            count = bean.getBannerList().size();

            if (menuType == 10) {
                ivBannerHeadBg.setVisibility(View.INVISIBLE);
            } else {
                ivBannerHeadBg.setVisibility(View.VISIBLE);
            }


            colorList.clear();
            //左右各补一张新图
            for (int i = 0; i <= count + 1; i++) {
                // Pads colorList so entry 0 copies the last banner and entry count + 1 copies the
                // first; banners A, B, C give [C, A, B, C, A], matching the wrap-around positions
                // onPageScrolled maps.
                ColorInfo info = new ColorInfo();
                if (i == 0) {
                    info.setImgUrl(bean.getBannerList().get(count - 1).getUrl());
                    // Color.parseColor throws IllegalArgumentException when a back colour string
                    // is not a colour it can parse.
                    info.setVibrantColor(Color.parseColor(bean.getBannerList().get(count - 1).getBackColor()));
                } else if (i == count + 1) {
                    info.setImgUrl(bean.getBannerList().get(0).getUrl());
                    info.setVibrantColor(Color.parseColor(bean.getBannerList().get(0).getBackColor()));
                } else {
                    info.setImgUrl(bean.getBannerList().get(i - 1).getUrl());
                    info.setVibrantColor(Color.parseColor(bean.getBannerList().get(i - 1).getBackColor()));
                }
                colorList.add(info);
            }

            adLayout.setVisibility(View.VISIBLE);
            bannerList.clear();
            bannerList.addAll(bean.getBannerList());

            // When AdHub is on, an ad entry goes in at index 2 if there are more than two banners,
            // or at the end otherwise: [A, B, C] becomes [A, B, ad, C] and [A, B] becomes [A, B,
            // ad].
            if (AdHubConstant.showAdHub) {
                RecommendBean.BannerListBean adBean = new RecommendBean.BannerListBean();
                adBean.setAdHub(true);
                if (bannerList.size() > 2) {
                    bannerList.add(2, adBean);
                } else {
                    bannerList.add(bannerList.size(), adBean);
                }
            }

            // menuType 10 uses square images with the loader's flag off; any other type uses
            // rounded corners with it on.
            if (menuType == 10) {
                imageLoader = new BannerImageLoader(colorList, YPic.Shape.SQUARE, false);
            } else {
                imageLoader = new BannerImageLoader(colorList, YPic.Shape.ROUND_CORNER, true);
            }
            banner.setImageLoader(imageLoader);
            banner.setImages(bannerList);
            banner.setDelayTime(Constants.bannerDelayTime);

            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // The click position indexes bannerList, so it counts the AdHub entry if one
                    // was inserted.
                    BannerClickHandler.getInstance().onBannerClick(activity, bannerList.get(position), 0);
                }
            });

            banner.start();
        } else {
            // Without banners the head uses the theme colour; the background is hidden and the
            // colour pushed only when a listener is set.
            if (isAdded()) {
                vibrantColor = getResources().getColor(ViewUtil.getThemeBgColor());
                if (listener != null) {
                    ivBannerHeadBg.setVisibility(View.INVISIBLE);
                    listener.onPageScrolled(vibrantColor, showBannerColor);
                    updateColor(vibrantColor, true);
                }
            }
            adLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Paints the head and search bar: isBlack, or a colour that is exactly white, picks dark icons
     * and the dark search shape, but only in the white theme; every other case uses white-tinted
     * icons. The head image takes the field vibrantColor while the search root takes the color
     * argument.
     */
    private void updateColor(int color, boolean isBlack) {
        if (isAdded()) {
            boolean b = isBlack ? isBlack : color == Color.WHITE;
            ivBannerHeadBg.setBackgroundColor(vibrantColor);
            layoutSearchRoot.setBackgroundColor(color);
            if (b && ViewUtil.isWhiteTheme()) {
                ivDownload.setImageResource(R.drawable.ic_download_black);
                ivHistory.setImageResource(R.drawable.icon_top_history_black);
                ivSearch.setImageDrawable(ViewUtil.tintGray(getResources().getDrawable(R.drawable.ic_search)));
                layoutSearch.setBackgroundResource(R.drawable.shape_corner_round_search_black_header);
                tvSearch.setTextColor(getResources().getColor(R.color.font_gray));
            } else {
                ivDownload.setImageDrawable(ViewUtil.tintWhite(getResources().getDrawable(R.drawable.ic_download_black)));
                ivHistory.setImageDrawable(ViewUtil.tintWhite(getResources().getDrawable(R.drawable.icon_top_history_black)));
                ivSearch.setImageDrawable(ViewUtil.tintWhite(getResources().getDrawable(R.drawable.ic_search)));
                layoutSearch.setBackgroundResource(R.drawable.shape_corner_round_search_white_header);
                tvSearch.setTextColor(getResources().getColor(R.color.white));
            }
        }
    }

    /**
     * Estimates the list's scroll offset: while the header (position 0) is first visible the
     * offset is minus its top, so a top of -15 gives 15; once the header is off screen a fixed 500
     * dp in pixels is returned, which keeps the offset above the 20 px threshold.
     */
    public int getScrollY() {
        View c = choiceTypeListView.getChildAt(0);
        int y = 0;
        if (c != null) {
            int firstVisiblePosition = choiceTypeListView.getFirstVisiblePosition();
            if (firstVisiblePosition == 0) {
                y = -c.getTop() + firstVisiblePosition * c.getHeight();
            } else {
                y = (int) (500 * Screen.density);
            }
        }
        return y;
    }

    /**
     * Returns the theme background while the list is scrolled away from the banner, else the last
     * banner colour.
     */
    public int getVibrantColor() {
        if (!showBannerColor && isAdded()) {
            return getResources().getColor(ViewUtil.getThemeBgColor());
        }
        return vibrantColor;
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first; onDestroyView unregisters.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

    }

    /**
     * This can arrive before onCreateView has bound the banner, hence the null check; autoplay
     * runs only while the page is visible.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (banner != null) {
            if (isVisibleToUser) {
                banner.startAutoPlay();
            } else {
                banner.stopAutoPlay();
            }
        }
    }

    /**
     * Lazy load hook: the full data request is made here.
     */
    @Override
    public void fetchData() {
        getChoicenessData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mHandler.removeMessages(1001);
        EventBus.getDefault().unregister(this);
    }

    /**
     * 处理精选二级页数据
     */
    private void loadChoiceTypeData() {
        // Builds a new adapter over typeAllList on every load; the fragment manager is handed over
        // only while attached, and quick play starts the album or song.
        typeAdapter = new RecommendAdapter(activity, typeAllList);
        if (isAdded()) {
            typeAdapter.setFragmentManager(activity.getSupportFragmentManager());
        }
        choiceTypeListView.setAdapter(typeAdapter);
        typeAdapter.notifyDataSetChanged();
        typeAdapter.setFastPlay(new IFastPlay() {
            @Override
            public void play(RecommendBean.ConBean.DetailListBean album, int p) {
                PlayerUtil.playAlbumOrSong(activity, "\u63a8\u8350", album);
            }
        });
        // 下次直播开始后重新拉取数据
        for (int i = 0; i < typeAllList.size(); i++) {
            // The first block of type 5 whose first detail has a positive nextLiveTime schedules a
            // full reload at (nextLiveTime + 10) seconds; 50 gives a delay of 60000 ms. Any
            // pending reload is removed first, so only one is ever queued.
            if (typeAllList.get(i).getType() == 5) {
                if (typeAllList.get(i).getDetailList() != null && typeAllList.get(i).getDetailList().size() > 0) {
                    if (typeAllList.get(i).getDetailList().get(0).getNextLiveTime() > 0) {
                        if (mHandler.hasMessages(1001)) {
                            mHandler.removeMessages(1001);
                        }
                        mHandler.sendEmptyMessageDelayed(1001, (typeAllList.get(i).getDetailList().get(0).getNextLiveTime() + 10) * 1000);
                        break;
                    }
                }
            }
        }

        // Reset before the scan so a load without a type 17 block leaves it at -1; with several
        // such blocks the last index wins.
        shortBlockIndex = -1;
        for (int i = 0; i < typeAllList.size(); i++) {
            if (17 == typeAllList.get(i).getType()) {
                shortBlockIndex = i;
            }

            if (typeAllList.get(i).getType() == 8) {
                if (typeAllList.get(i).getDetailList() != null && typeAllList.get(i).getDetailList().size() > 0) {
                    if (TimerUtils.isFuture(typeAllList.get(i).getDetailList().get(0).getStartTime())) {
                    }
                }
            }
        }
    }

    /**
     * Builds a relative detail path from id: events use the campaign detail path and everything
     * else the news detail path.
     */
    public String generateUrl(boolean isEvent, String id) {
        String url;
        if (isEvent) {
            url = "/radio/coampaign_detail/" + id;
        } else {
            url = "/radio/news_detail/" + id;
        }
        return url;
    }

    @Override
    public void onClick(View v) {
        // A click on the gift-box entry is reported first, then dispatched on the type string: "0"
        // jumps to the shop page, "1" to an event, "2" opens MusicHtmlActivity, "3" opens an image
        // news page and "4" opens CouponActivity; any other type is only reported.
        if (v == my_gitfbox_relat) {
            if (giftBoxBean != null) {
                //打点
                GiftBoxApi api = new GiftBoxApi();
                api.giftboxClick(giftBoxBean.getGiftId(), giftBoxBean.getPartType(), giftBoxBean.getPartCount());
                if (giftBoxBean.getType().equals("0")) {
                    JumpUtil.jumpYouZan(activity, giftBoxBean.getTitle(), giftBoxBean.getUrl());
                } else if (giftBoxBean.getType().equals("1")) {
                    String url;
                    // With no URL, the event URL is built from the base address and relation id,
                    // and the user id is appended as a path segment when logged in.
                    if (giftBoxBean.getUrl() == null || giftBoxBean.getUrl().equals("")) {
                        url = HttpClentLinkNet.BaseAddr + generateUrl(true, giftBoxBean.getRelationId());
                        if (Constants.isLogin && Constants.userMode != null) {
                            url = url + "/" + Constants.userMode.getId();
                        }
                    } else {
                        url = giftBoxBean.getUrl();
                        // With a given URL, the marker string inside it is replaced by the user
                        // id, but only when logged in with a user.
                        boolean f = StringUtils.isHave(url, "linker2583781229caodan001");
                        if (f && Constants.isLogin && Constants.userMode != null) {
                            url = url.replace("linker2583781229caodan001", Constants.userMode.getId());
                        }
                    }
                    JumpUtil.jumpEvent(activity, url, giftBoxBean.getTitle(), giftBoxBean.getRelationId(), giftBoxBean.getCover(), giftBoxBean.getCreateTime());
                } else if (giftBoxBean.getType().equals("2")) {
                    Intent intent = new Intent(activity, MusicHtmlActivity.class);
                    intent.putExtra("htmlurl", giftBoxBean.getUrl());
                    intent.putExtra("htmltitle", giftBoxBean.getTitle());
                    intent.putExtra("providerLogo", "-2");
                    intent.putExtra("eventid", giftBoxBean.getRelationId());
                    intent.putExtra("type", "4");
                    startActivity(intent);
                } else if (giftBoxBean.getType().equals("3")) {
                    String url;
                    // With no URL, the news detail URL is built from the base address and relation
                    // id; otherwise the given URL is used as is.
                    if (giftBoxBean.getUrl() == null || giftBoxBean.getUrl().equals("")) {
                        url = HttpClentLinkNet.BaseAddr + generateUrl(false, giftBoxBean.getRelationId());
                    } else {
                        url = giftBoxBean.getUrl();
                    }
                    JumpUtil.jumpImgNews(activity, url, giftBoxBean.getTitle(), giftBoxBean.getRelationId(), giftBoxBean.getCover(), giftBoxBean.getCreateTime());
                } else if (giftBoxBean.getType().equals("4")) {
                    Intent intent = new Intent(activity, CouponActivity.class);
                    intent.putExtra("contentId", giftBoxBean.getId());
                    intent.putExtra("tvAnchorName", giftBoxBean.getTitle());
                    intent.putExtra("useRule", giftBoxBean.getUseRule());
                    intent.putExtra("type", "0");
                    activity.startActivity(intent);
                }
            }
        }
    }

}
