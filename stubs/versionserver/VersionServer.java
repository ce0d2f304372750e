// Stand-in for the app's version API server, written for this project: it answers
// GET /api/v1/match_app/version/matchit?os=... with {"os": ..., "version_code": N}, N given on the
// command line. Run: java -cp target/classes versionserver.VersionServer N [port]
package versionserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public final class VersionServer {
    public static final int DEFAULT_PORT = 8765;

    private VersionServer() {
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 1 ? Integer.parseInt(args[1]) : DEFAULT_PORT;
        start(port, Integer.parseInt(args[0]));
        System.out.println("Version server on http://localhost:" + port + "/, version_code " + args[0]);
    }

    /** Starts serving on localhost; stop the returned server when done. */
    public static HttpServer start(int port, int versionCode) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/api/v1/match_app/version/matchit", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            String os = query != null && query.startsWith("os=") ? query.substring(3) : "";
            byte[] body = ("{\"os\": \"" + os + "\", \"version_code\": " + versionCode + "}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }
}
