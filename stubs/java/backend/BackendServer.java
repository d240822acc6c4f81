// Stand-in for the app's backend (network/service/*) and Aliyun OSS: one in-memory HTTP server on 127.0.0.1.
package backend;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Backend API under /api/ (envelope {code,msg,data}, always HTTP 200; code 200 success, -2 membership
 * required, -3 no phone bound) and OSS objects under /bucket/key (path-style PUT with an issued
 * security token, public GET). Verification codes go to stdout; tests read them with lastCode.
 * Billing never pays: nothing here sets an order paid; only test code (src/test, backend.Billing) can.
 */
public class BackendServer {

    public static final String BUCKET = "notes-bucket";
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX");
    static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static class User {
        int id;
        String name, mail, phone, password;
        LocalDate memberEnd;
        Integer notifyOpen, notifyHour, notifyMinute;
    }

    static class Folder {
        Integer id, parentId;
        String name;
        Date createTime;
        transient int userId;
    }

    static class Note {
        int id, userId;
        Integer folderId;
        String name, content;
        Date updateTime;
    }

    static class Plan {
        Integer id, contentId, currentRounds;
        Date reviewTime, finishTime;
        Byte state;
    }

    static class Order {
        int id, userId, itemId;
        String tradeNo;
        boolean member, paid, applied;
    }

    final Gson gson = new GsonBuilder().registerTypeAdapter(Date.class, (JsonSerializer<Date>) (d, t, c) ->
            new JsonPrimitive(ISO.format(d.toInstant().atZone(ZoneId.systemDefault())))).create();
    final Random random = new Random();
    HttpServer http;
    int seq;
    JsonObject seed;
    Map<Integer, JsonObject> sales, saleContents;
    Map<Integer, User> users;
    Map<String, Integer> tokens, purchases;
    Map<String, String> codes;
    Map<Integer, Folder> folders;
    Map<Integer, Note> notes;
    Map<Integer, Plan> plans;
    Map<String, Order> orders;
    Map<String, byte[]> objects;
    List<JsonObject> feedback;
    Set<Integer> wrongBook;
    Set<String> stsTokens;
    String lastTradeNo, token;

    // Lifecycle and accessors for test code (not reachable over HTTP)

    /** Binds 127.0.0.1:port (0 = ephemeral), loads the seed and starts serving. */
    public BackendServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        reset();
        http.start();
        System.out.println("[backend] listening on " + apiBase());
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String apiBase() {
        return "http://127.0.0.1:" + port() + "/api/";
    }

    public String ossEndpoint() {
        return "http://127.0.0.1:" + port();
    }

    public String publicBase() {
        return ossEndpoint() + "/" + BUCKET + "/";
    }

    /** Points the app at this server: system properties note.api.base, note.oss.endpoint, note.oss.public. */
    public BackendServer useSystemProperties() {
        System.setProperty("note.api.base", apiBase());
        System.setProperty("note.oss.endpoint", ossEndpoint());
        System.setProperty("note.oss.public", publicBase());
        return this;
    }

    /** The last verification code sent to a mail address or phone number (also printed to stdout). */
    public synchronized String lastCode(String target) {
        return codes.get(target);
    }

    /** The trade number of the last order (member/activate or store/buy). */
    public synchronized String lastTradeNo() {
        return lastTradeNo;
    }

    /** Bytes of an uploaded object, by key ("notes/yyyy/MM/dd/uuid.png"), or null. */
    public synchronized byte[] object(String key) {
        return objects.get(BUCKET + "/" + key);
    }

    /** Forgets all users, notes, orders and uploads and reloads the seed. */
    public synchronized void reset() throws IOException {
        seq = 1000;
        users = new HashMap<>();
        tokens = new HashMap<>();
        purchases = new HashMap<>();
        codes = new HashMap<>();
        folders = new TreeMap<>();
        notes = new TreeMap<>();
        plans = new TreeMap<>();
        orders = new HashMap<>();
        objects = new HashMap<>();
        feedback = new ArrayList<>();
        wrongBook = new HashSet<>();
        stsTokens = new HashSet<>();
        sales = new LinkedHashMap<>();
        saleContents = new HashMap<>();
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend/seed.json")) {
            String text = new String(in.readAllBytes(), UTF_8).replace("{public}", publicBase());
            seed = JsonParser.parseString(text).getAsJsonObject();
        }
        for (JsonElement e : seed.getAsJsonArray("sales")) {
            JsonObject s = e.getAsJsonObject();
            JsonArray ids = new JsonArray();
            for (JsonElement c : s.getAsJsonArray("contents")) {
                int id = next();
                c.getAsJsonObject().addProperty("id", id);
                saleContents.put(id, c.getAsJsonObject());
                ids.add(id);
            }
            s.remove("contents");
            s.add("contentIds", ids);
            sales.put(s.get("id").getAsInt(), s);
        }
        for (JsonElement e : seed.getAsJsonArray("images")) {
            JsonObject img = e.getAsJsonObject();
            objects.put(BUCKET + "/" + img.get("key").getAsString(), png(img.get("color").getAsString()));
        }
    }

    public static void main(String[] args) throws Exception {
        new BackendServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
    }

    // HTTP

    void handle(HttpExchange ex) throws IOException {
        try {
            byte[] in = ex.getRequestBody().readAllBytes();
            String path = ex.getRequestURI().getPath();
            if (!path.startsWith("/api/")) {
                oss(ex, path.substring(1), in);
                return;
            }
            Map<String, String> query = new HashMap<>();
            String raw = ex.getRequestURI().getRawQuery();
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], UTF_8) : "");
            }
            String text = new String(in, UTF_8).trim();
            JsonObject body = text.startsWith("{") ? JsonParser.parseString(text).getAsJsonObject() : new JsonObject();
            JsonObject result = call(path.substring(5), body, query, ex.getRequestHeaders().getFirst("token"));
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(result).getBytes(UTF_8));
        } finally {
            ex.close();
        }
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
    }

    synchronized void oss(HttpExchange ex, String path, byte[] in) throws IOException {
        ex.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString());
        if (ex.getRequestMethod().equals("PUT")) {
            // Only checks that the x-oss-security-token header is one that signature() issued; the
            // Authorization signature is not verified and tokens never expire, whereas Aliyun OSS
            // rejects a PUT whose signature does not match the AccessKeySecret or whose STS token
            // has expired.
            if (!stsTokens.contains(ex.getRequestHeaders().getFirst("x-oss-security-token"))) {
                send(ex, 403, "application/xml", "<Error><Code>InvalidSecurityToken</Code></Error>".getBytes(UTF_8));
                return;
            }
            objects.put(path, in);
            ex.getResponseHeaders().set("ETag", "\"" + md5(in) + "\"");
            send(ex, 200, "application/xml", new byte[0]);
        } else if (objects.containsKey(path)) {
            // The content type comes from the key's extension, with anything other than .png or
            // .gif served as image/jpeg; Aliyun OSS instead returns the Content-Type stored with
            // the object at upload.
            send(ex, 200, path.endsWith(".png") ? "image/png" : path.endsWith(".gif") ? "image/gif" : "image/jpeg", objects.get(path));
        } else {
            // The error body carries only a Code element, while Aliyun OSS error responses also
            // include Message, RequestId and HostId.
            send(ex, 404, "application/xml", "<Error><Code>NoSuchKey</Code></Error>".getBytes(UTF_8));
        }
    }

    synchronized JsonObject call(String path, JsonObject b, Map<String, String> q, String token) {
        this.token = token;
        JsonObject r = new JsonObject();
        try {
            Object data = api(path, b, q);
            r.addProperty("code", 200);
            r.addProperty("msg", "success");
            r.add("data", gson.toJsonTree(data));
        } catch (Fail f) {
            r.addProperty("code", f.code);
            r.addProperty("msg", f.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            r.addProperty("code", 500);
            r.addProperty("msg", "服务器错误: " + e);
        }
        return r;
    }

    Object api(String p, JsonObject b, Map<String, String> q) {
        switch (p) {
            case "app/getVersionInfo": return seed.get("version");
            case "app/getAdMessage": return seed.get("ads");
            case "app/getAuthMessage": return seed.get("author");
            case "app/getPrivacyProtectionPolicy": return seed.get("privacyPolicy");

            case "user/login": return login(b);
            case "user/register/sendVerificationCode": return sendMailCode(str(b, "mail"), false);
            case "user/resetPassword/sendVerificationCode": return sendMailCode(str(b, "mail"), true);
            case "user/register": return register(b);
            case "user/resetPassword": return resetPassword(b);
            case "user/modifyPassword": return modifyPassword(b);
            case "user/v2/sendVerificationCode": sendCode(str(b, "phone")); return 1;
            case "user/v2/login": return phoneLogin(b);
            case "user/v2/phone/get": return me().phone;
            case "user/v2/phone/modify": return modifyPhone(b);
            case "user/v2/cancellation": return cancel(me().phone != null && me().phone.equals(str(b, "phone")));
            case "user/cancellation": return cancel(me().mail != null && me().mail.equals(str(b, "mail"))
                    && Objects.equals(me().password, str(b, "password")));
            case "user/feedback": return feedback(b);

            case "review/add/text": return addNote(b);
            case "review/getReviewPlanByDate": return plansByDate(q.get("date"));
            case "review/getReviewPlanSchedule": return schedule();
            case "review/getReviewPlanToday": return todayPlans(null);
            case "review/getReviewPlanTodayFlag": return todayFlag();
            case "review/getBeforeNoReviewPlan": return planList(p0 -> p0.state == 0 && day(p0.reviewTime).isBefore(LocalDate.now()));
            case "review/getReviewContentList": return contentPage(b);
            case "review/content/move": return moveNote(b);
            case "review/content/update": return updateNote(b);
            case "review/content/delete": deleteNote(note(num(b, "id"))); return 1;
            case "review/content/get": return noteJson(note(qnum(q, "contentId")), true);
            case "review/finishPlan": return finishPlan(b);
            case "review/addReviewPlan": return addReviewPlan(b);
            case "review/resetReviewPlan": return resetPlans(b);
            case "review/cancelAfterReviewPlan": return cancelAfter(b, false);
            case "review/cancelAfterReviewPlanIncludeSelf": return cancelAfter(b, true);
            case "review/wrongBook/add": wrongBook.add(note(num(b, "id")).id); return 1;
            case "review/folder/get": return folderList(qnum(q, "folderId"));
            case "review/folder/move": return moveFolder(b);
            case "review/folder/modify": return renameFolder(b);
            case "review/folder/add": return addFolder(str(b, "name"), num(b, "parentId"));
            case "review/folder/del": deleteFolder(folder(num(b, "id"))); return 1;
            case "review/note/get": return noteList(qnum(q, "folderId"));
            case "review/notify/sms/close": me().notifyOpen = 0; return 1;
            case "review/notify/sms/open": return openSms();
            case "review/notify/sms/get": return getSms();
            case "review/notify/sms/time/set": return setSmsTime(b);

            case "file/signature": return signature();

            case "member/info/getall": return seed.get("memberPlans");
            case "member/endtime": return me().memberEnd == null ? null : me().memberEnd.toString();
            case "member/activate": return activate(b);
            case "member/refresh": return memberRefresh(b);

            case "store/info/recommend": return seed.has("recommendId") ? saleJson(seed.get("recommendId").getAsInt()) : null;
            case "store/info/getall": return saleList();
            case "store/info/get": return saleJson(qnum(q, "saleId"));
            case "store/content/getall": return saleContentList(qnum(q, "saleId"));
            case "store/content/get": return saleContent(qnum(q, "contentId"));
            case "store/buy": return buy(b);
            case "store/pay/refresh": return storeRefresh(b);
            case "store/buy/getall": return buyList();
            case "store/content/import": return importSale(b);
            default: throw new Fail(404, "接口不存在: " + p);
        }
    }

    // Helpers

    int next() {
        return ++seq;
    }

    static void must(boolean ok, int code, String msg) {
        if (!ok) {
            throw new Fail(code, msg);
        }
    }

    static Integer num(JsonObject b, String k) {
        JsonElement e = b.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsInt();
    }

    static int num(JsonObject b, String k, int dflt) {
        Integer v = num(b, k);
        return v == null || v < 1 ? dflt : v;
    }

    static String str(JsonObject b, String k) {
        JsonElement e = b.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static List<Integer> nums(JsonObject b, String k) {
        List<Integer> list = new ArrayList<>();
        if (b.get(k) != null && b.get(k).isJsonArray()) {
            for (JsonElement x : b.getAsJsonArray(k)) {
                list.add(x.getAsInt());
            }
        }
        return list;
    }

    static Integer qnum(Map<String, String> q, String k) {
        String v = q.get(k);
        return v == null || v.isEmpty() ? null : Integer.valueOf(v);
    }

    static LocalDate day(Date d) {
        return d.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
    }

    static Date plusMinutes(Date d, long minutes) {
        return new Date(d.getTime() + minutes * 60_000L);
    }

    static Date parseMinute(String s) {
        return s == null || s.isEmpty() ? new Date()
                : Date.from(LocalDateTime.parse(s, MINUTE).atZone(ZoneId.systemDefault()).toInstant());
    }

    String hex(int bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes; i++) {
            sb.append(String.format("%02x", random.nextInt(256)));
        }
        return sb.toString();
    }

    static String md5(byte[] data) {
        try {
            return String.format("%032X", new java.math.BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A plain-coloured 320x160 PNG (seed images: ad and store covers). */
    static byte[] png(String color) throws IOException {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(320, 160, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 320; x++) {
            for (int y = 0; y < 160; y++) {
                img.setRGB(x, y, Integer.parseInt(color.substring(1), 16));
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    User meOrNull() {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    User me() {
        User u = meOrNull();
        must(u != null, 401, "请登录");
        return u;
    }

    static boolean isMember(User u) {
        return u.memberEnd != null && !u.memberEnd.isBefore(LocalDate.now());
    }

    // Users

    void sendCode(String target) {
        must(target != null && !target.isEmpty(), 400, "请输入手机号或邮箱");
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(target, code);
        System.out.println("[backend] verification code for " + target + ": " + code);
    }

    void checkCode(String target, String code) {
        must(target != null && code != null && code.equals(codes.get(target)), 400, "验证码错误");
        codes.remove(target);
    }

    User userByMail(String mail) {
        for (User u : users.values()) {
            if (mail != null && (mail.equals(u.mail) || mail.equals(u.name))) {
                return u;
            }
        }
        return null;
    }

    User newUser(String name) {
        User u = new User();
        u.id = next();
        u.name = name;
        users.put(u.id, u);
        return u;
    }

    Map<String, String> issueToken(User u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, u.id);
        return Map.of("sign", hex(16), "token", t);
    }

    Object login(JsonObject b) {
        for (User u : users.values()) {
            if (Objects.equals(u.name, str(b, "name")) && u.password != null && u.password.equals(str(b, "password"))) {
                return issueToken(u);
            }
        }
        throw new Fail(400, "用户名或密码错误");
    }

    Object sendMailCode(String mail, boolean reset) {
        must(!reset || userByMail(mail) != null, 400, "该邮箱未注册");
        must(reset || userByMail(mail) == null, 400, "该邮箱已注册");
        sendCode(mail);
        return "验证码已发送";
    }

    Object register(JsonObject b) {
        String mail = str(b, "mail");
        must(userByMail(mail) == null, 400, "该邮箱已注册");
        checkCode(mail, str(b, "code"));
        User u = newUser(str(b, "userName") == null ? mail : str(b, "userName"));
        u.mail = mail;
        u.password = str(b, "password");
        return 1;
    }

    Object resetPassword(JsonObject b) {
        User u = userByMail(str(b, "mail"));
        must(u != null, 400, "该邮箱未注册");
        checkCode(str(b, "mail"), str(b, "code"));
        u.password = str(b, "password");
        return 1;
    }

    Object modifyPassword(JsonObject b) {
        User u = me();
        must(u.password != null && u.password.equals(str(b, "originalPassword")), 400, "原密码错误");
        u.password = str(b, "newPassword");
        tokens.values().removeIf(id -> id == u.id);
        return 1;
    }

    Object phoneLogin(JsonObject b) {
        String phone = str(b, "phone");
        checkCode(phone, str(b, "code"));
        for (User u : users.values()) {
            if (phone.equals(u.phone)) {
                return issueToken(u);
            }
        }
        User u = newUser(phone);
        u.phone = phone;
        return issueToken(u);
    }

    Object modifyPhone(JsonObject b) {
        User me = me();
        String phone = str(b, "phone");
        checkCode(phone, str(b, "code"));
        for (User u : users.values()) {
            must(u == me || !phone.equals(u.phone), 400, "该手机号已被其他账号绑定");
        }
        me.phone = phone;
        return 1;
    }

    /** Deletes the signed-in user with all their data when the request matched the account. */
    Object cancel(boolean matches) {
        User u = me();
        if (!matches) {
            return 0;
        }
        for (Folder f : new ArrayList<>(folders.values())) {
            if (f.userId == u.id && folders.containsKey(f.id)) {
                deleteFolder(f);
            }
        }
        for (Note n : new ArrayList<>(notes.values())) {
            if (n.userId == u.id) {
                deleteNote(n);
            }
        }
        tokens.values().removeIf(id -> id == u.id);
        purchases.keySet().removeIf(k -> k.startsWith(u.id + ":"));
        users.remove(u.id);
        return 1;
    }

    Object feedback(JsonObject b) {
        User u = meOrNull();
        if (u != null) {
            b.addProperty("userId", u.id);
        }
        feedback.add(b);
        return 1;
    }

    // Folders, notes and review plans

    Folder folder(Integer id) {
        Folder f = id == null ? null : folders.get(id);
        must(f != null && f.userId == me().id, 404, "文件夹不存在");
        return f;
    }

    Note note(Integer id) {
        Note n = id == null ? null : notes.get(id);
        must(n != null && n.userId == me().id, 404, "笔记不存在");
        return n;
    }

    Plan plan(Integer id) {
        Plan p = id == null ? null : plans.get(id);
        must(p != null, 404, "复习计划不存在");
        note(p.contentId);
        return p;
    }

    /** A note's plans in round order. */
    List<Plan> plansOf(int noteId) {
        List<Plan> list = new ArrayList<>();
        for (Plan p : plans.values()) {
            if (p.contentId == noteId) {
                list.add(p);
            }
        }
        list.sort(Comparator.comparing((Plan p) -> p.currentRounds).thenComparing(p -> p.reviewTime));
        return list;
    }

    /** ReviewContent, or ReviewContentBO (with content and reviewPlans) when bo. */
    JsonObject noteJson(Note n, boolean bo) {
        JsonObject o = new JsonObject();
        List<Plan> ps = plansOf(n.id);
        o.addProperty("id", n.id);
        o.addProperty("name", n.name);
        o.addProperty("rounds", ps.size());
        o.addProperty("folderId", n.folderId);
        o.addProperty("folderName", n.folderId == null ? null : folders.get(n.folderId).name);
        o.add("updateTime", gson.toJsonTree(n.updateTime));
        if (bo) {
            o.addProperty("content", n.content);
            o.add("reviewPlans", gson.toJsonTree(ps));
        }
        return o;
    }

    /** A list row's text: the note's HTML as plain text (line breaks kept, tags removed). */
    static String plain(String html) {
        return html == null ? null : html.replaceAll("(?i)<br\\s*/?>|</(p|div|h\\d|li)>", "\n").replaceAll("<[^>]*>", "")
                .replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&").trim();
    }

    /** A list row: ReviewContentBO whose content is plain text. */
    JsonObject noteRow(Note n) {
        JsonObject o = noteJson(n, true);
        o.addProperty("content", plain(n.content));
        return o;
    }

    /** The signed-in user's plans that pass the filter, as ReviewPlanBO, by review time. */
    List<JsonObject> planList(Predicate<Plan> filter) {
        int me = me().id;
        List<Plan> list = new ArrayList<>();
        for (Plan p : plans.values()) {
            if (notes.get(p.contentId).userId == me && filter.test(p)) {
                list.add(p);
            }
        }
        list.sort(Comparator.comparing((Plan p) -> p.reviewTime).thenComparing(p -> p.id));
        List<JsonObject> out = new ArrayList<>();
        for (Plan p : list) {
            JsonObject o = gson.toJsonTree(p).getAsJsonObject();
            o.add("reviewContent", noteJson(notes.get(p.contentId), false));
            out.add(o);
        }
        return out;
    }

    /** Pending plan i (round firstRound + i) due rounds[i] minutes after start. */
    void addPlans(Note n, Date start, List<Integer> rounds, int firstRound) {
        for (int i = 0; i < rounds.size(); i++) {
            Plan p = new Plan();
            p.id = next();
            p.contentId = n.id;
            p.currentRounds = firstRound + i;
            p.reviewTime = plusMinutes(start, rounds.get(i));
            p.state = 0;
            plans.put(p.id, p);
        }
    }

    Note newNote(Integer folderId, String name, String content) {
        if (folderId != null) {
            folder(folderId);
        }
        Note n = new Note();
        n.id = next();
        n.userId = me().id;
        n.folderId = folderId;
        n.name = name;
        n.content = content;
        n.updateTime = new Date();
        notes.put(n.id, n);
        return n;
    }

    Object addNote(JsonObject b) {
        Note n = newNote(num(b, "folderId"), str(b, "name"), str(b, "content"));
        addPlans(n, n.updateTime, nums(b, "rounds"), 1);
        return 1;
    }

    Object moveNote(JsonObject b) {
        Note n = note(num(b, "id"));
        if (num(b, "folderId") != null) {
            folder(num(b, "folderId"));
        }
        n.folderId = num(b, "folderId");
        return 1;
    }

    Object updateNote(JsonObject b) {
        Note n = note(num(b, "id"));
        n.name = b.has("name") ? str(b, "name") : n.name;
        n.content = b.has("content") ? str(b, "content") : n.content;
        n.updateTime = new Date();
        return 1;
    }

    void deleteNote(Note n) {
        plans.values().removeIf(p -> p.contentId == n.id);
        notes.remove(n.id);
    }

    Object plansByDate(String ms) {
        LocalDate d = ms == null || ms.isEmpty() ? LocalDate.now() : day(new Date(Long.parseLong(ms)));
        return planList(p -> day(p.reviewTime).equals(d));
    }

    /** Plan count per local day; time is MySQL's TO_DAYS (epoch day + 719528). */
    Object schedule() {
        int me = me().id;
        Map<LocalDate, Integer> counts = new TreeMap<>();
        for (Plan p : plans.values()) {
            if (notes.get(p.contentId).userId == me) {
                counts.merge(day(p.reviewTime), 1, Integer::sum);
            }
        }
        List<Map<String, Long>> out = new ArrayList<>();
        counts.forEach((d, n) -> out.add(Map.of("time", d.toEpochDay() + 719528, "count", (long) n)));
        return out;
    }

    List<JsonObject> todayPlans(Integer state) {
        LocalDate today = LocalDate.now();
        return planList(p -> day(p.reviewTime).equals(today) && (state == null || p.state == state.byteValue()));
    }

    Object todayFlag() {
        JsonObject o = new JsonObject();
        o.addProperty("finish", todayPlans(1).size());
        o.add("data", gson.toJsonTree(todayPlans(0)));
        return o;
    }

    /** One page (from 1) of the user's notes, newest first; title filters by name. */
    Object contentPage(JsonObject b) {
        String title = str(b, "title");
        boolean left = Objects.equals(num(b, "leftMatch"), 1);
        int me = me().id;
        List<Note> list = new ArrayList<>();
        for (Note n : notes.values()) {
            String name = n.name == null ? "" : n.name;
            if (n.userId == me && (title == null || (left ? name.startsWith(title) : name.contains(title)))) {
                list.add(n);
            }
        }
        list.sort(Comparator.comparing((Note n) -> n.updateTime).thenComparing(n -> n.id).reversed());
        int pageNum = num(b, "pageNum", 1), pageSize = num(b, "pageSize", 10);
        long from = (long) (pageNum - 1) * pageSize, pages = (list.size() + (long) pageSize - 1) / pageSize;
        List<JsonObject> page = new ArrayList<>();
        for (long i = from; i < list.size() && i < from + pageSize; i++) {
            page.add(noteRow(list.get((int) i)));
        }
        return Map.of("pageNum", pageNum, "pageSize", pageSize, "total", list.size(), "pages", pages, "lastPage", pages, "list", page);
    }

    Object finishPlan(JsonObject b) {
        Plan p = plan(num(b, "planId"));
        if (p.state != 0) {
            return 0;
        }
        p.state = 1;
        p.finishTime = new Date();
        return 1;
    }

    Object addReviewPlan(JsonObject b) {
        Plan p = plan(num(b, "planId"));
        List<Plan> ps = plansOf(p.contentId);
        addPlans(notes.get(p.contentId), new Date(), List.of(num(b, "round", 1440)), ps.get(ps.size() - 1).currentRounds + 1);
        return 1;
    }

    Object resetPlans(JsonObject b) {
        Note n = note(num(b, "contentId"));
        plans.values().removeIf(p -> p.contentId == n.id);
        addPlans(n, parseMinute(str(b, "startTimeStr")), nums(b, "rounds"), 1);
        return 1;
    }

    Object cancelAfter(JsonObject b, boolean self) {
        Plan p = plan(num(b, "id"));
        for (Plan x : plansOf(p.contentId)) {
            if (x.state == 0 && (x.currentRounds > p.currentRounds || (self && x == p))) {
                x.state = 2;
            }
        }
        return 1;
    }

    List<Folder> folderList(Integer parentId) {
        if (parentId != null) {
            folder(parentId);
        }
        int me = me().id;
        List<Folder> list = new ArrayList<>();
        for (Folder f : folders.values()) {
            if (f.userId == me && Objects.equals(f.parentId, parentId)) {
                list.add(f);
            }
        }
        return list;
    }

    Object noteList(Integer folderId) {
        int me = me().id;
        List<JsonObject> list = new ArrayList<>();
        for (Note n : notes.values()) {
            if (n.userId == me && Objects.equals(n.folderId, folderId)) {
                list.add(noteRow(n));
            }
        }
        return Map.of("folderList", folderList(folderId), "contentList", list);
    }

    Folder addFolder(String name, Integer parentId) {
        must(name != null && !name.isEmpty(), 400, "文件夹名称不能为空");
        if (parentId != null) {
            folder(parentId);
        }
        Folder f = new Folder();
        f.id = next();
        f.userId = me().id;
        f.name = name;
        f.parentId = parentId;
        f.createTime = new Date();
        folders.put(f.id, f);
        return f;
    }

    Object renameFolder(JsonObject b) {
        Folder f = folder(num(b, "id"));
        must(str(b, "name") != null && !str(b, "name").isEmpty(), 400, "文件夹名称不能为空");
        f.name = str(b, "name");
        return 1;
    }

    Object moveFolder(JsonObject b) {
        Folder f = folder(num(b, "id"));
        Integer target = num(b, "parentId");
        for (Integer t = target; t != null; t = folder(t).parentId) {
            must(!t.equals(f.id), 400, "不能移动到自己的子文件夹中");
        }
        f.parentId = target;
        return 1;
    }

    /** Deletes the folder, its sub-folders and all their notes and plans. */
    void deleteFolder(Folder f) {
        for (Folder c : new ArrayList<>(folders.values())) {
            if (f.id.equals(c.parentId)) {
                deleteFolder(c);
            }
        }
        for (Note n : new ArrayList<>(notes.values())) {
            if (f.id.equals(n.folderId)) {
                deleteNote(n);
            }
        }
        folders.remove(f.id);
    }

    // SMS reminder: members only, phone required

    void smsAllowed(User u) {
        must(isMember(u), -2, "短信提醒仅对会员开放");
        must(u.phone != null && !u.phone.isEmpty(), -3, "您还未设置手机号");
    }

    Object openSms() {
        User u = me();
        smsAllowed(u);
        u.notifyOpen = 1;
        if (u.notifyHour == null) {
            u.notifyHour = 8;
            u.notifyMinute = 0;
        }
        return 1;
    }

    Object setSmsTime(JsonObject b) {
        User u = me();
        smsAllowed(u);
        Integer h = num(b, "hour"), m = num(b, "minute");
        must(h != null && m != null && h >= 0 && h < 24 && m >= 0 && m < 60, 400, "时间不正确");
        u.notifyHour = h;
        u.notifyMinute = m;
        u.notifyOpen = u.notifyOpen == null ? 0 : u.notifyOpen;
        return 1;
    }

    /** Null until the reminder was first set; time = today at the set hour and minute. */
    Object getSms() {
        User u = me();
        if (u.notifyOpen == null) {
            return null;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("open", u.notifyOpen);
        if (u.notifyHour != null) {
            m.put("time", Date.from(LocalDate.now().atTime(u.notifyHour, u.notifyMinute).atZone(ZoneId.systemDefault()).toInstant()));
            m.put("hour", u.notifyHour);
            m.put("minute", u.notifyMinute);
        }
        return m;
    }

    // Upload: temporary credentials whose security token the OSS PUT must carry

    Object signature() {
        must(isMember(me()), -2, "插入图片仅对会员开放");
        Map<String, String> m = Map.of("accessKeyId", "STS." + hex(8), "accessKeySecret", hex(16), "securityToken", hex(24));
        stsTokens.add(m.get("securityToken"));
        return m;
    }

    // Orders, membership, store

    /** A new unpaid order and its Alipay-style order string (out_trade_no=...&total_amount=...&subject=...). */
    String order(int itemId, boolean member, BigDecimal price, String subject) {
        Order o = new Order();
        o.id = next();
        o.userId = me().id;
        o.itemId = itemId;
        o.member = member;
        o.tradeNo = "T" + LocalDate.now().toString().replace("-", "") + o.id;
        orders.put(o.tradeNo, o);
        lastTradeNo = o.tradeNo;
        // The order string is flat and unsigned; Alipay's app-pay order string puts out_trade_no,
        // total_amount and subject inside a biz_content JSON parameter beside method, charset,
        // timestamp and version, and ends with a sign.
        return "app_id=stand-in&out_trade_no=" + o.tradeNo + "&total_amount=" + price.toPlainString()
                + "&subject=" + URLEncoder.encode(subject, UTF_8);
    }

    Order paidOrder(JsonObject b, boolean member) {
        Order o = orders.get(str(b, "tradeNo"));
        must(o != null && o.userId == me().id && o.member == member, 404, "订单不存在");
        must(o.paid, 400, "订单未支付");
        return o;
    }

    JsonObject memberPlan(Integer id) {
        for (JsonElement e : seed.getAsJsonArray("memberPlans")) {
            if (id != null && e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        throw new Fail(404, "会员套餐不存在");
    }

    Object activate(JsonObject b) {
        JsonObject plan = memberPlan(num(b, "id"));
        int time = plan.get("time").getAsInt();
        return order(plan.get("id").getAsInt(), true, plan.get("price").getAsBigDecimal(), time == 9999 ? "永久会员" : time + "个月会员");
    }

    /** Extends the end date by the plan's months (9999 = permanent) once the order is paid. */
    Object memberRefresh(JsonObject b) {
        Order o = paidOrder(b, true);
        if (!o.applied) {
            User u = me();
            int time = memberPlan(o.itemId).get("time").getAsInt();
            LocalDate base = isMember(u) ? u.memberEnd : LocalDate.now();
            u.memberEnd = time == 9999 ? LocalDate.of(9999, 12, 31) : base.plusMonths(time);
            o.applied = true;
        }
        return 1;
    }

    JsonObject sale(Integer id) {
        JsonObject s = id == null ? null : sales.get(id);
        must(s != null, 404, "商品不存在");
        return s;
    }

    /** SaleInfo; buyId is set iff the signed-in user has paid for it. */
    JsonObject saleJson(Integer id) {
        JsonObject s = sale(id).deepCopy();
        s.remove("contentIds");
        User u = meOrNull();
        s.addProperty("buyId", u == null ? null : purchases.get(u.id + ":" + id));
        return s;
    }

    Object saleList() {
        List<JsonObject> list = new ArrayList<>();
        for (Integer id : sales.keySet()) {
            list.add(saleJson(id));
        }
        return list;
    }

    Object saleContentList(Integer saleId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement id : sale(saleId).getAsJsonArray("contentIds")) {
            JsonObject row = saleContents.get(id.getAsInt()).deepCopy();
            row.addProperty("content", plain(row.get("content").getAsString()));
            list.add(row);
        }
        return list;
    }

    Object saleContent(Integer id) {
        JsonObject c = id == null ? null : saleContents.get(id);
        must(c != null, 404, "内容不存在");
        return c;
    }

    Object buy(JsonObject b) {
        JsonObject s = sale(num(b, "saleId"));
        must(!purchases.containsKey(me().id + ":" + s.get("id").getAsInt()), 400, "您已购买过该商品");
        return order(s.get("id").getAsInt(), false, s.get("price").getAsBigDecimal(), s.get("title").getAsString());
    }

    Object storeRefresh(JsonObject b) {
        Order o = paidOrder(b, false);
        purchases.putIfAbsent(o.userId + ":" + o.itemId, o.id);
        return 1;
    }

    Object buyList() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Order o : orders.values()) {
            if (!o.member && o.userId == me().id && purchases.containsValue(o.id)) {
                list.add(Map.of("id", o.id, "saleId", o.itemId, "tradeNo", o.tradeNo));
            }
        }
        return list;
    }

    /**
     * Copies a free or bought item's notes into a new folder named after it: everyDayReviewNum notes
     * start per day from startTimeStr, and each note's plan i is due rounds[i] minutes after its start.
     */
    Object importSale(JsonObject b) {
        Integer saleId = num(b, "saleId");
        JsonObject s = sale(saleId);
        must(s.get("price").getAsBigDecimal().signum() == 0 || purchases.containsKey(me().id + ":" + saleId), 400, "请先购买该笔记");
        int perDay = num(b, "everyDayReviewNum", 1), k = 0;
        Date start = parseMinute(str(b, "startTimeStr"));
        Folder f = addFolder(s.get("title").getAsString(), null);
        for (JsonElement id : s.getAsJsonArray("contentIds")) {
            JsonObject c = saleContents.get(id.getAsInt());
            Note n = newNote(f.id, c.get("name").getAsString(), c.get("content").getAsString());
            addPlans(n, plusMinutes(start, (k++ / perDay) * 1440L), nums(b, "rounds"), 1);
        }
        return 1;
    }
}
