/*
 * Adds no behaviour to the SDK CallBack; both constructors pass the context and the optional flag
 * straight to super.
 */
package com.dravovel.xlyt.model;

import android.content.Context;

import com.hzlh.sdk.net.CallBack;

/**
 * 应用内接口回调，沿用 SDK 的 CallBack 的结果分发
 */
public class AppCallBack<T> extends CallBack<T> {

    public AppCallBack(Context context) {
        super(context);
    }

    public AppCallBack(Context context, boolean flag) {
        super(context, flag);
    }
}
