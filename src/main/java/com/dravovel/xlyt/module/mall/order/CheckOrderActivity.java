/*
 * Confirms a pending order for either the regular mall (mallType 0) or the point mall (any other
 * mallType) before sending the user to payment. onCreate reads the goods, cart ids, sku and
 * quantity from the intent, then requests the default delivery address and the order preview. The
 * preview fills the item list and prices and decides whether the commit button is enabled. An
 * address chosen later comes back through onActivityResult or a SelectAddressEvent and sets
 * addressId, which commit requires. Commit creates the order on the matching endpoint and, on
 * success, opens PaymentActivity with the amounts cached from the preview, then closes this
 * screen.
 */
package com.dravovel.xlyt.module.mall.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hzlh.sdk.util.StringUtils;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.mall.AddressBean;
import com.dravovel.xlyt.Api.mall.AddressDefaultBean;
import com.dravovel.xlyt.Api.mall.CheckOrderBean;
import com.dravovel.xlyt.Api.mall.CreateGoodsOrderBean;
import com.dravovel.xlyt.Api.mall.MallApi;
import com.dravovel.xlyt.Api.mall.ShoppingCartBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.events.SelectAddressEvent;
import com.dravovel.xlyt.model.AppCallBack;
import com.dravovel.xlyt.module.mall.address.CreateAddressActivity;
import com.dravovel.xlyt.module.mall.address.MyAddressListActivity;
import com.dravovel.xlyt.module.mall.pay.PaymentActivity;
import com.dravovel.xlyt.util.FormatUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class CheckOrderActivity extends AppActivity implements View.OnClickListener {

    private Context context;
    private LinearLayout layoutAddress, layoutCreateAddress;
    private TextView tvUserName, tvUserPhone, tvAddress, tvDefaultTag;
    private ListView listView;
    private TextView tvScorePrice, tvAdd, tvTotalPrice;
    private TextView tvCommit;
    private GoodsOrderAdapter adapter;
    private List<ShoppingCartBean> goodsList = new ArrayList<>();
    /**
     * Intent extras forwarded unchanged to the preview and create requests; any of them is null
     * when the caller did not set it.
     */
    private String goodsId, shoppingCartIds, skuId;
    /**
     * addressId stays null until an address is loaded or chosen, and commit refuses to go on while
     * it is empty; orderSn is set only when an order is created.
     */
    private String addressId, orderSn;
    /**
     * Point-mall totals cached from the preview and forwarded to payment; they stay 0 for the
     * regular mall.
     */
    private long orderXnb, orderIntegral;
    /**
     * mallType defaults to -1 when the extra is absent, and every mallType == 0 test treats that
     * as the point mall; goodsNum defaults to 1.
     */
    private int mallType, goodsNum;
    /**
     * Money total from the preview, forwarded to payment in both modes.
     */
    private double orderAmount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_order);
        context = this;

        mallType = getIntent().getIntExtra("mallType", -1);
        goodsId = getIntent().getStringExtra("goodsId");
        shoppingCartIds = getIntent().getStringExtra("shoppingCartIds");
        skuId = getIntent().getStringExtra("skuId");
        goodsNum = getIntent().getIntExtra("goodsNum", 1);

        initHeader("确认订单");
        initView();
        initData();
    }

    /**
     * Issues the address request before the preview request; the two callbacks touch separate
     * views and fields, so neither depends on the other's result.
     */
    private void initData() {
        //获取默认地址数据
        getDefaultReceiveAddress();
        //获取订单数据
        if (mallType == 0) {
            checkOrder();
        } else {
            checkScoreOrder();
        }
    }

    private void initView() {
        layoutAddress = (LinearLayout) findViewById(R.id.layout_address);
        layoutCreateAddress = (LinearLayout) findViewById(R.id.layout_create_address);
        layoutAddress.setOnClickListener(this);
        layoutCreateAddress.setOnClickListener(this);
        tvUserName = (TextView) findViewById(R.id.tv_user_name);
        tvUserPhone = (TextView) findViewById(R.id.tv_user_phone);
        tvDefaultTag = (TextView) findViewById(R.id.tv_default_tag);
        tvAddress = (TextView) findViewById(R.id.tv_address);
        listView = (ListView) findViewById(R.id.list_view);
        //积分商城
        tvScorePrice = (TextView) findViewById(R.id.tv_score_price);
        tvAdd = (TextView) findViewById(R.id.tv_add);
        tvTotalPrice = (TextView) findViewById(R.id.tv_total_price);
        tvCommit = (TextView) findViewById(R.id.tv_commit);
        tvCommit.setOnClickListener(this);
        // Commit starts disabled and is enabled only by a successful preview whose goods list
        // passes the stock and status checks.
        tvCommit.setClickable(false);
    }

    //确认商城订单（根据商品id获取订单详情）
    private void checkOrder() {
        // The quantity is sent as a string, and the user id is read from UserInfo at the time of
        // the call.
        new MallApi().checkOrder(context, String.valueOf(goodsNum), goodsId, shoppingCartIds, skuId, UserInfo.getUser().getId(), new AppCallBack<CheckOrderBean>(context, true) {
            @Override
            public void onResultOk(CheckOrderBean result) {
                super.onResultOk(result);
                if (result.getObject() != null) {
                    CheckOrderBean.ObjectBean bean = result.getObject();
                    //更新价格
                    orderAmount = bean.getOrderAmount();
                    tvTotalPrice.setText("¥" + FormatUtil.getFormatMoney(bean.getOrderAmount()));
                    //更新列表数据
                    if (bean.getGoodsList() != null) {
                        // Appends to goodsList, which starts empty; the adapter is built only now
                        // because it also needs the preview bean and the quantity.
                        goodsList.addAll(bean.getGoodsList());
                        adapter = new GoodsOrderAdapter(context, goodsList, mallType, bean, goodsNum);
                        listView.setAdapter(adapter);
                        //判断有没有超出购买限制,状态是否为正常状态
                        for (ShoppingCartBean cartBean : bean.getGoodsList()) {
                            //开启可点击状态
                            tvCommit.setClickable(true);
                            // Each item first re-enables commit, so the state after the loop shows
                            // only whether some item failed the check below.
                            tvCommit.setBackgroundResource(R.drawable.shape_corner_red);
                            //判断
                            if (cartBean.getGoodsCount() < goodsNum || "2".equals(cartBean.getGoodsStatus())) {
                                // Disables commit at the first item whose stock is below goodsNum
                                // or whose status is "2", and break stops a later valid item from
                                // enabling it again. With goodsNum 3, stock counts of 5 and then 2
                                // end disabled; an empty goods list leaves the button as initView
                                // set it.
                                tvCommit.setClickable(false);
                                tvCommit.setBackgroundResource(R.drawable.shape_corner_gray);
                                break;
                            }
                        }
                    }
                }
            }

            @Override
            public void onResultError(CheckOrderBean bean) {
                super.onResultError(bean);
                //关闭可点击状态
                tvCommit.setClickable(false);
                tvCommit.setBackgroundResource(R.drawable.shape_corner_gray);
                // The message comes from the error bean, and commit stays disabled so the user
                // cannot submit after a failed preview.
                YToast.shortToast(context, bean.getDes());
            }
        });
    }

    //确认积分商城订单（根据商品id获取订单详情）
    private void checkScoreOrder() {
        // Same request shape as checkOrder, sent to the point-mall endpoint.
        new MallApi().checkScoreOrder(context, String.valueOf(goodsNum), goodsId, shoppingCartIds, skuId, UserInfo.getUser().getId(), new AppCallBack<CheckOrderBean>(context, true) {
            @Override
            public void onResultOk(CheckOrderBean result) {
                super.onResultOk(result);
                if (result.getObject() != null) {
                    final CheckOrderBean.ObjectBean bean = result.getObject();
                    //更新价格
                    orderAmount = bean.getOrderAmount();
                    orderXnb = bean.getOrderXnb();
                    orderIntegral = bean.getOrderIntegral();
                    // The point total is always shown; the money and coin totals below are shown
                    // only when positive.
                    tvScorePrice.setText(String.valueOf(bean.getOrderIntegral()) + Constants.scoreName);
                    tvScorePrice.setVisibility(View.VISIBLE);
                    if (bean.getOrderAmount() > 0) {
                        tvAdd.setVisibility(View.VISIBLE);
                        tvTotalPrice.setText("¥" + FormatUtil.getFormatMoney(bean.getOrderAmount()));
                    }
                    // Both totals share tvTotalPrice, so a positive coin total overwrites a
                    // positive money total; an amount of 5.0 with xnb 20 shows 20 followed by
                    // xnbName. All three values still go to payment.
                    if (bean.getOrderXnb() > 0) {
                        tvAdd.setVisibility(View.VISIBLE);
                        tvTotalPrice.setText(String.valueOf(bean.getOrderXnb()) + Constants.xnbName);
                    }
                    //更新列表数据
                    if (bean.getGoodsList() != null) {
                        goodsList.addAll(bean.getGoodsList());
                        adapter = new GoodsOrderAdapter(context, goodsList, mallType, bean, goodsNum);
                        listView.setAdapter(adapter);
                        //判断有没有超出购买限制,状态是否为正常状态
                        for (ShoppingCartBean cartBean : bean.getGoodsList()) {
                            //开启可点击状态
                            tvCommit.setClickable(true);
                            tvCommit.setBackgroundResource(R.drawable.shape_corner_red);
                            //判断
                            if (cartBean.getGoodsCount() < goodsNum || "2".equals(cartBean.getGoodsStatus())) {
                                // Same stock and status check as in checkOrder.
                                tvCommit.setClickable(false);
                                tvCommit.setBackgroundResource(R.drawable.shape_corner_gray);
                                break;
                            }
                        }
                    }
                }
            }

            @Override
            public void onResultError(CheckOrderBean bean) {
                super.onResultError(bean);
                //关闭可点击状态
                tvCommit.setClickable(false);
                tvCommit.setBackgroundResource(R.drawable.shape_corner_gray);
                YToast.shortToast(context, bean.getDes());
            }
        });
    }

    //获取默认的收货地址
    private void getDefaultReceiveAddress() {
        new MallApi().getDefaultReceiveAddress(this, new AppCallBack<AddressDefaultBean>(this, true) {
            @Override
            public void onResultOk(AddressDefaultBean result) {
                super.onResultOk(result);
                // A null object, or a response with no data, shows the create-address entry
                // instead and leaves addressId null, so commit then asks for an address.
                if (result.getObject() != null) {
                    //有收货地址
                    layoutAddress.setVisibility(View.VISIBLE);
                    //更新地址信息
                    AddressBean bean = result.getObject();
                    addressId = bean.getAddressId();
                    // The parts are joined without separators, so province, city, area and detail
                    // run together as one string.
                    String address = bean.getProvinceName() + bean.getCityName() + bean.getAreaName() + bean.getAddressInfo();
                    setAddress(bean.getRealName(), bean.getPhone(), bean.getIsDefault(), address);
                } else {
                    layoutCreateAddress.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNull() {
                super.onNull();
                layoutCreateAddress.setVisibility(View.VISIBLE);
            }
        });
    }

    //生成普通商城订单
    private void createGoodsOrder() {
        // Regular-mall order creation sends the cart ids; the point-mall variant below does not.
        new MallApi().createGoodsOrderNo(context, addressId, goodsId, String.valueOf(goodsNum), shoppingCartIds, skuId, UserInfo.getUser().getId(), new AppCallBack<CreateGoodsOrderBean>(context, true) {
            @Override
            public void onResultOk(CreateGoodsOrderBean result) {
                super.onResultOk(result);
                // Payment opens only when an order serial comes back; otherwise nothing further
                // happens in this callback.
                if (result.getObject() != null && StringUtils.isNotEmpty(result.getObject().getOrderSn())) {
                    orderSn = result.getObject().getOrderSn();
                    gotoPayment(result.getObject().getOrderId());
                }
            }

            @Override
            public void onResultError(CreateGoodsOrderBean result) {
                super.onResultError(result);
                YToast.shortToast(context, result.getDes());
            }
        });
    }

    //生成积分商城订单
    private void createScoreGoodsOrder() {
        // Creates the point-mall order without cart ids.
        new MallApi().createScoreGoodsOrderNo(context, addressId, goodsId, String.valueOf(goodsNum), skuId, UserInfo.getUser().getId(), new AppCallBack<CreateGoodsOrderBean>(context, true) {
            @Override
            public void onResultOk(CreateGoodsOrderBean result) {
                super.onResultOk(result);
                if (result.getObject() != null && StringUtils.isNotEmpty(result.getObject().getOrderSn())) {
                    orderSn = result.getObject().getOrderSn();
                    gotoPayment(result.getObject().getOrderId());
                }
            }

            @Override
            public void onResultError(CreateGoodsOrderBean result) {
                super.onResultError(result);
                YToast.shortToast(context, result.getDes());
            }
        });
    }

    /**
     * Sends amounts cached from the preview rather than from the create response; the point mall
     * also gets the coin and point totals.
     */
    private void gotoPayment(String orderId) {
        //去支付
        Intent intent = new Intent(context, PaymentActivity.class);
        if (mallType == 0) {
            intent.putExtra("orderAmount", orderAmount);
        } else {
            intent.putExtra("orderAmount", orderAmount);
            intent.putExtra("orderXnb", orderXnb);
            intent.putExtra("orderIntegral", orderIntegral);
        }
        intent.putExtra("orderSn", orderSn);
        intent.putExtra("orderId", orderId);
        intent.putExtra("mallType", mallType);
        startActivity(intent);
        // Closing this screen means going back from payment does not return to a confirmation
        // whose order has already been created.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so a picker closed with back keeps the current address.
        if (resultCode != RESULT_OK) {
            return;
        }
        // 111 comes from the create-address entry and 222 from the address list, both started in
        // onClick.
        if (requestCode == 111 || requestCode == 222) {
            //刷新地址
            String name = data.getStringExtra("name");
            String phone = data.getStringExtra("phone");
            String isDefault = data.getStringExtra("isDefault");
            String address = data.getStringExtra("address");
            // All four extras must be non-empty, or nothing changes, including addressId.
            if (StringUtils.isNotEmpty(name) && StringUtils.isNotEmpty(phone)
                    && StringUtils.isNotEmpty(isDefault) && StringUtils.isNotEmpty(address)) {
                setAddress(name, phone, isDefault, address);
                // Set after the views are updated; this is null if the extra is absent, and commit
                // then reports that no address is set.
                addressId = data.getStringExtra("addressId");
                layoutAddress.setVisibility(View.VISIBLE);
                layoutCreateAddress.setVisibility(View.GONE);
            }
        }
    }

    private void setAddress(String name, String phone, String isDefault, String address) {
        // Only the string "1" counts as default; any other value, including null, hides the tag
        // but keeps its space, since INVISIBLE still takes up layout.
        if ("1".equals(isDefault)) {
            tvDefaultTag.setVisibility(View.VISIBLE);
        } else {
            tvDefaultTag.setVisibility(View.INVISIBLE);
        }
        tvUserName.setText(name);
        tvUserPhone.setText(phone);
        tvAddress.setText("收货地址：" + address);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_address:
                Intent it = new Intent(context, MyAddressListActivity.class);
                it.putExtra("selectAddress", true);
                startActivityForResult(it, 222);
                break;
            case R.id.layout_create_address:
                Intent intent = new Intent(context, CreateAddressActivity.class);
                intent.putExtra("selectAddress", true);
                startActivityForResult(intent, 111);
                break;
            case R.id.tv_commit:
                //生成商品订单
                if (StringUtils.isEmpty(addressId)) {
                    // Blocks creation until addressId has been set by the default-address load, a
                    // picker result or an event.
                    YToast.shortToast(context, "未添加收货地址");
                    return;
                }
                // Uses the same mallType split as initData, so creation goes to the endpoint that
                // matches the preview.
                if (mallType == 0) {
                    createGoodsOrder();
                } else {
                    createScoreGoodsOrder();
                }
                break;
        }
    }

    /**
     * EventBus subscriber for address choices; unlike onActivityResult, it updates only the texts
     * and addressId, not which address layout is visible.
     */
    @Subscribe
    public void onEvent(SelectAddressEvent event) {
        String name = event.getName();
        String phone = event.getPhone();
        String isDefault = event.getIsDefault();
        String address = event.getAddress();
        if (StringUtils.isNotEmpty(name) && StringUtils.isNotEmpty(phone)
                && StringUtils.isNotEmpty(isDefault) && StringUtils.isNotEmpty(address)) {
            // An empty field in the event leaves both the views and addressId unchanged.
            addressId = event.getAddressId();
            setAddress(name, phone, isDefault, address);
        }
    }
}
