// Stand-in for the maker's app-list server, which cannot be had: a small HTTP server on this
// machine's loopback address. POST /apps (form field packagename) answers
// {"data":[{"AppName","PkgName","AppIcon"}...]} built from the data file apps.tsv (one app a line:
// name, package, icon file, tab-separated); GET /icons/<file> serves those icons and GET /privacy
// the privacy page. The data folder is the system property "applist.data" (default stubs/server).
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

public class AppListServer {
    public final HttpServer server;
    public final File dataDir = new File(System.getProperty("applist.data", "stubs/server"));

    /** Starts the server on the loopback address; port 0 takes a free port. */
    public AppListServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/apps", this::apps);
        server.createContext("/icons/", exchange -> sendFile(exchange, new File(dataDir, "icons/" + new File(exchange.getRequestURI().getPath()).getName()), "image/png"));
        server.createContext("/privacy", exchange -> sendFile(exchange, new File(dataDir, "privacy.html"), "text/html; charset=utf-8"));
        server.start();
    }

    /** The address to put in the "applist.server" setting. */
    public String address() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public void apps(HttpExchange exchange) throws IOException {
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String packageName = null;
        for (String pair : form.split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts.length == 2 && URLDecoder.decode(parts[0], StandardCharsets.UTF_8).equals("packagename")) {
                packageName = URLDecoder.decode(parts[1], StandardCharsets.UTF_8);
            }
        }
        if (!exchange.getRequestMethod().equals("POST") || packageName == null) {
            send(exchange, 400, "text/plain", "POST the form field packagename".getBytes(StandardCharsets.UTF_8));
            return;
        }
        StringBuilder json = new StringBuilder("{\"data\":[");
        List<String> lines = Files.readAllLines(new File(dataDir, "apps.tsv").toPath(), StandardCharsets.UTF_8);
        for (String line : lines) {
            String[] fields = line.split("\t");
            if (fields.length < 3) {
                continue;
            }
            if (json.charAt(json.length() - 1) == '}') {
                json.append(',');
            }
            json.append("{\"AppName\":").append(quote(fields[0]))
                    .append(",\"PkgName\":").append(quote(fields[1]))
                    .append(",\"AppIcon\":").append(quote(address() + "/icons/" + fields[2])).append('}');
        }
        send(exchange, 200, "application/json", json.append("]}").toString().getBytes(StandardCharsets.UTF_8));
    }

    public static String quote(String text) {
        StringBuilder quoted = new StringBuilder("\"");
        for (char c : text.toCharArray()) {
            if (c == '"' || c == '\\') {
                quoted.append('\\').append(c);
            } else if (c < 0x20) {
                quoted.append(String.format("\\u%04x", (int) c));
            } else {
                quoted.append(c);
            }
        }
        return quoted.append('"').toString();
    }

    public static void sendFile(HttpExchange exchange, File file, String type) throws IOException {
        if (file.isFile()) {
            send(exchange, 200, type, Files.readAllBytes(file.toPath()));
        } else {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    public static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
