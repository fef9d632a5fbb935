/*
 * Stand-in for the app's back end (its REST server is not part of the project), written from the
 * app's calls. Not a copy of any real server.
 */
package server;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Small HTTP server standing in for the app's REST back end: POST /api/&lt;method&gt; (form fields,
 * a JSON body or a multipart upload, login token in the header {@code token}), the web pages under
 * /h5/ and the company zone's under /mob/views/home/, generated media under /media/ and uploaded
 * files under /upload/. All data lives in memory, seeded from the file named by the system
 * property {@code fruit.seed}.
 */
public class FruitServer {

    /** Port used by {@link #main} when the system property fruit.server.port is not set. */
    public static final int DEFAULT_PORT = 8086;

    /** The store of the most recently started server, for {@link #lastCode}. */
    private static volatile Store latest;

    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;
    private final Api api;
    private final Pages pages;

    private FruitServer(HttpServer http, ExecutorService pool, Store store) {
        this.http = http;
        this.pool = pool;
        this.store = store;
        this.api = new Api(store);
        this.pages = new Pages(store);
    }

    /**
     * Starts a server on 127.0.0.1 with freshly seeded data; port 0 takes any free port.
     */
    public static FruitServer start(int port) {
        String seedPath = System.getProperty("fruit.seed", "stubs/server/seed.json");
        Store store = Store.load(new File(seedPath));
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            ExecutorService pool = Executors.newFixedThreadPool(4);
            FruitServer server = new FruitServer(http, pool, store);
            http.createContext("/", server.new Router());
            http.setExecutor(pool);
            http.start();
            store.setBaseUrl("http://127.0.0.1:" + http.getAddress().getPort());
            latest = store;
            log("listening on http://127.0.0.1:" + http.getAddress().getPort() + " (seed " + seedPath + ")");
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start server on port " + port + ": " + e.getMessage(), e);
        }
    }

    /** The port the server listens on. */
    public int getPort() {
        return http.getAddress().getPort();
    }

    /** Stops listening and releases the worker threads. */
    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        if (latest == store) {
            latest = null;
        }
    }

    /**
     * The verify code most recently issued by sendCode for this phone on the latest started
     * server, or null.
     */
    public static String lastCode(String phone) {
        Store s = latest;
        return s == null ? null : s.lastCode(phone);
    }

    public static void main(String[] args) {
        int port = Integer.getInteger("fruit.server.port", DEFAULT_PORT);
        start(port);
    }

    static void log(String line) {
        System.out.println("[fruit-server] " + line);
    }

    /** Dispatches by path prefix. */
    private class Router implements HttpHandler {
        @Override
        public void handle(HttpExchange ex) throws IOException {
            try {
                String path = ex.getRequestURI().getPath();
                if (path.startsWith("/api/")) {
                    Request req = Request.read(ex);
                    String body = api.handle(path.substring("/api/".length()), req);
                    send(ex, 200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
                } else if (path.startsWith("/h5/") || path.startsWith("/" + Pages.CORP_DIR)) {
                    Request req = Request.read(ex);
                    String html = pages.page(path.substring(1), req);
                    if (html == null) {
                        notFound(ex);
                    } else {
                        send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                    }
                } else if (path.startsWith("/media/")) {
                    String name = path.substring("/media/".length());
                    byte[] bytes = pages.media(name);
                    if (bytes == null) {
                        notFound(ex);
                    } else {
                        send(ex, 200, Pages.contentType(name), bytes);
                    }
                } else if (path.startsWith("/upload/")) {
                    String name = path.substring("/upload/".length());
                    Store.Upload up = store.upload(name);
                    if (up == null) {
                        notFound(ex);
                    } else {
                        send(ex, 200, up.contentType, up.bytes);
                    }
                } else {
                    notFound(ex);
                }
            } catch (RuntimeException e) {
                log("error on " + ex.getRequestURI() + ": " + e);
                send(ex, 500, "text/plain; charset=utf-8", ("server error: " + e).getBytes(StandardCharsets.UTF_8));
            } finally {
                ex.close();
            }
        }

        private void notFound(HttpExchange ex) throws IOException {
            send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        }

        private void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
            ex.getResponseHeaders().set("Content-Type", type);
            boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
            ex.sendResponseHeaders(status, head ? -1 : bytes.length);
            if (!head) {
                OutputStream out = ex.getResponseBody();
                out.write(bytes);
                out.close();
            }
        }
    }

    /**
     * One request: its form fields (URL query, urlencoded body or multipart text parts), the raw
     * body (JSON calls), the uploaded part "file" and the login token.
     */
    public static class Request {
        public final Map<String, String> fields = new LinkedHashMap<>();
        public byte[] body = new byte[0];
        public String contentType = "";
        public String token;
        public String fileName;
        public String fileType;
        public byte[] file;

        /** A form field, or null when absent. */
        public String field(String name) {
            return fields.get(name);
        }

        /** The raw body as UTF-8 text. */
        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        static Request read(HttpExchange ex) throws IOException {
            Request r = new Request();
            Headers h = ex.getRequestHeaders();
            r.token = h.getFirst("token");
            r.contentType = h.getFirst("Content-Type") == null ? "" : h.getFirst("Content-Type");
            parseForm(ex.getRequestURI().getRawQuery(), r.fields);
            r.body = readAll(ex.getRequestBody());
            String ct = r.contentType.toLowerCase();
            if (ct.startsWith("application/x-www-form-urlencoded")) {
                parseForm(r.text(), r.fields);
            } else if (ct.startsWith("multipart/form-data")) {
                parseMultipart(r, boundary(r.contentType));
            }
            if ((r.token == null || r.token.isEmpty()) && r.fields.containsKey("token")) {
                r.token = r.fields.get("token");
            }
            return r;
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }

        static void parseForm(String raw, Map<String, String> into) {
            if (raw == null || raw.isEmpty()) {
                return;
            }
            for (String pair : raw.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                into.put(decode(k), decode(v));
            }
        }

        private static String decode(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                return s;
            }
        }

        private static String boundary(String contentType) {
            for (String part : contentType.split(";")) {
                String p = part.trim();
                if (p.toLowerCase().startsWith("boundary=")) {
                    String b = p.substring("boundary=".length());
                    return b.startsWith("\"") && b.endsWith("\"") ? b.substring(1, b.length() - 1) : b;
                }
            }
            return null;
        }

        private static void parseMultipart(Request r, String boundary) {
            if (boundary == null) {
                return;
            }
            byte[] body = r.body;
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                    break;
                }
                start += 2; // CRLF after the boundary
                int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headersEnd < 0) {
                    break;
                }
                String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
                int next = indexOf(body, delim, headersEnd + 4);
                if (next < 0) {
                    break;
                }
                int end = next - 2; // CRLF before the next boundary
                byte[] content = new byte[Math.max(0, end - (headersEnd + 4))];
                System.arraycopy(body, headersEnd + 4, content, 0, content.length);
                String name = headerParam(headers, "name");
                String filename = headerParam(headers, "filename");
                if (filename != null) {
                    if (r.file == null || "file".equals(name)) {
                        r.file = content;
                        r.fileName = filename;
                        r.fileType = partType(headers);
                    }
                } else if (name != null) {
                    r.fields.put(name, new String(content, StandardCharsets.UTF_8));
                }
                pos = next;
            }
        }

        private static String headerParam(String headers, String key) {
            for (String line : headers.split("\r\n")) {
                if (!line.toLowerCase().startsWith("content-disposition")) {
                    continue;
                }
                for (String part : line.split(";")) {
                    String p = part.trim();
                    if (p.startsWith(key + "=")) {
                        String v = p.substring(key.length() + 1);
                        return v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2 ? v.substring(1, v.length() - 1) : v;
                    }
                }
            }
            return null;
        }

        private static String partType(String headers) {
            for (String line : headers.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-type:")) {
                    return line.substring("content-type:".length()).trim();
                }
            }
            return "application/octet-stream";
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }
    }
}
