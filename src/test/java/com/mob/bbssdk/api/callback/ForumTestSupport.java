/*
 * Gives the forum SDK tests two helpers: Answer, a callback that stores a result or an error and
 * lets the test thread wait for it, and RecordingServer, a loopback HTTP server that replies with
 * a settable body and keeps the last request's path, lowercased headers and decoded form fields. A
 * test points backend.url at a server, makes an SDK call with an Answer, calls await, and then
 * checks the Answer and the recorded request.
 */
package com.mob.bbssdk.api.callback;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.mob.bbssdk.API;
import com.mob.bbssdk.APICallback;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import standin.BackendServer;

/** Shared by the forum SDK tests: waiting for an answer, and a server that records what it is sent. */
final class ForumTestSupport {

    /**
     * Holds only static members and nested classes; no instances.
     */
    private ForumTestSupport() {
    }

    /** Points the SDK at the stand-in server with the shipped data. */
    static void useStandInServer() throws IOException {
        System.setProperty("backend.url", BackendServer.start());
    }

    /** An APICallback that records the answer. */
    static final class Answer<T> implements APICallback<T> {
        /**
         * volatile because the callback may run on another thread than the test thread that polls
         * these fields in await.
         */
        volatile boolean done;
        volatile T result;
        volatile int errorCode;
        volatile Throwable error;

        @Override
        public void onSuccess(API api, int action, T result) {
            this.result = result;
            // done is written after result, so a reader that sees done true also sees the result
            // written before it.
            done = true;
        }

        @Override
        public void onError(API api, int action, int errorCode, Throwable details) {
            this.errorCode = errorCode;
            this.error = details;
            done = true;
        }

        /** Runs the main looper until the answer is in (at most 10 s). */
        Answer<T> await() throws InterruptedException {
            // Up to 400 passes of 25 ms each, about 10 s; idling the main looper lets callbacks
            // posted there run on the test thread.
            for (int i = 0; i < 400 && !done; i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }
            if (!done) {
                throw new AssertionError("no answer");
            }
            return this;
        }
    }

    /** A local server answering every request with one body and keeping the last request's parts. */
    static final class RecordingServer implements AutoCloseable {
        private final HttpServer server;
        /**
         * Default reply is a success with an empty res array; tests replace it before the call
         * they make.
         */
        volatile String body = "{\"status\":200,\"res\":[]}";
        volatile String path;
        /**
         * Replaced with a new map on each request, so it always holds the last request alone.
         */
        volatile Map<String, String> params = new HashMap<>();
        volatile Map<String, String> headers = new HashMap<>();

        RecordingServer() throws IOException {
            // Port 0 lets the system pick a free port; a backlog of 0 takes the system default.
            server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
            server.createContext("/", new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    path = exchange.getRequestURI().getPath();
                    Map<String, String> h = new HashMap<>();
                    for (String name : exchange.getRequestHeaders().keySet()) {
                        // Names are lowercased, so tests can look up "token" however the client
                        // spelled it; only the first value of each header is kept.
                        h.put(name.toLowerCase(), exchange.getRequestHeaders().getFirst(name));
                    }
                    headers = h;
                    // The request body is read as an application/x-www-form-urlencoded form; a
                    // body in another form would give wrong or empty params.
                    params = parseForm(read(exchange.getRequestBody()));
                    byte[] out = body.getBytes(StandardCharsets.UTF_8);
                    // The length is sent up front because the whole reply is already in memory.
                    exchange.sendResponseHeaders(200, out.length);
                    OutputStream os = exchange.getResponseBody();
                    os.write(out);
                    os.close();
                }
            });
            server.start();
        }

        String url() {
            // Builds the base URL, ending in a slash, from the port actually bound.
            return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        }

        private static String read(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            // Reads until read returns -1 at end of stream.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        }

        private static Map<String, String> parseForm(String form) throws IOException {
            Map<String, String> map = new HashMap<>();
            // Empty pieces from leading, trailing or doubled '&' are skipped; a later duplicate
            // key overwrites an earlier one.
            for (String pair : form.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                // A pair without '=' maps to ""; for example "a=1&b" gives a → "1" and b → "".
                map.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
            return map;
        }

        @Override
        public void close() {
            // Stops right away, without waiting for exchanges still running.
            server.stop(0);
        }
    }
}
