// Stand-in for the forum SDK's frame (com.mob.bbssdk.api): ForumAPI, forums, threads and posts.
// Implemented by com.mob.bbssdk.api.callback.ForumAPIImpl.
package com.mob.bbssdk.api;

import com.mob.bbssdk.API;
import com.mob.bbssdk.APICallback;
import com.mob.bbssdk.model.ForumForum;
import com.mob.bbssdk.model.ForumPost;
import com.mob.bbssdk.model.ForumThread;

import java.util.ArrayList;

public interface ForumAPI extends API {
    void getForumList(long fup, boolean useCache, APICallback<ArrayList<ForumForum>> callback);

    void getThreadListByForumId(long forumId, String selectType, String orderType, int start, int num,
                                boolean useCache, APICallback<ArrayList<ForumThread>> callback);

    void getThreadDetailsByThreadId(long forumId, long threadId, boolean useCache, APICallback<ForumThread> callback);

    void getPostListByThreadId(long forumId, long threadId, long authorId, int start, int num, boolean useCache,
                               APICallback<ArrayList<ForumPost>> callback);

    void createThread(long fid, String subject, String message, int anonymous, int hiddenOther, String POITitle,
                      String address, Double lat, Double lon, boolean showAlert, APICallback<ForumThread> callback);

    void createPost(long fid, long tid, ForumPost replyPost, String message, String POITitle, String address,
                    Double lat, Double lon, boolean showAlert, APICallback<ForumPost> callback);

    void uploadImage(String path, boolean showAlert, APICallback<String> callback);
}
