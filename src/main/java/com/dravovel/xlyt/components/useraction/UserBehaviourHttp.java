/*
 * Static wrappers around CountBehaviorApi counters for app, channel, album, single, news, module,
 * duration, video, share and player-error reports. There are also two live-interaction reports,
 * each sent through a new LiveInteractiveApi. Most wrappers forward their arguments unchanged, but
 * User_Program also sends a channel count and User_Share remaps two object type codes.
 * liveListenTimeRecord keeps static state between calls. A first report, sent with an empty
 * recordId, stores the returned id in TrackerPath.recordId along with the user, column and program
 * it was sent for. Later reports that carry a recordId reuse those stored values.
 */
package com.dravovel.xlyt.components.useraction;

import android.content.Context;
import android.text.TextUtils;

import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.util.YLog;
import com.dravovel.xlyt.Api.countBehavior.CountBehaviorApi;
import com.dravovel.xlyt.Api.live.LiveInteractiveApi;
import com.dravovel.xlyt.Api.live.mode.LiveListenTimeBean;
import com.dravovel.xlyt.constant.Constants;

public class UserBehaviourHttp {

	/**
	 * 应用激活上报
	 *
	 */
	public static void User_App(String anchorpersonId, Context context) {
		CountBehaviorApi.getInstance().countApp(context, anchorpersonId);
	}

	/**
	 * 用户Freq 播放频道激活,调该接口
	 *
	 */
	public static void User_Freq(String anchorpersonId, String relateBusinessId, String relateBusinessCode) {
		CountBehaviorApi.getInstance().countFreq(anchorpersonId, relateBusinessId, relateBusinessCode);
	}

	/**
	 * 用户Album 播放专辑激活
	 *
	 */
	public static void User_Album(String anchorpersonId, String albumId, String albumCode) {
		CountBehaviorApi.getInstance().countAlbum(anchorpersonId, albumId, albumCode);
	}

	/**
	 * 用户Single 播放单曲激活
	 *
	 */
	public static void User_Single(String anchorpersonId, String albumId, String albumCode, String singleId, String singleCode) {
		CountBehaviorApi.getInstance().countSingle(anchorpersonId, albumId, albumCode, singleId, singleCode);
	}

	/**
	 * 用户News 图文被查看激活
	 *
	 */
	public static void User_News(String anchorpersonId, String newsId, String newsCode) {
		CountBehaviorApi.getInstance().countNews(anchorpersonId, newsId, newsCode);
	}

	/**
	 * 用户ClickModules 点击模块激活
	 *
	 */
	public static void User_Modules(String anchorpersonId, String figid, String totalTime) {
		CountBehaviorApi.getInstance().countModules(anchorpersonId, figid, totalTime);
	}

	/**
	 * 用户各应用的使用时长，调这个接口
	 *
	 */
	public static void User_Duration(String anchorpersonId, String timeType, String figid, String totalTime) {
		CountBehaviorApi.getInstance().countDuration(anchorpersonId, timeType, figid, totalTime);
	}

	/**
	 * 播放节目激活，同时上报频道激活
	 *
	 */
	public static void User_Program(String anchorpersonId, String relateBusinessId, String relateBusinessCode, String programId, String programCode) {
		CountBehaviorApi.getInstance().countProgram(anchorpersonId, relateBusinessId, relateBusinessCode, programId, programCode);
		// A program play also counts as activation of its channel, using the same business id and
		// code.
		User_Freq(anchorpersonId, relateBusinessId, relateBusinessCode);
	}

	/**
	 * 点播直播播放计数
	 */
	public static void countVideo(String userPhoneId, String virtualChannelId, String virtualChannelName, String videoModulesFalg) {
		CountBehaviorApi.getInstance().countVideo(userPhoneId, virtualChannelId, virtualChannelName, videoModulesFalg);
	}

	/**
	 * 播放的时候失败，捕获播放失败原因
	 */
	public static void uploadTokenException(int errorCode, String message) {
		CountBehaviorApi.getInstance().playerException(errorCode, message);
	}

	/**
	 *  分享上报，视频直播栏目和视频直播节目的业务类型分别转换为 7 和 8
	 */
	public static void User_Share(String userPhoneId, String userId, String behaviorCode, String relateBusinessId,
								  int relateBusinessType,
								  int behaviorChannelCode) {
		// VIDEO_LIVE (10) is sent as 7 and VIDEO_MEDIA (11) as 8; any other type, e.g. ALBUM's 3,
		// goes through as given.
		if (relateBusinessType == AppUserRecord.ObjType.VIDEO_LIVE.getType()) {
			relateBusinessType = 7;
		} else if(relateBusinessType == AppUserRecord.ObjType.VIDEO_MEDIA.getType()){
			relateBusinessType = 8;
		}
		CountBehaviorApi.getInstance().countShare(userPhoneId, userId, behaviorCode,
				relateBusinessId, relateBusinessType, behaviorChannelCode);
	}



	/*=============================================  直播互动 （使用时长）  =========================================================*/

	public static final String	STATUS_VIDEO_LIVE		= "0"; // 视频直播

	public static final String	STATUS_VIDEO_REPLAY	    = "1"; // 视频回放

	/**
	 * Values repeat across the video and program groups, e.g. VIDEO_GIFT and PROGRAM_COMMENT are
	 * both "8", so a code only has meaning together with the report it is sent in.
	 */
	public static final String	VIDEO_CLICK_COUNT		= "2";	// （点击计算）（组播）后台记录次数
	
	public static final String	VIDEO_EXIT_COUNT		= "3";	// （退出计数）（组播）后台记录次数
	
	public static final String	VIDEO_COMMENT			= "4";	// 评论

	public static final String	PROGRAM_CLICK_COUNT	    = "5";	// （点击计算）（组播）后台记录次数

	public static final String	VIDEO_PRAISE			= "5";	// 赞

	public static final String	VIDEO_VOTE				= "6";	// 投票

	public static final String	VIDEO_FLOWER			= "7";	// 鲜花

	public static final String PROGRAM_VOTE			    = "10";	// 节目投票

	public static final String PROGRAM_COMMENT		    = "8";	// 评论
	
	public static final String PROGRAM_FLOWER			= "1";	// 鲜花

	public static final String PROGRAM_GIFT			    = "11";	// 打赏

	public static final String	VIDEO_GIFT				= "8";	// 打赏
	
	public static final String PROGRAM_PRAISE			= "9";	// 赞

    /**
     * Values saved by the last successful first report; liveListenTimeRecord reads them back for
     * follow-up reports.
     */
    private static String oldUserId =  null;
    /**
     * Written on every liveListenTimeRecord call and read again inside its callback, where a first
     * report copies it to oldUserId.
     */
    private static String appUserId =  null ;
    private static String oldColumnId =  null ;
    private static String oldProgramId =  null ;


	/**
	 * 直播打点上报
	 * 
	 */
	public static void liveRecord(String columnId, String programId, String resourceId, int resourcetype) {
		// A local variable that shadows the static appUserId, so this method leaves the shared
		// field untouched.
		String appUserId;
		// A logged-in user is reported by account id; otherwise the device MAC held in Constants
		// is used.
		if (Constants.userMode != null && Constants.isLogin){
			appUserId = Constants.userMode.getId();
		}else{
			appUserId = Constants.MAC;
		}
		new LiveInteractiveApi().record(appUserId, columnId, programId, resourceId, resourcetype);
	}

        /**
         * 直播收听时长上报；recordId 不为空时沿用首次上报时的用户、栏目和节目
         */
        public static void liveListenTimeRecord(Context context, String columnId, String programId, long times, final String recordId) {

            // Copies of the caller's ids taken before columnId and programId may be overwritten
            // below, so the callback saves what the caller passed in.
            final String finalColumnId = columnId;
            final String finalProgramId = programId;
            // Unlike liveRecord, this does not check isLogin: any non-null userMode supplies the
            // id.
            appUserId = Constants.userMode != null ? Constants.userMode.getId() : Constants.MAC;

            // With a recordId, the user saved at the first report replaces a different current
            // user, so one record keeps one user.
            if (!TextUtils.isEmpty(recordId) && !oldUserId.equals(appUserId)){
                appUserId = oldUserId;
            }

			// Follow-up reports send the saved column and program and ignore the arguments.
			if (!TextUtils.isEmpty(recordId)){
				columnId = oldColumnId;
				programId = oldProgramId;
			}

            YLog.e("liveListenTimeRecord " + " : columnId = " + columnId + " ,programId = "
                    + programId + " ,listenTime = " + times + " ,recordId = "
                    + recordId);
            // times is sent as its decimal string, e.g. 3600 becomes "3600".
            new LiveInteractiveApi().uploadListenTime(context, appUserId, columnId, String.valueOf(times), programId, recordId, new CallBack<LiveListenTimeBean>(context) {
                public void onResultOk(LiveListenTimeBean liveListenTimeBean) {
                    super.onResultOk(liveListenTimeBean);
                    // Only a first report, sent without a recordId, saves the new id and the user,
                    // column and program it belongs to; follow-ups leave the saved state alone.
                    if (TextUtils.isEmpty(recordId)){
                        TrackerPath.recordId = liveListenTimeBean.getId();
                        oldUserId = appUserId ;
                        oldColumnId = finalColumnId;
                        oldProgramId = finalProgramId;
                    }
                }
            });
        }

	

}
