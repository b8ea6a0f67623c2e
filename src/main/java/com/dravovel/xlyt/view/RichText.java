/*
 * TextView that renders an HTML string with Html.fromHtml and supplies images for its img tags.
 * Each src is first tried as a local drawable resource id and sized at once. Otherwise a
 * placeholder LevelListDrawable is returned and ImageLoader fetches the source. The finished
 * bitmap is added to the placeholder, then the text is set again to redraw it. Width and height of
 * 0 mean the image's own size.
 */
package com.dravovel.xlyt.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 显示 html 格式文字（颜色、加粗、图片）的 TextView。
 * &lt;img src&gt; 可以是网络图片（异步加载后刷新）或本地资源 id，按给定的宽高显示。
 */
public class RichText extends TextView {

    public RichText(Context context) {
        super(context);
    }

    public RichText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RichText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRichText(String text) {
        setRichText(text, 0, 0);
    }

    /**
     * @param imgWidth  图片宽度（px），0 为原始大小
     * @param imgHeight 图片高度（px），0 为原始大小
     */
    public void setRichText(final String text, final int imgWidth, final int imgHeight) {
        // Null text shows an empty view without parsing.
        if (text == null) {
            setText("");
            return;
        }
        Html.ImageGetter imageGetter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                final LevelListDrawable holder = new LevelListDrawable();
                if (source == null) {
                    return holder;
                }
                try {
                    // A non-numeric source throws NumberFormatException and an unknown id throws
                    // from getResources; both fall through to loading by URL.
                    Drawable local = getResources().getDrawable(Integer.parseInt(source.trim()));
                    setSize(local, imgWidth, imgHeight);
                    return local;
                } catch (Exception ignored) {
                }
                // Until the bitmap arrives, the placeholder takes the requested size (0 by 0 when
                // none is given) and draws nothing, since it has no level-1 drawable yet.
                holder.setBounds(0, 0, imgWidth, imgHeight);
                ImageLoader.getInstance().loadImage(source, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        // A failed decode leaves the empty placeholder in place.
                        if (loadedImage == null) {
                            return;
                        }
                        Drawable drawable = new BitmapDrawable(getResources(), loadedImage);
                        holder.addLevel(1, 1, drawable);
                        // A requested size wins and a zero one takes the bitmap's: width 0 and
                        // height 150 on a 200x100 bitmap give 200x150.
                        setSize(holder, imgWidth > 0 ? imgWidth : loadedImage.getWidth(),
                                imgHeight > 0 ? imgHeight : loadedImage.getHeight());
                        // Gives the bitmap drawable the holder's bounds before level 1 selects it.
                        drawable.setBounds(holder.getBounds());
                        holder.setLevel(1);
                        // Setting the same text again makes the view lay out and draw its spans
                        // anew with the resized holder.
                        setText(getText());
                    }
                });
                return holder;
            }
        };
        Spanned spanned;
        // FROM_HTML_MODE_LEGACY on API 24 and up parses the same way as the older two-argument
        // call used below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spanned = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY, imageGetter, null);
        } else {
            spanned = Html.fromHtml(text, imageGetter, null);
        }
        setText(spanned);
    }

    /**
     * A zero or negative size uses the drawable's intrinsic size; an intrinsic size of -1, meaning
     * none, is clamped to 0.
     */
    private static void setSize(Drawable drawable, int width, int height) {
        int w = width > 0 ? width : drawable.getIntrinsicWidth();
        int h = height > 0 ? height : drawable.getIntrinsicHeight();
        drawable.setBounds(0, 0, Math.max(w, 0), Math.max(h, 0));
    }
}
