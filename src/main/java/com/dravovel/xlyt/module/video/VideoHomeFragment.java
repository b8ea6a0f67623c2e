/*
 * Shows a pull-to-refresh list of video plates with an optional banner header, loading both from
 * VideoApi. A string cursor, sort, drives paging: "0" requests the first page, and each non-empty
 * result moves it to the last item's sort value, while a refresh resets it. The list and banner
 * callbacks each set an emptiness flag, and showEmptyView shows the empty view only when both are
 * set. A one-second timer redraws the list while it is idle and is cancelled on detach.
 */
package com.dravovel.xlyt.module.video;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.pic.YPic;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.video.VideoApi;
import com.dravovel.xlyt.Api.video.bean.VideoBannerBean;
import com.dravovel.xlyt.Api.video.bean.VideoHomeListBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppLazyFragment;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.module.banner.BannerClickHandler;
import com.dravovel.xlyt.module.banner.BannerImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.util.ArrayList;
import java.util.List;

public class VideoHomeFragment extends AppLazyFragment {
    Activity activity;
    View view;
    View bannerView;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.ptr_layout)
    PtrClassicFrameLayout ptrLayout;
    @Bind(R.id.empty_view)
    View emptyView;

    private VideoHomeAdapter adapter;
    private List<VideoHomeListBean.VideoPlateListBean> dataList = new ArrayList<>();
    private Banner banner;
    private String sort = "0";
    private CountDownTimer timer;
    private boolean isScrolling = false;
    private String menuId;
    /**
     * 1 means the last banner result had no banners; 0 means it had some.
     */
    private int bannerEmpty = 0;
    /**
     * Set to 1 only when the first page came back empty; a later non-empty page resets it to 0.
     */
    private int listEmpty = 0;
    @SuppressLint("ValidFragment")
    public VideoHomeFragment() {
    }

    /**
     * Data loads at view creation only when isInActivity is true; otherwise it waits for
     * fetchData.
     */
    public static VideoHomeFragment newInstance(boolean isInActivity) {
        VideoHomeFragment f = new VideoHomeFragment();
        Bundle args = new Bundle();
        args.putBoolean("isInActivity", isInActivity);
        if (f.isAdded()) {
            f.getArguments().putAll(args);
        } else {
            f.setArguments(args);
        }
        return f;
    }

    @Override
    public void onAttach(Activity activity) {
        this.activity = activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_home_video, null);
        // Binding must happen before initRefresh and the lines after it, since they all use the
        // bound fields.
        ButterKnife.bind(this, view);
        initRefresh();
        // Starts visible so the empty state shows until both requests report back.
        emptyView.setVisibility(View.VISIBLE);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Any non-idle state, including a fling, pauses the timer's redraws.
                isScrolling = scrollState != SCROLL_STATE_IDLE;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        // Inflated once and reused; initBanner adds it as a list header only when banners exist.
        bannerView = View.inflate(activity, R.layout.game_activity_head, null);
        adapter = new VideoHomeAdapter(activity, dataList);
        listView.setAdapter(adapter);
        if (getArguments() != null && getArguments().getBoolean("isInActivity")) {
            getVideoHomeList();
            getBannerList();
        }
        return view;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    private void initRefresh() {
        ptrLayout.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // Pull-up for more and pull-down for refresh are both judged against the list view
                // rather than the content passed in.
                return PtrDefaultHandler2.checkContentCanBePulledUp(frame, listView, footer);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Loads the next page from the current sort cursor.
                getVideoHomeList();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting the cursor makes the list response replace the whole list instead of
                // appending to it.
                sort = "0";
                getBannerList();
                getVideoHomeList();
            }
        });
    }

    private void initTimer() {
        if (timer != null) {
            timer.cancel();
        }
        // A count of Integer.MAX_VALUE milliseconds, about 24.8 days, keeps it ticking each
        // second; each successful list load cancels the previous timer and starts a fresh one.
        timer = new CountDownTimer(Integer.MAX_VALUE, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isScrolling) {
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFinish() {

            }
        };
        timer.start();
    }

    private void getVideoHomeList() {
        new VideoApi().getVideoHomeList(activity, sort, menuId, new CallBack<VideoHomeListBean>(activity) {
            @Override
            public void onNull() {
                super.onNull();
                // Ends the pull animation even on an empty response, so the header or footer does
                // not stay spinning.
                ptrLayout.refreshComplete();
            }

            @Override
            public void onResultOk(VideoHomeListBean result) {
                super.onResultOk(result);
                ptrLayout.refreshComplete();
                initTimer();
                // On a first-page load the old rows are dropped before the new ones are added.
                if (sort.equals("0")) {
                    adapter.getList().clear();
                }
                if (result.getVideoPlateList() != null && result.getVideoPlateList().size() > 0) {
                    listEmpty = 0;
                    adapter.getList().addAll(result.getVideoPlateList());
                    adapter.notifyDataSetChanged();
                    // Example: a page whose last plate has sort 37 sets the cursor to "37", and
                    // the next load-more passes "37".
                    sort = String.valueOf(adapter.getLastItem().getSort());
                } else if (sort.equals("0")) {
                    // An empty first page still gets one placeholder row of type 0, replacing any
                    // rows, and marks the list as empty.
                    VideoHomeListBean.VideoPlateListBean listBean = new VideoHomeListBean.VideoPlateListBean();
                    listBean.setType(0);
                    List<VideoHomeListBean.VideoPlateListBean> bean = new ArrayList<>();
                    bean.add(listBean);
                    adapter.getList().clear();
                    adapter.getList().addAll(bean);
                    adapter.notifyDataSetChanged();
                    listEmpty = 1;
                }
                showEmptyView();
                // Because the cursor changes only on non-empty results, this toast fires only for
                // an empty load-more page.
                if (!sort.equals("0") && (result.getVideoPlateList() == null || result.getVideoPlateList().size() == 0)) {
                    YToast.shortToast(activity, activity.getResources().getString(R.string.no_more_date_to_load));
                }
            }
        });
    }

    private void initBanner(final VideoBannerBean result) {
        if (result.getBannerList() != null && result.getBannerList().size() > 0) {
            bannerEmpty = 0;
            // The header is added once; the banner field is looked up from it at that moment and
            // reused on later calls.
            if (listView.getHeaderViewsCount() == 0) {
                listView.addHeaderView(bannerView);
                this.banner = (Banner) bannerView.findViewById(R.id.banner);
            }
            banner.setImageLoader(new BannerImageLoader(YPic.Shape.ROUND_CORNER, true));
            banner.setImages(result.getBannerList());
            banner.setDelayTime(Constants.bannerDelayTime);
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // The click reads from this result's list, so each banner load binds clicks to
                    // its own data.
                    BannerClickHandler.getInstance().onVideoBannerClick(activity, result.getBannerList().get(position));
                }
            });
            banner.start();
        } else {
            // Removing the header when no banners came back lets a later result add it again.
            listView.removeHeaderView(bannerView);
            bannerEmpty = 1;
        }
        showEmptyView();
    }

    private void showEmptyView() {
        // Example: no banners (1) but a non-empty list (0) keeps the empty view gone.
        if (bannerEmpty == 1 && listEmpty == 1) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

  @Override
    public void onStart() {
        super.onStart();
        // banner stays null until the first non-empty banner result, so autoplay calls are skipped
        // before then.
        if (banner != null) {
            banner.startAutoPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (banner != null) {
            banner.stopAutoPlay();
        }
    }

    private void getBannerList() {
        // Requires a current user, since the user id is read directly for the request.
        new VideoApi().getVideoBannerList(activity, UserInfo.getUser().getId(), menuId, new CallBack<VideoBannerBean>(activity) {
            @Override
            public void onNull() {
                super.onNull();
            }

            @Override
            public void onResultOk(VideoBannerBean result) {
                super.onResultOk(result);
                initBanner(result);

            }
        });
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Stops the per-second redraws once the fragment leaves its activity.
        if (timer != null) timer.cancel();
        if (banner != null) {
            banner.stopAutoPlay();
        }
    }

    @Override
    public void fetchData() {
        getVideoHomeList();
        getBannerList();

    }
}
