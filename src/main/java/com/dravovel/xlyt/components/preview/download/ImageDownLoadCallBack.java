/*
 * Receives an image download's outcome: the saved file, or a failure with no details.
 */
package com.dravovel.xlyt.components.preview.download;

import java.io.File;

/**
 * 图片下载结果回调
 */
public interface ImageDownLoadCallBack {
    void onDownLoadSuccess(File file);

    void onDownLoadFailed();
}
