/*
 * Plays songs from an album screen built with album id, name and provider code extras, with the
 * active network faked through the ConnectivityManager shadow, and checks what Constants records
 * and which broadcasts go out. Before each test the phone player is selected, mobile-data playback
 * is off and the current song name is cleared, so a blocked play leaves that name empty. Play
 * requests are found by scanning every broadcast the application has sent for the play-page action
 * whose extra mentions the song URL. The thread tests find FrameService's threads by class names
 * on their stacks and check that destroying the services ends them.
 */
package com.dravovel.scyt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.Button;
import android.widget.ListView;

import com.dravovel.scyt.constant.Constants;
import com.dravovel.scyt.dialog.FlowRemindDialog;
import com.dravovel.scyt.main1.MainActivitys;
import com.dravovel.scyt.myplayer.MyPlayer;
import com.dravovel.scyt.player.MyPlayerActivity;
import com.dravovel.scyt.setting.AppSetActivity;
import com.dravovel.scyt.service.FrameService;
import com.dravovel.scyt.service.PlayRuntimeVariable;
import com.dravovel.scyt.service.XlPlayerService;
import com.dravovel.scyt.single.SingleActivity;
import com.dravovel.scyt.util.DialogUtils;
import com.hzlh.cloudbox.model.SoundBoxInfo;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Playing an album: the album screen lists the backend's songs, a tap plays the song on the phone
 * player and opens the play page; on mobile data with "play on mobile data" off, the app asks
 * first.
 */
@RunWith(ScytTestRunner.class)
public class PlayJobTest {

    @BeforeClass
    public static void server() throws Exception {
        ScytTestSupport.startServer();
    }

    @Before
    public void phone() {
        ScytTestSupport.usePhonePlayer();
        // Static setting that survives between tests, so each test starts with mobile-data
        // playback off.
        AppSetActivity.is_open_network = false;
        Constants.curSongName = "";
    }

    /**
     * Makes a connected network of the given ConnectivityManager type the active one.
     */
    private static void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
                NetworkInfo.State.CONNECTED);
        shadowOf(cm).setActiveNetworkInfo(info);
    }

    /**
     * The same album each time; the wait for its first title means the list rows exist before a
     * test clicks them.
     */
    private SingleActivity openAlbum() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleActivity.class);
        intent.putExtra("zjId", "1001");
        intent.putExtra("zjName", "经典老歌");
        intent.putExtra("providerCode", "109");
        SingleActivity album = Robolectric.buildActivity(SingleActivity.class, intent).setup().get();
        assertTrue(ScytTestSupport.await(() -> ScytTestSupport.texts(album).contains("月亮代表我的心")));
        return album;
    }


    private static ListView findList(android.view.View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                ListView l = findList(g.getChildAt(i));
                if (l != null) {
                    return l;
                }
            }
        }
        return null;
    }

    /**
     * Checks every broadcast sent so far in the test, not only the latest, and matches on the
     * extra's printed form containing the URL.
     */
    private static boolean playSent(String url) {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        for (Intent i : sent) {
            if ("sc_broadcast.originator.playpage".equals(i.getAction())) {
                Object map = i.getSerializableExtra("sc_broadcast_key");
                if (map != null && map.toString().contains(url)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void tappingASongOnWifiPlaysItAndOpensThePlayPage() throws Exception {
        network(ConnectivityManager.TYPE_WIFI);
        SingleActivity album = openAlbum();
        ListView list = findList(album.getWindow().getDecorView());
        assertNotNull(list);
        // Row 0 with a null view; performItemClick returns true only when a listener handled the
        // click.
        assertTrue(list.performItemClick(null, 0, 0));
        assertEquals("月亮代表我的心", Constants.curSongName);
        assertEquals("1001", Constants.curColumnId);
        // The album's three songs become the current play list.
        assertEquals(3, Constants.curSongList.size());
        assertTrue(playSent("1001-1.mp3"));
        // the play page opens a moment later
        Intent next = null;
        // Up to 40 polls of 100 ms, about 4 seconds, before giving up on the play page.
        for (int i = 0; i < 40 && next == null; i++) {
            Thread.sleep(100);
            next = shadowOf(album).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(MyPlayerActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void onMobileDataTheAppAsksBeforePlaying() throws Exception {
        network(ConnectivityManager.TYPE_MOBILE);
        SingleActivity album = openAlbum();
        findList(album.getWindow().getDecorView()).performItemClick(null, 1, 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof FlowRemindDialog);
        // Type 0 here, against 1 when the setting is on; the song name stays empty, so nothing has
        // started.
        assertEquals(0, ((FlowRemindDialog) dialog).getType());
        assertEquals("", Constants.curSongName);
        Button cancel = findButton(dialog, "取消");
        cancel.performClick();
        assertEquals("", Constants.curSongName);
        assertFalse(dialog.isShowing());

        // A second tap opens a new dialog; its continue button plays row 1 and sends that song's
        // URL.
        findList(album.getWindow().getDecorView()).performItemClick(null, 1, 1);
        Dialog again = ShadowDialog.getLatestDialog();
        findButton(again, "继续播放").performClick();
        assertEquals("甜蜜蜜", Constants.curSongName);
        assertTrue(playSent("1001-2.mp3"));
    }

    @Test
    public void onMobileDataWithTheSettingOnItPlaysAndTellsSo() throws Exception {
        network(ConnectivityManager.TYPE_MOBILE);
        AppSetActivity.is_open_network = true;
        SingleActivity album = openAlbum();
        findList(album.getWindow().getDecorView()).performItemClick(null, 2, 2);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof FlowRemindDialog);
        // With the setting on, the dialog is type 1 and the song name is already set without any
        // button press.
        assertEquals(1, ((FlowRemindDialog) dialog).getType());
        assertEquals("童年", Constants.curSongName);
    }

    private static void phoneState(String state) throws Exception {
        // what FrameService publishes for the phone player
        SoundBoxInfo info = new SoundBoxInfo();
        info.setDeviceid(Constants.LOCAL_PLAY_FLAG);
        info.setState(state);
        info.setCurrUrl("http://127.0.0.1:18080/sclhsrv/media/1001-1.mp3");
        info.setColumnId("1001");
        info.setColumnName("经典老歌");
        info.setPosition("12");
        info.setDuration("240");
        Intent i = new Intent("scyt_android.playmsg.info");
        i.putExtra("info", info);
        // Sent through the application; settle lets the receivers run before the next step.
        RuntimeEnvironment.getApplication().sendBroadcast(i);
        ScytTestSupport.settle();
    }

    @Test
    public void onMobileDataDecliningTheBottomBarPlayClosesTheWaitDialog() throws Exception {
        Constants.curLocalMusic = "";
        PlayRuntimeVariable.currentPlayType = PlayRuntimeVariable.CurrentPlayType.ON_DEMAND;
        // Static play state is set before the main activity is built, so its bottom bar starts
        // from an on-demand song with no local file.
        PlayRuntimeVariable.curPlayMode = 51;
        MainActivitys main = Robolectric.buildActivity(MainActivitys.class).setup().get();
        ScytTestSupport.settle();
        // PLAYING then PAUSED, so the bottom bar holds a paused song when its play button is
        // pressed on mobile data.
        phoneState("PLAYING");
        phoneState("PAUSED");
        network(ConnectivityManager.TYPE_MOBILE);
        main.findViewById(R.id.bottom_plays).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof FlowRemindDialog);
        assertEquals(0, ((FlowRemindDialog) dialog).getType());
        findButton(dialog, "取消").performClick();
        assertFalse(dialog.isShowing());
        // Cancel must also close the wait dialog, checked through DialogUtils' own flag.
        assertFalse(DialogUtils.isShowWaitDialog());
    }

    /** The threads that republish the phone player's state. */
    private static int statePublishers() {
        // The $1 suffix selects the first anonymous class inside LocalPlayStatesListener;
        // startsWith also counts classes nested in it.
        return threadsRunning(FrameService.class.getName() + "$LocalPlayStatesListener$1").size();
    }

    @Test
    public void pausingTwiceLeavesOnePublisherOfThePhoneState() throws Exception {
        // the services as the start screen starts them
        ServiceController<FrameService> frame = Robolectric.buildService(FrameService.class).create();
        ServiceController<XlPlayerService> player = Robolectric.buildService(XlPlayerService.class).create()
                .startCommand(0, 1);
        MyPlayer.getInstance(RuntimeEnvironment.getApplication()).mPause();
        assertTrue(ScytTestSupport.await(() -> statePublishers() == 1));
        MyPlayer.getInstance(RuntimeEnvironment.getApplication()).mPause();
        ScytTestSupport.settle();
        // A second pause must not add another publisher thread.
        assertEquals(1, statePublishers());

        player.destroy();
        // Idling between the two destroys lets any work posted by the player's shutdown run before
        // FrameService is destroyed.
        shadowOf(Looper.getMainLooper()).idle();
        frame.destroy();
        // the publisher ends with the service
        assertTrue(ScytTestSupport.await(() -> statePublishers() == 0));
    }

    /** The threads running code of the class named, or of a class nested in it. */
    private static Set<Thread> threadsRunning(String className) {
        // Each thread is added at most once, at its first matching frame; the result is a
        // snapshot, since threads keep running after it is taken.
        Set<Thread> out = new HashSet<Thread>();
        for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement frame : e.getValue()) {
                if (frame.getClassName().startsWith(className)) {
                    out.add(e.getKey());
                    break;
                }
            }
        }
        return out;
    }

    @Test
    public void exitingTheAppEndsTheFrameServicesTimerAndDeviceCheckThreads() throws Exception {
        // FrameService threads already alive from earlier tests are excluded, so only this
        // instance's threads are counted.
        Set<Thread> earlier = threadsRunning(FrameService.class.getName());
        ServiceController<FrameService> frame = Robolectric.buildService(FrameService.class).create();
        Set<Thread> loops = new HashSet<Thread>();
        // The set keeps every new thread seen across polls; the wait ends when exactly two are
        // present.
        assertTrue(ScytTestSupport.await(() -> {
            loops.addAll(threadsRunning(FrameService.class.getName()));
            loops.removeAll(earlier);
            return loops.size() == 2;
        }));
        // the exit stops the service (stopService); its once-a-second timer and 3 s device check end with it
        frame.destroy();
        // Every thread seen must have ended, checked with Thread::isAlive on the kept references.
        assertTrue(ScytTestSupport.await(() -> loops.stream().noneMatch(Thread::isAlive)));
    }

    /**
     * Searches only the touchable views of the dialog's window; the first Button whose text equals
     * the label wins, and otherwise the test fails.
     */
    private static Button findButton(Dialog dialog, String text) {
        for (android.view.View v : dialog.getWindow().getDecorView().getTouchables()) {
            if (v instanceof Button && text.contentEquals(((Button) v).getText())) {
                return (Button) v;
            }
        }
        throw new AssertionError("no button " + text);
    }
}
