package com.dravovel.xlyt.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * 图片圆角
 */
public class BitmapFillet {
    /*** 四个角都是圆角 */
    public static final int ALL = 1;
    /*** 只有上面两个角 */
    public static final int TOP = 2;

    public static Bitmap fillet(Bitmap bitmap, int roundPx, int corners) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        RectF rect = new RectF(0, 0, width, height);
        canvas.drawRoundRect(rect, roundPx, roundPx, paint);
        if (corners == TOP) {
            canvas.drawRect(0, height / 2f, width, height, paint);
        }
        return output;
    }
}
