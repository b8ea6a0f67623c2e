package com.dravovel.xlyt.Api.radio;

import android.content.Context;

import com.dravovel.xlyt.model.AppCallBack;

/**
 * Station requests; each method returns nothing and hands its result to the given callback.
 */
public interface FMDao {
    /**
     * Func: 请求电台
     * @param ctx 上下文
     * @param load 可选参数
     * @param callBack 回调
     */
    void getNewFm(Context ctx, String load, AppCallBack<FMStationBean> callBack);

    /**
     * @param ctx 上下文
     * @param type 类型
     * @param callBack 回调
     */
    void getNewMFmMore(Context ctx, String type, AppCallBack<RadioModel> callBack);

    /**
     * These three differ only in the filter id sent, and all deliver a RadioModel.
     */
    void getFMListByCategory(Context ctx,String categoryId, AppCallBack<RadioModel> callBack);

    void getFMListByProvince(Context ctx,String provinceId, AppCallBack<RadioModel> callBack);

    void getFMListByClassify(Context ctx,String classifyId, AppCallBack<RadioModel> callBack);
}
