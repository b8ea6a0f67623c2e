/*
 * Describes one purchasable combination of a goods item's specifications. It holds an id, the spec
 * value ids and names, a code, a stock count, two prices, and goodsIntegral and goodsXnb amounts.
 */
package com.dravovel.xlyt.Api.mall;

/**
 * 商品的一个规格组合（sku）：skuKey 为规格值 id，skuValue 为规格值名称
 */
public class GoodsSkuBean {
    private String skuId;
    /**
     * Holds spec value ids, while GoodsSpecValueBean.specValueId is a long, so matching needs the
     * long turned into text first.
     */
    private String skuKey;
    private String skuValue;
    private String goodsCode;
    /**
     * An int count; an unset value also reads as 0, the same as no stock.
     */
    private int goodsCount;
    /**
     * Both price fields are doubles, so comparing or subtracting them can show binary rounding;
     * format before display.
     */
    private double moneyAmount;
    private double originalPrice;
    private long goodsIntegral;
    private long goodsXnb;

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getSkuKey() {
        return skuKey;
    }

    public void setSkuKey(String skuKey) {
        this.skuKey = skuKey;
    }

    public String getSkuValue() {
        return skuValue;
    }

    public void setSkuValue(String skuValue) {
        this.skuValue = skuValue;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }

    public double getMoneyAmount() {
        return moneyAmount;
    }

    public void setMoneyAmount(double moneyAmount) {
        this.moneyAmount = moneyAmount;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public long getGoodsIntegral() {
        return goodsIntegral;
    }

    public void setGoodsIntegral(long goodsIntegral) {
        this.goodsIntegral = goodsIntegral;
    }

    public long getGoodsXnb() {
        return goodsXnb;
    }

    public void setGoodsXnb(long goodsXnb) {
        this.goodsXnb = goodsXnb;
    }
}
