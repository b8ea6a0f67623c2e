// Stand-in for the maker's base SDK class com.hzlh.sdk.pic.YPic (the SDK is not published).
// A builder that loads a picture (URL, drawable resource or file) into an ImageView with
// universal-image-loader: placeholder shown while loading, for an empty address and on failure;
// circle or rounded-corner shape; decode size (resize, in dp, at most the screen); scale type;
// and a listener that gets the loaded bitmap. Image URLs are rewritten as the application asks
// (BaseApp.openOssSupport: getOssPrefix -> getOssPrefix2).
package com.hzlh.sdk.pic;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.hzlh.sdk.constant.Screen;
import com.hzlh.sdk.ui.BaseApp;
import com.hzlh.sdk.util.YLog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;

public class YPic {
    /** Screen size in pixels, set by BaseApp at start. */
    public static int screenWidth;
    public static int screenHeight;

    public enum Shape {
        NORMAL, SQUARE, CIRCLE, ROUND_CORNER
    }

    public enum Scale {
        FIT, CENTER_CROP
    }

    /** Told when the picture has been loaded (with its bitmap) or could not be loaded. */
    public interface listener {
        void onSuccess(Bitmap bitmap);

        void onError();
    }

    private final Context context;
    private ImageView imageView;
    private int width;
    private int height;
    private Shape shape = Shape.NORMAL;
    private Scale scale;
    private int placeHolder;
    private boolean highLevel;
    private listener listener;

    private YPic(Context context) {
        this.context = context;
    }

    public static YPic with(Context context) {
        return new YPic(context);
    }

    public YPic into(ImageView imageView) {
        this.imageView = imageView;
        return this;
    }

    /** Decode size in dp. */
    public YPic resize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public YPic shape(Shape shape) {
        this.shape = shape == null ? Shape.NORMAL : shape;
        return this;
    }

    public YPic scaleType(Scale scale) {
        this.scale = scale;
        return this;
    }

    public YPic placeHolder(int resId) {
        this.placeHolder = resId;
        return this;
    }

    /** True: full colour depth and exact decode size. */
    public YPic highLevel(boolean highLevel) {
        this.highLevel = highLevel;
        return this;
    }

    public YPic listener(listener listener) {
        this.listener = listener;
        return this;
    }

    public void load(String url) {
        display(rewrite(url));
    }

    public void loadRes(int resId) {
        display(resId == 0 ? null : "drawable://" + resId);
    }

    public void loadFile(File file) {
        display(file == null ? null : "file://" + file.getAbsolutePath());
    }

    private static String rewrite(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        BaseApp app = BaseApp.getInstance();
        if (app != null && app.openOssSupport()) {
            String from = app.getOssPrefix();
            String to = app.getOssPrefix2();
            if (!TextUtils.isEmpty(from) && to != null && url.contains(from)) {
                if (from.endsWith("/") && !to.endsWith("/")) {
                    to = to + "/";
                }
                return url.replace(from, to);
            }
        }
        return url;
    }

    private void display(String uri) {
        ImageLoader loader = ImageLoader.getInstance();
        if (!loader.isInited()) {
            Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            loader.init(ImageLoaderConfiguration.createDefault(app));
        }
        if (imageView == null) {
            imageView = new ImageView(context);
        }
        if (scale == Scale.FIT) {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        } else if (scale == Scale.CENTER_CROP) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        DisplayImageOptions.Builder ob = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(highLevel ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565)
                .imageScaleType(highLevel ? ImageScaleType.EXACTLY : ImageScaleType.IN_SAMPLE_POWER_OF_2);
        if (placeHolder != 0) {
            ob.showImageOnLoading(placeHolder).showImageForEmptyUri(placeHolder).showImageOnFail(placeHolder);
        }
        if (shape == Shape.CIRCLE) {
            ob.displayer(new CircleBitmapDisplayer());
        } else if (shape == Shape.ROUND_CORNER) {
            ob.displayer(new RoundedBitmapDisplayer((int) (6 * Screen.density + 0.5f)));
        } else {
            ob.displayer(new SimpleBitmapDisplayer());
        }
        ImageSize size = null;
        if (width > 0 && height > 0) {
            size = new ImageSize(px(width, screenWidth), px(height, screenHeight));
        }
        final listener l = listener;
        final ImageView keep = imageView;
        SimpleImageLoadingListener loadingListener = l == null ? null : new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (keep != null && loadedImage != null) {
                    l.onSuccess(loadedImage);
                } else {
                    l.onError();
                }
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                YLog.e("YPic " + imageUri + " failed: " + (failReason == null ? "" : failReason.getType()));
                l.onError();
            }
        };
        loader.displayImage(uri, new ImageViewAware(imageView), ob.build(), size, loadingListener, null);
    }

    private static int px(int dp, int max) {
        int px = (int) (dp * Math.max(1f, Screen.density) + 0.5f);
        return max > 0 ? Math.min(px, max) : px;
    }
}
