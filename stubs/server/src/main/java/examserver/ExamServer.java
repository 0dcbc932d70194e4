/*
 * Exam server replacement for local runs and tests (not the real exam server).
 * It answers the app's routes (<base>index.php?<route>&k=v and <base>?<route>) from its own
 * seed data (stubs/server/seed.json) and in-memory per-user state, serves the placeholder files
 * under stubs/server/files/ and a minimal PDF viewer page. Binds 127.0.0.1 only.
 *
 *   java -cp <classes>:gson-2.10.1.jar examserver.ExamServer <port> [seedFile]
 */
package examserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ExamServer {

    /** One route's handler. */
    interface Route {
        Http.Resp handle(Http.Req r) throws Exception;
    }

    private final HttpServer server;
    private final ExecutorService executor;
    private final Store store;
    private final Map<String, Route> routes = new HashMap<>();
    /** Routes that need no token. */
    private final Set<String> open = new HashSet<>();

    private ExamServer(int port, Path seedFile) throws IOException {
        store = new Store(Seed.load(seedFile));
        new Users(store).register(this);
        new Practice(store).register(this);
        new Exams(store).register(this);
        new Courses(store).register(this);
        new Pages(store).register(this);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.start();
    }

    void route(String name, Route r) {
        routes.put(name, r);
    }

    void publicRoute(String name, Route r) {
        routes.put(name, r);
        open.add(name);
    }

    /** Starts on the given port (0 = a free one) with seed.json from the system property examserver.seed or stubs/server/seed.json. */
    public static ExamServer start(int port) {
        return start(port, Paths.get(System.getProperty("examserver.seed", "stubs/server/seed.json")));
    }

    static ExamServer start(int port, Path seedFile) {
        try {
            return new ExamServer(port, seedFile);
        } catch (IOException e) {
            throw new IllegalStateException("exam server replacement failed to start: " + e.getMessage(), e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        if (args.length < 1) {
            System.err.println("usage: ExamServer <port> [seedFile]");
            System.exit(2);
        }
        int port = Integer.parseInt(args[0]);
        ExamServer s = args.length > 1 ? start(port, Paths.get(args[1])) : start(port);
        System.out.println("exam server replacement listening on " + s.baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            Http.Req r = new Http.Req(ex);
            dispatch(r).send(ex);
        } catch (Exception e) {
            e.printStackTrace();
            Http.Resp.bytes(500, "text/plain; charset=utf-8", ("server error: " + e).getBytes()).send(ex);
        }
    }

    private Http.Resp dispatch(Http.Req r) throws Exception {
        String path = r.path;
        if (path.startsWith("/files/")) return file(path.substring("/files/".length()));
        if (path.equals("/pdfview/web/viewer.html") || path.equals("/pdfview3/web/viewer.html")) {
            return Pages.viewer(r);
        }
        if (!path.equals("/") && !path.equals("/index.php")) {
            return Http.Resp.bytes(404, "text/plain; charset=utf-8", ("not found: " + path).getBytes());
        }
        Route route = routes.get(r.route);
        if (route == null) {
            Http.Resp resp = Http.Resp.err(404, "未知接口：" + r.route);
            resp.status = 404;
            return resp;
        }
        // One request at a time touches the in-memory state.
        synchronized (store) {
            r.user = store.userByToken(r.token);
            if (r.user == null && !open.contains(r.route)) {
                if (r.route.contains("-phone-") || r.route.startsWith("exam-app-") && r.wantsHtml()) {
                    return Http.Resp.redirect(r.base() + "index.php?user-phone-login");
                }
                return Http.Resp.err(401, "登录已失效，请重新登录");
            }
            try {
                return route.handle(r);
            } catch (Http.Fail f) {
                return Http.Resp.err(f.code, f.getMessage());
            }
        }
    }

    private Http.Resp file(String rel) throws IOException {
        Path root = store.seed.dir.resolve("files").normalize();
        Path f = root.resolve(Http.dec(rel)).normalize();
        if (!f.startsWith(root) || !Files.isRegularFile(f)) {
            return Http.Resp.bytes(404, "text/plain; charset=utf-8", ("no such file: " + rel).getBytes());
        }
        String name = f.getFileName().toString().toLowerCase();
        String type = name.endsWith(".pdf") ? "application/pdf"
                : name.endsWith(".png") ? "image/png"
                : name.endsWith(".mp4") ? "video/mp4"
                : "application/octet-stream";
        Http.Resp resp = Http.Resp.bytes(200, type, Files.readAllBytes(f));
        resp.headers.put("Access-Control-Allow-Origin", "*");
        return resp;
    }
}
