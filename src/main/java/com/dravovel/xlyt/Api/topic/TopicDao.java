/*
 * Declares calls for reading, creating and removing an anchor's topics and votes, and for casting
 * a vote. Each answers through a raw CallBack, so the result type is not fixed here and the
 * callback must know what it receives.
 */
package com.dravovel.xlyt.Api.topic;

import android.content.Context;

import com.hzlh.sdk.net.CallBack;

/**
 * Topics and votes that anchors set up under a programme or a live video.
 */
public interface TopicDao {

    void getTopic(Context context, String programId, String userId, String liveVideoId, CallBack callBack);

    void removeTopic(Context context, String programId, String anchorpersonId, String topicId, String columnId,
                     String liveVideoId, String type, CallBack callBack);

    /**
     * imgList is a single String, not a list, so any images must be packed into one string by the
     * caller.
     */
    void createTopic(Context context, String anchorpersonId, String anchorpersonName, String broadcastId, String columnId,
                     String content, String cover, String imgList, String programId, String liveVideoId,
                     String title, String type, String periodTimes, CallBack callBack);

    void removeVote(Context context, String programId, String anchorpersonId, String columnId, String voteId,
                    String liveVideoId, String type, CallBack callBack);

    void vote(Context context, String optionId, String userId, String voteId, CallBack callBack);

    /**
     * option is one String, while OptionBean keeps each option as its own object, so the shape
     * sent differs from the shape read back.
     */
    void createVote(Context context, String anchorpersonId, String anchorpersonName, String broadcastId,
                    String columnId, String imgList, String option, String programId,
                    String liveVideoId, String recommend, String title, String type, String periodTimes, CallBack callBack);
}
