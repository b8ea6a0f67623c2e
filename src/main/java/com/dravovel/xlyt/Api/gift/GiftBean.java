/*
 * Holds one gift's display and pricing data as plain fields with getters and setters and no logic.
 * GiftApi's send methods read it: presentCost and presentId are encrypted before sending, num goes
 * out as presentNum, and showType goes out as decimal text. isTickets, moneyName, presentDes and
 * presentUnit are not read there.
 */
package com.dravovel.xlyt.Api.gift;

public class GiftBean {

    private String isTickets;
    private String moneyName;
    /**
     * Kept as text, so the count is never checked as a number here; a null num reaches the request
     * as "null".
     */
    private String num;
    /**
     * Also text; GiftApi encrypts it as is, with no parsing or rounding.
     */
    private String presentCost;
    private String presentDes;
    private String presentIcon;
    private String presentId;
    private String presentName;
    private String presentType;
    private String presentUnit;
    private String screenGif;
    /**
     * The only primitive field, so it reads 0 until set.
     */
    private int showType;

    public String getIsTickets() {
        return isTickets;
    }

    public void setIsTickets(String isTickets) {
        this.isTickets = isTickets;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public String getPresentDes() {
        return presentDes;
    }

    public void setPresentDes(String presentDes) {
        this.presentDes = presentDes;
    }

    public String getPresentCost() {
        return presentCost;
    }

    public void setPresentCost(String presentCost) {
        this.presentCost = presentCost;
    }

    public String getPresentIcon() {
        return presentIcon;
    }

    public void setPresentIcon(String presentIcon) {
        this.presentIcon = presentIcon;
    }

    public String getPresentId() {
        return presentId;
    }

    public void setPresentId(String presentId) {
        this.presentId = presentId;
    }

    public String getPresentName() {
        return presentName;
    }

    public void setPresentName(String presentName) {
        this.presentName = presentName;
    }

    public String getPresentType() {
        return presentType;
    }

    public void setPresentType(String presentType) {
        this.presentType = presentType;
    }

    public String getPresentUnit() {
        return presentUnit;
    }

    public void setPresentUnit(String presentUnit) {
        this.presentUnit = presentUnit;
    }

    public String getMoneyName() {
        return moneyName;
    }

    public void setMoneyName(String moneyName) {
        this.moneyName = moneyName;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getScreenGif() {
        return screenGif;
    }

    public void setScreenGif(String screenGif) {
        this.screenGif = screenGif;
    }
}
