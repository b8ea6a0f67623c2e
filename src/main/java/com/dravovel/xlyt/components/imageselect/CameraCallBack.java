/*
 * Called once a photo is taken, with its file path.
 */
package com.dravovel.xlyt.components.imageselect;

/**
 * 拍照回调，path 为照片文件路径
 */
public interface CameraCallBack {
    void onCameraOK(String path);
}
