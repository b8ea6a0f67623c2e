/*
 * Implements the news API the same way the forum API does. Each method builds a parameter map with
 * createParams, picks the plugin-server or base URL, and hands the request to
 * RequestHelper.execute with an action number, a key string and a response callback that parses
 * the result. The list methods cap the page size at 20, and the write methods pass a showDialog
 * flag where the read methods pass useCache.
 */
package com.mob.bbssdk.api.callback;

import com.mob.bbssdk.APICallback;
import com.mob.bbssdk.api.APIPlugin;
import com.mob.bbssdk.api.NewsAPI;
import com.mob.bbssdk.model.Banner;
import com.mob.bbssdk.model.NewsArticle;
import com.mob.bbssdk.model.NewsArticleComment;
import com.mob.bbssdk.model.NewsCategory;
import com.mob.bbssdk.model.NewsLikeReturn;

import java.util.ArrayList;
import java.util.HashMap;

public class NewsAPIImpl extends BaseAPI implements NewsAPI {

    @Override
    public void getNewsBanners(boolean useCache, APICallback<ArrayList<Banner>> callback) {
        HashMap<String, Object> params = createParams();

        // Banners have no plugin-mode URL, so this request always goes to the base URL.
        String url = getBaseUrl() + "/v2/portal/banner";
        // Action numbers here start at 2 and overlap those used by ForumAPIImpl; for example, 2 is
        // also the forum thread list.
        RequestHelper.execute(this, 2, useCache, "getNewsBanners" + useCache, url,
                getHeaders(), params, new BannerCallback(this, callback, callback));
    }

    @Override
    public void getNewsCategories(boolean useCache, APICallback<ArrayList<NewsCategory>> callback) {
        HashMap<String, Object> params = createParams();
        String url = APIPlugin.isEnablePluginMode() ?
                APIPlugin.getPluginServerUrl() + "?id=bbssdk:api&mod=portal&action=categories" : getBaseUrl() + "/v2/portal/categories";
        RequestHelper.execute(this, 3, useCache, "getNewsCategories" + useCache, url, getHeaders(), params,
                new NewsCategoryCallback(this, callback, callback));
    }

    @Override
    public void getNewsArticleListByCategoryId(long catid, int num, int start, boolean useCache, APICallback<ArrayList<NewsArticle>> callback) {
        // num above 20 is cut to 20; smaller values, including zero or negative, are sent as
        // given.
        if (num > 20) {
            num = 20;
        }
        HashMap<String, Object> params = createParams();
        putParam(params, "catid", catid);
        putParam(params, "pageSize", num);
        putParam(params, "pageIndex", start);
        String url = APIPlugin.isEnablePluginMode() ?
                APIPlugin.getPluginServerUrl() + "?id=bbssdk:api&mod=portal&action=list" : getBaseUrl() + "/v2/portal/list";
        // The key appends catid, num, start and useCache in that order. For example, catid 3, num
        // 20, start 0 and useCache false give getNewsArticleListByCategoryId3200false.
        RequestHelper.execute(this, 4, useCache, "getNewsArticleListByCategoryId" + catid + num + start + useCache,
                url, getHeaders(), params, new NewsArticleListCallback(this, callback, callback));
    }

    @Override
    public void getCommentListByArticleId(long aid, int num, int start, boolean useCache, APICallback<ArrayList<NewsArticleComment>> callback) {
        // Same 20-item cap as the article list.
        if (num > 20) {
            num = 20;
        }
        HashMap<String, Object> params = createParams();
        putParam(params, "aid", aid);
        putParam(params, "pageSize", num);
        putParam(params, "pageIndex", start);
        String url = APIPlugin.isEnablePluginMode() ?
                APIPlugin.getPluginServerUrl() + "?id=bbssdk:api&mod=portal&action=commentslist" : getBaseUrl() + "/v2/portal/comments";
        RequestHelper.execute(this, 5, useCache, "getCommentListByArticleId" + aid + num + start + useCache,
                url, getHeaders(), params, new NewsCommentListCallback(this, callback, callback));
    }

    @Override
    public void likeNewsArticle(long aid, int clickId, boolean showDialog, APICallback<NewsLikeReturn> callback) {
        HashMap<String, Object> params = createParams();
        putParam(params, "aid", aid);
        // clickId is sent under the lowercase key clickid.
        putParam(params, "clickid", clickId);
        String url = APIPlugin.isEnablePluginMode() ?
                APIPlugin.getPluginServerUrl() + "?id=bbssdk:api&mod=portal&action=click" : getBaseUrl() + "/v2/portal/like";
        // showDialog fills the slot that the read methods use for useCache, and it is also part of
        // the key.
        RequestHelper.execute(this, 6, showDialog, "likeNewsArticle" + aid + showDialog, url, getHeaders(), params,
                new NewsLikeCallback(this, callback, callback));
    }

    @Override
    public void getNewsArticleDetail(long aid, boolean showDialog, APICallback<NewsArticle> callback) {
        HashMap<String, Object> params = createParams();
        putParam(params, "aid", aid);
        String url = APIPlugin.isEnablePluginMode() ?
                APIPlugin.getPluginServerUrl() + "?id=bbssdk:api&mod=portal&action=detail" : getBaseUrl() + "/v2/portal/detail";
        RequestHelper.execute(this, 7, showDialog, "getNewsArticleDetail" + aid + showDialog, url,
                getHeaders(), params, new NewsArticleCallback(this,callback, callback));
    }

    @Override
    public void addNewsArticleComment(long aid, long uid, String message, String deviceName,
                                      String POITitle, String address, Double lat, Double lon, boolean showDialog,
                                      APICallback<NewsArticleComment> callback) {
        // Unlike the forum create methods, comments use createParams and take deviceName from the
        // caller instead of Build.MODEL.
        HashMap<String, Object> params = createParams();
        putParam(params, "aid", aid);
        putParam(params, "uid", uid);
        putParam(params, "message", message);
        putParam(params, "deviceName", deviceName);
        putParam(params, "POITitle", POITitle);
        putParam(params, "address", address);
        // lat and lon are added only when both are non-null.
        if (lat != null && lon != null) {
            putParam(params, "lat", lat);
            putParam(params, "lon", lon);
        }
        String url = APIPlugin.isEnablePluginMode() ?
                APIPlugin.getPluginServerUrl() + "?id=bbssdk:api&mod=portal&action=addcomment" : getBaseUrl() + "/v2/portal/comment/add";
        // The key includes the full message text, so posting the same text to the same article
        // from the same uid with the same flag yields the same key.
        RequestHelper.execute(this, 8, showDialog,
                "addNewsArticleComment" + aid + uid + message + showDialog, url, getHeaders(),
                params, new NewsArticleCommentCallback(this, callback, callback));
    }

}
