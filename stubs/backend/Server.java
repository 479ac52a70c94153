// Stand-in for the shop's backend server: a small HTTP server (the JDK's HttpServer) answering the app's calls from in-memory data.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import org.json.JSONObject;

/**
 * Every call is POST base/Controller/Action with a form body (or multipart for Gram/addGram); the reply is
 * text/plain UTF-8 JSON. Also: GET base/images/path, GET base/pages/agreement|club|map (the map page of the address screen), base/payment/?Code=,
 * POST base/map/direction/. Seed: system property bellador.seed, else the class-path resource seed.json,
 * else the file stubs/backend/seed.json. Binds to 127.0.0.1 unless bellador.host says otherwise.
 */
public final class Server {
    private final HttpServer http;
    private final ExecutorService pool;
    private final Backend data;

    public static void main(String[] args) throws Exception {
        Server s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println("Backend stand-in listening on " + s.url() + " (images in " + s.data.imageDir() + ")");
    }

    /** Starts a server with fresh data from the seed; port 0 picks a free port. */
    public static Server start(int port) throws Exception {
        return new Server(port, loadSeed());
    }

    private Server(int port, JSONObject seed) throws Exception {
        data = new Backend(seed, Files.createTempDirectory("bellador-images"));
        InetAddress host = InetAddress.getByName(System.getProperty("bellador.host", "127.0.0.1"));
        http = HttpServer.create(new InetSocketAddress(host, port), 0);
        pool = Executors.newFixedThreadPool(4, r -> { Thread t = new Thread(r, "backend-http"); t.setDaemon(true); return t; });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Stops the server and deletes its uploaded images. */
    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        try (java.util.stream.Stream<Path> files = Files.walk(data.imageDir())) {
            files.sorted(java.util.Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
        } catch (IOException ignored) { }
    }

    public int port() { return http.getAddress().getPort(); }

    public String url() { return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + port() + "/"; }

    /** The login code last "sent" to this mobile number (null if none is pending), for tests. */
    public String smsCode(String number) { return data.smsCode(number); }

    /** The push token the user last sent to the server (empty when none, null for an unknown user), for tests. */
    public String token(String userID) throws Exception { return data.token(userID); }

    static JSONObject loadSeed() throws Exception {
        String path = System.getProperty("bellador.seed");
        if (path == null) {
            try (InputStream in = Server.class.getResourceAsStream("seed.json")) {
                if (in != null) return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            path = "stubs/backend/seed.json";
        }
        return new JSONObject(Files.readString(Paths.get(path), StandardCharsets.UTF_8));
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "127.0.0.1:" + port()) + "/";
            String[] seg = path.replaceAll("^/+|/+$", "").split("/", 2);
            String first = seg[0].toLowerCase(), rest = seg.length > 1 ? seg[1] : "";
            Map<String, String> p = new HashMap<>();
            Map<String, byte[]> files = new HashMap<>();
            form(ex.getRequestURI().getRawQuery(), p);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.toLowerCase().startsWith("multipart/")) multipart(body, type, p, files);
            else form(new String(body, StandardCharsets.UTF_8), p);
            System.out.println("backend: " + ex.getRequestMethod() + " " + path);

            if (first.equals("images")) image(ex, URLDecoder.decode(rest, StandardCharsets.UTF_8));
            else if (first.equals("pages") && data.page(rest) != null)
                send(ex, HttpURLConnection.HTTP_OK, "text/html; charset=utf-8", html(data.page(rest)));
            else if (first.equals("payment")) // a billing stand-in: no payment is ever made here
                send(ex, HttpURLConnection.HTTP_OK, "text/html; charset=utf-8", html("<h3>پرداخت انجام نشد</h3><p>کد سفارش: " + p.getOrDefault("Code", "") + "</p>"));
            else if (first.equals("map") && rest.equalsIgnoreCase("direction")) {
                try {
                    double d = haversine(num(p, "lat1"), num(p, "lng1"), num(p, "lat2"), num(p, "lng2"));
                    send(ex, HttpURLConnection.HTTP_OK, "text/plain; charset=utf-8", new JSONObject().put("distance", Math.round(d)).toString());
                } catch (NumberFormatException e) {
                    send(ex, HttpURLConnection.HTTP_BAD_REQUEST, "text/plain; charset=utf-8", "{\"State\":\"Error\",\"Message\":\"lat1, lng1, lat2, lng2 needed\"}");
                }
            } else if (seg.length == 2 && !rest.contains("/") && ex.getRequestMethod().equals("POST")) {
                String reply = data.call(seg[0], rest, p, files, base);
                if (reply == null) send(ex, HttpURLConnection.HTTP_NOT_FOUND, "text/plain; charset=utf-8", "{\"State\":\"Error\",\"Message\":\"no such action\"}");
                else send(ex, HttpURLConnection.HTTP_OK, "text/plain; charset=utf-8", reply);
            } else send(ex, HttpURLConnection.HTTP_NOT_FOUND, "text/plain; charset=utf-8", "not found");
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, HttpURLConnection.HTTP_INTERNAL_ERROR, "text/plain; charset=utf-8", "{\"State\":\"Error\",\"Message\":\"" + String.valueOf(e).replace("\"", "'") + "\"}");
        }
    }

    private static double num(Map<String, String> p, String k) { return Double.parseDouble(p.getOrDefault(k, "x").trim()); }

    /** Great-circle distance in metres. */
    static double haversine(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private void image(HttpExchange ex, String rel) throws Exception {
        Path dir = data.imageDir(), file = dir.resolve(rel).normalize();
        if (file.startsWith(dir) && Files.isRegularFile(file)) {
            String n = rel.toLowerCase();
            send(ex, HttpURLConnection.HTTP_OK, n.endsWith(".png") ? "image/png" : n.endsWith(".gif") ? "image/gif" : n.endsWith(".webp") ? "image/webp" : "image/jpeg", Files.readAllBytes(file));
        } else if (!rel.contains("..") && data.knownImage(rel)) send(ex, HttpURLConnection.HTTP_OK, "image/png", png(0xFF000000 | rel.hashCode() & 0x7F7F7F | 0x404040));
        else send(ex, HttpURLConnection.HTTP_NOT_FOUND, "text/plain; charset=utf-8", "no image");
    }

    private static byte[] html(String inner) {
        return ("<!DOCTYPE html><html dir=\"rtl\" lang=\"fa\"><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"></head><body>"
                + inner + "</body></html>").getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int code, String type, String text) throws IOException {
        send(ex, code, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) ex.getResponseBody().write(bytes);
        ex.close();
    }

    /** application/x-www-form-urlencoded (UTF-8) into p. */
    static void form(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** multipart/form-data: text parts into fields, file parts (those with a filename) into files. */
    static void multipart(byte[] body, String type, Map<String, String> fields, Map<String, byte[]> files) {
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (!bm.find()) return;
        byte[] delim = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break; // closing delimiter
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int head = indexOf(body, blank, start);
            if (head > 0 && head < next) {
                String headers = new String(body, start, head - start, StandardCharsets.UTF_8);
                int from = head + 4, to = Math.max(from, next - 2); // the part ends with CRLF before the delimiter
                byte[] content = java.util.Arrays.copyOfRange(body, from, to);
                String name = attr(headers, "name"), filename = attr(headers, "filename");
                if (name != null) {
                    if (filename != null) { files.put(name, content); fields.put(name + ".filename", filename); }
                    else fields.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String attr(String headers, String key) {
        Matcher m = Pattern.compile("(?i);\\s*" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** A 48x48 PNG of one colour (0xAARRGGBB; alpha ignored), built by hand. */
    static byte[] png(int argb) throws IOException {
        int w = 48, h = 48;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0); // filter: none
            for (int x = 0; x < w; x++) { raw.write(argb >> 16 & 0xFF); raw.write(argb >> 8 & 0xFF); raw.write(argb & 0xFF); }
        }
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) { raw.writeTo(d); }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        DataOutputStream hd = new DataOutputStream(ihdr);
        hd.writeInt(w); hd.writeInt(h); hd.write(new byte[] {8, 2, 0, 0, 0}); // 8-bit RGB
        chunk(out, "IHDR", ihdr.toByteArray());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] payload) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(payload);
        d.writeInt(payload.length);
        d.write(t);
        d.write(payload);
        d.writeInt((int) crc.getValue());
    }
}
