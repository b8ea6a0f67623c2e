/*
 * Drives ForumAPIImpl against two kinds of server and checks both what comes back and what was
 * sent. Tests that use useStandInServer read answers built from the shipped BackendServer data, so
 * their expected ids, names and counts come from that data. Tests with a RecordingServer set the
 * reply body themselves and then inspect the recorded path and form parameters to check the
 * request rules: defaults, the page-size cap, the signature and paired coordinates. Every test
 * sets backend.url before its call and waits through Answer.await.
 */
package com.mob.bbssdk.api.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.mob.bbssdk.api.callback.ForumTestSupport.Answer;
import com.mob.bbssdk.api.callback.ForumTestSupport.RecordingServer;
import com.mob.bbssdk.impl.BBSSDKCache;
import com.mob.bbssdk.model.ForumForum;
import com.mob.bbssdk.model.ForumPost;
import com.mob.bbssdk.model.ForumThread;
import com.mob.bbssdk.model.User;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ForumAPIImplTest {

    /**
     * createdThreadKeepsWhatWasPostedAndTheSignedInAuthor puts a user in the shared cache;
     * clearing it after each test keeps that sign-in from reaching other tests.
     */
    @After
    public void forgetUser() {
        BBSSDKCache.getCacheInstance().setBufferedUser(null);
    }

    @Test
    public void forumListComesFromTheServer() throws Exception {
        ForumTestSupport.useStandInServer();
        Answer<ArrayList<ForumForum>> answer = new Answer<>();

        new ForumAPIImpl().getForumList(0, false, answer);

        ArrayList<ForumForum> forums = answer.await().result;
        assertNotNull("error: " + answer.error, forums);
        // Three forums, fid 1 first and 12 posts today, are what the shipped data holds.
        assertEquals(3, forums.size());
        assertEquals(1L, forums.get(0).fid);
        assertEquals("听友交流", forums.get(0).name);
        assertEquals(12, forums.get(0).todayposts);
        assertEquals("社区", forums.get(1).groupName);
    }

    @Test
    public void forumListIsSentSigned() throws Exception {
        try (RecordingServer server = new RecordingServer()) {
            // An empty forums array must still count as success and give an empty list, not null.
            server.body = "{\"status\":200,\"res\":{\"forums\":[]}}";
            System.setProperty("backend.url", server.url());
            Answer<ArrayList<ForumForum>> answer = new Answer<>();

            new ForumAPIImpl().getForumList(3, false, answer);

            assertTrue(answer.await().result.isEmpty());
            assertEquals("/v2/forum/forums", server.path);
            // The first argument of getForumList travels as the form field fup.
            assertEquals("3", server.params.get("fup"));
            // Only the presence of sign is checked, not its value.
            assertNotNull(server.params.get("sign"));
        }
    }

    @Test
    public void threadListRequestFallsBackToLatestCreatedOnAndCapsPageAt20() throws Exception {
        try (RecordingServer server = new RecordingServer()) {
            System.setProperty("backend.url", server.url());
            Answer<ArrayList<ForumThread>> answer = new Answer<>();

            // "bogus" is not a known select type and null is no order type, so the request carries
            // latest and createdOn; a page size of 50 goes out as 20, while page index 2 passes
            // unchanged.
            new ForumAPIImpl().getThreadListByForumId(7, "bogus", null, 2, 50, false, answer);

            // The default reply body res [] is enough here; only the recorded request is checked.
            answer.await();
            assertEquals("/v2/forum/threads", server.path);
            assertEquals("7", server.params.get("fid"));
            assertEquals("latest", server.params.get("selectType"));
            assertEquals("createdOn", server.params.get("orderType"));
            assertEquals("20", server.params.get("pageSize"));
            assertEquals("2", server.params.get("pageIndex"));
        }
    }

    @Test
    public void threadListKeepsKnownSelectAndOrderTypes() throws Exception {
        try (RecordingServer server = new RecordingServer()) {
            System.setProperty("backend.url", server.url());
            Answer<ArrayList<ForumThread>> answer = new Answer<>();

            // Known values pass as given, and 10 is under the cap of 20, so it is not changed.
            new ForumAPIImpl().getThreadListByForumId(7, "digest", "lastPost", 0, 10, false, answer);

            answer.await();
            assertEquals("digest", server.params.get("selectType"));
            assertEquals("lastPost", server.params.get("orderType"));
            assertEquals("10", server.params.get("pageSize"));
        }
    }

    @Test
    public void threadsAndPostsComeFromTheServer() throws Exception {
        ForumTestSupport.useStandInServer();
        Answer<ArrayList<ForumThread>> threads = new Answer<>();
        Answer<ArrayList<ForumPost>> posts = new Answer<>();

        new ForumAPIImpl().getThreadListByForumId(1, "latest", "createdOn", 0, 20, false, threads);
        // Both requests are in flight before either await; each await idles the main looper, which
        // can deliver both answers.
        new ForumAPIImpl().getPostListByThreadId(1, 101, 0, 0, 20, false, posts);

        // await() returns the same Answer, so threads.result on the next line is the list just
        // checked.
        assertEquals(2, threads.await().result.size());
        assertEquals("早间新闻节目推荐", threads.result.get(0).subject);
        assertEquals(2, posts.await().result.size());
        assertEquals(1001L, posts.result.get(0).pid);
    }

    @Test
    public void createdThreadKeepsWhatWasPostedAndTheSignedInAuthor() throws Exception {
        ForumTestSupport.useStandInServer();
        User me = new User();
        me.uid = 42;
        me.userName = "me";
        me.avatar = "a.png";
        // The buffered user is the signed-in author the created thread is expected to carry: uid
        // 42 and name "me".
        BBSSDKCache.getCacheInstance().setBufferedUser(me);
        Answer<ForumThread> answer = new Answer<>();

        new ForumAPIImpl().createThread(5, "Subject", "Body", 0, 0, null, null, null, 1.0, false, answer);

        ForumThread thread = answer.await().result;
        // tid 103 comes from the server data; fid, subject and message are the values passed to
        // createThread.
        assertEquals(103L, thread.tid);
        assertEquals(5L, thread.fid);
        assertEquals("Subject", thread.subject);
        assertEquals("Body", thread.message);
        assertEquals("me", thread.author);
        assertEquals(42L, thread.authorId);
    }

    @Test
    public void createPostSendsCoordinatesOnlyAsAPair() throws Exception {
        try (RecordingServer server = new RecordingServer()) {
            server.body = "{\"status\":200,\"res\":{\"pid\":9,\"message\":\"m\"}}";
            System.setProperty("backend.url", server.url());
            Answer<ForumPost> answer = new Answer<>();

            // Only one coordinate, 30.5, is given and the other is null, so neither lat nor lon is
            // sent; the null quoted-post id leaves out reppid too.
            new ForumAPIImpl().createPost(1, 2, null, "m", null, null, 30.5, null, false, answer);

            ForumPost post = answer.await().result;
            assertNull(server.params.get("lat"));
            assertNull(server.params.get("lon"));
            assertNull(server.params.get("reppid"));
            assertEquals(9L, post.pid);
            // The reply holds no tid, so 2 is the thread id passed in the request; prePost still
            // exists, with an empty message.
            assertEquals(2L, post.tid);
            assertEquals("", post.prePost.message);
        }
    }

    @Test
    public void uploadWithoutAPathAnswersError() throws Exception {
        try (RecordingServer server = new RecordingServer()) {
            // A success status whose res is an empty string carries no image path, and the call
            // answers with error code 80001.
            server.body = "{\"status\":200,\"res\":\"\"}";
            System.setProperty("backend.url", server.url());
            // A real temporary file, so the upload has a file at the given path to read.
            java.io.File picture = java.io.File.createTempFile("pic", ".png");
            picture.deleteOnExit();
            Answer<String> answer = new Answer<>();

            new ForumAPIImpl().uploadImage(picture.getPath(), false, answer);

            answer.await();
            assertNull(answer.result);
            assertEquals(80001, answer.errorCode);
        }
    }

    @Test
    public void unreachableServerAnswersError() throws Exception {
        // Nothing listens on port 1 of the loopback address, so the connection fails and the call
        // must answer onError rather than hang.
        System.setProperty("backend.url", "http://127.0.0.1:1/");
        Answer<ArrayList<ForumForum>> answer = new Answer<>();

        new ForumAPIImpl().getForumList(0, false, answer);

        answer.await();
        assertNull(answer.result);
        assertNotNull(answer.error);
    }
}
