// Stand-in for the app's remote OCR API, for local runs; reads text with Debian's tesseract.
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.InetSocketAddress;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import static java.nio.charset.StandardCharsets.UTF_8;

public class OcrServer {
    public static void main(String[] a) throws Exception {
        if (a.length < 1) throw new IllegalArgumentException("usage: java stubs/server/OcrServer.java SECRET [port]");
        int port = a.length > 1 ? Integer.parseInt(a[1]) : 8392;
        MessageDigest md5 = MessageDigest.getInstance("MD5"); // shared: one dispatcher thread
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.createContext("/jdai/ocr_universal", x -> {
            if (!x.getRequestMethod().equals("POST") || !x.getRequestURI().getPath().equals("/jdai/ocr_universal")) {
                x.sendResponseHeaders(404, -1);
                x.close();
                return;
            }
            Map<String, String> q = new HashMap<>();
            for (String kv : Objects.toString(x.getRequestURI().getQuery(), "").split("&")) {
                String[] p = kv.split("=", 2);
                if (p.length == 2) q.put(p[0], p[1]);
            }
            byte[] img = x.getRequestBody().readAllBytes();
            String sign = HexFormat.of().formatHex(md5.digest((a[0] + q.get("timestamp")).getBytes(UTF_8)));
            boolean ok = sign.equals(q.get("sign"));
            System.out.println("ocr " + img.length + " bytes, sign " + (ok ? "ok" : "error"));
            byte[] b = (ok ? ocr(img) : "{\"code\":10001,\"msg\":\"sign error\"}").getBytes(UTF_8);
            x.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            x.sendResponseHeaders(200, b.length);
            try (OutputStream o = x.getResponseBody()) {
                o.write(b);
            }
        });
        s.start();
        System.out.println("OcrServer on http://127.0.0.1:" + port);
    }

    static String ocr(byte[] img) throws IOException {
        Path f = Files.write(Files.createTempFile("ocr", null), img);
        try {
            Process p = new ProcessBuilder("tesseract", f.toString(), "stdout", "-l", "chi_sim+eng")
                    .redirectError(ProcessBuilder.Redirect.INHERIT).start();
            String text = new String(p.getInputStream().readAllBytes(), UTF_8);
            if (p.waitFor() != 0) throw new IOException();
            StringJoiner j = new StringJoiner(",", "{\"code\":10000,\"result\":{\"code\":0,\"resultData\":[", "]}}");
            for (String line : text.split("\n"))
                if (!line.isBlank()) j.add("{\"text\":\"" + escape(line.trim()) + "\"}");
            return j.toString();
        } catch (IOException | InterruptedException e) {
            return "{\"code\":10000,\"result\":{\"code\":1,\"resultData\":[]}}";
        } finally {
            Files.delete(f);
        }
    }

    static String escape(String s) {
        StringBuilder b = new StringBuilder();
        for (char c : s.toCharArray())
            b.append(c == '"' || c == '\\' ? "\\" + c : c < ' ' ? String.format("\\u%04x", (int) c) : c);
        return b.toString();
    }
}
