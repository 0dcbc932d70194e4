/*
 * Exam server replacement for local runs and tests (not the real exam server):
 * request parsing (route, query, form, token) and the JSON / HTML / file responses it sends.
 */
package examserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

final class Http {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final String COOKIE = "exam_token";
    static final int PAGE_SIZE = 10;

    private Http() {
    }

    /** An ordered JSON object from key/value pairs; null values are left out of the JSON. */
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    static String esc(String s) {
        if (s == null) return "";
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** Splits "a=1&b=2" into a map (keys and values URL-decoded); a first part without '=' is returned under "". */
    static Map<String, String> parse(String raw, boolean firstIsRoute) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        boolean first = true;
        for (String part : raw.split("&")) {
            if (part.isEmpty()) continue;
            int eq = part.indexOf('=');
            if (eq < 0) {
                if (first && firstIsRoute) m.put("", dec(part));
                else m.put(dec(part), "");
            } else {
                m.put(dec(part.substring(0, eq)), dec(part.substring(eq + 1)));
            }
            first = false;
        }
        return m;
    }

    static String dec(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    /** One request: its route (first query part), query and form parameters, token and user. */
    static final class Req {
        final HttpExchange ex;
        final String method;
        final String path;
        final String route;
        final Map<String, String> query;
        final Map<String, String> form;
        final String token;
        Store.User user;

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            this.method = ex.getRequestMethod();
            this.path = ex.getRequestURI().getPath();
            this.query = parse(ex.getRequestURI().getRawQuery(), true);
            String r = query.remove("");
            this.route = r == null ? "" : r;
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            byte[] body = readAll(ex.getRequestBody());
            this.form = ct != null && ct.toLowerCase().startsWith("application/x-www-form-urlencoded")
                    ? parse(new String(body, StandardCharsets.UTF_8), false) : new LinkedHashMap<>();
            this.token = findToken(ex);
        }

        /** A parameter from the form body, else from the query. */
        String p(String key) {
            String v = form.get(key);
            return v != null ? v : query.get(key);
        }

        int pInt(String key, int def) {
            try {
                return Integer.parseInt(p(key).trim());
            } catch (RuntimeException e) {
                return def;
            }
        }

        /** "http://host:port/" as the client addressed this server. */
        String base() {
            String host = ex.getRequestHeaders().getFirst("Host");
            if (host == null) host = "127.0.0.1:" + ex.getLocalAddress().getPort();
            return "http://" + host + "/";
        }

        boolean wantsHtml() {
            String accept = ex.getRequestHeaders().getFirst("Accept");
            return accept != null && accept.contains("text/html");
        }

        private static String findToken(HttpExchange ex) {
            String t = ex.getRequestHeaders().getFirst("APP_TOKEN");
            if (t != null && !t.isEmpty()) return t;
            String cookies = ex.getRequestHeaders().getFirst("Cookie");
            if (cookies != null) {
                for (String c : cookies.split(";")) {
                    String[] kv = c.trim().split("=", 2);
                    if (kv.length == 2 && kv[0].equals(COOKIE) && !kv[1].isEmpty()) return kv[1];
                }
            }
            return null;
        }
    }

    /** Thrown by a handler to answer with an error envelope (statusCode code, message). */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A response: HTTP status, content type, body and extra headers. */
    static final class Resp {
        int status = 200;
        String type;
        byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();
        /** The BaseResponse envelope for JSON answers (null for pages and files). */
        Map<String, Object> envelope;

        static Resp ok(Object data, String message) {
            return envelope(1, message, data);
        }

        static Resp err(int code, String message) {
            return envelope(code, message, null);
        }

        static Resp envelope(int code, String message, Object data) {
            Resp r = new Resp();
            r.type = "application/json; charset=utf-8";
            r.envelope = obj("statusCode", code, "message", message, "data", data);
            return r;
        }

        /** Adds forwardUrl/forwardApiUrl/... style fields to the envelope. */
        Resp with(String key, Object value) {
            envelope.put(key, value);
            return this;
        }

        /** Sets the login cookie that carries token. */
        Resp cookie(String token) {
            headers.put("Set-Cookie", COOKIE + "=" + token + "; Path=/; HttpOnly");
            return this;
        }

        static Resp html(String title, String bodyHtml) {
            Resp r = new Resp();
            r.type = "text/html; charset=utf-8";
            r.body = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                    + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                    + "<title>" + esc(title) + "</title>"
                    + "<style>body{font-family:sans-serif;margin:16px;color:#222;line-height:1.6}"
                    + "table{border-collapse:collapse;width:100%}td,th{border:1px solid #ccc;padding:4px 6px;text-align:left}"
                    + "h1{font-size:20px}</style></head><body><h1>" + esc(title) + "</h1>"
                    + bodyHtml + "</body></html>").getBytes(StandardCharsets.UTF_8);
            return r;
        }

        static Resp redirect(String location) {
            Resp r = new Resp();
            r.status = 302;
            r.type = "text/plain; charset=utf-8";
            r.body = new byte[0];
            r.headers.put("Location", location);
            return r;
        }

        static Resp bytes(int status, String type, byte[] body) {
            Resp r = new Resp();
            r.status = status;
            r.type = type;
            r.body = body;
            return r;
        }

        void send(HttpExchange ex) throws IOException {
            byte[] out = envelope != null ? GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8) : body;
            ex.getResponseHeaders().set("Content-Type", type);
            headers.forEach((k, v) -> ex.getResponseHeaders().add(k, v));
            boolean head = "HEAD".equals(ex.getRequestMethod());
            ex.sendResponseHeaders(status, head || out.length == 0 ? -1 : out.length);
            if (!head && out.length > 0) {
                try (OutputStream os = ex.getResponseBody()) {
                    os.write(out);
                }
            }
            ex.close();
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        in.transferTo(bo);
        return bo.toByteArray();
    }
}
