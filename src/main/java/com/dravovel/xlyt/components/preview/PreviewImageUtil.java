/*
 * Opens the full-screen image preview. The beans' URLs are copied in list order into an intent
 * along with the starting index, and PreviewImageActivity is launched.
 */
package com.dravovel.xlyt.components.preview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dravovel.xlyt.model.ImgListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开大图预览
 */
public class PreviewImageUtil {

    /**
     * @param imgList  图片列表
     * @param position 先显示的图片
     */
    public static void startActivity(Context context, List<ImgListBean> imgList, int position) {
        // Nothing is launched for a null or empty list. position is passed on without a range
        // check.
        if (imgList == null || imgList.size() == 0) {
            return;
        }
        ArrayList<String> urls = new ArrayList<>();
        for (ImgListBean bean : imgList) {
            urls.add(bean.getUrl());
        }
        Intent intent = new Intent(context, PreviewImageActivity.class);
        intent.putStringArrayListExtra(PreviewImageActivity.EXTRA_URLS, urls);
        intent.putExtra(PreviewImageActivity.EXTRA_POSITION, position);
        // Starting an activity from a non-Activity context, such as a service or the application,
        // requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
