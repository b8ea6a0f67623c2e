/*
 * Checks rules of the app by calling its static helpers directly: version comparison, the
 * repeat-tap guard and time formatting in TimerUtils, the wait dialog's time-out, de-duplication
 * in CloudBoxDao, firmware answer parsing and the song slice sent to a box. Only the dialog test
 * builds an activity and moves the main looper's clock. The other tests compare plain results.
 */
package com.dravovel.scyt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.dravovel.scyt.db.CloudBoxDao;
import com.dravovel.scyt.main.CatogeryDataParseUtil;
import com.dravovel.scyt.mode.JsonResult;
import com.dravovel.scyt.mode.SingleSong;
import com.dravovel.scyt.mode.UpdateItem;
import com.dravovel.scyt.mycloudbox.MessagePo;
import com.dravovel.scyt.setting.AboutMeParseUtil;
import com.dravovel.scyt.util.DialogUtils;
import com.dravovel.scyt.util.SongJsonUtil;
import com.dravovel.scyt.util.TimerUtils;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The rules the jobs rest on: version comparison for the update prompt, double-tap protection,
 * the wait dialog's time-out, the local store of boxes and messages, the firmware address and the
 * song list sent to a box.
 */
@RunWith(ScytTestRunner.class)
public class RulesTest {

    @Test
    public void aNewerServerVersionAsksForUpdate() {
        assertTrue(CatogeryDataParseUtil.isUpdate("2.3.0", "2.3.1"));
        // The second argument is the server's version, and its parts compare as numbers, not text:
        // 10 beats 3, so 2.10 is newer than 2.3.9.
        assertTrue(CatogeryDataParseUtil.isUpdate("2.3.9", "2.10"));
        assertFalse(CatogeryDataParseUtil.isUpdate("2.3.0", "2.3.0"));
        assertFalse(CatogeryDataParseUtil.isUpdate("2.3.0", "0.0.1"));
        // An empty server version gives false, while an empty local version gives true against
        // 1.0.
        assertFalse(CatogeryDataParseUtil.isUpdate("2.3.0", ""));
        assertTrue(CatogeryDataParseUtil.isUpdate("", "1.0"));
    }

    @Test
    public void aSecondTapWithinASecondIsRefused() throws Exception {
        // The guard keeps the last tap time in shared state, so the test first waits past the
        // one-second window, whatever earlier tests left there.
        Thread.sleep(1100);
        assertTrue(TimerUtils.isRepeatTooShort());
        assertFalse(TimerUtils.isRepeatTooShort());
        Thread.sleep(1100);
        assertTrue(TimerUtils.isRepeatTooShort());
        // Seconds become clock text: 75 s is 1 min 15 s, giving 01:15, and from an hour up an hour
        // part is added, so 3605 s gives 01:00:05.
        assertEquals("01:15", TimerUtils.douToTime(75));
        assertEquals("01:00:05", TimerUtils.douToTime(3605));
    }

    @Test
    public void theWaitDialogTimesOutAndTellsTheScreen() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        final boolean[] told = {false};
        DialogUtils.showWaitDialog(a, "加载中...", 10 * 1000);
        // Set after the dialog is shown, which still works because the callback only runs when the
        // looper's clock is moved.
        DialogUtils.ltt = new DialogUtils.LoadingTimeOut() {
            @Override
            public void loadTimeout() {
                told[0] = true;
            }
        };
        assertTrue(DialogUtils.isShowWaitDialog());
        // Robolectric's main looper moves only when told to: 9 s is under the 10 s time-out, and
        // the next 2 s pass it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertFalse(told[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(told[0]);
        assertFalse(DialogUtils.isShowWaitDialog());
        // The time-out also closes the dialog and clears the static listener.
        assertNull(DialogUtils.ltt);

        // a dialog closed in time reports nothing
        told[0] = false;
        DialogUtils.showWaitDialog(a, "加载中...", 1000);
        DialogUtils.dismissDialog();
        // The looper runs two seconds, past this dialog's one-second time-out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(told[0]);
    }

    @Test
    public void boxesAndMessagesAreStoredOnce() {
        android.content.Context ctx = RuntimeEnvironment.getApplication();
        CloudBoxDao.insertBox(ctx, "box-1", "客厅");
        // Inserting the same box id again keeps one row and takes the newer name, so two boxes
        // remain and box-1 reads with the second name.
        CloudBoxDao.insertBox(ctx, "box-1", "卧室");
        CloudBoxDao.insertBox(ctx, "box-2", "书房");
        assertEquals(2, CloudBoxDao.queryAllBox(ctx).size());
        assertEquals("卧室", CloudBoxDao.queryAllBox(ctx).get(0).getDeviceName());

        assertNull(CloudBoxDao.getLastMessage(ctx));
        MessagePo m1 = new MessagePo();
        m1.setId("m1");
        MessagePo m2 = new MessagePo();
        m2.setId("m2");
        CloudBoxDao.insert_message(m1, ctx);
        CloudBoxDao.insert_message(m2, ctx);
        // Inserting m1 a second time leaves m2 as the last message, so a repeated id neither adds
        // a row nor becomes the latest.
        CloudBoxDao.insert_message(m1, ctx);
        assertEquals("m2", CloudBoxDao.getLastMessage(ctx).getId());
    }

    @Test
    public void firmwareAddressComesFromTheAnswer() {
        // The url comes from downUrl of the first con entry when rt is 1; an rt of 0 or text that
        // is not JSON gives an empty url rather than an exception.
        JsonResult<UpdateItem> r = AboutMeParseUtil.getFirmwareVersion(
                "{\"rt\":\"1\",\"con\":[{\"versionNo\":\"2015\",\"downUrl\":\"http://127.0.0.1/fw.gz\"}]}");
        assertEquals("http://127.0.0.1/fw.gz", r.getRetMap().get("url"));
        assertEquals("", AboutMeParseUtil.getFirmwareVersion("{\"rt\":\"0\"}").getRetMap().get("url"));
        assertEquals("", AboutMeParseUtil.getFirmwareVersion("not json").getRetMap().get("url"));
    }

    @Test
    public void aBoxGetsAtMostFiveSongsFromThePressedOne() throws Exception {
        List<SingleSong> songs = new ArrayList<SingleSong>();
        for (int i = 1; i <= 8; i++) {
            SingleSong s = new SingleSong();
            s.setSongId("s" + i);
            s.setIndex(String.valueOf(i));
            songs.add(s);
        }
        // The second argument is a 0-based list position: position 2 is s3, so the slice is s3 to
        // s7, capped at five; from position 6 only s7 and s8 remain, giving two.
        JSONArray five = new JSONArray(SongJsonUtil.getFiveSongJson(songs, 2));
        assertEquals(5, five.length());
        assertEquals("s3", five.getJSONObject(0).getString("songId"));
        JSONArray tail = new JSONArray(SongJsonUtil.getFiveSongJson(songs, 6));
        assertEquals(2, tail.length());
    }
}
