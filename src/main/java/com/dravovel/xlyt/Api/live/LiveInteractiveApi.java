/*
 * Builds requests for the live-interaction screens (column and program info, anchor info,
 * resources, schedules, votes, topics, red-packet grabbing and listening statistics) and sends
 * them through the YRequest singleton. Most methods put their arguments into an HttpMap.Action map
 * and POST to a path under baseUrl, naming the bean class for the callback. getLiveInteractive and
 * getLiveInteractiveX instead put everything in the query string and use GET with a plain map,
 * while record and noticeIMComments post with no context or callback. getVoteInfo alone asks for
 * the SIGN map type. Several values come from shared static fields in Constants (login state, MAC,
 * IP, dates, tokens) rather than arguments, so those fields must be set before the call.
 */
package com.dravovel.xlyt.Api.live;

import android.content.Context;
import android.text.TextUtils;

import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.net.HttpMap;
import com.hzlh.sdk.net.YRequest;
import com.dravovel.xlyt.Api.live.mode.CNRLiveInteractiveBean;
import com.dravovel.xlyt.Api.live.mode.ColumnAnchorInfo;
import com.dravovel.xlyt.Api.live.mode.ColumnContentBean;
import com.dravovel.xlyt.Api.live.mode.ColumnHistoryBean;
import com.dravovel.xlyt.Api.live.mode.ColumnResourceBean;
import com.dravovel.xlyt.Api.live.mode.ColumnResourceListBean;
import com.dravovel.xlyt.Api.live.mode.ColumnTopicBean;
import com.dravovel.xlyt.Api.live.mode.ColumnVoteBean;
import com.dravovel.xlyt.Api.live.mode.LiveInteractiveBean;
import com.dravovel.xlyt.Api.live.mode.LiveListenTimeBean;
import com.dravovel.xlyt.Api.live.mode.ProgramColumnInfo;
import com.dravovel.xlyt.Api.live.mode.WelfareResultBean;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.HttpClentLinkNet;
import com.dravovel.xlyt.module.homepage.CntCenteApp;

import java.util.HashMap;

public class LiveInteractiveApi implements LiveInteractiveDao {

    /**
     * Read from HttpClentLinkNet.BaseAddr once when the instance is created, so a later change to
     * BaseAddr does not reach an existing instance.
     */
    private String baseUrl = HttpClentLinkNet.BaseAddr;

    @Override
    public void getCNRLiveInteractive(Context context, final String appMenuId, final String mobileId, CallBack<CNRLiveInteractiveBean> callBack) {
        String url = baseUrl + "/chinaRedioIndex/newLiveIndex";
        // appMenuId and mobileId are final so this anonymous Action can capture them; the same
        // pattern holds in each method below that fills a map.
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("appMenuId", appMenuId);
                map.put("mobileId", mobileId);
            }
        });

        YRequest.getInstance().post(context, url, CNRLiveInteractiveBean.class, map, callBack);
    }


    @Override
    public void getLiveInteractive(Context context, final String appMenuId, CallBack<LiveInteractiveBean> callBack) {
        String userId;
        // The id is the logged-in user's only when userMode is non-null and isLogin is true;
        // otherwise Constants.MAC is sent, so a logged-out user and a missing userMode give the
        // same request.
        if (Constants.userMode != null && Constants.isLogin) {
            userId = Constants.userMode.getId();
        } else {
            userId = Constants.MAC;
        }
        String version = "4.0.0";
        String url;
        // Only a null appMenuId drops the parameter; an empty string still appends &appMenuId=.
        // Example: userId u1 and appMenuId 7 give
        // /liveInteractive/index?userId=u1&version=4.0.0&appMenuId=7.
        if (appMenuId != null) {
            url = baseUrl + "/liveInteractive/index?userId=" + userId + "&version=" + version + "&appMenuId=" + appMenuId;
        } else {
            url = baseUrl + "/liveInteractive/index?userId=" + userId + "&version=" + version;
        }
        // All values travel in the URL, so the map from HttpMap.getMap() adds no request-specific
        // fields to this GET.
        HashMap<String, String> params = HttpMap.getMap();
        YRequest.getInstance().get(context, url, LiveInteractiveBean.class, params, callBack);
    }

    @Override
    public void getLiveInteractiveX(Context context, final String categoryId, final int categoryType, CallBack<LiveInteractiveBean> callBack) {
        // Values are joined as text, e.g. categoryId c9 and categoryType 2 give
        // ?categoryId=c9&categoryType=2&version=4.0.0; a null categoryId becomes the text null.
        String url = baseUrl + "/liveInteractive/index?categoryId=" + categoryId + "&categoryType=" + String.valueOf(categoryType) + "&version=4.0.0";
        HashMap<String, String> params = HttpMap.getMap();
        YRequest.getInstance().get(context, url, LiveInteractiveBean.class, params, callBack);
    }

    @Override
    public void getProgramColumnInfo(Context context, final String uniqueType, final String resourceId, final String columnId, final String programId, final String status, final String userId, CallBack<ProgramColumnInfo> callBack) {
        String url = baseUrl + "/liveInteractive/getProgramColumnInfo";
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                // Each of the six arguments goes in under its own name with no check, so a null
                // argument is stored as a null value.
                map.put("columnId", columnId);
                map.put("programId", programId);
                map.put("status", status);
                map.put("userId", userId);
                map.put("uniqueType", uniqueType);
                map.put("resourceId", resourceId);
            }
        });
        YRequest.getInstance().post(context, url, ProgramColumnInfo.class, map, callBack);
    }

    @Override
    public void getColumnAnchorInfo(Context context, final String columnId, final String userId, CallBack<ColumnAnchorInfo> callBack) {
        String url = baseUrl + "/liveInteractive/getColumnAnchorInfo";
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("columnId", columnId);
                map.put("userId", userId);
            }
        });
        YRequest.getInstance().post(context, url, ColumnAnchorInfo.class, map, callBack);
    }

    @Override
    public void getColumnResource(Context context, final String broadcastId, final String columnId, final String programId, final String userId, final String status, final String type, CallBack<ColumnResourceBean> callBack) {
        String url = baseUrl + "/liveInteractive/getColumnResource";
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("broadcastId", broadcastId);
                map.put("columnId", columnId);
                map.put("programId", programId);
                // TextUtils.isEmpty is true for null and for "", so a missing user id is always
                // sent as an empty string, while the other arguments pass through unchanged and
                // version is fixed at 4.0.0.
                if (TextUtils.isEmpty(userId)) {
                    map.put("userId", "");
                } else {
                    map.put("userId", userId);
                }
                map.put("status", status);
                map.put("type", type);
                map.put("version", "4.0.0");
            }
        });
        YRequest.getInstance().post(context, url, ColumnResourceBean.class, map, callBack);
    }

    @Override
    public void getColumnHistory(Context context, final String columnId, CallBack<ColumnHistoryBean> callBack) {
        String url = baseUrl + "/liveInteractive/columnProgram/history";
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                // Sends only columnId; getColumnHistoryByWeekDate is the variant that can add a
                // date range to the same path.
                map.put("columnId", columnId);
            }
        });

        YRequest.getInstance().post(context, url, ColumnHistoryBean.class, map, callBack);
    }

    // 通过一周日期获取节目单
    public void getColumnHistoryByWeekDate(Context context, final String columnId, CallBack<ColumnHistoryBean> callBack) {
        // Not part of LiveInteractiveDao, so it is reachable only through a LiveInteractiveApi
        // reference; it posts to the same path as getColumnHistory.
        String url = baseUrl + "/liveInteractive/columnProgram/history";
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("columnId", columnId);
                // When Constants.initColumnHistory is true the request matches getColumnHistory
                // exactly; when false, startDate and endDate from Constants are sent, so they must
                // be set before the call.
                if (!Constants.initColumnHistory) {
                    map.put("startTime", Constants.startDate);
                    map.put("endTime", Constants.endDate);
                }
            }
        });

        YRequest.getInstance().post(context, url, ColumnHistoryBean.class, map, callBack);
    }

    /**
     * 直播抢红包
     *
     * @param context
     * @param callBack
     */
    @Override
    public void robWelfare(Context context, final String anchorId, final String userId, final String userNickName, final String userPhone, final String welfareId, CallBack<WelfareResultBean> callBack) {
        String url = baseUrl + "/liveInteractive/robWelfare";
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("anchorId", anchorId);
                map.put("userId", userId);
                map.put("userNickName", userNickName);
                map.put("userPhone", userPhone);
                map.put("welfareId", welfareId);
                // welfareToken is not a parameter but Constants.curToken at the time the map is
                // built, so the current token must be stored there first.
                map.put("welfareToken", Constants.curToken);
            }
        });

        YRequest.getInstance().post(context, url, WelfareResultBean.class, map, callBack);
    }

    @Override
    public void getColumnContent(Context context, final String columnId, final String programId, CallBack<ColumnContentBean> callBack) {
        String url = baseUrl + "/liveInteractive/getColumnContent";
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("columnId", columnId);
                map.put("programId", programId);
            }
        });
        YRequest.getInstance().post(context, url, ColumnContentBean.class, map, callBack);
    }

    @Override
    public void getVoteInfo(Context context, final String voteId, final String userId, CallBack<ColumnVoteBean> callBack) {
        String url = baseUrl + "/liveInteractive/getVoteInfo";
        // Only this request in the class asks HttpMap for the SIGN map type; the others use the
        // default.
        HashMap<String, String> map = HttpMap.getMap(HttpMap.MapType.SIGN, new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("voteId", voteId);
                map.put("userId", userId);
            }
        });
        YRequest.getInstance().post(context, url, ColumnVoteBean.class, map, callBack);
    }

    @Override
    public void getTopicInfo(Context context, final String topicId, final String userId, CallBack<ColumnTopicBean> callBack) {
        String url = baseUrl + "/liveInteractive/getTopicInfo";
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("topicId", topicId);
                map.put("userId", userId);
            }
        });
        YRequest.getInstance().post(context, url, ColumnTopicBean.class, map, callBack);
    }

    @Override
    public void record(final String appUserId, final String columnId, final String programId, final String resourceId, final int resourcetype) {
        // Takes no Context or callback and uses the two-argument post, so nothing here receives or
        // checks the server's reply.
        String url = baseUrl + "/liveInteractive/record";
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("appUserId", appUserId);
                map.put("columnId", columnId);
                map.put("programId", programId);
                map.put("resourceId", resourceId);
                // resourcetype is sent as decimal text, e.g. 1 gives "1"; softVersion, uploadIp
                // and uploadType 1 are filled from app and Constants state, the same way as in
                // uploadListenTime.
                map.put("resourcetype", String.valueOf(resourcetype));
                map.put("softVersion", CntCenteApp.getAppVersionName());
                map.put("uploadIp", Constants.IP);
                map.put("uploadType", "1");
            }
        });
        YRequest.getInstance().post(url, map);
    }

    @Override
    public void uploadListenTime(Context context, final String appUserId, final String columnId, final String listenTime, final String programId, final String recordId, CallBack<LiveListenTimeBean> callBack) {
        // Argument order is columnId, listenTime, programId, recordId, which differs from the
        // order the map is filled; a call that swaps two of these strings still compiles and sends
        // the wrong values.
        String url = baseUrl + "/liveInteractive/uploadListentime";
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("appUserId", appUserId);
                map.put("columnId", columnId);
                map.put("programId", programId);
                map.put("recordId", recordId);
                map.put("listenTime", listenTime);
                map.put("softVersion", CntCenteApp.getAppVersionName());
                map.put("uploadIp", Constants.IP);
                map.put("uploadType", "1");
            }
        });
        YRequest.getInstance().post(context, url, LiveListenTimeBean.class, map, callBack);
    }

    @Override
    public void noticeIMComments(final String id, final String roomId, final String imUserId, final String msgTimetag) {
        // Like record, this posts without a Context or callback, so the notice is sent and its
        // reply is not handled here.
        String url = baseUrl + "/interactive/iMcommentsNotice";
        final HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                        map.put("imUserId", imUserId);
                        map.put("id", id);
                        map.put("msgTimetag", msgTimetag);
                        map.put("roomId", roomId);
            }
        });

        YRequest.getInstance().post(url, map);
    }

    @Override
    public void getColumnResourceList(Context context, final String broadcastId, final String columnId, final String programId, final String userId, final String status, CallBack<ColumnResourceListBean> callBack) {
        // Same inputs as getColumnResource minus type, but userId is put in as given, with no
        // empty-string substitution.
        String url = baseUrl + "/liveInteractive/getColumnResourceList";
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("broadcastId", broadcastId);
                map.put("columnId", columnId);
                map.put("programId", programId);
                map.put("userId", userId);
                map.put("status", status);
            }
        });
        YRequest.getInstance().post(context, url, ColumnResourceListBean.class, map, callBack);
    }

}
