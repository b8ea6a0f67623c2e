/*
 * Connects the preview library's image-loading interface to the shared Universal Image Loader
 * singleton. Each display request goes to ImageLoader, and its success or failure is passed back
 * to the library through the given target. Stopping and clearing the memory cache act on the same
 * singleton.
 */
package com.dravovel.xlyt.components.preview;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.previewlibrary.loader.IZoomMediaLoader;
import com.previewlibrary.loader.MySimpleTarget;

/**
 * 大图预览的图片加载，交给 universal-image-loader
 */
public class PreviewImageLoader implements IZoomMediaLoader {

    @Override
    public void displayImage(Fragment context, String path, ImageView imageView, final MySimpleTarget simpleTarget) {
        // The fragment argument is unused. The listener passes on only the outcome:
        // onResourceReady with no bitmap on success, and onLoadFailed with a null drawable on
        // failure.
        ImageLoader.getInstance().displayImage(path, imageView, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                simpleTarget.onResourceReady();
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                simpleTarget.onLoadFailed(null);
            }
        });
    }

    @Override
    public void displayGifImage(Fragment context, String path, ImageView imageView, MySimpleTarget simpleTarget) {
        // GIFs go through the same ImageLoader path as still images.
        displayImage(context, path, imageView, simpleTarget);
    }

    @Override
    public void onStop(Fragment context) {
        // stop() acts on the shared ImageLoader, so it halts the tasks of every user of the
        // singleton, not only this fragment.
        ImageLoader.getInstance().stop();
    }

    @Override
    public void clearMemory(Context c) {
        ImageLoader.getInstance().clearMemoryCache();
    }
}
