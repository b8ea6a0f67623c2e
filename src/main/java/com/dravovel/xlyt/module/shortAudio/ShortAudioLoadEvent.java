package com.dravovel.xlyt.module.shortAudio;

import com.dravovel.xlyt.Api.shortAudio.ShortAudioBean;

import java.util.List;

/**
 * A page of short audios arrived: type 0 a first page (refresh), 1 a further page.
 */
public class ShortAudioLoadEvent {
    private int type;
    private List<ShortAudioBean> list;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<ShortAudioBean> getList() {
        return list;
    }

    public void setList(List<ShortAudioBean> list) {
        this.list = list;
    }
}
