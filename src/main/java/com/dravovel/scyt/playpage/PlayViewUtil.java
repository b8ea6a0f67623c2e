/*
 * Bitmap helpers for the play page controls.
 */
package com.dravovel.scyt.playpage;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

/**
 * 播放控件的图片工具
 */
public class PlayViewUtil {

	/**
	 * 把位图居中裁成半径为 radius 的圆形图
	 */
	public static Bitmap getCroppedRoundBitmap(Bitmap bmp, int radius) {
		// A null bitmap or a radius of zero or less returns the input unchanged.
		if (bmp == null || radius <= 0) {
			return bmp;
		}
		int diameter = radius * 2;
		int w = bmp.getWidth();
		int h = bmp.getHeight();
		int side = Math.min(w, h);
		// Crops the centred square. For example, a 300x200 image gives side 200, with an x offset
		// of 50 and a y offset of 0.
		Bitmap square = Bitmap.createBitmap(bmp, (w - side) / 2, (h - side) / 2, side, side);
		Bitmap output = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		BitmapShader shader = new BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		Matrix m = new Matrix();
		// Scales the square to the output size. For example, radius 50 gives a diameter of 100, so
		// a 200-pixel square scales by 0.5.
		m.setScale((float) diameter / side, (float) diameter / side);
		shader.setLocalMatrix(m);
		paint.setShader(shader);
		// The circle fills the output; ARGB_8888 keeps the corners outside it transparent.
		canvas.drawCircle(radius, radius, radius, paint);
		return output;
	}
}
