/*
 * Runs three SDK calls against the server BackendServer starts and prints each result or error to
 * standard output: a forum list, the article list of category 11 and a login. The calls start back
 * to back and answer through Printer callbacks, which share one AtomicInteger holding the number
 * of answers still due. The test then idles the main looper until that count reaches zero or about
 * 10 s pass, and fails if any call never answered. backend.url must be set and MobSDK initialised
 * before the first call.
 */
package com.mob.bbssdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.mob.MobSDK;
import com.mob.bbssdk.api.callback.ForumAPIImpl;
import com.mob.bbssdk.api.callback.NewsAPIImpl;
import com.mob.bbssdk.api.callback.UserAPIImpl;
import com.mob.bbssdk.model.ForumForum;
import com.mob.bbssdk.model.NewsArticle;
import com.mob.bbssdk.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import standin.BackendServer;

/**
 * The forum SDK pieces at work: a forum call, a news call and a user call against the stand-in
 * server (its data under stubs/data/v2), printing what comes back. Not part of the test suite;
 * run it with {@code mvn -B test -Dtest=ForumExample}.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ForumExample {

    @Test
    public void run() throws Exception {
        // BackendServer.start() returns the base URL put into backend.url, which is the address
        // the SDK calls below send their requests to.
        System.setProperty("backend.url", BackendServer.start());
        MobSDK.init(RuntimeEnvironment.getApplication());
        // One count per call below; each Printer takes one off on success or on error, so the wait
        // ends once all three have answered either way.
        final AtomicInteger pending = new AtomicInteger(3);

        new ForumAPIImpl().getForumList(0, false, new Printer<ArrayList<ForumForum>>("forum list", pending) {
            @Override
            public void onSuccess(API api, int action, ArrayList<ForumForum> forums) {
                for (ForumForum forum : forums) {
                    System.out.println("forum: " + forum.fid + " " + forum.name + " - " + forum.description);
                }
                // The subclass prints the rows first, then super.onSuccess does the counting;
                // leaving that call out keeps pending above zero and ends in the AssertionError.
                super.onSuccess(api, action, forums);
            }
        });
        new NewsAPIImpl().getNewsArticleListByCategoryId(11, 20, 0, false,
                new Printer<ArrayList<NewsArticle>>("article list", pending) {
                    @Override
                    public void onSuccess(API api, int action, ArrayList<NewsArticle> articles) {
                        for (NewsArticle article : articles) {
                            System.out.println("article: " + article.aid + " " + article.title + " - " + article.summary);
                        }
                        super.onSuccess(api, action, articles);
                    }
                });
        new UserAPIImpl().login("standin_user", "secret", -1, null, null, null, false,
                new Printer<User>("login", pending) {
                    @Override
                    public void onSuccess(API api, int action, User user) {
                        System.out.println("login: signed in as " + user.userName + " (uid " + user.uid + ", "
                                + user.groupName + ")");
                        super.onSuccess(api, action, user);
                    }
                });

        // Each pass sleeps 25 ms, then idles Robolectric's main looper so tasks posted to it run;
        // 400 passes bound the wait at about 10 s, and the loop stops early once pending is zero.
        for (int i = 0; i < 400 && pending.get() > 0; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (pending.get() > 0) {
            throw new AssertionError(pending.get() + " calls did not answer");
        }
    }

    /** Prints an error, and counts the answers. */
    private static class Printer<T> implements APICallback<T> {
        /**
         * Label printed in front of an error line, for example "login: error ...".
         */
        private final String call;
        private final AtomicInteger pending;

        Printer(String call, AtomicInteger pending) {
            this.call = call;
            this.pending = pending;
        }

        @Override
        public void onSuccess(API api, int action, T result) {
            pending.decrementAndGet();
        }

        @Override
        public void onError(API api, int action, int errorCode, Throwable details) {
            System.out.println(call + ": error " + errorCode + " " + details);
            pending.decrementAndGet();
        }
    }
}
