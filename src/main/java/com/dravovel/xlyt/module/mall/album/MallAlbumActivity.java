/*
 * Shows a points-mall album item: it loads the item's detail by goods id and fills a banner, a
 * song list, text fields and prices, then enables or disables the exchange button. onCreate binds
 * the views, reads goodsId from the launching intent, wires the listeners and sends the first
 * request, and pull-to-refresh repeats the same request. The response callback stores the item in
 * bean, which both setSubmit and the submit click read. Until the first successful response the
 * button therefore does nothing. Tab clicks switch between the song list and the text content, and
 * scrolling past a threshold shows a second copy of the header.
 */
package com.dravovel.xlyt.module.mall.album;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hzlh.sdk.constant.Screen;
import com.hzlh.sdk.util.StringUtils;
import com.hzlh.sdk.util.YLog;
import com.dravovel.xlyt.Api.mall.GoodsBean;
import com.dravovel.xlyt.Api.mall.GoodsDetailBean;
import com.dravovel.xlyt.Api.mall.MallApi;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.model.AppCallBack;
import com.dravovel.xlyt.model.ImgListBean;
import com.dravovel.xlyt.module.banner.BannerImageLoader;
import com.dravovel.xlyt.module.mall.order.CheckOrderActivity;
import com.dravovel.xlyt.module.user.login.LoginActivity;
import com.dravovel.xlyt.view.AtMostListView;
import com.dravovel.xlyt.view.ObservableScrollView;
import com.dravovel.xlyt.view.OnScrollViewListener;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * 专辑详情
 * 下拉刷新重新加载商品详情
 */
public class MallAlbumActivity extends AppActivity implements View.OnClickListener {
    @Bind(R.id.banner)
    Banner banner;
    @Bind(R.id.tv_indicator)
    TextView tvIndicator;
    @Bind(R.id.tv_score)
    TextView tvScore;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.album_activity_list)
    AtMostListView listView;
    @Bind(R.id.scroll_view)
    ObservableScrollView scrollView;
    @Bind(R.id.tv_instruction)
    TextView tvInstruction;
    @Bind(R.id.line_instruction)
    View lineInstruction;
    @Bind(R.id.tv_instruction2)
    TextView tvInstruction2;
    @Bind(R.id.line_instruction2)
    View lineInstruction2;
    @Bind(R.id.tv_song)
    TextView tvSong;
    @Bind(R.id.line_song)
    View lineSong;
    @Bind(R.id.tv_song2)
    TextView tvSong2;
    @Bind(R.id.line_song2)
    View lineSong2;
    @Bind(R.id.ll_hide_head)
    LinearLayout llHideHead;

    @Bind(R.id.tv_content)
    TextView tvContent;

    @Bind(R.id.tv_limit)
    TextView tvLimit;

    @Bind(R.id.tv_expire)
    TextView tvExpire;

    @Bind(R.id.tv_left_num)
    TextView tvLeftNum;

    @Bind(R.id.tv_score_name)
    TextView tvScoreName;

    @Bind(R.id.tv_goods_new_price)
    TextView tvGoodsNewPrice;

    @Bind(R.id.tv_goods_old_price)
    TextView tvGoodsOldPrice;

    @Bind(R.id.tv_add_car)
    TextView tvsubmit;

    @Bind(R.id.tv_virtual_tag)
    TextView tvVirtualTag;
    @Bind(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    @Bind(R.id.layout_expire)
    LinearLayout layoutExpire;
    @Bind(R.id.layout_limit)
    LinearLayout layoutLimit;

    /**
     * Created once in initView; each response replaces its rows in place through getList().
     */
    private MallAlbumAdapter adapter;

    /**
     * Shared by the banner and the page indicator text; it is cleared and refilled on every
     * successful response.
     */
    private List<ImgListBean> imgList = new ArrayList<ImgListBean>();

    /**
     * Overwritten in initData by the intent extra, which is null when the launcher did not supply
     * "goodsId".
     */
    private String goodsId="";

    /**
     * Null until the first response carrying an object arrives; setSubmit and the submit click
     * both do nothing while it is null.
     */
    private GoodsBean bean;

    /**
     * The order matters: views must be bound before initView touches them, and goodsId must be
     * read before getGoodsDetail sends it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mall_album);
        ButterKnife.bind(this);
        initHeader("商品详情");
        initData();
        initView();
        getGoodsDetail();
    }

    private void initData() {
        goodsId=getIntent().getStringExtra("goodsId");
    }

    private void initView() {
        // Starts empty; rows arrive only after the detail request succeeds.
        List<GoodsBean.AlbumDetail>dataList=new ArrayList<>();
        adapter = new MallAlbumAdapter(MallAlbumActivity.this, dataList);
        listView.setAdapter(adapter);
        // Keeps the nested list from taking focus when it is shown inside the scroll view.
        listView.setFocusable(false);

        scrollView.setOnScrollViewListener(new OnScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView v, int l, int t, int oldl, int oldt) {
                YLog.i("滑动了：" + t);
                // The threshold is 500 scaled by Screen.density. With density 2 it is 1000, so t =
                // 1001 shows the extra header and t = 1000 hides it.
                if (t > 500 * Screen.density) {
                    llHideHead.setVisibility(View.VISIBLE);
                } else {
                    llHideHead.setVisibility(View.GONE);
                }
            }
        });
        // Starts the page at the top.
        scrollView.scrollTo(0, 0);
        tvSong.setOnClickListener(this);
        tvSong2.setOnClickListener(this);
        tvInstruction.setOnClickListener(this);
        tvInstruction2.setOnClickListener(this);
        tvsubmit.setOnClickListener(this);
        // A pull re-runs the same detail request; the spinner is stopped in the onNull and
        // onResultOk callbacks.
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getGoodsDetail();
            }
        });
    }

    /**
     * Runs on every response that has images, so the loader, the image list and the page listener
     * are set again each time before start().
     */
    private void initBanner() {
        banner.setImageLoader(new BannerImageLoader());
        banner.setImages(imgList);
        banner.isAutoPlay(false);
        banner.setDelayTime(Constants.bannerDelayTime);
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // i is zero-based, so the first of three images reads "1/3".
                tvIndicator.setText(i + 1 + "/" + imgList.size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        banner.start();
    }

    /**
     * Only the onNull and onResultOk outcomes are handled here, and both stop the refresh spinner.
     */
    private void getGoodsDetail() {
        new MallApi().getMallScoreDetail(MallAlbumActivity.this, goodsId, new AppCallBack<GoodsDetailBean>(MallAlbumActivity.this) {
            @Override
            public void onNull() {
                super.onNull();
                swipeLayout.setRefreshing(false);
            }

            @Override
            public void onResultOk(GoodsDetailBean result) {
                super.onResultOk(result);
                swipeLayout.setRefreshing(false);
                // A response without an object leaves the screen as it was apart from the spinner.
                if (result.getObject() != null) {
                    bean = result.getObject();
                    //图片
                    imgList.clear();
                    if (bean.getGoodsBanner() != null && bean.getGoodsBanner().size() > 0) {
                        // The banner is rebuilt only when the response has at least one image.
                        imgList.addAll(result.getObject().getGoodsBanner());
                        initBanner();
                    }
//专辑
                    adapter.getList().clear();
                    if (bean.getAlbumDetail() != null && bean.getAlbumDetail().size() > 0) {
                        adapter.getList().addAll(bean.getAlbumDetail());
                    }
                    adapter.notifyDataSetChanged();
//文字显示
                    tvName.setText(bean.getGoodsName());
                    tvLimit.setText(bean.getLimitNum());
                    tvExpire.setText(bean.getGoodsExpiryDate() + "个月");
                    // The count is converted to a String so it is shown as text; passing an int to
                    // setText would be read as a resource id.
                    tvLeftNum.setText(String.valueOf(bean.getGoodsCount()));
                    tvContent.setText(bean.getGoodsContent());
                    // Called only after bean has been replaced, so the button reflects the new
                    // stock and points price.
                    setSubmit();
                    //判断积分
                    tvScoreName.setText(Constants.scoreName);
                    if (StringUtils.isFree(String.valueOf(bean.getGoodsIntegral()))) {
                        tvScore.setVisibility(View.GONE);
                        tvScoreName.setVisibility(View.GONE);
                    }

                    // Shows the original price only when StringUtils.isFree does not accept its
                    // string form; the price below follows the same rule.
                    if (StringUtils.isFree(String.valueOf(bean.getOriginalPriceXnb()))) {
                        tvGoodsOldPrice.setVisibility(View.GONE);
                    } else {
                        tvGoodsOldPrice.setVisibility(View.VISIBLE);
                    }
                    if (StringUtils.isFree(String.valueOf(bean.getGoodsXnb()))) {
                        tvGoodsNewPrice.setVisibility(View.GONE);
                    } else {
                        tvGoodsNewPrice.setVisibility(View.VISIBLE);
                        // When a second price applies, the points label gains a "+" and the
                        // currency tag appears after it, so both amounts read as one price.
                        tvScoreName.setText(Constants.scoreName + "+");
                        tvVirtualTag.setVisibility(View.VISIBLE);
                        tvVirtualTag.setText(Constants.xnbName);
                    }
                    tvScore.setText(String.valueOf(bean.getGoodsIntegral()));
                    tvGoodsOldPrice.setText(String.valueOf(bean.getOriginalPriceXnb()) + Constants.xnbName);

                    tvGoodsOldPrice.getPaint().setAntiAlias(true);//抗锯齿
                    // Adds the strike-through flag with OR so the paint's existing flags are kept.
                    tvGoodsOldPrice.getPaint().setFlags(tvGoodsOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
                    tvGoodsNewPrice.setText(String.valueOf(bean.getGoodsXnb()));
                }
            }
        });
    }

    /**
     * Only opens the login screen; on return, onResume re-runs setSubmit against the new login
     * state.
     */
    protected void gotoLogin() {
        Intent intent = new Intent(MallAlbumActivity.this, LoginActivity.class);
        startActivity(intent);
    }

    /**
     * Picks one of three states. If stock is at or below zero, the button is gray and not
     * clickable. If the user is logged in with fewer points than the price, it is gray with a
     * shortage label, e.g. score 100 against a price of 200. Otherwise it is red and clickable. A
     * user who is not logged in always lands in the last case, and the click sends them to login.
     */
    private void setSubmit() {
        if (bean != null) {
            tvsubmit.setText("立即兑换");
            if (bean.getGoodsCount() <=0) {
                tvsubmit.setClickable(false);
                tvsubmit.setBackgroundResource(R.drawable.shape_corner_gray);
            } else if (UserInfo.isLogin() && UserInfo.getScore() < bean.getGoodsIntegral()) {
                tvsubmit.setClickable(false);
                tvsubmit.setBackgroundResource(R.drawable.shape_corner_gray);
                tvsubmit.setText(Constants.scoreName + "不足");

            } else {
                tvsubmit.setClickable(true);
                tvsubmit.setBackgroundResource(R.drawable.shape_corner_red);
            }
        }
    }

    /**
     * Re-checks the button after returning from login or checkout, since login state and points
     * may have changed. On the first resume bean is still null, so this does nothing.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setSubmit();
    }

    @Override
    public void onClick(View v) {
        // The tabs exist twice, in the page and in the hidden header. Both copies are handled
        // alike, and both sets of underlines are switched so they stay in sync.
        if (v == tvSong || v == tvSong2) {
            listView.setVisibility(View.VISIBLE);

            tvContent.setVisibility(View.GONE);
            lineSong.setVisibility(View.VISIBLE);
            lineSong2.setVisibility(View.VISIBLE);
            lineInstruction.setVisibility(View.GONE);
            lineInstruction2.setVisibility(View.GONE);
        } else if (v == tvInstruction || v == tvInstruction2) {
            listView.setVisibility(View.GONE);

            tvContent.setVisibility(View.VISIBLE);
            lineSong.setVisibility(View.GONE);
            lineSong2.setVisibility(View.GONE);
            lineInstruction.setVisibility(View.VISIBLE);
            lineInstruction2.setVisibility(View.VISIBLE);

        } else if (v == tvsubmit) {
            if (bean != null) {
                if (UserInfo.isLogin()) {
                    Intent intent = new Intent(MallAlbumActivity.this, CheckOrderActivity.class);
                    intent.putExtra("mallType", 1);
                    intent.putExtra("goodsId", goodsId);
                    startActivity(intent);
                } else {
                    gotoLogin();
                }
            }
        }
    }

}
