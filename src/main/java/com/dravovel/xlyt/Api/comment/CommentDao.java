package com.dravovel.xlyt.Api.comment;

import android.content.Context;

import com.hzlh.sdk.net.CallBack;
import com.dravovel.xlyt.model.AppCallBack;

/**
 * Comment requests. CommentApi implements each one as a single post whose result goes to the
 * callback.
 */
public interface CommentDao {
    /**
     * lastId and lastReplyTime are passed through unchanged as request parameters.
     */
    void getCommentList(Context context, String correlateId,
                        String fId, String lastId, String lastReplyTime,
                        String type, String userId, CallBack callBack);

    /**
     * Same request as getCommentList, with anchorId and contentType added.
     */
    void getSpecialCommentList(Context context, String anchorId, String contentType, String correlateId,
                        String fId, String lastId, String lastReplyTime,
                        String type, String userId, CallBack callBack);


    /**
     * 删除评论
     *
     * @param context
     * @param replyId
     * @param replyLevel
     * @param userId
     * @param type
     * @param callBack
     */
    void removeReply(Context context, String replyId, String replyLevel, String userId, String type, CallBack callBack);

    /**
     * 获取二级评论
     * @param context
     * @param id
     * @param type
     * @param userId
     * @param fId
     * @param callBack
     */
    void getSecondCommentList(Context context,String id,String type, String userId, String fId, CallBack callBack);

    /**
     * 评论点赞
     * @param context
     */
    void sendPraise(final Context context, final String correlateId, final String type, final String providerCode, final String pId, final AppCallBack callBack);

    /**
     * 获取评论数
     * @param context
     * @param anchorId
     * @param correlateId
     * @param type
     * @param callBack
     */
    void getCommentCount(Context context, final String anchorId, final String contentType, final String correlateId, final String type, CallBack callBack);

    /**
     * 发表评论
     * @param context
     * @param anchorId
     * @param content
     * @param correlateId
     * @param imgList
     * @param replyCommentId
     * @param replyUserId
     * @param replyUserName
     * @param songName
     * @param supplierId
     * @param type
     * @param voice
     * @param voiceContent
     * @param voiceDuration
     * @param callBack
     */
    void sendComment(Context context, final String anchorId, final String qmdAnchorId, final String contentType, final String content, final String correlateId,
                     final String imgList, final String replyCommentId, final String replyUserId, final String replyUserName, final String songName,
                     final String supplierId, final String type, final String beReplyCommentId,final String voice, final String voiceContent, final String voiceDuration,
                     final String pId, final AppCallBack<SendCommentBean> callBack);

    /**
     * All four values are posted as given to the configCommentTop endpoint, and the result is
     * parsed as a BaseBean.
     */
    void configCommentTop(Context context,String anchorId, String commentId,String commentType, String type,CallBack callBack);


    /**
     * 判断是否点赞
     * @param context 上下文
     * @param commentReplyId 回复ID
     * @param providerCode 节目编号
     * @param type 点赞类型
     * @param callBack 回调
     */
    void getIsPraise(Context context,String commentReplyId, String providerCode, String type,CallBack callBack);
}
