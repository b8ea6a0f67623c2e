package com.dravovel.xlyt.Api.countBehavior;

import android.content.Context;

import com.dravovel.xlyt.model.AppBaseBean;
import com.dravovel.xlyt.model.AppCallBack;

/**
 * Statistics calls implemented by CountBehaviorApi. Only appUserRecord hands a result back to the
 * caller.
 */
public interface CountBehaviorDao {
    /**
     * 访问APP量接口
     *
     * @param type
     */
    void countApp(Context context, String type);

    /**
     * 访问电台
     *
     * @param type
     * @param freqId
     * @param freqName
     */
    void countFreq(String type, String freqId, String freqName);

    /**
     * 访问专辑
     *
     * @param type
     * @param albumId
     * @param albumName
     */
    void countAlbum(String type, String albumId, String albumName);

    /**
     * 访问单集
     *
     * @param type
     * @param albumId
     * @param albumCode
     * @param singleId
     * @param singleCode
     */

    void countSingle(String type, String albumId, String albumCode,
                     String singleId, String singleCode);

    /**
     * 访问新闻
     *
     * @param type
     * @param newsId
     * @param newsName
     */
    void countNews(String type, String newsId, String newsName);

    /**
     * 访问模块
     *
     * @param type
     * @param modulesId
     * @param modulesName
     */
    void countModules(String type, String modulesId, String modulesName);

    /**
     * 访问节目
     *
     * @param type
     * @param freqId
     * @param freqName
     * @param programId
     * @param programName
     */
    void countProgram(String type, String freqId, String freqName,
                      String programId, String programName);

    /**
     * 访问时长
     *
     * @param businessType
     * @param businessId
     * @param startTime
     * @param endTime
     */
    void countDuration(String businessType, String businessId, String startTime, String endTime);

    /**
     * uid is taken from the login state, not passed in. channelType may be empty and is then
     * omitted.
     */
    void countUserAction(String pid, String cid, String provider_code, String type, String channelType);

    /**
     * Sends the same parameters as countUserLogin.
     */
    void countUserStart();

    void countUserLogin();

    /**
     * Differs from countUserLogin only in status "2".
     */
    void countUserLogout();

    /**
     * 视频
     *
     * @param modulesId
     * @param modulesName
     * @param type
     * @param videoModulesFalg
     */
    void countVideo(String modulesId, String modulesName, String type, String videoModulesFalg);

    /**
     * 播放器错误
     * @param errorCode
     * @param wrongAddress
     */
    void playerException(int errorCode,String wrongAddress);

    /**
     * 分享功能计数
     */
    void countShare(String anchorpersonId, String backListenTime, String shareBusinessCode, String shareBusinessId, int shareBusinessType, int shareTrench);


    /**
     * userType is sent under the key "type". callBack must not be null.
     */
    void appUserRecord(final String actionType, final String areaType, final String correlateId, final String parentId,
                       final String anchorId, final String userType, AppCallBack<AppBaseBean> callBack);

}
