package com.dravovel.xlyt.Api.song;

import android.content.Context;

import com.hzlh.sdk.net.CallBack;

/**
 * Song detail and the song's duration report.
 */
public interface SongDao {

    void getSongInfo(Context context, String songId, String providerCode, CallBack<SongInfoBean> callBack);

    void uploadSongDuration(String duration, String songId);
}
