package com.dravovel.scyt.util;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * 播放页工具类
 */
public class PlayUtil {

	/**
	 * 播放页背景的模糊图：先缩小再放大回原尺寸（盒式平均），得到一张模糊的新位图
	 */
	public static Bitmap blurBmp(Context context, Bitmap bmp) {
		if (bmp == null) {
			return null;
		}
		int w = bmp.getWidth();
		int h = bmp.getHeight();
		int sw = Math.max(1, w / 8);
		int sh = Math.max(1, h / 8);
		Bitmap small = Bitmap.createScaledBitmap(bmp, sw, sh, true);
		return Bitmap.createScaledBitmap(small, w, h, true);
	}
}
