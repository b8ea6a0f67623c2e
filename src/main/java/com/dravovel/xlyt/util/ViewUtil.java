/*
 * Chooses colour resource ids for the top bar by skin type, sets margins, and tints drawables. The
 * three theme getters all branch on isWhiteTheme, which compares the fixed SKIN_TYPE with "sc".
 * With SKIN_TYPE set to "cc" it returns false, so each getter returns its second resource.
 */
package com.dravovel.xlyt.util;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.View;
import android.view.ViewGroup;

import com.dravovel.xlyt.R;

/**
 * 主题色与图标着色
 */
public class ViewUtil {
    /*** 当前皮肤类型，"sc" 为白色主题 */
    private static final String SKIN_TYPE = "cc";

    public static boolean isWhiteTheme() {
        return "sc".equals(SKIN_TYPE);
    }

    /**
     * 顶栏背景色
     */
    public static int getThemeBgColor() {
        return isWhiteTheme() ? R.color.white : R.color.colorPrimary;
    }

    /**
     * 顶栏文字色
     */
    public static int getThemeFontColor() {
        return isWhiteTheme() ? R.color.font_brown : R.color.white;
    }

    /**
     * 顶栏上强调文字色
     */
    public static int getThemePrimaryFontColor() {
        return isWhiteTheme() ? R.color.colorPrimary : R.color.white;
    }

    /**
     * Only views whose layout params carry margins are changed; for any other view the call does
     * nothing. Values are pixels, and requestLayout makes the new margins take effect.
     */
    public static void setMargins(View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    /**
     * Returns null for null input, otherwise a wrapped drawable that callers must use in place of
     * the one passed in.
     */
    public static Drawable tintDrawable(Drawable drawable, int color) {
        if (drawable == null) {
            return null;
        }
        // mutate() before wrapping keeps the tint from spreading to other drawables loaded from
        // the same resource.
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTintList(wrapped, ColorStateList.valueOf(color));
        return wrapped;
    }

    public static Drawable tintWhite(Drawable drawable) {
        return tintDrawable(drawable, Color.WHITE);
    }

    public static Drawable tintGray(Drawable drawable) {
        return tintDrawable(drawable, Color.parseColor("#999999"));
    }
}
