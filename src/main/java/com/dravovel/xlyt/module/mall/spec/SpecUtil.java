/*
 * Turns a product's SKU JSON text into a map of GoodsSkuBean objects and looks up single entries
 * in that map. getGoodsSkuMap builds the map once. getGoodsSkuBean then reads from it by key and
 * returns null whenever the map or key is missing. Neither method keeps state between calls.
 */
package com.dravovel.xlyt.module.mall.spec;

import android.text.TextUtils;

import com.dravovel.xlyt.Api.mall.GoodsSkuBean;

import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SpecUtil {
    /**
     * 解析得到当前商品规格数据
     */
    public static LinkedHashMap<String, GoodsSkuBean> getGoodsSkuMap(String goodsSkuStrig) {
        LinkedHashMap<String, GoodsSkuBean> skuMap = null;
        if (!TextUtils.isEmpty(goodsSkuStrig)) {
            // LinkedHashMap keeps entries in the order keys() yields them, so callers iterating
            // the map see the same order.
            skuMap = new LinkedHashMap<>();
            try {
                JSONObject jsonObject = new JSONObject(goodsSkuStrig);
                JSONObject object = jsonObject.getJSONObject("object");
                Iterator<String> iterator = object.keys();
                while (iterator.hasNext()) {
                    String skuKey = iterator.next();
                    JSONObject jsonObject1 = (JSONObject) object.get(skuKey);
                    GoodsSkuBean skuBean = new GoodsSkuBean();

                    if (jsonObject1.has("goodsCode"))
                        skuBean.setGoodsCode(jsonObject1.getString("goodsCode"));

                    if (jsonObject1.has("goodsCount"))
                        skuBean.setGoodsCount(jsonObject1.getInt("goodsCount"));

                    if (jsonObject1.has("moneyAmount"))
                        skuBean.setMoneyAmount(jsonObject1.getDouble("moneyAmount"));

                    if (jsonObject1.has("originalPrice"))
                        skuBean.setOriginalPrice(jsonObject1.getDouble("originalPrice"));

                    if (jsonObject1.has("goodsIntegral"))
                        skuBean.setGoodsIntegral(jsonObject1.getLong("goodsIntegral"));

                    if (jsonObject1.has("goodsXnb"))
                        skuBean.setGoodsXnb(jsonObject1.getLong("goodsXnb"));

                    if (jsonObject1.has("skuId"))
                        skuBean.setSkuId(jsonObject1.getString("skuId"));

                    if (jsonObject1.has("skuKey"))
                        skuBean.setSkuKey(jsonObject1.getString("skuKey"));

                    if (jsonObject1.has("skuValue"))
                        skuBean.setSkuValue(jsonObject1.getString("skuValue"));

                    // The map key is the JSON member name, not the bean's own skuKey field. The
                    // two are filled independently and need not match.
                    skuMap.put(skuKey, skuBean);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                skuMap = null;
            }
        }
        return skuMap;
    }

    /**
     * 根据规格key得到当前商品规格信息
     *
     * @param skuKey key
     */
    public static GoodsSkuBean getGoodsSkuBean(LinkedHashMap<String, GoodsSkuBean> skuMap, String skuKey) {
        GoodsSkuBean goodsSkuBean = null;
        if (skuMap != null && !TextUtils.isEmpty(skuKey)) {
            goodsSkuBean = skuMap.get(skuKey);
        }
        return goodsSkuBean;
    }
}
