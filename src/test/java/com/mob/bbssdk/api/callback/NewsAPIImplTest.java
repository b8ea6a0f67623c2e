/*
 * Drives NewsAPIImpl the same way as the forum tests: the shipped BackendServer data for what
 * answers look like, and a RecordingServer to check request fields and how odd replies are
 * handled. The odd replies are a success with no res and a status of 500 with an error text. Each
 * test sets backend.url, makes its call with an Answer, and awaits it before asserting.
 */
package com.mob.bbssdk.api.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.mob.bbssdk.api.callback.ForumTestSupport.Answer;
import com.mob.bbssdk.api.callback.ForumTestSupport.RecordingServer;
import com.mob.bbssdk.model.Banner;
import com.mob.bbssdk.model.NewsArticle;
import com.mob.bbssdk.model.NewsArticleComment;
import com.mob.bbssdk.model.NewsCategory;
import com.mob.bbssdk.model.NewsLikeReturn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NewsAPIImplTest {

    @Test
    public void articleListComesFromTheServer() throws Exception {
        ForumTestSupport.useStandInServer();
        Answer<ArrayList<NewsArticle>> answer = new Answer<>();

        // Arguments are category 11, page size 20 and page index 0; the two expected articles with
        // aid 201 first are in the shipped data.
        new NewsAPIImpl().getNewsArticleListByCategoryId(11, 20, 0, false, answer);

        ArrayList<NewsArticle> articles = answer.await().result;
        assertNotNull("error: " + answer.error, articles);
        assertEquals(2, articles.size());
        assertEquals(201L, articles.get(0).aid);
        assertEquals("新版节目单上线", articles.get(0).title);
        assertEquals("主播见面会报名开始", articles.get(1).title);
    }

    @Test
    public void categoriesBannersDetailAndCommentsComeFromTheServer() throws Exception {
        ForumTestSupport.useStandInServer();
        Answer<ArrayList<NewsCategory>> categories = new Answer<>();
        Answer<ArrayList<Banner>> banners = new Answer<>();
        Answer<NewsArticle> detail = new Answer<>();
        Answer<ArrayList<NewsArticleComment>> comments = new Answer<>();
        NewsAPIImpl api = new NewsAPIImpl();

        // All four requests start before the first await, so they may answer in any order; each
        // Answer keeps its own result.
        api.getNewsCategories(false, categories);
        api.getNewsBanners(false, banners);
        api.getNewsArticleDetail(201, false, detail);
        api.getCommentListByArticleId(201, 20, 0, false, comments);

        assertEquals("资讯", categories.await().result.get(0).catname);
        // A banner's aid is compared as the string "201", while an article's aid elsewhere is
        // compared as a long.
        assertEquals("201", banners.await().result.get(0).aid);
        assertNotNull(detail.await().result.content);
        assertEquals(2, comments.await().result.size());
    }

    @Test
    public void articleListRequestCapsPageAt20() throws Exception {
        try (RecordingServer server = new RecordingServer()) {
            System.setProperty("backend.url", server.url());
            Answer<ArrayList<NewsArticle>> answer = new Answer<>();

            // 99 is over the cap and goes out as pageSize 20; page index 3 is sent unchanged.
            new NewsAPIImpl().getNewsArticleListByCategoryId(5, 99, 3, false, answer);

            answer.await();
            assertEquals("/v2/portal/list", server.path);
            assertEquals("5", server.params.get("catid"));
            assertEquals("20", server.params.get("pageSize"));
            assertEquals("3", server.params.get("pageIndex"));
        }
    }

    @Test
    public void likeWithoutResStillSucceedsWithZeroCounts() throws Exception {
        try (RecordingServer server = new RecordingServer()) {
            // The reply has no res at all, and the like must still succeed, with click counts left
            // at 0.
            server.body = "{\"status\":200}";
            System.setProperty("backend.url", server.url());
            Answer<NewsLikeReturn> answer = new Answer<>();

            new NewsAPIImpl().likeNewsArticle(201, 1, false, answer);

            NewsLikeReturn like = answer.await().result;
            // The second argument of likeNewsArticle is sent as clickid.
            assertEquals("1", server.params.get("clickid"));
            assertEquals(0, like.click1);
        }
    }

    @Test
    public void serverRefusalReachesTheCallerAsError() throws Exception {
        try (RecordingServer server = new RecordingServer()) {
            // A non-200 status with an error text must reach onError, not onSuccess.
            server.body = "{\"status\":500,\"error\":\"article gone\"}";
            System.setProperty("backend.url", server.url());
            Answer<NewsArticle> answer = new Answer<>();

            new NewsAPIImpl().getNewsArticleDetail(1, false, answer);

            answer.await();
            assertNull(answer.result);
            // The error code is the reply's status, 500, and the Throwable's message is its error
            // text.
            assertEquals(500, answer.errorCode);
            assertEquals("article gone", answer.error.getMessage());
        }
    }
}
