package com.dravovel.xlyt.module.anchor;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.dravovel.xlyt.Api.User.account.UserBean;
import com.dravovel.xlyt.Api.User.bean.LoginBean;
import com.dravovel.xlyt.components.gift.GiftConstant;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.HttpClentLinkNet;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import standin.BackendServer;

/**
 * Shared by the anchor tests (anchor page, gifts, guards, fan badges, lotteries, red
 * packets): the stand-in server, waiting for its answers, a signed-in user and a server that
 * records what the app posts.
 */
public final class AnchorTestSupport {

    private AnchorTestSupport() {
    }

    /** Starts the stand-in server with the shipped data and points the app at it. */
    public static void useStandInServer() throws IOException {
        String url = BackendServer.start();
        System.setProperty(HttpClentLinkNet.BACKEND_URL_PROPERTY, url);
        HttpClentLinkNet.configEnvironment(null);
        HttpClentLinkNet.configAppSetting();
    }

    /**
     * Fresco for the screens that show SimpleDraweeViews: its SoLoader needs a native library
     * folder, which Robolectric's application info leaves unset.
     */
    public static void initFresco() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        if (app.getApplicationInfo().nativeLibraryDir == null) {
            app.getApplicationInfo().nativeLibraryDir = new File("target").getAbsolutePath();
        }
        if (!com.facebook.drawee.backends.pipeline.Fresco.hasBeenInitialized()) {
            com.facebook.drawee.backends.pipeline.Fresco.initialize(app);
        }
    }

    /** Runs the main looper until the condition holds (at most 10 s). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        if (!Boolean.TRUE.equals(condition.call())) {
            throw new AssertionError("condition not reached in 10 s");
        }
    }

    /** Lets the answers of requests already sent arrive. */
    public static void settle() throws Exception {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The stand-in's user signed in: the login answer's user and the user info answer's accounts
     * (60 virtual coins, 1280 points).
     */
    public static void signIn() throws IOException {
        Gson gson = new Gson();
        LoginBean login = gson.fromJson(read("appUser/login.json"), LoginBean.class);
        Constants.userMode = login.getCon().get(0);
        Constants.userBean = gson.fromJson(read("appUser/getUserInfo.json"), UserBean.class);
        Constants.isLogin = true;
    }

    /** Signed in as the anchor with the given anchor id (role 1). */
    public static void signInAsAnchor(String anchorId) throws IOException {
        signIn();
        Constants.userMode.setAnchorpersonId(anchorId);
        Constants.userMode.setRole(1);
    }

    private static final List<org.robolectric.android.controller.ActivityController<?>> OPENED = new ArrayList<>();

    /** Starts the screen (create, start, resume, visible); {@link #reset()} destroys it again. */
    public static <T extends android.app.Activity> T open(Class<T> type, android.content.Intent intent) {
        org.robolectric.android.controller.ActivityController<T> controller =
                org.robolectric.Robolectric.buildActivity(type, intent).setup();
        OPENED.add(controller);
        return controller.get();
    }

    public static <T extends android.app.Activity> T open(Class<T> type) {
        return open(type, new android.content.Intent());
    }

    /**
     * Destroys the screens opened by {@link #open} (their timers stop), signs out and sets the
     * state the gift panel keeps between dialogs back to the start.
     */
    public static void reset() throws Exception {
        for (org.robolectric.android.controller.ActivityController<?> controller : OPENED) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // finished screens may refuse a second stop
            }
        }
        OPENED.clear();
        Constants.userMode = null;
        Constants.userBean = null;
        Constants.isLogin = false;
        GiftConstant.point.set(0, 0);
        allowNextClick();
    }

    /** Util.isFastDoubleClick swallows a click within 500 ms of the last one, across tests too. */
    public static void allowNextClick() throws Exception {
        Field f = com.dravovel.xlyt.util.Util.class.getDeclaredField("lastClickTime");
        f.setAccessible(true);
        f.setLong(null, 0L);
    }

    static String read(String path) throws IOException {
        return new String(Files.readAllBytes(new File("stubs/data/" + path).toPath()), StandardCharsets.UTF_8);
    }

    /**
     * A server on 127.0.0.1 that answers like the stand-in (the shipped data file of the path, else
     * the plain success body) unless a path is given its own answer, and records every request.
     * The app is pointed at it until {@link #close()}.
     */
    public static final class RecordingServer {
        private final HttpServer server;
        private final String oldBase;
        private final Map<String, String> answers = Collections.synchronizedMap(new HashMap<String, String>());
        private final List<String> paths = Collections.synchronizedList(new ArrayList<String>());
        private final List<Map<String, String>> forms = Collections.synchronizedList(new ArrayList<Map<String, String>>());

        public RecordingServer() throws IOException {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
            server.createContext("/", (HttpExchange exchange) -> {
                String path = exchange.getRequestURI().getPath();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                InputStream in = exchange.getRequestBody();
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) > 0) {
                    body.write(buf, 0, n);
                }
                Map<String, String> form = new HashMap<>();
                for (String pair : body.toString("UTF-8").split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                                URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                    }
                }
                forms.add(form);
                paths.add(path);
                String answer = answers.get(path);
                if (answer == null) {
                    File file = new File("stubs/data" + path + ".json");
                    answer = file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)
                            : BackendServer.SUCCESS_BODY;
                }
                byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(200, bytes.length);
                OutputStream os = exchange.getResponseBody();
                os.write(bytes);
                os.close();
            });
            server.start();
            oldBase = HttpClentLinkNet.BaseAddr;
            HttpClentLinkNet.BaseAddr = "http://127.0.0.1:" + server.getAddress().getPort();
        }

        /** Answers the path (e.g. "/reward/rewardNew") with this body from now on. */
        public RecordingServer answer(String path, String body) {
            answers.put(path, body);
            return this;
        }

        public boolean asked(String path) {
            return paths.contains(path);
        }

        /** The form fields of the last request to the path, or null if none came. */
        public Map<String, String> lastForm(String path) {
            synchronized (paths) {
                for (int i = paths.size() - 1; i >= 0; i--) {
                    if (paths.get(i).equals(path)) {
                        return forms.get(i);
                    }
                }
            }
            return null;
        }

        public void close() {
            server.stop(0);
            HttpClentLinkNet.BaseAddr = oldBase;
        }
    }
}
