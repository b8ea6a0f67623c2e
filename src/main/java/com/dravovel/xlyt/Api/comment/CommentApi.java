/*
 * Builds form-parameter maps for comment operations (listing first- and second-level comments,
 * counting, posting, deleting, pinning and praising) and posts each one through the shared
 * YRequest instance to a path under HttpClentLinkNet.BaseAddr. Each call passes the response class
 * and the caller's callback along with the map. Some maps are plain HashMaps filled inline; the
 * rest come from HttpMap.getMap with an Action whose addParams fills them, and sendComment alone
 * asks for the SIGN map type. Several methods read the current user's role or id from UserInfo or
 * Constants at call time, so that state must be set before they run. The class holds no
 * per-instance state.
 */
package com.dravovel.xlyt.Api.comment;

import android.content.Context;

import com.hzlh.sdk.net.BaseBean;
import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.net.HttpMap;
import com.hzlh.sdk.net.YRequest;
import com.hzlh.sdk.util.StringUtils;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.HttpClentLinkNet;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.model.AppCallBack;
import com.dravovel.xlyt.module.homepage.CntCenteApp;

import java.util.HashMap;

public class CommentApi implements CommentDao {
    /**
     * Same value as HttpClentLinkNet.BaseAddr, so the URLs built from testUrl and the ones built
     * from BaseAddr directly point at the same host.
     */
    private static final String testUrl = HttpClentLinkNet.BaseAddr;
    /**
     * Praise target codes are kept as strings because every request parameter in this class is a
     * String.
     */
    public static final String PRAISE_COMMENT = "0";
    public static final String PRAISE_LIVE = "1";
    public static final String PRAISE_TOPIC = "2";
    public static final String PRAISE_DYNAMIC = "3";
    public static final String PRAISE_BROKE_NEWS = "7";

    /**
     * 一级评论
     */
    public static final String REPLY_LEVEL_FIRST = "1";
    /**
     * 二级评论
     */
    public static final String REPLY_LEVEL_SECOND = "2";

    @Override
    public void getCommentList(Context context, String correlateId, String fId, String lastId, String lastReplyTime, String type, String userId, CallBack callBack) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("isAnchorperson", UserInfo.isAnchorPerson());
        map.put("correlateId", correlateId);
        map.put("fId", fId);
        map.put("lastId", lastId);
        map.put("lastReplyTime", lastReplyTime);
        map.put("type", type);
        map.put("userId", userId);
        map.put("version", "4.0.0");
        // The response is parsed as CommentBean before it reaches callBack; getSpecialCommentList
        // posts to this same path.
        YRequest.getInstance().post(context, testUrl + "/interactive/commentMultiMediaList", CommentBean.class, map, callBack);
    }

    @Override
    public void getSpecialCommentList(Context context, String anchorId, String contentType, String correlateId, String fId, String lastId, String lastReplyTime, String type, String userId, CallBack callBack) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("anchorId", anchorId);
        map.put("contentType", contentType);
        map.put("isAnchorperson", UserInfo.isAnchorPerson());
        map.put("correlateId", correlateId);
        map.put("fId", fId);
        map.put("lastId", lastId);
        map.put("lastReplyTime", lastReplyTime);
        map.put("type", type);
        map.put("userId", userId);
        map.put("version", "4.0.0");
        YRequest.getInstance().post(context, testUrl + "/interactive/commentMultiMediaList", CommentBean.class, map, callBack);
    }

    @Override
    public void removeReply(Context context, String replyId, String replyLevel, String userId, String type, CallBack callBack) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("replyId", replyId);
        map.put("replyLevel", replyLevel);
        map.put("userId", userId);
        map.put("type", type);
        YRequest.getInstance().post(context, testUrl + "/interactive/removeReply", BaseBean.class, map, callBack);
    }

    @Override
    public void getSecondCommentList(Context context, String id, String type, String userId, String fId, CallBack callBack) {
        // The lambda-style anonymous Action reads these parameters directly; that compiles because
        // they are effectively final even without the final keyword.
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("id", id);
                map.put("type", type);
                map.put("userId", userId);
                map.put("fId", fId);
            }
        });
        YRequest.getInstance().post(context, testUrl + "/interactive/secondComment_list", SecondCommentBean.class, map, callBack);
    }

    @Override
    public void getCommentCount(Context context, final String anchorId, final String contentType, final String correlateId, final String type, CallBack callBack) {
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                map.put("anchorId", anchorId);
                map.put("contentType", contentType);
                map.put("correlateId", correlateId);
                map.put("type", type);
                map.put("isAnchorperson", UserInfo.isAnchorPerson());
                map.put("userId", UserInfo.getAnchorpersonUserId());
            }
        });
        YRequest.getInstance().post(context, testUrl + "/interactive/commentCount", BaseBean.class, map, callBack);
    }

    @Override
    public void sendPraise(Context context, final String correlateId, final String type, final String providerCode, final String pId, AppCallBack callBack) {
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                // getId() is called on UserInfo.getUser()'s result, so a user object must exist
                // before sendPraise runs.
                map.put("userId", UserInfo.getUser().getId());
                map.put("correlateId", correlateId);
                map.put("type", type);
                map.put("providerCode", providerCode);
                map.put("pId", pId);
            }
        });
        // The response is parsed as PraiseBean and delivered through an AppCallBack.
        YRequest.getInstance().post(context, testUrl + "/interactive/praise", PraiseBean.class, map, callBack);
    }

    @Override
    public void sendComment(Context context, final String anchorId, final String qmdAnchorId, final String contentType, final String content, final String correlateId,
                            final String imgList, final String replyCommentId, final String replyUserId, final String replyUserName, final String songName,
                            final String supplierId, final String type, final String beReplyCommentId, final String voice, final String voiceContent, final String voiceDuration,
                            final String pId, AppCallBack<SendCommentBean> callBack) {
        // Uses the SIGN map type, unlike every other request in this file.
        HashMap<String, String> map = HttpMap.getMap(HttpMap.MapType.SIGN, new HttpMap.Action() {
            @Override
            public void addParams(HashMap<String, String> map) {
                // When contentType is empty, the code is chosen from the first non-empty of
                // content ("3"), voice ("0") and imgList ("2"), and it stays "" if all three are
                // empty. For example, with contentType "", content empty, and both voice and
                // imgList set, the result is "0" because voice is checked before images.
                String mContentType ="";
                if(StringUtils.isEmpty(contentType)){
                    if(StringUtils.isNotEmpty(content)){
                        mContentType="3";
                    }else if(StringUtils.isNotEmpty(voice)){
                        mContentType="0";
                    }else if(StringUtils.isNotEmpty(imgList)){
                        mContentType="2";
                    }
                }else{
                    mContentType=contentType;
                }
                map.put("appType", "SCYT");
                map.put("anchorId", anchorId);
                map.put("qmdAnchorId", qmdAnchorId);
                map.put("contentType", mContentType);
                // content is the only argument turned from null into ""; every other argument goes
                // into the map as given, null included.
                if (content != null) {
                    map.put("content", content);
                } else {
                    map.put("content", "");
                }
                map.put("correlateId", correlateId);
                // 发评论人的userId
                map.put("discussantId", UserInfo.getAnchorpersonUserId());
                // 发评论人名字
                map.put("discussantName", UserInfo.getUser().getNickName());
                map.put("imgList", imgList);
                // 发评论人角色 + 被回复人身份
                map.put("isAnchorperson", String.valueOf(Constants.userMode.getRole()) + Constants.replyedUserIsAnchor);
                map.put("replyCommentId", replyCommentId);
                map.put("replyUserId", replyUserId);
                map.put("replyUserName", replyUserName);
                map.put("songName", songName);
                map.put("supplierId", supplierId);
                map.put("type", type);
                map.put("beReplyCommentId",beReplyCommentId);
                map.put("sysCode", "SCYT");
                map.put("voice",voice);
                map.put("voiceContent",voiceContent);
                map.put("voiceDuration",voiceDuration);
                map.put("pId",pId);
                // Constants.IP is assigned in CountBehaviorApi.countUser, so the value sent here
                // is whatever the last countApp run stored there.
                map.put("uploadIp", Constants.IP);
                map.put("uploadType", "1");
                // The real app version is sent here, whereas the list requests send the fixed
                // "4.0.0".
                map.put("version", CntCenteApp.getAppVersionName());
            }
        });
        YRequest.getInstance().post(context, testUrl + "/interactive/commentsMultiMediaReply", SendCommentBean.class, map, callBack);

    }

    @Override
    public void configCommentTop(Context context, String anchorId, String commentId, String commentType, String type, CallBack callBack) {
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override public void addParams(HashMap<String, String> map) {
                map.put("anchorId", anchorId);
                map.put("commentId", commentId);
                map.put("commentType", commentType);
                map.put("type", type);
            }
        });
        // Built from BaseAddr directly; this is the same host as testUrl.
        String url = HttpClentLinkNet.BaseAddr + "/interactive/configCommentTop";
        YRequest.getInstance().post(context, url, BaseBean.class, map,callBack);
    }

    @Override
    public void getIsPraise(Context context, String commentReplyId, String providerCode, String type, CallBack callBack) {
        HashMap<String, String> map = HttpMap.getMap(new HttpMap.Action() {
            @Override public void addParams(HashMap<String, String> map) {
                // code is added only when logged in with a userMode present; otherwise the key is
                // left out entirely rather than sent empty.
                if(Constants.isLogin && Constants.userMode !=null){
                    map.put("code", Constants.userMode.getId());
                }
                map.put("commentReplyId", commentReplyId);
                map.put("providerCode", providerCode);
                map.put("type", type);
            }
        });
        // This path sits under /commentary, not /interactive like the other comment requests.
        String url = HttpClentLinkNet.BaseAddr + "/commentary/vsPraise";
        YRequest.getInstance().post(context, url, PraiseBean.class, map,callBack);
    }

}
