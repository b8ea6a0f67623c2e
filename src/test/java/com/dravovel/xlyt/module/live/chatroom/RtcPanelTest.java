package com.dravovel.xlyt.module.live.chatroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dravovel.xlyt.Api.User.bean.LoginBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.components.service.PlayerService;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.HttpClentLinkNet;
import com.dravovel.xlyt.module.live.ChatRoomRulesTest;
import com.netease.nimlib.standin.NimStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Callable;

import standin.BackendServer;

/**
 * The voice link-up panel of a live radio room, opened by the room's link-up button: the apply
 * queue from the server, and the rules for applying.
 */
@RunWith(RobolectricTestRunner.class)
public class RtcPanelTest {

    /**
     * Built in setUp; the panel is captured by setUp's last wait and is read by queueView and
     * voiceAction.
     */
    private XlChatRoomActivity room;
    private RTCFragment panel;

    @Before
    public void setUp() throws Exception {
        // Started before the activity is built, because setting up the room already asks the
        // backend for the column and anchor data named below.
        BackendServer.start();
        HttpClentLinkNet.configEnvironment(null);
        Robolectric.buildService(PlayerService.class).create();
        // Every test starts signed out; only the tests that call signIn have a user.
        Constants.userMode = null;
        Constants.isLogin = false;
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, XlChatRoomActivity.class).putExtra("roomId", "room101")
                .putExtra("columnId", "101").putExtra("programId", "2001").putExtra("status", "2")
                .putExtra("broadcastId", "31");
        room = Robolectric.buildActivity(XlChatRoomActivity.class, intent).setup().get();
        // getProgramColumnInfo.json: video on, flowOpen "1"; getColumnAnchorInfo.json: RTC live in
        // the linked UGC room ugc201. The room shows its link-up button over the video.
        assertTrue(await(() -> room.findViewById(R.id.iv_rtc).isShown()));

        room.findViewById(R.id.iv_rtc).performClick();

        // The assignment inside the condition keeps the fragment found on the successful poll, so
        // the helpers below read the panel that is actually visible.
        assertTrue(await(() -> (panel = (RTCFragment) room.getSupportFragmentManager()
                .findFragmentById(R.id.fl_rtc)) != null && panel.isVisible()));
    }

    @After
    public void tearDown() {
        Constants.userMode = null;
        Constants.isLogin = false;
    }

    /**
     * Reads the login stub from a path relative to the working directory and takes the first user
     * in its con list. It then overrides accountStatus: these tests pass "1" for a muted user and
     * "0" for one who may apply.
     */
    private static void signIn(String accountStatus) throws Exception {
        String json = new String(Files.readAllBytes(new File("stubs/data/appUser/login.json").toPath()), StandardCharsets.UTF_8);
        Constants.userMode = new Gson().fromJson(json, LoginBean.class).getCon().get(0);
        Constants.userMode.setAccountStatus(accountStatus);
        Constants.isLogin = true;
    }

    /**
     * Runs up to 400 rounds. Each round idles the main looper and then sleeps 25 ms, so it gives
     * up after about ten seconds of sleep. It returns false instead of throwing, which is why
     * callers wrap it in assertTrue. A null result from the condition counts as not yet met.
     */
    private static boolean await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (Boolean.TRUE.equals(condition.call())) {
                return true;
            }
            // The sleep gives background network threads time to post their responses, which the
            // next idle then runs.
            Thread.sleep(25);
        }
        return false;
    }

    /**
     * Looks only inside the panel's own view, so the ids cannot match views elsewhere in the room.
     */
    private View queueView(int id) {
        return panel.getView().findViewById(id);
    }

    @Test
    public void queueListsApplicantsFromServer() throws Exception {
        // rtc/getApplyQueue.json: two users wait for the mic.
        assertTrue(await(() -> {
            ListView list = (ListView) queueView(R.id.listView);
            // The list can still be missing on early polls, before the panel's layout holds it.
            return list != null && list.getAdapter().getCount() == 2;
        }));
        assertEquals(View.VISIBLE, queueView(R.id.btn_apply).getVisibility());
    }

    @Test
    public void mutedUserMayNotApply() throws Exception {
        signIn("1");
        assertTrue(await(() -> queueView(R.id.btn_apply) != null));

        queueView(R.id.btn_apply).performClick();
        // Runs whatever the click posted to the main looper before the latest toast is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("禁止被禁言用户连麦", ShadowToast.getTextOfLatestToast());
        // A refused applicant keeps the apply button.
        assertEquals(View.VISIBLE, queueView(R.id.btn_apply).getVisibility());
    }

    @Test
    public void applyingHidesApplyButton() throws Exception {
        signIn("0");
        assertTrue(await(() -> queueView(R.id.btn_apply) != null));

        queueView(R.id.btn_apply).performClick();

        // The button hides only after the server answers the application, hence the wait.
        assertTrue(await(() -> queueView(R.id.btn_apply).getVisibility() == View.GONE));
    }

    @Test
    public void voiceControlTextTakesUserOffTheMic() throws Exception {
        signIn("0");
        // The anchor takes the user onto the mic (an rtc action in the linked UGC room): the panel
        // gains its voice controls, the wave that mutes and the text below it.
        NimStandIn.get().receiveChatRoomMessages(new ArrayList<>(Collections.singletonList(ChatRoomRulesTest.custom(
                "ugc201", "action", "217", 0, "{\"type\":\"2\",\"userId\":\"10001\"}"))));
        // Waits for a non-zero width as well, so the text is laid out and not only attached before
        // it is clicked.
        assertTrue(await(() -> voiceAction() != null && voiceAction().isShown() && voiceAction().getWidth() > 0));
        TextView action = voiceAction();
        assertEquals("点击下麦", action.getText().toString());

        action.performClick();

        // rtc/leaveOnlineQueue answers success: the voice controls go and the panel closes.
        assertTrue(await(() -> !panel.isVisible()));
        // The view captured before the click is no longer shown once the panel has closed.
        assertFalse(action.isShown());
    }

    /**
     * Returns the action text of the first child RTCVoiceFragment that has a view. It returns null
     * until the user has been taken onto the mic.
     */
    private TextView voiceAction() {
        for (Fragment fragment : panel.getChildFragmentManager().getFragments()) {
            if (fragment instanceof RTCVoiceFragment && fragment.getView() != null) {
                return fragment.getView().findViewById(R.id.tv_action);
            }
        }
        return null;
    }
}
