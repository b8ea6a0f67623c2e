// Stand-in for the forum SDK's frame (com.mob.bbssdk.api.callback): ResponseParser, turns forum and
// news answers into models. A list answer carries its items as "res" itself or as "res"."list".
package com.mob.bbssdk.api.callback;

import com.mob.bbssdk.model.Banner;
import com.mob.bbssdk.model.FavoriteThread;
import com.mob.bbssdk.model.Follower;
import com.mob.bbssdk.model.Following;
import com.mob.bbssdk.model.ForumPost;
import com.mob.bbssdk.model.ForumThread;
import com.mob.bbssdk.model.NewsArticle;
import com.mob.bbssdk.model.NewsArticleComment;
import com.mob.bbssdk.model.NewsCategory;
import com.mob.bbssdk.model.Notification;
import com.mob.tools.utils.ResHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

class ResponseParser {

    /** The item maps of a list answer (empty when there are none). */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> items(Map<String, Object> response) {
        Object res = response == null ? null : response.get("res");
        if (res instanceof Map) {
            res = ((Map<String, Object>) res).get("list");
        }
        if (res instanceof List) {
            List<Map<String, Object>> items = new ArrayList<>();
            for (Object item : (List<Object>) res) {
                if (item instanceof Map) {
                    items.add((Map<String, Object>) item);
                }
            }
            return items;
        }
        return Collections.emptyList();
    }

    private static String str(Map<String, Object> map, String key) {
        Object value = map.get(key);
        return value == null ? null : String.valueOf(value);
    }

    static ArrayList<ForumThread> parseThreadList(Map<String, Object> response) {
        ArrayList<ForumThread> threads = new ArrayList<>();
        for (Map<String, Object> item : items(response)) {
            threads.add(parseThread(item));
        }
        return threads;
    }

    /** A thread from its map; a null map gives an empty thread. */
    static ForumThread parseThread(Map<String, Object> map) {
        ForumThread thread = new ForumThread();
        if (map == null) {
            return thread;
        }
        thread.tid = ResHelper.forceCast(map.get("tid"), 0L);
        thread.fid = ResHelper.forceCast(map.get("fid"), 0L);
        thread.forumName = str(map, "forumName");
        thread.subject = str(map, "subject");
        thread.message = str(map, "message");
        thread.summary = str(map, "summary");
        thread.author = str(map, "author");
        thread.authorId = ResHelper.forceCast(map.get("authorId"), 0L);
        thread.avatar = str(map, "avatar");
        thread.createdOn = ResHelper.forceCast(map.get("createdOn"), 0L);
        thread.lastPost = ResHelper.forceCast(map.get("lastPost"), 0L);
        thread.replies = ResHelper.forceCast(map.get("replies"), 0);
        thread.views = ResHelper.forceCast(map.get("views"), 0);
        thread.digest = ResHelper.forceCast(map.get("digest"), 0);
        thread.displayOrder = ResHelper.forceCast(map.get("displayOrder"), 0);
        thread.deviceName = str(map, "deviceName");
        return thread;
    }

    static ArrayList<ForumPost> parsePostList(Map<String, Object> response) {
        ArrayList<ForumPost> posts = new ArrayList<>();
        for (Map<String, Object> item : items(response)) {
            ForumPost post = new ForumPost();
            post.pid = ResHelper.forceCast(item.get("pid"), 0L);
            post.tid = ResHelper.forceCast(item.get("tid"), 0L);
            post.fid = ResHelper.forceCast(item.get("fid"), 0L);
            post.position = ResHelper.forceCast(item.get("position"), 0);
            post.message = str(item, "message");
            post.author = str(item, "author");
            post.authorId = ResHelper.forceCast(item.get("authorId"), 0L);
            post.avatar = str(item, "avatar");
            post.createdOn = ResHelper.forceCast(item.get("createdOn"), 0L);
            post.deviceName = str(item, "deviceName");
            post.strPOITitle = str(item, "POITitle");
            post.address = str(item, "address");
            post.lat = ResHelper.forceCast(item.get("lat"), 0D);
            post.lon = ResHelper.forceCast(item.get("lon"), 0D);
            posts.add(post);
        }
        return posts;
    }

    static ArrayList<NewsCategory> parseCategories(Map<String, Object> response) {
        ArrayList<NewsCategory> categories = new ArrayList<>();
        for (Map<String, Object> item : items(response)) {
            NewsCategory category = new NewsCategory();
            category.catid = ResHelper.forceCast(item.get("catid"), 0L);
            category.catname = str(item, "catname");
            category.articles = ResHelper.forceCast(item.get("articles"), 0);
            categories.add(category);
        }
        return categories;
    }

    static ArrayList<NewsArticle> parseArticleList(Map<String, Object> response) {
        ArrayList<NewsArticle> articles = new ArrayList<>();
        for (Map<String, Object> item : items(response)) {
            articles.add(Parser.parseArticle(item));
        }
        return articles;
    }

    static ArrayList<NewsArticleComment> parseCommentList(Map<String, Object> response) {
        ArrayList<NewsArticleComment> comments = new ArrayList<>();
        for (Map<String, Object> item : items(response)) {
            comments.add(Parser.parseComment(item));
        }
        return comments;
    }

    static ArrayList<Banner> parseBanners(Map<String, Object> response) {
        ArrayList<Banner> banners = new ArrayList<>();
        for (Map<String, Object> item : items(response)) {
            Banner banner = new Banner();
            banner.picture = str(item, "picture");
            banner.title = str(item, "title");
            banner.btype = str(item, "btype");
            banner.link = str(item, "link");
            banner.tid = str(item, "tid");
            banner.fid = str(item, "fid");
            banner.aid = str(item, "aid");
            banners.add(banner);
        }
        return banners;
    }

    static ArrayList<FavoriteThread> parseFavoriteThreads(Map<String, Object> response) {
        ArrayList<FavoriteThread> favorites = new ArrayList<>();
        for (Map<String, Object> item : items(response)) {
            FavoriteThread favorite = new FavoriteThread();
            favorite.favid = ResHelper.forceCast(item.get("favid"), 0L);
            favorite.tid = ResHelper.forceCast(item.get("tid"), 0L);
            favorite.fid = ResHelper.forceCast(item.get("fid"), 0L);
            favorite.title = str(item, "title");
            favorite.author = str(item, "author");
            favorite.dateline = ResHelper.forceCast(item.get("dateline"), 0L);
            favorites.add(favorite);
        }
        return favorites;
    }

    static ArrayList<Notification> parseNotifications(Map<String, Object> response) {
        ArrayList<Notification> notifications = new ArrayList<>();
        for (Map<String, Object> item : items(response)) {
            Notification notification = new Notification();
            notification.noid = str(item, "noid");
            notification.type = str(item, "type");
            notification.note = str(item, "note");
            notification.author = str(item, "author");
            notification.authorId = ResHelper.forceCast(item.get("authorId"), 0L);
            notification.dateline = ResHelper.forceCast(item.get("dateline"), 0L);
            notification.isNew = ResHelper.forceCast(item.get("isNew"), 0);
            notifications.add(notification);
        }
        return notifications;
    }

    static ArrayList<Following> parseFollowings(Map<String, Object> response) {
        ArrayList<Following> followings = new ArrayList<>();
        for (Map<String, Object> item : items(response)) {
            Following following = new Following();
            following.followuid = ResHelper.forceCast(item.get("followuid"), 0L);
            following.fusername = str(item, "fusername");
            following.avatar = str(item, "avatar");
            following.dateline = ResHelper.forceCast(item.get("dateline"), 0L);
            followings.add(following);
        }
        return followings;
    }

    static ArrayList<Follower> parseFollowers(Map<String, Object> response) {
        ArrayList<Follower> followers = new ArrayList<>();
        for (Map<String, Object> item : items(response)) {
            Follower follower = new Follower();
            follower.uid = ResHelper.forceCast(item.get("uid"), 0L);
            follower.userName = str(item, "userName");
            follower.avatar = str(item, "avatar");
            follower.dateline = ResHelper.forceCast(item.get("dateline"), 0L);
            followers.add(follower);
        }
        return followers;
    }

    /** Search results: threads, or news articles for items that carry an "aid". */
    static ArrayList<Object> parseSearchResults(Map<String, Object> response) {
        ArrayList<Object> results = new ArrayList<>();
        for (Map<String, Object> item : items(response)) {
            results.add(item.containsKey("aid") ? Parser.parseArticle(item) : parseThread(item));
        }
        return results;
    }
}
