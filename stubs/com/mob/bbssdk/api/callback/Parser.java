// Stand-in for the forum SDK's frame (com.mob.bbssdk.api.callback): Parser, turns the "res" maps of
// user, article and comment answers into models, and signs request parameters.
package com.mob.bbssdk.api.callback;

import com.mob.bbssdk.model.NewsArticle;
import com.mob.bbssdk.model.NewsArticleComment;
import com.mob.bbssdk.model.User;
import com.mob.tools.utils.ResHelper;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

class Parser {

    /** A new User from res, null when res is null. */
    static User parse(Map<String, Object> res) {
        if (res == null) {
            return null;
        }
        User user = new User();
        update(user, res);
        return user;
    }

    /** Overwrites the fields of user that res carries; the others keep their values. */
    static void update(User user, Map<String, Object> res) {
        if (user == null || res == null) {
            return;
        }
        user.uid = ResHelper.forceCast(res.get("uid"), user.uid);
        user.userName = ResHelper.forceCast(res.get("userName"), user.userName == null ? "" : user.userName);
        user.email = str(res, "email", user.email);
        user.avatar = str(res, "avatar", user.avatar);
        user.gender = ResHelper.forceCast(res.get("gender"), user.gender);
        user.sightml = str(res, "sightml", user.sightml);
        user.birthday = str(res, "birthday", user.birthday);
        user.residence = str(res, "residence", user.residence);
        user.groupName = str(res, "groupName", user.groupName);
        user.credits = ResHelper.forceCast(res.get("credits"), user.credits);
        user.threads = ResHelper.forceCast(res.get("threads"), user.threads);
        user.posts = ResHelper.forceCast(res.get("posts"), user.posts);
        user.allowPost = ResHelper.forceCast(res.get("allowPost"), user.allowPost);
        user.allowReply = ResHelper.forceCast(res.get("allowReply"), user.allowReply);
    }

    private static String str(Map<String, Object> map, String key, String defValue) {
        Object value = map.get(key);
        return value == null ? defValue : String.valueOf(value);
    }

    static NewsArticle parseArticle(Map<String, Object> res) {
        NewsArticle article = new NewsArticle();
        if (res == null) {
            return article;
        }
        article.aid = ResHelper.forceCast(res.get("aid"), 0L);
        article.catid = ResHelper.forceCast(res.get("catid"), 0L);
        article.title = str(res, "title", null);
        article.summary = str(res, "summary", null);
        article.content = str(res, "content", null);
        article.author = str(res, "author", null);
        article.authorId = ResHelper.forceCast(res.get("authorid"), 0L);
        article.pic = str(res, "pic", null);
        article.dateline = ResHelper.forceCast(res.get("dateline"), 0L);
        article.viewnum = ResHelper.forceCast(res.get("viewnum"), 0);
        article.commentnum = ResHelper.forceCast(res.get("commentnum"), 0);
        article.click1 = ResHelper.forceCast(res.get("click1"), 0);
        article.click2 = ResHelper.forceCast(res.get("click2"), 0);
        article.click3 = ResHelper.forceCast(res.get("click3"), 0);
        article.click4 = ResHelper.forceCast(res.get("click4"), 0);
        article.click5 = ResHelper.forceCast(res.get("click5"), 0);
        article.shareurl = str(res, "shareurl", null);
        return article;
    }

    static NewsArticleComment parseComment(Map<String, Object> res) {
        NewsArticleComment comment = new NewsArticleComment();
        if (res == null) {
            return comment;
        }
        comment.cid = ResHelper.forceCast(res.get("cid"), 0L);
        comment.aid = ResHelper.forceCast(res.get("aid"), 0L);
        comment.uid = ResHelper.forceCast(res.get("uid"), 0L);
        comment.username = str(res, "username", null);
        comment.avatar = str(res, "avatar", null);
        comment.message = str(res, "message", null);
        comment.dateline = ResHelper.forceCast(res.get("dateline"), 0L);
        comment.deviceName = str(res, "deviceName", null);
        comment.POITitle = str(res, "POITitle", null);
        comment.address = str(res, "address", null);
        comment.lat = ResHelper.forceCast(res.get("lat"), 0D);
        comment.lon = ResHelper.forceCast(res.get("lon"), 0D);
        return comment;
    }

    /**
     * MD5 (lower-case hex) of the non-null parameters as "key=value" pairs sorted by key and joined
     * with "&", e.g. {b=2, a=1} signs "a=1&b=2".
     */
    static String sign(Map<String, Object> params) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, Object> entry : new TreeMap<String, Object>(params).entrySet()) {
            if (entry.getValue() == null) {
                continue;
            }
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(entry.getKey()).append('=').append(entry.getValue());
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
