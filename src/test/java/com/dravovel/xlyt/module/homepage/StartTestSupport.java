package com.dravovel.xlyt.module.homepage;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.Callable;

import standin.BackendServer;

/**
 * Helpers of the start tests: the stand-in server with the shipped data, the services the app
 * starts, and waiting for the answers that requests post back to the main thread.
 */
final class StartTestSupport {
    private StartTestSupport() {
    }

    static void startServer() throws Exception {
        BackendServer.start();
        // Robolectric gives the application no native library folder for Fresco's SoLoader.
        com.facebook.soloader.SoLoader.setInTestMode();
    }

    /**
     * Clears the app's static state that an earlier test in the same Robolectric sandbox left
     * (token, switches, aliases, login), as a fresh process would have it.
     */
    static void freshProcess() {
        com.dravovel.xlyt.constant.Constants.accessToken = "";
        com.dravovel.xlyt.constant.Constants.refreshToken = "";
        com.dravovel.xlyt.constant.Constants.isLogin = false;
        com.dravovel.xlyt.constant.Constants.userMode = null;
        com.dravovel.xlyt.constant.Constants.userBean = null;
        com.dravovel.xlyt.constant.Constants.switchGiftOpen = false;
        com.dravovel.xlyt.constant.Constants.isBackground = false;
        com.dravovel.xlyt.constant.Constants.xnbName = "";
    }

    /**
     * Creates and starts the services the app asked for with startService, as the system would
     * (Robolectric only records the request).
     */
    @SuppressWarnings("unchecked")
    static void startRequestedServices() throws Exception {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (intent.getComponent() == null) {
                continue;
            }
            Class<? extends Service> cls = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            Robolectric.buildService(cls, intent).create().startCommand(0, 1);
        }
    }

    /** Runs the main looper until the condition holds (or about eight seconds pass). */
    static boolean await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 160; i++) {
            startRequestedServices();
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return true;
            }
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return condition.call();
    }

    /**
     * Lets the splash run (requests come back, its timers pass) until it starts an activity of
     * its own package, and returns that intent (null after about twenty seconds).
     */
    static Intent nextScreen(Activity from) throws Exception {
        for (int i = 0; i < 100; i++) {
            Thread.sleep(100);
            startRequestedServices();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Intent next = shadowOf(from).getNextStartedActivity();
            while (next != null) {
                if (next.getComponent() != null
                        && next.getComponent().getClassName().startsWith("com.dravovel.xlyt.module.homepage.")) {
                    return next;
                }
                next = shadowOf(from).getNextStartedActivity();
            }
        }
        return null;
    }
}
