// Stand-in for the app's update server (updates.example, get_android_app_version.php): a small
// HTTP server on this machine's loopback address that answers from a data file of package -> version.
package updateserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

public final class UpdateServer {
    public final Properties versions;
    public final HttpServer server;

    /** Port 0 picks a free port. */
    public UpdateServer(Properties versions, int port) throws IOException {
        this.versions = versions;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/apis/software_updates/get_android_app_version.php", this::answer);
        server.start();
    }

    /** The address to give the app's client as "updates.base_url". */
    public String baseUrl() {
        return "http://localhost:" + server.getAddress().getPort() + "/apis/software_updates/";
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String packageName = null;
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("package=")) {
                packageName = URLDecoder.decode(pair.substring(8), "UTF-8");
            }
        }
        String version = packageName == null ? null : versions.getProperty(packageName);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", version != null);
        body.put("message", version != null ? "App Is Published" : "App Is Unpublished");
        if (version != null) {
            body.put("version", version);
        }
        byte[] bytes = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
