/*
 * Stand-in for the app's storefront API server (not part of the app; built in the test scope).
 * It listens on 127.0.0.1 and answers the paths that network/DataApiNew sends, under /v1/ and
 * /v2/, with the envelope {"code","message","data"}. The data of each path is the file
 * data/<path>.json beside this source; the paths that need a signed-in user, the SMS codes,
 * tokens, cart lines, orders, shared travellers, feedback and uploaded files are kept here, in memory.
 * Payment paths answer as a payment service that takes no money: orders stay unpaid.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

    /** Where the data files lie on the test class path. */
    static final String DATA = "stubserver/data/";

    /** Paths under these prefixes answer HTTP 401 without a token that quickLogin gave. */
    static final String[] USER_PREFIXES = {
            "storefront/customer/", "storefront/customerDetail/", "storefront/customerCoupon/",
            "storefront/customerIntegral/", "storefront/cart/", "storefront/checkout/", "storefront/order/",
            "storefront/pay/", "storefront/apppushmessage/", "storefront/apppushmessageread/",
            "storefront/yearCard/", "storefront/frontLoginLog/", "storefront/hotelBundleFace/",
            "storefront/hotelPeriodExchange/", "storefront/ackTask/", "storefront/mktCampAct/",
            "storefront/takeTicket/", "storefront/encrypt/", "storefront/wisdom/remind/"};

    /** Paths under the prefixes above that a visitor may use before signing in. */
    static final String[] PUBLIC_PATHS = {
            "storefront/customer/sendSms", "storefront/customer/quickLogin", "storefront/customer/register",
            "storefront/customer/aliYunQuickLogin", "storefront/customer/getImgCheckCode",
            "storefront/customer/getQuickLoginImgCheckCode", "storefront/customer/service/getCommonProblemList",
            "storefront/customer/service/category/getCommonProblemCategoryList",
            "storefront/customer/service/category/getMobileCategoryList",
            "storefront/customer/service/category/getFeedBackCategoryList",
            "storefront/customer/service/category/getLeaveWordCategoryList"};

    private static final Pattern TEMPLATE = Pattern.compile("\\{\\{(base|web|date([+-]\\d+)?|time([+-]\\d+)?)\\}\\}");

    private final HttpServer server;
    private final ExecutorService executor = Executors.newFixedThreadPool(4, r -> {
        Thread t = new Thread(r, "stand-in");
        t.setDaemon(true);
        return t;
    });
    private final Random random = new Random();
    /** The uploaded files, by the filePath that the upload answered. */
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    final State state = new State(this);

    private StubServer(HttpServer server) {
        this.server = server;
    }

    /** Starts a stand-in on 127.0.0.1 at a free port. */
    public static StubServer start() throws IOException {
        return start(0);
    }

    public static StubServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        StubServer stub = new StubServer(http);
        http.createContext("/", stub::handle);
        http.setExecutor(stub.executor);
        http.start();
        return stub;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** http://127.0.0.1:PORT/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The value for ServerConfig.apiBaseUrl; DataApiNew turns its "/v1/" into "/v2/" for three paths. */
    public String apiBaseUrl() {
        return baseUrl() + "v1/";
    }

    /** The value for ServerConfig.webBaseUrl: plain pages that name the path they were asked for. */
    public String webBaseUrl() {
        return baseUrl() + "web/";
    }

    /** The code that the last sendSms (or another SMS path) issued for this mobile, or null. */
    public String smsCode(String mobile) {
        return state.smsCode(mobile);
    }

    /**
     * Marks an unpaid order as paid, as a payment would. No path of the stand-in does this: the
     * payment paths answer as a service that takes no money.
     */
    public boolean setPaid(String orderCode) {
        return state.setPaid(orderCode);
    }

    /**
     * Marks a paid order as completed, as the park does once its tickets are taken or used: its
     * lines then offer their tickets (the ticket QR screen). Like setPaid, only a test calls it.
     */
    public boolean setCompleted(String orderCode) {
        return state.setCompleted(orderCode);
    }

    /** Makes the mobile a member who has not filled in a name or an ID card yet (as a test asks). */
    public void newMember(String mobile) {
        try {
            state.newMember(mobile);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** This mobile's SMS waits for an image code: customer/sendSms answers "30025" until it comes with the right one. */
    public void askImageCode(String mobile) {
        state.askImageCode(mobile);
    }

    /** The code of the image that customer/getImgCheckCode last gave this mobile (after askImageCode). */
    public String imageCode(String mobile) {
        return state.imageCode(mobile);
    }

    /** The next update check answers a forced update. */
    public void forceUpdate() {
        state.forceUpdate();
    }

    /** The next popupActivity/getOne of this type (e.g. "TC", the home popup) answers with its popup. */
    public void offerPopup(String popupType) {
        state.offerPopup(popupType);
    }

    /**
     * A push to the member, as the park's push console sends one: the member's message list holds it,
     * newest, and it is unread. The test delivers the push itself, as the push service would.
     */
    public void push(String mobile, String title, String content) {
        try {
            state.push(mobile, title, content);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Every request path, in order, as "METHOD /path". */
    public List<String> requests() {
        synchronized (state.requests) {
            return new ArrayList<>(state.requests);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getRawPath();
            String method = exchange.getRequestMethod();
            synchronized (state.requests) {
                state.requests.add(method + " " + path);
            }
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            byte[] body = readAll(exchange.getRequestBody());
            if (path.startsWith("/v1/") || path.startsWith("/v2/")) {
                api(exchange, path.substring(4), query, body);
            } else if (path.startsWith("/web/")) {
                String page = "<html><head><meta charset=\"utf-8\"><title>" + path.substring(5)
                        + "</title></head><body><h3>" + path.substring(5) + "</h3></body></html>";
                send(exchange, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/files/") && uploads.containsKey(path.substring(7))) {
                // an uploaded file, as it was sent
                String type = URLConnection.guessContentTypeFromName(path);
                send(exchange, 200, type == null ? "application/octet-stream" : type, uploads.get(path.substring(7)));
            } else if (path.startsWith("/img/") || path.startsWith("/files/")) {
                send(exchange, 200, "image/png", Placeholder.png(path));
            } else if (path.equals("/upload")) {
                // The upload service answers with its own body (no envelope): what it stored.
                send(exchange, 200, "application/json; charset=utf-8",
                        stored(body).toString().getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 404, "text/plain", new byte[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private void api(HttpExchange exchange, String path, Map<String, String> query, byte[] body) throws IOException {
        JsonObject request = new JsonObject();
        for (Map.Entry<String, String> e : query.entrySet()) {
            request.addProperty(e.getKey(), e.getValue());
        }
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                request.add(e.getKey(), e.getValue());
            }
        }
        String token = exchange.getRequestHeaders().getFirst("token");
        String user = state.user(token);
        if (user == null && needsUser(path)) {
            send(exchange, 401, "application/json; charset=utf-8",
                    envelope("401", "请先登录", JsonNull.INSTANCE).getBytes(StandardCharsets.UTF_8));
            return;
        }
        Answer answer = state.answer(path, request, user, token);
        if (answer == null) {
            JsonElement data = data(path);
            if (data == null) {
                send(exchange, 404, "text/plain", new byte[0]);
                return;
            }
            JsonElement selected = select(data, request);
            answer = selected == null ? Answer.fail("40400", "没有找到") : Answer.ok(selected);
        }
        send(exchange, 200, "application/json; charset=utf-8",
                envelope(answer.code, answer.message, answer.data).getBytes(StandardCharsets.UTF_8));
    }

    /** The description of a multipart upload: its file name, type and size, and where it is kept (served back under /files/). */
    private JsonObject stored(byte[] body) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        Matcher name = Pattern.compile("filename=\"([^\"]*)\"").matcher(text);
        Matcher type = Pattern.compile("(?i)content-type:\\s*([\\w./+-]+)").matcher(text);
        String fileName = "upload.jpg";
        int from = 0;
        if (name.find()) {
            fileName = name.group(1);
            from = name.end();
        }
        String mimeType = type.find(from) ? type.group(1) : "image/jpeg";
        String filePath = "upload/" + System.currentTimeMillis() + "-" + fileName;
        byte[] file = body;
        if (from > 0) {
            // the file part's bytes: after its headers, up to the next boundary (the body's first line)
            int start = text.indexOf("\r\n\r\n", from) + 4;
            file = Arrays.copyOfRange(body, start, text.indexOf("\r\n" + text.substring(0, text.indexOf("\r\n")), start));
        }
        uploads.put(filePath, file);
        JsonObject stored = new JsonObject();
        stored.addProperty("fileName", fileName);
        stored.addProperty("filePath", filePath);
        stored.addProperty("fileSize", file.length);
        stored.addProperty("folderId", "");
        stored.addProperty("mimeType", mimeType);
        stored.addProperty("uploadToken", "stand-in-upload-token");
        stored.addProperty("width", "");
        stored.addProperty("height", "");
        return stored;
    }

    static boolean needsUser(String path) {
        for (String p : PUBLIC_PATHS) {
            if (p.equals(path)) return false;
        }
        for (String p : USER_PREFIXES) {
            if (path.startsWith(p)) return true;
        }
        return false;
    }

    /**
     * The data file of a path, with its templates filled in; a path that ends in an id
     * (storefront/order/personalRefundInfo/R1) falls back to the file of its parent.
     */
    JsonElement data(String path) throws IOException {
        String text = resource(path);
        if (text == null && path.indexOf('/') > 0) {
            text = resource(path.substring(0, path.lastIndexOf('/')));
        }
        return text == null ? null : JsonParser.parseString(fill(text));
    }

    private String resource(String path) throws IOException {
        if (path.isEmpty() || path.contains("..")) return null;
        try (InputStream in = StubServer.class.getClassLoader().getResourceAsStream(DATA + path + ".json")) {
            return in == null ? null : new String(readAll(in), StandardCharsets.UTF_8);
        }
    }

    /**
     * {{base}} and {{web}} become this server's URLs, {{date}} and {{date+N}} today's date and N days on,
     * {{time+N}} and {{time-N}} the time of day (HH:mm) N minutes from the last full or half hour: a
     * show's times stay ahead of the clock at any hour (past midnight as 24:xx, not before 00:00).
     */
    String fill(String text) {
        Matcher m = TEMPLATE.matcher(text);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            String value;
            if ("base".equals(m.group(1))) {
                value = baseUrl();
            } else if ("web".equals(m.group(1))) {
                value = webBaseUrl();
            } else if (m.group(1).startsWith("time")) {
                int minutes = LocalTime.now().toSecondOfDay() / 1800 * 30 + (m.group(3) == null ? 0 : Integer.parseInt(m.group(3).replace("+", "")));
                value = String.format("%02d:%02d", Math.max(minutes, 0) / 60, Math.max(minutes, 0) % 60);
            } else {
                int days = m.group(2) == null ? 0 : Integer.parseInt(m.group(2).replace("+", ""));
                value = LocalDate.now().plusDays(days).toString();
            }
            m.appendReplacement(out, Matcher.quoteReplacement(value));
        }
        m.appendTail(out);
        return out.toString();
    }

    /**
     * A data file whose object holds "$by": "key" answers by a request value: the member named
     * by that value of the key, or the member "*" (a file without one does not find other values).
     * A list of values (configCodes) answers with the members of all the listed values joined, or
     * with "*" when none of them has a member.
     */
    static JsonElement select(JsonElement data, JsonObject request) {
        if (!data.isJsonObject() || !data.getAsJsonObject().has("$by")) return data;
        JsonObject choices = data.getAsJsonObject();
        JsonElement key = request.get(choices.get("$by").getAsString());
        if (key != null && key.isJsonArray()) {
            JsonArray joined = new JsonArray();
            for (JsonElement each : key.getAsJsonArray()) {
                if (each.isJsonPrimitive() && choices.has(each.getAsString())) {
                    joined.addAll(choices.get(each.getAsString()).getAsJsonArray());
                }
            }
            return joined.size() > 0 ? joined : choices.get("*");
        }
        String value = key == null || key.isJsonNull() ? null : key.getAsString();
        return value != null && choices.has(value) ? choices.get(value) : choices.get("*");
    }

    static String envelope(String code, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o.toString();
    }

    String newCode() {
        return String.format("%06d", random.nextInt(1000000));
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /** Runs the stand-in alone until the process is stopped: `-Dstubserver.port=N` picks the port. */
    public static void main(String[] args) throws Exception {
        StubServer stub = start(Integer.getInteger("stubserver.port", 0));
        System.out.println("stand-in API server: " + stub.apiBaseUrl() + "  web: " + stub.webBaseUrl());
        Thread.currentThread().join();
    }

    /** What a path answers: code, message and data. */
    static class Answer {
        final String code;
        final String message;
        final JsonElement data;

        Answer(String code, String message, JsonElement data) {
            this.code = code;
            this.message = message;
            this.data = data;
        }

        static Answer ok(JsonElement data) {
            return new Answer("0", "成功", data);
        }

        static Answer ok(boolean value) {
            return ok(new JsonPrimitive(value));
        }

        static Answer fail(String code, String message) {
            return new Answer(code, message, JsonNull.INSTANCE);
        }
    }

    static JsonArray array(List<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }
}
