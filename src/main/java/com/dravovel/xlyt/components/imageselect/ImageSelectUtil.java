/*
 * Wraps the Album library. init configures it with ImageSelectLoader and the device locale, and
 * the two open methods start its picker or its camera and pass the result to the caller's
 * callback. The picker's status bar, toolbar, navigation bar and check marks take colorPrimary
 * from the current skin through SkinCompatResources.
 */
package com.dravovel.xlyt.components.imageselect;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;

import com.dravovel.xlyt.R;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumConfig;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;

import java.util.ArrayList;
import java.util.Locale;

import skin.support.content.res.SkinCompatResources;

public class ImageSelectUtil {

    /**
     * Call this before opening the gallery or the camera so Album uses this loader and locale.
     */
    public static void init(Context context) {
        Album.initialize(AlbumConfig.newBuilder(context)
                .setAlbumLoader(new ImageSelectLoader())
                .setLocale(Locale.getDefault())
                .build()
        );
    }

    /**
     * 打开图库
     *
     * @param context
     * @param count                 要选择图片的数量
     * @param imageSelectCallBack   回调
     */
    public static void openGallery(Context context, int count, final ImageSelectCallBack imageSelectCallBack) {
        // Multiple choice with a camera tile in a three-column grid, capped at count images. The
        // chosen files reach onResultOK as one list.
        Album.image(context) // 选择图片。
                .multipleChoice()
                .camera(true)
                .columnCount(3)
                .selectCount(count)
                .widget(
                        Widget.newDarkBuilder(context)
                                .title("选择图片")
                                .statusBarColor(SkinCompatResources.getColor(context, R.color.colorPrimary))
                                .toolBarColor(SkinCompatResources.getColor(context, R.color.colorPrimary))
                                .mediaItemCheckSelector(Color.WHITE, SkinCompatResources.getColor(context, R.color.colorPrimary))
                                .navigationBarColor(SkinCompatResources.getColor(context, R.color.colorPrimary))
                                .build()
                )
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        imageSelectCallBack.onResultOK(result);
                    }
                })
                .start();
    }

    /**
     * 打开相机
     *
     * @param context
     * @param imageSelectCallBack   回调
     */
    public static void openCamera(Context context, final CameraCallBack imageSelectCallBack) {
        // Takes one photo and hands the result string from Album to onCameraOK.
        Album.camera(context)
                .image() // 拍照。
                .onResult(new Action<String>() {
                    @Override
                    public void onAction(@NonNull String result) {
                        imageSelectCallBack.onCameraOK(result);
                    }
                })
                .start();
    }


}
