/*
 * Presents a bottom-anchored sheet for one goods item, where the user picks spec values, sets a
 * quantity and then adds to the shopping cart, goes to order checkout or exchanges. Goods data
 * arrives in the launching intent, while the spec list and the sku table are read from SPUtils
 * under "key_goods_spec" and "key_goods_sku". initLabels builds one LabelsView row per spec. Each
 * label click rebuilds the sku key from every row with getSelectSkuKey, looks it up in skuMap and
 * refreshes prices, stock and button states. currentGoodsCount holds the stock of the goods or
 * current sku and bounds buyCount through the text watcher and the plus button, and every finish
 * call hands the selected sku key back as the activity result.
 */
package com.dravovel.xlyt.module.mall.spec;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.donkingliang.labels.LabelsView;
import com.google.gson.Gson;
import com.hzlh.sdk.pic.YPic;
import com.hzlh.sdk.util.SPUtils;
import com.hzlh.sdk.util.StringUtils;
import com.hzlh.sdk.util.YLog;
import com.hzlh.sdk.util.YTextWatcher;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.mall.GoodsBean;
import com.dravovel.xlyt.Api.mall.GoodsSkuBean;
import com.dravovel.xlyt.Api.mall.GoodsSpecListBean;
import com.dravovel.xlyt.Api.mall.GoodsSpecValueBean;
import com.dravovel.xlyt.Api.mall.MallApi;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppFragmentActivity;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.events.ShoppingCartEvent;
import com.dravovel.xlyt.model.AppBaseBean;
import com.dravovel.xlyt.model.AppCallBack;
import com.dravovel.xlyt.module.mall.detail.GoodsDetailActivity;
import com.dravovel.xlyt.module.mall.order.CheckOrderActivity;
import com.dravovel.xlyt.util.FormatUtil;
import com.dravovel.xlyt.view.RichText;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Runs as a dialog-like activity: it handles all its own clicks in onClick, and each action that
 * leaves the sheet ends in finish.
 */
public class SpecActivity extends AppFragmentActivity implements View.OnClickListener {
    private Context context;
    private View viewBank;
    private ImageView imgClose;
    private ScrollView scrollView;
    private ImageView imgGoodsCover;
    private TextView tvScorePrice;
    private TextView tvAdd;
    private TextView tvNewPrice;
    private TextView tvOldPrice;
    private RichText tvLeftNum;
    private TextView tvCode;
    private LinearLayout specContainer;
    private LinearLayout layoutNum;
    private ImageView minTxt;
    private EditText numEdt;
    private ImageView plusTxt;

    private LinearLayout layoutExchange;
    private TextView tvExchange;

    private LinearLayout layoutBuy;
    private TextView tvAddCar;
    private TextView tvGoBuy;

    private LinearLayout layoutOk;
    private TextView tvOk;
    private View layoutInfo;

    /**
     * Passed as a serializable extra; when null, the cover, prices and goods-level stock are
     * skipped, and currentGoodsCount stays 0 unless a matching sku supplies it.
     */
    private GoodsBean goodsBean;
    /**
     * getSelectSkuKey indexes its con list by child position in specContainer, so the rows must be
     * added in the same order as this list.
     */
    private GoodsSpecListBean result;
    /**
     * Built by SpecUtil.getGoodsSkuMap from the stored sku JSON and looked up with keys shaped
     * like those getSelectSkuKey produces.
     */
    private LinkedHashMap<String, GoodsSkuBean> skuMap;
    /**
     * Starts from the intent and is replaced on each label click, e.g. {12:34,56:78} for two specs
     * with their chosen value ids.
     */
    private String skuKey;
    /**
     * Updated only when a label click finds a matching sku, so an unmatched combination keeps the
     * previous id; sent to both the cart request and checkout.
     */
    private String skuId;
    private String goodsId;
    /**
     * Kept in step with numEdt by the text watcher and the minus and plus buttons; starts at 1.
     */
    private int buyCount = 1;
    /**
     * Stock of the goods or of the selected sku; a value of 0 makes the text watcher allow only
     * the quantity 1.
     */
    private long currentGoodsCount;
    /**
     * A value of 0 shows the cart and buy buttons, any other value the exchange button; 1 also
     * shows the score price in initLabels.
     */
    private int mallType; //积分或现金

    /**
     * Defaults to -1 when absent; initView shows the buy or exchange buttons only for 0, and
     * onClick acts on the ok layout for 1, 2 and 3.
     */
    private int clickType; //activity的打开方式, 1:加入购物车,  0:点击马上兑换

    /**
     * Serializes the spec-to-value map into the sku key in getSelectSkuKey.
     */
    private Gson gson;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spec);
        context = this;
        skuMap = new LinkedHashMap<>();
        gson = new Gson();

        // Each int extra falls back to -1 and each string extra to null when the launcher did not
        // set it.
        clickType = getIntent().getIntExtra("clickType", -1);

        mallType = getIntent().getIntExtra("mallType", -1);

        goodsId = getIntent().getStringExtra("goodsId");
        skuId = getIntent().getStringExtra("skuId");
        skuKey = getIntent().getStringExtra("skuKey");

        goodsBean = (GoodsBean) getIntent().getSerializableExtra("goodsBean");

        // getAttributes returns the window's params, and the edits below take effect only once
        // they are handed back through setAttributes.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        //设置dialog的宽度为当前手机屏幕的宽度
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        //设置dialog的位置在底部
        params.gravity = Gravity.BOTTOM;
        params.windowAnimations = R.style.BottomDialogAnimation;//设置Dialog的进入退出动画
        getWindow().setAttributes(params);

        initView();
    }

    private void initView() {

        // Focus is placed on this layout so the quantity field does not start out focused.
        layoutInfo = findViewById(R.id.layout_info);
        layoutInfo.setFocusable(true);
        layoutInfo.setFocusableInTouchMode(true);
        layoutInfo.requestFocus();

        viewBank = findViewById(R.id.view_bank);
        imgClose = (ImageView) findViewById(R.id.img_close);
        scrollView = (ScrollView) findViewById(R.id.scroll_view);
        imgGoodsCover = (ImageView) findViewById(R.id.img_goods_cover);
        tvScorePrice = (TextView) findViewById(R.id.tv_score_price);
        tvAdd = (TextView) findViewById(R.id.tv_add);
        tvNewPrice = (TextView) findViewById(R.id.tv_new_price);
        tvOldPrice = (TextView) findViewById(R.id.tv_old_price);
        tvLeftNum = (RichText) findViewById(R.id.tv_left_num);
        tvCode = (TextView) findViewById(R.id.tv_code);
        specContainer = (LinearLayout) findViewById(R.id.spec_container);

        layoutNum = (LinearLayout) findViewById(R.id.layout_num);
        minTxt = (ImageView) findViewById(R.id.min_txt);
        numEdt = (EditText) findViewById(R.id.num_edt);
        // Moves the cursor after any preset text, matching what the watcher does on every later
        // change.
        numEdt.setSelection(numEdt.getText().toString().length()); //将光标移至文字末尾
        plusTxt = (ImageView) findViewById(R.id.plus_txt);

        layoutExchange = (LinearLayout) findViewById(R.id.layout_exchange);
        tvExchange = (TextView) findViewById(R.id.tv_exchange);

        layoutBuy = (LinearLayout) findViewById(R.id.layout_buy);
        tvAddCar = (TextView) findViewById(R.id.tv_add_car);
        tvGoBuy = (TextView) findViewById(R.id.tv_go_buy);

        layoutOk = (LinearLayout) findViewById(R.id.layout_ok);
        tvOk = (TextView) findViewById(R.id.tv_ok);

        tvAddCar.setOnClickListener(this);
        tvGoBuy.setOnClickListener(this);

        layoutOk.setOnClickListener(this);

        layoutExchange.setOnClickListener(this);

        imgClose.setOnClickListener(this);
        viewBank.setOnClickListener(this);
        minTxt.setOnClickListener(this);
        plusTxt.setOnClickListener(this);

        // Each setText inside afterTextChanged fires this watcher again; the nested pass finds the
        // value in range and stops, so there is no endless loop.
        numEdt.addTextChangedListener(new YTextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                numEdt.setSelection(s.toString().length());
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // When StringUtils.isFree reports the text, the field is reset to "1" first so the
                // later Integer.valueOf calls get a number to parse.
                if (StringUtils.isFree(editable.toString())) {
                    numEdt.setText("1");
                    buyCount = 1;
                }
                // Example with stock 5: typing 8 resets the field to 5, sets buyCount to 5 and
                // shows the low-stock toast.
                if (currentGoodsCount != 0 && Integer.valueOf(numEdt.getText().toString()) > currentGoodsCount) {
                    numEdt.setText(String.valueOf(currentGoodsCount));
                    buyCount = (int) currentGoodsCount;
                    YToast.shortToast(context, "库存不足请重新选择");
                } else if (currentGoodsCount == 0 && Integer.valueOf(numEdt.getText().toString()) != 1) {
                    numEdt.setText("1");
                    buyCount = 1;
                } else if (Integer.valueOf(numEdt.getText().toString()) < 1) {
                    numEdt.setText("1");
                    buyCount = 1;
                } else if (Integer.valueOf(numEdt.getText().toString()) <= currentGoodsCount) {
                    buyCount = Integer.valueOf(numEdt.getText().toString());
                }
            }
        });

        // The cover image is loaded only when goods data came with the intent.
        if (goodsBean != null) {
            //图片
            YPic.with(context)
                    .into(imgGoodsCover)
                    .shape(YPic.Shape.ROUND_CORNER)
                    .resize(100, 100)
                    .placeHolder(R.drawable.default_play)
                    .load(goodsBean.getGoodsCover());
        }

        // Purchase buttons appear only for clickType 0; every other value shows the single ok
        // layout instead.
        if (clickType == 0) {
            //马上兑换
            layoutOk.setVisibility(View.GONE);

            // mallType 0 gets the cart and buy pair, any other value the exchange button together
            // with the score price.
            if (mallType == 0) {
                layoutBuy.setVisibility(View.VISIBLE);
                layoutExchange.setVisibility(View.GONE);
            } else {
                layoutBuy.setVisibility(View.GONE);
                layoutExchange.setVisibility(View.VISIBLE);
                tvScorePrice.setVisibility(View.VISIBLE);
            }
        } else {
            //选择商品规格
            layoutOk.setVisibility(View.VISIBLE);
            layoutBuy.setVisibility(View.GONE);
        }

        initLabels();
    }

    /**
     * Fills the display in two passes: goods-level values from goodsBean first, then sku-level
     * values that overwrite them when a stored spec list exists and skuKey matches an sku. It then
     * builds one label row per spec.
     */
    private void initLabels() {
        if (goodsBean != null) {
            if (mallType == 0) {
                //商城
                tvNewPrice.setText("¥" + FormatUtil.getFormatMoney(goodsBean.getAmount()));
            } else if (mallType == 1) {
                // A positive limit number in the points mall hides the quantity row and fixes
                // buyCount at 1.
                if (StringUtils.isNotEmpty(goodsBean.getLimitNum()) && Integer.valueOf(goodsBean.getLimitNum()) > 0) {
                    //积分商城
                    layoutNum.setVisibility(View.GONE);
                    buyCount = 1;
                }

                if (goodsBean.getAmount() > 0) {
                    tvAdd.setVisibility(View.VISIBLE);
                    tvNewPrice.setText("¥" + FormatUtil.getFormatMoney(goodsBean.getAmount()));
                }
                tvScorePrice.setVisibility(View.VISIBLE);
                tvScorePrice.setText(goodsBean.getGoodsIntegral() + Constants.scoreName);
            }

            // A zero list price hides the old price; otherwise it is shown with the strike-through
            // flag OR-ed into the existing paint flags.
            if (goodsBean.getGoodsPrice() == 0) {
                tvOldPrice.setVisibility(View.GONE);
            } else {
                tvOldPrice.setText("¥" + FormatUtil.getFormatMoney(goodsBean.getGoodsPrice()));
                tvOldPrice.getPaint().setAntiAlias(true);//抗锯齿
                tvOldPrice.getPaint().setFlags(tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                tvOldPrice.setVisibility(View.VISIBLE);
            }
            if (StringUtils.isNotEmpty(goodsBean.getGoodsCode())) {
                tvCode.setText("商品编号：" + goodsBean.getGoodsCode());
            }
            // Stock is stored before the remaining text is shown, so the text watcher and plus
            // button already use it.
            currentGoodsCount = goodsBean.getGoodsCount();
            setGoodsLeftNum(goodsBean.getGoodsCount());

            // With no stock, the cart, buy and exchange controls are made unclickable and greyed.
            if (goodsBean.getGoodsCount() == 0) {
                if (mallType == 0) {
                    tvAddCar.setClickable(false);
                    tvGoBuy.setClickable(false);
                    tvAddCar.setTextColor(getResources().getColor(R.color.white));
                    tvAddCar.setBackgroundResource(R.drawable.shape_corner_gray);
                    tvGoBuy.setBackgroundResource(R.drawable.shape_corner_gray);
                } else {
                    layoutExchange.setClickable(false);
                    tvExchange.setBackgroundResource(R.drawable.shape_corner_gray);

                    layoutExchange.setClickable(false);
                    tvExchange.setText("立即兑换");
                    tvExchange.setBackgroundResource(R.drawable.shape_corner_gray);
                }

                // The ok layout is visible only when clickType is not 0, so it is changed only in
                // that mode.
                if (layoutOk.getVisibility() == View.VISIBLE) {
                    tvOk.setBackgroundResource(R.drawable.shape_corner_gray);
                    layoutOk.setClickable(false);
                }

            } else {
                // With stock available, a logged-in user whose score is below the goods integral
                // gets a disabled exchange button reading 不足.
                if (Constants.isLogin && (Constants.userMode != null) && UserInfo.getScore() < goodsBean.getGoodsIntegral()) {
                    layoutExchange.setClickable(false);
                    tvExchange.setText(Constants.scoreName + "不足");
                    tvExchange.setBackgroundResource(R.drawable.shape_corner_gray);
                }

                if (layoutOk.getVisibility() == View.VISIBLE) {
                    tvOk.setBackgroundResource(R.drawable.shape_corner_red);
                    layoutOk.setClickable(true);
                }
            }
        }

        // With no stored spec list, or an empty one, no label rows are built and getSelectSkuKey
        // later yields "{}".
        result = SPUtils.getInstance(context).getObj("key_goods_spec", GoodsSpecListBean.class);

        if (result == null || result.getCon() == null || result.getCon().size() == 0) {
            specContainer.setVisibility(View.GONE);
        } else {
            specContainer.setVisibility(View.VISIBLE);

            String resultJson = SPUtils.getInstance(context).getString("key_goods_sku");
            // Replaces the empty map made in onCreate with the stored sku table.
            skuMap = SpecUtil.getGoodsSkuMap(resultJson);

            GoodsSkuBean skuBean;
            // The initial sku comes from the intent's skuKey; a null result leaves the goods-level
            // values on screen.
            skuBean = SpecUtil.getGoodsSkuBean(skuMap, skuKey);

            if (skuBean != null) {
                if (mallType == 0) {
                    //商城
                    tvNewPrice.setText("¥" + FormatUtil.getFormatMoney(skuBean.getMoneyAmount()));
                } else if (mallType == 1) {
                    //积分商城

                    if (skuBean.getMoneyAmount() > 0) {
                        tvAdd.setVisibility(View.VISIBLE);
                        tvNewPrice.setText("¥" + FormatUtil.getFormatMoney(skuBean.getMoneyAmount()));
                    }
                    tvScorePrice.setVisibility(View.VISIBLE);
                    tvScorePrice.setText(skuBean.getGoodsIntegral() + Constants.scoreName);
                }

                if (skuBean.getOriginalPrice() == 0) {
                    tvOldPrice.setVisibility(View.GONE);
                } else {
                    tvOldPrice.setText("¥" + FormatUtil.getFormatMoney(skuBean.getOriginalPrice()));
                    tvOldPrice.getPaint().setAntiAlias(true);//抗锯齿
                    tvOldPrice.getPaint().setFlags(tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    tvOldPrice.setVisibility(View.VISIBLE);
                }
                if (StringUtils.isNotEmpty(skuBean.getGoodsCode())) {
                    tvCode.setText("商品编号：" + skuBean.getGoodsCode());
                }
                // Sku stock replaces the goods stock for all later clamping of the quantity.
                currentGoodsCount = skuBean.getGoodsCount();
                setGoodsLeftNum(currentGoodsCount);

                // Same greying as the goods-level pass, now driven by the chosen sku's stock.
                if (currentGoodsCount == 0) {
                    if (mallType == 0) {
                        tvAddCar.setClickable(false);
                        tvGoBuy.setClickable(false);
                        tvAddCar.setTextColor(getResources().getColor(R.color.white));
                        tvAddCar.setBackgroundResource(R.drawable.shape_corner_gray);
                        tvGoBuy.setBackgroundResource(R.drawable.shape_corner_gray);
                    } else {
                        layoutExchange.setClickable(false);
                        tvExchange.setBackgroundResource(R.drawable.shape_corner_gray);
                    }

                    if (layoutOk.getVisibility() == View.VISIBLE) {
                        tvOk.setBackgroundResource(R.drawable.shape_corner_gray);
                        layoutOk.setClickable(false);
                    }

                } else {

                    if (layoutOk.getVisibility() == View.VISIBLE) {
                        tvOk.setBackgroundResource(R.drawable.shape_corner_red);
                        layoutOk.setClickable(true);
                    }
                }
            }

            // Row i is built from con entry i and added in that order, which getSelectSkuKey
            // relies on when it maps child i back to a spec id.
            for (int i = 0; i < result.getCon().size(); i++) {
                View item = View.inflate(context, R.layout.spec_item, null);

                TextView tvSpecName = (TextView) item.findViewById(R.id.tv_spec_name);
                LabelsView labelsView = (LabelsView) item.findViewById(R.id.labels_view);

                GoodsSpecListBean.ConBean bean = result.getCon().get(i);
                tvSpecName.setText(bean.getSpecName());

                // Copies only id and name into new beans, which become the label data
                // getSelectSkuKey later reads back.
                ArrayList<GoodsSpecValueBean> labelList = new ArrayList<>();
                for (GoodsSpecValueBean specValueBean : bean.getSpecValue()) {
                    labelList.add(new GoodsSpecValueBean(specValueBean.getSpecValueId(), specValueBean.getSpecValueName()));
                }
                labelsView.setLabels(labelList, new LabelsView.LabelTextProvider<GoodsSpecValueBean>() {
                    @Override
                    public CharSequence getLabelText(TextView label, int position, GoodsSpecValueBean data) {
                        return data.getSpecValueName();
                    }
                });

                // A label is preselected when its name appears in the sku's value text and the
                // pair "specId:valueId" appears in the sku's key, which checks the exact spec
                // rather than the name alone.
                if (skuBean != null && skuBean.getSkuValue() != null) {
                    for (int j = 0; j < labelList.size(); j++) {
                        if (skuBean.getSkuValue().contains(labelList.get(j).getSpecValueName())
                                && skuKeyHasValue(skuBean.getSkuKey(), bean.getSpecId(), labelList.get(j).getSpecValueId())) {
                            labelsView.setSelects(new int[]{j});
                        }
                    }
                }

                // Any label click recomputes the key from all rows, not just the clicked one, and
                // redoes the price, stock and button updates for the new sku.
                labelsView.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {

                    @Override
                    public void onLabelClick(TextView label, Object data, int position) {
                        skuKey = getSelectSkuKey(specContainer);

                        GoodsSkuBean skuBean;
                        skuBean = SpecUtil.getGoodsSkuBean(skuMap, skuKey);

                        // When the chosen combination has no sku, the display and skuId stay as
                        // they were.
                        if (skuBean != null) {

                            skuId = skuBean.getSkuId();

                            if (mallType == 0) {
                                //商城
                                tvNewPrice.setText("¥" + FormatUtil.getFormatMoney(skuBean.getMoneyAmount()));
                            } else if (mallType == 1) {
                                //积分商城
                                if (skuBean.getMoneyAmount() > 0) {
                                    tvAdd.setVisibility(View.VISIBLE);
                                    tvNewPrice.setText("¥" + FormatUtil.getFormatMoney(skuBean.getMoneyAmount()));
                                }
                                tvScorePrice.setVisibility(View.VISIBLE);
                                tvScorePrice.setText(skuBean.getGoodsIntegral() + Constants.scoreName);
                            }

                            if (skuBean.getOriginalPrice() == 0) {
                                tvOldPrice.setVisibility(View.GONE);
                            } else {
                                tvOldPrice.setText("¥" + FormatUtil.getFormatMoney(skuBean.getOriginalPrice()));
                                tvOldPrice.getPaint().setAntiAlias(true);//抗锯齿
                                tvOldPrice.getPaint().setFlags(tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                tvOldPrice.setVisibility(View.VISIBLE);
                            }
                            if (StringUtils.isNotEmpty(skuBean.getGoodsCode())) {
                                tvCode.setText("商品编号：" + skuBean.getGoodsCode());
                            }
                            currentGoodsCount = skuBean.getGoodsCount();
                            setGoodsLeftNum(currentGoodsCount);

                            // An out-of-stock sku resets the quantity to 1 and disables every
                            // action control.
                            if (currentGoodsCount == 0) {
                                numEdt.setText("1");
                                buyCount = 1;

                                if (mallType == 0) {
                                    tvAddCar.setClickable(false);
                                    tvGoBuy.setClickable(false);
                                    tvAddCar.setTextColor(getResources().getColor(R.color.white));
                                    tvAddCar.setBackgroundResource(R.drawable.shape_corner_gray);
                                    tvGoBuy.setBackgroundResource(R.drawable.shape_corner_gray);
                                } else {
                                    layoutExchange.setClickable(false);
                                    tvExchange.setBackgroundResource(R.drawable.shape_corner_gray);
                                }

                                if (layoutOk.getVisibility() == View.VISIBLE) {
                                    tvOk.setBackgroundResource(R.drawable.shape_corner_gray);
                                    layoutOk.setClickable(false);
                                }

                            } else {
                                // Example: quantity 8 and a new sku stock of 3 clamps the field
                                // and buyCount to 3.
                                if (Integer.valueOf(numEdt.getText().toString()) > currentGoodsCount) {

                                    numEdt.setText(String.valueOf(currentGoodsCount));
                                    buyCount = (int) currentGoodsCount;
                                }

                                // Undoes the greying applied for an earlier out-of-stock
                                // selection, restoring the clickable styles.
                                if (mallType == 0) {
                                    tvAddCar.setClickable(true);
                                    tvGoBuy.setClickable(true);
                                    tvAddCar.setTextColor(getResources().getColor(R.color.font_brown));
                                    tvAddCar.setBackgroundResource(R.drawable.shape_corner_gray_empty);
                                    tvGoBuy.setBackgroundResource(R.drawable.shape_corner_red);
                                } else {
                                    // The score is compared against goodsBean's integral, and this
                                    // check needs goodsBean to be present.
                                    if (goodsBean != null && Constants.isLogin && (Constants.userMode != null) && UserInfo.getScore() < goodsBean.getGoodsIntegral()) {
                                        layoutExchange.setClickable(false);
                                        tvExchange.setText(Constants.scoreName + "不足");
                                        tvExchange.setBackgroundResource(R.drawable.shape_corner_gray);
                                    } else {
                                        layoutExchange.setClickable(true);
                                        tvExchange.setBackgroundResource(R.drawable.shape_corner_red);
                                    }
                                }

                                if (layoutOk.getVisibility() == View.VISIBLE) {
                                    tvOk.setBackgroundResource(R.drawable.shape_corner_red);
                                    layoutOk.setClickable(true);
                                }
                            }
                        }
                    }
                });
                // Row is added after its listener is set, keeping child order equal to con order.
                specContainer.addView(item);
            }
        }
    }

    /**
     * desc : 根据各 LabelsView 中选中的规格值拼出 sku 的 key
     */
    private String getSelectSkuKey(LinearLayout layout) {
        // LinkedHashMap keeps rows in display order so the same selection always serializes to the
        // same key.
        LinkedHashMap<Long, Long> map = new LinkedHashMap<>();
        for (int i = 0; i < layout.getChildCount(); i++) {
            // Child i is paired with con entry i; a row with no selected label adds nothing to the
            // key.
            if (layout.getChildAt(i) instanceof LinearLayout) {
                LabelsView labelsView = (LabelsView) layout.getChildAt(i).findViewById(R.id.labels_view);

                List<GoodsSpecValueBean> specList = labelsView.getSelectLabelDatas();

                long specId = result.getCon().get(i).getSpecId();
                for (GoodsSpecValueBean bean : specList) {
                    YLog.i("======getSpecValueName========" + bean.getSpecValueName());
                    // If several labels are selected in one row, each put overwrites the same spec
                    // id and the last one stays.
                    map.put(specId, bean.getSpecValueId());
                }
            }
        }
        // Gson writes Long map keys as quoted strings, e.g. {"12":34,"56":78}; removing the quotes
        // gives {12:34,56:78}.
        String skuKey = gson.toJson(map).replace("\"", "");
        YLog.i("======skuKey========" + skuKey);
        return skuKey;
    }

    /**
     * Strips quotes, braces and whitespace, splits on commas and looks for an exact
     * "specId:valueId" part. Example: a key of {"12":34, "56":78} gives parts 12:34 and 56:78, so
     * specId 56 with valueId 78 returns true.
     */
    private boolean skuKeyHasValue(String key, long specId, long valueId) {
        String[] parts = key.replace("\"", "").replaceAll("[{}\\s]", "").split(",");
        for (String part : parts) {
            if (part.equals(specId + ":" + valueId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Every close path, including after buying, returns the current selection key to the caller
     * with RESULT_OK.
     */
    @Override
    public void finish() {
        Intent intent = new Intent(this, GoodsDetailActivity.class);
        intent.putExtra("skuKey", getSelectSkuKey(specContainer));
        setResult(RESULT_OK, intent);
        super.finish();
        // Called after super.finish so the default exit transition is replaced with none.
        overridePendingTransition(0, 0);
    }

    /**
     * The colour int is placed into the font tag as its decimal value, and RichText renders the
     * markup. Counts below 10 use the 仅剩 wording, so 3 shows that one and 10 shows the 剩余 one.
     */
    private void setGoodsLeftNum(long num) {
        String numText = "<font color='" + context.getResources().getColor(R.color.font_brown) + "'>" + num + "</font>";
        if (num < 10) {
            tvLeftNum.setRichText("仅剩" + numText + "件");
        } else {
            tvLeftNum.setRichText("剩余" + numText + "件");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The close icon and the backdrop view both simply dismiss the sheet.
            case R.id.img_close:
                finish();
                break;
            case R.id.view_bank:
                finish();
                break;
            case R.id.min_txt:
                // Minus never takes the quantity below 1.
                if (buyCount > 1) {
                    buyCount--;
                    numEdt.setText(String.valueOf(buyCount));
                }
                break;
            case R.id.plus_txt:
                // Plus stops at 9999 and at the current stock; with a stock of 0 it always shows
                // the low-stock toast instead.
                if (buyCount < 9999) {
                    if (buyCount < currentGoodsCount) {
                        buyCount++;
                        numEdt.setText(String.valueOf(buyCount));
                    } else {
                        YToast.shortToast(context, "库存不足请重新选择");
                    }
                }
                break;
            case R.id.tv_add_car:
                // The sheet closes right after the request is sent, without waiting for the
                // callback.
                addToShoppingCart();
                finish();
                break;
            case R.id.tv_go_buy:
                gotoCheckOrder();
                finish();
                break;
            case R.id.layout_exchange:
                //立即兑换
                gotoCheckOrder();
                finish();
                break;
            case R.id.layout_ok:

                // Only clickType 1 adds to the cart and 2 or 3 go to checkout; any other value
                // just closes the sheet.
                if (clickType == 1) {
                    addToShoppingCart();
                } else if (clickType == 2) {
                    gotoCheckOrder();
                } else if (clickType == 3) {
                    gotoCheckOrder();
                }

                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Opens checkout with the mall type, goods id, current sku id and quantity; skuId can be null
     * if no sku was ever matched.
     */
    private void gotoCheckOrder() {
        Intent intent = new Intent(this, CheckOrderActivity.class);
        intent.putExtra("mallType", mallType);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("skuId", skuId);

        // The quantity is parsed from the field text rather than taken from buyCount.
        intent.putExtra("goodsNum", Integer.valueOf(numEdt.getText().toString()));  //购买数量
        startActivity(intent);
    }

    /**
     * Sends the field text as the quantity along with the goods, sku and user ids. Success shows
     * the server message and posts a ShoppingCartEvent on the default EventBus so subscribers can
     * refresh, while an error only shows the message.
     */
    private void addToShoppingCart() {
        new MallApi().addToShoppingCart(context,
                numEdt.getText().toString(),
                goodsId,
                skuId,
                UserInfo.getUser().getId(),
                new AppCallBack<AppBaseBean>(context, true) {
                    @Override
                    public void onResultOk(AppBaseBean result) {
                        super.onResultOk(result);
                        YToast.shortToast(context, result.getDes());
                        ShoppingCartEvent event = new ShoppingCartEvent();
                        EventBus.getDefault().post(event);
                    }

                    @Override
                    public void onResultError(AppBaseBean result) {
                        super.onResultError(result);
                        YToast.shortToast(context, result.getDes());
                    }
                });
    }
}
