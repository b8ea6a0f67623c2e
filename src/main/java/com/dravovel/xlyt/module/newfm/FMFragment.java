/*
 * Shows the FM station screen: a pull-to-refresh ListView of broadcast sections whose header holds
 * a banner, a horizontal row of classify items and an expandable grid of category tags. One
 * request, made by getFMData, fills all of them. It runs from the lazy-load hook fetchData, from
 * pull-to-refresh, and right away in onCreateView when the isInActivity argument is true. The
 * fragment owns the backing lists and hands them to the adapters once in initView. Each response
 * clears and refills those lists in place and then notifies the adapter, so the adapters never
 * need a new list. Clicks on classify items and tags open FMListActivity or ProvinceListActivity
 * with extras taken from the clicked item.
 */
package com.dravovel.xlyt.module.newfm;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hzlh.sdk.constant.Screen;
import com.dravovel.xlyt.Api.live.mode.LiveInteractiveBean;
import com.dravovel.xlyt.Api.radio.FMApi;
import com.dravovel.xlyt.Api.radio.FMStationBean;
import com.dravovel.xlyt.Api.recommend.RecommendBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppLazyFragment;
import com.dravovel.xlyt.components.useraction.AppUserRecord;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.model.AppCallBack;
import com.dravovel.xlyt.module.banner.BannerClickHandler;
import com.dravovel.xlyt.module.banner.BannerImageLoader;
import com.dravovel.xlyt.module.single.SpacesItemDecoration;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class FMFragment extends AppLazyFragment {

    @Bind(R.id.empty_common_layout)
    LinearLayout emptyCommonLayout;
    @Bind(R.id.list_view)
    ListView listView;
    @Bind(R.id.ptr_frame_layout)
    PtrClassicFrameLayout ptrFrameLayout;
    private View view;
    private FragmentActivity activity;
    private View headerView;
    private Banner banner;
    private RecyclerView rvType;
    private GridView gvTag;

    /**
     * Each list is created once and never reassigned; initView passes it to its adapter and
     * getFMData refills it in place.
     */
    private List<LiveInteractiveBean.BroadcastSectionBean> multiList = new ArrayList<>();
    private FMMultiAdapter multiAdapter;
    private List<RecommendBean.BannerListBean> bannerList = new ArrayList<>();
    private BannerImageLoader imageLoader;
    private List<FMStationBean.ClassifyListBean> classifyList = new ArrayList<>();
    private FMTypeAdapter typeAdapter;
    private List<FMStationBean.CategoryListBean> tagList = new ArrayList<>();
    private FMTagAdapter tagAdapter;

    @SuppressLint("ValidFragment")
    public FMFragment() {
    }

    /**
     * isInActivity true makes onCreateView load data at once instead of waiting for fetchData.
     */
    public static FMFragment newInstance(boolean isInActivity) {
        FMFragment fragment = new FMFragment();
        Bundle args = new Bundle();
        args.putBoolean("isInActivity", isInActivity);
        if (fragment.isAdded()) {
            fragment.getArguments().putAll(args);
        } else {
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_fm, null);
        // Binding must come before initView, which uses listView, emptyCommonLayout and
        // ptrFrameLayout.
        ButterKnife.bind(this, view);
        initView();
        // Without arguments the flag counts as false and loading waits for fetchData.
        if (getArguments() != null && getArguments().getBoolean("isInActivity")) {
            getFMData();
        }
        return view;
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // The host must be a FragmentActivity or this cast throws; initView uses activity as its
        // Context, which works because Android calls onAttach before onCreateView.
        activity = (FragmentActivity) context;
    }

    private void initView() {
        // The header is a separate layout, so its child views are looked up on headerView by hand
        // instead of through @Bind.
        headerView = LayoutInflater.from(activity).inflate(R.layout.main_newfm_head, null);
        listView.setEmptyView(emptyCommonLayout);
        banner = (Banner) headerView.findViewById(R.id.banner);
        rvType = (RecyclerView) headerView.findViewById(R.id.rv_type);
        gvTag = (GridView) headerView.findViewById(R.id.gv_tag);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        // The spacing is 5 dp converted to pixels, e.g. density 3.0 gives 15 px between classify
        // items.
        rvType.addItemDecoration(new SpacesItemDecoration(
                (int) (5 * Screen.density)));
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvType.setLayoutManager(layoutManager);
        typeAdapter = new FMTypeAdapter(activity, classifyList);
        rvType.setAdapter(typeAdapter);
        tagAdapter = new FMTagAdapter(activity, tagList);
        gvTag.setAdapter(tagAdapter);
        gvTag.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position 7 is the "show more" cell while collapsed; the last cell collapses when expanded
                if (position == 7 && tagAdapter.getType() == 2) {
                    tagAdapter.setShowAll(true);
                    tagAdapter.notifyDataSetChanged();
                } else if (position == tagAdapter.getFullSize() - 1 && tagAdapter.getType() == 1) {
                    tagAdapter.setShowAll(false);
                    tagAdapter.notifyDataSetChanged();
                } else {
                    // Positions at or beyond the data size are ignored, so a click that matched
                    // neither toggle branch cannot index past the list.
                    if (position < tagAdapter.getList().size()) {
                        String categoryId = tagAdapter.getList().get(position).getCategoryId();
                        startActivity(new Intent(activity, FMListActivity.class)
                                .putExtra("title", tagAdapter.getList().get(position).getCategoryName())
                                .putExtra("categoryId", categoryId));
                    }
                }
            }
        });
        typeAdapter.setOnItemClickListener(new FMTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // classifyType 1 opens the province list, 2 passes the name as both title and
                // province, and any other value passes classifyId instead.
                FMStationBean.ClassifyListBean item = classifyList.get(position);
                if (item.getClassifyType() == 1) {
                    startActivity(new Intent(activity, ProvinceListActivity.class).putExtra("title", item.getClassifyName()));
                } else if (item.getClassifyType() == 2) {
                    startActivity(new Intent(activity, FMListActivity.class).putExtra("title", classifyList.get(position).getClassifyName()).putExtra("province", classifyList.get(position).getClassifyName()));
                } else {
                    startActivity(new Intent(activity, FMListActivity.class).putExtra("title", classifyList.get(position).getClassifyName()).putExtra("classifyId", classifyList.get(position).getClassifyId()));
                }

                // A LOOK action is recorded for every classify click, whichever screen was opened.
                AppUserRecord.record(activity, "", AppUserRecord.ActionType.LOOK, classifyList.get(position).getClassifyId(), "", "", AppUserRecord.ObjType.NEW_FM);
            }
        });
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Collapses the tag grid before reloading; the change shows when onResultOk
                // notifies tagAdapter.
                tagAdapter.setShowAll(false);
                getFMData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // The check runs against listView, so a pull starts a refresh only when the list
                // is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }
        });
        multiAdapter = new FMMultiAdapter(activity, multiList);
        listView.setAdapter(multiAdapter);
        listView.addHeaderView(headerView);
    }

    private void getFMData() {
        FMApi fmApi = new FMApi();
        // Only onNull and onResultOk are overridden here, and both call refreshComplete to end the
        // pull-to-refresh state.
        fmApi.getNewFm(activity, Constants.location, new AppCallBack<FMStationBean>(activity) {
            @Override
            public void onNull() {
                super.onNull();
                ptrFrameLayout.refreshComplete();
            }

            @Override
            public void onResultOk(FMStationBean result) {
                super.onResultOk(result);
                ptrFrameLayout.refreshComplete();
                // The banner is rebuilt before the lists so it reflects the same response.
                initBanner(result);
                multiList.clear();
                multiList.addAll(result.getBroadcastSection());
                multiAdapter.notifyDataSetChanged();
                classifyList.clear();
                classifyList.addAll(result.getClassifyList());
                typeAdapter.notifyDataSetChanged();
                // More than 8 categories make the grid expandable, e.g. 9 enables it and 8
                // disables it; this pairs with the position 7 "show more" check in the tag click
                // handler.
                if (result.getCategoryList().size() > 8) {
                    tagAdapter.setEnableExpand(true);
                } else {
                    tagAdapter.setEnableExpand(false);
                }
                // The adapter's own list is cleared and refilled rather than replaced, so
                // tagAdapter keeps the same instance.
                tagAdapter.getList().clear();
                tagAdapter.getList().addAll(result.getCategoryList());
                tagAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initBanner(FMStationBean fmStationBean) {
        // A null or empty banner list hides the banner; otherwise it gets a new loader, the new
        // images and the shared delay, then starts again.
        if (fmStationBean.getBannerList() != null && fmStationBean.getBannerList().size() > 0) {
            banner.setVisibility(View.VISIBLE);
            bannerList.clear();
            bannerList.addAll(fmStationBean.getBannerList());
            imageLoader = new BannerImageLoader();
            banner.setImageLoader(imageLoader);
            banner.setImages(bannerList);
            banner.setDelayTime(Constants.bannerDelayTime);
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // bannerList is read at click time, so after a refresh a position maps to the
                    // latest banners.
                    BannerClickHandler.getInstance().onBannerClick(activity, bannerList.get(position), 0);
                }
            });
            banner.start();
        } else {
            banner.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void fetchData() {
        getFMData();
    }
}
