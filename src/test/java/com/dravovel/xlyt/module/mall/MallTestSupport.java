package com.dravovel.xlyt.module.mall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravovel.scyt.ScytTestSupport;
import com.google.gson.Gson;
import com.dravovel.xlyt.Api.User.account.UserBean;
import com.dravovel.xlyt.Api.User.bean.LoginBean;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.HttpClentLinkNet;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;

/**
 * Shared by the tests of the mall, points mall, orders and wallet: the stand-in server with the
 * shipped data (or with some paths answered otherwise), a signed-in user with the stand-in's account,
 * waiting for the answers, and finding texts on screen and in dialogs.
 */
public final class MallTestSupport {
    private static HttpServer override;
    /** Paths (without the leading "/") that the app asked the override server for, in order. */
    public static final List<String> asked = new CopyOnWriteArrayList<>();

    private MallTestSupport() {
    }

    /** Starts the stand-in server with the shipped data and points the app at it. */
    public static void useStandInServer() throws IOException {
        stopOverride();
        String url = BackendServer.start();
        System.setProperty(HttpClentLinkNet.BACKEND_URL_PROPERTY, url);
        HttpClentLinkNet.configEnvironment(null);
        HttpClentLinkNet.configAppSetting();
    }

    /**
     * Points the app at a server that answers like the stand-in (its data folder) except for the
     * given paths (e.g. "mall/getDefaultReceiveAddress"), which get the given bodies.
     */
    public static void useStandInWith(Map<String, String> answers) throws IOException {
        stopOverride();
        final Map<String, String> bodies = new HashMap<>(answers);
        final File data = new File("stubs/data");
        asked.clear();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                InputStream in = exchange.getRequestBody();
                while (in.read() >= 0) {
                    // drain
                }
                String path = exchange.getRequestURI().getPath().replaceAll("^/+", "");
                asked.add(path);
                String body = bodies.get(path);
                if (body == null) {
                    File f = new File(data, path + ".json");
                    body = f.isFile() ? new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)
                            : BackendServer.SUCCESS_BODY;
                }
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(200, bytes.length);
                OutputStream os = exchange.getResponseBody();
                os.write(bytes);
                os.close();
            }
        });
        server.start();
        override = server;
        HttpClentLinkNet.BaseAddr = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public static Map<String, String> answer(String path, String body) {
        return Collections.singletonMap(path, body);
    }

    private static void stopOverride() {
        if (override != null) {
            override.stop(0);
            override = null;
        }
    }

    /** The stand-in's user signed in, with the account data (points, cash, coins, Alipay) of the stand-in. */
    public static void signIn() throws IOException {
        Gson gson = new Gson();
        LoginBean login = gson.fromJson(read("appUser/login.json"), LoginBean.class);
        Constants.userMode = login.getCon().get(0);
        Constants.isLogin = true;
        Constants.userBean = gson.fromJson(read("appUser/getUserInfo.json"), UserBean.class);
    }

    public static void signOut() {
        Constants.userMode = null;
        Constants.userBean = null;
        Constants.isLogin = false;
    }

    public static String read(String dataPath) throws IOException {
        return new String(Files.readAllBytes(new File("stubs/data/" + dataPath).toPath()), StandardCharsets.UTF_8);
    }

    /** Runs the main looper (and its clock, for layout passes) until the condition holds (at most 10 s). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        if (!Boolean.TRUE.equals(condition.call())) {
            throw new AssertionError("condition not reached in 10 s");
        }
    }

    /** Lets the answers of requests already sent arrive. */
    public static void settle() throws Exception {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Waits for the next screen the activity starts and returns its intent. */
    public static Intent nextStarted(final Activity activity) throws Exception {
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Waits until a screen of the given class is started (screens started before it, e.g. for a
     * result, are passed over) and returns its intent.
     */
    public static Intent nextStarted(final Activity activity, final Class<?> screen) throws Exception {
        final Intent[] next = new Intent[1];
        waitFor(() -> {
            Intent i;
            while ((i = shadowOf(activity).getNextStartedActivity()) != null) {
                if (screen.getName().equals(i.getComponent().getClassName())) {
                    next[0] = i;
                    return true;
                }
            }
            return false;
        });
        return next[0];
    }

    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    public static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The first view under root showing exactly this text, or null. */
    public static View findText(View root, String wanted) {
        if (root instanceof TextView && wanted.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), wanted);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** True when a visible view under root shows a text containing part. */
    public static boolean showsText(View root, String part) {
        if (root.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(part)) {
            return true;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (showsText(group.getChildAt(i), part)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The texts shown in the latest dialog, top to bottom. */
    public static List<String> latestDialogTexts() {
        return ScytTestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** Taps the view showing this text in the latest dialog (e.g. the confirm dialog's 确定), once it is shown with a size. */
    public static void clickInLatestDialog(String label) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        View view = findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label);
        if (view == null || !view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            throw new AssertionError("no " + label + " to tap in the dialog");
        }
        view.performClick();
    }
}
