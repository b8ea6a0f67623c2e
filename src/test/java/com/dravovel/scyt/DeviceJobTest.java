/*
 * Exercises the speaker screens one activity at a time under Robolectric, with the phone player
 * selected before each test and no test server started in this class. Pairing walks through three
 * connect steps by handing each step's started intent to the next activity's builder. The device
 * list and firmware tests write the stored devid directly through SharePreferenceDataUtil. The web
 * service test writes a file to external storage and reads the service's reply over a real local
 * socket, with statusLine retrying until the service listens; findList walks a view tree for the
 * first ListView.
 */
package com.dravovel.scyt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dravovel.scyt.constant.Constants;
import com.dravovel.scyt.device.DeviceListActivity;
import com.dravovel.scyt.fast_connect.FastConnectYtb1Activity;
import com.dravovel.scyt.fast_connect.FastConnectYtb2Activity;
import com.dravovel.scyt.fast_connect.FastConnectYtbResultActivity;
import com.dravovel.scyt.localhttpserver.WebService;
import com.dravovel.scyt.setting.FirmwareActivity;
import com.dravovel.scyt.setting.FirmwareStateActivity;
import com.dravovel.scyt.util.SharePreferenceDataUtil;
import com.dravovel.xlyt.module.home.HomeTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ConnectException;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/**
 * The speaker ("cloud box") screens: pairing a box with Wi-Fi, choosing the playing device and the
 * firmware state, and the phone's songs that a box fetches from the phone's web service. No box
 * answers on this machine, so pairing ends in the app's failure message.
 */
@RunWith(ScytTestRunner.class)
public class DeviceJobTest {

    @Before
    public void phone() {
        // Runs before each test; tests that need an empty devid write it after this call, so their
        // value is the one in effect.
        ScytTestSupport.usePhonePlayer();
    }

    @Test
    public void pairingNeedsTheLightCheckTakesAnOpenNetworkAndReportsNoBox() throws Exception {
        FastConnectYtb1Activity step1 = Robolectric.buildActivity(FastConnectYtb1Activity.class).setup().get();
        // Continue is pressed first with the check box unticked and nothing starts; only after the
        // tick does the same button lead to step two.
        step1.findViewById(R.id.fast_connect1_continue).performClick();
        assertNull(shadowOf(step1).getNextStartedActivity());
        step1.findViewById(R.id.fast_connect_checked).performClick();
        step1.findViewById(R.id.fast_connect1_continue).performClick();
        Intent next = shadowOf(step1).getNextStartedActivity();
        assertEquals(FastConnectYtb2Activity.class.getName(), next.getComponent().getClassName());

        FastConnectYtb2Activity step2 = Robolectric.buildActivity(FastConnectYtb2Activity.class, next).setup().get();
        ((TextView) step2.findViewById(R.id.ssid_name)).setText("HomeWifi");
        step2.findViewById(R.id.start_connect).performClick();
        assertEquals("", shadowOf(step2).getNextStartedActivity().getStringExtra("fast_connect2_wifipwd"));
        ((EditText) step2.findViewById(R.id.ssid_pass)).setText("12345678");
        step2.findViewById(R.id.start_connect).performClick();
        // The start from the first tap was consumed above, so this intent comes from the second
        // tap with the password set.
        next = shadowOf(step2).getNextStartedActivity();
        assertEquals(FastConnectYtbResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("12345678", next.getStringExtra("fast_connect2_wifipwd"));

        FastConnectYtbResultActivity result = Robolectric.buildActivity(FastConnectYtbResultActivity.class, next).setup().get();
        TextView above = (TextView) result.findViewById(R.id.fast_connect_text_above);
        // The connecting text is in place as soon as setup returns.
        assertEquals("正在连接......", above.getText().toString());
        // Moves the main looper's clock forward 46 seconds without real waiting and runs every
        // delayed message due in that span; the failure text and retry label are expected after
        // it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(46));
        assertEquals("连接失败，请重试", above.getText().toString());
        assertEquals("重试", ((TextView) result.findViewById(R.id.fast_connect_result_btn)).getText().toString());
    }

    @Test
    public void deviceListChoosesThePhonePlayer() throws Exception {
        // An empty devid means no device is chosen when the list opens, so the value checked below
        // can only come from the row click.
        SharePreferenceDataUtil.setSharedStringData(RuntimeEnvironment.getApplication(), "devid", "");
        DeviceListActivity list = Robolectric.buildActivity(DeviceListActivity.class).setup().get();
        ScytTestSupport.settle();
        assertTrue(ScytTestSupport.texts(list).contains("手机播放"));
        ListView lv = findList(list.getWindow().getDecorView());
        // Scans every adapter item; if the label appeared twice the last match would win, and if
        // it were absent phone would stay -1.
        int phone = -1;
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            if ("手机播放".equals(lv.getAdapter().getItem(i))) {
                phone = i;
            }
        }
        // The click carries a null view and the position as id; afterwards devid must be
        // LOCAL_PLAY_FLAG, the result code 201 and the activity finishing.
        lv.performItemClick(null, phone, phone);
        assertEquals(Constants.LOCAL_PLAY_FLAG, SharePreferenceDataUtil.getSharedStringData(list, "devid"));
        assertEquals(201, shadowOf(list).getResultCode());
        assertTrue(list.isFinishing());
    }

    @Test
    public void firmwareStateOfAnUnreachableBox() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FirmwareStateActivity.class);
        // The version string is shown back after a fixed prefix and is checked at once, while the
        // no-response message from the box arrives later and is awaited.
        intent.putExtra("softNo", "2014-11-21 12:05");
        FirmwareStateActivity state = Robolectric.buildActivity(FirmwareStateActivity.class, intent).setup().get();
        assertTrue(ScytTestSupport.texts(state).contains("固件版本：2014-11-21 12:05"));
        assertTrue(ScytTestSupport.await(() -> ScytTestSupport.texts(state).contains("设备未回应，请确认云听宝在线后重试")));
    }

    @Test
    public void anUpgradeRefusedForNoDeviceLeavesTheButtonWorking() throws Exception {
        // Empty devid is the no-device case in which the upgrade is refused, the path this test
        // follows.
        SharePreferenceDataUtil.setSharedStringData(RuntimeEnvironment.getApplication(), "devid", "");
        // as the mine tab's 固件升级 row opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FirmwareActivity.class);
        intent.putExtra("softNo", "2014-11-21 12:05");
        FirmwareActivity firmware = Robolectric.buildActivity(FirmwareActivity.class, intent).setup().get();
        android.view.View confirm = firmware.findViewById(R.id.firmware_confirm);
        // The button must be shown and laid out with nonzero width before HomeTestSupport.touch is
        // sent to it.
        assertTrue(confirm.isShown() && confirm.getWidth() > 0);
        // taps closer than a second apart count once
        Thread.sleep(1100);
        HomeTestSupport.touch(confirm);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ask.isShowing());
        assertEquals("继续", ask.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        HomeTestSupport.touch(ask.getButton(AlertDialog.BUTTON_NEGATIVE));
        assertFalse(ask.isShowing());

        // After the negative button, confirm must still take clicks; the second touch has to open
        // a new dialog rather than reshow the first, and its positive button closes it as well.
        assertTrue(confirm.isClickable());
        Thread.sleep(1100);
        HomeTestSupport.touch(confirm);
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(again != ask && again.isShowing());
        HomeTestSupport.touch(again.getButton(AlertDialog.BUTTON_POSITIVE));
        assertFalse(again.isShowing());
    }

    @Test
    public void theBoxGetsAPhoneSongFromAFolderWithASpace() throws Exception {
        File song = new File(Environment.getExternalStorageDirectory(), "My Music/a b.mp3");
        song.getParentFile().mkdirs();
        // Three bytes are enough content, since only the status line of the reply is checked.
        Files.write(song.toPath(), new byte[] {1, 2, 3});
        // create starts the service; destroy sits in finally so it runs whether or not the
        // assertion passes.
        ServiceController<WebService> web = Robolectric.buildService(WebService.class).create();
        try {
            // the play page sends the box the folder as it is and the file name encoded
            assertEquals("HTTP/1.1 200 OK", statusLine("/sdcard/My Music/a%20b.mp3"));
        } finally {
            web.destroy();
        }
    }

    /** The status line that the phone's web service answers to a box's GET of the path. */
    private static String statusLine(String path) throws Exception {
        // Up to 51 attempts, 100 ms apart, because the service may not listen yet right after
        // create; only ConnectException is retried. With no listener at all, i runs from 0 to 50,
        // the loop sleeps 50 times (about 5 seconds), and the 51st failure is rethrown.
        for (int i = 0; ; i++) {
            try (Socket box = new Socket("127.0.0.1", WebService.PORT)) {
                // A bare request line followed by an empty header block; only the first reply line
                // is read, and try-with-resources closes the socket before the value returns.
                box.getOutputStream().write(("GET " + path + " HTTP/1.1\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                return new BufferedReader(new InputStreamReader(box.getInputStream(), StandardCharsets.UTF_8)).readLine();
            } catch (ConnectException notYetListening) {
                if (i == 50) {
                    throw notYetListening;
                }
                Thread.sleep(100);
            }
        }
    }

    /**
     * Depth-first search for the first ListView in the tree, returning null when there is none.
     */
    private static ListView findList(android.view.View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                ListView l = findList(((android.view.ViewGroup) v).getChildAt(i));
                if (l != null) {
                    return l;
                }
            }
        }
        return null;
    }
}
