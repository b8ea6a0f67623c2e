/*
 * Sends a tapped hot-search item to the screen for its resource type, after recording the tap
 * through TrackerPath and UploadUserAction. Types 3, 4, 5, 6, 7, 11 and 12 each have one
 * destination, and any other type only records the tap. Songs, type 4, first fetch their details
 * through SongApi, and playback and navigation happen later in the asynchronous callback.
 */
package com.dravovel.xlyt.components.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.hzlh.sdk.net.CallBack;
import com.dravovel.xlyt.Api.search.HotSearchBean;
import com.dravovel.xlyt.Api.song.SongApi;
import com.dravovel.xlyt.Api.song.SongInfoBean;
import com.dravovel.xlyt.components.service.XlPlayerService;
import com.dravovel.xlyt.components.useraction.TrackerPath;
import com.dravovel.xlyt.components.useraction.UploadUserAction;
import com.dravovel.xlyt.constant.HttpClentLinkNet;
import com.dravovel.xlyt.module.anchor.info.AnchorInfoDetailActivity;
import com.dravovel.xlyt.module.play.PlayerUtil;
import com.dravovel.xlyt.util.JumpUtil;

public class ClickHotSearch {
    public ClickHotSearch(){

    }
    /**
     * context must be an Activity, because it is cast for tracking; any other Context throws
     * ClassCastException before any navigation.
     */
    public static void clickHotSearch(Context context, HotSearchBean.hotSearchItem hotItem) {
        // Set before tracking and navigation, so code that reads TrackerPath.WHERE sees 5 for this
        // path.
        TrackerPath.WHERE = 5;
        UploadUserAction.appTracker((Activity) context, hotItem.getResourceName(), "搜索结果页", "-", "-", "-", "点击");
        if (hotItem.getResourceType() == 3) { //专辑
            JumpUtil.jumpAlbum(context, hotItem.getResourceId(), "2010",false);
        } else if (hotItem.getResourceType() == 4) {//单曲
            getSongInfo(context, hotItem.getResourceId());
        } else if (hotItem.getResourceType()==5) {//活动 跳URL
            // When the item has no URL (null or empty), events and image-text items use one built
            // from BaseAddr and the id; e.g. id 42 gives BaseAddr + "/radio/coampaign_detail/42".
            if(TextUtils.isEmpty(hotItem.getResourceUrl())){
                String url = HttpClentLinkNet.BaseAddr+"/radio/coampaign_detail/"+hotItem.getResourceId();
                JumpUtil.jumpEvent(context, url, hotItem.getResourceName(), hotItem.getResourceId(), hotItem.getResourceLogo(), hotItem.getCreateTime());
            }else{
                JumpUtil.jumpEvent(context, hotItem.getResourceUrl(), hotItem.getResourceName(), hotItem.getResourceId(), hotItem.getResourceLogo(), hotItem.getCreateTime());
            }
        } else if(hotItem.getResourceType() == 6){//图文 跳URL
            if(TextUtils.isEmpty(hotItem.getResourceUrl())) {
                String url = HttpClentLinkNet.BaseAddr + "/radio/news_detail/"+hotItem.getResourceId();
                JumpUtil.jumpImgNews(context, url, hotItem.getResourceName(), hotItem.getResourceId(), hotItem.getResourceLogo(), hotItem.getCreateTime());
            }else{
                JumpUtil.jumpImgNews(context, hotItem.getResourceUrl(), hotItem.getResourceName(), hotItem.getResourceId(), hotItem.getResourceLogo(), hotItem.getCreateTime());
            }
        }else if(hotItem.getResourceType() == 7){//栏目直播
                JumpUtil.jumpColumnLive(context, hotItem.getResourceId());
        }else if(hotItem.getResourceType() == 11){//视频
            PlayerUtil.startVideoPlayActivity(context, hotItem.getResourceId(), "12");
        }else if(hotItem.getResourceType() == 12){//主播详情
            Intent intent = new Intent(context, AnchorInfoDetailActivity.class);
            intent.putExtra("anchorId", hotItem.getResourceId());
            context.startActivity(intent);
        }
    }


    /**
     * Navigation happens only in onResultOk with a non-null song, so a null result or a failed
     * request leaves the user on the current screen; onNull only defers to the base CallBack.
     */
    public static void getSongInfo(Context mContext,String id) {
         SongApi mSongApi = new SongApi();
         mSongApi.getSongInfo(mContext, id ,"2010", new CallBack<SongInfoBean>(mContext) {
            @Override
            public void onNull() {
                super.onNull();
            }

            @Override
            public void onResultOk(SongInfoBean result) {
                super.onResultOk(result);
                SongInfoBean.SongInfo songBean = result.getSongInfo();
                if (songBean != null) {
                    // Playback restarts unless the service already plays this exact URL. It plays
                    // when the URL is non-null and differs from the current one, or when the state
                    // is not 1. Because && binds tighter than ||, a null URL leaves only the state
                    // test. Example: same URL in state 1 skips playback. With no service instance
                    // nothing plays, but the song page still opens.
                    if (XlPlayerService.instance != null && (songBean.getPlayUrl() != null &&
                            !songBean.getPlayUrl().equals(XlPlayerService.instance.getCurPlayUrl())
                            || XlPlayerService.instance.getState() != 1)) {
                        PlayerUtil.fastSongPlay(mContext, "", songBean.getId(), songBean.getPlayUrl(),
                                songBean.getName(), songBean.getColumnId(), songBean.getLogoUrl(),
                                "", songBean.getColumnName(), "2010",songBean.getIsExpired(),
                                -1,songBean.getNeedPay(),songBean.getIsAudition(),
                                songBean.getListenType());
                    }
                    // Opens the song page whether or not playback was restarted.
                    JumpUtil.jumpSong(mContext);
                }
            }
        });
    }
}
