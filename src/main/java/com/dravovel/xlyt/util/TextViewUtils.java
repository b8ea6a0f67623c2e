/*
 * Converts HTML to a Spanned, asking an ImageGetter for every img tag during fromHtml and sizing
 * each drawable from the TextView's text size at that moment, then sets the result as the view's
 * text.
 */
package com.dravovel.xlyt.util;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

/**
 * 在文字中显示图片：html 里的 &lt;img src='资源id'/&gt; 换成对应的 drawable，按文字大小缩放
 */
public class TextViewUtils {

    public static void showImageInTextView(final Context context, final TextView textView, String html) {
        Html.ImageGetter imageGetter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                Drawable drawable;
                try {
                    // src must be a decimal resource id once trimmed, e.g. src=' 123 '; any
                    // failure, in parsing or in resource lookup, falls back to a transparent
                    // ColorDrawable.
                    drawable = context.getResources().getDrawable(Integer.parseInt(source.trim()));
                } catch (Exception e) {
                    drawable = new ColorDrawable(0);
                }
                int height = (int) textView.getTextSize();
                // The aspect ratio is kept: a 40x20 drawable with 30 px text becomes 60x30; a
                // drawable with no intrinsic height, such as the ColorDrawable fallback, becomes a
                // height x height square.
                int width = drawable.getIntrinsicHeight() > 0
                        ? drawable.getIntrinsicWidth() * height / drawable.getIntrinsicHeight() : height;
                drawable.setBounds(0, 0, width, height);
                return drawable;
            }
        };
        Spanned spanned;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Null html renders as empty text.
            spanned = Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY, imageGetter, null);
        } else {
            spanned = Html.fromHtml(html == null ? "" : html, imageGetter, null);
        }
        textView.setText(spanned);
    }
}
