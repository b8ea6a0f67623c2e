/*
 * Holds one specification value as a long id and a display name.
 */
package com.dravovel.xlyt.Api.mall;

/**
 * 一个规格值
 */
public class GoodsSpecValueBean {
    private long specValueId;
    private String specValueName;

    /**
     * Leaves the id at 0 and the name null, for code that fills the fields through setters.
     */
    public GoodsSpecValueBean() {
    }

    /**
     * Sets both fields at once.
     */
    public GoodsSpecValueBean(long specValueId, String specValueName) {
        this.specValueId = specValueId;
        this.specValueName = specValueName;
    }

    public long getSpecValueId() {
        return specValueId;
    }

    public void setSpecValueId(long specValueId) {
        this.specValueId = specValueId;
    }

    public String getSpecValueName() {
        return specValueName;
    }

    public void setSpecValueName(String specValueName) {
        this.specValueName = specValueName;
    }
}
