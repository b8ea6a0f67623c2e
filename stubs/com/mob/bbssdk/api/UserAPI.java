// Stand-in for the forum SDK's frame (com.mob.bbssdk.api): UserAPI, forum members: register, login,
// profile, favourites, follows and notices. Implemented by com.mob.bbssdk.api.callback.UserAPIImpl.
package com.mob.bbssdk.api;

import com.mob.bbssdk.API;
import com.mob.bbssdk.APICallback;
import com.mob.bbssdk.BBSException;
import com.mob.bbssdk.impl.ResponseCallback;
import com.mob.bbssdk.model.Banner;
import com.mob.bbssdk.model.FavoriteReturn;
import com.mob.bbssdk.model.FavoriteThread;
import com.mob.bbssdk.model.Follower;
import com.mob.bbssdk.model.Following;
import com.mob.bbssdk.model.ForumThread;
import com.mob.bbssdk.model.Notification;
import com.mob.bbssdk.model.User;
import com.mob.bbssdk.model.UserOperations;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface UserAPI extends API {

    /** What searchPosts looks through; getType() is the value sent as "type". */
    enum SEARCH_TYPE {
        ALL("all"), THREAD("thread"), ARTICLE("article");

        private final String type;

        SEARCH_TYPE(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    void register(String userName, String password, String email, Double lat, Double lon, boolean useCache,
                  APICallback<User> callback);

    void login(String account, String password, int questionId, String answer, Double lat, Double lon,
               boolean useCache, APICallback<User> callback);

    void forgotPwd(String userName, String email, boolean useCache, APICallback<Boolean> callback);

    void sendAuthEmail(String userName, String email, boolean useCache, APICallback<Boolean> callback);

    void updateUserInfo(Integer gender, String avatar, String tagLine, String birthday, String location,
                        boolean useCache, APICallback<User> callback);

    void getUserInfo(String userName, boolean useCache, APICallback<User> callback);

    void getUserInfo(long uid, boolean useCache, APICallback<User> callback);

    void getUserOperations(Integer authorId, boolean useCache, APICallback<UserOperations> callback);

    void resportAccusation(String rtype, Long rid, Long fid, String message, boolean useCache,
                           APICallback<Boolean> callback);

    void recordLikePost(long fid, long tid, boolean useCache, APICallback<Boolean> callback);

    void favoritePost(long fid, long tid, boolean useCache, APICallback<FavoriteReturn> callback);

    void unfavoritePost(long favid, boolean useCache, APICallback<Boolean> callback);

    void getPersonalPostList(Integer authorId, int pageIndex, int pageSize, boolean useCache,
                             APICallback<ArrayList<ForumThread>> callback);

    void getFavoritePostList(int pageIndex, int pageSize, boolean useCache,
                             APICallback<ArrayList<FavoriteThread>> callback);

    void searchPosts(String key, SEARCH_TYPE type, int pageIndex, int pageSize, boolean useCache,
                     APICallback<ArrayList<Object>> callback);

    void getNotificationList(int pageIndex, int pageSize, boolean useCache,
                             APICallback<ArrayList<Notification>> callback);

    void followUser(int uid, boolean useCache, APICallback<Boolean> callback);

    void unfollowUser(int uid, boolean useCache, APICallback<Boolean> callback);

    void getFollowingList(Integer authorId, int pageIndex, int pageSize, boolean useCache,
                          APICallback<List<Following>> callback);

    void getFollowersList(Integer authorId, int pageIndex, int pageSize, boolean useCache,
                          APICallback<List<Follower>> callback);

    void getBannerList(boolean useCache, APICallback<List<Banner>> callback);

    void setNotificationReaded(String noid, boolean useCache, APICallback<Boolean> callback);

    void delNotification(String noid, boolean useCache, APICallback<Boolean> callback);

    void socialAuthLogin(String authid, String unionid, String authType, Integer createNew, String account,
                         String password, int questionId, String answer, Double lat, Double lon, boolean useCache,
                         APICallback<User> callback);

    void logout(boolean useCache, APICallback<Boolean> callback);

    void getFollowingsPostsList(int pageIndex, int pageSize, boolean useCache,
                                APICallback<ArrayList<ForumThread>> callback);

    User getCurrentUser() throws BBSException;

    void doPostRequest(String url, HashMap<String, Object> params, HashMap<String, Object> headers,
                       ResponseCallback<Map<String, Object>> callback, boolean useCache);

    void doGetRequest(String url, HashMap<String, Object> params, HashMap<String, Object> headers,
                      ResponseCallback<Map<String, Object>> callback, boolean useCache);

    String getSignUrl(String url, int uid, int type);
}
