/*
 * Describes one resource row inside a live section and is the element type of
 * SectionListBean.sectionDetails in LiveInteractiveBean. It combines ids and names for the
 * resource and its parent, link and time strings, a column room id, a host list, and a set of int
 * flags and counters. There is no logic. Every getter returns the field as stored, ints default to
 * 0 and references default to null when unset.
 */
package com.dravovel.xlyt.Api.live.mode;

import com.dravovel.xlyt.model.AnchorpersonListEntity;
import java.util.List;

/**
 * 直播模块中的一条资源
 */
public class LiveSectionDetailsBean {
    private String resourceId;
    /**
     * Kept alongside resourceId as a separate String, and nothing here relates the two.
     */
    private String subResourceId;
    private String resourceName;
    private String resourceTitle;
    /**
     * A String, not an int, so compare with equals against "1", "2" or "3"; == on strings tests
     * identity, and the field is null when unset.
     */
    private String resourceStatus; //"1" 预告，"2" 直播，"3" 回顾
    /**
     * A plain int template code with no values given here; it reads 0 when unset.
     */
    private int resourceTemplate;
    private String parentId;
    private String parentName;
    private String linkUrl;
    /**
     * Both times are unparsed Strings, and the class checks neither their format nor their order.
     */
    private String startTime;
    private String endTime;
    private String columnRoomId;
    private List<AnchorpersonListEntity> anchorpersonList;
    /**
     * collectionType and videoLiveStatus are unlabelled int codes that read 0 when unset.
     */
    private int collectionType;
    private int videoLiveStatus;
    /**
     * roomBaseNum also appears as an int on ProgramColumnInfo.ObjectBean.
     */
    private int roomBaseNum;
    /**
     * An int here but a String in ColumnContentBean.ConBean, so moving values between the two
     * needs a conversion.
     */
    private int statisticalData;
    /**
     * isExpired, needPay and isAudition are ints rather than booleans and all read 0 when unset;
     * no meanings are stated here, so compare exact values.
     */
    private int isExpired;
    private int needPay;
    private int isAudition;
    private int listenType;

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getSubResourceId() {
        return subResourceId;
    }

    public void setSubResourceId(String subResourceId) {
        this.subResourceId = subResourceId;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public String getResourceTitle() {
        return resourceTitle;
    }

    public void setResourceTitle(String resourceTitle) {
        this.resourceTitle = resourceTitle;
    }

    public String getResourceStatus() {
        return resourceStatus;
    }

    public void setResourceStatus(String resourceStatus) {
        this.resourceStatus = resourceStatus;
    }

    public int getResourceTemplate() {
        return resourceTemplate;
    }

    public void setResourceTemplate(int resourceTemplate) {
        this.resourceTemplate = resourceTemplate;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getColumnRoomId() {
        return columnRoomId;
    }

    public void setColumnRoomId(String columnRoomId) {
        this.columnRoomId = columnRoomId;
    }

    public List<AnchorpersonListEntity> getAnchorpersonList() {
        return anchorpersonList;
    }

    public void setAnchorpersonList(List<AnchorpersonListEntity> anchorpersonList) {
        this.anchorpersonList = anchorpersonList;
    }

    public int getCollectionType() {
        return collectionType;
    }

    public void setCollectionType(int collectionType) {
        this.collectionType = collectionType;
    }

    public int getVideoLiveStatus() {
        return videoLiveStatus;
    }

    public void setVideoLiveStatus(int videoLiveStatus) {
        this.videoLiveStatus = videoLiveStatus;
    }

    public int getRoomBaseNum() {
        return roomBaseNum;
    }

    public void setRoomBaseNum(int roomBaseNum) {
        this.roomBaseNum = roomBaseNum;
    }

    public int getStatisticalData() {
        return statisticalData;
    }

    public void setStatisticalData(int statisticalData) {
        this.statisticalData = statisticalData;
    }

    public int getIsExpired() {
        return isExpired;
    }

    public void setIsExpired(int isExpired) {
        this.isExpired = isExpired;
    }

    public int getNeedPay() {
        return needPay;
    }

    public void setNeedPay(int needPay) {
        this.needPay = needPay;
    }

    public int getIsAudition() {
        return isAudition;
    }

    public void setIsAudition(int isAudition) {
        this.isAudition = isAudition;
    }

    public int getListenType() {
        return listenType;
    }

    public void setListenType(int listenType) {
        this.listenType = listenType;
    }
}
