package com.dravovel.xlyt.module.live;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dravovel.xlyt.Api.User.bean.LoginBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.components.service.PlayerService;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.HttpClentLinkNet;
import com.dravovel.xlyt.module.home.HomeTestSupport;
import com.dravovel.xlyt.module.homepage.fuctioncircle.FCInteractiveActivity;
import com.dravovel.xlyt.module.live.chatroom.XlChatRoomActivity;
import com.dravovel.xlyt.module.nim.cache.DemoCache;
import com.netease.nimlib.standin.NimStandIn;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import standin.BackendServer;

/**
 * Shared by the live tests: the stand-in server with the shipped data, a fresh IM
 * stand-in, a signed-in user, and waiting for answers on the main looper.
 */
final class LiveTestSupport {

    /** Room, column and program of the shipped "早安四川" live room (liveInteractive/index.json). */
    static final String ROOM_ID = "room101";
    static final String COLUMN_ID = "101";
    static final String PROGRAM_ID = "2001";
    static final String BROADCAST_ID = "31";

    private LiveTestSupport() {
    }

    /**
     * Starts the stand-in server (once), points the app's addresses at it, and starts the
     * PlayerService that StartActivity starts (a room with live video stops its voice).
     */
    static void startServer() throws IOException {
        BackendServer.start();
        Robolectric.buildService(PlayerService.class).create();
        HttpClentLinkNet.configEnvironment(null);
        HttpClentLinkNet.configAppSetting();
    }

    /** Forgets IM logins, rooms, observers and history of earlier tests. */
    static void resetIm() {
        NimStandIn.reset();
        DemoCache.setAccount("");
    }

    /** The user of the stand-in's login answer, signed in. */
    static void signIn() throws IOException {
        LoginBean bean = new Gson().fromJson(read("stubs/data/appUser/login.json"), LoginBean.class);
        Constants.userMode = bean.getCon().get(0);
        Constants.isLogin = true;
    }

    static void signOut() {
        Constants.userMode = null;
        Constants.userBean = null;
        Constants.isLogin = false;
    }

    static String read(String path) throws IOException {
        return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
    }

    /** The intent the live list sends for the shipped live room (status "2": live). */
    static Intent roomIntent(Context context, Class<?> room) {
        Intent intent = new Intent(context, room);
        intent.putExtra("roomId", ROOM_ID);
        intent.putExtra("columnId", COLUMN_ID);
        intent.putExtra("programId", PROGRAM_ID);
        intent.putExtra("status", "2");
        intent.putExtra("broadcastId", BROADCAST_ID);
        return intent;
    }

    static Intent xlRoomIntent(Context context) {
        return roomIntent(context, XlChatRoomActivity.class);
    }

    /**
     * Opens a chat room. The new-style rooms spin the program cover without end (R.anim.tips
     * repeats forever); under Robolectric the endless frames would keep the main looper from ever
     * being idle, so the spin is stopped before the room is shown.
     */
    static <T extends Activity> T open(Class<T> room, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(room, intent).create();
        View cover = controller.get().findViewById(R.id.img_pb_cover);
        if (cover != null) {
            cover.clearAnimation();
        }
        return controller.start().postCreate(null).resume().visible().get();
    }

    /**
     * Opens the interactive list (FCInteractiveActivity, liveInteractive/index.json) and taps the
     * section row at index; returns the intent that the row starts (after its requests).
     */
    static Intent tapSection(int index) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FCInteractiveActivity.class).putExtra("title", "互动");
        final FCInteractiveActivity screen = Robolectric.buildActivity(FCInteractiveActivity.class, intent).setup().get();
        final ListView list = screen.findViewById(R.id.listView);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + index);
        list.getAdapter().getView(list.getHeaderViewsCount() + index, null, list).performClick();
        final Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(screen).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Runs the main looper until the condition holds (at most 10 s); returns whether it held. */
    static boolean await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (Boolean.TRUE.equals(condition.call())) {
                return true;
            }
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return Boolean.TRUE.equals(condition.call());
    }

    /**
     * Waits as {@link #await} does, with the clock running 20 ms a step and frames drawn only as it
     * runs: a room floats hearts without end from its second second on, and frames that move the
     * clock themselves (Robolectric's default) keep idle() from returning once it is there.
     */
    static boolean awaitRunning(Callable<Boolean> condition) throws Exception {
        ShadowChoreographer.setPaused(true);
        for (int i = 0; i < 400 && !Boolean.TRUE.equals(condition.call()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(25);
        }
        return Boolean.TRUE.equals(condition.call());
    }

    /** Lets the answers of requests already sent arrive (the server answers at once). */
    static void settle() throws Exception {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A finger's tap on the word shown under root (e.g. a dialog's 开): down and up where the word
     * lies, so the tap reaches whatever control stands under it.
     */
    static void tapWord(View root, String word) {
        View shown = shownWord(root, word);
        if (shown == null) {
            throw new AssertionError("no " + word + " shown to tap");
        }
        HomeTestSupport.touch(shown);
    }

    private static View shownWord(View v, String word) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && word.equals(((TextView) v).getText().toString()) && v.getWidth() > 0) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = shownWord(((ViewGroup) v).getChildAt(i), word);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
