/*
 * Declares the asynchronous mall API. Each operation takes an Android Context plus request values
 * and returns nothing; its outcome reaches an AppCallBack typed with the response bean. The values
 * are strings, except the int pageIndex of getSectionDetail. Operations come in two parallel sets,
 * the regular mall and the score mall, which share bean types, for example MallIndexBean for both
 * home pages and CheckOrderBean for both order checks. Calls that act on an existing order, such
 * as creating a payment order, fetching order details or cancelling, take an orderNumber or
 * orderCode instead of goods or SKU ids, so callers need that value first.
 */
package com.dravovel.xlyt.Api.mall;

import android.content.Context;

import com.dravovel.xlyt.model.AppBaseBean;
import com.dravovel.xlyt.model.AppCallBack;

/**
 * All methods return void, so results reach callers only through the callback passed as the last
 * argument.
 */
public interface MallDao {
    void index(Context context, AppCallBack<MallIndexBean> callBack);

    /**
     * pageIndex is an int here, while getMoreScore takes its page index as a String, so callers
     * paging the two section lists pass it differently; both answer with a MallSectionDetailBean.
     */
    void getSectionDetail(Context context, String sectionUrlId, int pageIndex, AppCallBack<MallSectionDetailBean> callBack);

    //获得商品详情
    void getGoodsDetail(Context context, String goodsId, AppCallBack<GoodsDetailBean> callBack);

    //获取购物车数量
    void getShoppingCartCount(Context context, String goodsId, AppCallBack<ShoppingCartNumBean> callBack);

    //添加商品至购物车
    void addToShoppingCart(Context context, String appUserId, String goodsId, String skuId, String buyCount, AppCallBack<AppBaseBean> callBack);

    //获得商品规格
    void getGoodsSpec(Context context, String goodsId, AppCallBack<GoodsSpecListBean> callBack);

    //获得商品SKU
    void getGoodsSku(Context context, String goodsId, AppCallBack<AppBaseBean> callBack);

    //获得购物车列表
    void getShoppingCart(Context context, String appUserId, AppCallBack<ShoppingCartListBean> callBack);

    //获得默认收货地址
    void getDefaultReceiveAddress(Context context, AppCallBack<AddressDefaultBean> callBack);

    //获得收货地址列表
    void getAddressList(Context context, AppCallBack<AddressListBean> callBack);

    //保存收货地址
    void saveReceiveAddress(Context context, String appUserId, String addressId,
                            String receiverName, String receiverPhone, String province,
                            String city, String district, String detailAddress,
                            AppCallBack<AddressSaveBean> callBack);

    //删除收货地址
    void deleteReceiveAddress(Context context, String addressId, AppCallBack<AppBaseBean> callBack);


    //验证订单
    void checkOrder(Context context, String appUserId, String skuId,
                    String skuValue, String amount, String type,
                    AppCallBack<CheckOrderBean> callBack);


    //生成商品订单号
    void createGoodsOrderNo(Context context, String appUserId, String goodsSkuId,
                            String goodsSkuValue, String goodsSkuAmount, String addressId,
                            String userRemark,
                            AppCallBack<CreateGoodsOrderBean> callBack);

    //生成支付订单号
    void createPayOrderNo(Context context, String appUserId, String orderNumber,
                          String type, AppCallBack<CreatePayOrderBean> callBack);

    //删除购物车
    void deleteShoppingCart(Context context, String appUserId, String shoppingCartIds, AppCallBack<AppBaseBean> callBack);

    //获取商品订单列表
    void getOrderList(Context context, String appUserId, String type, AppCallBack<OrderListBean> callBack);

    //获取商品订单详情
    void getOrderInfo(Context context, String appUserId, String orderNumber, AppCallBack<OrderInfoBean> callBack);

    //编辑购物车商品
    void editShoppingCart(Context context, String shoppingCartId, String skuId, String skuValue,
                          AppCallBack<ShoppingCartEditBean> callBack);

    //积分商城首页
    void getScoreIndex(Context context, AppCallBack<MallIndexBean> callBack);

    //积分商城专区列表
    void getMallScoreAll(Context context, String id, AppCallBack<MallSectionDetailBean> callBack);

    //获取积分商城商品详情
    void getMallScoreDetail(Context context, String goodsId, AppCallBack<GoodsDetailBean> callBack);

    //获得商品规格
    void getScoreGoodsSpec(Context context, String goodsId,
                           AppCallBack<GoodsSpecListBean> callBack);

    //获得商品SKU
    void getScoreGoodsSku(Context context, String goodsId, AppCallBack<AppBaseBean> callBack);

    //验证积分商品订单
    void checkScoreOrder(Context context, String appUserId, String skuId,
                         String skuValue, String amount, String type,
                         AppCallBack<CheckOrderBean> callBack);

    //生成商品订单号
    void createScoreGoodsOrderNo(Context context, String appUserId, String goodsSkuId,
                                 String goodsSkuValue, String goodsSkuAmount, String addressId, AppCallBack<CreateGoodsOrderBean> callBack);

    //生成支付订单号
    void createPayScoreOrderNo(Context context, String appUserId, String orderNumber, String type, AppCallBack<CreatePayOrderBean> callBack);

    /**
     * The order actions from here down identify an order by orderCode, not the orderNumber taken
     * by createPayOrderNo and getOrderInfo, and answer only with an AppBaseBean rather than an
     * order-specific bean.
     */
    void cancelIntegralOrder(Context mContext, String orderCode, AppCallBack<AppBaseBean> appBaseBean);

    /**
     * Pages through one score-mall section by id; getMallScoreAll takes the same kind of id but no
     * page index.
     */
    void getMoreScore(Context context, String id, String pageIndex, AppCallBack<MallSectionDetailBean> callBack);

    void deleteIntegralOrder(Context mContext, String orderCode, AppCallBack<AppBaseBean> appBaseBean);

    /**
     * cancelOrder, deleteOrder and confirmReceiveOrder mirror the Integral variants with identical
     * parameters, so the caller picks the variant that matches the mall the order belongs to.
     */
    void cancelOrder(Context mContext, String orderCode, AppCallBack<AppBaseBean> appBaseBean);

    void deleteOrder(Context mContext, String orderCode, AppCallBack<AppBaseBean> appBaseBean);

    void confirmReceiveIntegralOrder(Context mContext, String orderCode, AppCallBack<AppBaseBean> appBaseBean);

    void confirmReceiveOrder(Context mContext, String orderCode, AppCallBack<AppBaseBean> appBaseBean);
}
