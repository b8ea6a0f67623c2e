/*
 * Builds and sends POST requests for two parallel shop backends, one under the "/mall" path and
 * one under "/integralMall", covering orders, receive addresses, the shopping cart, goods details
 * and paged listings. Each method joins baseUrl with an endpoint path, fills a parameter map
 * inside an anonymous HttpMap.Action, and passes that map to the YRequest singleton together with
 * the bean class the response is parsed into and the caller's AppCallBack. Calls tied to a user
 * build the map with HttpMap.MapType.SIGN, while catalogue reads use the plain getMap overload.
 * The only instance state is baseUrl, which is fixed at construction. Methods that read
 * UserInfo.getUser() need a logged-in user object, or the getId() call throws a
 * NullPointerException.
 */
package com.dravovel.xlyt.Api.mall;

import android.content.Context;

import com.hzlh.sdk.net.HttpMap;
import com.hzlh.sdk.net.YRequest;
import com.hzlh.sdk.util.CryptUtil;
import com.hzlh.sdk.util.StringUtils;
import com.dravovel.xlyt.constant.HttpClentLinkNet;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.model.AppBaseBean;
import com.dravovel.xlyt.model.AppCallBack;

import java.util.HashMap;

public class MallApi implements MallDao {
    private String baseUrl;

    /**
     * Takes no arguments. Each instance captures whatever BaseAddr holds at the moment it is
     * created.
     */
    public MallApi() {
        baseUrl = HttpClentLinkNet.BaseAddr;
    }

    /**
     * Posts to the /mall receive-confirmation endpoint. The user id is not a parameter: it is read
     * from UserInfo when the map is filled, so the request acts for whoever is logged in at that
     * time. orderId is final because the anonymous Action below captures it.
     */
    @Override
    public void confirmReceiveOrder(Context context, final String orderId, AppCallBack<AppBaseBean> callBack) {
        String request_url = baseUrl + "/mall/checkReceiveOrder";
        // The entries are added inside this Action rather than before the call, and the map that
        // getMap returns is the one posted. The SIGN type selects the same builder variant used by
        // every call in this class that carries a user id, apart from getShoppingCartCount.
        HashMap<String, String> params_map = HttpMap.getMap(HttpMap.MapType.SIGN, new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> params) {
                // getUser() must return a non-null user here, otherwise getId() throws before any
                // request is made.
                params.put("userId", UserInfo.getUser().getId());
                params.put("orderId", orderId);
            }
        });
        // Sends the request through the shared YRequest instance. The outcome reaches the caller
        // only through callBack, parsed as AppBaseBean; this method returns nothing.
        YRequest.getInstance().post(context, request_url, AppBaseBean.class, params_map, callBack);
    }

    /**
     * Same parameters and flow as confirmReceiveOrder, but for points-shop orders under
     * /integralMall. Callers choose the method that matches the order's shop, because the request
     * carries no field naming the shop.
     */
    @Override
    public void confirmReceiveIntegralOrder(Context context, final String orderId, AppCallBack<AppBaseBean> callBack) {
        String request_url = baseUrl + "/integralMall/checkReceiveOrder";
        HashMap<String, String> params_map = HttpMap.getMap(HttpMap.MapType.SIGN, new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> params) {
                params.put("userId", UserInfo.getUser().getId());
                params.put("orderId", orderId);
            }
        });
        YRequest.getInstance().post(context, request_url, AppBaseBean.class, params_map, callBack);
    }

    /**
     * Deletes a /mall order for the logged-in user. The map holds only userId and orderId, built
     * exactly as in the confirm call.
     */
    @Override
    public void deleteOrder(Context context, final String orderId, AppCallBack<AppBaseBean> callBack) {
        String request_url = baseUrl + "/mall/delShoppingOrder";
        HashMap<String, String> params_map = HttpMap.getMap(HttpMap.MapType.SIGN, new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> params) {
                params.put("userId", UserInfo.getUser().getId());
                params.put("orderId", orderId);
            }
        });
        YRequest.getInstance().post(context, request_url, AppBaseBean.class, params_map, callBack);
    }

    /**
     * The /integralMall counterpart of deleteOrder, with the same two parameters and the same
     * AppBaseBean response.
     */
    @Override
    public void deleteIntegralOrder(Context context, final String orderId, AppCallBack<AppBaseBean> callBack) {
        String request_url = baseUrl + "/integralMall/delShoppingOrder";
        HashMap<String, String> params_map = HttpMap.getMap(HttpMap.MapType.SIGN, new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> params) {
                params.put("userId", UserInfo.getUser().getId());
                params.put("orderId", orderId);
            }
        });
        YRequest.getInstance().post(context, request_url, AppBaseBean.class, params_map, callBack);
    }

    /**
     * Cancels a /mall order. The request shape, userId from UserInfo plus orderId, matches the
     * confirm and delete calls, so only the path tells them apart.
     */
    @Override
    public void cancelOrder(Context context, final String orderId, AppCallBack<AppBaseBean> callBack) {
        String request_url = baseUrl + "/mall/cancelShoppingOrder";
        HashMap<String, String> params_map = HttpMap.getMap(HttpMap.MapType.SIGN, new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> params) {
                params.put("userId", UserInfo.getUser().getId());
                params.put("orderId", orderId);
            }
        });
        YRequest.getInstance().post(context, request_url, AppBaseBean.class, params_map, callBack);
    }

    /**
     * The /integralMall counterpart of cancelOrder. It sends the same parameters to the integral
     * path.
     */
    @Override
    public void cancelIntegralOrder(Context context, final String orderId, AppCallBack<AppBaseBean> callBack) {
        String request_url = baseUrl + "/integralMall/cancelShoppingOrder";
        HashMap<String, String> params_map = HttpMap.getMap(HttpMap.MapType.SIGN, new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> params) {
                params.put("userId", UserInfo.getUser().getId());
                params.put("orderId", orderId);
            }
        });
        YRequest.getInstance().post(context, request_url, AppBaseBean.class, params_map, callBack);
    }

    /**
     * Saves one receive address, with every field passed as a string, including isDefault. The
     * response is parsed into AddressSaveBean rather than the base bean.
     */
    @Override
    public void saveReceiveAddress(Context context, final String addressId, final String addressInfo, final String provinceName,
                                   final String cityName, final String areaName, final String isDefault,
                                   final String phone, final String realName, AppCallBack<AddressSaveBean> callBack) {
        String request_url = baseUrl + "/mall/saveReceiveAddress";
        HashMap<String, String> params_map = HttpMap.getMap(HttpMap.MapType.SIGN, new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> params) {
                params.put("userId", UserInfo.getUser().getId());
                // The addressId key is added only when the id is non-empty. A null or "" id leaves
                // the key out of the request, while every other field is put even when it is null.
                if(StringUtils.isNotEmpty(addressId)) {
                    params.put("addressId", addressId);
                }
                params.put("addressInfo", addressInfo);
                params.put("provinceName", provinceName);
                params.put("cityName", cityName);
                params.put("areaName", areaName);
                params.put("isDefault", isDefault);
                params.put("phone", phone);
                params.put("realName", realName);
            }
        });
        YRequest.getInstance().post(context, request_url, AddressSaveBean.class, params_map, callBack);
    }

    /**
     * Removes one address by id for the logged-in user. The response class given to post is
     * AddressListBean, while the callback is typed for AppBaseBean.
     */
    @Override
    public void deleteReceiveAddress(Context context, final String addressId, AppCallBack<AppBaseBean> callBack) {
        String request_url = baseUrl + "/mall/delReceiveAddress";
        HashMap<String, String> params_map = HttpMap.getMap(HttpMap.MapType.SIGN, new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> params) {
                params.put("userId", UserInfo.getUser().getId());
                params.put("addressId", addressId);
            }
        });
        YRequest.getInstance().post(context, request_url, AddressListBean.class, params_map, callBack);
    }

    /**
     * Fetches the logged-in user's addresses. userId is the only parameter, so the server alone
     * decides which entries are returned.
     */
    @Override
    public void getAddressList(Context context, AppCallBack<AddressListBean> callBack) {
        String request_url = baseUrl + "/mall/getReceiveAddressList";
        HashMap<String, String> params_map = HttpMap.getMap(HttpMap.MapType.SIGN, new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> params) {
                params.put("userId", UserInfo.getUser().getId());
            }
        });
        YRequest.getInstance().post(context, request_url, AddressListBean.class, params_map, callBack);
    }

    /**
     * Reads one order from the /mall path. orderType is passed through unchanged alongside
     * orderId; this method does not check or map it.
     */
    @Override
    public void getOrderInfo(Context context, final String orderId, final String orderType, AppCallBack<OrderInfoBean> callBack) {
        String request_url = baseUrl + "/mall/getOrderInfo";
        HashMap<String, String> params_map = HttpMap.getMap(HttpMap.MapType.SIGN, new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> params) {
                params.put("userId", UserInfo.getUser().getId());
                params.put("orderId", orderId);
                params.put("orderType", orderType);
            }
        });
        YRequest.getInstance().post(context, request_url, OrderInfoBean.class, params_map, callBack);
    }

    /**
     * Pages through the user's orders. Both orderState and pageIndex arrive as strings, so the
     * caller does any number formatting.
     */
    @Override
    public void getOrderList(Context context, final String orderState, final String pageIndex, AppCallBack<OrderListBean> callBack) {
        String request_url = baseUrl + "/mall/getOrderList";
        HashMap<String, String> params_map = HttpMap.getMap(HttpMap.MapType.SIGN, new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> params) {
                params.put("userId", UserInfo.getUser().getId());
                params.put("orderState", orderState);
                params.put("pageIndex", pageIndex);
            }
        });
        YRequest.getInstance().post(context, request_url, OrderListBean.class, params_map, callBack);
    }

    /**
     * Loads the shop front page without a user and with the unsigned map builder.
     */
    @Override
    public void index(Context context, AppCallBack<MallIndexBean> callBack) {
        String request_url = baseUrl + "/mall/index";
        HashMap<String, String> params_map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> params) {
                // This merchantId literal also appears in getScoreIndex, addToShoppingCart and the
                // four create*OrderNo methods, so a change to it must be made in each of them.
                params.put("merchantId", "2010");
            }
        });
        YRequest.getInstance().post(context, request_url, MallIndexBean.class, params_map, callBack);
    }


    /**
     * Loads one product's detail from /mall with only goodsId and no user. The response is parsed
     * into GoodsDetailBean, the same class getMallScoreDetail uses.
     */
    @Override
    public void getGoodsDetail(Context context, final String goodsId, AppCallBack<GoodsDetailBean> callBack) {
        String request_url = baseUrl + "/mall/getGoodsInfo";
        HashMap<String, String> params_map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> params) {
                params.put("goodsId", goodsId);
            }
        });
        YRequest.getInstance().post(context, request_url, GoodsDetailBean.class, params_map, callBack);
    }

    /**
     * Unlike most paged calls here, pageIndex is an int. It is turned into a string when the map
     * is filled, e.g. 3 becomes "3".
     */
    @Override
    public void getSectionDetail(Context context, final String sectionId, final int pageIndex, AppCallBack<MallSectionDetailBean> callBack) {
        String request_url = baseUrl + "/mall/getSectionDetail";
        HashMap<String, String> params_map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> params) {
                params.put("sectionId", sectionId);
                params.put("pageIndex", String.valueOf(pageIndex));
            }
        });
        YRequest.getInstance().post(context, request_url, MallSectionDetailBean.class, params_map, callBack);
    }

    /**
     * Unlike the order calls, the user id comes from the caller, not from UserInfo. The endpoint
     * path is sent exactly as written.
     */
    @Override
    public void getShoppingCart(Context context, final String userId, AppCallBack<ShoppingCartListBean> callBack) {
        String request_url = baseUrl + "/mall/getShopingCart";
        HashMap<String, String> params_map = HttpMap.getMap(HttpMap.MapType.SIGN ,new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> params) {
                params.put("userId", userId);
            }
        });
        YRequest.getInstance().post(context, request_url, ShoppingCartListBean.class, params_map, callBack);
    }

    /**
     * Adds goods to the cart. buyCount, goodsId, skuId and userId all come from the caller, and
     * the fixed merchantId is added beside them. The reply is only the base bean.
     */
    @Override
    public void addToShoppingCart(Context context, final String buyCount, final String goodsId, final String skuId, final String userId, AppCallBack<AppBaseBean> callBack) {
        String request_url = baseUrl + "/mall/addShoppingCart";
        HashMap<String, String> params_map = HttpMap.getMap(HttpMap.MapType.SIGN, new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> params) {
                params.put("buyCount", buyCount);
                params.put("goodsId", goodsId);
                params.put("merchantId", "2010");
                params.put("skuId", skuId);
                params.put("userId", userId);
            }
        });
        YRequest.getInstance().post(context, request_url, AppBaseBean.class, params_map, callBack);
    }

    /**
     * Changes the quantity of one cart entry, identified by shoppingCartId. The response is parsed
     * into ShoppingCartEditBean.
     */
    @Override
    public void editShoppingCart(Context context, final String buyCount, final String shoppingCartId, final String userId, AppCallBack<ShoppingCartEditBean> callBack) {
        String request_url = baseUrl + "/mall/editShoppingCart";
        HashMap<String, String> params_map = HttpMap.getMap(HttpMap.MapType.SIGN, new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> params) {
                params.put("buyCount", buyCount);
                params.put("shoppingCartId", shoppingCartId);
                params.put("userId", userId);
            }
        });
        YRequest.getInstance().post(context, request_url, ShoppingCartEditBean.class, params_map, callBack);
    }

    /**
     * shoppingCartIds is sent as one string value. Any joining of several ids must be done by the
     * caller before this call.
     */
    @Override
    public void deleteShoppingCart(Context context, final String userId, final String shoppingCartIds, AppCallBack<AppBaseBean> callBack) {
        String request_url = baseUrl + "/mall/delShoppingCart";
        HashMap<String, String> params_map = HttpMap.getMap(HttpMap.MapType.SIGN, new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> params) {
                params.put("shoppingCartIds", shoppingCartIds);
                params.put("userId", userId);
            }
        });
        YRequest.getInstance().post(context, request_url, AppBaseBean.class, params_map, callBack);
    }

    /**
     * This is the only call here that encrypts a parameter itself: userId is passed through
     * CryptUtil.aesEncryptParameter before it is put. The map is built with the unsigned overload,
     * not SIGN.
     */
    @Override
    public void getShoppingCartCount(Context context, final String userId, AppCallBack<ShoppingCartNumBean> callBack) {
        String request_url = baseUrl + "/mall/getShopingCartNum";
        HashMap<String, String> params_map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> params) {
                // The map holds the encrypted form of userId, never the plain value, so callers
                // pass the raw id.
                params.put("userId", CryptUtil.aesEncryptParameter(userId));
            }
        });
        YRequest.getInstance().post(context, request_url, ShoppingCartNumBean.class, params_map, callBack);
    }

    /**
     * Reads /mall product specifications by goodsId. The call is unsigned and takes no user.
     */
    @Override
    public void getGoodsSpec(Context context, final String goodsId, AppCallBack<GoodsSpecListBean> callBack) {
        String request_url = baseUrl + "/mall/getGoodsSpec";
        HashMap<String, String> params_map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> params) {
                params.put("goodsId", goodsId);
            }
        });
        YRequest.getInstance().post(context, request_url, GoodsSpecListBean.class, params_map, callBack);
    }

    /**
     * Same request as getGoodsSpec, sent to /integralMall. The response is parsed into the same
     * GoodsSpecListBean.
     */
    @Override
    public void getScoreGoodsSpec(Context context, final String goodsId, AppCallBack<GoodsSpecListBean> callBack) {
        String request_url = baseUrl + "/integralMall/getGoodsSpec";
        HashMap<String, String> params_map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> params) {
                params.put("goodsId", goodsId);
            }
        });
        YRequest.getInstance().post(context, request_url, GoodsSpecListBean.class, params_map, callBack);
    }

    /**
     * Fetches SKU data, but the response is parsed only as the generic AppBaseBean.
     */
    @Override
    public void getGoodsSku(Context context, final String goodsId, AppCallBack<AppBaseBean> callBack) {
        String request_url = baseUrl + "/mall/getGoodsSku";
        HashMap<String, String> params_map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> params) {
                params.put("goodsId", goodsId);
            }
        });
        YRequest.getInstance().post(context, request_url, AppBaseBean.class, params_map, callBack);
    }

    /**
     * The /integralMall variant of getGoodsSku, also parsed as AppBaseBean.
     */
    @Override
    public void getScoreGoodsSku(Context context, final String goodsId, AppCallBack<AppBaseBean> callBack) {
        String request_url = baseUrl + "/integralMall/getGoodsSku";
        HashMap<String, String> params_map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> params) {
                params.put("goodsId", goodsId);
            }
        });
        YRequest.getInstance().post(context, request_url, AppBaseBean.class, params_map, callBack);
    }

    /**
     * Posts the values for a /mall order check. buyCount, goodsId and shoppingCartIds are all put
     * whatever their values, so a caller that buys from the cart and a caller that buys one
     * product both send every key.
     */
    @Override
    public void checkOrder(Context context, final String buyCount, final String goodsId, final String shoppingCartIds,
                           final String skuId, final String userId, AppCallBack<CheckOrderBean> callBack) {
        String request_url = baseUrl + "/mall/checkShoppingOrder";
        HashMap<String, String> params_map = HttpMap.getMap(HttpMap.MapType.SIGN, new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> params) {
                params.put("buyCount", buyCount);
                params.put("goodsId", goodsId);
                params.put("shoppingCartIds", shoppingCartIds);
                // skuId is optional here: a null or empty value drops the key instead of sending
                // it.
                if(StringUtils.isNotEmpty(skuId)) {
                    params.put("skuId", skuId);
                }
                params.put("userId", userId);
            }
        });
        YRequest.getInstance().post(context, request_url, CheckOrderBean.class, params_map, callBack);
    }

    /**
     * Mirrors checkOrder key for key, including the optional skuId, but posts to /integralMall.
     */
    @Override
    public void checkScoreOrder(Context context, final String buyCount, final String goodsId, final String shoppingCartIds,
                                final String skuId, final String userId, AppCallBack<CheckOrderBean> callBack) {
        String request_url = baseUrl + "/integralMall/checkShoppingOrder";
        HashMap<String, String> params_map = HttpMap.getMap(HttpMap.MapType.SIGN, new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> params) {
                params.put("buyCount", buyCount);
                params.put("goodsId", goodsId);
                params.put("shoppingCartIds", shoppingCartIds);
                if(StringUtils.isNotEmpty(skuId)) {
                    params.put("skuId", skuId);
                }
                params.put("userId", userId);
            }
        });
        YRequest.getInstance().post(context, request_url, CheckOrderBean.class, params_map, callBack);
    }

    /**
     * Requests a payment number for an existing order serial, orderSn, with the chosen payType and
     * the fixed merchantId. The result is parsed into CreatePayOrderBean.
     */
    @Override
    public void createPayOrderNo(Context context, final String orderSn, final String payType, final String userId, AppCallBack<CreatePayOrderBean> callBack) {
        String request_url = baseUrl + "/mall/createPayOrderNo";
        HashMap<String, String> params_map = HttpMap.getMap(HttpMap.MapType.SIGN, new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> params) {
                params.put("merchantId", "2010");
                params.put("orderSn", orderSn);
                params.put("payType", payType);
                params.put("userId", userId);
            }
        });
        YRequest.getInstance().post(context, request_url, CreatePayOrderBean.class, params_map, callBack);
    }

    /**
     * The /integralMall version of createPayOrderNo, with identical keys and the same response
     * class.
     */
    @Override
    public void createPayScoreOrderNo(Context context, final String orderSn, final String payType, final String userId, AppCallBack<CreatePayOrderBean> callBack) {
        String request_url = baseUrl + "/integralMall/createPayOrderNo";
        HashMap<String, String> params_map = HttpMap.getMap(HttpMap.MapType.SIGN, new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> params) {
                params.put("merchantId", "2010");
                params.put("orderSn", orderSn);
                params.put("payType", payType);
                params.put("userId", userId);
            }
        });
        YRequest.getInstance().post(context, request_url, CreatePayOrderBean.class, params_map, callBack);
    }

    /**
     * Fetches the logged-in user's default address from UserInfo's id alone. The response is
     * parsed into AddressDefaultBean.
     */
    @Override
    public void getDefaultReceiveAddress(Context context, AppCallBack<AddressDefaultBean> callBack) {
        String request_url = baseUrl + "/mall/getDefaultReceiveAddress";
        HashMap<String, String> params_map = HttpMap.getMap(HttpMap.MapType.SIGN, new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> params) {
                params.put("userId", UserInfo.getUser().getId());
            }
        });
        YRequest.getInstance().post(context, request_url, AddressDefaultBean.class, params_map, callBack);
    }

    /**
     * Points-shop front page. It sends the same fixed merchantId as index and parses into the same
     * MallIndexBean, so screens can share code for both.
     */
    @Override
    public void getScoreIndex(Context context, AppCallBack<MallIndexBean> callBack) {
        String request_url = baseUrl + "/integralMall/index";
        HashMap<String, String> params_map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> params) {
                params.put("merchantId", "2010");
            }
        });
        YRequest.getInstance().post(context, request_url, MallIndexBean.class, params_map, callBack);
    }

    /**
     * Points-shop section paging. Note the parameter order, pageIndex before sectionId, and that
     * pageIndex is a String here, the reverse of getSectionDetail.
     */
    @Override
    public void getMoreScore(Context context, final String pageIndex, final String sectionId, AppCallBack<MallSectionDetailBean> callBack) {
        String request_url = baseUrl + "/integralMall/getSectionDetail";
        HashMap<String, String> params_map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> params) {
                params.put("pageIndex", pageIndex);
                params.put("sectionId", sectionId);
            }
        });
        YRequest.getInstance().post(context, request_url, MallSectionDetailBean.class, params_map, callBack);
    }

    /**
     * Points-shop product detail, parsed into the same GoodsDetailBean as getGoodsDetail.
     */
    @Override
    public void getMallScoreDetail(Context context, final String goodsId, AppCallBack<GoodsDetailBean> callBack) {
        String request_url = baseUrl + "/integralMall/getGoodsInfo";
        HashMap<String, String> params_map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> params) {
                params.put("goodsId", goodsId);
            }
        });
        YRequest.getInstance().post(context, request_url, GoodsDetailBean.class, params_map, callBack);
    }

    /**
     * Pages through the whole points catalogue with only pageIndex and no section or user. The
     * response is parsed into MallSectionDetailBean.
     */
    @Override
    public void getMallScoreAll(Context context, final String pageIndex, AppCallBack<MallSectionDetailBean> callBack) {
        String request_url = baseUrl + "/integralMall/all";
        HashMap<String, String> params_map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> params) {
                params.put("pageIndex", pageIndex);
            }
        });
        YRequest.getInstance().post(context, request_url, MallSectionDetailBean.class, params_map, callBack);
    }

    /**
     * Creates a /mall goods order. The quantity key here is goodsNum, not the buyCount used by the
     * check and cart calls, and skuId is put unconditionally, unlike in checkOrder.
     */
    @Override
    public void createGoodsOrderNo(Context context, final String addressId, final String goodsId, final String goodsNum,
                                   final String shoppingCartIds, final String skuId, final String userId, AppCallBack<CreateGoodsOrderBean> callBack) {
        String request_url = baseUrl + "/mall/createGoodsOrderNo";
        HashMap<String, String> params_map = HttpMap.getMap(HttpMap.MapType.SIGN, new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> params) {
                params.put("addressId", addressId);
                params.put("goodsId", goodsId);
                params.put("goodsNum", goodsNum);
                params.put("shoppingCartIds", shoppingCartIds);
                params.put("merchantId", "2010");
                params.put("skuId", skuId);
                params.put("userId", userId);
            }
        });
        YRequest.getInstance().post(context, request_url, CreateGoodsOrderBean.class, params_map, callBack);
    }

    /**
     * The /integralMall order creation takes no shoppingCartIds parameter, so its map holds one
     * key fewer than createGoodsOrderNo. Otherwise the same keys are sent.
     */
    @Override
    public void createScoreGoodsOrderNo(Context context, final String addressId, final String goodsId, final String goodsNum,
                                        final String skuId, final String userId, AppCallBack<CreateGoodsOrderBean> callBack) {
        String request_url = baseUrl + "/integralMall/createGoodsOrderNo";
        HashMap<String, String> params_map = HttpMap.getMap(HttpMap.MapType.SIGN, new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> params) {
                params.put("addressId", addressId);
                params.put("goodsId", goodsId);
                params.put("goodsNum", goodsNum);
                params.put("merchantId", "2010");
                params.put("skuId", skuId);
                params.put("userId", userId);
            }
        });
        YRequest.getInstance().post(context, request_url, CreateGoodsOrderBean.class, params_map, callBack);
    }
}
