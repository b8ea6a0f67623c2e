package com.dravovel.xlyt.Api.upload;

import com.hzlh.sdk.net.BaseBean;

/**
 * Answer of an upload: the stored files' addresses (images comma separated, one voice).
 */
public class MediaUploadBean extends BaseBean {
    private String imgList;
    private String voiceUrl;

    public String getImgList() {
        return imgList;
    }

    public void setImgList(String imgList) {
        this.imgList = imgList;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }
}
