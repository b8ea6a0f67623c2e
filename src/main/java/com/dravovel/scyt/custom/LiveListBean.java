/*
 * Plain data holder for one live-list entry, with a getter and setter for each of its eight string
 * fields and a toString for logging. DealCustomHttp fills it with Gson from the liveList array,
 * and LiveListAdapter reads it.
 */
package com.dravovel.scyt.custom;

/**
 * 直播列表
 */
public class LiveListBean {
    private String liveid;
    private String name;
    private String logoUrl;
    private String remark;
    private String anchorenson;
    private String clicks;
    private String prividerCode;
    /**
     * Gson fills fields by their own names, so this value comes from a songname key even though
     * its accessors are named getSonname and setSonname.
     */
    private String songname;

    public String getLiveid() {
        return liveid;
    }

    public void setLiveid(String liveid) {
        this.liveid = liveid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAnchorenson() {
        return anchorenson;
    }

    public void setAnchorenson(String anchorenson) {
        this.anchorenson = anchorenson;
    }

    public String getClicks() {
        return clicks;
    }

    public void setClicks(String clicks) {
        this.clicks = clicks;
    }

    public String getPrividerCode() {
        return prividerCode;
    }

    public void setPrividerCode(String prividerCode) {
        this.prividerCode = prividerCode;
    }

    /**
     * LiveListAdapter reads this to build each row's now-live line.
     */
    public String getSonname() {
        return songname;
    }

    public void setSonname(String sonname) {
        this.songname = sonname;
    }

    /**
     * Labels the songname field as sonname, matching the accessor names.
     */
    @Override
    public String toString() {
        return "LiveListBean{" +
                "liveid='" + liveid + '\'' +
                ", name='" + name + '\'' +
                ", logoUrl='" + logoUrl + '\'' +
                ", remark='" + remark + '\'' +
                ", anchorenson='" + anchorenson + '\'' +
                ", clicks='" + clicks + '\'' +
                ", prividerCode='" + prividerCode + '\'' +
                ", sonname='" + songname + '\'' +
                '}';
    }
}
