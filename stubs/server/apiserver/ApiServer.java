/*
 * A stand-in for the app's backend (NOT the real server), for running the app and its tests on this
 * machine. It serves the API of com.brivelix.common.ApiInterface from in-memory state seeded from
 * stubs/server/seed.json, plus the placeholder pictures in the pics/ directory beside that file and
 * the files uploaded to it.
 * Every answer is the envelope {"code":200,"msg":"...","data":...}; errors carry another code.
 * Start it with ApiServer.start(port) from tests, or `java apiserver.ApiServer [port]` (default 8321).
 */
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ApiServer {
    static final int PAGE_SIZE = 5;

    // ---- state (seed classes double as state; field names are the seed.json keys) ----
    static class Community { int id; String name; }
    static class TagDef { int tag_id; String tag_name; int root; }
    static class Good { int id; String title, description; double current_price, original_price; List<String> pics, details; }
    static class User { int id; String openid, name, photo, registered; int sex, community; }
    static class Post { int id, user, tag, community; String content; List<String> pics; double sold, original; long minutesAgo, time; Set<Integer> likes; }
    static class Comment { int id, post, user, parent; String content; long minutesAgo, time; Set<Integer> likes; }
    static class Seed { List<Community> communities; List<TagDef> tags; List<Good> goods; List<User> users; List<Post> posts; List<Comment> comments; }
    static class Stored { final byte[] bytes; final String type; Stored(byte[] b, String t) { bytes = b; type = t; } }
    // JSON request bodies (same field names as the app's CommentBody / TopicBody)
    static class CommentIn { String commentContent, commentTopicId; int commentParents; }
    static class TopicIn { int topicTagRoot, topicTagSub; String topicContent; List<String> topicPic; double topicSoldPrice, topicOriginalPrice; }

    static class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        ApiError(int code, String msg) { super(msg); this.code = code; }
    }
    /** A handler's answer with a message other than the default. */
    static class Reply { final String msg; final Object data; Reply(String m, Object d) { msg = m; data = d; } }
    interface Api { Object call(Req r) throws Exception; }

    /** One request: merged query/form parameters, the raw body and the base URL from Host. */
    static class Req {
        final Map<String, String> params; final byte[] body; final String base; final String contentType;
        Req(Map<String, String> p, byte[] b, String base, String ct) { params = p; body = b; this.base = base; contentType = ct; }
        String str(String name) { String v = params.get(name); return v == null ? "" : v.trim(); }
        int integer(String name, Integer dflt) {
            String v = str(name);
            if (v.isEmpty() && dflt != null) return dflt;
            try { return Integer.parseInt(v); } catch (NumberFormatException e) { throw new ApiError(400, "参数错误: " + name); }
        }
        <T> T json(Class<T> type) {
            try {
                T t = GSON.fromJson(new String(body, StandardCharsets.UTF_8), type);
                if (t == null) throw new ApiError(400, "请求体为空");
                return t;
            } catch (JsonParseException e) { throw new ApiError(400, "请求体格式错误"); }
        }
    }

    static final Gson GSON = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Api> routes = new HashMap<>();
    private final File picsDir;
    private HttpServer server;
    private ExecutorService executor;

    private final Map<Integer, Community> communities = new LinkedHashMap<>();
    private final Map<Integer, TagDef> tags = new LinkedHashMap<>();
    private final Map<Integer, Good> goods = new LinkedHashMap<>();
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<Integer, Post> posts = new LinkedHashMap<>();
    private final Map<Integer, Comment> comments = new LinkedHashMap<>();
    private final Set<String> tokens = new LinkedHashSet<>();
    private final Map<String, Stored> files = new LinkedHashMap<>();
    private final Map<String, Integer> codes = new LinkedHashMap<>();
    private int currentUser, nextUser = 1, nextPost = 1, nextComment = 1, nextFile = 1, nextOrder = 1;

    public static ApiServer start(int port) {
        try {
            ApiServer s = new ApiServer(new File("stubs/server/seed.json"));
            s.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            s.executor = Executors.newFixedThreadPool(4, r -> { Thread t = new Thread(r, "apiserver"); t.setDaemon(true); return t; });
            s.server.setExecutor(s.executor);
            s.server.createContext("/", s::handle);
            s.server.start();
            return s;
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8321;
        start(port);
        System.out.println("[apiserver] listening on http://localhost:" + port + "/");
    }

    ApiServer(File seedFile) throws IOException {
        picsDir = new File(seedFile.getAbsoluteFile().getParentFile(), "pics");
        Seed seed;
        try (Reader r = new InputStreamReader(new java.io.FileInputStream(seedFile), StandardCharsets.UTF_8)) {
            seed = GSON.fromJson(r, Seed.class);
        }
        long now = System.currentTimeMillis();
        for (Community c : seed.communities) communities.put(c.id, c);
        for (TagDef t : seed.tags) tags.put(t.tag_id, t);
        for (Good g : seed.goods) goods.put(g.id, g);
        for (User u : seed.users) { u.id = nextUser++; users.put(u.id, u); }
        for (Post p : seed.posts) {
            p.id = nextPost++; p.time = now - p.minutesAgo * 60000L; p.community = users.get(p.user).community;
            if (p.pics == null) p.pics = new ArrayList<>();
            if (p.likes == null) p.likes = new LinkedHashSet<>();
            posts.put(p.id, p);
        }
        for (Comment c : seed.comments) {
            c.id = nextComment++; c.time = now - c.minutesAgo * 60000L;
            if (c.likes == null) c.likes = new LinkedHashSet<>();
            comments.put(c.id, c);
        }
        registerRoutes();
    }

    // ---- HTTP plumbing ----
    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            if (path.startsWith("pics/") && "GET".equals(ex.getRequestMethod())) { servePic(ex, path.substring(5)); return; }
            if (path.startsWith("files/") && "GET".equals(ex.getRequestMethod())) { serveFile(ex, path.substring(6)); return; }
            Api api = routes.get(ex.getRequestMethod() + " " + path);
            if (api == null) { send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8)); return; }
            byte[] body = readAll(ex.getRequestBody());
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            Map<String, String> params = new HashMap<>();
            parseParams(ex.getRequestURI().getRawQuery(), params);
            if (ct != null && ct.startsWith("application/x-www-form-urlencoded")) parseParams(new String(body, StandardCharsets.UTF_8), params);
            String host = ex.getRequestHeaders().getFirst("Host");
            if (host == null) host = "localhost:" + server.getAddress().getPort();
            Req req = new Req(params, body, "http://" + host + "/", ct);
            Map<String, Object> env = new LinkedHashMap<>();
            try {
                Object result;
                synchronized (this) { result = api.call(req); }
                Reply reply = result instanceof Reply ? (Reply) result : new Reply("success", result);
                env.put("code", 200); env.put("msg", reply.msg); env.put("data", reply.data);
            } catch (ApiError e) {
                env.put("code", e.code); env.put("msg", e.getMessage());
            } catch (Exception e) {
                env.put("code", 500); env.put("msg", "服务器错误: " + e);
            }
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void servePic(HttpExchange ex, String name) throws IOException {
        File f = new File(picsDir, name);
        if (name.contains("/") || name.contains("..") || !f.isFile()) { send(ex, 404, "text/plain", new byte[0]); return; }
        send(ex, 200, "image/png", Files.readAllBytes(f.toPath()));
    }

    private void serveFile(HttpExchange ex, String key) throws IOException {
        Stored s;
        synchronized (this) { s = files.get(key); }
        if (s == null) send(ex, 404, "text/plain", new byte[0]);
        else send(ex, 200, s.type, s.bytes);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void parseParams(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    // ---- helpers ----
    private User me() {
        User u = users.get(currentUser);
        if (u == null) throw new ApiError(401, "请先登录");
        return u;
    }

    private static String url(String base, String name) { return name.startsWith("http") ? name : base + "pics/" + name; }

    private static String joinUrls(String base, List<String> names) {
        StringBuilder sb = new StringBuilder();
        for (String n : names) sb.append(sb.length() > 0 ? "," : "").append(url(base, n));
        return sb.toString();
    }

    private static <T> List<T> page(List<T> all, int page) {
        int from = (Math.max(page, 1) - 1) * PAGE_SIZE;
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(from + PAGE_SIZE, all.size())));
    }

    private Post post(String tStr) {
        Post p = null;
        if (tStr != null && tStr.matches("t\\d{1,9}")) p = posts.get(Integer.parseInt(tStr.substring(1)));
        if (p == null) throw new ApiError(404, "帖子不存在");
        return p;
    }

    private String communityName(int id) { Community c = communities.get(id); return c == null ? null : c.name; }

    /** Posts of a community (of one root tag if root > 0), newest first. */
    private List<Post> postsOf(int community, int root) {
        List<Post> list = new ArrayList<>();
        for (Post p : posts.values())
            if (p.community == community && (root <= 0 || tags.get(p.tag).root == root)) list.add(p);
        list.sort((a, b) -> a.time != b.time ? Long.compare(b.time, a.time) : b.id - a.id);
        return list;
    }

    /** Comments of a post, newest first. */
    private List<Comment> commentsOf(int postId) {
        List<Comment> list = new ArrayList<>();
        for (Comment c : comments.values()) if (c.post == postId) list.add(c);
        list.sort((a, b) -> a.time != b.time ? Long.compare(b.time, a.time) : b.id - a.id);
        return list;
    }

    private Map<String, Object> commentJson(Comment c, String base) {
        Map<String, Object> m = new LinkedHashMap<>();
        User u = users.get(c.user);
        m.put("cId", c.id); m.put("cUserId", u.id); m.put("cUserName", u.name); m.put("cUserPhoto", url(base, u.photo));
        m.put("cContent", c.content); m.put("commentTime", c.time);
        m.put("cLikeTimes", c.likes.size()); m.put("cLikeState", c.likes.contains(currentUser) ? 1 : 0);
        Comment parent = comments.get(c.parent);
        if (c.parent > 0 && parent != null) {
            User pu = users.get(parent.user);
            m.put("cCommentedId", parent.id); m.put("cUseredId", pu.id); m.put("cUseredName", pu.name);
            m.put("cUseredPhoto", url(base, pu.photo)); m.put("cContented", parent.content);
        }
        return m;
    }

    private Map<String, Object> postJson(Post p, String base) {
        Map<String, Object> m = new LinkedHashMap<>();
        User u = users.get(p.user);
        TagDef t = tags.get(p.tag);
        m.put("tStr", "t" + p.id); m.put("tUser", u.id); m.put("tUserName", u.name); m.put("tUserPhoto", url(base, u.photo));
        m.put("tPubTime", p.time); m.put("tag_name", t.tag_name); m.put("tRootTag", t.root); m.put("tContent", p.content);
        List<String> pics = new ArrayList<>();
        for (String pic : p.pics) pics.add(url(base, pic));
        m.put("tPic", pics);
        m.put("tCommunity", p.community); m.put("tCommunityName", communityName(p.community));
        List<Map<String, Object>> cs = new ArrayList<>();
        for (Comment c : commentsOf(p.id)) cs.add(commentJson(c, base));
        m.put("tCommentTimes", cs.size()); m.put("tLikeTimes", p.likes.size());
        m.put("tLikeState", p.likes.contains(currentUser) ? 1 : 0); m.put("tShareTime", 0);
        if (t.root == 2) { m.put("tSoldPrice", p.sold); m.put("tOriginPrice", p.original); }
        m.put("commentList", cs);
        return m;
    }

    private List<Map<String, Object>> postsJson(List<Post> list, String base) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Post p : list) out.add(postJson(p, base));
        return out;
    }

    private Map<String, Object> goodJson(Good g, String base, boolean detail) {
        Map<String, Object> m = new LinkedHashMap<>();
        // The list row shows one picture (its cover), the detail's banner all of them.
        m.put("product_id", g.id); m.put("product_pic", joinUrls(base, detail ? g.pics : g.pics.subList(0, 1)));
        m.put("product_title", g.title);
        m.put("product_description", g.description); m.put("product_current_price", g.current_price);
        m.put("product_original_price", g.original_price);
        if (detail) m.put("product_graphic_details", joinUrls(base, g.details));
        return m;
    }

    private static Reply toggle(Set<Integer> likes, int user) {
        if (likes.remove(user)) return new Reply("取消赞成功", String.valueOf(likes.size()));
        likes.add(user);
        return new Reply("点赞成功", String.valueOf(likes.size()));
    }

    private String placeholder(int n) {
        String[] names = picsDir.list((d, name) -> name.endsWith(".png"));
        if (names == null || names.length == 0) return "avatar.png";
        Arrays.sort(names);
        return names[n % names.length];
    }

    /** The app uploads with Content-Type image/*, so the stored file's type comes from its name. */
    private static String guessType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".webp")) return "image/webp";
        return "application/octet-stream";
    }

    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    // ---- the API ----
    private void registerRoutes() {
        routes.put("POST user/login", r -> {
            String openid = r.str("openid");
            if (openid.isEmpty()) throw new ApiError(400, "缺少openid");
            User user = null;
            for (User u : users.values()) if (openid.equals(u.openid)) user = u;
            if (user == null) {
                user = new User();
                user.id = nextUser++; user.openid = openid; user.name = "邻居" + user.id; user.sex = 1;
                user.community = communities.keySet().iterator().next();
                user.registered = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                user.photo = placeholder(user.id);
                users.put(user.id, user);
            }
            currentUser = user.id;
            return obj("sessionId", UUID.randomUUID().toString().replace("-", ""), "userId", user.id);
        });
        routes.put("GET user/info", r -> {
            User u = me();
            return obj("user_community", u.community, "user_name", u.name, "user_register_time", u.registered,
                    "user_openid", u.openid, "user_sex", u.sex, "user_photo", url(r.base, u.photo),
                    "community_name", communityName(u.community));
        });
        routes.put("GET community/list", r -> {
            List<Object> out = new ArrayList<>();
            for (Community c : communities.values()) out.add(obj("communityId", c.id, "communityName", c.name));
            return out;
        });
        routes.put("POST user/community", r -> {
            User u = me();
            Community c = communities.get(r.integer("communityId", null));
            if (c == null) throw new ApiError(404, "小区不存在");
            u.community = c.id;
            return c.name;
        });
        routes.put("GET home/top", r -> {
            User u = me();
            return obj("communityName", communityName(u.community),
                    "zatan", obj("totalNum", postsOf(u.community, 1).size(), "topicRootTag", 1),
                    "ershou", obj("totalNum", postsOf(u.community, 2).size(), "topicRootTag", 2));
        });
        routes.put("GET home/list", r ->
                obj("topicList", postsJson(page(postsOf(me().community, 0), r.integer("page", 1)), r.base)));
        routes.put("GET topic/list", r -> {
            int root = r.integer("rootTag", null);
            if (root <= 0) throw new ApiError(400, "参数错误: rootTag");
            return postsJson(page(postsOf(me().community, root), r.integer("page", 1)), r.base);
        });
        routes.put("GET topic/detail", r -> postJson(post(r.str("tStr")), r.base));
        routes.put("GET topic/comments", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Comment c : page(commentsOf(post(r.str("tStr")).id), r.integer("page", 1))) out.add(commentJson(c, r.base));
            return out;
        });
        routes.put("POST comment/add", r -> {
            User u = me();
            CommentIn in = r.json(CommentIn.class);
            Post p = post(in.commentTopicId);
            if (in.commentContent == null || in.commentContent.trim().isEmpty()) throw new ApiError(400, "评论内容不能为空");
            if (in.commentParents > 0) {
                Comment parent = comments.get(in.commentParents);
                if (parent == null || parent.post != p.id) throw new ApiError(404, "被回复的评论不存在");
            }
            Comment c = new Comment();
            c.id = nextComment++; c.post = p.id; c.user = u.id; c.parent = Math.max(in.commentParents, 0);
            c.content = in.commentContent; c.time = System.currentTimeMillis(); c.likes = new LinkedHashSet<>();
            comments.put(c.id, c);
            return c.id;
        });
        routes.put("POST topic/like", r -> { User u = me(); return toggle(post(r.str("tStr")).likes, u.id); });
        routes.put("POST comment/like", r -> {
            User u = me();
            Comment c = comments.get(r.integer("cId", null));
            if (c == null) throw new ApiError(404, "评论不存在");
            return toggle(c.likes, u.id);
        });
        routes.put("GET tag/list", r -> {
            int root = r.integer("rootTag", null);
            List<Object> out = new ArrayList<>();
            for (TagDef t : tags.values()) if (t.root == root) out.add(obj("tag_id", t.tag_id, "tag_name", t.tag_name));
            return out;
        });
        routes.put("POST topic/push", r -> {
            User u = me();
            TopicIn in = r.json(TopicIn.class);
            TagDef t = tags.get(in.topicTagSub);
            if (t == null || t.root != in.topicTagRoot) throw new ApiError(400, "话题标签无效");
            if (in.topicContent == null || in.topicContent.trim().isEmpty()) throw new ApiError(400, "内容不能为空");
            Post p = new Post();
            p.id = nextPost++; p.user = u.id; p.tag = t.tag_id; p.community = u.community; p.content = in.topicContent;
            p.pics = in.topicPic == null ? new ArrayList<String>() : new ArrayList<>(in.topicPic);
            p.pics.removeAll(Collections.singleton(null));
            if (t.root == 2) { p.sold = in.topicSoldPrice; p.original = in.topicOriginalPrice; }
            p.time = System.currentTimeMillis(); p.likes = new LinkedHashSet<>();
            posts.put(p.id, p);
            return "t" + p.id;
        });
        routes.put("GET upload/token", r -> {
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.add(token);
            return token;
        });
        routes.put("POST upload", r -> {
            if (!tokens.contains(r.str("token"))) throw new ApiError(403, "上传凭证无效");
            if (r.body.length == 0) throw new ApiError(400, "文件为空");
            String name = r.str("name").replaceAll("[^A-Za-z0-9._-]", "_");
            if (name.isEmpty() || name.matches("\\.+")) name = "file";
            String key = (nextFile++) + "_" + name;
            String type = r.contentType == null || r.contentType.contains("*") ? guessType(name) : r.contentType;
            files.put(key, new Stored(r.body, type));
            return r.base + "files/" + key;
        });
        routes.put("GET good/list", r -> {
            List<Object> out = new ArrayList<>();
            for (Good g : page(new ArrayList<>(goods.values()), r.integer("page", 1))) out.add(goodJson(g, r.base, false));
            return out;
        });
        routes.put("GET good/detail", r -> {
            Good g = goods.get(r.integer("id", null));
            if (g == null) throw new ApiError(404, "商品不存在");
            return goodJson(g, r.base, true);
        });
        routes.put("POST order/code", r -> {
            String phone = r.str("phone");
            if (phone.isEmpty()) throw new ApiError(400, "请输入手机号");
            int code = 100000 + random.nextInt(900000);
            codes.put(phone, code);
            System.out.println("[apiserver] SMS to " + phone + ": code " + code);
            return new Reply("验证码已发送", phone);
        });
        routes.put("POST order/check", r -> {
            String code = r.str("code");
            for (Map.Entry<String, Integer> e : codes.entrySet())
                if (String.valueOf(e.getValue()).equals(code)) return new Reply("验证成功", e.getKey());
            throw new ApiError(400, "验证码错误");
        });
        routes.put("POST order/create", r -> {
            Good g = goods.get(r.integer("goodId", null));
            if (g == null) throw new ApiError(404, "商品不存在");
            int count = r.integer("count", null);
            if (count < 1) throw new ApiError(400, "购买数量至少为1");
            return String.valueOf(nextOrder++);
        });
    }
}
