// Stand-in for the remote speed-test server that the com.alnero.speedtest library talks to: a
// loopback HTTP server with the server list (<base>servers, one server: <base>upload.php), a
// download body generated on the fly (<base>) and the upload sink (<base>upload.php), where
// <base> is http://127.0.0.1:PORT/speedtest/.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;

public final class SpeedTestServer {

    private static final long DOWNLOAD_BYTES = 64L * 1024 * 1024;

    private static HttpServer server;

    private SpeedTestServer() {
    }

    /** Starts the server on the port (0: any free one) and returns its list address. */
    public static synchronized String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/speedtest/";
        server.createContext("/speedtest/servers", exchange ->
                answer(exchange, ("{\"servers\":[{\"url\":\"" + base + "upload.php\"}]}").getBytes(StandardCharsets.UTF_8)));
        server.createContext("/speedtest/upload.php", exchange -> {
            exchange.getRequestBody().transferTo(OutputStream.nullOutputStream());
            answer(exchange, new byte[0]);
        });
        server.createContext("/speedtest/", exchange -> {
            exchange.sendResponseHeaders(200, DOWNLOAD_BYTES);
            byte[] chunk = new byte[64 * 1024];
            try (OutputStream out = exchange.getResponseBody()) {
                for (long sent = 0; sent < DOWNLOAD_BYTES; sent += chunk.length) out.write(chunk);
            }
        });
        server.setExecutor(Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "speedtest-server");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
        return base + "servers";
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    private static void answer(HttpExchange exchange, byte[] body) throws IOException {
        exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
