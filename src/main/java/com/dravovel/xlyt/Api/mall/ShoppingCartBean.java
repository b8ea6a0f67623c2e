/*
 * Represents one cart entry: the goods fields come from GoodsBean, and this class adds the cart
 * entry id, the chosen SKU, the quantity and a goods status.
 */
package com.dravovel.xlyt.Api.mall;

public class ShoppingCartBean extends GoodsBean {
    /**
     * buyCount : 1
     * goodsStatus : 1
     * shoppingCartId : 403
     * skuId : 13
     * skuKey : 豆沙味++留香10分钟
     * skuValue : 21;32
     */

    private String shoppingCartId;
    private String skuId;
    private String skuKey;
    /**
     * skuId and skuValue form the pair that editShoppingCart and checkOrder take as separate
     * arguments.
     */
    private String skuValue;
    /**
     * Held as an int, whereas addToShoppingCart takes buyCount as a String, so callers convert it
     * when sending.
     */
    private int buyCount;
    private String goodsStatus;

    public String getShoppingCartId() {
        return shoppingCartId;
    }

    public void setShoppingCartId(String shoppingCartId) {
        this.shoppingCartId = shoppingCartId;
    }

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

    public int getBuyCount() {
        return buyCount;
    }

    public void setBuyCount(int buyCount) {
        this.buyCount = buyCount;
    }

    public String getGoodsStatus() {
        return goodsStatus;
    }

    public void setGoodsStatus(String goodsStatus) {
        this.goodsStatus = goodsStatus;
    }
}
