package com.dravovel.scyt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravovel.scyt.constant.Constants;
import com.dravovel.scyt.service.FrameService;
import com.dravovel.scyt.util.SharePreferenceDataUtil;
import com.hzlh.cloudbox.model.SoundBoxState;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import standin.BackendServer;

/**
 * Helpers of the scyt tests: the stand-in server with the shipped data, waiting for answers that
 * requests post back to the main thread, the phone player as the current device, and reading the
 * texts a screen shows.
 */
public final class ScytTestSupport {
    private ScytTestSupport() {
    }

    public static void startServer() throws Exception {
        BackendServer.start();
    }

    /**
     * Runs the main looper (letting its clock move on, so that layout passes run) until the condition
     * holds, or about eight seconds pass.
     */
    public static boolean await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 160; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) {
                return true;
            }
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return condition.call();
    }

    /** Lets pending requests come back and the looper run them. */
    public static void settle() throws Exception {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /**
     * Makes the phone's own player the current, online device, as StartActivity and FrameService do
     * on a real start.
     */
    public static void usePhonePlayer() {
        resetContextSingletons();
        Context ctx = RuntimeEnvironment.getApplication();
        if (Constants.LOCAL_PLAY_FLAG.isEmpty()) {
            Constants.LOCAL_PLAY_FLAG = "localplayerzjh@0";
        }
        SoundBoxState state = new SoundBoxState();
        state.setDeviceid(Constants.LOCAL_PLAY_FLAG);
        state.setDeviceName("手机播放");
        FrameService.addSoundStateInList(state, false);
        SharePreferenceDataUtil.setSharedStringData(ctx, "devid", Constants.LOCAL_PLAY_FLAG);
    }

    /**
     * Each test gets a new Application, but the app's singletons keep the context of their first
     * caller (DeviceUtil reads the current device from its preferences): start them afresh.
     */
    public static void resetContextSingletons() {
        String[] holders = {"com.dravovel.scyt.util.DeviceUtil", "com.dravovel.scyt.myplayer.MyPlayer",
                "com.dravovel.scyt.util.CheckPassWordUtil", "com.dravovel.scyt.playpage.PlayWxShareUtil",
                "com.dravovel.scyt.playpage.PlayDingYueUtil", "com.dravovel.scyt.service.AndroidMediaPlayer"};
        for (String name : holders) {
            try {
                java.lang.reflect.Field f = Class.forName(name).getDeclaredField("instance");
                f.setAccessible(true);
                f.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(name, e);
            }
        }
    }

    /** Every text shown under the view (TextViews that are shown). */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<String>();
        collect(root, out);
        return out;
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void collect(View v, List<String> out) {
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) {
                out.add(t.toString());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** The next activity the given one started (null if none). */
    public static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
