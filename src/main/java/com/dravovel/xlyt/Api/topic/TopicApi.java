/*
 * Wraps the interactive endpoints for topics and votes attached to a program: fetching, creating
 * and removing topics, creating and removing votes, and casting a user's vote. Every method fills
 * a HashMap through HttpMap.getMap with an anonymous Action that copies its final parameters. It
 * then posts the map via the YRequest singleton to a path under the shared base address. Each call
 * names the bean the reply is parsed into (TopicVoteBean, BaseBean, SendTopicBean, VoteResultBean
 * or SendVoteBean) and hands it to a raw CallBack.
 */
package com.dravovel.xlyt.Api.topic;

import android.content.Context;
import android.text.TextUtils;

import com.hzlh.sdk.net.BaseBean;
import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.net.HttpMap;
import com.hzlh.sdk.net.YRequest;
import com.dravovel.xlyt.Api.topic.bean.SendTopicBean;
import com.dravovel.xlyt.Api.topic.bean.SendVoteBean;
import com.dravovel.xlyt.Api.topic.bean.TopicVoteBean;
import com.dravovel.xlyt.Api.topic.bean.VoteResultBean;
import com.dravovel.xlyt.constant.HttpClentLinkNet;

import java.util.HashMap;

public class TopicApi implements TopicDao{

	/**
	 * Every topic and vote path is appended to this; it holds the same base address the other API
	 * classes use.
	 */
	private static final String testUrl= HttpClentLinkNet.BaseAddr;

	// 获取节目下的话题
	@Override
	public void getTopic(Context context, final String programId,  final String userId, final String liveVideoId, CallBack callBack) {

		HashMap<String,String> map = HttpMap.getMap(new HttpMap.Action() {
			@Override
			public void addParams(HashMap<String, String> map) {
				map.put("programId", programId);
				// userId is optional here. When it is null or empty the key is left out entirely
				// rather than sent blank.
				if(!TextUtils.isEmpty(userId)){
					map.put("userId", userId);
				}
				map.put("liveVideoId", liveVideoId);
				// The version is a fixed literal, not read from the installed app, so any change
				// the server expects must be made here.
				map.put("version", "4.0.0");
			}
		});

        YRequest.getInstance().post(context, testUrl+"/interactive/getTopicInfo", TopicVoteBean.class,
                map, callBack);
	}

	// 删除节目下的话题
	@Override
	public void removeTopic(Context context, final String programId, final String anchorpersonId, final String topicId, final String columnId, final String liveVideoId, final String type, CallBack callBack) {
		
		// Removal identifies the topic by topicId together with the anchorperson, column, live
		// video, program and type it belongs to. All six values are put without any empty checks.
		HashMap<String,String> map = HttpMap.getMap(new HttpMap.Action() {
			@Override
			public void addParams(HashMap<String, String> map) {
				map.put("anchorpersonId", anchorpersonId);
				map.put("topicId", topicId);
				map.put("columnId", columnId);
				map.put("liveVideoId", liveVideoId);
				map.put("type", type);
				map.put("programId", programId);
			}
		});

        YRequest.getInstance().post(context, testUrl+"/interactive/removeTopic", BaseBean.class,
                map, callBack);
	}

	// 创建话题
	@Override
	public void createTopic(Context context, final String anchorpersonId, final String anchorpersonName, final String broadcastId, final String columnId,
			final String content, final String cover,final String imgList, final String programId, final String liveVideoId, 
			final String title, final String type, final String periodTimes, CallBack callBack) {

		HashMap<String,String> map = HttpMap.getMap(new HttpMap.Action() {
			@Override
			public void addParams(HashMap<String, String> map) {
				map.put("anchorpersonId", anchorpersonId);
				map.put("anchorpersonName", anchorpersonName);
				// appType uses the same SCYT literal that the SMS calls send as plantName.
				map.put("appType", "SCYT");
				map.put("broadcastId", broadcastId);
				map.put("programId", programId);
				map.put("columnId", columnId);
				map.put("content", content);
				map.put("cover", cover);
				// cover and imgList are each passed as a single string, so combining several
				// images into imgList is up to the caller.
				map.put("imgList", imgList);
				map.put("liveVideoId", liveVideoId);
				map.put("title", title);
				map.put("type", type);
				map.put("periodTimes", periodTimes);
			}
		});
        YRequest.getInstance().post(context, testUrl+"/interactive/createTopic", SendTopicBean.class,
                map, callBack);
	}

	// 删除节目下的投票
	@Override
	public void removeVote(Context context, final String programId, final String anchorpersonId, final String columnId, final String voteId, final String liveVideoId, final String type, CallBack callBack) {

		// Same keys as removeTopic, except that the removal is identified by voteId instead of
		// topicId.
		HashMap<String,String> map = HttpMap.getMap(new HttpMap.Action() {
			@Override
			public void addParams(HashMap<String, String> map) {
				map.put("anchorpersonId", anchorpersonId);
				map.put("voteId", voteId);
				map.put("columnId", columnId);
				map.put("liveVideoId", liveVideoId);
				map.put("type", type);
				map.put("programId", programId);
			}
		});
        YRequest.getInstance().post(context, testUrl+"/interactive/removeVote", BaseBean.class,
                map, callBack);
	}

	// 投票
	@Override
	public void vote(Context context, final String optionId, final String userId, final String voteId, CallBack callBack) {
		// Unlike getTopic, userId is put unconditionally here, so every vote request carries the
		// key. The reply is parsed as a VoteResultBean.
		HashMap<String,String> map = HttpMap.getMap(new HttpMap.Action() {
			@Override
			public void addParams(HashMap<String, String> map) {
				map.put("optionId", optionId);
				map.put("userId", userId);
				map.put("voteId", voteId);
			}
		});

        YRequest.getInstance().post(context, testUrl+"/interactive/userVote", VoteResultBean.class,
                map, callBack);
	}

	// 创建投票
	@Override
	public void createVote(Context context, final String anchorpersonId, final String anchorpersonName, final String broadcastId, 
			final String columnId, final String imgList, final String option, final String programId, 
			final String liveVideoId, final String recommend, final String title, final String type, final String periodTimes, CallBack callBack) {
		
		// Same shape as createTopic, but without content and cover and with option and recommend
		// added. option is one string, so the caller must encode all choices into it before the
		// call.
		HashMap<String,String> map = HttpMap.getMap(new HttpMap.Action() {
			@Override
			public void addParams(HashMap<String, String> map) {
				map.put("anchorpersonId", anchorpersonId);
				map.put("anchorpersonName", anchorpersonName);
				map.put("appType", "SCYT");
				map.put("broadcastId", broadcastId);
				map.put("columnId", columnId);
				map.put("imgList", imgList);
				map.put("option", option);
				map.put("imgList", imgList);
				map.put("programId", programId);
				map.put("liveVideoId", liveVideoId);
				map.put("recommend", recommend);
				map.put("title", title);
				map.put("type", type);
				map.put("periodTimes", periodTimes);
			}
		});

        YRequest.getInstance().post(context, testUrl+"/interactive/createVote", SendVoteBean.class,
                map, callBack);
	}

}
