/*
 * Requests one page of an album's songs. getAbumDetails posts pid, providerCode, pageIndex and
 * devId from the RequestParam, parses the reply and hands it to the registered AlbumDetails
 * listener. The listener must be set before the reply arrives; with none set, the result is
 * dropped.
 */
package com.dravovel.scyt.single;

import com.dravovel.scyt.customLog.MyLog;
import com.dravovel.scyt.http.HttpClentLinkNet;
import com.dravovel.scyt.mode.JsonResult;
import com.dravovel.scyt.mode.RequestParam;
import com.dravovel.scyt.mode.SingleSong;
import com.dravovel.scyt.search.SearchParseDataUtil;
import com.dravovel.scyt.util.StringUtils;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

/**
 * 获取专辑详情（一页歌曲），结果经 SearchParseDataUtil.parseXiangQing 解析后交给 AlbumDetails。
 * 成功（rt 为 "1"）时回调 (结果, true)，否则 (结果或 null, false)。
 */
public class AlbumDetailsUtil {

	/**
	 * Receives the parsed page and whether the server's rt was "1". jsonList is null when the body
	 * was empty or the request failed.
	 */
	public interface AlbumDetails {
		void setAlbumDetails(JsonResult<SingleSong> jsonList, boolean isSuccess);
	}

	private AlbumDetails albumdetails;

	public void setAlbumdetails(AlbumDetails albumdetails) {
		this.albumdetails = albumdetails;
	}

	public AlbumDetails getAlbumdetails() {
		return albumdetails;
	}

	public void getAbumDetails(RequestParam rp) {
		String url = HttpClentLinkNet.getInstants().getOnXiangqingPath(rp);
		AjaxParams params = new AjaxParams();
		params.put("pid", rp.getPid());
		params.put("providerCode", rp.getProviderCode());
		params.put("pageIndex", rp.getPageIndex());
		params.put("devId", rp.getDevId());
		HttpClentLinkNet.getInstants().sendReqFinalHttp_Post(url, params, new AjaxCallBack<Object>() {
			@Override
			public void onSuccess(Object t) {
				// A null reply becomes "" and is not parsed, which leaves jr null.
				String js = t == null ? "" : t.toString();
				MyLog.i("server_port", "专辑详情>>>" + js);
				JsonResult<SingleSong> jr = null;
				if (StringUtils.isNotEmpty(js)) {
					jr = SearchParseDataUtil.parseXiangQing(js);
				}
				// Success needs both a parsed result and rt "1"; a parsed reply with any other rt
				// is still passed on, with isSuccess false.
				boolean ok = jr != null && "1".equals(jr.getRetMap().get("rt"));
				if (albumdetails != null) {
					albumdetails.setAlbumDetails(jr, ok);
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				if (albumdetails != null) {
					albumdetails.setAlbumDetails(null, false);
				}
				// The base callback still runs after the listener has been told.
				super.onFailure(t, errorNo, strMsg);
			}
		});
	}
}
