/*
 * Builds the points-mall screen. A header row holds the banner, the user's points and a link to
 * all goods, and below it one row per goods section. initData loads the index. It keeps only
 * sections that have goods, replaces the banner images, redraws the list and shows the empty view
 * when no section is left. Pulling down runs the same load again. onResume rewrites the points
 * text on every return. Each section row opens MoreScoreGoodsActivity with its own id and name;
 * the all-goods link uses the fixed section id.
 */
package com.dravovel.xlyt.module.mall.score;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hzlh.sdk.util.YBaseAdapter;
import com.dravovel.xlyt.Api.mall.GoodsBannerBean;
import com.dravovel.xlyt.Api.mall.MallApi;
import com.dravovel.xlyt.Api.mall.MallIndexBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.model.AppCallBack;
import com.dravovel.xlyt.module.banner.BannerClickHandler;
import com.dravovel.xlyt.module.banner.BannerImageLoader;
import com.dravovel.xlyt.module.mall.main.GoodsScoreGridAdapter;
import com.dravovel.xlyt.module.mall.main.MoreScoreGoodsActivity;
import com.dravovel.xlyt.view.AtMostGridView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分商城：轮播图、我的积分和"全部商品"入口，下面按板块列出可以用积分兑换的商品，点"更多"看板块的全部商品
 */
public class MallScoreActivity extends AppActivity {
    /**
     * sectionId that MoreScoreGoodsActivity reads as "all goods" (the merchant's whole points mall).
     */
    private static final String ALL_GOODS_SECTION = "2010";

    /**
     * The activity itself, captured as a field for building intents and passing to the API and the
     * adapters.
     */
    private Context context = this;
    private PtrClassicFrameLayout ptrFrameLayout;
    private ListView listView;
    private View emptyView;
    private Banner banner;
    private TextView tvMyScore;
    private SectionAdapter adapter;
    /**
     * The adapter holds this same list, so initData refills it in place and then notifies the
     * adapter.
     */
    private List<MallIndexBean.SectionListBean> sectionList = new ArrayList<>();
    /**
     * Banner click positions index into this list, so it must match the images given to the
     * banner.
     */
    private List<GoodsBannerBean> bannerList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_score);
        initHeader(Constants.scoreName + "商城");
        // initView must run first, because the load callback uses the pull frame, adapter, banner
        // and empty view that it creates.
        initView();
        initData();
    }

    private void initView() {
        listView = (ListView) findViewById(R.id.list_view);
        emptyView = findViewById(R.id.empty_common_layout);
        // The header is added before setAdapter, so it scrolls with the sections as the first row.
        View header = View.inflate(context, R.layout.mall_score_header, null);
        banner = (Banner) header.findViewById(R.id.banner);
        tvMyScore = (TextView) header.findViewById(R.id.tv_my_score);
        header.findViewById(R.id.tv_all_goods).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MoreScoreGoodsActivity.class);
                // Opens MoreScoreGoodsActivity with the fixed all-goods section id and no
                // sectionName extra.
                intent.putExtra("sectionId", ALL_GOODS_SECTION);
                startActivity(intent);
            }
        });
        listView.addHeaderView(header);
        adapter = new SectionAdapter(context, sectionList);
        listView.setAdapter(adapter);

        ptrFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr_frame_layout);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh is offered only when the list, header included, is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                initData();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Points change after an exchange, so they are shown again on every return.
        if (UserInfo.isLogin()) {
            // The (int) cast shows the points as a whole number.
            tvMyScore.setText("我的" + Constants.scoreName + "：" + (int) UserInfo.getScore());
        } else {
            tvMyScore.setText("登录后可用" + Constants.scoreName + "兑换");
        }
    }

    private void initData() {
        new MallApi().getScoreIndex(context, new AppCallBack<MallIndexBean>(context) {
            @Override
            public void onResultOk(MallIndexBean result) {
                super.onResultOk(result);
                ptrFrameLayout.refreshComplete();
                // Sections without goods are left out, as on the mall page.
                sectionList.clear();
                if (result.getSectionList() != null) {
                    for (MallIndexBean.SectionListBean section : result.getSectionList()) {
                        // A section with a null or empty goods list is skipped, so no section row
                        // has an empty grid.
                        if (section.getSectionDetail() != null && section.getSectionDetail().size() > 0) {
                            sectionList.add(section);
                        }
                    }
                }
                // With no banners the banner is hidden, and bannerList keeps its old images.
                if (result.getBannerList() != null && result.getBannerList().size() > 0) {
                    bannerList.clear();
                    bannerList.addAll(result.getBannerList());
                    initBanner();
                } else {
                    banner.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
                // The empty view depends only on sections, so it can show while the banner is
                // visible.
                emptyView.setVisibility(sectionList.size() > 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onNull() {
                super.onNull();
                ptrFrameLayout.refreshComplete();
            }
        });
    }

    private void initBanner() {
        // The banner is made visible again, since an earlier load with no banners may have hidden
        // it.
        banner.setVisibility(View.VISIBLE);
        banner.setImageLoader(new BannerImageLoader());
        banner.setImages(bannerList);
        banner.setDelayTime(Constants.bannerDelayTime);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Passes the clicked banner's data to the shared handler.
                BannerClickHandler.getInstance().onGoodsBannerClick(context, bannerList.get(position));
            }
        });
        banner.start();
    }

    /**
     * One row per section: its name, a two-column grid of its goods and the link to all of them.
     */
    private static class SectionAdapter extends YBaseAdapter<MallIndexBean.SectionListBean> {

        SectionAdapter(Context context, List<MallIndexBean.SectionListBean> dataList) {
            super(context, dataList);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are reused, but each bind gives the grid a new adapter for its section's goods.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_goods_list_adapter, null);
            }
            final MallIndexBean.SectionListBean section = dataList.get(position);
            TextView tvName = (TextView) convertView.findViewById(R.id.tv_classify_name);
            LinearLayout layoutMore = (LinearLayout) convertView.findViewById(R.id.layout_more);
            AtMostGridView gridView = (AtMostGridView) convertView.findViewById(R.id.grid_view);
            tvName.setText(section.getSectionName());
            // Goods are laid out in two columns.
            gridView.setNumColumns(2);
            gridView.setAdapter(new GoodsScoreGridAdapter(context, section.getSectionDetail()));
            layoutMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, MoreScoreGoodsActivity.class);
                    // Passes the section's own id and name, unlike the header link, which sends
                    // only the all-goods id.
                    intent.putExtra("sectionId", section.getSectionId());
                    intent.putExtra("sectionName", section.getSectionName());
                    context.startActivity(intent);
                }
            });
            return convertView;
        }
    }
}
