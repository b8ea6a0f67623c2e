/*
 * Response model for the red-packet grab request, extending BaseBean. RedpaperApi.getRedpaper
 * names it as the class the response is parsed into. Its fields are plain private members with
 * getters and setters and no logic of their own, so an int field that is never assigned stays 0
 * and a String field stays null. Callers should therefore not read a 0 status or integral as a
 * value the server confirmed.
 */
package com.dravovel.xlyt.Api.redpaper;

import com.hzlh.sdk.net.BaseBean;

public class GetRedpaperBean extends BaseBean {

    /**
     * Integral is an int here, but RedpaperApi sends integral as a String.
     */
    private int integral;
    private String integralAlias;
    private int status;
    private String redgiftbagName;
    private String adLinkUrl;
    private String adLogoUrl;
    private String anchorIcon;
    private String anchorName;
    /**
     * Typed int in this response, but RedpaperApi sends redgiftbagType as a String.
     */
    private int redgiftbagType;
    /**
     * A String id, matching the String redgiftbagId that revokeRedpaper and deleteRedpaper take.
     */
    private String redgiftbagId;

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public String getIntegralAlias() {
        return integralAlias;
    }

    public void setIntegralAlias(String integralAlias) {
        this.integralAlias = integralAlias;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getRedgiftbagName() {
        return redgiftbagName;
    }

    public void setRedgiftbagName(String redgiftbagName) {
        this.redgiftbagName = redgiftbagName;
    }

    public String getAdLinkUrl() {
        return adLinkUrl;
    }

    public void setAdLinkUrl(String adLinkUrl) {
        this.adLinkUrl = adLinkUrl;
    }

    public String getAdLogoUrl() {
        return adLogoUrl;
    }

    public void setAdLogoUrl(String adLogoUrl) {
        this.adLogoUrl = adLogoUrl;
    }

    public String getAnchorIcon() {
        return anchorIcon;
    }

    public void setAnchorIcon(String anchorIcon) {
        this.anchorIcon = anchorIcon;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public int getRedgiftbagType() {
        return redgiftbagType;
    }

    public void setRedgiftbagType(int redgiftbagType) {
        this.redgiftbagType = redgiftbagType;
    }

    public String getRedgiftbagId() {
        return redgiftbagId;
    }

    public void setRedgiftbagId(String redgiftbagId) {
        this.redgiftbagId = redgiftbagId;
    }
}
