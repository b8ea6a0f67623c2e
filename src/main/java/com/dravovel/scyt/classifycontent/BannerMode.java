/*
 * Holds one banner entry as plain string fields, each with a getter and setter, with no checks or
 * conversions, so any field may be null until it is set. ClassifyAdAdapter reads a list of these
 * objects. It picks the image to load from them, and on a click it switches on the link type,
 * passing the id, column id, provider code, title and link URL on as extras.
 */
package com.dravovel.scyt.classifycontent;

/**
 * Every field is kept as a String, including the image widths and heights, and nothing here parses
 * them as numbers.
 */
public class BannerMode {

    private String id; //编号
    /**
     * Fallback image address: ClassifyAdAdapter loads it when androidMax is empty, and for a last
     * banner of link type "11"; it is also sent as the imgurl extra.
     */
    private String url; //地址
    private String columnId;//栏目ID
    /**
     * ClassifyAdAdapter passes this value as the providerCode extra, in click reports, and as the
     * stream's provider code for link type "6".
     */
    private String prividerCode;//专辑code
    private String title;//标题
    /**
     * ClassifyAdAdapter compares this by string equality with "1" to "6", "-4", "-5", "11" and
     * "12". Any other value, or null, makes a click send only the click report.
     */
    private String linkType;//链接类型
    /**
     * Used as a full address for link types 2, 6, -4, -5 and 12. For types 3, 4 and 5 it is joined
     * after the server base address and a slash, so there it must be a relative path.
     */
    private String linkUrl;//"链接地址"
    private String androidMin;//最小图
    private String androidMinW;
    private String androidMinH;
    private String androidMedi;//中等图
    private String androidMediW;
    private String androidMediH;
    /**
     * ClassifyAdAdapter loads this image first and falls back to url when it is empty.
     */
    private String androidMax;//最大图
    private String androidMaxW;
    private String androidMaxH;
    /**
     * These five broadcasting_ fields have plain accessors, but toString stops at androidMaxH, so
     * they never appear in its text.
     */
    private String broadcasting_name;
    private String broadcasting_logo;
    private String broadcasting_address;
    private String broadcasting_id;
    private String broadcasting_frequency;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getPrividerCode() {
        return prividerCode;
    }

    public void setPrividerCode(String prividerCode) {
        this.prividerCode = prividerCode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLinkType() {
        return linkType;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getAndroidMin() {
        return androidMin;
    }

    public void setAndroidMin(String androidMin) {
        this.androidMin = androidMin;
    }

    public String getAndroidMinW() {
        return androidMinW;
    }

    public void setAndroidMinW(String androidMinW) {
        this.androidMinW = androidMinW;
    }

    public String getAndroidMinH() {
        return androidMinH;
    }

    public void setAndroidMinH(String androidMinH) {
        this.androidMinH = androidMinH;
    }

    public String getAndroidMedi() {
        return androidMedi;
    }

    public void setAndroidMedi(String androidMedi) {
        this.androidMedi = androidMedi;
    }

    public String getAndroidMediW() {
        return androidMediW;
    }

    public void setAndroidMediW(String androidMediW) {
        this.androidMediW = androidMediW;
    }

    public String getAndroidMediH() {
        return androidMediH;
    }

    public void setAndroidMediH(String androidMediH) {
        this.androidMediH = androidMediH;
    }

    public String getAndroidMax() {
        return androidMax;
    }

    public void setAndroidMax(String androidMax) {
        this.androidMax = androidMax;
    }

    public String getAndroidMaxW() {
        return androidMaxW;
    }

    public void setAndroidMaxW(String androidMaxW) {
        this.androidMaxW = androidMaxW;
    }

    public String getAndroidMaxH() {
        return androidMaxH;
    }

    public void setAndroidMaxH(String androidMaxH) {
        this.androidMaxH = androidMaxH;
    }

    public String getBroadcasting_name() {
        return broadcasting_name;
    }

    public void setBroadcasting_name(String broadcasting_name) {
        this.broadcasting_name = broadcasting_name;
    }

    public String getBroadcasting_logo() {
        return broadcasting_logo;
    }

    public void setBroadcasting_logo(String broadcasting_logo) {
        this.broadcasting_logo = broadcasting_logo;
    }

    public String getBroadcasting_address() {
        return broadcasting_address;
    }

    public void setBroadcasting_address(String broadcasting_address) {
        this.broadcasting_address = broadcasting_address;
    }

    public String getBroadcasting_id() {
        return broadcasting_id;
    }

    public void setBroadcasting_id(String broadcasting_id) {
        this.broadcasting_id = broadcasting_id;
    }

    public String getBroadcasting_frequency() {
        return broadcasting_frequency;
    }

    public void setBroadcasting_frequency(String broadcasting_frequency) {
        this.broadcasting_frequency = broadcasting_frequency;
    }

    @Override
    public String toString() {
        // Builds a one-line debug text of the fields from id through androidMaxH in declaration
        // order; a null field prints as "null".
        return "BannerMode [id=" + id + ", url=" + url + ", columnId="
                + columnId + ", prividerCode=" + prividerCode + ", title="
                + title + ", linkType=" + linkType + ", linkUrl=" + linkUrl
                + ", androidMin=" + androidMin + ", androidMinW=" + androidMinW
                + ", androidMinH=" + androidMinH + ", androidMedi="
                + androidMedi + ", androidMediW=" + androidMediW
                + ", androidMediH=" + androidMediH + ", androidMax="
                + androidMax + ", androidMaxW=" + androidMaxW
                + ", androidMaxH=" + androidMaxH + "]";
    }

}
