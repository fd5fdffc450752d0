/*
 * Stand-in server for the hosts the app calls and can't reach here (the ad-config server, ipify,
 * and the sites and APIs the download jobs read). It listens with TLS on port 443 of the address
 * that the JVM's hosts file gives (127.0.0.1 unless STUB_IP was set for the build). That hosts
 * file (target/tls/hosts) points those host names here, and the JVM's trust store holds this
 * server's certificate (both made by build-test-env.sh, given in surefire's argLine).
 *
 * Answers come from the file tree stubs/server/data/<host>/<path>: a file is served as it is; a
 * folder serves its one file named index.*. The query string is not part of the key. ipify
 * answers the caller's own address. Anything else: 404.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {
    private static HttpsServer server;

    /** Starts the server once per JVM; a server already bound to the port (another JVM) is used as it is. */
    public static synchronized void start() {
        if (server != null) return;
        String base = System.getProperty("stub.base", ".");
        try {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (FileInputStream in = new FileInputStream(new File(base, "target/tls/server.p12"))) {
                keys.load(in, "changeit".toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, "changeit".toCharArray());
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            String ip = new String(Files.readAllBytes(new File(base, "target/tls/hosts").toPath())).split(" ")[0];
            HttpsServer s = HttpsServer.create(new InetSocketAddress(ip, 443), 50);
            s.setHttpsConfigurator(new HttpsConfigurator(ssl));
            File data = new File(base, "stubs/server/data");
            s.createContext("/", exchange -> answer(exchange, data));
            s.start();
            server = s;
        } catch (BindException e) {
            // another JVM on this machine already serves the stand-in hosts
        } catch (Exception e) {
            throw new IllegalStateException("stand-in server did not start", e);
        }
    }

    /** Stops the server (a test of the server being down); start() starts it again. */
    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    private static void answer(HttpExchange exchange, File data) throws IOException {
        String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
        String path = exchange.getRequestURI().getPath();
        exchange.getRequestBody().readAllBytes();
        if (host.equals("api.ipify.org")) {
            String ip = exchange.getRemoteAddress().getAddress().getHostAddress();
            send(exchange, 200, "application/json", ("{\"ip\":\"" + ip + "\"}").getBytes(StandardCharsets.UTF_8));
            return;
        }
        File file = new File(new File(data, host), path);
        if (file.isDirectory()) {
            File[] index = file.listFiles((dir, name) -> name.startsWith("index."));
            file = index != null && index.length == 1 ? index[0] : null;
        }
        if (file == null || !file.isFile() || path.contains("..")) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, type(file.getName()), Files.readAllBytes(file.toPath()));
    }

    private static String type(String name) {
        if (name.endsWith(".json")) return "application/json";
        if (name.endsWith(".html")) return "text/html; charset=utf-8";
        if (name.endsWith(".mp4")) return "video/mp4";
        if (name.endsWith(".jpg")) return "image/jpeg";
        return "application/octet-stream";
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** For runs outside the tests: serves until the process is stopped. */
    public static void main(String[] args) {
        start();
    }
}
