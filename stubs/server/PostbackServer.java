// Stand-in for the postback server that InstallReferrerUtil.sendCid reaches: an HTTP server on
// loopback that answers 200 to GET /postback and keeps the query of each such request, in order.
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PostbackServer {
    /** The decoded query of each /postback request received, e.g. "cid=abc123". */
    public static final List<String> QUERIES = new CopyOnWriteArrayList<>();

    private static HttpServer server;

    /** Starts on 127.0.0.1 at the port (0 picks a free one) and returns the base URL to post to. */
    public static String start(int port) throws IOException {
        QUERIES.clear();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/postback", exchange -> {
            QUERIES.add(exchange.getRequestURI().getQuery());
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public static void stop() {
        server.stop(0);
    }
}
