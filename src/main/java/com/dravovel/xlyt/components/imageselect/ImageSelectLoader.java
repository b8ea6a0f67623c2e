/*
 * Loads picker images with Glide. The AlbumFile form passes its path to the string form, which
 * loads that path or address into the view, tied to the view's context.
 */
package com.dravovel.xlyt.components.imageselect;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.AlbumLoader;

/**
 * 图库中图片的加载器
 */
public class ImageSelectLoader implements AlbumLoader {

    @Override
    public void load(ImageView imageView, AlbumFile albumFile) {
        load(imageView, albumFile.getPath());
    }

    @Override
    public void load(ImageView imageView, String url) {
        Glide.with(imageView.getContext())
                .load(url)
                .into(imageView);
    }
}
