/*
 * Runs an HTTP server on the loopback address for one test, on a port the system picks. Paths
 * registered through answer get that status and body, and every other path gets the JSON file
 * under stubs/data, or a fixed success body if no such file exists. Each requested path is
 * recorded in requests, in arrival order. use points the app's backend address property at this
 * server and close restores the earlier value, so the two must be called as a pair.
 */
package com.dravovel.xlyt.module.homepage;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.dravovel.xlyt.constant.HttpClentLinkNet;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.List;

/**
 * A backend for one test on 127.0.0.1: paths given to answer() get that status and body, every
 * other path the shipped data of stubs/data (or the plain success body). use() points the app's
 * addresses at it, close() points them back at the shared stand-in.
 */
final class ScriptedBackend {
    private final HttpServer server;
    /**
     * codes and bodies are always written together by answer. handle looks up a code only when the
     * path has a body.
     */
    private final Map<String, String> bodies = new ConcurrentHashMap<>();
    private final Map<String, Integer> codes = new ConcurrentHashMap<>();
    /**
     * Requests are added on the server's threads and read on the test thread. CopyOnWriteArrayList
     * lets the test read them without extra locking.
     */
    final List<String> requests = new CopyOnWriteArrayList<>();
    /**
     * Stays null when the property was unset before use. close then clears the property instead of
     * setting it.
     */
    private String previousUrl;

    ScriptedBackend() throws IOException {
        // Port 0 asks the system for a free port. use reads the chosen port back from
        // getAddress().
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * A second answer for the same path replaces both its code and its body. Returning this lets
     * calls be chained.
     */
    ScriptedBackend answer(String path, int code, String body) {
        codes.put(path, code);
        bodies.put(path, body);
        return this;
    }

    void use() {
        // The earlier value is saved before the property is overwritten. Calling use twice would
        // save this server's own address instead.
        previousUrl = System.getProperty(HttpClentLinkNet.BACKEND_URL_PROPERTY);
        System.setProperty(HttpClentLinkNet.BACKEND_URL_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        HttpClentLinkNet.configEnvironment("2");
        HttpClentLinkNet.configAppSetting();
    }

    void close() {
        if (previousUrl == null) {
            System.clearProperty(HttpClentLinkNet.BACKEND_URL_PROPERTY);
        } else {
            System.setProperty(HttpClentLinkNet.BACKEND_URL_PROPERTY, previousUrl);
        }
        HttpClentLinkNet.configEnvironment("2");
        HttpClentLinkNet.configAppSetting();
        // The delay of 0 stops the server without waiting for exchanges still in progress.
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        requests.add(path);
        int code = 200;
        String body;
        // Matching uses the path only, so /a?x=1 and /a?x=2 get the same answer.
        if (bodies.containsKey(path)) {
            code = codes.get(path);
            body = bodies.get(path);
        } else {
            // The path maps onto a file relative to the working directory. For example,
            // /classification/channelType reads stubs/data/classification/channelType.json.
            File file = new File("stubs/data" + path + ".json");
            body = file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)
                    : "{\"rt\":1,\"des\":\"success\"}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        // The length is the UTF-8 byte count, not the character count, so each Chinese character
        // counts as three bytes. This exact length is sent in the headers.
        exchange.sendResponseHeaders(code, bytes.length);
        // Closing the body stream ends the exchange.
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }
}
