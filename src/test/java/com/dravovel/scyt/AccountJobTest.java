/*
 * Robolectric tests that drive scyt's account screens through their real views against a local
 * backend: sign-in, both registration steps, comments, the new-password page and the profile. Each
 * test builds an activity, finds buttons by label and edit fields by tree order, clicks, and then
 * checks the latest toast, the static Constants sign-in state or the next started activity. Server
 * replies arrive asynchronously, so those checks poll through ScytTestSupport.await. Each test
 * starts signed out because Constants is shared static state.
 */
package com.dravovel.scyt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.dravovel.scyt.comment.CommentActivity;
import com.dravovel.scyt.constant.Constants;
import com.dravovel.scyt.findpassword.FindPasswordStep3Activity;
import com.dravovel.scyt.login.LoginsActivity;
import com.dravovel.scyt.mymsg.MyMsgActivity;
import com.dravovel.scyt.register.UserRegisterStep1Activity;
import com.dravovel.scyt.register.UserRegisterStep2Activity;
import com.dravovel.scyt.util.SharePreferenceDataUtil;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Signing in, registering, the profile and comments: each posts to the backend and shows the
 * result; empty fields show the app's own messages.
 */
@RunWith(ScytTestRunner.class)
public class AccountJobTest {

    @BeforeClass
    public static void server() throws Exception {
        // Started once for the class, before any activity is built.
        ScytTestSupport.startServer();
    }

    /**
     * Tests change static sign-in state, so it is reset before each test to keep their order from
     * mattering.
     */
    @Before
    public void signedOut() {
        Constants.isLogin = false;
        Constants.userMode = null;
    }

    /**
     * Depth-first with the parent before its children, so tests can index edit fields by their
     * order in the tree.
     */
    private static List<View> all(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                all(((ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }

    private static Button button(Activity a, String text) {
        for (View v : all(a.getWindow().getDecorView(), new ArrayList<View>())) {
            // The first button in tree order whose label matches exactly wins; if none matches,
            // the test fails.
            if (v instanceof Button && text.contentEquals(((Button) v).getText())) {
                return (Button) v;
            }
        }
        throw new AssertionError("no button " + text);
    }

    private static List<EditText> edits(Activity a) {
        List<EditText> out = new ArrayList<EditText>();
        for (View v : all(a.getWindow().getDecorView(), new ArrayList<View>())) {
            if (v instanceof EditText) {
                out.add((EditText) v);
            }
        }
        return out;
    }

    @Test
    public void loginChecksTheFieldsThenSignsIn() throws Exception {
        LoginsActivity login = Robolectric.buildActivity(LoginsActivity.class).setup().get();
        List<EditText> fields = edits(login);
        // Checks run in order: an empty number, then a number that is too short, then a missing
        // password, and each click must end in its own toast.
        fields.get(0).setText("");
        button(login, "登录").performClick();
        assertEquals("请输入手机号！", ShadowToast.getTextOfLatestToast());
        // Seven digits is rejected as an invalid number, while eleven digits moves on to the
        // password check.
        fields.get(0).setText("1380000");
        button(login, "登录").performClick();
        assertEquals("请输入正确手机号！", ShadowToast.getTextOfLatestToast());
        fields.get(0).setText("13800000000");
        button(login, "登录").performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        fields.get(1).setText("secret1");
        button(login, "登录").performClick();
        // The sign-in result comes back from the server asynchronously, so the flag is polled
        // rather than read at once.
        assertTrue(ScytTestSupport.await(() -> Constants.isLogin));
        assertEquals("听友小王", Constants.userMode.getNickName());
        assertTrue(login.isFinishing());
        // After a successful sign-in the page is finishing, and shared preferences hold the number
        // and the auto-login flag.
        assertEquals("13800000000", SharePreferenceDataUtil.getSharedStringData(login, "loginphone"));
        assertTrue(SharePreferenceDataUtil.getSharedBooleanData(login, "isautologin"));

        // getNextStartedActivity only reads the recorded start; step one is never actually run
        // here.
        button(login, "注册新用户").performClick();
        assertEquals(UserRegisterStep1Activity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void registerStepOnePassesOnTheNumberTheServerChecked() throws Exception {
        UserRegisterStep1Activity reg = Robolectric.buildActivity(UserRegisterStep1Activity.class).setup().get();
        EditText phone = edits(reg).get(0);
        phone.setText("13800000001");
        // The click sends this number for checking, and the field changes before the reply
        // arrives.
        reg.findViewById(R.id.reg_step1_but).performClick();
        // the user edits the field while the check is on its way
        phone.setText("13800000002");
        // peek leaves the intent in place so that the next line can take it.
        assertTrue(ScytTestSupport.await(() -> shadowOf(reg).peekNextStartedActivity() != null));
        Intent step2 = shadowOf(reg).getNextStartedActivity();
        assertEquals(UserRegisterStep2Activity.class.getName(), step2.getComponent().getClassName());
        // Step two must receive the number that was checked, not the field's later text.
        assertEquals("13800000001", step2.getStringExtra("checkphone"));
    }

    @Test
    public void registerStepTwoChecksCodeAndPasswordThenSignsIn() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserRegisterStep2Activity.class);
        intent.putExtra("checkphone", "13800000000");
        UserRegisterStep2Activity reg = Robolectric.buildActivity(UserRegisterStep2Activity.class, intent).setup().get();
        List<EditText> fields = edits(reg);
        // The empty code is checked first, then the password length at both ends: 3 characters is
        // too short, 17 is too long, and 8 passes.
        button(reg, "完成注册").performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        fields.get(0).setText("1234");
        fields.get(1).setText("123");
        button(reg, "完成注册").performClick();
        assertEquals("密码长度不够", ShadowToast.getTextOfLatestToast());
        fields.get(1).setText("12345678901234567");
        button(reg, "完成注册").performClick();
        assertEquals("密码长度太长", ShadowToast.getTextOfLatestToast());
        fields.get(1).setText("secret12");
        button(reg, "完成注册").performClick();
        // Finishing registration also signs the user in, so the static flag turns true once the
        // server answers.
        assertTrue(ScytTestSupport.await(() -> Constants.isLogin));
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void commentsNeedSignInAndText() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class);
        intent.putExtra("correlateId", "n1");
        intent.putExtra("type", "1");
        intent.putExtra("songNameStr", "本地新闻一");
        CommentActivity comments = Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
        // Waits until the existing comments for n1 have loaded and this one is on screen.
        assertTrue(ScytTestSupport.await(() -> ScytTestSupport.texts(comments).contains("听友甲：节目很好听")));
        // While signed out, sending opens the sign-in page instead of posting.
        button(comments, "发送").performClick();
        Intent next = shadowOf(comments).getNextStartedActivity();
        assertEquals(LoginsActivity.class.getName(), next.getComponent().getClassName());

        // Sign-in is simulated by setting the static state directly, with a phone number for the
        // request to use.
        Constants.isLogin = true;
        Constants.userMode = new com.dravovel.scyt.mycloudbox.UserMode();
        Constants.userMode.setPhone("13800000000");
        button(comments, "发送").performClick();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        edits(comments).get(0).setText("好听");
        button(comments, "发送").performClick();
        // The success toast appears only after the server replies, so it is polled.
        assertTrue(ScytTestSupport.await(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void newPasswordPageAsksForAPasswordWhenEmpty() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FindPasswordStep3Activity.class);
        intent.putExtra("phone", "13800000000");
        FindPasswordStep3Activity step3 = Robolectric.buildActivity(FindPasswordStep3Activity.class, intent).setup().get();
        // The button is found by id here; only the empty and too-short password cases are checked.
        step3.findViewById(R.id.fp3_step3_but).performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        ((EditText) step3.findViewById(R.id.fp3_password)).setText("123");
        step3.findViewById(R.id.fp3_step3_but).performClick();
        assertEquals("密码长度不够", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void profileSavesTheNickname() throws Exception {
        Constants.isLogin = true;
        Constants.userMode = new com.dravovel.scyt.mycloudbox.UserMode();
        Constants.userMode.setPhone("13800000000");
        Constants.userMode.setNickName("旧昵称");
        MyMsgActivity profile = Robolectric.buildActivity(MyMsgActivity.class).setup().get();
        // The stored phone number is shown straight after setup, with no wait.
        assertTrue(ScytTestSupport.texts(profile).contains("手机号：13800000000"));
        EditText nick = edits(profile).get(0);
        nick.setText("");
        button(profile, "保存").performClick();
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        nick.setText("新昵称");
        button(profile, "保存").performClick();
        // Saving updates the shared user model's nickname after the server answers, and the page
        // stays open afterwards, unlike after sign-in.
        assertTrue(ScytTestSupport.await(() -> "新昵称".equals(Constants.userMode.getNickName())));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertFalse(profile.isFinishing());
    }
}
