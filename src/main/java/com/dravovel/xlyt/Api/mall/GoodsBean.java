/*
 * Serializable holder for one goods item: identity and text, prices, stock and limits, plus three
 * nested lists for banners, anchors and album tracks. It has no logic: every getter returns the
 * stored field and every setter replaces it, lists included. A caller that edits a returned list
 * therefore edits this object's list. GoodsDetailBean carries one of these as its payload.
 */
package com.dravovel.xlyt.Api.mall;

import com.dravovel.xlyt.model.AnchorBean;
import com.dravovel.xlyt.model.ImgListBean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing an instance also serializes the three lists, so ImgListBean, AnchorBean, AlbumDetail
 * and the List implementations set here must all be serializable, or writing fails with
 * NotSerializableException. No serialVersionUID is declared, so the runtime derives one from the
 * class shape. Adding or removing a field changes that id, and reading earlier serialized data
 * then fails with InvalidClassException.
 */
public class GoodsBean implements Serializable{

    private String goodsId;
    private String goodsCover;
    private String goodsCode;
    private String goodsName;
    /**
     * amount, goodsPrice and goodsFreight are doubles, while goodsIntegral, goodsXnb and
     * originalPriceXnb are long. Only the first three can hold fractions such as 9.9.
     */
    private double amount;
    private double goodsPrice;
    private String goodsContent;
    /**
     * goodsCount is a long but limitNum is a String, so comparing them needs a parse, for example
     * Long.parseLong("3") against a count of 5. A non-numeric limitNum would throw
     * NumberFormatException at that point.
     */
    private long goodsCount;
    /**
     * Kept as text; nothing in this class parses or checks it as a date.
     */
    private String goodsExpiryDate;
    private double goodsFreight;
    private long goodsIntegral;
    private String goodsType;
    private long goodsXnb;
    /**
     * The list fields stay null until set, so code iterating goodsBanner, anchorpersonList or
     * albumDetail must handle null as well as an empty list.
     */
    private List<ImgListBean> goodsBanner;
    private List<AnchorBean> anchorpersonList;
    private List<AlbumDetail> albumDetail;
    private String limitNum;
    private long originalPriceXnb;



    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsCover() {
        return goodsCover;
    }

    public void setGoodsCover(String goodsCover) {
        this.goodsCover = goodsCover;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(double goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getGoodsContent() {
        return goodsContent;
    }

    public void setGoodsContent(String goodsContent) {
        this.goodsContent = goodsContent;
    }

    public long getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(long goodsCount) {
        this.goodsCount = goodsCount;
    }

    public String getGoodsExpiryDate() {
        return goodsExpiryDate;
    }

    public void setGoodsExpiryDate(String goodsExpiryDate) {
        this.goodsExpiryDate = goodsExpiryDate;
    }

    public double getGoodsFreight() {
        return goodsFreight;
    }

    public void setGoodsFreight(double goodsFreight) {
        this.goodsFreight = goodsFreight;
    }

    public long getGoodsIntegral() {
        return goodsIntegral;
    }

    public void setGoodsIntegral(long goodsIntegral) {
        this.goodsIntegral = goodsIntegral;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public long getGoodsXnb() {
        return goodsXnb;
    }

    public void setGoodsXnb(long goodsXnb) {
        this.goodsXnb = goodsXnb;
    }

    public List<ImgListBean> getGoodsBanner() {
        return goodsBanner;
    }

    public void setGoodsBanner(List<ImgListBean> goodsBanner) {
        this.goodsBanner = goodsBanner;
    }

    public List<AnchorBean> getAnchorpersonList() {
        return anchorpersonList;
    }

    public void setAnchorpersonList(List<AnchorBean> anchorpersonList) {
        this.anchorpersonList = anchorpersonList;
    }

    public List<AlbumDetail> getAlbumDetail() {
        return albumDetail;
    }

    public void setAlbumDetail(List<AlbumDetail> albumDetail) {
        this.albumDetail = albumDetail;
    }

    public String getLimitNum() {
        return limitNum;
    }

    public void setLimitNum(String limitNum) {
        this.limitNum = limitNum;
    }

    public long getOriginalPriceXnb() {
        return originalPriceXnb;
    }

    public void setOriginalPriceXnb(long originalPriceXnb) {
        this.originalPriceXnb = originalPriceXnb;
    }

    /**
     * Track entry held in albumDetail. It is static and Serializable itself, so a GoodsBean
     * holding these entries can still be serialized.
     */
    public static class AlbumDetail implements Serializable{

        private String anchorpersonName;
        private String songCover;
        private String songName;

        public String getAnchorpersonName() {
            return anchorpersonName;
        }

        public void setAnchorpersonName(String anchorpersonName) {
            this.anchorpersonName = anchorpersonName;
        }

        public String getSongCover() {
            return songCover;
        }

        public void setSongCover(String songCover) {
            this.songCover = songCover;
        }

        public String getSongName() {
            return songName;
        }

        public void setSongName(String songName) {
            this.songName = songName;
        }
    }
}
