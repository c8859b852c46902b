/*
 * Backend stand-in for the shop-owner app (test side only; it replaces the app's real HTTP backend,
 * which cannot be had here). A small HTTP server on the JDK's com.sun.net.httpserver, listening on
 * loopback only, that serves every endpoint of ApiService and of the Kotlin CloudApi,
 * LiveStreamingApi, ProductApi and UserApi from in-memory state (ShopBackend) plus one seed file
 * (stubs/server/seed.json).
 *
 * This class is the transport: routing, the two JSON envelopes, the token check, multipart
 * uploads, PNG images and the log. Sign-in is plain: sendCode prints the code on the log
 * ("SMS code for <phone>: <code>") and lastSmsCode(phone) reads it back from there.
 *
 * In-process: BackendServer s = BackendServer.start(0); ... s.baseUrl() ... s.stop();
 * Alone:      java ... com.calvovan.shop.stub.server.BackendServer [port] [seed.json], or from the
 *             project root: mvn -B -q test-compile exec:java -Dexec.classpathScope=test
 *             -Dexec.mainClass=com.calvovan.shop.stub.server.BackendServer -Dbackend.port=8080
 */
package com.calvovan.shop.stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {

    /** responseCode that makes the app's ApiManage log the user out. */
    static final int NOT_LOGIN = 1000010004;

    private final HttpServer http;
    private final ShopBackend backend;
    private final List<String> logLines = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, String> shopTypes = new ConcurrentHashMap<>();

    private BackendServer(int port, Path seed) throws IOException {
        System.setProperty("java.awt.headless", "true");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        backend = new ShopBackend(this, new String(Files.readAllBytes(seed), StandardCharsets.UTF_8));
        http.createContext("/", this::handle);
        http.start();
        log("backend stand-in listening on " + baseUrl());
    }

    /** Starts on the given loopback port (0 = a free one) with stubs/server/seed.json. */
    public static BackendServer start(int port) throws IOException {
        return start(port, defaultSeed());
    }

    public static BackendServer start(int port, Path seed) throws IOException {
        return new BackendServer(port, seed);
    }

    /** The seed file: system property backend.seed, else stubs/server/seed.json under the working directory. */
    static Path defaultSeed() {
        return Paths.get(System.getProperty("backend.seed", "stubs/server/seed.json"));
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT/", the value for the app's Constants.HOST. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The last code sent to this phone, read from the log as a user reads an SMS; null if none. */
    public String lastSmsCode(String phone) {
        Pattern p = Pattern.compile("SMS code for " + Pattern.quote(phone) + ": (\\d+)");
        synchronized (logLines) {
            for (int i = logLines.size() - 1; i >= 0; i--) {
                Matcher m = p.matcher(logLines.get(i));
                if (m.find()) return m.group(1);
            }
        }
        return null;
    }

    /** The shopType header the last request to this path carried ("" without one); null if none came. */
    public String shopTypeSent(String path) {
        return shopTypes.get(path);
    }

    /** Publishes app build versionCode (isForce 0/1) as the latest version. */
    public void releaseVersion(int versionCode, int isForce) {
        backend.releaseVersion(versionCode, isForce);
        log("released app version " + versionCode + (isForce == 1 ? " (forced)" : ""));
    }

    void log(String line) {
        logLines.add(line);
        System.out.println("[backend] " + line);
    }

    /** Arguments [port] [seed file]; without a port argument, system property backend.port, else 8080. */
    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("backend.port", "8080"));
        start(port, args.length > 1 ? Paths.get(args[1]) : defaultSeed());
    }

    // ---------------------------------------------------------------- requests

    /** One request: path without the leading '/', query and JSON body merged in p, upload parts. */
    static final class Req {
        String method, path, token;
        int appVersion;
        JSONObject p = new JSONObject();
        List<Part> parts = new ArrayList<>();
        JSONObject shop;
    }

    static final class Part {
        final String filename, contentType;
        final byte[] data;

        Part(String filename, String contentType, byte[] data) {
            this.filename = filename;
            this.contentType = contentType;
            this.data = data;
        }
    }

    /** Raw bytes answered as they are (images). */
    static final class Raw {
        final String type;
        final byte[] data;

        Raw(String type, byte[] data) {
            this.type = type;
            this.data = data;
        }
    }

    /** Thrown by a handler for a status-false answer with this message. */
    static final class Fail extends RuntimeException {
        Fail(String message) {
            super(message);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        String path = ex.getRequestURI().getPath().substring(1);
        try {
            Req r = read(ex, path);
            String shopType = ex.getRequestHeaders().getFirst("shopType");
            shopTypes.put(path, shopType == null ? "" : shopType);
            ShopBackend.Route route = backend.find(path);
            if (route == null) {
                code = 404;
                out = envelope(false, "no such endpoint: " + path, 0, null, false);
            } else {
                r.shop = backend.shopForToken(r.token);
                if (!route.open && r.shop == null) {
                    out = envelope(false, "请重新登录", NOT_LOGIN, null, route.newPath);
                } else {
                    try {
                        Object entry = route.handler.handle(r);
                        if (entry instanceof Raw) {
                            type = ((Raw) entry).type;
                            out = ((Raw) entry).data;
                        } else {
                            out = envelope(true, "ok", 1, entry, route.newPath);
                        }
                    } catch (Fail f) {
                        out = envelope(false, f.getMessage(), 0, null, route.newPath);
                    }
                }
            }
        } catch (Exception e) {
            code = 500;
            out = ("server error: " + e).getBytes(StandardCharsets.UTF_8);
            type = "text/plain; charset=utf-8";
            e.printStackTrace();
        }
        log(ex.getRequestMethod() + " /" + path + " -> " + code);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    /** Old path {status,message,responseCode,entry}; the Kotlin-only paths {status,message,entry}. */
    private static byte[] envelope(boolean status, String message, int responseCode, Object entry, boolean newPath) {
        JSONObject o = new JSONObject(true);
        o.put("status", status);
        o.put("message", message);
        if (!newPath) o.put("responseCode", responseCode);
        o.put("entry", entry);
        return JSON.toJSONString(o, SerializerFeature.WriteMapNullValue, SerializerFeature.DisableCircularReferenceDetect)
                .getBytes(StandardCharsets.UTF_8);
    }

    private static Req read(HttpExchange ex, String path) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        r.path = path;
        r.token = ex.getRequestHeaders().getFirst("token");
        try {
            r.appVersion = Integer.parseInt(ex.getRequestHeaders().getFirst("app_version"));
        } catch (Exception ignored) {
            r.appVersion = 0;
        }
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) {
            for (String kv : q.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) r.p.put(decode(kv.substring(0, i)), decode(kv.substring(i + 1)));
            }
        }
        byte[] body = ex.getRequestBody().readAllBytes();
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (ct.startsWith("multipart/")) {
            r.parts = multipart(body, ct.substring(ct.indexOf("boundary=") + 9).replace("\"", ""));
        } else if (body.length > 0) {
            String s = new String(body, StandardCharsets.UTF_8).trim();
            if (s.startsWith("{")) r.p.putAll(JSON.parseObject(s));
        }
        return r;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");
    private static final Pattern PART_TYPE = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)");

    static List<Part> multipart(byte[] body, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        List<Part> parts = new ArrayList<>();
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;
            int next = indexOf(body, delim, start);
            int headEnd = indexOf(body, blank, start);
            if (next < 0 || headEnd < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            Matcher fn = FILENAME.matcher(head);
            Matcher ty = PART_TYPE.matcher(head);
            if (fn.find()) {
                parts.add(new Part(fn.group(1), ty.find() ? ty.group(1).trim() : "",
                        Arrays.copyOfRange(body, headEnd + 4, next - 2)));
            }
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- images

    /** A QR code of the text, as PNG. */
    static Raw qrPng(String text) {
        try {
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300,
                    Map.of(EncodeHintType.CHARACTER_SET, "UTF-8"));
            BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < m.getWidth(); x++)
                for (int y = 0; y < m.getHeight(); y++) img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
            return new Raw("image/png", png(img));
        } catch (Exception e) {
            throw new Fail("二维码生成失败");
        }
    }

    /** A plain one-colour placeholder for a seed image name; the colour comes from the name. */
    static Raw placeholderPng(String name) {
        BufferedImage img = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        int rgb = 0x404040 | (name.hashCode() & 0xBFBFBF);
        for (int x = 0; x < 200; x++) for (int y = 0; y < 200; y++) img.setRGB(x, y, rgb);
        return new Raw("image/png", png(img));
    }

    private static byte[] png(BufferedImage img) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ImageIO.write(img, "png", bos);
            return bos.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
