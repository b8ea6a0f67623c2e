package com.dravovel.xlyt.module.user;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.dravovel.xlyt.Api.User.bean.LoginBean;
import com.dravovel.xlyt.components.service.RefreshTokenService;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.HttpClentLinkNet;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;

import standin.BackendServer;

/**
 * Shared by the user tests (account, "mine" tab, comments, broke news): the stand-in
 * server with the shipped data, waiting for the answers the app gets from it, and a signed-in user.
 */
public final class UserTestSupport {

    private UserTestSupport() {
    }

    /** Starts the stand-in server with the shipped data and points the app at it. */
    public static void useStandInServer() throws IOException {
        String url = BackendServer.start();
        System.setProperty(HttpClentLinkNet.BACKEND_URL_PROPERTY, url);
        HttpClentLinkNet.configEnvironment(null);
        HttpClentLinkNet.configAppSetting();
    }

    /** Creates the token service that the application starts at launch (sign-in hands it the token's lifetime). */
    public static void startTokenService() {
        if (RefreshTokenService.getInstence() == null) {
            Robolectric.buildService(RefreshTokenService.class).create();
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

    /** Lets the answers of requests already sent arrive (the server answers at once). */
    public static void settle() throws Exception {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user of the stand-in's login answer, signed in. */
    public static void signIn() throws IOException {
        String json = new String(Files.readAllBytes(new File("stubs/data/appUser/login.json").toPath()), StandardCharsets.UTF_8);
        LoginBean bean = new Gson().fromJson(json, LoginBean.class);
        Constants.userMode = bean.getCon().get(0);
        Constants.isLogin = true;
    }

    public static void signOut() {
        Constants.userMode = null;
        Constants.userBean = null;
        Constants.isLogin = false;
    }

    /**
     * A server on 127.0.0.1 that answers every path with the given body, e.g. a refusal
     * {"rt":0,"des":"..."}; the app is pointed at it until {@link #useStandInServer()} again.
     */
    public static HttpServer answerEverythingWith(final String body) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(200, bytes.length);
                OutputStream os = exchange.getResponseBody();
                os.write(bytes);
                os.close();
            }
        });
        server.start();
        HttpClentLinkNet.BaseAddr = "http://127.0.0.1:" + server.getAddress().getPort();
        return server;
    }
}
