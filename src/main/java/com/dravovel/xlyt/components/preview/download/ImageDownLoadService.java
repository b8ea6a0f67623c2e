/*
 * Downloads the image at imgUrl into a local file through Glide and reports the result to the
 * callback. run blocks until the download completes or fails, then calls exactly one of the two
 * callback methods.
 */
package com.dravovel.xlyt.components.preview.download;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;

import java.io.File;

public class ImageDownLoadService implements Runnable{

    private Context context;
    private String imgUrl;
    private ImageDownLoadCallBack callBack;

    public ImageDownLoadService(Context context, String imgUrl, ImageDownLoadCallBack callBack) {
        this.imgUrl = imgUrl;
        this.callBack = callBack;
        this.context = context;
    }

    public void run() {
        boolean flag = false;
        File result = null;
        try {
            // Integer.MIN_VALUE requests the original size
            FutureTarget<File> target = Glide.with(context).load(imgUrl).downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE);

            // get() blocks until the file is ready; a failed load surfaces as an exception and is
            // handled by the catch below.
            result = target.get();
            if (result != null) {
                flag = true;
            } else {
                flag = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            flag = false;
        } finally {
            // The finally block gives exactly one callback per run, and success only with a
            // non-null file.
            if(flag){
                callBack.onDownLoadSuccess(result);
            }else{
                callBack.onDownLoadFailed();
            }
        }
    }
}
