// Stand-in for the app's backend, written for this project's runs and tests.
// Serves POST /ysq/admin/<path> (form or multipart bodies) with JSON answers, and GET /ysq/<file>
// for the pictures it hands out. State lives in memory, seeded from backend/seed.json. Clients
// connect to the Front's port, which hands each request on to the HttpServer.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class BackendServer {
    interface Handler {
        Object handle(Req r);
    }

    private final HttpServer http;
    private final Front front;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    private final Store store;
    private final Map<String, Handler> routes = new HashMap<>();

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        front = new Front(port, http.getAddress().getPort());
        store = new Store("http://127.0.0.1:" + front.port() + "/");
        new AccountApi(store).addTo(routes);
        new CrewApi(store).addTo(routes);
        new CastingApi(store).addTo(routes);
        new ActorApi(store).addTo(routes);
        new SquareApi(store).addTo(routes);
        http.createContext("/", this::serve);
        http.setExecutor(pool);
        http.start();
        front.start();
    }

    /** Starts a server on 127.0.0.1; port 0 takes a free port. */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    /** "http://127.0.0.1:<port>/" */
    public String baseUrl() {
        return store.base;
    }

    /** The last SMS code sent to that mobile, or null. */
    public String smsCode(String mobile) {
        synchronized (store) {
            return store.lastSms.get(mobile);
        }
    }

    /**
     * Publishes a new app version: the one dVersion/getVersion.json answers from now on. updateUrl is
     * absolute, or a path under /ysq/.
     */
    public void publishVersion(int id, String versionName, String content, String updateUrl) {
        synchronized (store) {
            store.version.id = id;
            store.version.versionName = versionName;
            store.version.content = content;
            store.version.updateUrl = store.url(updateUrl);
            store.version.updateTime = System.currentTimeMillis();
        }
    }

    /** The picture URL of the last feedback received, or null when it came without one. */
    public String lastFeedbackPicture() {
        synchronized (store) {
            return store.feedbacks.get(store.feedbacks.size() - 1).img;
        }
    }

    public void stop() {
        front.stop();
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(server.baseUrl());
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            // A doubled slash is the same path (the Front folds them already).
            String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
            if (path.startsWith("/ysq/admin/")) {
                Handler handler = routes.get(path.substring("/ysq/admin/".length()));
                Req r = Req.read(ex);
                String json;
                synchronized (store) {
                    json = store.gson.toJson(handler == null ? Reply.fail("接口不存在") : handler.handle(r));
                }
                send(ex, handler == null ? 404 : 200, "application/json;charset=UTF-8", json.getBytes(UTF_8));
                return;
            }
            byte[] data = null;
            if (path.startsWith("/ysq/")) {
                synchronized (store) {
                    data = store.file(path.substring("/ysq/".length()));
                }
            }
            if (data == null) send(ex, 404, "text/plain;charset=UTF-8", "not found".getBytes(UTF_8));
            else send(ex, 200, Store.imageType(data), data);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json;charset=UTF-8", store.gson.toJson(Reply.fail("服务器异常")).getBytes(UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(code, head ? -1 : body.length);
        if (head) return;
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
