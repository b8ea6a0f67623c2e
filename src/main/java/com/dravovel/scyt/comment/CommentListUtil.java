/*
 * Posts a comment-list request and reports through one listener call in every outcome. On a
 * network failure the list is empty and des is the failure message. An unreadable body gives an
 * empty list too, so callers can always iterate the list without a null check.
 */
package com.dravovel.scyt.comment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dravovel.scyt.constant.Constants;
import com.dravovel.scyt.http.HttpClentLinkNet;
import com.dravovel.scyt.topic.TopicCommentObject;
import com.dravovel.scyt.util.StringUtils;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取评论列表。rt 为 "1" 时回调 con 中的评论，否则回调空列表；des 为返回的说明。
 */
public class CommentListUtil {

	public interface CommentDataListener {
		void setCommentList(List<TopicCommentObject> list, String des);
	}

	private CommentDataListener dataListener;

	public void setDataListener(CommentDataListener dataListener) {
		this.dataListener = dataListener;
	}

	/**
	 * @param correlateId 评论对象 id（歌曲、新闻等）
	 * @param lastId 上一页最后一条评论的 id，第一页为 ""
	 * @param type 评论对象类型（1：新闻，3：歌曲）
	 * @param isMore 是否加载更多
	 */
	public void getCommentList(String correlateId, String lastId, String type, boolean isMore) {
		String url = HttpClentLinkNet.getInstants().getCommentListUrl();
		AjaxParams params = new AjaxParams();
		params.put("correlateId", correlateId);
		params.put("lastId", lastId);
		params.put("type", type);
		// mobileId is sent only for a logged-in user with a user record. Anonymous requests leave
		// it out.
		if (Constants.isLogin && Constants.userMode != null) {
			params.put("mobileId", Constants.userMode.getPhone());
		}
		HttpClentLinkNet.getInstants().sendReqFinalHttp_Post(url, params, new AjaxCallBack<Object>() {
			@Override
			public void onSuccess(Object t) {
				List<TopicCommentObject> list = new ArrayList<TopicCommentObject>();
				String des = "";
				String js = t == null ? "" : t.toString();
				if (StringUtils.isNotEmpty(js)) {
					try {
						JSONObject cp = new JSONObject(js);
						// des is read before the rt check, so a response that is not ok still
						// passes its description on.
						des = cp.optString("des");
						if ("1".equals(cp.optString("rt")) && cp.has("con")) {
							List<TopicCommentObject> l = new Gson().fromJson(cp.getString("con"),
									new TypeToken<List<TopicCommentObject>>() {
									}.getType());
							if (l != null) {
								// Gson returns null for a JSON null con. The empty list is kept in
								// that case.
								list = l;
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// Without a listener, the result is dropped.
				if (dataListener != null) {
					dataListener.setCommentList(list, des);
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				if (dataListener != null) {
					dataListener.setCommentList(new ArrayList<TopicCommentObject>(), strMsg);
				}
			}
		});
	}
}
