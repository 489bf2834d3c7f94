// Stands in for the app's back end (not available): the entry point of the stand-in server. It
// serves every endpoint the app's Retrofit interfaces call, from one JDK HttpServer on
// 127.0.0.1:<port>, with the catalogue of catalogue.json and in-memory state per user.
// Start: BackendServer.start(0) in a test (any free port; point the base-URL strings at
// http://127.0.0.1:<port>/), or `main` with the port (default 8080).
package stubs.backend;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {
    private final HttpServer server;
    private final ExecutorService executor;
    private final Db db;

    private BackendServer(HttpServer server, ExecutorService executor, Db db) {
        this.server = server;
        this.executor = executor;
        this.db = db;
    }

    /** Starts a server with fresh state on 127.0.0.1:port (0 = any free port). */
    public static BackendServer start(int port) {
        Db db = new Db();
        Router router = new Router(db);
        new CatalogueHandler(db).register(router);
        new CartHandler(db).register(router);
        new AccountHandler(db).register(router);
        new StoreHandler(db).register(router);
        new SchedulerHandler(db).register(router);
        new ContentHandler(db).register(router);
        new LoyaltyHandler(db).register(router);
        new MiscHandler(db).register(router);
        new MoveHandler(db).register(router);
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            server.createContext("/", router);
            ExecutorService executor = Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "backend-stand-in");
                t.setDaemon(true);
                return t;
            });
            server.setExecutor(executor);
            server.start();
            return new BackendServer(server, executor, db);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() { return server.getAddress().getPort(); }

    /** http://127.0.0.1:port/ - what the base-URL strings must name. */
    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0].trim()) : 8080;
        BackendServer s = start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println("Back-end stand-in listening on " + s.baseUrl() + " (" + s.db.products.size() + " products, " + s.db.stores.size() + " stores)");
    }
}
