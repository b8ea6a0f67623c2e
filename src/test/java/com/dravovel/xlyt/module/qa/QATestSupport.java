package com.dravovel.xlyt.module.qa;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.dravovel.xlyt.Api.User.account.UserBean;
import com.dravovel.xlyt.Api.User.bean.LoginBean;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.HttpClentLinkNet;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.BackendServer;

/**
 * Shared by the tests of the questions-and-answers part: a backend on 127.0.0.1 that answers from
 * the shipped data (stubs/data) unless a test gives a path its own body, and records what the app
 * sent; signed-in users (a listener, or an expert); waiting for the answers on the main thread.
 */
public final class QATestSupport {

    private QATestSupport() {
    }

    /** Reads a file of the working tree (the project root while tests run). */
    public static String read(String path) throws IOException {
        return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
    }

    /** The listener of the stand-in's login answer (id 10001, 60 coins), signed in. */
    public static void signIn() throws IOException {
        LoginBean bean = new Gson().fromJson(read("stubs/data/appUser/login.json"), LoginBean.class);
        Constants.userMode = bean.getCon().get(0);
        Constants.userBean = new Gson().fromJson(read("stubs/data/appUser/getUserInfo.json"), UserBean.class);
        Constants.isLogin = true;
    }

    /** The same user, who is also the expert with the given id. */
    public static void signInAsExpert(String expertId) throws IOException {
        signIn();
        Constants.userBean = new Gson().fromJson(
                read("stubs/data/appUser/getUserInfo.json").replace("\"expertId\": \"0\"", "\"expertId\": \"" + expertId + "\""),
                UserBean.class);
    }

    public static void signOut() {
        Constants.userMode = null;
        Constants.userBean = null;
        Constants.isLogin = false;
    }

    /** The voice player service, as the start screen starts it for the app. */
    public static void startVoiceService() {
        if (com.dravovel.xlyt.components.service.PlayerService.getInstance() == null) {
            org.robolectric.Robolectric.buildService(com.dravovel.xlyt.components.service.PlayerService.class).create();
        }
    }

    /** Runs the main looper until the condition holds (at most 10 s); returns whether it held. */
    public static boolean await(Callable<Boolean> condition) throws Exception {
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

    /** Lets the answers of requests already sent arrive (the backend answers at once). */
    public static void settle() throws Exception {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** One request the app sent: its path and its form or query parameters. */
    public static final class Request {
        public final String path;
        public final Map<String, String> params;

        Request(String path, Map<String, String> params) {
            this.path = path;
            this.params = params;
        }
    }

    /**
     * The backend of one test. use() points the app at it; close() points the app back at the
     * shared stand-in server.
     */
    public static final class Backend {
        private final HttpServer server;
        private final Map<String, String> bodies = new ConcurrentHashMap<>();
        public final List<Request> requests = new CopyOnWriteArrayList<>();

        public Backend() throws IOException {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
            server.createContext("/", this::handle);
            server.start();
        }

        /** Answers the path (e.g. "/qaserver/getQuestionDetailInfo") with this body from now on. */
        public Backend answer(String path, String body) {
            bodies.put(path, body);
            return this;
        }

        public Backend use() throws IOException {
            BackendServer.start();
            System.setProperty(HttpClentLinkNet.BACKEND_URL_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
            HttpClentLinkNet.configEnvironment(null);
            HttpClentLinkNet.configAppSetting();
            return this;
        }

        public void close() {
            System.setProperty(HttpClentLinkNet.BACKEND_URL_PROPERTY, BackendServer.url());
            HttpClentLinkNet.configEnvironment(null);
            HttpClentLinkNet.configAppSetting();
            server.stop(0);
        }

        /** The requests sent to the path, oldest first. */
        public List<Request> sent(String path) {
            List<Request> out = new ArrayList<>();
            for (Request r : requests) {
                if (r.path.equals(path)) {
                    out.add(r);
                }
            }
            return out;
        }

        /** The last request sent to the path, or null. */
        public Request last(String path) {
            List<Request> list = sent(path);
            return list.isEmpty() ? null : list.get(list.size() - 1);
        }

        private void handle(HttpExchange exchange) throws IOException {
            String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
            Map<String, String> params = new HashMap<>();
            parse(exchange.getRequestURI().getRawQuery(), params);
            parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
            requests.add(new Request(path, params));
            String body = bodies.get(path);
            if (body == null) {
                File file = new File("stubs/data" + path + ".json");
                body = file.isFile() ? read(file.getPath()) : BackendServer.SUCCESS_BODY;
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(bytes);
            }
        }

        private static void parse(String text, Map<String, String> into) throws IOException {
            if (text == null || text.isEmpty() || text.startsWith("--")) {
                return;
            }
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
    }
}
