/*
 * Sends the given files to the upload endpoint as one multipart POST through the shared YRequest
 * client. The parsed MediaUploadBean is handed to the caller's callback.
 */
package com.dravovel.xlyt.Api.upload;

import android.content.Context;

import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.net.HttpMap;
import com.hzlh.sdk.net.YFile;
import com.hzlh.sdk.net.YRequest;
import com.dravovel.xlyt.constant.HttpClentLinkNet;

import java.util.HashMap;
import java.util.List;

/**
 * Uploads pictures ("imageSrc" parts) and voice recordings in one multipart request; the answer
 * holds their addresses.
 */
public class MediaUploadApi {

    public void multiMediaUpload(Context context, List<YFile> files, CallBack<MediaUploadBean> callBack) {
        // The action adds no fields, so the map holds only what HttpMap.getMap puts in itself.
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
            }
        });
        // The address is the shared base address plus a fixed path, and the reply is parsed into
        // MediaUploadBean.
        YRequest.getInstance().postFile(context, HttpClentLinkNet.BaseAddr + "/upload/multiMediaUpload", MediaUploadBean.class,
                map, files, callBack);
    }
}
