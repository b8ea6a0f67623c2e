package com.dravovel.xlyt.module.banner;

/**
 * A banner slide's picture and the colour the home header takes while it shows.
 */
public class ColorInfo {
    private String imgUrl;
    private int vibrantColor;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getVibrantColor() {
        return vibrantColor;
    }

    public void setVibrantColor(int vibrantColor) {
        this.vibrantColor = vibrantColor;
    }
}
