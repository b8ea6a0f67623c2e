/*
 * Static helpers that build an Intent for a target screen and start it from the given Context,
 * copying their arguments into string-keyed extras that the target activities read. Most helpers
 * start the activity at once. jumpColumnLive and jumpUGC first fetch data through an API object
 * and start an activity only inside the CallBack's onResultOk, so nothing opens if that callback
 * is not reached. jumpColumnLive also overwrites the shared Constants.curEntity, curColumnId and
 * currentInteractiveType and drives the MyPlayer singleton, so later screens see the program it
 * picked. jumpShop sends store links to an installed app or to the system, and falls back to
 * jumpHtml.
 */
package com.dravovel.xlyt.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.util.DateUtil;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.live.LiveInteractiveApi;
import com.dravovel.xlyt.Api.live.mode.ColumnHistoryBean;
import com.dravovel.xlyt.Api.radio.ProgramListModel;
import com.dravovel.xlyt.Api.radio.RadioApi;
import com.dravovel.xlyt.components.brokenews.BrokeNewsDetailActivity;
import com.dravovel.xlyt.components.discovery.DiscoveryFragment;
import com.dravovel.xlyt.components.webinfo.AlbumCollectionActivity;
import com.dravovel.xlyt.components.webinfo.EventWebActivity;
import com.dravovel.xlyt.components.webinfo.ImgTextWebActivity;
import com.dravovel.xlyt.components.webinfo.MusicHtmlActivity;
import com.dravovel.xlyt.components.webinfo.YouzanActivity;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.model.AnchorpersonListEntity;
import com.dravovel.xlyt.module.anchor.info.AnchorInfoDetailActivity;
import com.dravovel.xlyt.module.anchor.info.dynamic.AnchorDynamicDetailActivity;
import com.dravovel.xlyt.module.collection.NewAlbumCollectionActivity;
import com.dravovel.xlyt.module.live.chatroom.NewChatRoomActivity;
import com.dravovel.xlyt.module.live.chatroom.UgcChatRoomActivity;
import com.dravovel.xlyt.module.live.chatroom.UgcNewChatRoomActivity;
import com.dravovel.xlyt.module.live.chatroom.XlChatRoomActivity;
import com.dravovel.xlyt.module.newqa.QANewDetailActivity;
import com.dravovel.xlyt.module.newqa.expert.QANewExpertMainActivity;
import com.dravovel.xlyt.module.play.MyPlayer;
import com.dravovel.xlyt.module.play.PlayActivity;
import com.dravovel.xlyt.module.play.SongActivity;
import com.dravovel.xlyt.module.play.SongNewActivity;
import com.dravovel.xlyt.module.qa.QADetailActivity;
import com.dravovel.xlyt.module.qa.expert.QAExpertMainActivity;
import com.dravovel.xlyt.module.single.AlbumActivity;
import com.dravovel.xlyt.module.single.test.AlbumNewActivity;
import com.dravovel.xlyt.module.video.VideoPlayActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class JumpUtil {

    /**
     * Starts an album screen with zjId, providerCode and showBuy as extras; the receiving activity
     * reads them under exactly these keys.
     */
    public static void jumpAlbum(Context context, String zjId, String providerCode, boolean showBuy) {
        Intent intent;
        // Both sides are fixed, different literals, so this test is false and AlbumNewActivity is
        // the class that gets started.
        if ("xl".equals("sc")) {
            intent = new Intent(context, AlbumActivity.class);
        } else {
            intent = new Intent(context, AlbumNewActivity.class);
        }
        intent.putExtra("zjId", zjId);
        intent.putExtra("providerCode", providerCode);
        intent.putExtra("showBuy", showBuy);
        context.startActivity(intent);
    }

    /**
     * The same fixed literal test picks SongNewActivity. The returned Intent has already been used
     * to start the activity, so changing it afterwards has no effect on that launch.
     */
    public static Intent jumpSong(Context context) {
        Intent intent;
        if ("xl".equals("sc")) {
            intent = new Intent(context, SongActivity.class);
        } else {
            intent = new Intent(context, SongNewActivity.class);
        }
        context.startActivity(intent);
        return intent;
    }

    /**
     * Gives callers the song screen class without starting it. It matches the class jumpSong
     * starts.
     */
    public static Class getSongActivity() {
        return SongNewActivity.class;
    }

    /**
     * isWxType decides whether the isWxType flag and wxUrl are added. When it is false, neither
     * key is present, so the receiver sees its own defaults for them rather than an empty wxUrl.
     */
    public static void jumpEvent(Context context, String linkurl,
                                 String title, String eventId, String imgurl, String fromType, String wxUrl, String createTime,
                                 boolean isWxType) {
        Intent intent = new Intent(context, EventWebActivity.class);
        intent.putExtra("linkUrl", linkurl);
        intent.putExtra("title", title);
        intent.putExtra("eventId", eventId);
        intent.putExtra("imgUrl", imgurl);
        if (isWxType) {
            intent.putExtra("isWxType", true);
            intent.putExtra("wxUrl", wxUrl);
        }
        intent.putExtra("fromType", fromType);
        intent.putExtra("createTime", createTime);
        context.startActivity(intent);
    }

    public static void jumpEvent(Context context, String linkurl,
                                 String title, String eventId, String imgurl, String createTime) {
        // Short form: fromType "0", empty wxUrl and isWxType false, so no wx extras are added.
        jumpEvent(context, linkurl, title, eventId, imgurl, "0", "", createTime, false);
    }

    public static void jumpImgNews(Context context, String linkurl,
                                   String title, String correlatedId, String imgurl, String createTime) {
        // The correlatedId argument is stored under the key "correlateId", which is the key
        // ImgTextWebActivity has to read.
        Intent intent = new Intent(context, ImgTextWebActivity.class);
        intent.putExtra("linkUrl", linkurl);
        intent.putExtra("title", title);
        intent.putExtra("correlateId", correlatedId);
        intent.putExtra("imgUrl", imgurl);
        intent.putExtra("createTime", createTime);
        context.startActivity(intent);
    }

    public static void jumpAlbumCollection(Context context, String collectionId, int collectionType) {
        Intent intent;
        // Only collectionType 1 opens NewAlbumCollectionActivity. Every other value, including 0
        // or negatives, opens AlbumCollectionActivity.
        if (1 == collectionType) {
            intent = new Intent(context, NewAlbumCollectionActivity.class);
        } else {
            intent = new Intent(context, AlbumCollectionActivity.class);
        }
        intent.putExtra("collectionId", collectionId);
        context.startActivity(intent);
    }


    /**
     * Asynchronous: returns at once, and the screen and playback are chosen when the column
     * history arrives. If con is null or empty, nothing opens and the shared state is left
     * unchanged.
     */
    public static void jumpColumnLive(Context context, String columnId) {

        LiveInteractiveApi api_column = new LiveInteractiveApi();
        api_column.getColumnHistory(context, columnId, new CallBack<ColumnHistoryBean>(context) {
            @Override
            public void onResultOk(ColumnHistoryBean result) {
                super.onResultOk(result);
                List<ColumnHistoryBean.ColumnBean> playingList = new ArrayList<>();
                List<ColumnHistoryBean.ColumnBean> prePlayList = new ArrayList<>();
                List<ColumnHistoryBean.ColumnBean> playedList = new ArrayList<>();
                List<ColumnHistoryBean.ColumnBean> unPlayList = new ArrayList<>();
                //programType：1->直播，2->回放，3->预播，4->未播
                if (result.getCon() != null && result.getCon().size() > 0) {
                    String interactiveModeType = result.getInteractiveModelType();
                    // Sorts the entries by programType into four lists that keep server order.
                    // Types other than 1 to 4 are dropped.
                    for (int i = 0; i < result.getCon().size(); i++) {
                        int type = result.getCon().get(i).getProgramType();
                        if (type == 1) {
                            playingList.add(result.getCon().get(i));
                        } else if (type == 2) {
                            playedList.add(result.getCon().get(i));
                        } else if (type == 3) {
                            prePlayList.add(result.getCon().get(i));
                        } else if (type == 4) {
                            unPlayList.add(result.getCon().get(i));
                        }
                    }
                    // If no entry had type 1 to 4, info stays this empty bean and status stays "",
                    // so the fields copied below come from an empty bean and no player branch
                    // runs.
                    ColumnHistoryBean.ColumnBean info = new ColumnHistoryBean.ColumnBean();
                    String status = "";
                    // Priority is live, then pre-broadcast, then replay, then not yet aired. The
                    // first entry is taken for live and replay, and the last entry for the other
                    // two. Example: types [2,3,3] give no live entry, so the second type-3 entry
                    // is chosen with status "1".
                    if (playingList.size() > 0) {
                        info = playingList.get(0);
                        status = "2";
                    } else if (prePlayList.size() > 0) {
                        info = prePlayList.get(prePlayList.size() - 1);
                        status = "1";
                    } else if (playedList.size() > 0) {
                        info = playedList.get(0);
                        status = "3";
                    } else if (unPlayList.size() > 0) {
                        info = unPlayList.get(unPlayList.size() - 1);
                        status = "1";
                    }

                    // Reuses the shared entity when it exists, so any field not set below keeps
                    // its value from the previous program.
                    if (Constants.curEntity == null) {
                        Constants.curEntity = new ProgramListModel.ProgramItem.ProgamlistEntity();
                    }
                    Constants.curEntity.setStartTime(info.getStartTime());
                    Constants.curEntity.setEndTime(info.getEndTime());
                    Constants.curEntity.setId(info.getProgramId());
                    Constants.curEntity.setAnchorpersonList(info.getAnchorpersonList());
                    Constants.curEntity.setLogoList(info.getLogoList());
                    Constants.curEntity.setBroadcastName(result.getBroadcastName());
                    Constants.curEntity.setName(info.getProgramName());
                    Constants.curEntity.setColumnRoomId(info.getColumnRoomId());
                    Constants.curEntity.setColumnId(info.getColumnId());
                    // Set to "-1" on every successful fetch, not to the fetched column id.
                    Constants.curColumnId = "-1";
                    Constants.curEntity.setChannelId(result.getBroadcastId());
                    Constants.curEntity.setPlayUrl(info.getPlayUrl());
                    Constants.currentInteractiveType = interactiveModeType;

                    // Mode "1" opens PlayActivity with no extras; it relies on the Constants
                    // fields filled just above. Modes "2" and "3" open chat rooms. Any other mode
                    // opens nothing, but the player steps below still run.
                    if ("1".equals(interactiveModeType)) {
                        Intent intent = new Intent(context, PlayActivity.class);
                        context.startActivity(intent);
                    } else {
                        Intent intent = null;
                        if ("2".equals(interactiveModeType)) {
                            intent = new Intent(context, XlChatRoomActivity.class);
                        } else if ("3".equals(interactiveModeType)) {
                            intent = new Intent(context, NewChatRoomActivity.class);
                        }
                        // The room extras are added only when a chat room class was chosen, so an
                        // unknown mode skips startActivity.
                        if (null != intent) {
                            intent.putExtra("roomId", info.getColumnRoomId());
                            intent.putExtra("columnId", info.getColumnId());
                            intent.putExtra("programId", info.getProgramId());
                            intent.putExtra("status", status);
                            intent.putExtra("broadcastId", result.getBroadcastId());
                            context.startActivity(intent);
                        }
                    }
                    // Status "1" (pre-broadcast or not aired) pauses the player and sets type "3".
                    // Status "2" (live) sets type "1" and plays. Status "3" (replay) sets type "2"
                    // and plays only when a URL exists. Status "" changes neither the player nor
                    // the type.
                    if ("1".equals(status)) {
                        MyPlayer.getInstance(context).mPause();
                        Constants.curEntity.setType("3");
                    } else if ("2".equals(status)) {
                        Constants.curEntity.setType("1");
                        MyPlayer.getInstance(context).play(info.getPlayUrl());
                    } else if ("3".equals(status)) {
                        // An empty replay URL means nothing can be played yet: a toast is shown
                        // and the player is paused, but the type is still set to "2".
                        if (!TextUtils.isEmpty(info.getPlayUrl())) {
                            Constants.curEntity.setType("2");
                            MyPlayer.getInstance(context).play(info.getPlayUrl());
                        } else {
                            YToast.shortToast(context, "精彩内容正在生成，请稍后");
                            MyPlayer.getInstance(context).mPause();
                            Constants.curEntity.setType("2");
                        }
                    }
                }
            }
        });
    }


    /**
     * videoType must be non-null, because equals is called on it. The host list is sent as a
     * Serializable extra.
     */
    public static void jumpVideo(Context context, boolean isLive, String videoType, String videoUrl, List<AnchorpersonListEntity> anchorpersonList,
                                 String videoTitle, int broadcastId, String imgUrl, String videoName, boolean isBroadcasting) {
        //videoType 16 按 33 传递
        if (videoType.equals(String.valueOf(16))) {
            // Example: an incoming "16" is sent as "33". All other values pass through unchanged.
            videoType = "33";
        }

        Intent video = new Intent(context, VideoPlayActivity.class);
        video.putExtra("isLive", isLive);
        video.putExtra("videoType", videoType);
        video.putExtra("url", videoUrl);
        // The cast selects the Serializable overload of putExtra. The runtime list class must
        // implement Serializable, as ArrayList does, or the cast throws.
        video.putExtra("hostList", (Serializable) anchorpersonList);
        video.putExtra("videoTitle", videoTitle);
        video.putExtra("id", broadcastId);
        video.putExtra("coverUrl", imgUrl);
        video.putExtra("videoContent", videoName);
        video.putExtra("isBroadcasting", isBroadcasting);
        context.startActivity(video);
    }

    public static void jumpAnchorDetail(Context context, String anchorId) {
        Intent intent = new Intent(context, AnchorInfoDetailActivity.class);
        intent.putExtra("anchorId", anchorId);
        context.startActivity(intent);
    }

    public static void jumpAnchorDynamicDetail(Context context, String dynamicId, String anchorId) {
        Intent intent = new Intent(context, AnchorDynamicDetailActivity.class);
        intent.putExtra("dynamicId", dynamicId);
        intent.putExtra("anchorId", anchorId);
        context.startActivity(intent);
    }


    /**
     * 跳转爆料详情
     *
     * @param context
     * @param brokeId
     */
    public static void jumpBrokeNews(Context context, String brokeId) {
        Intent intent3 = new Intent(context, BrokeNewsDetailActivity.class);
        intent3.putExtra("brokeId", brokeId);
        context.startActivity(intent3);
    }


    /**
     * 跳转有赞页面
     *
     * @param context
     * @param htmltitle
     * @param url
     */
    public static void jumpYouZan(Context context, String htmltitle,
                                  String url) {
        Intent intent = new Intent();
        intent.setClass(context, YouzanActivity.class);
        intent.putExtra("htmltitle", htmltitle);

        // The user agent constant is taken from DiscoveryFragment, so the web screen gets the same
        // value the discovery page uses.
        intent.putExtra("user_name", DiscoveryFragment.APP_YOUZAN_UA);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }


    /**
     * Opens MusicHtmlActivity with the URL and metadata. jumpShop reuses it with empty strings for
     * everything but the URL.
     */
    public static void jumpHtml(Context context, String url, String title, String logo,
                                String eventId, String type) {
        Intent intent = new Intent(context, MusicHtmlActivity.class);
        intent.putExtra("htmlurl", url);
        intent.putExtra("htmltitle", title);
        intent.putExtra("providerLogo", logo);
        intent.putExtra("eventid", eventId);
        intent.putExtra("type", type);
        context.startActivity(intent);

    }

    /**
     * 跳转问答详情
     *
     * @param context
     * @param id
     * @param from
     */
    public static void jumpQADetail(Context context, String id, String from) {
        Intent qaIntent = new Intent();
        // "1".equals("1") is always true, so QANewDetailActivity is started. The from argument
        // travels under the key "type".
        if ("1".equals("1")) {
            qaIntent.setClass(context, QANewDetailActivity.class);
        } else {
            qaIntent.setClass(context, QADetailActivity.class);
        }
        qaIntent.putExtra("questionId", id);
        qaIntent.putExtra("type", from);
        context.startActivity(qaIntent);
    }


    /**
     * 跳转问答专家详情
     *
     * @param context
     * @param id
     */
    public static void jumpExpert(Context context, String id) {
        Intent intent = new Intent();
        // The same constant test always picks QANewExpertMainActivity.
        if ("1".equals("1")) {
            intent.setClass(context, QANewExpertMainActivity.class);
        } else {
            intent.setClass(context, QAExpertMainActivity.class);
        }
        intent.putExtra("expertId", id);
        context.startActivity(intent);
    }


    /**
     * 跳转第三方购物
     *
     * @param context
     * @param url
     */
    public static void jumpShop(Context context, String url) {
        Intent intent;
        String mJDMall = "com.jingdong.app.mall";
        String mTaoBao = "com.taobao.taobao";
        // url must be non-null. Item or detail links on the two listed shop hosts go to
        // ACTION_VIEW. When the package in mTaoBao is installed, the intent is pinned to a named
        // activity in that package and given FLAG_ACTIVITY_NEW_TASK; otherwise the system resolves
        // the URL to any handler.
        if (url.contains("item.taobao.com/")
                || url.contains("detail.tmall.com/item")) {
            intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            if (Util.isAppInstall(mTaoBao)) {
                intent.setClassName("com.taobao.taobao",
                        "com.taobao.tao.detail.activity.DetailActivity");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } else if (url.contains(".jd.com/")) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (Util.isAppInstall(mJDMall)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } else {
            // Any other URL opens in the in-app web page with empty title, logo, event id and
            // type.
            jumpHtml(context, url, "", "", "", "");
        }
    }

    /**
     * 跳转UGC直播详情页
     *
     * @param context
     * @param broadcastId
     * @param resourceId
     */
    public static void jumpUGC(final Context context, String broadcastId, String resourceId) {
        // Both ends of the range are today's date, so only today's schedule for broadcastId is
        // requested.
        String start = DateUtil.getYMD(new Date());
        String end = DateUtil.getYMD(new Date());
        RadioApi api = new RadioApi();
        api.getProgramList(context, Constants.MAC, broadcastId, start, end,
                UserInfo.getUser().getId(), new CallBack<ProgramListModel>(context) {
                    @Override
                    public void onResultOk(ProgramListModel result) {
                        super.onResultOk(result);
                        // Only the first con entry's program list is used. A null result and an
                        // empty list each show a short failure toast and open nothing.
                        if (result != null) {
                            //有值情况
                            if (result.getCon() != null && result.getCon().size() > 0 &&
                                    result.getCon().get(0) != null &&
                                    result.getCon().get(0).getProgamlist() != null &&
                                    result.getCon().get(0).getProgamlist().size() > 0) {
                                // Only the first entry of con is read. One chat-room activity, status
                                // "2", opens for the first program on now, or for the last one.
                                String now = DateUtil.getTime(new Date());
                                for (int i = 0; i < result.getCon().get(0).getProgamlist().size(); i++) {
                                    ProgramListModel.ProgramItem.ProgamlistEntity info = result.getCon().get(0).getProgamlist().get(i);
                                    // Every program but the last is skipped unless both
                                    // DateUtil.compareTime checks pass. The last one is never
                                    // skipped, so exactly one screen opens. Example: with three
                                    // programs and no match, the third one opens.
                                    if (i < result.getCon().get(0).getProgamlist().size() - 1
                                            && !(DateUtil.compareTime(now, info.getStartTime(), "HH:mm:ss")
                                            && DateUtil.compareTime(info.getEndTime(), now, "HH:mm:ss"))) {
                                        continue;
                                    }
                                    Intent intent;
                                    // The fixed literals differ, so UgcNewChatRoomActivity is
                                    // used.
                                    if ("sc".equals("xl")) {
                                        intent = new Intent(context, UgcChatRoomActivity.class);
                                    } else {
                                        intent = new Intent(context, UgcNewChatRoomActivity.class);
                                    }
                                    intent.putExtra("roomId", info.getColumnRoomId());
                                    intent.putExtra("broadcastId", info.getChannelId());
                                    intent.putExtra("columnId", info.getColumnId());
                                    intent.putExtra("programId", info.getId());
                                    intent.putExtra("status", "2");
                                    intent.putExtra("resourceId", resourceId);
                                    context.startActivity(intent);
                                    // Stops after the first screen is started, so a later matching
                                    // program cannot open a second one.
                                    break;
                                }
                            } else {
                                YToast.shortToast(context, "进入详情页失败！");
                            }
                        } else {
                            YToast.shortToast(context, "进入详情页失败");
                        }
                    }
                });
    }

}
