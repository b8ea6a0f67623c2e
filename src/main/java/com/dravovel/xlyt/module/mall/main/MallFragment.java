/*
 * Shows the mall home page: a banner header above a list of product sections, a shopping-cart
 * badge, and pull-to-refresh. initData is the single loading path; it is called from onCreateView
 * when the isInActivity argument is true, from fetchData, and from each pull-to-refresh, and it
 * requests the index data and then the cart count. The index callback fills sectionList and
 * bannerList, which the adapter and banner listener keep reading, and sets listEmpty and
 * bannerEmpty, which showEmptyView combines to decide whether the empty view appears. Banner
 * auto-play follows onStart and onStop.
 */
package com.dravovel.xlyt.module.mall.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hzlh.sdk.util.StringUtils;
import com.dravovel.xlyt.Api.mall.GoodsBannerBean;
import com.dravovel.xlyt.Api.mall.MallApi;
import com.dravovel.xlyt.Api.mall.MallIndexBean;
import com.dravovel.xlyt.Api.mall.ShoppingCartNumBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppLazyFragment;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.model.AppCallBack;
import com.dravovel.xlyt.module.banner.BannerClickHandler;
import com.dravovel.xlyt.module.banner.BannerImageLoader;
import com.dravovel.xlyt.module.mall.shoppingCart.ShoppingCartActivity;
import com.dravovel.xlyt.module.user.login.LoginActivity;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class MallFragment extends AppLazyFragment {

    /**
     * Set in onAttach, which runs before onCreateView, so initView can inflate the header with it.
     */
    private Context context;
    private TextView tvGoodsCount;
    private ImageView ivGoodsCount;
    private ListView listView;
    private View emptyView;
    /**
     * Both flags start false, so the empty view stays hidden until an index response reports both
     * parts empty.
     */
    private boolean listEmpty, bannerEmpty;
    private Banner banner;
    private MallIndexAdapter adapter;
    /**
     * Shared with MallIndexAdapter and cleared and refilled in place on each load, so the adapter
     * is never rebuilt and only notifyDataSetChanged is needed.
     */
    private List<MallIndexBean.SectionListBean> sectionList = new ArrayList<>();
    private List<GoodsBannerBean> bannerList = new ArrayList<>();
    private PtrClassicFrameLayout ptrFrameLayout;

    @SuppressLint("ValidFragment")
    public MallFragment() {
    }

    /**
     * The flag is stored in the arguments bundle and read back in onCreateView, so it is kept when
     * the framework recreates the fragment.
     */
    public static MallFragment newInstance(boolean isInActivity) {
        MallFragment f = new MallFragment();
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
        this.context = context;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mall_fragment, null);
        initView(view);
        // With the flag false or no arguments, loading waits for fetchData instead.
        if (getArguments() != null && getArguments().getBoolean("isInActivity")) {
            initData();
        }
        return view;
    }

    private void initView(View view) {
        RelativeLayout shoppingCart = (RelativeLayout) view.findViewById(R.id.layout_shopping_cart);
        tvGoodsCount = (TextView) view.findViewById(R.id.tv_goods_count);
        ivGoodsCount = (ImageView) view.findViewById(R.id.iv_goods_count);
        listView = (ListView) view.findViewById(R.id.list_view);
        View header = View.inflate(context, R.layout.mall_fragment_header, null);
        banner = (Banner) header.findViewById(R.id.banner);
        // The banner header is added before setAdapter, since older ListView versions reject
        // addHeaderView once an adapter is set.
        listView.addHeaderView(header);
        adapter = new MallIndexAdapter(context, sectionList);
        listView.setAdapter(adapter);
        emptyView = view.findViewById(R.id.empty_view);
        ptrFrameLayout = (PtrClassicFrameLayout) view.findViewById(R.id.ptr_frame_layout);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh may start only when the list itself cannot scroll further up, so
                // pulling mid-list scrolls instead of refreshing.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                initData();
            }
        });
        shoppingCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the cart needs both the login flag and a user model; otherwise the login
                // screen opens instead.
                if (Constants.isLogin && Constants.userMode != null) {
                    context.startActivity(new Intent(context, ShoppingCartActivity.class));
                } else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
            }
        });
    }

    private void initBanner() {
        banner.setVisibility(View.VISIBLE);
        banner.setImageLoader(new BannerImageLoader());
        banner.setImages(bannerList);
        banner.setDelayTime(Constants.bannerDelayTime);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The listener reads bannerList when tapped, so after a refresh the position
                // indexes the new banners.
                BannerClickHandler.getInstance().onGoodsBannerClick(context, bannerList.get(position));
            }
        });
        banner.start();
    }

    private void initData() {
        new MallApi().index(context, new AppCallBack<MallIndexBean>(context) {
            @Override
            public void onResultOk(MallIndexBean result) {
                super.onResultOk(result);
                // The pull-to-refresh indicator is stopped first so it ends whatever the data
                // holds.
                ptrFrameLayout.refreshComplete();
                sectionList.clear();
                if (result.getSectionList() != null && result.getSectionList().size() > 0) {
                    listEmpty = false;
                    // Only sections with a non-empty detail list are kept; for example, three
                    // sections where one has no details yield two rows, and if none has details
                    // listEmpty ends up true even though the server sent sections.
                    for (int i = 0; i < result.getSectionList().size(); i++) {
                        if (result.getSectionList().get(i).getSectionDetail() != null &&
                                result.getSectionList().get(i).getSectionDetail().size() > 0)
                            sectionList.add(result.getSectionList().get(i));
                    }
                    if (sectionList != null && sectionList.size() > 0) {
                        listEmpty = false;
                    } else {
                        listEmpty = true;
                    }
                } else {
                    listEmpty = true;
                }
                if (result.getBannerList() != null && result.getBannerList().size() > 0) {
                    bannerEmpty = false;
                    bannerList.clear();
                    bannerList.addAll(result.getBannerList());
                    initBanner();
                } else {
                    bannerEmpty = true;
                    // An empty banner list hides the banner but leaves bannerList with its
                    // previous contents.
                    banner.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
                showEmptyView();
            }

            @Override
            public void onNull() {
                super.onNull();
                // On a null response the lists and flags keep their previous values, and the empty
                // view is recomputed from them.
                ptrFrameLayout.refreshComplete();
                showEmptyView();
            }
        });
        getShoppingCount();
    }

    public void getShoppingCount() {
        // The count arrives as a string: above 99 the numeric text is replaced by an icon, so
        // "120" shows only iv_goods_count while "7" shows the text 7; an empty string changes
        // neither view.
        new MallApi().getShoppingCartCount(context, UserInfo.getUser().getId(),
                new AppCallBack<ShoppingCartNumBean>(context, true) {
                    @Override
                    public void onResultOk(ShoppingCartNumBean result) {
                        super.onResultOk(result);
                        if (StringUtils.isNotEmpty(result.getObject())) {
                            if (Integer.valueOf(result.getObject()) > 99) {
                                ivGoodsCount.setVisibility(View.VISIBLE);
                                tvGoodsCount.setVisibility(View.GONE);
                            } else {
                                ivGoodsCount.setVisibility(View.GONE);
                                tvGoodsCount.setText(result.getObject());
                                tvGoodsCount.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
    }

    private void showEmptyView() {
        if (bannerEmpty && listEmpty) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // banner is only assigned in initView, so the null check covers lifecycle calls made
        // before the view exists.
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

    @Override
    public void fetchData() {
        initData();
    }
}
