/*
 * Stand-in for the app's backend server, which can't be had here. It answers every call of
 * api.Api over HTTP on 127.0.0.1, in the shapes that the app's ResponseBean classes read, and does
 * the work on its own state: accounts, SMS codes, push bindings and the children bound to each
 * account. The hospital's records (membership cards with each child's photos and health-care
 * records, the health articles and the banners) come from a JSON data file; the images that it
 * names are served from the static/ folder beside that file. No SMS gateway exists: a code is
 * "sent" by writing it to this server's log.
 *
 * Run: mvn -q test-compile exec:java -Dexec.args="PORT DATA_FILE" (defaults 8090 and
 * stubs/backend/data.json).
 */
package com.dallavan.hospitalch.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BackendServer {

    static final int PAGE_SIZE = 10;
    /** How old a code request's header may be. */
    static final long HEADER_MAX_AGE_MS = 10 * 60 * 1000;

    private final HttpServer server;
    private final JsonObject data;
    /** The static/ folder beside the data file. */
    private final Path staticDir;
    private final Map<String, Account> accountsByPhone = new HashMap<>();
    private final Map<String, Account> accountsByUid = new HashMap<>();
    /** phone/opt -> {code, accessToken}; a code is good once. */
    private final Map<String, String[]> codes = new HashMap<>();
    /** push client id -> uid */
    private final Map<String, String> pushClients = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    private static class Account {
        String uid, phone, password;
        boolean signedIn;
        final List<String> mids = new ArrayList<>();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        String dataFile = args.length > 1 ? args[1] : "stubs/backend/data.json";
        BackendServer backend = start(port, dataFile);
        System.out.println("Backend stand-in at " + backend.baseUrl() + " (data: " + dataFile + ")");
    }

    /**
     * Starts a server on 127.0.0.1; port 0 takes a free port.
     */
    public static BackendServer start(int port, String dataFile) throws IOException {
        Path file = Paths.get(dataFile).toAbsolutePath();
        return new BackendServer(port, new String(Files.readAllBytes(file), StandardCharsets.UTF_8), file.resolveSibling("static"));
    }

    private BackendServer(int port, String json, Path staticDir) throws IOException {
        data = new JsonParser().parse(json).getAsJsonObject();
        this.staticDir = staticDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange);
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply(exchange, 500, "text/plain", String.valueOf(e));
            } finally {
                exchange.close();
            }
        });
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * The last code "sent" to a phone for a purpose and not yet used, or null.
     */
    public synchronized String lastCode(String phone, String opt) {
        String[] sent = codes.get(phone + "/" + opt);
        return sent == null ? null : sent[0];
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> p = params(exchange);
        String path = exchange.getRequestURI().getPath().substring(1);
        JsonObject json;
        switch (path) {
            case "api/sms/send":
                json = sendCode(exchange.getRequestHeaders().getFirst("lang"), p.get("pin"), p.get("opt"));
                break;
            case "api/user/register":
                json = register(p.get("head"), p.get("pin"), p.get("pwd"), p.get("vcode"));
                break;
            case "api/user/login":
                json = login(p.get("pin"), p.get("pwd"));
                break;
            case "api/user/reset":
                json = resetPassword(p.get("head"), p.get("pin"), p.get("pwd"), p.get("vcode"));
                break;
            case "api/user/signout":
                json = signout(p.get("acuid"));
                break;
            case "api/push/bind":
                json = bindClient(p.get("pin"), p.get("cid"));
                break;
            case "api/push/unbind":
                json = unbindClient(p.get("pin"), p.get("cid"));
                break;
            case "api/member/list":
                json = memberList(p.get("uid"));
                break;
            case "api/member/add":
                json = addMember(p.get("uid"), p.get("head"), p.get("cardNum"), p.get("mobilePhone"), p.get("vcode"));
                break;
            case "api/member/delete":
                json = deleteMember(p.get("uid"), p.get("mid"));
                break;
            case "api/member/get":
                json = member(p.get("acuid"), p.get("mid"));
                break;
            case "api/photo/list":
                json = photos(p.get("acuid"), p.get("mid"), p.get("rid"));
                break;
            case "api/record/list":
                json = records(p.get("mid"), p.get("rid"));
                break;
            case "api/article/list":
                json = result(true, "");
                json.add("data", page(data.getAsJsonArray("articles"), "aid", p.get("aid")));
                break;
            case "api/banner/list":
                json = banners();
                break;
            default:
                if (path.startsWith("static/")) {
                    serveFile(exchange, staticDir.resolve(path.substring("static/".length())).normalize());
                    return;
                }
                String html = webPage(path, p);
                reply(exchange, html == null ? 404 : 200, "text/html", html == null ? "<h1>404</h1>" : html);
                return;
        }
        reply(exchange, 200, "application/json", json.toString());
    }

    // ---- accounts and codes

    private JsonObject sendCode(String header, String phone, String opt) {
        if (!validHeader(header, phone, opt)) {
            return result(false, "请求校验失败");
        }
        if (!Arrays.asList("SIGNUP", "PWDRESET", "BIND").contains(opt)) {
            return result(false, "未知的验证码类型");
        }
        if (opt.equals("SIGNUP") && accountsByPhone.containsKey(phone)) {
            return result(false, "该手机号已注册");
        }
        if (opt.equals("PWDRESET") && !accountsByPhone.containsKey(phone)) {
            return result(false, "该手机号未注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        String accessToken = UUID.randomUUID().toString();
        codes.put(phone + "/" + opt, new String[]{code, accessToken});
        System.out.println("[SMS] " + phone + " " + opt + " code " + code);
        JsonObject json = result(true, "验证码已发送");
        json.addProperty("accessToken", accessToken);
        return json;
    }

    /**
     * The header is random:timestamp:SHA-256 hex of random + timestamp + phone + opt.
     */
    private static boolean validHeader(String header, String phone, String opt) {
        String[] parts = header == null ? new String[0] : header.split(":");
        if (parts.length != 3 || !parts[1].matches("\\d{1,18}")
                || Math.abs(System.currentTimeMillis() - Long.parseLong(parts[1])) > HEADER_MAX_AGE_MS) {
            return false;
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest((parts[0] + parts[1] + phone + opt).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString().equals(parts[2]);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Uses the code sent to the phone for opt: null when it matches, else what is wrong.
     */
    private String useCode(String phone, String opt, String accessToken, String code) {
        String[] sent = codes.get(phone + "/" + opt);
        if (sent == null) {
            return "验证码已失效，请重新获取";
        }
        if (!sent[0].equals(code) || !sent[1].equals(accessToken)) {
            return "验证码错误";
        }
        codes.remove(phone + "/" + opt);
        return null;
    }

    private JsonObject register(String accessToken, String phone, String password, String code) {
        String error = accountsByPhone.containsKey(phone) ? "该手机号已注册" : useCode(phone, "SIGNUP", accessToken, code);
        if (error == null) {
            Account account = new Account();
            account.uid = "u" + (1001 + accountsByUid.size());
            account.phone = phone;
            account.password = password;
            accountsByPhone.put(phone, account);
            accountsByUid.put(account.uid, account);
        }
        JsonObject json = new JsonObject();
        json.addProperty("flag", error == null);
        json.addProperty("msg", error == null ? "注册成功" : error);
        return json;
    }

    private JsonObject login(String phone, String password) {
        Account account = accountsByPhone.get(phone);
        JsonObject json = result(false, account == null ? "该手机号未注册" : "密码错误");
        if (account == null || !account.password.equals(password)) {
            json.addProperty("code", account == null ? 4001 : 4002);
            return json;
        }
        account.signedIn = true;
        JsonObject member = new JsonObject();
        JsonObject card = account.mids.isEmpty() ? null : card(account.mids.get(0));
        for (String key : new String[]{"mid", "personName", "sex", "birthday"}) {
            member.addProperty(key, card == null ? "" : card.get(key).getAsString());
        }
        JsonObject login = new JsonObject();
        login.addProperty("uid", account.uid);
        login.addProperty("mphone", account.phone);
        login.add("member", member);
        json = result(true, "登录成功");
        json.addProperty("code", 2000);
        json.add("data", login);
        return json;
    }

    private JsonObject resetPassword(String accessToken, String phone, String password, String code) {
        Account account = accountsByPhone.get(phone);
        String error = account == null ? "该手机号未注册" : useCode(phone, "PWDRESET", accessToken, code);
        if (error != null) {
            return result(false, error);
        }
        account.password = password;
        return result(true, "密码已重置");
    }

    private JsonObject signout(String uid) {
        Account account = accountsByUid.get(uid);
        if (account == null || !account.signedIn) {
            return result(false, "用户未登录");
        }
        account.signedIn = false;
        return result(true, "已退出登录");
    }

    private JsonObject bindClient(String uid, String clientId) {
        if (!accountsByUid.containsKey(uid) || clientId == null) {
            return result(false, "用户不存在");
        }
        pushClients.put(clientId, uid);
        return result(true, "推送已绑定");
    }

    private JsonObject unbindClient(String uid, String clientId) {
        if (uid == null || !uid.equals(pushClients.get(clientId))) {
            return result(false, "该设备未绑定");
        }
        pushClients.remove(clientId);
        return result(true, "推送已解绑");
    }

    /**
     * The push client ids bound to an account.
     */
    public synchronized List<String> pushClientsOf(String uid) {
        List<String> clients = new ArrayList<>();
        for (Map.Entry<String, String> entry : pushClients.entrySet()) {
            if (entry.getValue().equals(uid)) {
                clients.add(entry.getKey());
            }
        }
        return clients;
    }

    // ---- children and their records

    private JsonObject memberList(String uid) {
        Account account = accountsByUid.get(uid);
        if (account == null) {
            return result(false, "用户不存在");
        }
        JsonArray list = new JsonArray();
        for (String mid : account.mids) {
            list.add(copy(card(mid), "mid", "personName", "cardNum", "birthday", "sex"));
        }
        JsonObject json = result(true, "");
        json.add("data", list);
        return json;
    }

    private JsonObject addMember(String uid, String accessToken, String cardNum, String phone, String code) {
        Account account = accountsByUid.get(uid);
        JsonObject card = null;
        for (JsonElement element : data.getAsJsonArray("cards")) {
            if (element.getAsJsonObject().get("cardNum").getAsString().equals(cardNum)) {
                card = element.getAsJsonObject();
            }
        }
        String error = account == null ? "用户不存在"
                : card == null ? "会员卡号不存在"
                : !card.get("mobilePhone").getAsString().equals(phone) ? "手机号与会员卡登记的不一致"
                : account.mids.contains(card.get("mid").getAsString()) ? "该儿童已绑定"
                : useCode(phone, "BIND", accessToken, code);
        if (error != null) {
            return result(false, error);
        }
        account.mids.add(card.get("mid").getAsString());
        JsonObject json = result(true, "绑定成功");
        json.add("data", copy(card, "mid", "personName", "birthday", "sex"));
        return json;
    }

    private JsonObject deleteMember(String uid, String mid) {
        Account account = accountsByUid.get(uid);
        if (account == null || !account.mids.remove(mid)) {
            return result(false, "该儿童未绑定");
        }
        return result(true, "已解除绑定");
    }

    private JsonObject member(String uid, String mid) {
        Account account = accountsByUid.get(uid);
        if (account == null || !account.mids.contains(mid)) {
            return result(false, "该儿童未绑定");
        }
        JsonObject json = result(true, "");
        json.add("data", copy(card(mid), "personName", "birthday", "sex", "cardNum", "gradeName", "memberCost",
                "regTime", "deadLine", "ZRYS", "ZRHS", "advanceCost"));
        return json;
    }

    private JsonObject photos(String uid, String mid, String cursor) {
        Account account = accountsByUid.get(uid);
        if (account == null || !account.mids.contains(mid)) {
            return result(false, "该儿童未绑定");
        }
        JsonArray photos = new JsonArray();
        for (JsonElement photo : page(card(mid).getAsJsonArray("photos"), "id", cursor)) {
            photos.add(absolute(photo.getAsJsonObject().deepCopy(), "img1", "img2"));
        }
        JsonObject json = result(true, "");
        json.add("data", photos);
        return json;
    }

    private JsonObject records(String mid, String cursor) {
        JsonObject card = card(mid);
        if (card == null) {
            return result(false, "儿童不存在");
        }
        JsonObject json = result(true, "");
        json.add("data", page(card.getAsJsonArray("records"), "rid", cursor));
        return json;
    }

    private JsonObject banners() {
        JsonArray banners = new JsonArray();
        for (JsonElement banner : data.getAsJsonArray("banners")) {
            banners.add(absolute(banner.getAsJsonObject().deepCopy(), "img", "url"));
        }
        JsonObject json = result(true, "");
        json.add("data", banners);
        return json;
    }

    /**
     * The items after the one whose idKey is cursor (from the first when cursor is empty).
     */
    private static JsonArray page(JsonArray items, String idKey, String cursor) {
        int start = 0;
        if (cursor != null && !cursor.isEmpty()) {
            start = items.size();
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getAsJsonObject().get(idKey).getAsString().equals(cursor)) {
                    start = i + 1;
                }
            }
        }
        JsonArray page = new JsonArray();
        for (int i = start; i < Math.min(start + PAGE_SIZE, items.size()); i++) {
            page.add(items.get(i));
        }
        return page;
    }

    private JsonObject card(String mid) {
        for (JsonElement card : data.getAsJsonArray("cards")) {
            if (card.getAsJsonObject().get("mid").getAsString().equals(mid)) {
                return card.getAsJsonObject();
            }
        }
        return null;
    }

    // ---- the pages that the app's web views show

    private String webPage(String path, Map<String, String> p) {
        if (path.equals("api/article/news")) {
            StringBuilder links = new StringBuilder();
            for (JsonElement article : data.getAsJsonArray("articles")) {
                JsonObject a = article.getAsJsonObject();
                links.append("<p><a href=\"").append(baseUrl()).append("api/article/page?aid=").append(a.get("aid").getAsString())
                        .append("\">").append(a.get("title").getAsString()).append("</a></p>");
            }
            return html("健康资讯", links.toString());
        }
        if (path.equals("api/article/page") || path.equals("api/record/page")) {
            boolean article = path.equals("api/article/page");
            List<JsonElement> items = new ArrayList<>();
            if (article) {
                data.getAsJsonArray("articles").forEach(items::add);
            } else {
                data.getAsJsonArray("cards").forEach(card -> card.getAsJsonObject().getAsJsonArray("records").forEach(items::add));
            }
            for (JsonElement item : items) {
                JsonObject o = item.getAsJsonObject();
                if (o.get(article ? "aid" : "rid").getAsString().equals(p.get(article ? "aid" : "rid"))) {
                    return html(o.get(article ? "title" : "summary").getAsString(), "<p>" + o.get("content").getAsString() + "</p>");
                }
            }
            return null;
        }
        if (path.equals("index.html")) {
            return html("优惠与预约", "<p>会员可享受保健项目优惠。</p>"
                    + "<p><button onclick=\"android.call_Android()\">预约</button> <button onclick=\"android.call_back()\">返回</button></p>"
                    + "<p id=\"member\"></p><script>function postInfo(mid){document.getElementById('member').innerText='已选择儿童 '+mid;}</script>");
        }
        return null;
    }

    private void serveFile(HttpExchange exchange, Path file) throws IOException {
        if (!file.startsWith(staticDir) || !Files.isRegularFile(file)) {
            reply(exchange, 404, "text/html", "<h1>404</h1>");
            return;
        }
        String type = URLConnection.guessContentTypeFromName(file.getFileName().toString());
        reply(exchange, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(file));
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h2>"
                + title + "</h2>" + body + "</body></html>";
    }

    // ---- plumbing

    private static JsonObject result(boolean flag, String message) {
        JsonObject json = new JsonObject();
        json.addProperty("flag", flag);
        json.addProperty("message", message);
        return json;
    }

    private static JsonObject copy(JsonObject from, String... keys) {
        JsonObject to = new JsonObject();
        for (String key : keys) {
            to.add(key, from.get(key));
        }
        return to;
    }

    private JsonObject absolute(JsonObject o, String... keys) {
        for (String key : keys) {
            o.addProperty(key, baseUrl() + o.get(key).getAsString());
        }
        return o;
    }

    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        InputStream in = exchange.getRequestBody();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            body.write(buffer, 0, n);
        }
        for (String text : new String[]{query, body.toString("UTF-8")}) {
            if (text == null || text.isEmpty()) {
                continue;
            }
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    private static void reply(HttpExchange exchange, int status, String type, String text) throws IOException {
        reply(exchange, status, type + "; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
