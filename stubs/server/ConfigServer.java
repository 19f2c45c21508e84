// Stand-in for the app's remote ad-config server, for local runs.
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.Properties;
import static java.nio.charset.StandardCharsets.UTF_8;

public class ConfigServer {
    public static void main(String[] a) throws IOException {
        int port = a.length > 0 ? Integer.parseInt(a[0]) : 8391;
        Properties data = new Properties();
        try (Reader r = Files.newBufferedReader(Path.of(a.length > 1 ? a[1] : "stubs/server/config.properties"))) {
            data.load(r);
        }
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.createContext("/api/queryConfigByKey", x -> {
            if (!x.getRequestMethod().equals("POST") || !x.getRequestURI().getPath().equals("/api/queryConfigByKey")) {
                x.sendResponseHeaders(404, -1);
                x.close();
                return;
            }
            String key = "";
            for (String kv : new String(x.getRequestBody().readAllBytes(), UTF_8).split("&"))
                if (kv.startsWith("key=")) key = URLDecoder.decode(kv.substring(4), UTF_8);
            System.out.println("key " + key);
            byte[] b = data.getProperty(key, "{\"code\":404,\"closeAd\":-1}").getBytes(UTF_8);
            x.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            x.sendResponseHeaders(200, b.length);
            try (OutputStream o = x.getResponseBody()) {
                o.write(b);
            }
        });
        s.start();
        System.out.println("ConfigServer on http://127.0.0.1:" + port);
    }
}
