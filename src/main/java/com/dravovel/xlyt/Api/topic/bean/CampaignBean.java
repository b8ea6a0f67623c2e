/*
 * Carries one campaign entry: its id, title, logo, link, owning column and creation time, plus
 * activityType, which chooses how the link is opened. It stands alone, without the BaseBean or
 * AppBaseBean parent that the response beans here extend.
 */
package com.dravovel.xlyt.Api.topic.bean;

/**
 * A campaign (event page) linked to a programme.
 */
public class CampaignBean {
    private String id;
    private String title;
    private String logo;
    private String url;
    private String columnId;
    /**
     * Text as received, so sorting campaigns by time needs parsing first.
     */
    private String createTime;
    // 1 opens through the WeChat matrix address
    private int activityType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getColumnId() {
        return columnId;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * An int, so an unset value reads 0 and does not take the route kept for 1.
     */
    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }
}
