// Stand-in for the app's backend (the server behind HttpClentLinkNet.BaseAddr and the other
// addresses of HttpClentLinkNet), for runs and tests on this machine.
//
// The app reads its backend address from the system property "backend.url"
// (default http://127.0.0.1:18080/; HttpClentLinkNet.configEnvironment builds its addresses on it).
// This server listens on 127.0.0.1 and answers every request, GET or POST, by the path of its URL
// (repeated slashes taken as one):
//   - <data>/<path>@<name>=<value>.json if the request carries that parameter (query or form body;
//     names taken in alphabetical order), so that one item can answer apart from the others,
//   - else <data>/<path>.json if that file exists (e.g. /api/radio/index -> <data>/api/radio/index.json),
//   - else <data>/<path> itself if it is a file (pictures and other shipped files),
//   - else the plain success body {"rt":1,"des":"success"}, which BaseBean reads as success.
// Settings (system properties, read by start()):
//   standin.data  the data folder (default "stubs/data", relative to the working directory)
//   standin.port  the port (default 18080; 0 = any free port)
// When the port is taken, start() takes any free port instead. start() sets "backend.url" to its
// own base URL unless that property is already set, so the app finds it.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class BackendServer {
    /** The body of every path without a data file. */
    public static final String SUCCESS_BODY = "{\"rt\":1,\"des\":\"success\"}";
    public static final int DEFAULT_PORT = 18080;
    public static final String DEFAULT_DATA = "stubs/data";

    private static HttpServer server;
    private static ExecutorService executor;
    private static File dataDir;
    private static String baseUrl;

    private BackendServer() {
    }

    /** Starts the server (once) and returns its base URL, e.g. "http://127.0.0.1:18080/". */
    public static synchronized String start() throws IOException {
        if (server != null) {
            return baseUrl;
        }
        dataDir = new File(System.getProperty("standin.data", DEFAULT_DATA)).getAbsoluteFile();
        int port = Integer.parseInt(System.getProperty("standin.port", String.valueOf(DEFAULT_PORT)).trim());
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        HttpServer s;
        try {
            s = HttpServer.create(new InetSocketAddress(loopback, port), 0);
        } catch (BindException taken) {
            s = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        }
        executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "standin-backend");
                t.setDaemon(true);
                return t;
            }
        });
        s.setExecutor(executor);
        s.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
        s.start();
        server = s;
        baseUrl = "http://127.0.0.1:" + s.getAddress().getPort() + "/";
        if (System.getProperty("backend.url") == null) {
            System.setProperty("backend.url", baseUrl);
        }
        return baseUrl;
    }

    /** Stops the server if it runs. */
    public static synchronized void stop() {
        if (server == null) {
            return;
        }
        server.stop(0);
        executor.shutdownNow();
        server = null;
        executor = null;
        baseUrl = null;
    }

    /** The base URL while running, else null. */
    public static synchronized String url() {
        return baseUrl;
    }

    /** The data folder in use (set by start()). */
    public static synchronized File dataDir() {
        return dataDir;
    }

    private static void answer(HttpExchange exchange) throws IOException {
        try {
            byte[] request;
            try (InputStream in = exchange.getRequestBody()) {
                request = in.readAllBytes();
            }
            String path = normalize(rawPath(exchange.getRequestURI().toString()));
            File dir = dataDir;
            byte[] body;
            String type;
            File json = path == null ? null : new File(dir, path + ".json");
            if (path != null && !path.isEmpty()) {
                TreeMap<String, String> params = new TreeMap<>();
                String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
                parseForm(exchange.getRequestURI().getRawQuery(), params);
                if (contentType == null || contentType.startsWith("application/x-www-form-urlencoded")) {
                    parseForm(new String(request, StandardCharsets.UTF_8), params);
                }
                for (Map.Entry<String, String> p : params.entrySet()) {
                    File variant = new File(dir, path + "@" + p.getKey() + "=" + p.getValue() + ".json");
                    if (p.getValue().matches("[\\w.-]+") && variant.isFile()) {
                        json = variant;
                        break;
                    }
                }
            }
            File plain = path == null || path.isEmpty() ? null : new File(dir, path);
            if (json != null && json.isFile()) {
                body = Files.readAllBytes(json.toPath());
                type = "application/json; charset=utf-8";
            } else if (plain != null && plain.isFile()) {
                body = Files.readAllBytes(plain.toPath());
                type = contentType(plain.getName());
            } else {
                body = SUCCESS_BODY.getBytes(StandardCharsets.UTF_8);
                type = "application/json; charset=utf-8";
            }
            if (Boolean.getBoolean("standin.verbose")) {
                System.out.println("[standin] " + exchange.getRequestMethod() + " /" + path
                        + (json != null && json.isFile() ? " -> " + json : ""));
            }
            exchange.getResponseHeaders().set("Content-Type", type);
            if ("HEAD".equalsIgnoreCase(exchange.getRequestMethod())) {
                exchange.sendResponseHeaders(200, -1);
            } else {
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        } finally {
            exchange.close();
        }
    }

    /**
     * The path of a request target, undecoded parts decoded, without query string; read from the
     * raw text because "//a/b" would otherwise be taken as host "a" and path "/b".
     */
    static String rawPath(String target) {
        String t = target == null ? "" : target;
        int q = t.indexOf('?');
        if (q >= 0) {
            t = t.substring(0, q);
        }
        int h = t.indexOf('#');
        if (h >= 0) {
            t = t.substring(0, h);
        }
        if (t.matches("^[a-zA-Z][a-zA-Z0-9+.-]*://.*")) {
            int slash = t.indexOf('/', t.indexOf("://") + 3);
            t = slash < 0 ? "/" : t.substring(slash);
        }
        try {
            return URLDecoder.decode(t.replace("+", "%2B"), "UTF-8");
        } catch (IllegalArgumentException | UnsupportedEncodingException e) {
            return t;
        }
    }

    /** "/a//b/c/" -> "a/b/c"; null for paths that climb out of the data folder. */
    static String normalize(String rawPath) {
        if (rawPath == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (String part : rawPath.split("/")) {
            if (part.isEmpty() || part.equals(".")) {
                continue;
            }
            if (part.equals("..") || part.contains("\\")) {
                return null;
            }
            if (sb.length() > 0) {
                sb.append('/');
            }
            sb.append(part);
        }
        return sb.toString();
    }

    private static String contentType(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        if (n.endsWith(".png")) {
            return "image/png";
        }
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (n.endsWith(".gif")) {
            return "image/gif";
        }
        if (n.endsWith(".webp")) {
            return "image/webp";
        }
        if (n.endsWith(".mp3")) {
            return "audio/mpeg";
        }
        if (n.endsWith(".html") || n.endsWith(".htm")) {
            return "text/html; charset=utf-8";
        }
        if (n.endsWith(".json")) {
            return "application/json; charset=utf-8";
        }
        return "application/octet-stream";
    }

    /** Adds the name=value pairs of a query or form body to params (the first of a name wins). */
    private static void parseForm(String text, Map<String, String> params) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            try {
                String name = URLDecoder.decode(pair.substring(0, eq), "UTF-8");
                if (!params.containsKey(name)) {
                    params.put(name, URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            } catch (IllegalArgumentException | UnsupportedEncodingException e) {
                // not a form: no parameters
            }
        }
    }

    /** Runs the server until the process is ended. */
    public static void main(String[] args) throws Exception {
        String url = start();
        System.out.println("stand-in backend at " + url + " serving " + dataDir);
        Thread.currentThread().join();
    }
}
