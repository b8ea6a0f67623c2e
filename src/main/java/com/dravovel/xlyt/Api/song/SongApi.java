/*
 * Fetches song details and reports a song's duration to the wifimusicbox endpoints under the
 * shared base address. getSongInfo posts through the YRequest singleton and parses the reply into
 * a SongInfoBean for the caller. uploadSongDuration posts with no context or callback, so its
 * outcome is never seen here.
 */
package com.dravovel.xlyt.Api.song;

import android.content.Context;
import android.text.TextUtils;

import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.net.HttpMap;
import com.hzlh.sdk.net.YRequest;
import com.dravovel.xlyt.constant.HttpClentLinkNet;
import com.dravovel.xlyt.constant.UserInfo;

import java.util.HashMap;

public class SongApi implements SongDao {
	
	private static final String URL = HttpClentLinkNet.BaseAddr;

	@Override
	public void getSongInfo(Context context,final String songId,
			final String providerCode, CallBack<SongInfoBean> callBack) {

		HashMap<String,String> map = HttpMap.getMap(new HttpMap.Action() {
			@Override
			public void addParams(HashMap<String, String> map) {
				map.put("songId", songId);
                map.put("userId",UserInfo.getUser().getId());
				// A null or empty providerCode falls back to the default 2010; any other value is
				// passed through unchanged.
				if(TextUtils.isEmpty(providerCode)){
					map.put("providerCode", "2010");
				}else {
					map.put("providerCode", providerCode);
				}
			}
		});

        YRequest.getInstance().post(context, URL + "/wifimusicbox/songInfo", SongInfoBean.class,
                map, callBack);
	}

	@Override
	public void uploadSongDuration(final String duration,
            final String songId) {
		String url = HttpClentLinkNet.BaseAddr + "/wifimusicbox/updateSongDuration";

        HashMap<String,String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("duration", duration);
                map.put("songId", songId);
            }
        });

        // This post gives no context, response type or callback, so the result and any failure are
        // ignored.
        YRequest.getInstance().post(url, map);
	}
}
