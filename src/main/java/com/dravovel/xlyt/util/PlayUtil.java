/*
 * Shrinks a bitmap to one eighth of each side, then box-blurs the small copy by averaging each
 * pixel's neighbours, first across rows and then down columns, on an int pixel array. The result
 * is shown on the view: as its image if the view is an ImageView, otherwise as its background.
 */
package com.dravovel.xlyt.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

/**
 * 播放页背景：把封面缩小后模糊
 */
public class PlayUtil {
    private static final int RADIUS = 8;

    public static void blur(Context context, Bitmap bitmap, View view) {
        if (bitmap == null || view == null) {
            return;
        }
        // Integer division floors, and Math.max keeps each side at least 1 px: a 100x6 bitmap
        // becomes 12x1.
        int w = Math.max(1, bitmap.getWidth() / 8);
        int h = Math.max(1, bitmap.getHeight() / 8);
        // The ARGB_8888 mutable copy is needed because boxBlur writes back with setPixels.
        Bitmap small = Bitmap.createScaledBitmap(bitmap, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
        boxBlur(small, RADIUS);
        if (view instanceof ImageView) {
            ((ImageView) view).setImageBitmap(small);
        } else {
            view.setBackgroundDrawable(new BitmapDrawable(context.getResources(), small));
        }
    }

    /**
     * 横向、纵向各做一次均值模糊
     */
    private static void boxBlur(Bitmap bmp, int radius) {
        int w = bmp.getWidth();
        int h = bmp.getHeight();
        int[] pix = new int[w * h];
        bmp.getPixels(pix, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        // The first pass writes into tmp and the second reads tmp back into pix, so neither pass
        // reads pixels it has already changed.
        pass(pix, tmp, w, h, radius, true);
        pass(tmp, pix, w, h, radius, false);
        bmp.setPixels(pix, 0, w, 0, 0, w, h);
    }

    private static void pass(int[] src, int[] dst, int w, int h, int r, boolean horizontal) {
        int outer = horizontal ? h : w;
        int inner = horizontal ? w : h;
        for (int o = 0; o < outer; o++) {
            for (int i = 0; i < inner; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the edges and n counts only in-range pixels: with r=8
                // the first pixel averages indices 0..8, n=9.
                for (int k = Math.max(0, i - r); k <= Math.min(inner - 1, i + r); k++) {
                    int c = horizontal ? src[o * w + k] : src[k * w + o];
                    // The unsigned shift keeps alpha in 0..255; a signed shift would make it
                    // negative for alpha above 127.
                    a += (c >>> 24);
                    red += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                // Each channel average stays within 0..255, so the four channels repack into one
                // int without overlapping.
                int value = ((a / n) << 24) | ((red / n) << 16) | ((g / n) << 8) | (b / n);
                if (horizontal) {
                    dst[o * w + i] = value;
                } else {
                    dst[i * w + o] = value;
                }
            }
        }
    }
}
