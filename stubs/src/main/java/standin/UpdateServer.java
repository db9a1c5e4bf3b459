// Stand-in for the Spigot site's legacy update API (POST /api/general.php with key=...&resource=<id>), which can't be
// reached here: it answers with the newest version it was given for that resource, and 404 for one it does not know.
// The plug-in reaches it through the JVM's proxy settings (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port>).
// Command line: <port> <resource>=<version> ...
package standin;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.sun.net.httpserver.HttpServer;

public final class UpdateServer {
    private UpdateServer() {
    }

    public static HttpServer start(int port, Map<String, String> versions) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/general.php", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                for (int b; (b = in.read()) != -1; ) {
                    body.write(b);
                }
            }
            String version = null;
            for (String pair : new String(body.toByteArray(), StandardCharsets.UTF_8).split("&")) {
                if (pair.startsWith("resource=") && "POST".equals(exchange.getRequestMethod())) {
                    version = versions.get(pair.substring("resource=".length()));
                }
            }
            byte[] answer = (version != null ? version : "Invalid resource").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(version != null ? 200 : 404, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        Map<String, String> versions = new HashMap<>();
        for (int i = 1; i < args.length; i++) {
            versions.put(args[i].substring(0, args[i].indexOf('=')), args[i].substring(args[i].indexOf('=') + 1));
        }
        start(Integer.parseInt(args[0]), versions);
        System.out.println("Update server on 127.0.0.1:" + args[0] + " with " + versions);
    }
}
