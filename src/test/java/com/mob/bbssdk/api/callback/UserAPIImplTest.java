/*
 * Drives UserAPIImpl, covering sign-in state as well as requests. Login must store the returned
 * user and token in BBSSDKCache, later calls must carry that token in a token header, and logout
 * must clear the current user. Before each test MobSDK is initialised with the Robolectric
 * application; after each, the cached user and token are cleared so no sign-in reaches the next
 * test. Two tests expect an IllegalArgumentException to be thrown at once, before any request is
 * made.
 */
package com.mob.bbssdk.api.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.mob.MobSDK;
import com.mob.bbssdk.api.callback.ForumTestSupport.Answer;
import com.mob.bbssdk.api.callback.ForumTestSupport.RecordingServer;
import com.mob.bbssdk.impl.BBSSDKCache;
import com.mob.bbssdk.model.User;
import com.mob.bbssdk.model.UserOperations;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserAPIImplTest {

    @Before
    public void init() {
        MobSDK.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void signOut() {
        BBSSDKCache.getCacheInstance().setBufferedUser(null);
        BBSSDKCache.getCacheInstance().setToken(null);
    }

    @Test
    public void loginReturnsTheServersUserAndSignsItIn() throws Exception {
        ForumTestSupport.useStandInServer();
        UserAPIImpl api = new UserAPIImpl();
        Answer<User> answer = new Answer<>();

        // -1 as question id, with no answer, is the plain login with name and password.
        api.login("standin_user", "secret", -1, null, null, null, false, answer);

        User user = answer.await().result;
        assertNotNull("error: " + answer.error, user);
        assertEquals(10001L, user.uid);
        assertEquals("standin_user", user.userName);
        // getCurrentUser must return the very object handed to onSuccess, not a copy.
        assertSame(user, api.getCurrentUser());
        // The token comes from the user id in the shipped data and is kept in the cache for later
        // calls.
        assertEquals("standin-forum-token-10001", BBSSDKCache.getCacheInstance().getToken());
    }

    @Test
    public void loginSendsAnEmailAccountAsEmailAndNoQuestionWithoutAnswer() throws Exception {
        try (RecordingServer server = new RecordingServer()) {
            server.body = "{\"status\":200,\"res\":{\"uid\":7,\"userName\":\"u\",\"token\":\"t7\"}}";
            System.setProperty("backend.url", server.url());
            Answer<User> answer = new Answer<>();

            // An account with '@' goes out as email, not userName; question id 2 with an empty
            // answer sends no questionId.
            new UserAPIImpl().login("someone@example.com", "pw", 2, "", null, null, false, answer);

            answer.await();
            assertEquals("/v2/user/login", server.path);
            assertEquals("someone@example.com", server.params.get("email"));
            assertNull(server.params.get("userName"));
            assertNull(server.params.get("questionId"));
            assertNotNull(server.params.get("sign"));
        }
    }

    @Test
    public void callsAfterLoginCarryTheToken() throws Exception {
        try (RecordingServer server = new RecordingServer()) {
            server.body = "{\"status\":200,\"res\":{\"uid\":7,\"userName\":\"u\",\"token\":\"t7\"}}";
            System.setProperty("backend.url", server.url());
            UserAPIImpl api = new UserAPIImpl();
            Answer<User> login = new Answer<>();
            // The login stores token t7 in the cache, and the call below reuses it.
            api.login("u", "pw", -1, null, null, null, false, login);
            login.await();

            // Swapping the body between calls works because the server answers every request with
            // its current body; "firends" is the field name as the reply and model spell it.
            server.body = "{\"status\":200,\"res\":{\"followers\":1,\"firends\":2,\"userInfo\":{\"uid\":7}}}";
            Answer<UserOperations> operations = new Answer<>();
            api.getUserOperations(7, false, operations);

            assertEquals(2, operations.await().result.firends);
            assertEquals(7L, operations.result.userInfo.uid);
            // The header name was lowercased by RecordingServer, so this checks the value the SDK
            // sent.
            assertEquals("t7", server.headers.get("token"));
        }
    }

    @Test
    public void userInfoWithoutANameAsksForTheSignedInUser() throws Exception {
        try (RecordingServer server = new RecordingServer()) {
            server.body = "{\"status\":200,\"res\":{\"uid\":7,\"userName\":\"me\"}}";
            System.setProperty("backend.url", server.url());
            User me = new User();
            me.userName = "me";
            // With a null name, getUserInfo must ask for the buffered user's name, "me".
            BBSSDKCache.getCacheInstance().setBufferedUser(me);
            Answer<User> answer = new Answer<>();

            new UserAPIImpl().getUserInfo(null, false, answer);

            assertEquals(7L, answer.await().result.uid);
            assertEquals("me", server.params.get("userName"));
        }
    }

    @Test(expected = IllegalArgumentException.class)
    public void reportOfAnotherKindIsRefused() {
        // "user" is not an accepted report kind, so the call throws at once and no Answer is
        // awaited.
        new UserAPIImpl().resportAccusation("user", 1L, 1L, "spam", false, new Answer<Boolean>());
    }

    @Test(expected = IllegalArgumentException.class)
    public void searchWithoutATypeIsRefused() {
        // A null search type is refused the same way, before any request.
        new UserAPIImpl().searchPosts("radio", null, 0, 10, false, new Answer<ArrayList<Object>>());
    }

    @Test
    public void logoutForgetsTheSignedInUser() throws Exception {
        ForumTestSupport.useStandInServer();
        UserAPIImpl api = new UserAPIImpl();
        Answer<User> login = new Answer<>();
        api.login("standin_user", "secret", -1, null, null, null, false, login);
        assertNotNull(login.await().result);
        Answer<Boolean> logout = new Answer<>();

        // Logout goes to the same BackendServer data that answered the login above.
        api.logout(false, logout);

        assertTrue(logout.await().result);
        assertNull(api.getCurrentUser());
    }
}
