/*
 * Shows a live interactive page as a pull-to-refresh ListView with two header views: one holds a
 * banner and a rank summary with up to three icons, the other a horizontal category strip. A
 * second copy of that strip is pinned at the top and appears once the list is scrolled far enough.
 * Loading runs in two stages: initData requests the page data and fills the banner, rank and
 * categories, and the category step then calls getCNRClassifyDetail, which fills sectionList for
 * the list adapter. Both strips are built from one categoryList, share currentScrollOffset and are
 * recolored together, so a selection in either keeps them in step. setMenuId must be called before
 * loading, since initData sends menuId as stored.
 */
package com.dravovel.xlyt.module.live;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hzlh.sdk.constant.Screen;
import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.pic.YPic;
import com.dravovel.xlyt.Api.live.LiveInteractiveApi;
import com.dravovel.xlyt.Api.live.mode.CNRLiveInteractiveBean;
import com.dravovel.xlyt.Api.live.mode.LiveInteractiveBean;
import com.dravovel.xlyt.Api.live.mode.LiveRankBean;
import com.dravovel.xlyt.Api.rank.AnchorRankBean;
import com.dravovel.xlyt.Api.rank.ColumnRankBean;
import com.dravovel.xlyt.Api.recommend.RecommendBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppLazyFragment;
import com.dravovel.xlyt.components.useraction.TrackerPath;
import com.dravovel.xlyt.components.useraction.UploadUserAction;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.module.banner.BannerClickHandler;
import com.dravovel.xlyt.module.banner.BannerImageLoader;
import com.dravovel.xlyt.module.live.rank.RankingActivity;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 新的互动Fragment
 */
public class CNRLiveInteractiveFragment extends AppLazyFragment {
    private PtrClassicFrameLayout ptrFrameLayout;
    private ListView listView;
    private View emptyView;
    private NewLiveTabAdapter adapter;
    /**
     * The same list instance is handed to NewLiveTabAdapter, so it is cleared and refilled in
     * place and followed by notifyDataSetChanged rather than replaced.
     */
    private List<LiveInteractiveBean.SectionListBean> sectionList = new ArrayList<>();
    private String menuId; //频道菜单id
    private Context context;
    private Banner banner;
    /**
     * Kept so that banner clicks can look up the clicked item by position.
     */
    private List<RecommendBean.BannerListBean> bannerList = new ArrayList<>();
    private HorizontalScrollView horScrollView;
    private LinearLayout itemContainer;
    /**
     * Index i here matches child i of both itemContainer and topItemContainer, which addItems and
     * resetColor rely on.
     */
    private List<CNRLiveInteractiveBean.CategoryListBean> categoryList = new ArrayList<>();
    /**
     * Shared by both strips: it is set when a category is clicked, reset to 0 on refresh or when
     * new categories arrive, and reapplied to the pinned strip each time it is shown.
     */
    private int currentScrollOffset = 0; //当前横向滚动的偏移量
    private LinearLayout rankLayout; //榜单
    private TextView tvRankTitle;
    private ImageView iv1, iv2, iv3;
    /**
     * The pinned copy of the category strip comes from the fragment layout and holds
     * topHorScrollView and topItemContainer, while horScrollView and itemContainer come from the
     * list header.
     */
    private View topView;
    private HorizontalScrollView topHorScrollView;
    private LinearLayout topItemContainer;
    /**
     * True only while the last page result had at least one category; onScroll shows topView only
     * when this is set.
     */
    private boolean showTopView = false;

    /**
     * Public no-argument constructor, which the framework uses when it recreates the fragment; the
     * flag is passed through newInstance instead.
     */
    @SuppressLint("ValidFragment")
    public CNRLiveInteractiveFragment() {
    }

    /**
     * Stores isInActivity in the arguments bundle; when it is true, onCreateView loads data at
     * once instead of waiting for fetchData.
     */
    public static CNRLiveInteractiveFragment newInstance(boolean isInActivity) {
        CNRLiveInteractiveFragment f = new CNRLiveInteractiveFragment();
        Bundle bundle = new Bundle();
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
        // Used for inflating headers and items, loading images, API callbacks and starting
        // RankingActivity; onAttach runs before onCreateView, so the field is set before initView
        // uses it.
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cnr_live, null);
        initView(view);
        // With no arguments or with the flag false, nothing is requested here and loading waits
        // for fetchData.
        if (getArguments() != null) {
            if (getArguments().getBoolean("isInActivity")) {
                initData();
            }
        }
        return view;
    }

    private void initView(View view) {
        ptrFrameLayout = (PtrClassicFrameLayout) view.findViewById(R.id.ptr_frame_layout);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Checks listView rather than the passed content view, so a pull starts only when
                // the list itself is at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The request is asynchronous, so both strips jump back to offset 0 at once while
                // data is still loading; initCategory resets the header strip again when
                // categories arrive.
                initData();
                currentScrollOffset = 0;
                horScrollView.smoothScrollTo(currentScrollOffset, 0);
                topHorScrollView.smoothScrollTo(currentScrollOffset, 0);
            }
        });
        listView = (ListView) view.findViewById(R.id.list_view);
        emptyView = view.findViewById(R.id.empty_view);
        topView = view.findViewById(R.id.top_view);
        topHorScrollView = (HorizontalScrollView) view.findViewById(R.id.hor_scroll_view);
        topItemContainer = (LinearLayout) view.findViewById(R.id.item_container);
        View header1 = View.inflate(context, R.layout.cnr_live_header_layout, null);
        banner = (Banner) header1.findViewById(R.id.banner);
        rankLayout = (LinearLayout) header1.findViewById(R.id.rank_layout);
        tvRankTitle = (TextView) header1.findViewById(R.id.tv_rank_title);
        iv1 = (ImageView) header1.findViewById(R.id.iv1);
        iv2 = (ImageView) header1.findViewById(R.id.iv2);
        iv3 = (ImageView) header1.findViewById(R.id.iv3);
        View header2 = View.inflate(context, R.layout.horizontal_scrollview_layout, null);
        horScrollView = (HorizontalScrollView) header2.findViewById(R.id.hor_scroll_view);
        itemContainer = (LinearLayout) header2.findViewById(R.id.item_container);
        // The header order puts the banner and rank above the category strip; both headers are
        // added before setAdapter, which older ListView versions require.
        listView.addHeaderView(header1);
        listView.addHeaderView(header2);
        // A single footer instance is reused as the empty-list placeholder; getCNRClassifyDetail
        // checks the footer count before adding or removing it, so it is never attached twice.
        footerView = View.inflate(context, R.layout.layout_empty_data, null);
        adapter = new NewLiveTabAdapter(context, sectionList);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // y comes from getScrollY and dY is the sum of the three measured heights. While y
                // is 0 or below, or under dY, the pinned strip is hidden. From dY on it shows only
                // if showTopView is set, with its offset reapplied to match the header strip.
                int y = getScrollY();
                int dY = banner.getHeight() + header1.getHeight() + header2.getHeight();
                if (y > 0 && y < dY) {
                    topView.setVisibility(View.GONE);
                } else if (y >= dY) {
                    if (showTopView) {
                        topView.setVisibility(View.VISIBLE);
                        topHorScrollView.smoothScrollTo(currentScrollOffset, 0);
                    } else {
                        topView.setVisibility(View.GONE);
                    }
                } else {
                    topView.setVisibility(View.GONE);
                }
            }
        });
    }

    //判断滑动距离
    public int getScrollY() {
        // Returns 0 before the list has laid out any children.
        int scrollY = 0;
        View c = listView.getChildAt(0);
        if (c == null) {
            return scrollY;
        }
        int firstVisiblePosition = listView.getFirstVisiblePosition();
        // While position 0 (the first header) is visible, the distance is simply -top, because the
        // multiplication adds nothing when firstVisiblePosition is 0; for example, a top of -120
        // gives 120.
        if (firstVisiblePosition == 0) {
            int top = c.getTop();
            scrollY = -top + firstVisiblePosition * c.getHeight();
        } else {
            // Once position 0 has scrolled away, a fixed Screen.density * 500 is returned, for
            // example 1500 at density 3.
            scrollY = (int) (Screen.density * 500);
        }
        return scrollY;
    }

    public void setMenuId(String menuId) {
        // Only stores the id; nothing reloads until initData runs again through a refresh,
        // fetchData or onCreateView.
        this.menuId = menuId;
    }

    /**
     * 加载页面数据
     */
    private void initData() {
        // The phone number is sent only when the user is logged in and a user model is present;
        // otherwise mobileId stays null.
        String mobileId = null;
        if (Constants.isLogin && Constants.userMode != null) {
            mobileId = Constants.userMode.getPhone();
        }
        new LiveInteractiveApi().getCNRLiveInteractive(context, menuId, mobileId, new CallBack<CNRLiveInteractiveBean>(context) {
            @Override
            public void onResultOk(CNRLiveInteractiveBean result) {
                super.onResultOk(result);
                // Stops the refresh spinner first. The showEmptyView call below still sees
                // listEmpty from the previous list load (false before any), because initCategory
                // starts its own request, which sets listEmpty later and calls showEmptyView
                // again.
                ptrFrameLayout.refreshComplete();
                initBanner(result);
                initRank(result);
                initCategory(result);
                showEmptyView();
            }

            @Override
            public void onNull() {
                super.onNull();
                // No flags change here, so the empty view is re-evaluated with the previous
                // results.
                ptrFrameLayout.refreshComplete();
                showEmptyView();
            }
        });
    }

    private void initCategory(CNRLiveInteractiveBean result) {
        // With categories, both strips are rebuilt, the first item is highlighted in both and its
        // stream is loaded. The header strip is scrolled back to 0, and the pinned one picks up
        // the same offset when onScroll next shows it.
        if (result.getCategoryList() != null && result.getCategoryList().size() > 0) {
            showTopView = true;
            categoryList.clear();
            categoryList.addAll(result.getCategoryList());
            horScrollView.setVisibility(View.VISIBLE);
            // Old items are removed before addItems; otherwise views would pile up and child
            // indices would no longer match categoryList.
            itemContainer.removeAllViews();
            topItemContainer.removeAllViews();
            addItems(itemContainer);
            addItems(topItemContainer);
            resetColor(itemContainer, 0);
            resetColor(topItemContainer, 0);
            currentScrollOffset = 0;
            horScrollView.smoothScrollTo(currentScrollOffset, 0);
            //默认选择第一个获取列表
            CNRLiveInteractiveBean.CategoryListBean bean = categoryList.get(0);
            getCNRClassifyDetail(bean.getCategoryId(), bean.getCategoryType());
        } else {
            showTopView = false;
            // Without categories, the stream is still requested, with an empty id and type -1, and
            // both strips are hidden.
            getCNRClassifyDetail("", -1);
            horScrollView.setVisibility(View.GONE);
            topView.setVisibility(View.GONE);
        }
    }

    private void initRank(CNRLiveInteractiveBean result) {
        // A missing rank object marks the rank section empty and hides its layout.
        if (result.getRankPo() != null) {
            final LiveRankBean bean = result.getRankPo();
            rankEmpty = false;
            rankLayout.setVisibility(View.VISIBLE);
            // All three icons are hidden first, so icons from an earlier result do not linger when
            // the new list is shorter. Each icon is then shown only if its index exists and the
            // entry is non-null. For a switch value other than 12, 13 or 14, only the title shows.
            iv1.setVisibility(View.GONE);
            iv2.setVisibility(View.GONE);
            iv3.setVisibility(View.GONE);
            tvRankTitle.setText(bean.getRankName());
            //12、14显示主播头像，13显示专栏图标
            if (bean.getAnchorpersonSwitch() == 14 || bean.getAnchorpersonSwitch() == 12) {
                if (bean.getAnchorpersonList() != null && bean.getAnchorpersonList().size() > 0) {
                    if (bean.getAnchorpersonList().get(0) != null) {
                        iv1.setVisibility(View.VISIBLE);
                        YPic.with(context).into(iv1).shape(YPic.Shape.CIRCLE)
                                .placeHolder(R.drawable.default_no).resize(30, 30)
                                .load(bean.getAnchorpersonList().get(0).getIcon());
                    }
                    if (bean.getAnchorpersonList().size() > 1 && bean.getAnchorpersonList().get(1) != null) {
                        iv2.setVisibility(View.VISIBLE);
                        YPic.with(context).into(iv2).shape(YPic.Shape.CIRCLE)
                                .placeHolder(R.drawable.default_no).resize(30, 30)
                                .load(bean.getAnchorpersonList().get(1).getIcon());
                    }
                    if (bean.getAnchorpersonList().size() > 2 && bean.getAnchorpersonList().get(2) != null) {
                        iv3.setVisibility(View.VISIBLE);
                        YPic.with(context).into(iv3).shape(YPic.Shape.CIRCLE)
                                .placeHolder(R.drawable.default_no).resize(30, 30)
                                .load(bean.getAnchorpersonList().get(2).getIcon());
                    }
                }
            } else if (bean.getAnchorpersonSwitch() == 13) {
                if (bean.getColumnList() != null && bean.getColumnList().size() > 0) {
                    if (bean.getColumnList().get(0) != null) {
                        iv1.setVisibility(View.VISIBLE);
                        YPic.with(context).into(iv1).shape(YPic.Shape.CIRCLE)
                                .placeHolder(R.drawable.default_no).resize(30, 30)
                                .load(bean.getColumnList().get(0).getColumnIcon());
                    }
                    if (bean.getColumnList().size() > 1 && bean.getColumnList().get(1) != null) {
                        iv2.setVisibility(View.VISIBLE);
                        YPic.with(context).into(iv2).shape(YPic.Shape.CIRCLE)
                                .placeHolder(R.drawable.default_no).resize(30, 30)
                                .load(bean.getColumnList().get(1).getColumnIcon());
                    }
                    if (bean.getColumnList().size() > 2 && bean.getColumnList().get(2) != null) {
                        iv3.setVisibility(View.VISIBLE);
                        YPic.with(context).into(iv3).shape(YPic.Shape.CIRCLE)
                                .placeHolder(R.drawable.default_no).resize(30, 30)
                                .load(bean.getColumnList().get(2).getColumnIcon());
                    }
                }
            }
            // The listener is replaced on every load, so it captures the latest bean. Switch
            // values map to rankingType as follows: 12 gives "JF", 13 gives "3", 14 gives "XNB",
            // and any other value falls back to "JF".
            rankLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, RankingActivity.class);
                    switch (bean.getAnchorpersonSwitch()) {
                        case 12:
                            intent.putExtra("rankingType", "JF");
                            break;
                        case 13:
                            intent.putExtra("rankingType", "3");
                            break;
                        case 14:
                            intent.putExtra("rankingType", "XNB");
                            break;
                        default:
                            intent.putExtra("rankingType", "JF");
                            break;
                    }
                    context.startActivity(intent);
                    // The cast requires the fragment to be attached to an Activity context.
                    UploadUserAction.appTracker((Activity) context, "最强主播榜", TrackerPath.PAGE_NAME, "-", "-", "-", "点击");
                }
            });
        } else {
            rankEmpty = true;
            rankLayout.setVisibility(View.GONE);
        }
    }

    private void addItems(LinearLayout itemLayout) {
        // Called once per container, so each strip gets its own views built from the same
        // categoryList.
        for (int i = 0; i < categoryList.size(); i++) {
            final CNRLiveInteractiveBean.CategoryListBean bean = categoryList.get(i);
            View item = View.inflate(context, R.layout.cnr_classify_head_item, null);
            ImageView img = (ImageView) item.findViewById(R.id.img);
            TextView tvName = (TextView) item.findViewById(R.id.tv_name);
            TextView tvLine = (TextView) item.findViewById(R.id.tv_line);
            YPic.with(context).into(img).resize(23, 23).load(bean.getCategoryCron());
            tvName.setText(bean.getCategoryName());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Each item is one fifth of the screen width, so about five fit across before the
            // strip scrolls.
            params.width = Screen.width / 5;
            item.setLayoutParams(params);
            itemLayout.addView(item);
            // The divider is hidden only on the last item.
            if (i == categoryList.size() - 1) {
                tvLine.setVisibility(View.GONE);
            }
            final int selectIndex = i;
            final View finalItem1 = item;
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click in either strip loads that category and highlights the same index in
                    // both, since the calls use the two fields rather than the clicked container.
                    getCNRClassifyDetail(bean.getCategoryId(), bean.getCategoryType());
                    resetColor(itemContainer, selectIndex);
                    resetColor(topItemContainer, selectIndex);
                    // Centers the clicked item using offset = left - (screen width / 2 - item
                    // width / 2). For example, with Screen.width 1080 and 216-wide items placed
                    // edge to edge, the fourth item has left 648, so 648 - (540 - 108) = 216.
                    // Items near the start give negative values, which HorizontalScrollView clamps
                    // to 0. Both strips have identical widths, so one offset fits both.
                    currentScrollOffset = finalItem1.getLeft() - (Screen.width / 2 - finalItem1.getWidth() / 2);
                    horScrollView.smoothScrollTo(currentScrollOffset, 0);
                    topHorScrollView.smoothScrollTo(currentScrollOffset, 0);
                }
            });
        }
    }

    /**
     * The parameter shadows the field of the same name. A child must exist at every categoryList
     * index and be a LinearLayout, so call this only after addItems has filled the container from
     * the current list.
     */
    private void resetColor(LinearLayout itemContainer, int selectIndex) {
        for (int i = 0; i < categoryList.size(); i++) {
            LinearLayout layout = (LinearLayout) itemContainer.getChildAt(i);
            TextView tvName = (TextView) layout.findViewById(R.id.tv_name);
            if (i == selectIndex) {
                // The selected index gets colorPrimary and all others get font_gray_dark; an index
                // out of range leaves every item gray.
                tvName.setTextColor(getResources().getColor(R.color.colorPrimary));
            } else {
                tvName.setTextColor(getResources().getColor(R.color.font_gray_dark));
            }
        }
    }

    /**
     * 获取分类流的内容
     */
    private void getCNRClassifyDetail(String categoryId, int categoryType) {
        // Replaces the list contents with the sections of one category.
        new LiveInteractiveApi().getLiveInteractiveX(context, categoryId, categoryType, new CallBack<LiveInteractiveBean>(context) {
            @Override
            public void onResultOk(LiveInteractiveBean result) {
                super.onResultOk(result);
                // Detaches the placeholder footer from an earlier empty load before the result is
                // judged again.
                if (listView.getFooterViewsCount() == 1) {
                    listView.removeFooterView(footerView);
                }
                sectionList.clear();
                if (result.getSectionList() != null && result.getSectionList().size() > 0) {
                    sectionList.addAll(result.getSectionList());
                    adapter.notifyDataSetChanged();
                    listEmpty = false;
                    showEmptyView();
                    if (result.getSectionList().size() == 0 && listView.getFooterViewsCount() == 0) {
                        footerView.setPadding(0, 100, 0, 100);
                        listView.addFooterView(footerView);
                    }
                } else {
                    // Flag read by showEmptyView; it is set to true here and in onNull.
                    listEmpty = true;
                    showEmptyView();
                    // Adds the padded footer only if none is attached, so repeated empty results
                    // reuse the single instance.
                    if (listView.getFooterViewsCount() == 0) {
                        footerView.setPadding(0, 100, 0, 100);
                        listView.addFooterView(footerView);
                    }
                }
            }

            @Override
            public void onNull() {
                super.onNull();
                // Clears the list and marks it empty, as for an empty result, but adds the footer
                // without setting padding, so it keeps any padding an earlier empty result gave
                // it.
                sectionList.clear();
                adapter.notifyDataSetChanged();
                listEmpty = true;
                showEmptyView();
                if (listView.getFooterViewsCount() == 0) {
                    listView.addFooterView(footerView);
                }
            }
        });
    }

    /**
     * Inflated in initView and shared by both callbacks of getCNRClassifyDetail.
     */
    private View footerView;

    /**
     * 初始化广告
     */
    private void initBanner(CNRLiveInteractiveBean bean) {
        // A null or empty banner list marks the banner section empty and hides the banner.
        if (bean.getBannerList() != null && bean.getBannerList().size() > 0) {
            bannerEmpty = false;
            banner.setVisibility(View.VISIBLE);
            bannerList.clear();
            // Items are copied into bannerList so that the click listener reads the current list
            // by position; start then begins playback with Constants.bannerDelayTime between
            // pages.
            bannerList.addAll(bean.getBannerList());
            BannerImageLoader imageLoader = new BannerImageLoader(YPic.Shape.ROUND_CORNER, true);
            banner.setImageLoader(imageLoader);
            banner.setImages(bannerList);
            banner.setDelayTime(Constants.bannerDelayTime);
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    BannerClickHandler.getInstance().onBannerClick(getActivity(), bannerList.get(position), 0);
                }
            });
            banner.start();
        } else {
            bannerEmpty = true;
            banner.setVisibility(View.GONE);
        }
    }

    /**
     * All three flags start false, so the empty view stays hidden until every section has reported
     * empty at least once.
     */
    private boolean bannerEmpty;
    private boolean listEmpty;
    private boolean rankEmpty;

    private void showEmptyView() {
        // Called after each load stage, so the result reflects whichever flags have been updated
        // so far; any one section with data hides the empty view.
        if (bannerEmpty && listEmpty && rankEmpty) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void fetchData() {
        initData();
    }
}
