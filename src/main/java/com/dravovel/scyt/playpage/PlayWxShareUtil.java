/*
 * Opens the WeChat share screen, WXEntryActivity, with the share data packed as intent extras.
 * Each public method tries to build a thumbnail by scaling a bitmap to 75 by 75 and turning it
 * into a byte array. It then sets a send type of 1 for a song share or 4 for a web page share,
 * closes the shared wait dialog if it is showing, and starts the activity from the stored context.
 * A missing or failed thumbnail only leaves picdata null, and the share still starts.
 */
package com.dravovel.scyt.playpage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import com.dravovel.scyt.image.ImageLoader;
import com.dravovel.scyt.util.DialogUtils;
import com.dravovel.scyt.util.ImageUtil;
import com.dravovel.scyt.util.StringUtils;
import com.dravovel.scyt.util.Util;
import com.dravovel.scyt.wxapi.WXEntryActivity;

public class PlayWxShareUtil {
	/**
	 * Context used to load images and start the share activity; for the shared instance it is the
	 * one given to the first getInstance call.
	 */
	private Context context;
	private static PlayWxShareUtil instance;

	public PlayWxShareUtil(Context context) {
		this.context = context;
	}

	/**
	 * Lazily creates one shared instance without locking; later calls return it and ignore their
	 * context argument.
	 */
	public static PlayWxShareUtil getInstance(Context context) {
		if (instance == null) {
			instance = new PlayWxShareUtil(context);
		}
		return instance;
	}

	/**
	 * URL-encodes a query value as UTF-8 after String.valueOf has turned null into the text
	 * "null"; Java platforms must support UTF-8, so the raw-value fallback is not expected to run.
	 */
	private static String enc(String value) {
		try {
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return String.valueOf(value);
		}
	}

	/**
	 * 微信分享
	 * 
	 * @param playUrl 歌曲播放地址
	 * @param singer 歌手名字
	 * @param LogoUrl 歌手Log
	 */
	public synchronized void wxShare(String proCode, String columnId,
			String songId, String songName, String picUrl, String playUrl,
			String singer, String LogoUrl, String musicName, String musicPath,
			String columnName) {

		byte[] picData = null;
		// The picture is fetched through ImageLoader by URL; an empty URL or a null bitmap skips
		// the thumbnail.
		if (!StringUtils.isEmpty(picUrl)) {
			ImageLoader imgLoader = ImageLoader.getInstance(context);
			Bitmap bp = imgLoader.getBitmap(picUrl);
			if (bp != null) {
				try {
					picData = Util
							.bmpToByteArray(
									ImageUtil.zoomBitmap(bp,
											75,
											75), false);
				} catch (Exception e) {
					// A failure while scaling or converting is only logged, so the share goes on
					// without a thumbnail.
					Log.e("PlayPageOperationUtil.wxShare", e.toString());

				}
			}
		}
		Intent intent = new Intent(context, WXEntryActivity.class);
		// Values are URL-encoded, so a null argument becomes the text "null" in the query.
		String url = "?providerCode=" + enc(proCode) + "&columnId=" + enc(columnId)
				+ "&musicId=" + enc(songId) + "&singer=" + enc(singer) + "&LogoUrl="
				+ enc(LogoUrl) + "&musicName=" + enc(musicName) + "&musicPath="
				+ enc(musicPath) + "&columnName=" + enc(columnName);
		// Send type 1 marks a song share, with the song name as the share title and playurl
		// carrying the stream address.
		intent.putExtra("sendtype", 1);
		intent.putExtra("wxshare", songName);
		intent.putExtra("shareUrl", url);
		intent.putExtra("playurl", playUrl);
		intent.putExtra("picdata", picData);
		intent.putExtra("isSingleSong", true);
		if (DialogUtils.isShowWaitDialog()) {
			DialogUtils.dismissDialog();
		}
		context.startActivity(intent);
	}

	/**
	 * 微信分享
	 * 
	 * @param playUrl 歌曲播放地址
	 * @param singer 歌手名字
	 * @param LogoUrl 歌手Log
	 */
	public void wxShares(String proCode, String columnId, String songId,
			String songName, String picUrl, String playUrl, String singer,
			String LogoUrl, String musicName, String musicPath,
			String columnName, Bitmap bitmap) {

		byte[] picData = null;
		// Uses the bitmap the caller passes instead of loading one, so picUrl is never read in
		// this overload.
		if (bitmap != null) {
			try {
				picData = Util.bmpToByteArray(ImageUtil.zoomBitmap(bitmap,
						75,
						75), false);
			} catch (Exception e) {
				Log.e("PlayPageOperationUtil.wxShare", e.toString());

			}
		}
		Intent intent = new Intent(context, WXEntryActivity.class);
		// Values are joined without encoding, so a null becomes "null" and any "&" or "=" in a
		// value goes into the query as it is.
		String url = "?providerCode=" + proCode + "&columnId=" + columnId
				+ "&musicId=" + songId + "&singer=" + singer + "&LogoUrl="
				+ LogoUrl + "&musicName=" + musicName + "&musicPath="
				+ musicPath + "&columnName=" + columnName;
		intent.putExtra("sendtype", 1);
		intent.putExtra("wxshare", songName);
		intent.putExtra("shareUrl", url);
		intent.putExtra("playurl", playUrl);
		intent.putExtra("picdata", picData);
		intent.putExtra("isSingleSong", true);
		if (DialogUtils.isShowWaitDialog()) {
			DialogUtils.dismissDialog();
		}
		context.startActivity(intent);
	}

	/**
	 * 微信分享
	 * 
	 * @param playLog
	 *            节目的log
	 * @param playName 音乐名字
	 * @param shareUrl 微信分享链接
	 * @param playUrl 歌曲播放地址
	 */
	public void wxShare(String playLog, String playName, String specialName,
			String playUrl, String shareUrl) {

		byte[] picData = null;
		// The thumbnail comes from the program logo URL, and shareUrl is passed on unchanged
		// instead of being built from parts.
		if (!StringUtils.isEmpty(playLog)) {
			ImageLoader imgLoader = ImageLoader.getInstance(context);
			Bitmap bp = imgLoader.getBitmap(playLog);
			if (bp != null) {
				try {
					picData = Util
							.bmpToByteArray(
									ImageUtil.zoomBitmap(bp,
											75,
											75), false);
				} catch (Exception e) {
					Log.e("PlayPageOperationUtil.wxShare", e.toString());

				}
			}
		}
		Intent intent = new Intent(context, WXEntryActivity.class);
		intent.putExtra("sendtype", 1);
		intent.putExtra("wxshare", playName);
		intent.putExtra("shareUrl", shareUrl);
		intent.putExtra("playurl", playUrl);
		intent.putExtra("picdata", picData);
		intent.putExtra("isSingleSong", true);
		if (DialogUtils.isShowWaitDialog()) {
			DialogUtils.dismissDialog();
		}
		context.startActivity(intent);
	}

	/**
	 * 跳转到微信分享网页
	 * 
	 * @param shareUrl
	 * @param imgUrl
	 * @param titleName
	 */
	public void wxWebShare(String shareUrl, String imgUrl, String titleName,
			final Bitmap bitmap) {

		byte[] picData = null;
		// A thumbnail is made only when imgUrl is non-empty and a bitmap is given; imgUrl is not
		// read otherwise, so a bitmap with an empty imgUrl is dropped.
		if (!StringUtils.isEmpty(imgUrl) && bitmap != null) {
			try {
				picData = Util.bmpToByteArray(ImageUtil.zoomBitmap(bitmap,
						75,
						75), false);
			} catch (Exception e) {
				Log.e("PlayPageOperationUtil.wxShare", e.toString());

			}
		}
		Intent intent = new Intent(context, WXEntryActivity.class);
		// Send type 4 marks a web page share; the title goes under "titleName", and no playurl or
		// isSingleSong extra is set.
		intent.putExtra("sendtype", 4);
		intent.putExtra("titleName", titleName);
		intent.putExtra("shareUrl", shareUrl);
		intent.putExtra("picdata", picData);
		if (DialogUtils.isShowWaitDialog()) {
			DialogUtils.dismissDialog();
		}
		context.startActivity(intent);
	}
}
