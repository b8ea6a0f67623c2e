/*
 * Receives the album files the user picked from the gallery.
 */
package com.dravovel.xlyt.components.imageselect;

import com.yanzhenjie.album.AlbumFile;

import java.util.ArrayList;

/**
 * 图库选择图片的回调
 */
public interface ImageSelectCallBack {
    void onResultOK(ArrayList<AlbumFile> result);
}
