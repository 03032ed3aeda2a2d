/*
 * Serves every app endpoint from one HTTP handler, with seed data read once and users, codes,
 * queue lines, pay orders and uploads kept only in memory, so all of it is lost when the server
 * stops. Test code takes the place of outside parties: codeFor reads a login code, markPaid
 * confirms a payment, setStatus moves a line and dropChats cuts the chat sockets.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

/**
 * Stands in for the app's REST server (app/net/api/ApiService) and its chat rooms
 * (app/net/websocket/SocketClient): answers every endpoint on 127.0.0.1 from seed data in
 * /backend/seed.json and in-memory state (users, codes, line-ups, pay orders, uploads).
 */
public class BackendServer {
    static final int PAGE = 10;
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Set<Integer> ACTIVE = new HashSet<>(Arrays.asList(0, 6, 7));

    private final Seed seed;
    private final byte[] placeholder;
    private HttpServer http;
    private ChatRooms chat;
    private String base;

    private final Map<String, String> sentCodes = new HashMap<>();   // phone -> last code sent
    private final Map<String, String> openCodes = new HashMap<>();   // phone -> code not used yet
    private final Map<Integer, User> users = new HashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final List<Line> lines = new ArrayList<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<Integer, Integer> counters = new HashMap<>();  // project -> last number
    private final Map<String, byte[]> uploads = new HashMap<>();
    private int nextUser = 1, nextLine = 1;
    private String version = "1.0.0";
    private boolean force;
    private byte[] apk;

    static class Seed {
        String phone, weiChat, partnerid, paykey;
        List<Scenic> scenics; List<Device> devices; List<Project> projects; List<Clip> clips;
        List<Pano> panoramas; List<Icon> icons; List<Qa> faq, serve; List<Msg> messages;
        List<OType> orderTypes; List<Integer> hot;
    }
    static class Scenic { int id; String name, province, city, logo, weather, phone; double lat, lon; List<String> banners; }
    static class Device { int id, scenic, type, online, heart; String name, address, image, content; double lat, lon; }
    static class Project {
        int id, scenic, game_people, game_time, change_people, vip_time, operate;
        double price; boolean vip; String name, image, remark, operate_str;
    }
    static class Clip { int id, device, heart; String title, image, introduce; }
    static class Pano { int id, scenic; String title, image; }
    static class Icon { int id, device_type, jump_type, is_jump; String name, color; }
    static class Qa { int scenic; String question, answer; }
    static class Msg { int id; String title, brief, content, time; }
    static class OType { String name; int val; }

    static class User { int id, isReal; String phone, username, avatar, realName, card, token; Set<Integer> read = new HashSet<>(); }
    static class Line { int id, userId, scenicId, projectId, people, status, again; boolean vip, jpush = true; String ticket; long created; }
    static class Order { String sn; int userId, scenicId, projectId, people, channel, lineId; double fee; long created; boolean paid; }

    /** Answer of a request: HTTP status and envelope. */
    static class Reply {
        final int status; final Map<String, Object> body;
        Reply(int status, Map<String, Object> body) { this.status = status; this.body = body; }
    }

    /** Thrown by need() for an unknown or empty token. */
    static class Expired extends RuntimeException { }

    private BackendServer() throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend/seed.json")) {
            seed = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class);
        }
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend/placeholder.png")) {
            placeholder = readAll(in);
        }
    }

    public static BackendServer start(int port) throws IOException {
        BackendServer b = new BackendServer();
        b.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        b.http.createContext("/", b::handle);
        b.http.start();
        b.base = "http://127.0.0.1:" + b.http.getAddress().getPort() + "/";
        b.chat = new ChatRooms(b);
        b.chat.begin();
        return b;
    }

    public String baseUrl() { return base; }

    public synchronized String codeFor(String phone) { return sentCodes.get(phone); }

    /** Marks a pay order paid: the user's line at that project moves to the VIP lane, or a VIP line is made. */
    public synchronized void markPaid(String orderSn) {
        Order o = orders.get(orderSn);
        if (o == null || o.paid) return;
        o.paid = true;
        Line l = activeLine(o.userId, o.projectId);
        if (l == null) {
            l = newLine(o.userId, project(o.projectId), o.people, true);
        } else {
            l.vip = true;
            l.people = o.people;
        }
        o.lineId = l.id;
    }

    /** Moves a line to a status, as the staff side does (checking in, passing a number, pausing). */
    public synchronized void setStatus(int lineId, int status) {
        for (Line l : lines) if (l.id == lineId) l.status = status;
    }

    /** Sets what app/use/update reports and the APK bytes served at its url. */
    public synchronized void setUpdate(String version, boolean force, byte[] apk) {
        this.version = version;
        this.force = force;
        this.apk = apk;
    }

    /** Cuts every chat connection without a close handshake, as a network drop does. */
    public void dropChats() { chat.getConnections().forEach(c -> c.closeConnection(1006, "dropped")); }

    public void stop() {
        http.stop(0);
        try {
            chat.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public static void main(String[] args) throws IOException {
        BackendServer b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(b.baseUrl());
    }

    // ---- chat support ----

    String roomUrl(int scenicId) { return "ws://127.0.0.1:" + chat.getPort() + "/room/" + scenicId; }

    /** {userId, userName} for a token, or null. */
    synchronized String[] chatUser(String token) {
        User u = token == null ? null : users.get(tokens.get(token));
        return u == null ? null : new String[]{"" + u.id, name(u)};
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            if (path.startsWith("files/")) {
                serveFile(ex, path.substring(6));
                return;
            }
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            Map<String, String> f = new HashMap<>();
            Upload up = null;
            if (type != null && type.startsWith("multipart/")) {
                up = multipart(body, type);
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), f);
            }
            String token = f.get("token");
            if (token == null || token.isEmpty()) token = ex.getRequestHeaders().getFirst("token");
            Reply r;
            synchronized (this) {
                try {
                    r = route(path, f, token, up);
                } catch (Expired e) {
                    // The app logs out only on an ApiException, which its interceptor throws for a non-200 status.
                    r = new Reply(401, env(0, "授权已过期", null, null));
                }
            }
            send(ex, r.status, "application/json; charset=utf-8", GSON.toJson(r.body).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", GSON.toJson(env(0, "服务器错误", null, null)).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Reply route(String path, Map<String, String> f, String token, Upload up) {
        switch (path) {
            case "app/phone/send": return sendCode(f.get("phone"));
            case "app/login": return login(f.get("phone"), f.get("verify"));
            case "app/user/replace": return replacePhone(need(token), f.get("phone"), f.get("verify"));
            case "app/user/clear": return clear(need(token), f.get("verify"));
            case "app/userinfo": return ok(userInfo(need(token)), null);
            case "app/update": return update(need(token), f.get("username"), f.get("avatar"));
            case "app/real/name": return realName(need(token), f.get("name"), f.get("card"));
            case "app/upload": return upload(need(token), up);
            case "app/search/text": return ok(search(f.get("text"), 1), null);
            case "app/search": { // past the last page the list is null: the app's sign to stop loading
                List<Object> r = search(f.get("text"), i(f.get("page"), 1));
                return ok(r.isEmpty() ? null : r, null);
            }
            case "app/scenic/hot": return hot();
            case "app/index": return ok(realScene(nearest(f.get("longitude"), f.get("latitude"), f.get("province"), f.get("city"))), null);
            case "app/scenic": return ok(selectScenes(f.get("longitude"), f.get("latitude"), f.get("province")), null);
            case "app/map/device": return mapDevices(i(f.get("scenic_id"), 0), i(f.get("device_type"), 0));
            case "app/map/icon": return scenicSpot(i(f.get("scenic_id"), 0));
            case "app/live/more": return highlights(i(f.get("scenic_id"), 0));
            case "app/live":
            case "app/live/plus": return live(f.get("device_id"), true);
            case "app/live/switch": return live(f.get("device_id"), false);
            case "app/live/like": return like(f.get("device_id"));
            case "app/moment": return moment(i(f.get("id"), 0));
            case "app/moment/more": return moments(i(f.get("device_id"), 0), i(f.get("page"), 1));
            case "app/video/like": return likeVideo(i(f.get("id"), 0));
            case "app/use/serve": return serve(i(f.get("scenic_id"), 0));
            case "app/use/aboutFaq": return faq();
            case "app/use/update": return ok(map("version", version, "url", base + "files/app.apk", "force", force), null);
            case "app/order/type": return orderTypes();
            case "app/order/lst": return otherOrders(need(token), i(f.get("order_type"), 0), i(f.get("page"), 1));
            case "app/user/msg": return messages(need(token), i(f.get("page"), 1));
            case "app/msg/details": return messageDetails(need(token), i(f.get("id"), 0));
            case "app/scan": return scan(f.get("url"));
            case "api/app/line/index": return homeLines(f, user(token));
            case "api/line/index/wxline": return wxline(need(token), i(f.get("scenic_id"), 0), i(f.get("people"), 0), i(f.get("project_id"), 0));
            case "api/app/pay/wxpay": return wxpay(need(token), i(f.get("scenic_id"), 0), i(f.get("people"), 0), i(f.get("project_id"), 0), i(f.get("channel"), 0));
            case "api/line/index/details": return lineDetails(need(token), f.get("line_id"), f.get("order_sn"));
            case "api/line/index/cancel": return cancel(need(token), i(f.get("line_id"), 0));
            case "api/line/index/again": return again(need(token), i(f.get("line_id"), 0));
            case "api/line/index/order": return myOrders(need(token), i(f.get("type"), 0));
            case "api/line/index/lst": return myLineUps(need(token), i(f.get("scenic_id"), 0), i(f.get("is_vip"), 0));
            case "api/app/jpush/receive": return reminder(need(token), i(f.get("line_id"), 0), i(f.get("status"), 0));
            default: return new Reply(404, env(0, "接口不存在", null, null));
        }
    }

    // ---- account ----

    private Reply sendCode(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) return fail("手机号格式不正确");
        // No SMS is sent; the code is only printed and stored, and tests read it back with
        // codeFor.
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        sentCodes.put(phone, code);
        openCodes.put(phone, code);
        System.out.println("[backend] sms code for " + phone + ": " + code);
        return ok(null, null, "验证码已发送");
    }

    private boolean useCode(String phone, String code) {
        if (phone == null || code == null || !code.equals(openCodes.get(phone))) return false;
        openCodes.remove(phone);
        return true;
    }

    private Reply login(String phone, String code) {
        if (!useCode(phone, code)) return fail("验证码错误");
        User u = null;
        for (User x : users.values()) if (x.phone.equals(phone)) u = x;
        if (u == null) {
            u = new User();
            u.id = nextUser++;
            u.phone = phone;
            u.username = "游客" + phone.substring(7);
            users.put(u.id, u);
        }
        if (u.token != null) tokens.remove(u.token);
        u.token = hex(16);
        tokens.put(u.token, u.id);
        return ok(map("token", u.token, "id", u.id), null, "登录成功");
    }

    private Reply replacePhone(User u, String phone, String code) {
        if (!useCode(phone, code)) return fail("验证码错误");
        for (User x : users.values()) if (x != u && x.phone.equals(phone)) return fail("该手机号已被绑定");
        u.phone = phone;
        return ok(null, null, "换绑成功");
    }

    private Reply clear(User u, String code) {
        if (!useCode(u.phone, code)) return fail("验证码错误");
        users.remove(u.id);
        tokens.remove(u.token);
        lines.removeIf(l -> l.userId == u.id);
        orders.values().removeIf(o -> o.userId == u.id);
        return ok(null, null, "账户已注销");
    }

    private Reply update(User u, String username, String avatar) {
        if (username != null && !username.isEmpty()) u.username = username;
        if (avatar != null && !avatar.isEmpty()) u.avatar = avatar;
        return ok(userInfo(u), more(null, null, u.token), "修改成功");
    }

    private Reply realName(User u, String name, String card) {
        if (name == null || name.trim().isEmpty()) return fail("请输入姓名");
        if (card == null || !card.matches("\\d{17}[\\dXx]")) return fail("身份证号格式不正确");
        u.realName = name.trim();
        u.card = card;
        u.isReal = 1;
        return ok(null, null, "认证成功");
    }

    private Reply upload(User u, Upload up) {
        if (up == null) return fail("请选择文件");
        String key = u.id + "-" + (uploads.size() + 1) + "-" + up.name.replaceAll("[^A-Za-z0-9._-]", "_");
        uploads.put(key, up.data);
        int w = 0, h = 0;
        try {
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(up.data));
            if (img != null) { w = img.getWidth(); h = img.getHeight(); }
        } catch (IOException ignored) {
        }
        return ok(map("url", base + "files/up/" + key, "status", true, "filesize", up.data.length, "imageheight", h, "imagewidth", w), null, "上传成功");
    }

    private Map<String, Object> userInfo(User u) {
        int unread = 0;
        for (Msg m : seed.messages) if (!u.read.contains(m.id)) unread++;
        int count = 0;
        for (Line l : lines) if (l.userId == u.id) count++;
        for (Order o : orders.values()) if (o.userId == u.id) count++;
        return map("avatar", u.avatar, "username", u.username, "mobile", u.phone,
                "phone", u.phone, "order_count", count, "msg_count", unread, "is_real", u.isReal);
    }

    private static String name(User u) { return u.username != null && !u.username.isEmpty() ? u.username : "游客" + u.phone.substring(7); }

    private User user(String token) { return token == null ? null : users.get(tokens.get(token)); }

    private User need(String token) {
        User u = user(token);
        if (u == null) throw new Expired();
        return u;
    }

    // ---- scenic areas, search, media ----

    private List<Object> search(String text, int page) {
        String t = text == null ? "" : text.trim();
        List<Object> all = new ArrayList<>();
        for (Scenic s : seed.scenics) {
            boolean hit = t.isEmpty() || s.name.contains(t) || s.city.contains(t) || s.province.contains(t);
            for (Device d : seed.devices) hit |= !t.isEmpty() && d.scenic == s.id && d.name.contains(t);
            for (Project p : seed.projects) hit |= !t.isEmpty() && p.scenic == s.id && p.name.contains(t);
            if (hit) all.add(searchText(s));
        }
        return page(all, page);
    }

    private Map<String, Object> searchText(Scenic s) {
        return map("id", s.id, "value", s.name, "image", img(s.logo), "city", s.city, "province", s.province,
                "latitude", "" + s.lat, "longitude", "" + s.lon);
    }

    private Reply hot() {
        List<Object> r = new ArrayList<>();
        for (int id : seed.hot) r.add(searchText(scenic(id)));
        return ok(r, null);
    }

    /** Nearest area to the point; without a point the first of the city, then of the province. */
    private Scenic nearest(String lon, String lat, String province, String city) {
        double x = d(lon), y = d(lat);
        Scenic best = null;
        if (!Double.isNaN(x) && !Double.isNaN(y)) {
            for (Scenic s : seed.scenics) if (best == null || km(y, x, s.lat, s.lon) < km(y, x, best.lat, best.lon)) best = s;
            return best;
        }
        for (Scenic s : seed.scenics) if (best == null && s.city.equals(city)) best = s;
        for (Scenic s : seed.scenics) if (best == null && s.province.equals(province)) best = s;
        return best != null ? best : seed.scenics.get(0);
    }

    private Map<String, Object> realScene(Scenic s) {
        List<Object> banner = new ArrayList<>(), lives = new ArrayList<>(), pano = new ArrayList<>();
        for (String b : s.banners) banner.add(map("image", img(b), "path", ""));
        for (Device d : seed.devices)
            if (d.scenic == s.id && d.type == 1)
                lives.add(map("device_id", "" + d.id, "heard", d.heart, "id", d.id, "live_image", img(d.image), "live_title", d.name, "plus", stream(d)));
        for (Pano p : seed.panoramas)
            if (p.scenic == s.id) pano.add(map("cover_image", img(p.image), "id", p.id, "title", p.title, "url", img(p.image)));
        return map("banner", banner, "city", s.city, "latitude", "" + s.lat, "lives", lives, "longitude", "" + s.lon,
                "panorama", pano, "province", s.province, "scenic_id", "" + s.id, "scenic_name", s.name);
    }

    /** Areas grouped by province, the sent province first, each group nearest first. */
    private List<Object> selectScenes(String lon, String lat, String province) {
        double x = d(lon), y = d(lat);
        List<Scenic> sorted = new ArrayList<>(seed.scenics);
        if (!Double.isNaN(x) && !Double.isNaN(y)) sorted.sort(Comparator.comparingDouble(s -> km(y, x, s.lat, s.lon)));
        Map<String, List<Object>> groups = new LinkedHashMap<>();
        if (province != null && !province.isEmpty()) groups.put(province, new ArrayList<>());
        for (Scenic s : sorted)
            groups.computeIfAbsent(s.province, k -> new ArrayList<>()).add(map("city", s.city, "id", s.id, "latitude", "" + s.lat,
                    "logo_image", img(s.logo), "longitude", "" + s.lon, "scenic_name", s.name));
        List<Object> r = new ArrayList<>();
        for (Map.Entry<String, List<Object>> e : groups.entrySet())
            if (!e.getValue().isEmpty()) r.add(map("province_name", e.getKey(), "list", e.getValue()));
        return r;
    }

    private Reply mapDevices(int scenicId, int type) {
        List<Object> r = new ArrayList<>();
        for (Device d : seed.devices)
            if (d.scenic == scenicId && d.type == type)
                r.add(map("device_id", "" + d.id, "device_name", d.name, "address", d.address, "latitude", "" + d.lat,
                        "longitude", "" + d.lon, "is_status", d.online));
        return ok(r, null);
    }

    /** Map frame from the bounds of the area's devices, and the icon bar; without an id, of the first area. */
    private Reply scenicSpot(int scenicId) {
        Scenic s = scenicId == 0 ? seed.scenics.get(0) : scenic(scenicId);
        if (s == null) return fail("景区不存在");
        double n = s.lat, so = s.lat, e = s.lon, w = s.lon;
        for (Device d : seed.devices)
            if (d.scenic == s.id) { n = Math.max(n, d.lat); so = Math.min(so, d.lat); e = Math.max(e, d.lon); w = Math.min(w, d.lon); }
        List<Object> icons = new ArrayList<>();
        for (Icon i : seed.icons) {
            String k = "icon-" + i.device_type;
            icons.add(map("applet", "", "color_image", img(k + "-color.png"), "device_type", i.device_type, "icon_image", img(k + ".png"),
                    "id", i.id, "is_jump", i.is_jump, "jump_type", i.jump_type, "name", i.name, "not_icon_image", img(k + "-not.png"),
                    "offline_not_icon_image", img(k + "-off-not.png"), "offline_opt_icon_image", img(k + "-off-opt.png"),
                    "opt_icon_image", img(k + "-opt.png"), "source", 1, "text_color", i.color));
        }
        Map<String, Object> fixed = map("cen", map("lat", "" + (n + so) / 2, "lon", "" + (e + w) / 2),
                "lt", map("lat", "" + n, "lon", "" + w), "rb", map("lat", "" + so, "lon", "" + e));
        return ok(map("city", s.city, "fixed", fixed, "scenic_id", s.id, "scenic_name", s.name, "weather", s.weather, "scenic_icon", icons), null);
    }

    private Reply highlights(int scenicId) {
        List<Object> r = new ArrayList<>();
        for (Device d : seed.devices)
            if (d.scenic == scenicId && d.type == 1)
                r.add(map("type", "live", "plus", stream(d), "device_id", "" + d.id, "live_title", d.name, "live_image", img(d.image)));
        return ok(r, null);
    }

    /** LivePlay (with the device's clips) or LiveSwitch for a camera; the area's cameras list it first. */
    private Reply live(String deviceId, boolean withVideos) {
        Device d = device(i(deviceId, 0));
        if (d == null || d.type != 1) return fail("直播不存在");
        Scenic s = scenic(d.scenic);
        List<Object> lives = new ArrayList<>();
        for (Device x : seed.devices)
            if (x.scenic == s.id && x.type == 1)
                lives.add(x == d ? 0 : lives.size(), map("device_id", "" + x.id, "live_image", img(x.image), "live_title", x.name, "isSelect", x.id == d.id));
        Map<String, Object> m = map("live_image", img(d.image), "live_title", d.name, "plus", stream(d), "room", roomUrl(s.id),
                "content", d.content, "weather", s.weather, "scenic_id", s.id, "heart", d.heart, "lives", lives);
        if (withVideos) {
            List<Object> videos = new ArrayList<>();
            for (Clip c : seed.clips) if (c.device == d.id) videos.add(map("image", img(c.image), "title", c.title, "id", c.id));
            m.put("videos", videos);
        }
        return ok(m, null);
    }

    private Reply like(String deviceId) {
        Device d = device(i(deviceId, 0));
        if (d == null) return fail("直播不存在");
        d.heart++;
        return ok(null, null, "点赞成功");
    }

    /** A clip with the other clips of its camera. */
    private Reply moment(int id) {
        Clip c = clip(id);
        if (c == null) return fail("视频不存在");
        Device d = device(c.device);
        List<Object> videos = new ArrayList<>();
        for (Clip x : seed.clips)
            if (x.device == c.device)
                videos.add(map("url", video(x), "title", x.title, "image", img(x.image), "introduce", x.introduce, "type", "video"));
        return ok(map("title", c.title, "heart", c.heart, "url", video(c), "image", img(c.image), "introduce", c.introduce,
                "room", roomUrl(d.scenic), "videos", videos), null);
    }

    private Reply moments(int deviceId, int page) {
        List<Object> all = new ArrayList<>();
        for (Clip c : seed.clips) if (c.device == deviceId) all.add(map("id", c.id, "image", img(c.image), "title", c.title));
        return ok(page(all, page), null);
    }

    private Reply likeVideo(int id) {
        Clip c = clip(id);
        if (c == null) return fail("视频不存在");
        c.heart++;
        return ok(null, null, "点赞成功");
    }

    private Reply serve(int scenicId) {
        if (scenicId == 0) scenicId = seed.scenics.get(0).id; // no area yet: the first, as app/map/icon
        Scenic s = scenic(scenicId);
        List<Object> r = new ArrayList<>();
        for (Qa q : seed.serve) if (q.scenic == scenicId) r.add(map("question", q.question, "answer", q.answer));
        return ok(r, more(s != null ? s.phone : seed.phone, null, null));
    }

    private Reply faq() {
        List<Object> r = new ArrayList<>();
        for (Qa q : seed.faq) r.add(map("question", q.question, "answer", q.answer));
        return ok(r, more(seed.phone, seed.weiChat, null));
    }

    private Reply orderTypes() {
        List<Object> r = new ArrayList<>();
        for (OType t : seed.orderTypes) r.add(map("name", t.name, "val", t.val));
        return ok(r, more(seed.phone, null, null));
    }

    private Reply messages(User u, int page) {
        List<Object> all = new ArrayList<>();
        for (Msg m : seed.messages)
            all.add(map("id", m.id, "title", m.title, "brief", m.brief, "time", m.time, "status", u.read.contains(m.id)));
        return ok(page(all, page), null);
    }

    private Reply messageDetails(User u, int id) {
        for (Msg m : seed.messages) {
            if (m.id == id) {
                u.read.add(id);
                return ok(map("title", m.title, "time", m.time, "content", m.content), null);
            }
        }
        return fail("消息不存在");
    }

    /** AppScan {type, id, url} from the device_id / scenic_id in the query of a scanned URL. */
    private Reply scan(String url) {
        Map<String, String> q = new HashMap<>();
        if (url != null && url.contains("?")) parseForm(url.substring(url.indexOf('?') + 1), q);
        Device d = device(i(q.get("device_id"), 0));
        Scenic s = d != null ? scenic(d.scenic) : scenic(i(q.get("scenic_id"), 0));
        if (s == null) return fail("无法识别的二维码");
        return ok(map("type", d != null ? "device" : "scenic", "id", "" + (d != null ? d.id : s.id), "url", url), null);
    }

    // ---- queues and pay ----

    /** Projects of the areas within 50 km of the point, nearest first; otherwise of the nearest area. */
    private Reply homeLines(Map<String, String> f, User u) {
        double x = d(f.get("longitude")), y = d(f.get("latitude"));
        List<Scenic> near = new ArrayList<>();
        for (Scenic s : seed.scenics) if (!Double.isNaN(x) && !Double.isNaN(y) && km(y, x, s.lat, s.lon) <= 50) near.add(s);
        near.sort(Comparator.comparingDouble(s -> km(y, x, s.lat, s.lon)));
        if (near.isEmpty()) near.add(nearest(f.get("longitude"), f.get("latitude"), f.get("province"), f.get("city")));
        List<Object> r = new ArrayList<>();
        for (Scenic s : near) {
            for (Project p : seed.projects) {
                if (p.scenic != s.id) continue;
                Line mine = u == null ? null : activeLine(u.id, p.id);
                int waiting = waiting(p.id);
                r.add(map("upgradevip", p.vip, "line_vip_time", "" + p.vip_time, "project_id", p.id, "project_name", p.name,
                        "is_line", mine != null, "project_image", img(p.image), "line_id", mine == null ? 0 : mine.id,
                        "group", groups(waiting, p), "people", waiting, "game_time", p.game_time, "is_operate", p.operate,
                        "is_vip", p.vip ? 1 : 0, "change_people", p.change_people, "line_time", "" + groups(waiting, p) * p.game_time,
                        "price", "" + p.price, "operate_str", p.operate_str, "scenic_id", "" + s.id, "scenic_name", s.name));
            }
        }
        return ok(r, null);
    }

    private Reply wxline(User u, int scenicId, int people, int projectId) {
        Project p = project(projectId);
        if (p == null || p.scenic != scenicId) return fail("项目不存在");
        if (p.operate != 1) return fail(p.operate_str);
        if (people < 1) return fail("请选择排队人数");
        if (activeLine(u.id, p.id) != null) return fail("您已在该项目排队中");
        Line l = newLine(u.id, p, people, false);
        return ok(map("people", "" + l.people, "number", l.ticket, "line_id", "" + l.id), null, "排队成功");
    }

    /** Makes an unpaid order; only markPaid turns it into a VIP line. */
    private Reply wxpay(User u, int scenicId, int people, int projectId, int channel) {
        Project p = project(projectId);
        if (p == null || p.scenic != scenicId) return fail("项目不存在");
        if (!p.vip) return fail("该项目未开通会员通道");
        if (p.operate != 1) return fail(p.operate_str);
        if (people < 1) return fail("请选择排队人数");
        Order o = new Order();
        o.sn = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + hex(4);
        o.userId = u.id;
        o.scenicId = scenicId;
        o.projectId = projectId;
        o.people = people;
        o.channel = channel;
        o.fee = people * p.price;
        o.created = System.currentTimeMillis();
        orders.put(o.sn, o);
        // The prepay id, nonce and signature are made up locally rather than obtained from WeChat
        // Pay, and nothing here reports a payment: the order stays unpaid until markPaid is
        // called.
        String prepay = "wx" + hex(14), nonce = hex(16);
        long ts = o.created / 1000;
        String sign = md5("appid=YOUR_WECHAT_APP_ID&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + seed.partnerid
                + "&prepayid=" + prepay + "&timestamp=" + ts + "&key=" + seed.paykey);
        return ok(map("order_sn", o.sn, "partnerid", seed.partnerid, "prepayid", prepay, "noncestr", nonce, "timestamp", ts, "sign", sign), null);
    }

    private Reply lineDetails(User u, String lineId, String orderSn) {
        Line l;
        if (lineId != null && !lineId.isEmpty()) {
            l = line(u, i(lineId, 0));
        } else {
            Order o = orders.get(orderSn);
            if (o == null || o.userId != u.id) return fail("订单不存在");
            if (!o.paid) return fail("订单未支付");
            l = line(u, o.lineId);
        }
        return l == null ? fail("排队不存在") : ok(details(l), null);
    }

    private Reply cancel(User u, int lineId) {
        Line l = line(u, lineId);
        if (l == null) return fail("排队不存在");
        if (l.status != 0 && l.status != 6) return fail("当前状态不可取消");
        l.status = 4;
        return ok(null, null, "已取消排队");
    }

    private Reply again(User u, int lineId) {
        Line l = line(u, lineId);
        if (l == null) return fail("排队不存在");
        if ((l.status != 1 && l.status != 3 && l.status != 4) || l.again == 1) return fail("当前状态不可重新排队");
        Project p = project(l.projectId);
        if (p.operate != 1) return fail(p.operate_str);
        if (activeLine(u.id, p.id) != null) return fail("您已在该项目排队中");
        l.again = 1;
        return ok(details(newLine(u.id, p, l.people, false)), null, "重新排队成功");
    }

    /** Type 2 lists the VIP lines, type 0 the ongoing lines and type 1 the ended ones; newest first. */
    private Reply myOrders(User u, int type) {
        List<Object> r = new ArrayList<>();
        for (int k = lines.size() - 1; k >= 0; k--) {
            Line l = lines.get(k);
            if (l.userId == u.id && (type == 2 ? l.vip : ACTIVE.contains(l.status) == (type == 0))) r.add(myLineUp(l));
        }
        return ok(r, null);
    }

    /** The user's lines in an area; the second field picks ongoing (0) or ended (1) ones. */
    private Reply myLineUps(User u, int scenicId, int ended) {
        List<Object> r = new ArrayList<>();
        for (int k = lines.size() - 1; k >= 0; k--) {
            Line l = lines.get(k);
            if (l.userId == u.id && l.scenicId == scenicId && ACTIVE.contains(l.status) == (ended == 0)) r.add(myLineUp(l));
        }
        return ok(r, null);
    }

    private Reply otherOrders(User u, int type, int page) {
        List<Object> all = new ArrayList<>();
        List<Order> list = new ArrayList<>(orders.values());
        for (int k = list.size() - 1; k >= 0; k--) {
            Order o = list.get(k);
            if (o.userId != u.id || type != 1) continue;
            Project p = project(o.projectId);
            all.add(map("body", scenic(o.scenicId).name + " " + p.name + " 会员排队" + o.people + "人", "createtime", (int) (o.created / 1000),
                    "createtime_txt", time(o.created), "device_id", "", "orde_sn", o.sn, "status", o.paid ? 2 : 1, "total_fee", o.fee));
        }
        return ok(page(all, page), null);
    }

    /** status 1 turns the call reminder on, 2 off. */
    private Reply reminder(User u, int lineId, int status) {
        Line l = line(u, lineId);
        if (l == null) return fail("排队不存在");
        if (status != 1 && status != 2) return fail("参数错误");
        l.jpush = status == 1;
        return ok(null, null, l.jpush ? "已开启叫号提醒" : "已关闭叫号提醒");
    }

    private Line newLine(int userId, Project p, int people, boolean vip) {
        int n = counters.merge(p.id, 1, Integer::sum);
        Line l = new Line();
        l.id = nextLine++;
        l.userId = userId;
        l.scenicId = p.scenic;
        l.projectId = p.id;
        l.people = people;
        l.vip = vip;
        l.ticket = (vip ? "V" : "A") + String.format("%03d", n);
        l.created = System.currentTimeMillis();
        lines.add(l);
        return l;
    }

    /** People waiting before a line: VIP lines go first, then by time of joining. */
    private int ahead(Line l) {
        int sum = 0;
        for (Line x : lines) {
            if (x == l || x.projectId != l.projectId || x.status != 0) continue;
            if ((x.vip && !l.vip) || (x.vip == l.vip && x.id < l.id)) sum += x.people;
        }
        return sum;
    }

    private int waiting(int projectId) {
        int sum = 0;
        for (Line x : lines) if (x.projectId == projectId && x.status == 0) sum += x.people;
        return sum;
    }

    private static int groups(int people, Project p) { return (people + p.game_people - 1) / p.game_people; }

    private Line activeLine(int userId, int projectId) {
        for (Line l : lines) if (l.userId == userId && l.projectId == projectId && ACTIVE.contains(l.status)) return l;
        return null;
    }

    private Line line(User u, int id) {
        for (Line l : lines) if (l.id == id && l.userId == u.id) return l;
        return null;
    }

    private static String title(int status) {
        switch (status) {
            case 0: return "排队中";
            case 1: case 4: return "已取消";
            case 2: return "已检票";
            case 3: return "已过号";
            case 6: return "检票中，请尽快入场";
            case 7: return "已暂停";
            default: return "已停运";
        }
    }

    private Map<String, Object> details(Line l) {
        Project p = project(l.projectId);
        int ahead = ahead(l);
        return map("change_people", p.change_people, "createtime", time(l.created), "game_people", p.game_people, "game_time", p.game_time,
                "images", img(p.image), "invalid_status", l.status, "is_again", l.again, "is_invalid", ACTIVE.contains(l.status) ? "0" : "1",
                "is_stop", p.operate == 1 ? "0" : "1", "is_vip", l.vip ? "1" : "0", "jpush_alias", l.jpush, "line_id", "" + l.id,
                "line_number", l.ticket, "line_time", "" + groups(ahead, p) * p.game_time, "line_vip_time", p.vip_time, "number", l.ticket,
                "people", l.people, "people_ahead", ahead, "price", p.price, "project_id", p.id, "project_name", p.name,
                "qrcode_image", img("qr-" + l.id + ".png"), "remake", p.remark, "scenic_id", "" + l.scenicId,
                "scenic_name", scenic(l.scenicId).name, "title", title(l.status));
    }

    private Map<String, Object> myLineUp(Line l) {
        Project p = project(l.projectId);
        int ahead = ahead(l);
        return map("group", groups(ahead, p), "images", img(p.image), "invalid_status", l.status, "is_again", l.again,
                "is_invalid", ACTIVE.contains(l.status) ? "0" : "1", "is_stop", p.operate == 1 ? "0" : "1", "is_vip", l.vip ? "1" : "0",
                "jpush_alias", l.jpush, "line", l.ticket, "line_id", l.id, "line_time", "" + groups(ahead, p) * p.game_time,
                "number", l.ticket, "people", "" + l.people, "people_ahead", ahead, "project_name", p.name,
                "qrcode_image", img("qr-" + l.id + ".png"), "scenic_name", scenic(l.scenicId).name, "title", title(l.status));
    }

    // ---- seed lookups ----

    private Scenic scenic(int id) { for (Scenic s : seed.scenics) if (s.id == id) return s; return null; }
    private Device device(int id) { for (Device d : seed.devices) if (d.id == id) return d; return null; }
    private Project project(int id) { for (Project p : seed.projects) if (p.id == id) return p; return null; }
    private Clip clip(int id) { for (Clip c : seed.clips) if (c.id == id) return c; return null; }

    private String img(String name) { return base + "files/img/" + name; }
    private String stream(Device d) { return base + "files/live/" + d.id + ".m3u8"; }
    private String video(Clip c) { return base + "files/video/" + c.id + ".mp4"; }

    // ---- envelope and helpers ----

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int k = 0; k < kv.length; k += 2) m.put((String) kv[k], kv[k + 1]);
        return m;
    }

    private static Map<String, Object> env(int code, String msg, Object data, Object more) {
        return map("code", code, "msg", msg, "data", data, "more", more);
    }

    private static Reply ok(Object data, Object more) { return ok(data, more, "success"); }
    private static Reply ok(Object data, Object more, String msg) { return new Reply(200, env(200, msg, data, more)); }
    private static Reply fail(String msg) { return new Reply(200, env(0, msg, null, null)); }
    private static Map<String, Object> more(String phone, String weiChat, String token) { return map("phone", phone, "weiChat", weiChat, "token", token); }

    /** Pages start at 1. */
    private static List<Object> page(List<Object> all, int page) {
        int from = Math.max(0, (page - 1) * PAGE);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE)));
    }

    private static int i(String s, int def) {
        try { return Integer.parseInt(s.trim()); } catch (RuntimeException e) { return def; }
    }

    private static double d(String s) {
        try { return Double.parseDouble(s.trim()); } catch (RuntimeException e) { return Double.NaN; }
    }

    private static double km(double lat1, double lon1, double lat2, double lon2) {
        double p = Math.PI / 180, a = Math.sin((lat2 - lat1) * p / 2), b = Math.sin((lon2 - lon1) * p / 2);
        return 12742 * Math.asin(Math.sqrt(a * a + Math.cos(lat1 * p) * Math.cos(lat2 * p) * b * b));
    }

    private static String time(long ms) { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms)); }

    private static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02X", x));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void parseForm(String s, Map<String, String> out) {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            try {
                out.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (IOException | IllegalArgumentException ignored) {
            }
        }
    }

    static class Upload { String name; byte[] data; }

    /** First file part of a multipart body. */
    private static Upload multipart(byte[] body, String type) {
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (!m.find()) return null;
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote("--" + m.group(1)))) {
            int h = part.indexOf("\r\n\r\n");
            Matcher fn = Pattern.compile("filename=\"([^\"]*)\"").matcher(h < 0 ? "" : part.substring(0, h));
            if (!fn.find()) continue;
            String data = part.substring(h + 4);
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            Upload u = new Upload();
            u.name = new String(fn.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            u.data = data.getBytes(StandardCharsets.ISO_8859_1);
            return u;
        }
        return null;
    }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        byte[] data;
        String type = "application/octet-stream";
        synchronized (this) {
            if (path.startsWith("img/")) {
                // Every image name, whether it exists or not, gets the same placeholder PNG.
                data = placeholder;
                type = "image/png";
            } else if (path.startsWith("up/")) {
                data = uploads.get(path.substring(3));
            } else if (path.equals("app.apk")) {
                data = apk;
                type = "application/vnd.android.package-archive";
            } else {
                // Stream and clip URLs built by stream() and video() land here and answer 404, so
                // no media is served.
                data = null;
            }
        }
        if (data == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        else send(ex, 200, type, data);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
