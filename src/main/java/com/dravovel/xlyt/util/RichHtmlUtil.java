/*
 * Renders an HTML string into a TextView through a lazily created shared instance, clearing the
 * text on null input and making links in the result tappable.
 */
package com.dravovel.xlyt.util;

import android.os.Build;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

/**
 * 在 TextView 中显示后台的富文本（html）
 */
public class RichHtmlUtil {
    private static RichHtmlUtil instance;

    public static RichHtmlUtil getInstance() {
        if (instance == null) {
            instance = new RichHtmlUtil();
        }
        return instance;
    }

    public void setRichHtml(TextView textView, String html) {
        if (html == null) {
            textView.setText("");
            return;
        }
        // The flag overload exists from API 24 (N); older versions use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textView.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
        } else {
            textView.setText(Html.fromHtml(html));
        }
        // Without LinkMovementMethod, URL spans would display but not respond to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
