/*
 * Scales a bitmap to an exact size by passing per-axis factors to Bitmap.createBitmap, so the
 * aspect ratio is not kept. Example: 200x100 to 50x50 uses factors 0.25 and 0.5.
 */
package com.dravovel.scyt.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * 图片工具类
 */
public class ImageUtil {

	/** 把位图缩放到 w x h */
	public static Bitmap zoomBitmap(Bitmap bitmap, int w, int h) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		Matrix matrix = new Matrix();
		matrix.postScale((float) w / width, (float) h / height);
		return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
	}
}
