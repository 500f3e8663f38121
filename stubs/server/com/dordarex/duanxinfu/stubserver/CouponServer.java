/*
 * Stand-in for the app's outside servers: the coupon service that the app posts to at
 * http://www.coupon-service.example/dealin/service/cmd (HttpJsonApi/HttpJsonUtils and CreateCouponPresenter's
 * own client), with the APK download and merchant logo it hands out, and the barcode service at
 * http://203.0.113.10:8080/barcode/v.do (BarcodeService). One JDK HttpServer on 127.0.0.1; the app reaches it
 * through the JVM's HTTP proxy setting (useAsProxy), so requests carry absolute URIs and are told apart by
 * their Host header and path.
 *
 * Envelope: form (or multipart for CreatCoupon) fields reqmsg = Base64(DES/ECB/PKCS5Padding(json)) with key
 * Base64-decoded "DXwMM21kFGY=", sign = Base64(MD5(json)), merchantId. Reply: JSON
 * {"tansSeq","method","status","timestamp","message"}, status "00" when the command was understood.
 */
package com.dordarex.duanxinfu.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

public class CouponServer {
    public static final String COUPON_HOST = "www.coupon-service.example";
    public static final String PLATFORM_HOST = "www.coupon-platform.example";
    public static final String BARCODE_HOST = "203.0.113.10:8080";
    private static final byte[] DES_KEY = Base64.getDecoder().decode("DXwMM21kFGY=");

    private static CouponServer current;

    private final HttpServer http;
    private final ExecutorService pool;
    private final ServerState state = new ServerState();
    private final BarcodeService barcode = new BarcodeService(state);
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    private CouponServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "coupon-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server with freshly seeded state on a free loopback port. */
    public static synchronized CouponServer start() {
        try {
            current = new CouponServer();
            return current;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Points the JVM's HTTP proxy setting (http.proxyHost/http.proxyPort) at the server last started,
     * starting one first if none runs, and returns it.
     */
    public static synchronized CouponServer useAsProxy() {
        if (current == null) start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(current.port()));
        return current;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public ServerState state() {
        return state;
    }

    /** Stops the server and, if the proxy setting points at it, clears the setting. */
    public void stop() {
        synchronized (CouponServer.class) {
            if (String.valueOf(port()).equals(System.getProperty("http.proxyPort"))) {
                System.clearProperty("http.proxyHost");
                System.clearProperty("http.proxyPort");
            }
            if (current == this) current = null;
        }
        http.stop(0);
        pool.shutdownNow();
    }

    // ------------------------------------------------------------------ HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String host = ex.getRequestHeaders().getFirst("Host");
            if (host == null) host = String.valueOf(ex.getRequestURI().getAuthority());
            String path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            byte[] png;
            String bareHost = host.endsWith(":80") ? host.substring(0, host.length() - 3) : host;
            if (host.equals(BARCODE_HOST) && path.equals("/barcode/v.do")) {
                String xml;
                synchronized (state) {
                    xml = barcode.handle(new String(body, StandardCharsets.UTF_8));
                }
                reply(ex, 200, "text/xml; charset=utf-8", xml.getBytes(StandardCharsets.UTF_8));
            } else if (!bareHost.equals(COUPON_HOST) && !bareHost.equals(PLATFORM_HOST)) {
                reply(ex, 404, "text/plain", ("unknown host " + host).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/dealin/service/cmd") && ex.getRequestMethod().equals("POST")) {
                String json = gson.toJson(command(ex, body));
                reply(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/download/app.apk")) {
                reply(ex, 200, "application/vnd.android.package-archive", apk());
            } else if (path.startsWith("/img/logo/") && path.endsWith(".png") && (png = logo(path)) != null) {
                reply(ex, 200, "image/png", png);
            } else {
                reply(ex, 404, "text/plain", ("not found " + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void reply(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        ex.getResponseBody().write(bytes);
    }

    // ------------------------------------------------------------------ coupon service envelope

    private Map<String, Object> command(HttpExchange ex, byte[] body) {
        Map<String, String> fields = new HashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), fields);
        String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String[] upload = new String[1];
        byte[][] uploadBytes = new byte[1][];
        if (contentType.startsWith("multipart/")) {
            parseMultipart(contentType, body, fields, upload, uploadBytes);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), fields);
        }
        String json;
        try {
            String reqmsg = fields.getOrDefault("reqmsg", "").replaceAll("\\s", "");
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(DES_KEY, "DES"));
            json = new String(cipher.doFinal(Base64.getDecoder().decode(reqmsg)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return envelope(null, null, "99", ServerState.obj("text", "报文解密失败"));
        }
        JsonObject req;
        try {
            req = new JsonParser().parse(json).getAsJsonObject();
        } catch (RuntimeException e) {
            return envelope(null, null, "99", ServerState.obj("text", "报文格式错误"));
        }
        String method = ServerState.s(req, "method");
        String transSeq = ServerState.s(req, "transSeq");
        try {
            if (!BarcodeService.md5Base64(json).equals(fields.getOrDefault("sign", "").replaceAll("\\s", ""))) {
                return envelope(transSeq, method, "99", ServerState.obj("text", "签名错误"));
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        JsonElement params = req.get("params");
        Map<String, Object> message;
        synchronized (state) {
            message = state.command(method, params != null && params.isJsonObject() ? params.getAsJsonObject() : new JsonObject(),
                    fields.get("merchantId"), upload[0], uploadBytes[0]);
        }
        if (message == null) return envelope(transSeq, method, "99", ServerState.obj("text", "未知的方法：" + method));
        return envelope(transSeq, method, "00", message);
    }

    private static Map<String, Object> envelope(String transSeq, String method, String status, Object message) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("tansSeq", transSeq);
        map.put("method", method);
        map.put("status", status);
        map.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        map.put("message", message);
        return map;
    }

    private static void parseForm(String text, Map<String, String> fields) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    private static void parseMultipart(String contentType, byte[] body, Map<String, String> fields,
                                       String[] uploadName, byte[][] upload) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (!b.find()) return;
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote("--" + b.group(1)))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String value = part.substring(split + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
            if (file.find()) {
                uploadName[0] = file.group(1);
                upload[0] = bytes;
            } else {
                fields.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    // ------------------------------------------------------------------ files the service hands out

    /** A small zip named like an APK, for the update download. */
    private byte[] apk() throws IOException {
        // The download is a zip with a plain-text XML manifest and a classes.dex of 4096 zero
        // bytes, and it has no signature. Android installs only signed packages whose manifest is
        // binary-encoded. A test can fetch and unzip this file, but Android's package installer
        // would refuse it, unlike a released APK.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write(("<manifest package=\"com.dordarex.duanxinfu\" versionCode=\"" + state.currentVersionCode
                    + "\" versionName=\"" + state.currentVersionName + "\"/>").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
            zip.putNextEntry(new ZipEntry("classes.dex"));
            zip.write(new byte[4096]);
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    /** The merchant's logo: a solid square in the merchant's colour, or null when it has none. */
    private byte[] logo(String path) throws IOException {
        String id = path.substring("/img/logo/".length(), path.length() - ".png".length());
        String color;
        synchronized (state) {
            ServerState.Merchant m = state.merchant(id);
            color = m == null ? null : m.logoColor;
        }
        if (color == null) return null;
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.decode(color).getRGB();
        for (int y = 0; y < 96; y++) {
            for (int x = 0; x < 96; x++) image.setRGB(x, y, rgb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
