/*
 * Answer for an album collection's detail, with the single AlbumCollection kept in object. Every
 * field of the collection is a string, including the discounted price and validity, so callers
 * parse them before any arithmetic. Both classes are plain holders with getters and setters and no
 * checks.
 */
package com.dravovel.xlyt.Api.album;

import com.hzlh.sdk.net.BaseBean;

/**
 * 专辑合辑详情
 */
public class AlbumCollectionBean extends BaseBean {
    /**
     * object is null until set, and getObject returns it as is without creating one.
     */
    private AlbumCollection object;

    public AlbumCollection getObject() {
        return object;
    }

    public void setObject(AlbumCollection object) {
        this.object = object;
    }

    /**
     * 合辑：id、名称、封面、简介、优惠价及有效期
     */
    public static class AlbumCollection {
        private String collectionId;
        private String collectionName;
        private String collectionCover;
        private String collectionIntro;
        /**
         * Unlike AlbumInfoBean, which keeps its prices as long and its expireTime as int, the
         * price and expireTime here are strings, so values from the two beans are not
         * interchangeable without conversion.
         */
        private String discountedPriceV;
        private String expireTime;

        public String getCollectionId() {
            return collectionId;
        }

        public void setCollectionId(String collectionId) {
            this.collectionId = collectionId;
        }

        public String getCollectionName() {
            return collectionName;
        }

        public void setCollectionName(String collectionName) {
            this.collectionName = collectionName;
        }

        public String getCollectionCover() {
            return collectionCover;
        }

        public void setCollectionCover(String collectionCover) {
            this.collectionCover = collectionCover;
        }

        public String getCollectionIntro() {
            return collectionIntro;
        }

        public void setCollectionIntro(String collectionIntro) {
            this.collectionIntro = collectionIntro;
        }

        public String getDiscountedPriceV() {
            return discountedPriceV;
        }

        public void setDiscountedPriceV(String discountedPriceV) {
            this.discountedPriceV = discountedPriceV;
        }

        public String getExpireTime() {
            return expireTime;
        }

        public void setExpireTime(String expireTime) {
            this.expireTime = expireTime;
        }
    }
}
