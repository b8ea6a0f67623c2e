package com.dravovel.xlyt.Api.init;

import android.content.Context;

import com.hzlh.sdk.net.CallBack;
import com.dravovel.xlyt.model.AppCallBack;

/**
 * Startup requests. The two token calls report through AppCallBack, and the rest use the SDK
 * CallBack.
 */
public interface InitDao {

    /**
     * 获取token
     * @param context
     * @param callBack
     */
    void getCommonToken(Context context, AppCallBack<TokenBean> callBack);

    /**
     * 获取用户token
     * @param context
     * @param callBack
     */
    void refreshUserToken(Context context, AppCallBack<TokenBean> callBack);

    /**
     * 首页
     * @param context
     * @param callBack
     */
    void init(Context context, CallBack<InitBean> callBack);

    /**
     * 开关列表
     * @param context
     * @param callBack
     */
    void getSwitch(Context context, int pageIndex, CallBack<SwitchBean> callBack);

    /**
     * 平台开关
     * @param context
     * @param callBack
     */
    void getSystemSwitch(Context context, CallBack<SystemSwitchBean> callBack);

    /**
     * 系统菜单
     * @param context
     * @param callBack
     */
    void getSystemMenu(Context context, CallBack<SystemMenuBean> callBack);

    /**
     * 查询自定义积分名称等
     * @param context
     * @param callBack
     */
    void getScoreName(Context context, CallBack<ScoreNameBean> callBack);

    /**
     * 获取列表分类
     * @param context
     * @param callBack
     */
    void getCategoryList(Context context, int categoryType, String type, CallBack<CategoryBean> callBack);

}
