/*
 * Converts the forum-list response into ForumForum objects for the caller. Failures use the
 * inherited BaseCallback handling.
 */
package com.mob.bbssdk.api.callback;

import com.mob.bbssdk.API;
import com.mob.bbssdk.APICallback;
import com.mob.bbssdk.model.ForumForum;
import com.mob.tools.utils.ResHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class ForumListCallback extends BaseAPI.BaseCallback {

    final ForumAPIImpl forumApi;
    final APICallback callback;

    ForumListCallback(ForumAPIImpl forumApi, APICallback apiCallback, APICallback callback) {
        super(apiCallback);
        this.forumApi = forumApi;
        this.callback = callback;
    }

    @Override
    public void onResponse(API api, int action, Map<String, Object> map) {
        // The list is read from res.forums, one map per forum. The res map itself must be present,
        // while a null or empty forums list gives an empty result list.
        List<Map<String, Object>> resultList = (List<Map<String, Object>>) ((Map) map.get("res")).get("forums");
        ArrayList<ForumForum> forumList = new ArrayList<ForumForum>();
        if (resultList != null && !resultList.isEmpty()) {
            for (Map<String, Object> oneForum : resultList) {
                ForumForum newForum = new ForumForum();
                // Every field goes through forceCast. Numeric fields fall back to 0 or 0L and
                // groupName falls back to an empty string, while the other strings have no
                // default.
                newForum.fid = ResHelper.forceCast(oneForum.get("fid"), 0L);
                newForum.type = (String) ResHelper.forceCast(oneForum.get("type"));
                newForum.name = (String) ResHelper.forceCast(oneForum.get("name"));
                newForum.displayOrder = ResHelper.forceCast(oneForum.get("displayOrder"), 0);
                newForum.description = (String) ResHelper.forceCast(oneForum.get("description"));
                newForum.forumPic = (String) ResHelper.forceCast(oneForum.get("forumPic"));
                newForum.forumBigPic = (String) ResHelper.forceCast(oneForum.get("forumBigPic"));
                newForum.allowAnonymous = ResHelper.forceCast(oneForum.get("allowAnonymous"), 0);
                newForum.fup = ResHelper.forceCast(oneForum.get("fup"), 0);
                newForum.groupName = ResHelper.forceCast(oneForum.get("groupName"), "");
                newForum.todayposts = ResHelper.forceCast(oneForum.get("todayposts"), 0);
                forumList.add(newForum);
            }
        }

        // onSuccess gets a non-null list even when the server returned no forums.
        if (callback != null) {
            callback.onSuccess(api, action, forumList);
        }
    }

}
