/*
 * Tests the lost-password flow. Step 1 checks the phone and passes it on, step 2 checks the code,
 * and step 3 receives both. Each step activity is built from the intent the previous step started,
 * as the system would, so the extras are checked as they flow through. Before each test the
 * default server answers are set and the user is signed out. Every test except the network one
 * stays on the server as set there. The network test briefly points HttpClentLinkNet.BaseAddr at a
 * closed port, then restores it.
 */
package com.dravovel.xlyt.module.user;

import static com.dravovel.xlyt.module.home.HomeTestSupport.touch;
import static com.dravovel.xlyt.module.user.UserTestSupport.settle;
import static com.dravovel.xlyt.module.user.UserTestSupport.signOut;
import static com.dravovel.xlyt.module.user.UserTestSupport.useStandInServer;
import static com.dravovel.xlyt.module.user.UserTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.dravovel.xlyt.R;
import com.dravovel.xlyt.constant.HttpClentLinkNet;
import com.dravovel.xlyt.module.homepage.CntCenteApp;
import com.dravovel.xlyt.module.user.findpassword.FindPasswordStep1Activity;
import com.dravovel.xlyt.module.user.findpassword.FindPasswordStep2Activity;
import com.dravovel.xlyt.module.user.findpassword.FindPasswordStep3Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Finding a lost password: phone, code sent by SMS, code checked, then the new password page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CntCenteApp.class)
public class FindPasswordTest {

    @Before
    public void setUp() throws Exception {
        useStandInServer();
        signOut();
    }

    @Test
    public void phoneThenCodeLeadToTheNewPasswordPage() throws Exception {
        // An 11-digit phone passes. Step 1 finishes itself, and its intent carries the phone and
        // no "PwdType", because none was given.
        final FindPasswordStep1Activity step1 = Robolectric.buildActivity(FindPasswordStep1Activity.class).setup().get();
        ((EditText) step1.findViewById(R.id.fp1_phone)).setText("13800000001");
        step1.findViewById(R.id.fp1_step1_but).performClick();
        waitFor(() -> step1.isFinishing());
        Intent toStep2 = shadowOf(step1).getNextStartedActivity();
        assertEquals(FindPasswordStep2Activity.class.getName(), toStep2.getComponent().getClassName());
        assertEquals("13800000001", toStep2.getStringExtra("phone"));
        assertNull(toStep2.getStringExtra("PwdType"));

        final FindPasswordStep2Activity step2 = Robolectric.buildActivity(FindPasswordStep2Activity.class, toStep2).setup().get();
        ((EditText) step2.findViewById(R.id.fp2_check_num)).setText("123456");
        step2.findViewById(R.id.fp2_step2_but).performClick();
        // A one-element array lets the lambda store the intent. getNextStartedActivity removes
        // what it returns, so the intent must be kept inside the condition or it would be lost.
        final Intent[] toStep3 = new Intent[1];
        waitFor(() -> (toStep3[0] = shadowOf(step2).getNextStartedActivity()) != null);
        assertEquals(FindPasswordStep3Activity.class.getName(), toStep3[0].getComponent().getClassName());
        assertEquals("13800000001", toStep3[0].getStringExtra("phone"));
        // The code typed in step 2 reaches step 3 as "randomCode".
        assertEquals("123456", toStep3[0].getStringExtra("randomCode"));
    }

    @Test
    public void emptyPhoneShowsItsMessage() throws Exception {
        FindPasswordStep1Activity step1 = Robolectric.buildActivity(FindPasswordStep1Activity.class).setup().get();
        // With an empty phone, the button gives only a toast and no next step.
        step1.findViewById(R.id.fp1_step1_but).performClick();
        settle();
        assertEquals("请输入手机号！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(step1).getNextStartedActivity());
    }

    @Test
    public void phoneOfOtherLengthShowsItsMessage() throws Exception {
        FindPasswordStep1Activity step1 = Robolectric.buildActivity(FindPasswordStep1Activity.class).setup().get();
        ((EditText) step1.findViewById(R.id.fp1_phone)).setText("1380000000");
        // The phone typed just above has ten digits, one short, so the length message is shown.
        step1.findViewById(R.id.fp1_step1_but).performClick();
        settle();
        assertEquals("手机号码必须为11位数字", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(step1).getNextStartedActivity());
    }

    @Test
    public void payPasswordTypeIsPassedOn() throws Exception {
        // A "PwdType" given to step 1 must reach step 2 unchanged.
        Intent intent = new Intent().putExtra("PwdType", "TYPE_NEW_PWD");
        final FindPasswordStep1Activity step1 = Robolectric.buildActivity(FindPasswordStep1Activity.class, intent).setup().get();
        ((EditText) step1.findViewById(R.id.fp1_phone)).setText("13800000001");
        step1.findViewById(R.id.fp1_step1_but).performClick();
        waitFor(() -> step1.isFinishing());
        Intent toStep2 = shadowOf(step1).getNextStartedActivity();
        assertEquals("TYPE_NEW_PWD", toStep2.getStringExtra("PwdType"));
    }

    @Test
    public void emptyCodeShowsItsMessage() throws Exception {
        Intent intent = new Intent().putExtra("phone", "13800000001");
        // Step 2 is built with only a phone, and the code field is left empty.
        FindPasswordStep2Activity step2 = Robolectric.buildActivity(FindPasswordStep2Activity.class, intent).setup().get();
        step2.findViewById(R.id.fp2_step2_but).performClick();
        settle();
        assertEquals("请输入验证码！", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(step2).getNextStartedActivity() == null);
    }

    @Test
    public void codeCheckLostToTheNetworkCanBeSentAgain() throws Exception {
        Intent intent = new Intent().putExtra("phone", "13800000001");
        final FindPasswordStep2Activity step2 = Robolectric.buildActivity(FindPasswordStep2Activity.class, intent).setup().get();
        ((EditText) step2.findViewById(R.id.fp2_check_num)).setText("123456");
        // The old address is kept so the same page can retry against the working server.
        String baseAddr = HttpClentLinkNet.BaseAddr;
        // nothing listens on port 1
        HttpClentLinkNet.BaseAddr = "http://127.0.0.1:1";
        touch(step2.findViewById(R.id.fp2_step2_but));
        // The progress dialog closes once the failed request returns, and only after that is the
        // failure toast checked.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("发送失败，请重试", ShadowToast.getTextOfLatestToast());

        HttpClentLinkNet.BaseAddr = baseAddr;
        // The same step 2 page is tapped again after the address is restored, which shows that a
        // failed check can be retried.
        touch(step2.findViewById(R.id.fp2_step2_but));
        final Intent[] toStep3 = new Intent[1];
        waitFor(() -> (toStep3[0] = shadowOf(step2).getNextStartedActivity()) != null);
        assertEquals(FindPasswordStep3Activity.class.getName(), toStep3[0].getComponent().getClassName());
    }
}
