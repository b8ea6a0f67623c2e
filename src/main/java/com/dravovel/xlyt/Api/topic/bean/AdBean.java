/*
 * Holds one advertisement entry as plain mutable state. It keeps link and skip addresses, cover
 * and image addresses, several identifiers, a title, a type string and a hub flag. Every field
 * starts as null or false and changes only through its own setter, with nothing validated or
 * derived.
 */
package com.dravovel.xlyt.Api.topic.bean;

public class AdBean {
    private String linkUrl;
    private String adCover;
    private String adId;
    private String resourcesId;
    private String imgUrl;
    private String programId;
    private String title;
    private String uniqueType;
    private String skipUrl;
    /**
     * The accessors are isAdHub() and setAdHub(boolean), so under JavaBeans naming they describe a
     * property called adHub, not isAdHub.
     */
    private boolean isAdHub;

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getAdCover() {
        return adCover;
    }

    public void setAdCover(String adCover) {
        this.adCover = adCover;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public boolean isAdHub() {
        return isAdHub;
    }

    /**
     * The parameter is named adHub and the field isAdHub, so the names never shadow each other and
     * the assignment needs no this.
     */
    public void setAdHub(boolean adHub) {
        isAdHub = adHub;
    }

    public String getResourcesId() {
        return resourcesId;
    }

    public void setResourcesId(String resourcesId) {
        this.resourcesId = resourcesId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getProgramId() {
        return programId;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUniqueType() {
        return uniqueType;
    }

    public void setUniqueType(String uniqueType) {
        this.uniqueType = uniqueType;
    }

    public String getSkipUrl() {
        return skipUrl;
    }

    public void setSkipUrl(String skipUrl) {
        this.skipUrl = skipUrl;
    }
}
