/*
 * Drives the registration screens under Robolectric by typing into their real views and clicking
 * them, then checks the intent started next, the latest toast, or the form the server received.
 * Before each test the app is pointed at the server that UserTestSupport starts, and the signed-in
 * state is cleared. After each test the app is pointed back at that server. The step-2 tests cover
 * the phone check, the code request and moving on to step 4. The step-4 test covers choosing a sex
 * and submitting the registration, which needs the token service to exist.
 */
package com.dravovel.xlyt.module.user;

import static com.dravovel.xlyt.module.user.UserTestSupport.answerEverythingWith;
import static com.dravovel.xlyt.module.user.UserTestSupport.settle;
import static com.dravovel.xlyt.module.user.UserTestSupport.signOut;
import static com.dravovel.xlyt.module.user.UserTestSupport.startTokenService;
import static com.dravovel.xlyt.module.user.UserTestSupport.useStandInServer;
import static com.dravovel.xlyt.module.user.UserTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravovel.xlyt.R;
import com.dravovel.xlyt.module.anchor.AnchorTestSupport.RecordingServer;
import com.dravovel.xlyt.module.home.HomeTestSupport;
import com.dravovel.xlyt.module.homepage.CntCenteApp;
import com.dravovel.xlyt.module.homepage.MainActivitys;
import com.dravovel.xlyt.module.user.register.UserRegisterStep2Activity;
import com.dravovel.xlyt.module.user.register.UserRegisterStep4Activity;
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
 * Registering, the step with phone and SMS code (UserRegisterStep2Activity).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CntCenteApp.class)
public class RegisterTest {

    @Before
    public void setUp() throws Exception {
        // useStandInServer starts BackendServer and reconfigures HttpClentLinkNet, so each test
        // begins with the app aimed at the same server whatever an earlier test did.
        useStandInServer();
        // Registration runs with nobody signed in; this clears Constants.userMode, userBean and
        // isLogin so the result does not depend on what ran before.
        signOut();
    }

    @After
    public void tearDown() throws Exception {
        // Needed after registeredPhoneGetsNoCode, whose answerEverythingWith rewrote
        // HttpClentLinkNet.BaseAddr to its own server.
        useStandInServer();
    }

    @Test
    public void phoneAndCodeLeadToTheProfileStep() throws Exception {
        final UserRegisterStep2Activity step2 = Robolectric.buildActivity(UserRegisterStep2Activity.class).setup().get();
        ((EditText) step2.findViewById(R.id.re_phones)).setText("13800000002");
        // Asks for an SMS code. When the code is sent, the button stops being focusable while its
        // countdown runs, which is the condition the next waitFor polls.
        step2.findViewById(R.id.reg2_check).performClick();
        // the phone is free (stand-in), so the code is sent and the countdown starts
        waitFor(() -> !step2.findViewById(R.id.reg2_check).isFocusable());
        ((EditText) step2.findViewById(R.id.reg2_check_num)).setText("123456");
        ((CheckBox) step2.findViewById(R.id.checkbox)).setChecked(true);
        // The submit only goes through with a code typed and the checkbox ticked; the activity
        // then starts step 4 and finishes, so waiting for isFinishing guarantees the intent is
        // recorded.
        step2.findViewById(R.id.reg_step2_but).performClick();
        waitFor(() -> step2.isFinishing());
        // getNextStartedActivity removes the intent from the queue; its extras carry the phone and
        // code into step 4.
        Intent next = shadowOf(step2).getNextStartedActivity();
        assertEquals(UserRegisterStep4Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("13800000002", next.getStringExtra("phone"));
        assertEquals("123456", next.getStringExtra("verificationCode"));
    }

    @Test
    public void profileStepRegistersTheSexChosenWithAFinger() throws Exception {
        // Step 4's sign-in hands the token's lifetime to RefreshTokenService, so the service must
        // exist; startTokenService creates it only when getInstence returns null.
        startTokenService();
        // The same extras step 2 puts on its intent.
        Intent fromStep2 = new Intent().putExtra("phone", "13800000002").putExtra("verificationCode", "123456");
        final UserRegisterStep4Activity step4 = Robolectric.buildActivity(UserRegisterStep4Activity.class, fromStep2).setup().get();
        ImageView man = (ImageView) step4.findViewById(R.id.man);
        ImageView woman = (ImageView) step4.findViewById(R.id.woman);
        // Each label is read as the next child after its image in the shared parent, so the layout
        // must keep each TextView directly after its ImageView.
        ViewGroup row = (ViewGroup) man.getParent();
        // each square has its word beside it
        assertEquals("男", ((TextView) row.getChildAt(row.indexOfChild(man) + 1)).getText().toString());
        assertEquals("女", ((TextView) row.getChildAt(row.indexOfChild(woman) + 1)).getText().toString());
        ((EditText) step4.findViewById(R.id.reg4_name)).setText("新用户");
        ((EditText) step4.findViewById(R.id.reg4_password)).setText("abc123");
        // After the touch, woman shows woman_yes and man is switched to man_no.
        HomeTestSupport.touch(woman);
        assertEquals(R.drawable.woman_yes, shadowOf(woman.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.man_no, shadowOf(man.getDrawable()).getCreatedFromResId());
        // Records the forms the app posts so the sent sex can be read back; it is closed in
        // finally so a failing assertion does not leave it open.
        RecordingServer server = new RecordingServer();
        try {
            HomeTestSupport.touch(step4.findViewById(R.id.reg_step4_but));
            // peekNextStartedActivity does not consume the intent, so getNextStartedActivity below
            // still returns it.
            waitFor(() -> shadowOf(step4).peekNextStartedActivity() != null);
            // Choosing woman is sent as sex "1".
            assertEquals("1", server.lastForm("/appUser/register").get("sex"));
            assertEquals(MainActivitys.class.getName(), shadowOf(step4).getNextStartedActivity().getComponent().getClassName());
        } finally {
            server.close();
        }
    }

    @Test
    public void emptyPhoneShowsItsMessage() throws Exception {
        UserRegisterStep2Activity step2 = Robolectric.buildActivity(UserRegisterStep2Activity.class).setup().get();
        // No phone has been typed before the code is requested.
        step2.findViewById(R.id.reg2_check).performClick();
        // settle idles the main looper 21 times, 25 ms apart, so the toast posted by the click is
        // shown.
        settle();
        assertEquals("请输入正确手机号！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shortPhoneShowsItsMessage() throws Exception {
        UserRegisterStep2Activity step2 = Robolectric.buildActivity(UserRegisterStep2Activity.class).setup().get();
        ((EditText) step2.findViewById(R.id.re_phones)).setText("138");
        // Three digits fail the 11-digit check, which has its own message.
        step2.findViewById(R.id.reg2_check).performClick();
        settle();
        assertEquals("手机号码必须为11位数字", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyCodeShowsItsMessage() throws Exception {
        UserRegisterStep2Activity step2 = Robolectric.buildActivity(UserRegisterStep2Activity.class).setup().get();
        ((EditText) step2.findViewById(R.id.re_phones)).setText("13800000002");
        // A phone but no code: submit is refused, and the assertNull confirms no activity was
        // started.
        step2.findViewById(R.id.reg_step2_but).performClick();
        settle();
        assertEquals("请输入验证码！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(step2).getNextStartedActivity());
    }

    @Test
    public void registeredPhoneGetsNoCode() throws Exception {
        // Every path answers rt 1 with a des message; the app shows des as a toast and sends no
        // code.
        HttpServer server = answerEverythingWith("{\"rt\":1,\"des\":\"该手机号已注册\",\"object\":0}");
        try {
            final UserRegisterStep2Activity step2 = Robolectric.buildActivity(UserRegisterStep2Activity.class).setup().get();
            ((EditText) step2.findViewById(R.id.re_phones)).setText("13800000001");
            step2.findViewById(R.id.reg2_check).performClick();
            // String.valueOf turns a missing toast into "null" so the comparison never throws
            // while waiting.
            waitFor(() -> "该手机号已注册".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
            // no code was sent: the button is not counting down
            assertEquals("获取验证码", ((TextView) step2.findViewById(R.id.reg2_check)).getText().toString());
        } finally {
            // stop(0) closes the server at once; BaseAddr still points at it until tearDown.
            server.stop(0);
        }
    }
}
