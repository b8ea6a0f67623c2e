/*
 * Tests phone-and-password sign-in on LoginActivity. Before each test the default server answers
 * are set, the token service is started and the user is signed out. After each test the user is
 * signed out and the default answers are set again, because one test puts its own server in their
 * place. loginWith fills the fields and clicks at once. The test then waits for Constants.isLogin
 * or settles before checking toasts and the static sign-in state.
 */
package com.dravovel.xlyt.module.user;

import static com.dravovel.xlyt.module.user.UserTestSupport.answerEverythingWith;
import static com.dravovel.xlyt.module.user.UserTestSupport.settle;
import static com.dravovel.xlyt.module.user.UserTestSupport.signOut;
import static com.dravovel.xlyt.module.user.UserTestSupport.startTokenService;
import static com.dravovel.xlyt.module.user.UserTestSupport.useStandInServer;
import static com.dravovel.xlyt.module.user.UserTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.dravovel.xlyt.R;
import com.dravovel.xlyt.module.homepage.CntCenteApp;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.module.user.findpassword.FindPasswordStep1Activity;
import com.dravovel.xlyt.module.user.login.LoginActivity;
import com.dravovel.xlyt.module.user.register.UserRegisterStep2Activity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Signing in with phone and password on LoginActivity, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CntCenteApp.class)
public class LoginActivityTest {

    @Before
    public void setUp() throws Exception {
        useStandInServer();
        startTokenService();
        signOut();
    }

    @After
    public void tearDown() throws Exception {
        // Undoes any sign-in and restores the server answers that
        // refusalOfTheServerShowsItsMessage replaced.
        signOut();
        useStandInServer();
    }

    /**
     * Builds a new activity on each call and returns without waiting, so callers wait or settle
     * before their checks.
     */
    private LoginActivity loginWith(String phone, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.login_user_edit)).setText(phone);
        ((EditText) activity.findViewById(R.id.login_password_edit)).setText(password);
        activity.findViewById(R.id.login_btn).performClick();
        return activity;
    }

    @Test
    public void phoneAndPasswordSignInAndClose() throws Exception {
        final LoginActivity activity = loginWith("13800000001", "abc12345");
        // Success sets the user id and the access token in Constants, closes the page and shows a
        // toast.
        waitFor(() -> Constants.isLogin);
        assertEquals("10001", Constants.userMode.getId());
        assertEquals("standin-access-token", Constants.accessToken);
        assertTrue(activity.isFinishing());
        assertTrue(ShadowToast.showedToast("登录成功"));
    }

    @Test
    public void phoneOfOtherLengthIsRefusedBeforeAnyRequest() throws Exception {
        // A seven-digit phone fails the 11-digit check before any request is sent.
        loginWith("1380000", "abc12345");
        settle();
        assertEquals("手机号码必须为11位数字", ShadowToast.getTextOfLatestToast());
        assertFalse(Constants.isLogin);
    }

    @Test
    public void emptyPasswordShowsItsMessage() throws Exception {
        loginWith("13800000001", "");
        settle();
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(Constants.isLogin);
    }

    @Test
    public void passwordOutside6To20IsRefused() throws Exception {
        // "abc" has three characters, below the range of six to twenty.
        loginWith("13800000001", "abc");
        settle();
        assertEquals("密码为6-20位字母、数字和字符", ShadowToast.getTextOfLatestToast());
        assertFalse(Constants.isLogin);
    }

    @Test
    public void refusalOfTheServerShowsItsMessage() throws Exception {
        // This server answers every request with rt 0, and the server's des text is the toast the
        // test waits for. It is stopped in finally so that it does not outlive the test.
        HttpServer server = answerEverythingWith("{\"rt\":0,\"des\":\"用户名或密码错误\"}");
        try {
            final LoginActivity activity = loginWith("13800000001", "abc12345");
            waitFor(() -> "用户名或密码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
            assertFalse(Constants.isLogin);
            // A refusal leaves userMode null and the page open.
            assertNull(Constants.userMode);
            assertFalse(activity.isFinishing());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void forgetAndRegisterOpenTheirScreens() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Each click is followed by getNextStartedActivity, which removes the intent, so the
        // second check sees only the register screen.
        activity.findViewById(R.id.login_forget_txt).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FindPasswordStep1Activity.class.getName(), next.getComponent().getClassName());
        activity.findViewById(R.id.right_txt).performClick();
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserRegisterStep2Activity.class.getName(), next.getComponent().getClassName());
    }
}
