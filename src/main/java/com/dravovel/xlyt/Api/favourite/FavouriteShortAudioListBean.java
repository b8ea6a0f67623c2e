/*
 * Reply of the favourite short-audio list: con holds ShortAudioBean items and can be replaced
 * through setCon.
 */
package com.dravovel.xlyt.Api.favourite;

import com.hzlh.sdk.net.BaseBean;
import com.dravovel.xlyt.Api.shortAudio.ShortAudioBean;

import java.util.List;

/**
 * 收藏的短音频列表
 */
public class FavouriteShortAudioListBean extends BaseBean {
    private List<ShortAudioBean> con;

    public List<ShortAudioBean> getCon() {
        return con;
    }

    public void setCon(List<ShortAudioBean> con) {
        this.con = con;
    }
}
