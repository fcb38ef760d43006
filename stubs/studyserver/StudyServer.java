/*
 * Stand-in for the app's question-bank server (API_URL), which cannot be had: a small real server
 * on the JDK's HTTP server, state in memory. Accounts, mailed codes (printed on the console instead
 * of mailed), tokens, subjects and questions are made and changed through its endpoints; the update
 * and notice answers come from server.properties beside this file.
 * Start: mvn -q compile exec:java -Dexec.mainClass=studyserver.StudyServer
 */
package studyserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

public class StudyServer {
    private final HttpServer http;
    private final File settings;
    private final SecureRandom random = new SecureRandom();
    private final Map<Integer, JSONObject> users = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<Integer, JSONObject> subjects = new LinkedHashMap<>();
    private final Map<Integer, JSONObject> questions = new LinkedHashMap<>();
    private int nextUser = 1, nextSubject = 1, nextQuestion = 1;

    /** Thrown by a handler to answer {code, msg}. */
    private static class Refusal extends RuntimeException {
        final int code;

        Refusal(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private interface Handler {
        Object handle(Map<String, String> form, JSONObject json, String bearer) throws IOException;
    }

    public StudyServer(int port, File settings) throws IOException {
        this.settings = settings;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        Map<String, Handler> routes = new HashMap<>();
        routes.put("/api/auth/send", (f, j, b) -> send(f));
        routes.put("/api/auth/register", (f, j, b) -> register(f));
        routes.put("/api/auth/login", (f, j, b) -> login(f));
        routes.put("/api/auth/me", (f, j, b) -> view(user(f.get("token")), "status"));
        routes.put("/api/auth/forgot", (f, j, b) -> forgot(f));
        routes.put("/api/auth/close", (f, j, b) -> close(f));
        routes.put("/api/notice", (f, j, b) -> settings().getProperty("notice"));
        routes.put("/api/subject/all", (f, j, b) -> { user(f.get("token")); return openSubjects(""); });
        routes.put("/api/subject/query", (f, j, b) -> openSubjects(f.getOrDefault("q", "")));
        routes.put("/api/subject/mySub", (f, j, b) -> mySubjects(user(f.get("token"))));
        routes.put("/api/subject/repeat", (f, j, b) -> repeat(f.get("q")));
        routes.put("/api/subject/add", (f, j, b) -> addSubject(user(f.get("token")), f.get("name")));
        routes.put("/api/subject/update", (f, j, b) -> updateSubject(user(b), j));
        routes.put("/api/subject/del", (f, j, b) -> deleteSubject(user(f.get("token")), f.get("sid")));
        routes.put("/api/question/questionBySubId", (f, j, b) -> questionsOf(f.get("subId")));
        routes.put("/api/question/del", (f, j, b) -> deleteQuestion(user(f.get("token")), f.get("qid")));
        routes.put("/api/question/batch-add", (f, j, b) -> batchAdd(user(b), j));
        http.createContext("/", exchange -> serve(exchange, routes));
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    /** The code last mailed to that address, as the console shows it. */
    public synchronized String codeFor(String email) {
        return codes.get(email);
    }

    /** An administrator's ban: the account keeps its data, but its tokens read as banned. */
    public synchronized void ban(String email) {
        byEmail(email).put("status", -1);
    }

    private synchronized void serve(HttpExchange exchange, Map<String, Handler> routes) throws IOException {
        JSONObject answer;
        try {
            URI uri = exchange.getRequestURI();
            byte[] body = exchange.getRequestBody().readAllBytes();
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            Map<String, String> form = parse(uri.getRawQuery());
            JSONObject json = null;
            if (type.startsWith("application/json")) {
                json = JSON.parseObject(new String(body, StandardCharsets.UTF_8));
            } else {
                form.putAll(parse(new String(body, StandardCharsets.UTF_8)));
            }
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            String bearer = auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : null;
            if (uri.getPath().equals("/api/update")) {
                Properties p = settings();
                answer = new JSONObject(true);
                answer.put("version", p.getProperty("version"));
                answer.put("versionCode", Integer.parseInt(p.getProperty("versionCode")));
                answer.put("msg", p.getProperty("msg"));
                answer.put("down", p.getProperty("down"));
            } else {
                Handler handler = routes.get(uri.getPath());
                if (handler == null) {
                    throw new Refusal(404, "接口不存在");
                }
                // A handler's text is the message; anything else is the data.
                Object data = handler.handle(form, json, bearer);
                answer = reply(200, data instanceof String ? (String) data : "操作成功");
                if (!(data instanceof String)) {
                    answer.put("data", data);
                }
            }
        } catch (Refusal r) {
            answer = reply(r.code, r.getMessage());
        } catch (RuntimeException e) {
            answer = reply(400, "请求有误：" + e.getMessage());
        }
        byte[] out = answer.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static JSONObject reply(int code, String msg) {
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        o.put("msg", msg);
        return o;
    }

    private static Map<String, String> parse(String encoded) {
        Map<String, String> map = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return map;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    private Properties settings() throws IOException {
        Properties p = new Properties();
        try (Reader in = new InputStreamReader(new FileInputStream(settings), StandardCharsets.UTF_8)) {
            p.load(in);
        }
        return p;
    }

    private static String required(Map<String, String> form, String key) {
        String value = form.get(key);
        if (value == null || value.trim().isEmpty()) {
            throw new Refusal(400, "缺少参数 " + key);
        }
        return value.trim();
    }

    private JSONObject byEmail(String email) {
        return users.values().stream().filter(u -> u.getString("email").equals(email)).findFirst().orElse(null);
    }

    private JSONObject user(String token) {
        Integer id = token == null ? null : tokens.get(token);
        if (id == null) {
            throw new Refusal(401, "登录已失效，请重新登录");
        }
        return users.get(id);
    }

    private static JSONObject view(JSONObject source, String... extra) {
        JSONObject o = new JSONObject(true);
        for (String key : new String[]{"id", "name", "email"}) {
            o.put(key, source.get(key));
        }
        for (String key : extra) {
            o.put(key, source.get(key));
        }
        return o;
    }

    private String checkCode(Map<String, String> form) {
        String email = required(form, "email");
        String code = codes.get(email);
        if (code == null || !code.equals(form.get("code"))) {
            throw new Refusal(400, "验证码错误");
        }
        return email;
    }

    private Object send(Map<String, String> form) {
        String email = required(form, "email");
        boolean known = byEmail(email) != null;
        if ("0".equals(form.get("type")) && known) {
            throw new Refusal(400, "该邮箱已注册");
        }
        if ("1".equals(form.get("type")) && !known) {
            throw new Refusal(400, "该邮箱未注册");
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(email, code);
        System.out.println("[mail] code for " + email + ": " + code);
        return "发送成功";
    }

    private Object register(Map<String, String> form) {
        String email = checkCode(form);
        if (byEmail(email) != null) {
            throw new Refusal(400, "该邮箱已注册");
        }
        JSONObject u = new JSONObject(true);
        u.put("id", nextUser++);
        u.put("name", required(form, "name"));
        u.put("email", email);
        u.put("password", required(form, "password"));
        u.put("status", 0);
        users.put(u.getInteger("id"), u);
        codes.remove(email);
        return view(u);
    }

    private Object login(Map<String, String> form) {
        JSONObject u = byEmail(required(form, "email"));
        if (u == null || !u.getString("password").equals(form.get("password"))) {
            throw new Refusal(400, "邮箱或密码错误");
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, u.getInteger("id"));
        JSONObject o = view(u);
        o.put("access_token", token);
        return o;
    }

    private Object forgot(Map<String, String> form) {
        String email = checkCode(form);
        JSONObject u = byEmail(email);
        if (u == null) {
            throw new Refusal(400, "该邮箱未注册");
        }
        u.put("password", required(form, "password"));
        codes.remove(email);
        return "修改成功";
    }

    private Object close(Map<String, String> form) {
        JSONObject u = user(form.get("token"));
        if (!u.getString("password").equals(form.get("password"))) {
            throw new Refusal(400, "密码错误");
        }
        Integer id = u.getInteger("id");
        users.remove(id);
        tokens.values().removeIf(id::equals);
        return "注销成功";
    }

    private JSONObject subject(String sid, JSONObject owner) {
        JSONObject s = subjects.get(Integer.valueOf(sid));
        if (s == null) {
            throw new Refusal(404, "题库不存在");
        }
        if (owner != null && !s.getInteger("user_id").equals(owner.getInteger("id"))) {
            throw new Refusal(403, "这不是你的题库");
        }
        return s;
    }

    private Object openSubjects(String q) {
        JSONArray list = new JSONArray();
        for (JSONObject s : subjects.values()) {
            if (s.getIntValue("open") == 1 && s.getString("name").contains(q)) {
                JSONObject o = new JSONObject(true);
                o.putAll(s);
                JSONObject author = new JSONObject();
                author.put("name", users.containsKey(s.getInteger("user_id"))
                        ? users.get(s.getInteger("user_id")).getString("name") : "已注销用户");
                o.put("user", author);
                list.add(o);
            }
        }
        return list;
    }

    private Object mySubjects(JSONObject user) {
        JSONArray list = new JSONArray();
        for (JSONObject s : subjects.values()) {
            if (s.getInteger("user_id").equals(user.getInteger("id"))) {
                JSONObject o = new JSONObject(true);
                o.put("id", s.get("id"));
                o.put("name", s.get("name"));
                o.put("open", s.get("open"));
                list.add(o);
            }
        }
        return list;
    }

    private Object repeat(String q) {
        if (subjects.values().stream().anyMatch(s -> s.getString("name").equals(q))) {
            throw new Refusal(400, "科目名已存在");
        }
        return "可以使用";
    }

    private Object addSubject(JSONObject user, String name) {
        if (name == null || name.trim().isEmpty()) {
            throw new Refusal(400, "科目名不能为空");
        }
        repeat(name);
        JSONObject s = new JSONObject(true);
        s.put("id", nextSubject++);
        s.put("name", name);
        s.put("open", 1);
        s.put("user_id", user.getInteger("id"));
        subjects.put(s.getInteger("id"), s);
        JSONObject o = new JSONObject();
        o.put("id", s.get("id"));
        return o;
    }

    private Object updateSubject(JSONObject user, JSONObject json) {
        JSONObject s = subject(json.getString("sid"), user);
        s.put("open", json.getIntValue("open") == 1 ? 1 : 0);
        return "修改成功";
    }

    private Object deleteSubject(JSONObject user, String sid) {
        JSONObject s = subject(sid, user);
        subjects.remove(s.getInteger("id"));
        questions.values().removeIf(q -> q.getInteger("sid").equals(s.getInteger("id")));
        return "删除成功";
    }

    private Object questionsOf(String subId) {
        JSONObject s = subject(subId, null);
        JSONArray list = new JSONArray();
        for (JSONObject q : questions.values()) {
            if (q.getInteger("sid").equals(s.getInteger("id"))) {
                JSONObject o = new JSONObject(true);
                o.putAll(q);
                o.remove("sid");
                list.add(o);
            }
        }
        return list;
    }

    private Object deleteQuestion(JSONObject user, String qid) {
        JSONObject q = questions.get(Integer.valueOf(qid));
        if (q == null) {
            throw new Refusal(404, "题目不存在");
        }
        subject(q.getString("sid"), user);
        questions.remove(q.getInteger("id"));
        return "删除成功";
    }

    private Object batchAdd(JSONObject user, JSONObject json) {
        JSONObject s = subject(json.getString("sid"), user);
        int success = 0;
        JSONArray failed = new JSONArray();
        for (Object item : json.getJSONArray("questions")) {
            JSONObject given = (JSONObject) item;
            Integer type = given.getInteger("type");
            String reason = isBlank(given.getString("content")) ? "题目内容为空"
                    : isBlank(given.getString("answer")) ? "答案为空"
                    : type == null || type < 0 || type > 4 ? "题型不正确" : null;
            if (reason != null) {
                JSONObject f = new JSONObject(true);
                f.put("question", given);
                f.put("reason", reason);
                failed.add(f);
                continue;
            }
            String options = given.getString("options") == null ? "" : given.getString("options");
            JSONObject q = new JSONObject(true);
            q.put("id", nextQuestion++);
            q.put("sid", s.getInteger("id"));
            q.put("type", type);
            q.put("is_options", options.isEmpty() ? 0 : 1);
            q.put("content", given.getString("content"));
            q.put("options", options);
            q.put("answer", given.getString("answer"));
            questions.put(q.getInteger("id"), q);
            success++;
        }
        JSONObject o = new JSONObject(true);
        o.put("success_count", success);
        o.put("failed_count", failed.size());
        o.put("failed_questions", failed);
        return o;
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** The port of API_URL in the app's own settings file. */
    public static int appPort() throws IOException {
        Properties p = new Properties();
        try (FileInputStream in = new FileInputStream("src/main/assets/config.properties")) {
            p.load(in);
        }
        return URI.create(p.getProperty("API_URL")).getPort();
    }

    public static void main(String[] args) throws IOException {
        StudyServer server = new StudyServer(appPort(), new File("stubs/studyserver/server.properties"));
        server.start();
        System.out.println("Study server on http://127.0.0.1:" + appPort());
    }
}
