// Stand-in for the catalog servers that the app names (marketing.example, photoapp.example,
// www.catalog.example), which cannot be reached here (see README): one HTTP server on
// loopback that the app reaches through the JVM's proxy setting, so no URL in the code
// changes. It answers from the data files in stubs/catalog:
//   /<folder>/get_all_products.php  ->  {"success":1,"products":<the array in <folder>.json>}
//   /<folder>/CategoryJson.php?<key> ->  the array in <key>.json
//   /<folder>/image/<name>           ->  image/<name>, or image/<name>.png
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class CatalogServer {
    private static final File DATA = new File("stubs/catalog");
    private final HttpServer server;

    public CatalogServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
        server.start();
    }

    /** Sends the JVM's plain HTTP through this server. */
    public void useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    public void stop() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        String[] parts = path.split("/");
        String prefix = "", suffix = "", type = "application/json";
        File file = null;
        if (path.endsWith("/get_all_products.php") && parts.length == 3) {
            file = new File(DATA, parts[1] + ".json");
            prefix = "{\"success\":1,\"products\":";
            suffix = "}";
        } else if (path.endsWith("/CategoryJson.php") && query != null) {
            file = new File(DATA, query + ".json");
        } else if (parts.length > 2 && parts[parts.length - 2].equals("image")) {
            file = new File(DATA, "image/" + parts[parts.length - 1]);
            if (!file.isFile()) {
                file = new File(file.getPath() + ".png");
            }
            type = "image/png";
        }
        if (file == null || !file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        body.write(prefix.getBytes(StandardCharsets.UTF_8));
        body.write(Files.readAllBytes(file.toPath()));
        body.write(suffix.getBytes(StandardCharsets.UTF_8));
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.size());
        OutputStream out = exchange.getResponseBody();
        body.writeTo(out);
        out.close();
    }
}
