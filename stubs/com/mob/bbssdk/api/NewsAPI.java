// Stand-in for the forum SDK's frame (com.mob.bbssdk.api): NewsAPI, the news portal: banners,
// categories, articles and their comments. Implemented by com.mob.bbssdk.api.callback.NewsAPIImpl.
package com.mob.bbssdk.api;

import com.mob.bbssdk.API;
import com.mob.bbssdk.APICallback;
import com.mob.bbssdk.model.Banner;
import com.mob.bbssdk.model.NewsArticle;
import com.mob.bbssdk.model.NewsArticleComment;
import com.mob.bbssdk.model.NewsCategory;
import com.mob.bbssdk.model.NewsLikeReturn;

import java.util.ArrayList;

public interface NewsAPI extends API {
    void getNewsBanners(boolean useCache, APICallback<ArrayList<Banner>> callback);

    void getNewsCategories(boolean useCache, APICallback<ArrayList<NewsCategory>> callback);

    void getNewsArticleListByCategoryId(long catid, int num, int start, boolean useCache,
                                        APICallback<ArrayList<NewsArticle>> callback);

    void getCommentListByArticleId(long aid, int num, int start, boolean useCache,
                                   APICallback<ArrayList<NewsArticleComment>> callback);

    void likeNewsArticle(long aid, int clickId, boolean showDialog, APICallback<NewsLikeReturn> callback);

    void getNewsArticleDetail(long aid, boolean showDialog, APICallback<NewsArticle> callback);

    void addNewsArticleComment(long aid, long uid, String message, String deviceName, String POITitle,
                               String address, Double lat, Double lon, boolean showDialog,
                               APICallback<NewsArticleComment> callback);
}
