// Stand-in for the Youzan shop SDK (com.youzan.sdk, not on Maven Central): YouzanShareData, what a
// shop page offers to share.
package com.youzan.sdk;

public class YouzanShareData {
    private String title;
    private String desc;
    private String link;
    private String imgUrl;

    public YouzanShareData(String title, String desc, String link, String imgUrl) {
        this.title = title;
        this.desc = desc;
        this.link = link;
        this.imgUrl = imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getLink() {
        return link;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
