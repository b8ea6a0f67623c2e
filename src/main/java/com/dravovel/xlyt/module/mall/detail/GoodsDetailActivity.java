/*
 * Shows one goods detail screen for either the regular mall (mallType 0) or the points mall (any
 * other value). onCreate reads the extras, clears the cached spec and SKU entries, binds the views
 * and starts a chain of requests: the detail request fills the page and fires the spec request,
 * whose result builds a default skuKey and fires the SKU request, which picks the matching SKU and
 * updates price, stock and buttons. Pull-to-refresh runs the same chain again. Spec, cart, buy and
 * exchange taps open SpecActivity for a logged-in user, and the skuKey it returns is looked up in
 * skuMap to redraw the page.
 */
package com.dravovel.xlyt.module.mall.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hzlh.sdk.util.SPUtils;
import com.hzlh.sdk.util.StringUtils;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.mall.GoodsBean;
import com.dravovel.xlyt.Api.mall.GoodsDetailBean;
import com.dravovel.xlyt.Api.mall.GoodsSkuBean;
import com.dravovel.xlyt.Api.mall.GoodsSpecListBean;
import com.dravovel.xlyt.Api.mall.GoodsSpecValueBean;
import com.dravovel.xlyt.Api.mall.MallApi;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.model.AppBaseBean;
import com.dravovel.xlyt.model.AppCallBack;
import com.dravovel.xlyt.model.ImgListBean;
import com.dravovel.xlyt.module.banner.BannerImageLoader;
import com.dravovel.xlyt.module.mall.spec.SpecActivity;
import com.dravovel.xlyt.module.mall.spec.SpecUtil;
import com.dravovel.xlyt.module.user.login.LoginActivity;
import com.dravovel.xlyt.util.FormatUtil;
import com.dravovel.xlyt.util.RichHtmlUtil;
import com.youth.banner.Banner;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class GoodsDetailActivity extends AppActivity implements View.OnClickListener {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_goods_detail);

        // When the extra is missing this becomes -1, and initData then takes the points mall
        // route, because only 0 selects the regular mall.
        mallType = getIntent().getIntExtra("mallType", -1);
        goodsId = getIntent().getStringExtra("goodsId");

        // Both cache keys are reset before any request, so values stored for a goods viewed
        // earlier do not stay under these keys until the spec and SKU callbacks here write them
        // again.
        SPUtils.getInstance(context).putObj("key_goods_spec", null);
        SPUtils.getInstance(context).putString("key_goods_sku", "");

        initHeader("商品详情");

        // initView must run before initData, because every request callback writes into the views
        // and calls refreshComplete on ptrFrameLayout bound here.
        initView();
        initData();
    }

    private ScrollView scrollView;
    private PtrClassicFrameLayout ptrFrameLayout;

    private Banner banner;                                          //Banner
    private TextView tvIndicator;                                   //指示器

    private TextView tvNewPrice;                                    //价格
    private TextView tvScore;
    private TextView tvAdd;                                         //+
    private TextView tvScorePrice;                                  //积分商品才需要
    private TextView tvOldPrice;                                    //原价

    private TextView tvName;                                        //名字
    private TextView tvHtml;                                        //详情
    private TextView tvSellOut;
    private LinearLayout layoutBuy;                                 //购买布局
    private TextView tvAddCar;                                      //加入购物车
    private TextView tvGoBuy;                                       //立即购买

    private LinearLayout layoutSellOut;                             //售罄布局
    private LinearLayout layoutLimit;                               //限购布局
    private LinearLayout layoutExchange;                            //兑换布局
    private TextView tvExchange;                                    //兑换按钮
    private LinearLayout layoutExpire;                              //兑换期限布局

    private LinearLayout layoutSpec;                                //规格布局
    private TextView tvSpec;

    private TextView tvExpressFee;                                  //运费
    private TextView tvLeftNum;                                     //数量
    private TextView tvLeftName;

    private TextView tvLimitNum;                                    //限购数量
    private TextView tvExpireDate;                                  //失效日期

    private GoodsBean bean;
    private List<ImgListBean> goodsBeanList =  new ArrayList<>();   //商品图片列表

    /**
     * The field initializer runs while the activity is built, so this holds the activity itself
     * and is passed as the Context to SPUtils and the API callbacks.
     */
    private Context context = this;
    private int mallType;                                           //商城类型
    private String goodsId;                                         //商品id

    /**
     * Replaced as a whole on each SKU response by SpecUtil.getGoodsSkuMap, then searched with
     * skuKey both for the default choice and for the key SpecActivity returns.
     */
    private LinkedHashMap<String, GoodsSkuBean> skuMap = new LinkedHashMap<>();
    /**
     * Holds the first value name of each spec, in server order, and is joined with spaces into the
     * default spec label once the SKU response arrives.
     */
    private List<String> specNameList = new ArrayList<>();

    /**
     * Stays null until a SKU callback or a SpecActivity result finds a matching SKU, and is passed
     * to SpecActivity as it stands, null included.
     */
    private String skuId;                                           //商品skuId
    /**
     * Built from a map of specId to chosen specValueId. Example: specs 1 and 2 with first values
     * 10 and 20 give Gson output {"1":10,"2":20}, and stripping quotes leaves {1:10,2:20}.
     */
    private String skuKey;                                          //商品对应skuKey
    private Gson gson = new Gson();

    //初始化UI
    private void initView() {
        scrollView = (ScrollView) findViewById(R.id.scroll_view);
        banner = (Banner) findViewById(R.id.banner);
        tvIndicator = (TextView) findViewById(R.id.tv_indicator);

        tvNewPrice = (TextView) findViewById(R.id.tv_new_price);
        tvScore = (TextView) findViewById(R.id.tv_score);
        tvScorePrice = (TextView) findViewById(R.id.tv_score_price);
        tvAdd = (TextView) findViewById(R.id.tv_add);
        tvOldPrice = (TextView) findViewById(R.id.tv_old_price);

        tvName = (TextView) findViewById(R.id.tv_name);
        tvHtml = (TextView) findViewById(R.id.tv_html);
        layoutBuy = (LinearLayout) findViewById(R.id.layout_buy);
        tvAddCar = (TextView) findViewById(R.id.tv_add_car);
        tvGoBuy = (TextView) findViewById(R.id.tv_go_buy);
        tvSellOut = (TextView) findViewById(R.id.tv_sell_out);

        layoutLimit = (LinearLayout) findViewById(R.id.layout_limit);
        layoutSellOut = (LinearLayout) findViewById(R.id.layout_sell_out);
        layoutExchange = (LinearLayout) findViewById(R.id.layout_exchange);
        tvExchange = (TextView) findViewById(R.id.tv_exchange);
        layoutExpire = (LinearLayout) findViewById(R.id.layout_expire);
        layoutSpec = (LinearLayout) findViewById(R.id.layout_spec);
        tvSpec = (TextView) findViewById(R.id.tv_spec);

        tvExpressFee = (TextView) findViewById(R.id.tv_express_fee);
        tvLeftNum = (TextView) findViewById(R.id.tv_left_num);
        tvLeftName = (TextView) findViewById(R.id.tv_left_name);
        tvLimitNum = (TextView) findViewById(R.id.tv_limit_num);
        tvExpireDate = (TextView) findViewById(R.id.tv_expire_date);

        layoutExchange.setOnClickListener(this);
        layoutSpec.setOnClickListener(this);
        tvAddCar.setOnClickListener(this);
        tvGoBuy.setOnClickListener(this);
        layoutSellOut.setOnClickListener(this);

        ptrFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr_frame_layout);
        // Pull-down is allowed only when the scroll view itself can no longer scroll up, so
        // dragging inside the page scrolls content instead of starting a refresh.
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, scrollView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh reruns the whole request chain; every result path of the detail
                // callbacks calls refreshComplete, which ends the pull indicator.
                initData();
            }
        });
    }

    //加载数据
    private void initData() {
        // Only mallType 0 uses the regular mall endpoints; every other value, -1 included, loads
        // from the points mall.
        if (mallType == 0) {
            getGoodsDetail();
        } else {
            getScoreGoodsDetail();
        }
    }

    //获取商品详情（商品商城）
    private void getGoodsDetail() {
        new MallApi().getGoodsDetail(context, goodsId, new AppCallBack<GoodsDetailBean>(context) {
            @Override
            public void onResultOk(GoodsDetailBean result) {
                super.onResultOk(result);
                // Called first in each result path so the pull indicator stops whether or not the
                // response carries data, also on the first load where no pull was started.
                ptrFrameLayout.refreshComplete();

                if (result.getObject() != null) {
                    // The scroll view is shown only once a non-null object arrives, so an empty
                    // result leaves the page as it was.
                    scrollView.setVisibility(View.VISIBLE);

                    // The spec request needs only goodsId, so it can start before bean is
                    // assigned; its callback and the SKU one later overwrite the price and stock
                    // that this callback sets.
                    getGoodsSpec();

                    bean = result.getObject();

                    if (bean != null) {
                        // This path checks only for null, so an empty banner list still clears the
                        // old images and restarts the banner; the points path also requires a size
                        // above zero.
                        if (bean.getGoodsBanner() != null) {
                            goodsBeanList.clear();
                            goodsBeanList.addAll(bean.getGoodsBanner());
                            initBanner();
                        }

                        tvName.setText(bean.getGoodsName());
                        RichHtmlUtil.getInstance().setRichHtml(tvHtml, bean.getGoodsContent());

                        //是否售空
                        layoutBuy.setVisibility(View.VISIBLE);
                        // Stock of zero shows the sold-out bar and greys both buttons;
                        // setClickable(false) stops their clicks even though onClick is still
                        // registered. The else branch restores both, so a refresh after restocking
                        // re-enables them.
                        if (bean.getGoodsCount() == 0) {
                            layoutSellOut.setVisibility(View.VISIBLE);

                            tvAddCar.setClickable(false);
                            tvGoBuy.setClickable(false);

                            tvAddCar.setTextColor(getResources().getColor(R.color.white));
                            tvAddCar.setBackgroundResource(R.drawable.shape_corner_gray);
                            tvGoBuy.setBackgroundResource(R.drawable.shape_corner_gray);
                        } else {
                            layoutSellOut.setVisibility(View.GONE);

                            tvAddCar.setClickable(true);
                            tvGoBuy.setClickable(true);

                            tvAddCar.setTextColor(getResources().getColor(R.color.font_brown));
                            tvAddCar.setBackgroundResource(R.drawable.shape_corner_gray_empty);
                            tvGoBuy.setBackgroundResource(R.drawable.shape_corner_red);
                        }

                        // Goods-level amount is shown first; getGoodsSku replaces it with the
                        // money amount of the default SKU when one matches.
                        tvNewPrice.setText("¥" + FormatUtil.getFormatMoney(bean.getAmount()));
                        if (bean.getGoodsPrice() > 0) {
                            tvOldPrice.setText("¥" + FormatUtil.getFormatMoney(bean.getGoodsPrice()));
                            tvOldPrice.getPaint().setAntiAlias(true);
                            // The strike-through flag is ORed into the existing paint flags so
                            // other flags, such as anti-aliasing set just before, are kept.
                            tvOldPrice.getPaint().setFlags(tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            tvOldPrice.setVisibility(View.VISIBLE);
                        }

                        // Zero freight shows the free-shipping text; any other value is shown as
                        // the formatted amount without the currency sign.
                        if (bean.getGoodsFreight() == 0) {
                            tvExpressFee.setText("免运费");
                        } else {
                            tvExpressFee.setText(FormatUtil.getFormatMoney(bean.getGoodsFreight()));
                        }

                        // Below 10 the label reads as only-left, otherwise as remaining. Example:
                        // a count of 3 shows 仅剩 with 3, a count of 12 shows 剩余 with 12.
                        if (bean.getGoodsCount() < 10) {
                            tvLeftName.setText("仅剩");
                        } else {
                            tvLeftName.setText("剩余");
                        }
                        tvLeftNum.setText(String.valueOf(bean.getGoodsCount()));
                    }
                }
            }

            @Override
            public void onResultError(GoodsDetailBean result) {
                super.onResultError(result);
                ptrFrameLayout.refreshComplete();

                // The server's description is shown to the user; the page content stays as last
                // loaded.
                YToast.shortToast(context, result.getDes());
            }

            @Override
            public void onNull() {
                // With no body at all the callback only stops the refresh indicator and leaves
                // every view unchanged.
                super.onNull();
                ptrFrameLayout.refreshComplete();
            }
        });
    }

    //获取商品详情（积分商城）
    private void getScoreGoodsDetail() {
        new MallApi().getMallScoreDetail(this, goodsId, new AppCallBack<GoodsDetailBean>(this) {

            @Override
            public void onResultOk(GoodsDetailBean result) {
                super.onResultOk(result);
                ptrFrameLayout.refreshComplete();

                if (result.getObject() != null) {
                    scrollView.setVisibility(View.VISIBLE);

                    // Like the regular path, the spec request starts before bean is set and leads
                    // to getScoreGoodsSku, which may overwrite price, stock and exchange state.
                    getScoreGoodsSpec();

                    bean = result.getObject();

                    if (bean != null) {
                        if (bean.getGoodsBanner() != null && bean.getGoodsBanner().size() > 0) {
                            goodsBeanList.clear();
                            goodsBeanList.addAll(bean.getGoodsBanner());
                            initBanner();
                        }

                        RichHtmlUtil.getInstance().setRichHtml(tvHtml, bean.getGoodsContent());

                        //混合价格
                        if (bean.getAmount() > 0) {
                            tvAdd.setVisibility(View.VISIBLE);
                            tvNewPrice.setText("¥" + FormatUtil.getFormatMoney(bean.getAmount()));
                        }
                        tvScore.setVisibility(View.VISIBLE);
                        tvScorePrice.setVisibility(View.VISIBLE);
                        layoutExchange.setVisibility(View.VISIBLE);
                        layoutLimit.setVisibility(View.VISIBLE);

                        tvName.setText(bean.getGoodsName());
                        // The points price is the goods-level integral followed by
                        // Constants.scoreName; it is not replaced by the SKU callback.
                        tvScorePrice.setText(bean.getGoodsIntegral() + Constants.scoreName);

                        // Zero stock disables exchange. With stock, clickability is changed here
                        // only for a logged-in user who has too few points; otherwise the button
                        // keeps its state until getScoreGoodsSku resets it.
                        if (bean.getGoodsCount() == 0) {
                            layoutSellOut.setVisibility(View.VISIBLE);
                            layoutExchange.setClickable(false);
                            tvExchange.setText("立即兑换");
                            tvExchange.setBackgroundResource(R.drawable.shape_corner_gray);
                        } else {
                            layoutSellOut.setVisibility(View.GONE);
                            if (Constants.isLogin && Constants.userMode != null) {
                                // The score is cast to int before the comparison. Example: a score
                                // of 80 against an integral of 100 greys the button and shows the
                                // not-enough text.
                                int integral = (int) UserInfo.getScore();
                                if (integral < bean.getGoodsIntegral()) {
                                    layoutExchange.setClickable(false);
                                    tvExchange.setText(Constants.scoreName + "不足");
                                    tvExchange.setBackgroundResource(R.drawable.shape_corner_gray);
                                }
                            }
                        }

                        if (bean.getGoodsFreight() == 0) {
                            tvExpressFee.setText("免运费");
                        } else {
                            tvExpressFee.setText(FormatUtil.getFormatMoney(bean.getGoodsFreight()));
                        }

                        if (bean.getGoodsCount() < 10) {
                            tvLeftName.setText("仅剩");
                        } else {
                            tvLeftName.setText("剩余");
                        }
                        tvLeftNum.setText(String.valueOf(bean.getGoodsCount()));

                        // limitNum is a string, and the row shows only when it is non-empty and
                        // parses above zero; a non-numeric value makes Integer.valueOf throw
                        // NumberFormatException.
                        if (StringUtils.isNotEmpty(bean.getLimitNum()) && Integer.valueOf(bean.getLimitNum()) > 0) {
                            tvLimitNum.setText(bean.getLimitNum() + "件");
                            layoutLimit.setVisibility(View.VISIBLE);
                        } else {
                            layoutLimit.setVisibility(View.GONE);
                        }

                        // INVISIBLE rather than GONE keeps the expiry row's space in the layout
                        // when no date is given.
                        if (StringUtils.isEmpty(bean.getGoodsExpiryDate())) {
                            layoutExpire.setVisibility(View.INVISIBLE);
                        } else {
                            layoutExpire.setVisibility(View.VISIBLE);
                            tvExpireDate.setText(bean.getGoodsExpiryDate());
                        }
                    }
                }
            }

            @Override
            public void onResultError(GoodsDetailBean result) {
                super.onResultError(result);
                ptrFrameLayout.refreshComplete();

                YToast.shortToast(context, result.getDes());
            }

            @Override
            public void onNull() {
                super.onNull();
                ptrFrameLayout.refreshComplete();
            }
        });
    }

    //获取商品规格（商品商城）
    private void getGoodsSpec() {
        new MallApi().getGoodsSpec(context, goodsId, new AppCallBack<GoodsSpecListBean>(context) {
            @Override
            public void onResultOk(GoodsSpecListBean result) {
                super.onResultOk(result);
                // The whole spec response is cached, even when its list is empty.
                SPUtils.getInstance(context).putObj("key_goods_spec", result);
                // An empty or null spec list stops the chain here: no SKU request is sent, skuId
                // stays null and the spec label stays hidden.
                if (result.getCon() != null && result.getCon().size() > 0) {
                    tvSpec.setVisibility(View.VISIBLE);
                    specNameList.clear();
                    LinkedHashMap<Long, Long> map = new LinkedHashMap<Long, Long>();
                    // Each spec's first value is taken as the default choice. A null value list
                    // stores -1 and adds no name, so specNameList can be shorter than the spec
                    // count; an empty non-null list makes get(0) throw.
                    for (int i = 0; i < result.getCon().size(); i++) {
                        long specId = result.getCon().get(i).getSpecId();
                        long specValueId = -1;
                        if (result.getCon().get(i).getSpecValue() != null) {
                            specValueId = result.getCon().get(i).getSpecValue().get(0).getSpecValueId();
                            specNameList.add(result.getCon().get(i).getSpecValue().get(0).getSpecValueName());
                        }
                        map.put(specId, specValueId);
                    }
                    // Gson writes the Long keys as quoted strings, so removing every quote gives
                    // the unquoted key form that SpecUtil.getGoodsSkuBean is queried with.
                    skuKey = gson.toJson(map).replace("\"", "");

                    getGoodsSku();
                }

            }
        });
    }

    //获取商品规格（积分商城）
    private void getScoreGoodsSpec() {
        new MallApi().getScoreGoodsSpec(context, goodsId, new AppCallBack<GoodsSpecListBean>(context) {
            @Override
            public void onResultOk(GoodsSpecListBean result) {
                super.onResultOk(result);
                // Same steps as getGoodsSpec, against the points mall endpoint, and it continues
                // to getScoreGoodsSku.
                SPUtils.getInstance(context).putObj("key_goods_spec", result);
                if (result.getCon() != null && result.getCon().size() > 0) {
                    tvSpec.setVisibility(View.VISIBLE);
                    specNameList.clear();
                    LinkedHashMap<Long, Long> map = new LinkedHashMap<Long, Long>();
                    for (int i = 0; i < result.getCon().size(); i++) {
                        long specId = result.getCon().get(i).getSpecId();
                        long specValueId = -1;
                        if (result.getCon().get(i).getSpecValue() != null) {
                            specValueId = result.getCon().get(i).getSpecValue().get(0).getSpecValueId();
                            specNameList.add(result.getCon().get(i).getSpecValue().get(0).getSpecValueName());
                        }
                        map.put(specId, specValueId);
                    }
                    // Built the same way as in getGoodsSpec, so both malls share one key format
                    // for SpecActivity and onActivityResult.
                    skuKey = gson.toJson(map).replace("\"", "");

                    getScoreGoodsSku();
                }
            }
        });
    }

    //获取商品sku（商品商城）
    private void getGoodsSku() {
        // Overrides onResult to get the raw JSON string, which is cached as is and then parsed
        // into skuMap by SpecUtil.
        new MallApi().getGoodsSku(context, goodsId, new AppCallBack<AppBaseBean>(context) {
            @Override
            public void onResult(String resultJson) {
                super.onResult(resultJson);
                SPUtils.getInstance(context).putString("key_goods_sku", resultJson);
                skuMap = SpecUtil.getGoodsSkuMap(resultJson);

                // Joins the default value names with a trailing space each. Example: names Red and
                // XL give "Red XL ".
                StringBuffer buffer = new StringBuffer();
                for (int i = 0; i < specNameList.size(); i++) {
                    String name = specNameList.get(i);
                    buffer.append(name + " ");
                }
                String specName = buffer.toString();

                // Returns null when no SKU matches the default key; then only the names are shown,
                // with no stock and no change to price or buttons.
                GoodsSkuBean skuBean = SpecUtil.getGoodsSkuBean(skuMap, skuKey);
                if (skuBean != null) {
                    skuId = skuBean.getSkuId();
                    tvNewPrice.setText("¥" + FormatUtil.getFormatMoney(skuBean.getMoneyAmount()));
                    if (skuBean.getOriginalPrice() > 0) {
                        tvOldPrice.setText("¥" + FormatUtil.getFormatMoney(skuBean.getOriginalPrice()));
                        tvOldPrice.getPaint().setAntiAlias(true);
                        tvOldPrice.getPaint().setFlags(tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        tvOldPrice.setVisibility(View.VISIBLE);
                    }

                    if (skuBean.getGoodsCount() < 10) {
                        // Example: a count of 5 for the label "Red XL " gives "Red XL   (仅剩5件)".
                        tvSpec.setText(specName + "  (仅剩" + skuBean.getGoodsCount() + "件)");
                    } else {
                        tvSpec.setText(specName + "  (剩余" + skuBean.getGoodsCount() + "件)");
                    }
                    // Button state is set again from the SKU's own stock, overriding what the
                    // detail callback set from the goods-level count.
                    if (skuBean.getGoodsCount() == 0) {
                        tvAddCar.setClickable(false);
                        tvGoBuy.setClickable(false);

                        tvAddCar.setTextColor(getResources().getColor(R.color.white));
                        tvAddCar.setBackgroundResource(R.drawable.shape_corner_gray);
                        tvGoBuy.setBackgroundResource(R.drawable.shape_corner_gray);
                    } else {
                        tvAddCar.setClickable(true);
                        tvGoBuy.setClickable(true);

                        tvAddCar.setTextColor(getResources().getColor(R.color.font_brown));
                        tvAddCar.setBackgroundResource(R.drawable.shape_corner_gray_empty);
                        tvGoBuy.setBackgroundResource(R.drawable.shape_corner_red);
                    }
                } else {
                    tvSpec.setText(specName);
                }
            }
        });
    }

    //获取商品sku（积分商城）
    private void getScoreGoodsSku() {
        new MallApi().getScoreGoodsSku(context, goodsId, new AppCallBack<AppBaseBean>(context) {
            @Override
            public void onResult(String resultJson) {
                super.onResult(resultJson);
                SPUtils.getInstance(context).putString("key_goods_sku", resultJson);
                // Same steps as getGoodsSku, but the price and exchange button follow points mall
                // rules.
                skuMap = SpecUtil.getGoodsSkuMap(resultJson);

                StringBuffer buffer = new StringBuffer();
                for (int i = 0; i < specNameList.size(); i++) {
                    String name = specNameList.get(i);
                    buffer.append(name + " ");
                }
                String specName = buffer.toString();

                GoodsSkuBean skuBean = SpecUtil.getGoodsSkuBean(skuMap, skuKey);
                if (skuBean != null) {
                    skuId = skuBean.getSkuId();

                    //混合价格
                    if (skuBean.getMoneyAmount() > 0) {
                        tvAdd.setVisibility(View.VISIBLE);
                        tvNewPrice.setText("¥" + FormatUtil.getFormatMoney(skuBean.getMoneyAmount()));
                    }
                    //xnb价格
                    if (skuBean.getGoodsXnb() > 0) {
                        tvAdd.setVisibility(View.VISIBLE);
                        tvNewPrice.setText(skuBean.getGoodsXnb() + Constants.xnbName);
                    }

                    if (skuBean.getOriginalPrice() > 0) {
                        tvOldPrice.setText("¥" + FormatUtil.getFormatMoney(skuBean.getOriginalPrice()));
                        tvOldPrice.getPaint().setAntiAlias(true);
                        tvOldPrice.getPaint().setFlags(tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        tvOldPrice.setVisibility(View.VISIBLE);
                    }

                    if (skuBean.getGoodsCount() < 10) {
                        tvSpec.setText(specName + "  (仅剩" + skuBean.getGoodsCount() + "件)");
                    } else {
                        tvSpec.setText(specName + "  (剩余" + skuBean.getGoodsCount() + "件)");
                    }
                    if (skuBean.getGoodsCount() == 0) {
                        // Both branches set the exchange text back, which clears a not-enough text
                        // left from an earlier check before the points test below runs again.
                        layoutExchange.setClickable(false);
                        tvExchange.setText("立即兑换");
                        tvExchange.setBackgroundResource(R.drawable.shape_corner_gray);
                    } else {
                        layoutExchange.setClickable(true);
                        tvExchange.setText("立即兑换");
                        tvExchange.setBackgroundResource(R.drawable.shape_corner_red);
                        // The points check runs only for a logged-in user. Otherwise the button
                        // stays enabled, and a click leads to login.
                        if (Constants.isLogin && Constants.userMode != null) {
                            int integral = (int) UserInfo.getScore();
                            if (integral < skuBean.getGoodsIntegral()) {
                                layoutExchange.setClickable(false);
                                tvExchange.setText(Constants.scoreName + "不足");
                                tvExchange.setBackgroundResource(R.drawable.shape_corner_gray);
                            }
                        }
                    }
                } else {
                    tvSpec.setText(specName);
                }
            }
        });
    }

    //初始化Banner
    private void initBanner() {
        // Autoplay is off, so the delay only matters if autoplay is turned on; the image list is
        // the shared goodsBeanList refilled by the detail callbacks.
        banner.setImageLoader(new BannerImageLoader());
        banner.setImages(goodsBeanList);
        banner.isAutoPlay(false);
        banner.setDelayTime(Constants.bannerDelayTime);
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The indicator appears only after the first page change. The position is
                // zero-based, so the first of four images reads "1/4".
                tvIndicator.setVisibility(View.VISIBLE);
                tvIndicator.setText((position + 1) + "/" + goodsBeanList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        banner.start();
    }

    //打开规格页
    //clickType  0规格  1加入购物车  2立即购买 3兑换
    private void showSpecDialog(int clickType) {

        // clickType tells SpecActivity which of the four actions started it; skuId may still be
        // null if no SKU matched. Request code 999 is the one onActivityResult handles.
        Intent intent = new Intent(context, SpecActivity.class);
        intent.putExtra("clickType", clickType);
        intent.putExtra("mallType", mallType);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("skuId", skuId);
        intent.putExtra("skuKey", skuKey);
        intent.putExtra("goodsBean", bean);
        startActivityForResult(intent, 999);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled, and the super call sits inside this branch as well.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 999:
                    // data is read without a null check, so a RESULT_OK reply has to carry an
                    // intent with skuKey.
                    skuKey = data.getStringExtra("skuKey");

                    // The lookup uses the skuMap from the last SKU response; a key with no match
                    // leaves the whole page unchanged.
                    GoodsSkuBean skuBean = SpecUtil.getGoodsSkuBean(skuMap, skuKey);

                    if (skuBean != null) {
                        // skuValue is split into comma-separated items, and each item's second
                        // colon-separated part is its display name. Example: "Color:Red,Size:XL"
                        // gives "Red XL ". An item with no colon throws
                        // ArrayIndexOutOfBoundsException.
                        String[] skuValues = skuBean.getSkuValue().split(",");
                        StringBuffer buffer = new StringBuffer();
                        for (int i = 0; i < skuValues.length; i++) {
                            String sku = skuValues[i];
                            buffer.append(sku.split(":")[1] + " ");
                        }
                        String specName = buffer.toString();

                        skuId = skuBean.getSkuId();
                        //混合价格
                        if (skuBean.getMoneyAmount() > 0) {
                            // The plus sign belongs to the points price row, so it is shown only
                            // when mallType is exactly 1.
                            if (mallType == 1)
                                tvAdd.setVisibility(View.VISIBLE);
                            tvNewPrice.setText("¥" + FormatUtil.getFormatMoney(skuBean.getMoneyAmount()));
                        }
                        //xnb价格
                        if (skuBean.getGoodsXnb() > 0) {
                            if (mallType == 1)
                                tvAdd.setVisibility(View.VISIBLE);
                            tvNewPrice.setText(skuBean.getGoodsXnb() + Constants.xnbName);
                        }

                        // Points-only views are shown again with the goods-level name and integral
                        // from bean, not values from the chosen SKU.
                        if (mallType == 1) {
                            tvScore.setVisibility(View.VISIBLE);
                            tvScorePrice.setVisibility(View.VISIBLE);
                            layoutExchange.setVisibility(View.VISIBLE);
                            layoutLimit.setVisibility(View.VISIBLE);

                            tvName.setText(bean.getGoodsName());
                            tvScorePrice.setText(bean.getGoodsIntegral() + Constants.scoreName);
                        }

                        // The old price is drawn struck through only when the SKU's original price
                        // is above zero.
                        if (skuBean.getOriginalPrice() > 0) {
                            tvOldPrice.setText("¥" + FormatUtil.getFormatMoney(skuBean.getOriginalPrice()));
                            tvOldPrice.getPaint().setAntiAlias(true);
                            tvOldPrice.getPaint().setFlags(tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            tvOldPrice.setVisibility(View.VISIBLE);
                        }

                        if (skuBean.getGoodsCount() < 10) {
                            tvSpec.setText(specName + "  (仅剩" + skuBean.getGoodsCount() + "件)");
                        } else {
                            tvSpec.setText(specName + "  (剩余" + skuBean.getGoodsCount() + "件)");
                        }
                        // Zero stock greys the cart and buy buttons in the regular mall, or the
                        // exchange button in any other mall type.
                        if (skuBean.getGoodsCount() == 0) {
                            if (mallType == 0) {
                                tvAddCar.setClickable(false);
                                tvGoBuy.setClickable(false);

                                tvAddCar.setTextColor(getResources().getColor(R.color.white));
                                tvAddCar.setBackgroundResource(R.drawable.shape_corner_gray);
                                tvGoBuy.setBackgroundResource(R.drawable.shape_corner_gray);
                            } else {
                                layoutExchange.setClickable(false);
                                tvExchange.setText("立即兑换");
                                tvExchange.setBackgroundResource(R.drawable.shape_corner_gray);
                            }
                        } else {
                            if (mallType == 0) {
                                tvAddCar.setClickable(true);
                                tvGoBuy.setClickable(true);

                                tvAddCar.setTextColor(getResources().getColor(R.color.font_brown));
                                tvAddCar.setBackgroundResource(R.drawable.shape_corner_gray_empty);
                                tvGoBuy.setBackgroundResource(R.drawable.shape_corner_red);
                            } else {
                                // With stock, exchange is enabled first, and then the points check
                                // below may disable it again for a logged-in user.
                                layoutExchange.setClickable(true);
                                tvExchange.setText("立即兑换");
                                tvExchange.setBackgroundResource(R.drawable.shape_corner_red);

                                if (Constants.isLogin && Constants.userMode != null) {
                                    int integral = (int) UserInfo.getScore();
                                    // Compares against the chosen SKU's integral.
                                    if (integral < skuBean.getGoodsIntegral()) {
                                        layoutExchange.setClickable(false);
                                        tvExchange.setText(Constants.scoreName + "不足");
                                        tvExchange.setBackgroundResource(R.drawable.shape_corner_gray);
                                    }
                                }
                            }
                        }
                    }
                    break;
            }

            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        // Every handled view needs a logged-in user with a non-null userMode; otherwise the login
        // screen opens and no spec screen is shown.
        switch (v.getId()) {
            case R.id.layout_spec:
                if (Constants.isLogin && Constants.userMode != null) {
                    // The number passed is the clickType: 0 spec, 1 add to cart, 2 buy now, 3
                    // exchange, as listed above showSpecDialog.
                    showSpecDialog(0);
                } else {
                    gotoLogin();
                }
                break;
            case R.id.tv_add_car:
                if (Constants.isLogin && Constants.userMode != null) {
                    showSpecDialog(1);
                } else {
                    gotoLogin();
                }
                break;
            case R.id.tv_go_buy:
                if (Constants.isLogin && Constants.userMode != null) {
                    showSpecDialog(2);
                } else {
                    gotoLogin();
                }
                break;
            case R.id.layout_exchange:
                if (Constants.isLogin && Constants.userMode != null) {
                    showSpecDialog(3);
                } else {
                    gotoLogin();
                }
                break;
        }
    }

    //登录
    private void gotoLogin() {
        // Opened with plain startActivity, so this screen waits for no result from the login
        // screen.
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }
}
