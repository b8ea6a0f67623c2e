/*
 * Holds one expert's profile: ids, name and icon, a category id and name, a short and a detailed
 * introduction, an int status, a minimum charge, a resolveNum count, a start_level double and a
 * list of QAClassify categories. Each field is a plain getter/setter pair except the category
 * list, whose setter keeps the current list when given null. Through this class's own methods,
 * that list therefore starts as an empty ArrayList and stays non-null.
 */
package com.dravovel.xlyt.Api.qa.model;

import com.hzlh.sdk.net.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class QAExpertBean extends BaseBean {
    private String classifyId;
    private String classifyName;
    private String detailIntro;
    private String expertIcon;
    private String expertId;
    private String expertName;
    private int expertStatus;
    private String intro;
    private long minChargeV;
    private int resolveNum;
    private double start_level;

    /**
     * Starts as an empty list so readers can loop over it without a null check. The getter hands
     * out this same list object, so changes made through it alter the bean.
     */
    private List<QAClassify> classifyList = new ArrayList<>();

    public String getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(String classifyId) {
        this.classifyId = classifyId;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public String getDetailIntro() {
        return detailIntro;
    }

    public void setDetailIntro(String detailIntro) {
        this.detailIntro = detailIntro;
    }

    public String getExpertIcon() {
        return expertIcon;
    }

    public void setExpertIcon(String expertIcon) {
        this.expertIcon = expertIcon;
    }

    public String getExpertId() {
        return expertId;
    }

    public void setExpertId(String expertId) {
        this.expertId = expertId;
    }

    public String getExpertName() {
        return expertName;
    }

    public void setExpertName(String expertName) {
        this.expertName = expertName;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    /**
     * The field keeps a V suffix that the accessors drop, so the value is reached as
     * getMinCharge/setMinCharge.
     */
    public long getMinCharge() {
        return minChargeV;
    }

    public void setMinCharge(long minChargeV) {
        this.minChargeV = minChargeV;
    }

    public double getStart_level() {
        return start_level;
    }

    public void setStart_level(double start_level) {
        this.start_level = start_level;
    }

    public int getExpertStatus() {
        return expertStatus;
    }

    public void setExpertStatus(int expertStatus) {
        this.expertStatus = expertStatus;
    }

    public int getResolveNum() {
        return resolveNum;
    }

    public void setResolveNum(int resolveNum) {
        this.resolveNum = resolveNum;
    }

    public List<QAClassify> getClassifyList() {
        return classifyList;
    }

    public void setClassifyList(List<QAClassify> classifyList) {
        // A null argument is ignored and the previous list kept. A non-null list is stored as the
        // same object, not copied. For example, setClassifyList(null) after setting a two-item
        // list still leaves those two items.
        if (classifyList != null) {
            this.classifyList = classifyList;
        }
    }

}
