/*
 * Carries one page of short audios as a list of ShortAudioBean in con, on top of BaseBean.
 */
package com.dravovel.xlyt.Api.shortAudio;

import com.hzlh.sdk.net.BaseBean;
import java.util.List;

/**
 * A page of short audios.
 */
public class ShortAudioListBean extends BaseBean {
    private List<ShortAudioBean> con;

    public List<ShortAudioBean> getCon() {
        return con;
    }

    public void setCon(List<ShortAudioBean> con) {
        this.con = con;
    }
}
