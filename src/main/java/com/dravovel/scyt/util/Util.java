/*
 * Small helpers that format the current moment as a timestamp and encode a bitmap as PNG bytes.
 */
package com.dravovel.scyt.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Util {

	/** 当前时间，yyyy-MM-dd HH:mm:ss */
	public static String getDate() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
	}

	/** 位图转 PNG 字节数组，needRecycle 为 true 时转完回收位图 */
	public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		// PNG is lossless, so the quality argument has no effect; compressing must come before
		// recycle, because a recycled bitmap can no longer be read.
		bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
		if (needRecycle) {
			bmp.recycle();
		}
		// The bytes are copied out before close, and closing a ByteArrayOutputStream leaves its
		// buffer usable anyway.
		byte[] result = output.toByteArray();
		try {
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
