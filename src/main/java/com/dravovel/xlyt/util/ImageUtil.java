package com.dravovel.xlyt.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.widget.ImageView;

import com.hzlh.sdk.pic.YPic;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dravovel.xlyt.R;

/**
 * 图片加载与缩放
 */
public class ImageUtil {
    /*** 列表中共用的图片加载器 */
    public static ImageLoader imageLoader;

    public static void setImageView(String url, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        YPic.with(imageView.getContext()).into(imageView).placeHolder(R.drawable.default_play).load(url);
    }

    /**
     * 缩放到指定宽高
     */
    public static Bitmap zoomBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postScale((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
