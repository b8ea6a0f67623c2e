/*
 * Wraps a single ShortAudioBean in object, the same entry type that ShortAudioListBean lists.
 */
package com.dravovel.xlyt.Api.shortAudio;

import com.hzlh.sdk.net.BaseBean;

/**
 * One short audio's detail.
 */
public class ShortAudioObj extends BaseBean {
    private ShortAudioBean object;

    public ShortAudioBean getObject() {
        return object;
    }

    public void setObject(ShortAudioBean object) {
        this.object = object;
    }
}
