/*
 * Wraps a video tracker library. One lazily created shared helper holds a tracker instance and
 * hands out VOD and live play objects from it. It also builds the VideoInfo that describes the
 * item now playing. getVideoInfo reads the current channel or song from Constants, the web channel
 * from TrackerPath, and app and device details. As a side effect it sets device-wide tracker
 * values, so they are refreshed on every call.
 */
package com.dravovel.xlyt.components.useraction;

import android.content.Context;

import com.gridsum.videotracker.VideoTracker;
import com.gridsum.videotracker.entity.VideoInfo;
import com.gridsum.videotracker.play.LivePlay;
import com.gridsum.videotracker.play.VodPlay;
import com.gridsum.videotracker.provider.ILiveInfoProvider;
import com.gridsum.videotracker.provider.IVodInfoProvider;
import com.hzlh.sdk.util.YLog;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.module.homepage.CntCenteApp;
import com.dravovel.xlyt.util.DeviceUtil;

public class VideoTrackerHelper {

    private VideoTracker tracker;

    /**
     * Created by the first getInstance call, so only that call's Context reaches the tracker;
     * later contexts are ignored.
     */
    private static VideoTrackerHelper mHelper;

    public VideoTrackerHelper(Context ctx) {
        tracker = VideoTracker.getInstance("YOUR_GVD_ID", "YOUR_GSD_ID", ctx);
    }

    public static VideoTrackerHelper getInstance(Context ctx) {
        if (mHelper == null) {
            mHelper = new VideoTrackerHelper(ctx);
        }
        return mHelper;
    }

    public VodPlay getVodPlay(VideoInfo videoInfo, IVodInfoProvider iVodInfoProvider) {
        return tracker.newVodPlay(videoInfo, iVodInfoProvider);
    }

    /**
     * Despite the shared name, this overload takes a live-info provider and returns a LivePlay;
     * the argument type picks which overload runs.
     */
    public LivePlay getVodPlay(VideoInfo videoInfo, ILiveInfoProvider iLiveInfoProvider) {
        return tracker.newLivePlay(videoInfo, iLiveInfoProvider);
    }

    /**
     * @param mediaType 1 当前频道  2 当前单曲
     * @param flag 是否用名称作为 VideoTVChannel，否则填 "-"
     * */
    public VideoInfo getVideoInfo(int mediaType, boolean flag) {
        VideoInfo videoInfo = new VideoInfo("123456");
        // flag decides only VideoTVChannel, which is the item's name when true and "-" when false;
        // mediaType 1 reads Constants.curEntity and 2 reads Constants.curSong.
        if (flag) {
            if (mediaType == 1) {
                videoInfo.VideoID = Constants.curEntity.getId();
                videoInfo.VideoName = Constants.curEntity.getBroadcastName();
                videoInfo.VideoUrl = Constants.curEntity.getPlayUrl();
                videoInfo.VideoTVChannel = Constants.curEntity.getBroadcastName();
            } else if (mediaType == 2){
                videoInfo.VideoID = Constants.curSong.getId();
                videoInfo.VideoName = Constants.curSong.getName();
                videoInfo.VideoUrl = Constants.curSong.getPlayUrl();
                videoInfo.VideoTVChannel = Constants.curSong.getName();
            }
        } else {
            if (mediaType == 1) {
                videoInfo.VideoID = Constants.curEntity.getId();
                videoInfo.VideoName = Constants.curEntity.getBroadcastName();
                videoInfo.VideoUrl = Constants.curEntity.getPlayUrl();
                videoInfo.VideoTVChannel = "-";
            } else if (mediaType == 2){
                videoInfo.VideoID = Constants.curSong.getId();
                videoInfo.VideoName = Constants.curSong.getName();
                videoInfo.VideoUrl = Constants.curSong.getPlayUrl();
                videoInfo.VideoTVChannel = "-";
            }
        }

        videoInfo.VideoOriginalName = "-";
        videoInfo.Cdn = "ali";
        // Each literal "null" in the web channel becomes "-", so "null" is sent as "-" and
        // "home_null" as "home_-".
        videoInfo.VideoWebChannel = TrackerPath.videoWebChannel.replace("null","-");

        videoInfo.extendProperty1 = "DemoApp_Android";
        videoInfo.extendProperty2 = "DemoApp_Android_" + CntCenteApp.getAppVersionName();
        // Network type is read from the application instance rather than the Context given to
        // getInstance.
        videoInfo.extendProperty3 = DeviceUtil.getNetworkType(CntCenteApp.getInstance()); // 网络环境
        // These static setters apply to the tracker as a whole, not just this VideoInfo, and run
        // again on every call.
        VideoTracker.setMfrs(DeviceUtil.getPhoneModel()); // 设备型号
        VideoTracker.setDevice("Android");  // 终端平台名称
        VideoTracker.setChip("Android_"+DeviceUtil.getBuildVersion()); // 系统版本

        YLog.e(UploadUserAction.APP_TRACKER_TAG + "videoWebChannel = " + videoInfo.VideoWebChannel);
        YLog.e(UploadUserAction.APP_TRACKER_TAG + "videoInfo.VideoID = " + videoInfo.VideoID + "videoInfo.VideoName = "
                + videoInfo.VideoName + "videoInfo.VideoTVChannel = " + videoInfo.VideoTVChannel + "videoInfo.VideoUrl = " + videoInfo.VideoUrl);
        return videoInfo;
    }

}
