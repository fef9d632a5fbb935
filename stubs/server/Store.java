/*
 * Stand-in for the app's back end (its REST server is not part of the project), written from the
 * app's calls. Not a copy of any real server.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The back end's data and rules, all in memory: seeded from one JSON file, changed by the calls
 * while the server runs. Records are JSON objects carrying the field names the app reads, so list
 * queries filter and order them by those names. Every public method is synchronized on the store.
 */
public class Store {

    /** Reply code of a successful call. */
    public static final int OK = 200;
    /** Reply code of a refused call (wrong input, rule broken). */
    public static final int FAIL = 500;
    /** Reply code when a call needs a signed-in user and the request names none. */
    public static final int NOT_LOGGED_IN = 403;
    /** Reply code when the token was replaced by a newer sign-in of the same account. */
    public static final int KICKED = 401;
    public static final String KICKED_MSG = "账号已在其他设备登录";
    public static final String NOT_LOGGED_IN_MSG = "请先登录";

    /** Status codes the app compares against. */
    public static final String STAT_ON = "10000.150";
    public static final String STAT_OFF = "10000.160";
    public static final String EVAL_SHOWN = "60000.160";
    public static final String CORP_ADMIN = "20000.151";
    public static final String CAT_PERSONAL = "20000.150";
    public static final String ORD_COURSE = "50000.120";
    public static final String ORD_VIP = "50000.130";
    public static final String ORD_BOOK = "50000.140";
    public static final String ORD_UNPAID = "50010.140";
    public static final String ORD_PAID = "50010.150";
    public static final String NEWS_INDUSTRY = "30010.140";

    /** A refused call: the reply code and message the app shows. */
    public static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;

        public final int code;

        public Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** An uploaded file. */
    public static class Upload {
        public final byte[] bytes;
        public final String contentType;

        Upload(byte[] bytes, String contentType) {
            this.bytes = bytes;
            this.contentType = contentType;
        }
    }

    private final List<JsonObject> users;
    private final List<JsonObject> companies;
    private final List<JsonObject> courseCategories;
    private final List<JsonObject> bigs;
    private final List<JsonObject> courses;
    private final List<JsonObject> lessons;
    private final List<JsonObject> news;
    private final List<JsonObject> activities;
    private final List<JsonObject> ads;
    private final List<JsonObject> vipCategories;
    private final List<JsonObject> messages;
    private final List<JsonObject> exams;
    private final List<JsonObject> evaluations;
    private final List<JsonObject> replies;
    private final List<JsonObject> feedback;

    private final List<JsonObject> collects = new ArrayList<>();
    private final List<JsonObject> praises = new ArrayList<>();
    private final List<JsonObject> orders = new ArrayList<>();
    private final List<JsonObject> applications = new ArrayList<>();
    private final List<JsonObject> examResults = new ArrayList<>();
    /** Answers of course exams (courseExamSubmit), each with the examResultId it was scored in. */
    private final List<JsonObject> courseExamAnswers = new ArrayList<>();
    private final List<JsonObject> certificates = new ArrayList<>();
    /** Lesson progress per user: key "user:lesson". */
    private final Map<String, JsonObject> progress = new LinkedHashMap<>();
    /** Course progress the app reports itself: key "user:course". */
    private final Map<String, Double> reportedCoursePerc = new HashMap<>();
    /** Shares per user and course: key "user:course". */
    private final Map<String, Integer> shares = new HashMap<>();
    /** Messages each user has seen on the message page: key "user:msg". */
    private final Set<String> readMessages = new HashSet<>();

    private final Map<String, Long> tokens = new HashMap<>();
    private final Map<Long, String> tokenOfUser = new HashMap<>();
    private final Set<String> replacedTokens = new HashSet<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Upload> uploads = new HashMap<>();

    private final SecureRandom random = new SecureRandom();
    private long nextId = 100000;
    private String baseUrl = "http://127.0.0.1:" + FruitServer.DEFAULT_PORT;

    private Store(JsonObject seed) {
        users = list(seed, "users");
        companies = list(seed, "companies");
        courseCategories = list(seed, "courseCategories");
        bigs = list(seed, "bigs");
        courses = list(seed, "courses");
        lessons = list(seed, "lessons");
        news = list(seed, "news");
        activities = list(seed, "activities");
        ads = list(seed, "ads");
        vipCategories = list(seed, "vipCategories");
        messages = list(seed, "messages");
        exams = list(seed, "exams");
        evaluations = list(seed, "evaluations");
        replies = list(seed, "replies");
        feedback = list(seed, "feedback");
    }

    /** Reads the seed file. */
    public static Store load(File seed) {
        try {
            String text = new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8);
            return new Store(JsonParser.parseString(text).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException("cannot read seed data " + seed.getAbsolutePath() + ": " + e.getMessage(), e);
        }
    }

    private static List<JsonObject> list(JsonObject seed, String key) {
        List<JsonObject> out = new ArrayList<>();
        if (seed.has(key)) {
            for (JsonElement e : seed.getAsJsonArray(key)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    synchronized void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /** A server path ("/media/x.png") made absolute; other values are returned as they are. */
    public synchronized String url(String path) {
        if (path == null || path.isEmpty() || !path.startsWith("/")) {
            return path;
        }
        return baseUrl + path;
    }

    private long newId() {
        return ++nextId;
    }

    // ------------------------------------------------------------------ small JSON helpers

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static long l(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || e.isJsonNull()) {
            return 0;
        }
        try {
            return e.getAsLong();
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    static int i(JsonObject o, String k) {
        return (int) l(o, k);
    }

    static double d(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || e.isJsonNull()) {
            return 0;
        }
        try {
            return e.getAsDouble();
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static JsonObject copy(JsonObject o, String... skip) {
        JsonObject c = o.deepCopy();
        for (String k : skip) {
            c.remove(k);
        }
        return c;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** A number field as a long; refuses a missing or malformed value. */
    static long parseId(String v, String what) {
        if (blank(v)) {
            throw new Fail(FAIL, "缺少参数：" + what);
        }
        try {
            return (long) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            throw new Fail(FAIL, "参数格式错误：" + what);
        }
    }

    /** A list page as the app's list replies carry it: {"summary": {...}, "items": [...]}. */
    static JsonObject page(List<JsonObject> all, Query q) {
        JsonObject data = new JsonObject();
        JsonObject summary = new JsonObject();
        summary.addProperty("total", all.size());
        summary.addProperty("page", q.page);
        summary.addProperty("size", q.size);
        data.add("summary", summary);
        JsonArray items = new JsonArray();
        for (JsonObject o : q.page(all)) {
            items.add(o);
        }
        data.add("items", items);
        return data;
    }

    private static List<JsonObject> sortBy(List<JsonObject> list, final String field, final boolean desc) {
        List<JsonObject> out = new ArrayList<>(list);
        Collections.sort(out, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int c = Query.compareValues(s(a, field), s(b, field));
                return desc ? -c : c;
            }
        });
        return out;
    }

    // ------------------------------------------------------------------ users and sign-in

    /** The user a token names, or null for no, unknown or replaced tokens. */
    public synchronized JsonObject userByToken(String token) {
        if (blank(token)) {
            return null;
        }
        Long pk = tokens.get(token);
        return pk == null ? null : userByPk(pk);
    }

    /** The user a token names; refuses with KICKED for a replaced token, NOT_LOGGED_IN otherwise. */
    public synchronized JsonObject requireUser(String token) {
        JsonObject u = userByToken(token);
        if (u != null) {
            return u;
        }
        if (!blank(token) && replacedTokens.contains(token)) {
            throw new Fail(KICKED, KICKED_MSG);
        }
        throw new Fail(NOT_LOGGED_IN, NOT_LOGGED_IN_MSG);
    }

    /** Checks a token without requiring one: a replaced token is still refused with KICKED. */
    public synchronized JsonObject optionalUser(String token) {
        if (!blank(token) && replacedTokens.contains(token)) {
            throw new Fail(KICKED, KICKED_MSG);
        }
        return userByToken(token);
    }

    private JsonObject userByPk(long pk) {
        for (JsonObject u : users) {
            if (l(u, "sysUserPk") == pk) {
                return u;
            }
        }
        return null;
    }

    private JsonObject userByName(String name) {
        for (JsonObject u : users) {
            if (name.equals(s(u, "usNm")) || name.equals(s(u, "mob"))) {
                return u;
            }
        }
        return null;
    }

    private JsonObject userByPhone(String phone) {
        for (JsonObject u : users) {
            if (phone.equals(s(u, "mob")) || phone.equals(s(u, "usNm"))) {
                return u;
            }
        }
        return null;
    }

    private JsonObject company(long corpId) {
        for (JsonObject c : companies) {
            if (l(c, "corpId") == corpId) {
                return c;
            }
        }
        return null;
    }

    /** True while the user's membership runs (expiry today or later). */
    private static boolean isMember(JsonObject u) {
        String to = s(u, "vldToTm");
        return to != null && to.substring(0, Math.min(10, to.length())).compareTo(today()) >= 0;
    }

    private static boolean isCorp(JsonObject u) {
        return l(u, "corpId") != 0;
    }

    private String issueToken(JsonObject u) {
        long pk = l(u, "sysUserPk");
        String old = tokenOfUser.remove(pk);
        if (old != null) {
            tokens.remove(old);
            replacedTokens.add(old);
        }
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder t = new StringBuilder();
        for (byte x : b) {
            t.append(String.format("%02x", x & 0xff));
        }
        String token = t.toString();
        tokens.put(token, pk);
        tokenOfUser.put(pk, token);
        return token;
    }

    /** The sign-in data the app stores: {"userInfo": {...}, "token": "..."} with a fresh token. */
    private JsonObject loginData(JsonObject u) {
        JsonObject data = new JsonObject();
        data.add("userInfo", userInfo(u));
        data.addProperty("token", issueToken(u));
        return data;
    }

    private JsonObject userInfo(JsonObject u) {
        JsonObject info = new JsonObject();
        info.addProperty("sysUserPk", l(u, "sysUserPk"));
        info.addProperty("usNm", s(u, "usNm"));
        info.addProperty("nkNm", s(u, "nkNm"));
        info.addProperty("mob", s(u, "mob"));
        info.addProperty("imgUrl", url(s(u, "imgUrl")));
        info.addProperty("qqOpenId", s(u, "qqOpenId"));
        info.addProperty("openId", s(u, "openId"));
        info.addProperty("vldToTm", s(u, "vldToTm"));
        info.addProperty("catCd", s(u, "catCd"));
        info.addProperty("catNm", s(u, "catNm"));
        info.addProperty("blocked", false);
        long corpId = l(u, "corpId");
        info.addProperty("corpId", corpId);
        info.addProperty("employeeId", l(u, "employeeId"));
        info.addProperty("employeeName", s(u, "employeeName"));
        info.addProperty("employeePostId", l(u, "employeePostId"));
        info.addProperty("employeePostName", s(u, "employeePostName"));
        JsonObject corp = company(corpId);
        info.addProperty("corpName", corp == null ? null : s(corp, "corpName"));
        int passed = 0;
        for (JsonObject c : certificates) {
            if (l(c, "userId") == l(u, "sysUserPk")) {
                passed++;
            }
        }
        info.addProperty("mangoNum", passed);
        info.addProperty("mangoTotalNum", exams.size());
        return info;
    }

    /** Sign-in with account (user name or phone) and the typed password. */
    public synchronized JsonObject login(String userName, String password) {
        return login(userName, password, false);
    }

    /**
     * Sign-in; with hashed true the password may also arrive as the MD5 hex of the typed one (the
     * app's background re-sign-in sends it that way).
     */
    public synchronized JsonObject login(String userName, String password, boolean hashed) {
        if (blank(userName) || blank(password)) {
            throw new Fail(FAIL, "用户名或密码不能为空");
        }
        JsonObject u = userByName(userName.trim());
        if (u == null) {
            throw new Fail(FAIL, "账号不存在");
        }
        String pwd = s(u, "pwd");
        boolean ok = password.equals(pwd) || (hashed && password.equalsIgnoreCase(md5(pwd)));
        if (!ok) {
            throw new Fail(FAIL, "密码错误");
        }
        return loginData(u);
    }

    /** Issues a six-digit verify code for a phone and writes it to the server log. */
    public synchronized void sendCode(String phone) {
        checkPhone(phone);
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone.trim(), code);
        FruitServer.log("verify code for " + phone.trim() + ": " + code);
    }

    /** The last code issued for a phone (kept until used), or null. */
    public synchronized String lastCode(String phone) {
        return phone == null ? null : codes.get(phone.trim());
    }

    private static void checkPhone(String phone) {
        if (phone == null || !phone.trim().matches("1\\d{10}")) {
            throw new Fail(FAIL, "请输入正确的手机号");
        }
    }

    private void useCode(String phone, String code) {
        String issued = codes.get(phone.trim());
        if (blank(code)) {
            throw new Fail(FAIL, "请输入验证码");
        }
        if (issued == null || !issued.equals(code.trim())) {
            throw new Fail(FAIL, "验证码错误");
        }
        codes.remove(phone.trim());
    }

    /** Sign-in with a phone and the code sendCode issued for it. */
    public synchronized JsonObject loginByPhone(String phone, String code) {
        checkPhone(phone);
        JsonObject u = userByPhone(phone.trim());
        if (u == null) {
            throw new Fail(FAIL, "该手机号未注册，请先注册");
        }
        useCode(phone, code);
        return loginData(u);
    }

    /**
     * type 1 registers a new personal account for the phone; type 0 resets the password of the
     * phone's account. Both need the code sendCode issued.
     */
    public synchronized String register(String phone, String password, String code, int type) {
        checkPhone(phone);
        if (blank(password)) {
            throw new Fail(FAIL, "密码不能为空");
        }
        String p = phone.trim();
        JsonObject u = userByPhone(p);
        if (type == 1) {
            if (u != null) {
                throw new Fail(FAIL, "该手机号已注册");
            }
            useCode(p, code);
            createUser(p, password);
            return "注册成功";
        }
        if (u == null) {
            throw new Fail(FAIL, "该手机号未注册");
        }
        useCode(p, code);
        u.addProperty("pwd", password);
        u.addProperty("updTm", now());
        return "密码修改成功";
    }

    private JsonObject createUser(String phone, String password) {
        JsonObject u = new JsonObject();
        u.addProperty("sysUserPk", newId());
        u.addProperty("usNm", phone);
        u.addProperty("mob", phone);
        u.addProperty("pwd", password);
        u.add("nkNm", JsonNull.INSTANCE);
        u.addProperty("catCd", CAT_PERSONAL);
        u.addProperty("catNm", "个人用户");
        u.addProperty("corpId", 0);
        u.addProperty("crtTm", now());
        users.add(u);
        return u;
    }

    /** Changes the signed-in user's password after checking the old one. */
    public synchronized String updPsw(JsonObject u, String oldPwd, String newPwd) {
        if (blank(oldPwd) || blank(newPwd)) {
            throw new Fail(FAIL, "密码不能为空");
        }
        if (!oldPwd.equals(s(u, "pwd"))) {
            throw new Fail(FAIL, "原密码错误");
        }
        u.addProperty("pwd", newPwd);
        u.addProperty("updTm", now());
        return "密码修改成功";
    }

    /** Ends the session of this token. */
    public synchronized void logout(String token) {
        Long pk = tokens.remove(token);
        if (pk != null && token.equals(tokenOfUser.get(pk))) {
            tokenOfUser.remove(pk);
        }
    }

    private static String openIdField(int type) {
        return type == 1 ? "qqOpenId" : "openId";
    }

    /** Sign-in with a third-party id (type 1 QQ, otherwise WeChat) bound to an account. */
    public synchronized JsonObject thirdLogin(String openId, int type) {
        if (blank(openId)) {
            throw new Fail(FAIL, "授权信息为空");
        }
        for (JsonObject u : users) {
            if (openId.equals(s(u, openIdField(type)))) {
                return loginData(u);
            }
        }
        throw new Fail(FAIL, "该第三方账号未绑定，请绑定或注册");
    }

    /** Binds a third-party id to an existing account (checked by its password) and signs in. */
    public synchronized JsonObject thirdBind(String openId, int type, String userName, String password) {
        if (blank(openId)) {
            throw new Fail(FAIL, "授权信息为空");
        }
        if (blank(userName) || blank(password)) {
            throw new Fail(FAIL, "用户名或密码不能为空");
        }
        JsonObject u = userByName(userName.trim());
        if (u == null) {
            throw new Fail(FAIL, "账号不存在");
        }
        if (!password.equals(s(u, "pwd"))) {
            throw new Fail(FAIL, "密码错误");
        }
        unbind(openId, type);
        u.addProperty(openIdField(type), openId);
        return loginData(u);
    }

    /** Registers a new account for the phone, binds the third-party id and signs in. */
    public synchronized JsonObject thirdRegister(String openId, int type, String phone, String password, String code) {
        if (blank(openId)) {
            throw new Fail(FAIL, "授权信息为空");
        }
        checkPhone(phone);
        if (blank(password)) {
            throw new Fail(FAIL, "密码不能为空");
        }
        if (userByPhone(phone.trim()) != null) {
            throw new Fail(FAIL, "该手机号已注册");
        }
        useCode(phone, code);
        unbind(openId, type);
        JsonObject u = createUser(phone.trim(), password);
        u.addProperty(openIdField(type), openId);
        return loginData(u);
    }

    private void unbind(String openId, int type) {
        for (JsonObject u : users) {
            if (openId.equals(s(u, openIdField(type)))) {
                u.remove(openIdField(type));
            }
        }
    }

    /** The profile screen's data of a user. */
    public synchronized JsonObject persInfo(long userPk) {
        JsonObject u = userByPk(userPk);
        if (u == null) {
            throw new Fail(FAIL, "用户不存在");
        }
        JsonObject p = new JsonObject();
        p.addProperty("onlinePersPk", l(u, "sysUserPk"));
        p.addProperty("sysUserPk", l(u, "sysUserPk"));
        p.addProperty("nm", s(u, "nkNm"));
        p.addProperty("mob", s(u, "mob"));
        p.addProperty("sex", s(u, "sex"));
        p.addProperty("imgUrl", url(s(u, "imgUrl")));
        p.addProperty("email", s(u, "email"));
        p.addProperty("company", s(u, "company"));
        p.addProperty("deptNm", s(u, "deptNm"));
        p.addProperty("jobYear", s(u, "jobYear"));
        p.addProperty("catCd", s(u, "catCd"));
        p.addProperty("catNm", s(u, "catNm"));
        p.addProperty("crtTm", s(u, "crtTm"));
        p.addProperty("updTm", s(u, "updTm"));
        p.addProperty("editFlag", 0);
        return p;
    }

    /** Saves the profile form (JSON of the app's PersBean) for the signed-in user. */
    public synchronized String persEdit(JsonObject u, JsonObject body) {
        String nm = s(body, "nm");
        if (blank(nm)) {
            throw new Fail(FAIL, "昵称不能为空");
        }
        String mob = s(body, "mob");
        if (!blank(mob) && !mob.equals(s(u, "mob"))) {
            checkPhone(mob);
            JsonObject other = userByPhone(mob.trim());
            if (other != null && other != u) {
                throw new Fail(FAIL, "该手机号已被其他账号使用");
            }
            if (!isCorp(u)) {
                u.addProperty("usNm", mob.trim());
            }
            u.addProperty("mob", mob.trim());
        }
        u.addProperty("nkNm", nm);
        if (isCorp(u) && l(u, "employeeId") != 0) {
            u.addProperty("employeeName", nm);
        }
        for (String k : new String[]{"sex", "jobYear", "company", "deptNm", "email"}) {
            if (body.has(k) && !body.get(k).isJsonNull()) {
                u.addProperty(k, s(body, k));
            }
        }
        String img = s(body, "imgUrl");
        if (!blank(img)) {
            u.addProperty("imgUrl", img.startsWith(baseUrl) ? img.substring(baseUrl.length()) : img);
        }
        u.addProperty("updTm", now());
        return "保存成功";
    }

    /**
     * The company zone's data (its index page; the app has no such call): the company, the
     * signed-in account and, for a company admin its employees, for an employee itself, each with
     * its certificates (passed course exams). Refused for a personal account.
     */
    public synchronized JsonObject corpIndex(JsonObject u) {
        if (!isCorp(u)) {
            throw new Fail(FAIL, "请使用企业账号登录");
        }
        boolean admin = CORP_ADMIN.equals(s(u, "catCd"));
        JsonObject d = new JsonObject();
        d.addProperty("corpName", s(company(l(u, "corpId")), "corpName"));
        d.addProperty("admin", admin);
        d.add("me", member(u));
        JsonArray people = new JsonArray();
        for (JsonObject e : users) {
            if (admin ? l(e, "corpId") == l(u, "corpId") && l(e, "employeeId") != 0 : e == u) {
                people.add(member(e));
            }
        }
        d.add("employees", people);
        return d;
    }

    /** A person of the company zone: the sign-in's userInfo with the person's certificates. */
    private JsonObject member(JsonObject u) {
        JsonObject m = userInfo(u);
        JsonArray certs = new JsonArray();
        for (JsonObject c : certificates) {
            if (l(c, "userId") == l(u, "sysUserPk")) {
                certs.add(copy(c));
            }
        }
        m.add("certs", certs);
        return m;
    }

    /** Stores an uploaded file and answers the URL it is served at. */
    public synchronized String upload(byte[] bytes, String fileName, String contentType) {
        if (bytes == null || bytes.length == 0) {
            throw new Fail(FAIL, "请选择要上传的文件");
        }
        String safe = fileName == null ? "file" : fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        String name = newId() + "-" + safe;
        String type = contentType;
        if (type == null || type.isEmpty() || type.startsWith("multipart") || type.equals("application/octet-stream")) {
            String lower = safe.toLowerCase();
            type = lower.endsWith(".png") ? "image/png"
                    : lower.endsWith(".jpg") || lower.endsWith(".jpeg") ? "image/jpeg"
                    : lower.endsWith(".gif") ? "image/gif" : "application/octet-stream";
        }
        uploads.put(name, new Upload(bytes, type));
        return url("/upload/" + name);
    }

    /** An uploaded file by its stored name, or null. */
    public synchronized Upload upload(String name) {
        return uploads.get(name);
    }

    /** The membership record the app reads after paying: the user with its expiry. */
    public synchronized JsonObject payCallback(long userPk) {
        JsonObject u = userByPk(userPk);
        if (u == null) {
            throw new Fail(FAIL, "用户不存在");
        }
        JsonObject d = new JsonObject();
        d.addProperty("sysUserPk", l(u, "sysUserPk"));
        d.addProperty("usNm", s(u, "usNm"));
        d.addProperty("nkNm", s(u, "nkNm"));
        d.addProperty("mob", s(u, "mob"));
        d.addProperty("imgUrl", url(s(u, "imgUrl")));
        d.addProperty("vldFrTm", s(u, "vldFrTm"));
        d.addProperty("vldToTm", s(u, "vldToTm"));
        d.addProperty("catCd", s(u, "catCd"));
        d.addProperty("catNm", s(u, "catNm"));
        d.addProperty("crtTm", s(u, "crtTm"));
        d.addProperty("updTm", s(u, "updTm"));
        d.addProperty("editFlag", 0);
        return d;
    }

    // ------------------------------------------------------------------ pages' data

    public synchronized List<JsonObject> bigs() {
        return new ArrayList<>(bigs);
    }

    public synchronized List<JsonObject> courses() {
        return new ArrayList<>(courses);
    }

    public synchronized List<JsonObject> companies() {
        return new ArrayList<>(companies);
    }

    /** Courses a lecturer ("big") teaches. */
    public synchronized List<JsonObject> coursesOfBig(long bigPk) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : courses) {
            if (l(c, "onlineBigPk") == bigPk) {
                out.add(c);
            }
        }
        return out;
    }

    /** Number of accounts of a company. */
    public synchronized int employeesOf(long corpId) {
        int n = 0;
        for (JsonObject u : users) {
            if (l(u, "corpId") == corpId) {
                n++;
            }
        }
        return n;
    }

    /**
     * Messages for a user (system-wide ones and the user's own), newest first; with markRead the
     * user has now seen them.
     */
    public synchronized List<JsonObject> messagesFor(JsonObject user, boolean markRead) {
        long pk = user == null ? 0 : l(user, "sysUserPk");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : sortBy(messages, "crtTm", true)) {
            long to = l(m, "sysUserPk");
            if (to == 0 || to == pk) {
                out.add(m);
                if (markRead && user != null) {
                    readMessages.add(pk + ":" + l(m, "msgPk"));
                }
            }
        }
        return out;
    }

    /** Unread messages of a user; all system-wide ones when nobody is signed in. */
    public synchronized int unreadMessages(JsonObject user) {
        int n = 0;
        long pk = user == null ? 0 : l(user, "sysUserPk");
        for (JsonObject m : messagesFor(user, false)) {
            if (user == null || !readMessages.contains(pk + ":" + l(m, "msgPk"))) {
                n++;
            }
        }
        return n;
    }

    // ------------------------------------------------------------------ courses

    private JsonObject course(long pk) {
        for (JsonObject c : courses) {
            if (l(c, "onlineCoursePk") == pk) {
                return c;
            }
        }
        return null;
    }

    private JsonObject requireCourse(long pk) {
        JsonObject c = course(pk);
        if (c == null) {
            throw new Fail(FAIL, "课程不存在");
        }
        return c;
    }

    private String categoryName(String catCd) {
        for (JsonObject c : courseCategories) {
            if (s(c, "catCd").equals(catCd)) {
                return s(c, "catNm");
            }
        }
        return null;
    }

    private JsonObject big(long pk) {
        for (JsonObject b : bigs) {
            if (l(b, "onlineBigPk") == pk) {
                return b;
            }
        }
        return null;
    }

    private List<JsonObject> lessonsOf(long coursePk) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject le : lessons) {
            if (l(le, "onlineCoursePk") == coursePk) {
                out.add(le);
            }
        }
        return sortBy(out, "seq", false);
    }

    private JsonObject lesson(long pk) {
        for (JsonObject le : lessons) {
            if (l(le, "onlineLessonPk") == pk) {
                return le;
            }
        }
        return null;
    }

    private boolean bought(JsonObject u, long coursePk) {
        if (u == null) {
            return false;
        }
        for (JsonObject o : orders) {
            if (l(o, "sysUserPk") == l(u, "sysUserPk") && ORD_COURSE.equals(s(o, "catCd"))
                    && l(o, "onlineCourcePk") == coursePk && ORD_PAID.equals(s(o, "statCd"))) {
                return true;
            }
        }
        return false;
    }

    private double lessonPerc(JsonObject u, long lessonPk) {
        if (u == null) {
            return 0;
        }
        JsonObject p = progress.get(l(u, "sysUserPk") + ":" + lessonPk);
        return p == null ? 0 : d(p, "perc");
    }

    private boolean looked(JsonObject u, long lessonPk) {
        return u != null && progress.containsKey(l(u, "sysUserPk") + ":" + lessonPk);
    }

    /** Share of the course watched, 0..1: mean of its lessons' progress. */
    private double coursePerc(JsonObject u, long coursePk) {
        if (u == null) {
            return 0;
        }
        List<JsonObject> ls = lessonsOf(coursePk);
        double sum = 0;
        for (JsonObject le : ls) {
            sum += lessonPerc(u, l(le, "onlineLessonPk"));
        }
        double perc = ls.isEmpty() ? 0 : sum / ls.size();
        Double reported = reportedCoursePerc.get(l(u, "sysUserPk") + ":" + coursePk);
        if (reported != null && reported > perc) {
            perc = reported;
        }
        return Math.round(Math.min(1, perc) * 10000) / 10000.0;
    }

    private boolean collected(JsonObject u, long subPk, String catCd) {
        JsonObject c = collectRecord(u, subPk, catCd);
        return c != null && STAT_ON.equals(s(c, "statCd"));
    }

    private int lessonDura(long coursePk) {
        int sum = 0;
        for (JsonObject le : lessonsOf(coursePk)) {
            sum += i(le, "dura");
        }
        return sum;
    }

    /** A course in the shape of the app's CourseBean (and the course VO beans). */
    private JsonObject courseBean(JsonObject c, JsonObject u) {
        JsonObject b = new JsonObject();
        long pk = l(c, "onlineCoursePk");
        b.addProperty("onlineCoursePk", pk);
        b.addProperty("nm", s(c, "nm"));
        b.addProperty("catCd", s(c, "catCd"));
        b.addProperty("catNm", categoryName(s(c, "catCd")));
        b.addProperty("type", i(c, "type"));
        b.addProperty("hasFree", i(c, "hasFree"));
        b.addProperty("hasRece", s(c, "hasRece"));
        b.addProperty("hasBig", s(c, "hasBig"));
        long bigPk = l(c, "onlineBigPk");
        b.addProperty("onlineBigPk", bigPk);
        JsonObject big = big(bigPk);
        b.addProperty("onlineBigNm", big == null ? null : s(big, "nm"));
        b.addProperty("person", s(c, "person"));
        b.addProperty("amt", d(c, "marketPrice"));
        b.addProperty("marketPrice", d(c, "marketPrice"));
        b.addProperty("memberPrice", d(c, "memberPrice"));
        b.addProperty("monthAmt", d(c, "monthAmt"));
        b.addProperty("yearAmt", d(c, "yearAmt"));
        b.addProperty("lessonQty", lessonsOf(pk).size());
        b.addProperty("lessonDura", lessonDura(pk));
        b.addProperty("watchQty", i(c, "watchQty"));
        b.addProperty("coursePerc", coursePerc(u, pk));
        b.addProperty("imgUrl", url(s(c, "imgUrl")));
        b.addProperty("rcdDt", s(c, "rcdDt"));
        b.addProperty("rmks", s(c, "rmks"));
        b.addProperty("seq", i(c, "seq"));
        b.addProperty("statCd", s(c, "statCd"));
        b.addProperty("statNm", s(c, "statNm"));
        b.addProperty("crtTm", s(c, "crtTm"));
        b.addProperty("updTm", s(c, "updTm"));
        b.addProperty("crtBy", s(c, "crtBy"));
        b.addProperty("updBy", s(c, "updBy"));
        b.addProperty("sysUserPk", 0);
        b.addProperty("vldFrTm", s(c, "vldFrTm"));
        b.addProperty("vldToTm", s(c, "vldToTm"));
        b.addProperty("editFlag", 0);
        b.addProperty("searchKeywords", s(c, "searchKeywords"));
        return b;
    }

    /** Courses as list items, filtered, ordered and paged by the query. */
    public synchronized JsonObject courseList(Query q, JsonObject u) {
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject c : courses) {
            if (STAT_ON.equals(s(c, "statCd"))) {
                views.add(courseBean(c, u));
            }
        }
        return page(q.filter(views), q);
    }

    /** The signed-in user's courses (started or bought) with their progress; seq = best exam score. */
    public synchronized JsonObject courseListSelf(Query q, JsonObject u) {
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject c : courses) {
            long pk = l(c, "onlineCoursePk");
            boolean started = false;
            for (JsonObject le : lessonsOf(pk)) {
                started |= looked(u, l(le, "onlineLessonPk"));
            }
            if (started || bought(u, pk) || reportedCoursePerc.containsKey(l(u, "sysUserPk") + ":" + pk)) {
                JsonObject b = courseBean(c, u);
                b.addProperty("seq", i(certificate(l(u, "sysUserPk"), pk), "score"));
                views.add(b);
            }
        }
        return page(q.filter(views), q);
    }

    /** Courses whose name, keywords, lecturer or category contain the keyword. */
    public synchronized JsonArray search(String keyWord, JsonObject u) {
        JsonArray out = new JsonArray();
        if (blank(keyWord)) {
            return out;
        }
        String k = keyWord.trim().toLowerCase();
        for (JsonObject c : courses) {
            if (!STAT_ON.equals(s(c, "statCd"))) {
                continue;
            }
            String hay = (s(c, "nm") + " " + s(c, "searchKeywords") + " " + s(c, "person") + " "
                    + categoryName(s(c, "catCd"))).toLowerCase();
            if (hay.contains(k)) {
                out.add(courseBean(c, u));
            }
        }
        return out;
    }

    /** A lesson with the user's state, in the shape of the lesson VO beans. */
    private JsonObject lessonBean(JsonObject le, JsonObject u) {
        JsonObject b = new JsonObject();
        long pk = l(le, "onlineLessonPk");
        long coursePk = l(le, "onlineCoursePk");
        JsonObject c = course(coursePk);
        b.addProperty("onlineLessonPk", pk);
        b.addProperty("onlineCoursePk", coursePk);
        b.addProperty("onlineCourseNm", c == null ? null : s(c, "nm"));
        b.addProperty("nm", s(le, "nm"));
        b.addProperty("dura", i(le, "dura"));
        b.addProperty("watchQty", i(le, "watchQty"));
        b.addProperty("videoUrl", url(s(le, "videoUrl")));
        b.addProperty("imgUrl", url(c == null ? null : s(c, "imgUrl")));
        b.addProperty("seq", i(le, "seq"));
        b.addProperty("sysUserPk", 0);
        b.addProperty("catCd", s(le, "catCd"));
        b.addProperty("crtTm", s(le, "crtTm"));
        b.addProperty("updTm", s(le, "updTm"));
        b.addProperty("editFlag", 0);
        b.addProperty("isLook", looked(u, pk) ? 1 : 0);
        b.addProperty("looked", looked(u, pk) ? 1 : 0);
        b.addProperty("watchPerc", lessonPerc(u, pk));
        return b;
    }

    /** The course screen's data: course, the lesson to play, progress, bought and collected. */
    public synchronized JsonObject courseInfo(long coursePk, JsonObject u) {
        JsonObject c = requireCourse(coursePk);
        JsonObject data = new JsonObject();
        data.addProperty("isBuy", bought(u, coursePk) ? 1 : 0);
        data.addProperty("coursePerc", coursePerc(u, coursePk));
        data.addProperty("isCollect", collected(u, coursePk, "40010") ? 1 : 0);
        List<JsonObject> ls = lessonsOf(coursePk);
        JsonObject current = ls.isEmpty() ? null : ls.get(0);
        if (u != null) {
            long latest = 0;
            for (JsonObject le : ls) {
                JsonObject p = progress.get(l(u, "sysUserPk") + ":" + l(le, "onlineLessonPk"));
                if (p != null && l(p, "touch") > latest) {
                    latest = l(p, "touch");
                    current = le;
                }
            }
        }
        data.add("lesson", current == null ? JsonNull.INSTANCE : lessonBean(current, u));
        JsonObject info = courseBean(c, u);
        info.addProperty("freePlayNum", i(c, "freePlayNum"));
        info.addProperty("freePlayLen", i(c, "freePlayLen"));
        info.addProperty("couresAll", s(c, "couresAll"));
        info.addProperty("personAll", s(c, "personAll"));
        info.addProperty("sortType", categoryName(s(c, "catCd")));
        data.add("courseInfo", info);
        return data;
    }

    /** A course's lessons with the user's state, as list items. */
    public synchronized JsonObject lessonList(long coursePk, JsonObject u) {
        requireCourse(coursePk);
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject le : lessonsOf(coursePk)) {
            items.add(lessonBean(le, u));
        }
        Query q = new Query();
        q.size = Math.max(1, items.size());
        return page(items, q);
    }

    /** A course's lessons with the user's state, as a plain list. */
    public synchronized JsonArray lessonArray(long coursePk, JsonObject u) {
        requireCourse(coursePk);
        JsonArray out = new JsonArray();
        for (JsonObject le : lessonsOf(coursePk)) {
            out.add(lessonBean(le, u));
        }
        return out;
    }

    /** The introduction text of a lesson. */
    public synchronized String lessonIntro(long lessonPk) {
        JsonObject le = lesson(lessonPk);
        if (le == null) {
            throw new Fail(FAIL, "课时不存在");
        }
        return s(le, "intro");
    }

    /** Stores watching progress of a lesson (percent as 0..1 or 0..100). */
    public synchronized String saveProgress(JsonObject u, long coursePk, long lessonPk, long totalTime, long finishTime, double percent) {
        JsonObject le = lesson(lessonPk);
        if (le == null) {
            throw new Fail(FAIL, "课时不存在");
        }
        if (coursePk != 0 && l(le, "onlineCoursePk") != coursePk) {
            throw new Fail(FAIL, "课时不属于该课程");
        }
        double perc = percent > 1 ? percent / 100.0 : percent;
        if (perc <= 0 && totalTime > 0) {
            perc = (double) finishTime / totalTime;
        }
        perc = Math.max(0, Math.min(1, perc));
        if (perc >= 0.95) {
            perc = 1;
        }
        String key = l(u, "sysUserPk") + ":" + lessonPk;
        JsonObject p = progress.get(key);
        if (p == null) {
            p = new JsonObject();
            p.addProperty("sysUserPk", l(u, "sysUserPk"));
            p.addProperty("onlineLessonPk", lessonPk);
            p.addProperty("onlineCoursePk", l(le, "onlineCoursePk"));
            p.addProperty("perc", 0.0);
            progress.put(key, p);
        }
        p.addProperty("perc", Math.max(d(p, "perc"), perc));
        p.addProperty("finishTime", Math.max(l(p, "finishTime"), finishTime));
        p.addProperty("totalTime", totalTime);
        p.addProperty("updTm", now());
        p.addProperty("touch", newId());
        return "进度已保存";
    }

    /** Stores a course-level progress the app computed itself (kept when higher). */
    public synchronized String saveCoursePerc(JsonObject u, long coursePk, double perc) {
        requireCourse(coursePk);
        double p = perc > 1 ? perc / 100.0 : perc;
        String key = l(u, "sysUserPk") + ":" + coursePk;
        Double old = reportedCoursePerc.get(key);
        reportedCoursePerc.put(key, Math.max(old == null ? 0 : old, Math.max(0, Math.min(1, p))));
        return "进度已保存";
    }

    /** Marks a lesson as looked at by the user (keeps any progress already stored). */
    public synchronized void markLooked(JsonObject u, long coursePk, long lessonPk) {
        JsonObject le = lesson(lessonPk);
        if (le == null) {
            throw new Fail(FAIL, "课时不存在");
        }
        if (coursePk != 0 && l(le, "onlineCoursePk") != coursePk) {
            throw new Fail(FAIL, "课时不属于该课程");
        }
        String key = l(u, "sysUserPk") + ":" + lessonPk;
        JsonObject p = progress.get(key);
        if (p == null) {
            p = new JsonObject();
            p.addProperty("sysUserPk", l(u, "sysUserPk"));
            p.addProperty("onlineLessonPk", lessonPk);
            p.addProperty("onlineCoursePk", l(le, "onlineCoursePk"));
            p.addProperty("perc", 0.0);
            progress.put(key, p);
        }
        p.addProperty("updTm", now());
        p.addProperty("touch", newId());
    }

    /** Counts one more play of a course. */
    public synchronized int addPlay(long coursePk) {
        JsonObject c = requireCourse(coursePk);
        c.addProperty("watchQty", i(c, "watchQty") + 1);
        return i(c, "watchQty");
    }

    /** One lecturer ("big") with a page of its courses. */
    public synchronized JsonObject bigDetail(long bigPk, int page, int size, JsonObject u) {
        JsonObject b = big(bigPk);
        if (b == null) {
            throw new Fail(FAIL, "讲师不存在");
        }
        JsonObject data = copy(b);
        data.addProperty("imgUrl", url(s(b, "imgUrl")));
        data.addProperty("editFlag", 0);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : coursesOfBig(bigPk)) {
            list.add(courseBean(c, u));
        }
        Query q = new Query();
        q.page = Math.max(1, page);
        q.size = size;
        JsonArray arr = new JsonArray();
        for (JsonObject c : q.page(list)) {
            arr.add(c);
        }
        data.add("onlineExtCourses", arr);
        return data;
    }

    /** The lecturers ("roles" tab) as list items. */
    public synchronized JsonObject roleList(Query q) {
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject b : bigs) {
            JsonObject v = copy(b);
            v.addProperty("imgUrl", url(s(b, "imgUrl")));
            List<JsonObject> cs = coursesOfBig(l(b, "onlineBigPk"));
            v.addProperty("onlineCoursePk", cs.isEmpty() ? 0 : l(cs.get(0), "onlineCoursePk"));
            v.addProperty("courseQty", cs.size());
            v.addProperty("editFlag", 0);
            views.add(v);
        }
        return page(q.filter(views), q);
    }

    /** Courses unlocked by sharing, with how often the user shared each. */
    public synchronized JsonObject experience(int size, int page, long userPk) {
        List<JsonObject> items = new ArrayList<>();
        JsonObject u = userByPk(userPk);
        for (JsonObject c : courses) {
            if (i(c, "experience") != 0 && STAT_ON.equals(s(c, "statCd"))) {
                JsonObject b = courseBean(c, u);
                Integer n = shares.get(userPk + ":" + l(c, "onlineCoursePk"));
                b.addProperty("shareNum", n == null ? 0 : n);
                b.addProperty("labelName", s(c, "rmks"));
                items.add(b);
            }
        }
        Query q = new Query();
        q.page = Math.max(1, page);
        q.size = size;
        return page(items, q);
    }

    /** Records a share of a course by a user; answers the user's share count for it. */
    public synchronized int share(long coursePk, long userPk) {
        JsonObject c = requireCourse(coursePk);
        if (userByPk(userPk) == null) {
            throw new Fail(FAIL, "用户不存在");
        }
        String key = userPk + ":" + coursePk;
        Integer n = shares.get(key);
        shares.put(key, n == null ? 1 : n + 1);
        c.addProperty("watchQty", i(c, "watchQty") + 1);
        return shares.get(key);
    }

    // ------------------------------------------------------------------ home

    private JsonObject newsBean(JsonObject n) {
        JsonObject b = copy(n);
        b.addProperty("imgUrl", url(s(n, "imgUrl")));
        b.addProperty("rcdTm", s(n, "releTm"));
        b.addProperty("crtTm", s(n, "releTm"));
        b.addProperty("statCd", STAT_ON);
        b.addProperty("downQty", 0);
        b.addProperty("editFlag", 0);
        b.addProperty("newsEvalNum", evalCount(l(n, "sysNewsPk")));
        return b;
    }

    private JsonObject actBean(JsonObject a) {
        JsonObject b = copy(a);
        b.addProperty("imgUrl", url(s(a, "imgUrl")));
        b.addProperty("rcdTm", s(a, "releTm"));
        b.addProperty("crtTm", s(a, "releTm"));
        b.addProperty("editFlag", 0);
        return b;
    }

    /** The home screen: latest industry news, management and fruit courses, recent activities. */
    public synchronized JsonObject homeIndex(JsonObject u) {
        JsonObject data = new JsonObject();
        JsonArray newsArr = new JsonArray();
        int n = 0;
        for (JsonObject item : sortBy(news, "releTm", true)) {
            if (NEWS_INDUSTRY.equals(s(item, "catCd")) && n++ < 4) {
                JsonObject e = new JsonObject();
                JsonObject vo = newsBean(item);
                e.addProperty("newsEvalNum", i(vo, "newsEvalNum"));
                vo.remove("newsEvalNum");
                e.add("sysNewsVo", vo);
                newsArr.add(e);
            }
        }
        data.add("news", newsArr);
        data.add("management", courseGrid("course_cat_manage", u));
        data.add("knowledge", courseGrid("course_cat_fruit", u));
        JsonArray acts = new JsonArray();
        n = 0;
        for (JsonObject a : sortBy(activities, "releTm", true)) {
            if (n++ < 4) {
                JsonObject e = new JsonObject();
                e.add("onlineActVo", actBean(a));
                acts.add(e);
            }
        }
        data.add("recentlyActivity", acts);
        return data;
    }

    private JsonArray courseGrid(String catCd, JsonObject u) {
        JsonArray arr = new JsonArray();
        int n = 0;
        for (JsonObject c : courses) {
            if (catCd.equals(s(c, "catCd")) && i(c, "experience") == 0 && STAT_ON.equals(s(c, "statCd")) && n++ < 4) {
                JsonObject e = new JsonObject();
                e.add("onlineCourseVo", courseBean(c, u));
                arr.add(e);
            }
        }
        return arr;
    }

    private JsonObject adBean(JsonObject a) {
        JsonObject b = copy(a);
        b.addProperty("srcUrl", url(s(a, "srcUrl")));
        b.addProperty("editFlag", 0);
        return b;
    }

    /** Adverts filtered by the query; ordered by seq unless the query orders them. */
    public synchronized JsonObject adList(Query q) {
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject a : sortBy(ads, "seq", false)) {
            views.add(adBean(a));
        }
        return page(q.filter(views), q);
    }

    /** One advert (books are adverts with goodName and goodAmt). */
    public synchronized JsonObject advert(long pk) {
        for (JsonObject a : ads) {
            if (l(a, "sysAdPk") == pk) {
                return adBean(a);
            }
        }
        throw new Fail(FAIL, "广告不存在");
    }

    // ------------------------------------------------------------------ news and activities

    private JsonObject newsRecord(long pk) {
        for (JsonObject n : news) {
            if (l(n, "sysNewsPk") == pk) {
                return n;
            }
        }
        throw new Fail(FAIL, "资讯不存在");
    }

    private JsonObject actRecord(long pk) {
        for (JsonObject a : activities) {
            if (l(a, "onlineActPk") == pk) {
                return a;
            }
        }
        throw new Fail(FAIL, "活动不存在");
    }

    /** News items filtered by the query; newest first unless the query orders them. */
    public synchronized JsonObject newsList(Query q) {
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject n : sortBy(news, "releTm", true)) {
            views.add(newsBean(n));
        }
        return page(q.filter(views), q);
    }

    /** One news item. */
    public synchronized JsonObject newsByPk(long pk) {
        return newsBean(newsRecord(pk));
    }

    /** Opening a news item: counts the read and answers the item. */
    public synchronized JsonObject readNews(long pk) {
        JsonObject n = newsRecord(pk);
        n.addProperty("readQty", i(n, "readQty") + 1);
        return newsBean(n);
    }

    /** Number of evaluations shown for a subject (news, course or lesson). */
    public synchronized int evalCount(long subPk) {
        int n = 0;
        for (JsonObject e : evaluations) {
            if (l(e, "evalSubPk") == subPk && EVAL_SHOWN.equals(s(e, "statCd"))) {
                n++;
            }
        }
        return n;
    }

    /** Toggles the user's praise of a news item: 0 when it is now praised, 1 when withdrawn. */
    public synchronized int togglePraise(JsonObject u, long newsPk) {
        JsonObject n = newsRecord(newsPk);
        long userPk = l(u, "sysUserPk");
        for (JsonObject p : praises) {
            if (l(p, "sysUserPk") == userPk && l(p, "sysNewsPk") == newsPk) {
                praises.remove(p);
                n.addProperty("upQty", Math.max(0, i(n, "upQty") - 1));
                return 1;
            }
        }
        JsonObject p = new JsonObject();
        p.addProperty("sysUserPk", userPk);
        p.addProperty("sysNewsPk", newsPk);
        p.addProperty("crtTm", now());
        praises.add(p);
        n.addProperty("upQty", i(n, "upQty") + 1);
        return 0;
    }

    /** Whether the user praised the news item. */
    public synchronized boolean praised(long userPk, long newsPk) {
        newsRecord(newsPk);
        for (JsonObject p : praises) {
            if (l(p, "sysUserPk") == userPk && l(p, "sysNewsPk") == newsPk) {
                return true;
            }
        }
        return false;
    }

    /** Activities filtered by the query; newest first unless the query orders them. */
    public synchronized JsonObject actList(Query q) {
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject a : sortBy(activities, "releTm", true)) {
            views.add(actBean(a));
        }
        return page(q.filter(views), q);
    }

    /** Opening an activity: counts the read and answers it. */
    public synchronized JsonObject actByPk(long pk) {
        JsonObject a = actRecord(pk);
        a.addProperty("readQty", i(a, "readQty") + 1);
        return actBean(a);
    }

    /**
     * Stores an application to join an activity (JSON: onlineActPk, onlineActNm, persMob,
     * persNm), an ended one too: the app offers sign-up there and shows any reply but "{0}" as
     * success. Answers false for a repeated application of the same phone.
     */
    public synchronized boolean apply(JsonObject u, JsonObject body) {
        long actPk = l(body, "onlineActPk");
        JsonObject a = actRecord(actPk);
        String mob = s(body, "persMob");
        String nm = s(body, "persNm");
        if (blank(mob) || blank(nm)) {
            throw new Fail(FAIL, "联系电话,姓名必填！");
        }
        for (JsonObject ap : applications) {
            if (l(ap, "onlineActPk") == actPk && mob.trim().equals(s(ap, "persMob"))) {
                return false;
            }
        }
        JsonObject ap = new JsonObject();
        ap.addProperty("onlineActApplyPk", newId());
        ap.addProperty("onlineActPk", actPk);
        ap.addProperty("onlineActNm", s(a, "nm"));
        ap.addProperty("persMob", mob.trim());
        ap.addProperty("persNm", nm.trim());
        ap.addProperty("sysUserPk", u == null ? 0 : l(u, "sysUserPk"));
        ap.addProperty("crtTm", now());
        applications.add(ap);
        return true;
    }

    // ------------------------------------------------------------------ collections

    private JsonObject collectRecord(JsonObject u, long subPk, String catCd) {
        if (u == null) {
            return null;
        }
        for (JsonObject c : collects) {
            if (l(c, "sysUserPk") == l(u, "sysUserPk") && l(c, "onlineSubPk") == subPk
                    && (catCd == null || catCd.equals(s(c, "catCd")))) {
                return c;
            }
        }
        return null;
    }

    private String subjectName(long subPk, String catCd) {
        if ("40010".equals(catCd)) {
            return s(requireCourse(subPk), "nm");
        }
        if ("40030".equals(catCd)) {
            return s(actRecord(subPk), "nm");
        }
        if ("30010".equals(catCd)) {
            return s(newsRecord(subPk), "nm");
        }
        throw new Fail(FAIL, "不支持的收藏类别");
    }

    /**
     * Toggles a collection (JSON: onlineSubPk, catCd 40010 course, 40030 activity, 30010 news);
     * answers the message the app shows, which contains "取消" when it was withdrawn.
     */
    public synchronized String toggleCollect(JsonObject u, JsonObject body) {
        long subPk = l(body, "onlineSubPk");
        String catCd = s(body, "catCd");
        String name = subjectName(subPk, catCd);
        JsonObject c = collectRecord(u, subPk, catCd);
        if (c == null) {
            c = new JsonObject();
            c.addProperty("onlineCollectPk", newId());
            c.addProperty("sysUserPk", l(u, "sysUserPk"));
            c.addProperty("sysUserNm", s(u, "usNm"));
            c.addProperty("onlineSubPk", subPk);
            c.addProperty("onlineSubNm", name);
            c.addProperty("catCd", catCd);
            c.addProperty("catNm", "40010".equals(catCd) ? "课程" : "40030".equals(catCd) ? "活动" : "资讯");
            c.addProperty("crtTm", now());
            c.addProperty("editFlag", 0);
            collects.add(c);
        } else if (STAT_ON.equals(s(c, "statCd"))) {
            c.addProperty("statCd", STAT_OFF);
            c.addProperty("statNm", "已取消");
            c.addProperty("updTm", now());
            return "取消收藏成功";
        }
        c.addProperty("statCd", STAT_ON);
        c.addProperty("statNm", "已收藏");
        c.addProperty("updTm", now());
        return "收藏成功";
    }

    /**
     * The user's collection records (active and withdrawn), filtered by the query. A query for one
     * subject (onlineSubPk =) the user never collected answers that subject's state as a record
     * that is not collected (statCd 10000.160): the news detail screen reads the first record of
     * this reply without checking for none.
     */
    public synchronized JsonObject collectList(Query q, JsonObject u) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject c : collects) {
            if (l(c, "sysUserPk") == l(u, "sysUserPk")) {
                mine.add(copy(c));
            }
        }
        List<JsonObject> found = q.filter(sortBy(mine, "updTm", true));
        if (found.isEmpty()) {
            JsonObject none = notCollected(q, u);
            if (none != null) {
                found.add(none);
            }
        }
        return page(found, q);
    }

    /** The not-collected state of the one subject the query names, or null. */
    private JsonObject notCollected(Query q, JsonObject u) {
        Long subPk = null;
        for (Query.Where w : q.where) {
            if ("onlineSubPk".equals(w.field) && "=".equals(w.op)) {
                subPk = parseId(w.value, "onlineSubPk");
            }
        }
        if (subPk == null) {
            return null;
        }
        String catCd = course(subPk) != null ? "40010" : null;
        for (JsonObject a : activities) {
            catCd = l(a, "onlineActPk") == subPk ? "40030" : catCd;
        }
        for (JsonObject n : news) {
            catCd = l(n, "sysNewsPk") == subPk ? "30010" : catCd;
        }
        if (catCd == null) {
            return null;
        }
        JsonObject c = new JsonObject();
        c.addProperty("onlineCollectPk", 0);
        c.addProperty("sysUserPk", l(u, "sysUserPk"));
        c.addProperty("sysUserNm", s(u, "usNm"));
        c.addProperty("onlineSubPk", subPk);
        c.addProperty("onlineSubNm", subjectName(subPk, catCd));
        c.addProperty("catCd", catCd);
        c.addProperty("catNm", "40010".equals(catCd) ? "课程" : "40030".equals(catCd) ? "活动" : "资讯");
        c.addProperty("statCd", STAT_OFF);
        c.addProperty("statNm", "未收藏");
        c.addProperty("editFlag", 0);
        return q.matches(c) ? c : null;
    }

    private List<JsonObject> activeCollects(JsonObject u, String catCd) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : sortBy(collects, "updTm", true)) {
            if (l(c, "sysUserPk") == l(u, "sysUserPk") && catCd.equals(s(c, "catCd")) && STAT_ON.equals(s(c, "statCd"))) {
                out.add(c);
            }
        }
        return out;
    }

    /** The user's collected courses as course items. */
    public synchronized JsonObject collectedCourses(Query q, JsonObject u) {
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject c : activeCollects(u, "40010")) {
            JsonObject course = course(l(c, "onlineSubPk"));
            if (course != null) {
                JsonObject b = courseBean(course, u);
                b.addProperty("onlineCollectPk", l(c, "onlineCollectPk"));
                b.addProperty("collectTm", s(c, "updTm"));
                views.add(b);
            }
        }
        return page(q.filter(views), q);
    }

    /** The user's collected activities as activity items. */
    public synchronized JsonObject collectedActs(Query q, JsonObject u) {
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject c : activeCollects(u, "40030")) {
            for (JsonObject a : activities) {
                if (l(a, "onlineActPk") == l(c, "onlineSubPk")) {
                    JsonObject b = actBean(a);
                    b.addProperty("onlineCollectPk", l(c, "onlineCollectPk"));
                    views.add(b);
                }
            }
        }
        return page(q.filter(views), q);
    }

    /** The user's collected news as news items. */
    public synchronized JsonObject collectedNews(Query q, JsonObject u) {
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject c : activeCollects(u, "30010")) {
            for (JsonObject n : news) {
                if (l(n, "sysNewsPk") == l(c, "onlineSubPk")) {
                    JsonObject b = newsBean(n);
                    b.addProperty("onlineCollectPk", l(c, "onlineCollectPk"));
                    views.add(b);
                }
            }
        }
        return page(q.filter(views), q);
    }

    // ------------------------------------------------------------------ evaluations

    private JsonObject evalBean(JsonObject e) {
        JsonObject b = copy(e);
        JsonObject u = userByPk(l(e, "evalUserPk"));
        b.addProperty("evalUserNm", u == null ? null : s(u, "usNm"));
        b.addProperty("evalUserNk", u == null ? null : s(u, "nkNm"));
        b.addProperty("imgUrl", url(u == null ? null : s(u, "imgUrl")));
        b.addProperty("nm", u == null ? null : (s(u, "nkNm") != null ? s(u, "nkNm") : s(u, "usNm")));
        b.addProperty("rcdTm", s(e, "crtTm"));
        b.addProperty("upQty", String.valueOf(i(e, "upQty")));
        b.addProperty("statNm", EVAL_SHOWN.equals(s(e, "statCd")) ? "已发布" : "待审核");
        b.addProperty("editFlag", 0);
        b.addProperty("replyQty", repliesOf(l(e, "evalPk")).size());
        return b;
    }

    /** Stores an evaluation (JSON of the app's EvalBean) by the signed-in user. */
    public synchronized JsonObject addEvaluation(JsonObject u, JsonObject body) {
        String cont = s(body, "cont");
        if (blank(cont)) {
            throw new Fail(FAIL, "评论内容不能为空");
        }
        long subPk = l(body, "evalSubPk");
        if (subPk == 0) {
            throw new Fail(FAIL, "缺少评论对象");
        }
        JsonObject e = new JsonObject();
        e.addProperty("evalPk", newId());
        e.addProperty("evalSubPk", subPk);
        e.addProperty("evalSubNm", s(body, "evalSubNm"));
        e.addProperty("evalUserPk", l(u, "sysUserPk"));
        e.addProperty("catCd", s(body, "catCd"));
        e.addProperty("cont", cont.trim());
        e.addProperty("crtTm", now());
        e.addProperty("statCd", EVAL_SHOWN);
        e.addProperty("upQty", 0);
        evaluations.add(e);
        return evalBean(e);
    }

    /** Evaluations shown, filtered by the query; newest first unless the query orders them. */
    public synchronized JsonObject evalList(Query q) {
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject e : newestEvaluations()) {
            if (EVAL_SHOWN.equals(s(e, "statCd"))) {
                views.add(evalBean(e));
            }
        }
        return page(q.filter(views), q);
    }

    private List<JsonObject> newestEvaluations() {
        List<JsonObject> out = new ArrayList<>(evaluations);
        Collections.sort(out, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int c = s(b, "crtTm").compareTo(s(a, "crtTm"));
                return c != 0 ? c : Long.compare(l(b, "evalPk"), l(a, "evalPk"));
            }
        });
        return out;
    }

    /**
     * One page of a subject's evaluations in a given status, newest first, as the course screen's
     * comment items (onlineEvalPk, onlinePersNm, imgUrl, cont, crtTm, seq, replyCount).
     */
    public synchronized JsonObject evalPage(long subPk, int page, int size, String statCd) {
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject e : newestEvaluations()) {
            if (l(e, "evalSubPk") == subPk && (blank(statCd) || statCd.equals(s(e, "statCd")))) {
                JsonObject b = evalBean(e);
                JsonObject item = new JsonObject();
                item.addProperty("onlineEvalPk", l(e, "evalPk"));
                item.addProperty("onlinePersNm", s(b, "nm"));
                item.addProperty("imgUrl", s(b, "imgUrl"));
                item.addProperty("cont", s(e, "cont"));
                item.addProperty("crtTm", s(e, "crtTm"));
                item.addProperty("seq", i(e, "seq"));
                item.addProperty("replyCount", i(b, "replyQty"));
                views.add(item);
            }
        }
        Query q = new Query();
        q.page = Math.max(1, page);
        q.size = size;
        return page(views, q);
    }

    private List<JsonObject> repliesOf(long evalPk) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : replies) {
            if (l(r, "evalId") == evalPk) {
                out.add(r);
            }
        }
        return sortBy(out, "crtTm", false);
    }

    /** The replies to an evaluation, oldest first. */
    public synchronized JsonArray replies(long evalPk) {
        boolean found = false;
        for (JsonObject e : evaluations) {
            found |= l(e, "evalPk") == evalPk;
        }
        if (!found) {
            throw new Fail(FAIL, "评论不存在");
        }
        JsonArray out = new JsonArray();
        for (JsonObject r : repliesOf(evalPk)) {
            JsonObject b = copy(r);
            b.addProperty("editFlag", "0");
            out.add(b);
        }
        return out;
    }

    // ------------------------------------------------------------------ exams and certificates

    private JsonObject examOf(long coursePk) {
        for (JsonObject e : exams) {
            if (l(e, "onlineCoursePk") == coursePk) {
                return e;
            }
        }
        return null;
    }

    private static List<JsonObject> topics(JsonObject exam) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement t : exam.getAsJsonArray("topics")) {
            out.add(t.getAsJsonObject());
        }
        return out;
    }

    /** The correct item pks of a topic (its answer letters mapped to items). */
    private static Set<String> correctItems(JsonObject topic) {
        Set<String> out = new HashSet<>();
        String answer = s(topic, "answer");
        for (JsonElement it : topic.getAsJsonArray("items")) {
            JsonObject item = it.getAsJsonObject();
            if (answer != null && answer.contains(s(item, "optCd"))) {
                out.add(s(item, "onlineExamTopicItmPk"));
            }
        }
        return out;
    }

    /**
     * The exam questions of a course: each question with its options, its answer letters (in
     * option order, joined by ",", e.g. "A" or "A,C") and its explanation; empty when the course
     * has no exam.
     */
    public synchronized JsonArray examQuestions(long coursePk) {
        requireCourse(coursePk);
        JsonArray out = new JsonArray();
        JsonObject exam = examOf(coursePk);
        if (exam == null) {
            return out;
        }
        for (JsonObject t : topics(exam)) {
            JsonObject q = new JsonObject();
            q.addProperty("onlineExamPk", s(exam, "onlineExamPk"));
            q.addProperty("onlineExamTopicPk", s(t, "onlineExamTopicPk"));
            q.addProperty("onlineCoursePk", coursePk);
            q.addProperty("nm", s(t, "nm"));
            q.addProperty("catCd", s(t, "catCd"));
            q.addProperty("seq", i(t, "seq"));
            JsonArray items = new JsonArray();
            for (JsonElement it : t.getAsJsonArray("items")) {
                JsonObject item = it.getAsJsonObject();
                JsonObject o = new JsonObject();
                o.addProperty("onlineExamTopicItmPk", s(item, "onlineExamTopicItmPk"));
                o.addProperty("onlineExamTopicPk", s(t, "onlineExamTopicPk"));
                o.addProperty("cont", s(item, "nm"));
                o.addProperty("seq", i(item, "seq"));
                o.addProperty("optCd", s(item, "optCd"));
                items.add(o);
            }
            q.add("onlineExamTopicItmDaoxes", items);
            q.addProperty("answer", answerLetters(t));
            q.addProperty("explain", s(t, "explain"));
            out.add(q);
        }
        return out;
    }

    /** The answer letters of a topic in option order, joined by ",". */
    private static String answerLetters(JsonObject topic) {
        Set<String> right = correctItems(topic);
        StringBuilder sb = new StringBuilder();
        for (JsonElement it : topic.getAsJsonArray("items")) {
            JsonObject item = it.getAsJsonObject();
            if (right.contains(s(item, "onlineExamTopicItmPk"))) {
                sb.append(sb.length() > 0 ? "," : "").append(s(item, "optCd"));
            }
        }
        return sb.toString();
    }

    /**
     * Scores submitted answers (JSON list of {onlineExamPk, onlineExamTopicPk,
     * onlineExamTopicItmPk}) against the stored ones, records the result and, when it passes,
     * the certificate. Answers {score, passed}.
     */
    public synchronized JsonObject submitExam(JsonObject u, JsonArray answers) {
        if (answers == null || answers.size() == 0) {
            throw new Fail(FAIL, "请先作答");
        }
        JsonObject exam = null;
        Map<String, Set<String>> given = new HashMap<>();
        for (JsonElement e : answers) {
            JsonObject a = e.getAsJsonObject();
            String topicPk = s(a, "onlineExamTopicPk");
            if (exam == null) {
                exam = examByTopic(topicPk, s(a, "onlineExamPk"));
            }
            Set<String> chosen = new HashSet<>();
            String item = s(a, "onlineExamTopicItmPk");
            if (item != null) {
                for (String part : item.split(",")) {
                    if (!part.trim().isEmpty()) {
                        chosen.add(part.trim());
                    }
                }
            }
            given.put(topicPk, chosen);
        }
        if (exam == null) {
            throw new Fail(FAIL, "考试不存在");
        }
        return record(u, exam, given);
    }

    /**
     * Scores a course exam sent as the app's answer records (JSON list of {courseId, examId = the
     * question's onlineExamTopicPk, submitAnswer = option letters joined by ","}): an answer is
     * right when its letters are the question's answer letters, in any order. Stores each answer
     * and records the result like submitExam. Answers {score, passed, rightNum, examNum}.
     */
    public synchronized JsonObject submitCourseExam(JsonObject u, JsonArray answers) {
        if (answers == null || answers.size() == 0) {
            throw new Fail(FAIL, "请先作答");
        }
        JsonObject exam = null;
        Map<String, Set<String>> given = new HashMap<>();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : answers) {
            JsonObject a = e.getAsJsonObject();
            String topicPk = s(a, "examId");
            if (exam == null) {
                exam = l(a, "courseId") != 0 ? examOf(l(a, "courseId")) : null;
                if (exam == null) {
                    exam = examByTopic(topicPk, null);
                }
                if (exam == null) {
                    throw new Fail(FAIL, "考试不存在");
                }
            }
            JsonObject topic = null;
            for (JsonObject t : topics(exam)) {
                if (s(t, "onlineExamTopicPk").equals(topicPk)) {
                    topic = t;
                }
            }
            if (topic == null) {
                throw new Fail(FAIL, "考题不存在：" + topicPk);
            }
            // The letters as the topic's item pks; a letter no option carries stays as it is, so
            // it can never match.
            Set<String> chosen = new HashSet<>();
            String letters = s(a, "submitAnswer");
            if (letters != null) {
                for (String part : letters.split(",")) {
                    String letter = part.trim();
                    if (letter.isEmpty()) {
                        continue;
                    }
                    String item = "?" + letter;
                    for (JsonElement it : topic.getAsJsonArray("items")) {
                        if (letter.equals(s(it.getAsJsonObject(), "optCd"))) {
                            item = s(it.getAsJsonObject(), "onlineExamTopicItmPk");
                        }
                    }
                    chosen.add(item);
                }
            }
            given.put(topicPk, chosen);
            JsonObject row = new JsonObject();
            row.addProperty("userId", l(u, "sysUserPk"));
            row.addProperty("courseId", l(exam, "onlineCoursePk"));
            row.addProperty("examId", l(topic, "onlineExamTopicPk"));
            row.addProperty("submitAnswer", letters);
            row.addProperty("status", !chosen.isEmpty() && chosen.equals(correctItems(topic)) ? 1 : 0);
            row.addProperty("crtTm", now());
            rows.add(row);
        }
        JsonObject result = record(u, exam, given);
        long resultId = l(examResults.get(examResults.size() - 1), "examResultId");
        for (JsonObject row : rows) {
            row.addProperty("examResultId", resultId);
            courseExamAnswers.add(row);
        }
        return result;
    }

    private JsonObject examByTopic(String topicPk, String examPk) {
        for (JsonObject e : exams) {
            if (examPk != null && examPk.equals(s(e, "onlineExamPk"))) {
                return e;
            }
            for (JsonObject t : topics(e)) {
                if (s(t, "onlineExamTopicPk").equals(topicPk)) {
                    return e;
                }
            }
        }
        return null;
    }

    private JsonObject record(JsonObject u, JsonObject exam, Map<String, Set<String>> given) {
        List<JsonObject> ts = topics(exam);
        int right = 0;
        for (JsonObject t : ts) {
            Set<String> chosen = given.get(s(t, "onlineExamTopicPk"));
            if (chosen != null && !chosen.isEmpty() && chosen.equals(correctItems(t))) {
                right++;
            }
        }
        int score = ts.isEmpty() ? 0 : (int) Math.floor(right * 100.0 / ts.size());
        boolean passed = score >= i(exam, "passScore");
        long coursePk = l(exam, "onlineCoursePk");
        JsonObject r = new JsonObject();
        r.addProperty("examResultId", newId());
        r.addProperty("userId", l(u, "sysUserPk"));
        r.addProperty("courseId", coursePk);
        r.addProperty("examId", l(exam, "onlineExamPk"));
        r.addProperty("score", score);
        r.addProperty("rightNum", right);
        r.addProperty("examNum", ts.size());
        r.addProperty("passed", passed);
        r.addProperty("crtTm", now());
        examResults.add(r);
        if (passed) {
            JsonObject cert = certificateOf(l(u, "sysUserPk"), coursePk);
            JsonObject course = course(coursePk);
            if (cert == null) {
                cert = new JsonObject();
                long id = newId();
                cert.addProperty("id", id);
                cert.addProperty("certNum", "FS" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + id);
                cert.addProperty("userId", l(u, "sysUserPk"));
                cert.addProperty("courseId", coursePk);
                cert.addProperty("courseName", s(course, "nm"));
                cert.addProperty("usNm", s(u, "usNm"));
                cert.addProperty("nkNm", s(u, "nkNm"));
                cert.addProperty("crtTm", now());
                cert.addProperty("score", score);
                certificates.add(cert);
            } else if (score > i(cert, "score")) {
                cert.addProperty("score", score);
            }
            String who = isCorp(u) && s(u, "employeeName") != null ? s(u, "employeeName")
                    : s(u, "nkNm") != null ? s(u, "nkNm") : s(u, "usNm");
            cert.addProperty("certContent", who + "于" + s(cert, "crtTm").substring(0, 10) + "学习通过课程《"
                    + s(course, "nm") + "》，考试成绩" + i(cert, "score") + "分，特发此证。");
        }
        JsonObject out = new JsonObject();
        out.addProperty("score", score);
        out.addProperty("passed", passed);
        out.addProperty("rightNum", right);
        out.addProperty("examNum", ts.size());
        return out;
    }

    private JsonObject certificateOf(long userPk, long coursePk) {
        for (JsonObject c : certificates) {
            if (l(c, "userId") == userPk && l(c, "courseId") == coursePk) {
                return c;
            }
        }
        return null;
    }

    /**
     * The certificate of a user for a course when a recorded result passed; otherwise an entry
     * with id 0 and no certNum, carrying the best recorded score if any.
     */
    public synchronized JsonObject certificate(long userPk, long coursePk) {
        JsonObject course = requireCourse(coursePk);
        JsonObject cert = certificateOf(userPk, coursePk);
        if (cert != null) {
            JsonObject c = copy(cert);
            c.addProperty("imgUrl", url("/media/cert-" + l(cert, "id") + ".png"));
            return c;
        }
        JsonObject none = new JsonObject();
        none.addProperty("id", 0);
        none.addProperty("userId", userPk);
        none.addProperty("courseId", coursePk);
        none.addProperty("courseName", s(course, "nm"));
        Integer best = null;
        for (JsonObject r : examResults) {
            if (l(r, "userId") == userPk && l(r, "courseId") == coursePk) {
                best = best == null ? i(r, "score") : Math.max(best, i(r, "score"));
            }
        }
        if (best != null) {
            none.addProperty("score", best);
        }
        return none;
    }

    /** Whether the viewer may see the certificates of this user (self, or its company's admin). */
    public synchronized boolean maySee(JsonObject viewer, long userPk) {
        if (l(viewer, "sysUserPk") == userPk) {
            return true;
        }
        JsonObject other = userByPk(userPk);
        return other != null && CORP_ADMIN.equals(s(viewer, "catCd")) && l(viewer, "corpId") != 0
                && l(viewer, "corpId") == l(other, "corpId");
    }

    // ------------------------------------------------------------------ orders and payment

    /** VIP durations on sale (costAmount as money text). */
    public synchronized JsonArray vipDurations() {
        JsonArray out = new JsonArray();
        for (JsonObject v : vipCategories) {
            JsonObject c = copy(v);
            c.addProperty("costAmount", money(d(v, "costAmount")));
            out.add(c);
        }
        return out;
    }

    private JsonObject newOrder(JsonObject u, String catCd, String catNm, long subPk, String subNm, String person,
                                String imgUrl, double amount) {
        JsonObject o = new JsonObject();
        long pk = newId();
        o.addProperty("onlineOrdPk", String.valueOf(pk));
        o.addProperty("payCd", "FS" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + pk);
        o.addProperty("sysUserPk", String.valueOf(l(u, "sysUserPk")));
        o.addProperty("sysUserNm", s(u, "usNm"));
        o.addProperty("catCd", catCd);
        o.addProperty("catNm", catNm);
        o.addProperty("onlineCourcePk", subPk);
        o.addProperty("onlineCourceNm", subNm);
        o.addProperty("onlineCourcePers", person);
        o.addProperty("onlineCourceImgUrl", imgUrl);
        o.addProperty("onlineCourceAmt", amount);
        o.addProperty("ordAmt", amount);
        o.addProperty("statCd", ORD_UNPAID);
        o.addProperty("statNm", "待支付");
        o.addProperty("hasYear", "0");
        o.addProperty("ordTm", now());
        o.addProperty("crtTm", now());
        o.addProperty("crtBy", s(u, "usNm"));
        o.addProperty("editFlag", 0);
        orders.add(o);
        return o;
    }

    /** Makes an unpaid course order for the signed-in user and answers its pay data. */
    public synchronized JsonObject payCourse(JsonObject u, long coursePk) {
        JsonObject c = requireCourse(coursePk);
        if (i(c, "hasFree") == 0) {
            throw new Fail(FAIL, "免费课程无需购买");
        }
        if (bought(u, coursePk)) {
            throw new Fail(FAIL, "您已购买该课程");
        }
        double amount = isMember(u) ? d(c, "memberPrice") : d(c, "marketPrice");
        if (amount <= 0) {
            throw new Fail(FAIL, "会员可免费观看该课程");
        }
        JsonObject o = newOrder(u, ORD_COURSE, "课程订单", coursePk, s(c, "nm"), s(c, "person"), url(s(c, "imgUrl")), amount);
        o.addProperty("hasYear", "1");
        return payInfo(o);
    }

    /** Makes an unpaid VIP membership order and answers its pay data. */
    public synchronized JsonObject payVip(JsonObject u, long vipId) {
        for (JsonObject v : vipCategories) {
            if (l(v, "id") == vipId) {
                JsonObject o = newOrder(u, ORD_VIP, "会员订单", vipId, s(v, "name"), i(v, "days") + "天",
                        null, d(v, "costAmount"));
                o.addProperty("hasYear", validity(i(v, "days")));
                return payInfo(o);
            }
        }
        throw new Fail(FAIL, "会员类型不存在");
    }

    /** The app's validity code of an order (hasYear): "1" permanent, "2" a month, "3" a year, "0" none of these. */
    private static String validity(int days) {
        return days == 30 ? "2" : days == 365 ? "3" : "0";
    }

    /** Makes an unpaid book order (books are adverts with goodName/goodAmt) and answers pay data. */
    public synchronized JsonObject payBook(JsonObject u, long adPk, String name, String tel, String addr) {
        if (blank(name) || blank(tel) || blank(addr)) {
            throw new Fail(FAIL, "请填写收货人、电话和地址");
        }
        for (JsonObject a : ads) {
            if (l(a, "sysAdPk") == adPk) {
                if (d(a, "goodAmt") <= 0) {
                    throw new Fail(FAIL, "该商品不可购买");
                }
                JsonObject o = newOrder(u, ORD_BOOK, "图书订单", adPk, s(a, "goodName"), name.trim(), url(s(a, "srcUrl")), d(a, "goodAmt"));
                o.addProperty("custBookName", name.trim());
                o.addProperty("custTel", tel.trim());
                o.addProperty("custAddr", addr.trim());
                return payInfo(o);
            }
        }
        throw new Fail(FAIL, "商品不存在");
    }

    /** Answers new pay data for an unpaid order of the signed-in user. */
    public synchronized JsonObject payOrder(JsonObject u, long orderPk) {
        JsonObject o = order(u, orderPk);
        if (ORD_PAID.equals(s(o, "statCd"))) {
            throw new Fail(FAIL, "已经支付该订单");
        }
        return payInfo(o);
    }

    private JsonObject order(JsonObject u, long orderPk) {
        for (JsonObject o : orders) {
            if (l(o, "onlineOrdPk") == orderPk) {
                if (!String.valueOf(l(u, "sysUserPk")).equals(s(o, "sysUserPk"))) {
                    throw new Fail(FAIL, "无权查看该订单");
                }
                return o;
            }
        }
        throw new Fail(FAIL, "订单不存在");
    }

    /**
     * Pay data of an order: aliPay.orderInfo (Base64 of the UTF-8 order string the pay SDK takes)
     * and the wxPay request fields. Nothing here marks the order paid.
     */
    private JsonObject payInfo(JsonObject o) {
        String amount = money(d(o, "ordAmt"));
        String stamp = now();
        String biz = "{\"out_trade_no\":\"" + s(o, "payCd") + "\",\"total_amount\":\"" + amount
                + "\",\"subject\":\"" + s(o, "onlineCourceNm").replace("\"", "'") + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
        String orderString = "app_id=2021000000000000&biz_content=" + biz + "&charset=utf-8&method=alipay.trade.app.pay"
                + "&notify_url=" + baseUrl + "/api/payNotify&sign_type=RSA2&timestamp=" + stamp + "&version=1.0"
                + "&sign=" + md5(biz + stamp);
        JsonObject ali = new JsonObject();
        ali.addProperty("orderInfo", Base64.getEncoder().encodeToString(orderString.getBytes(StandardCharsets.UTF_8)));
        JsonObject wx = new JsonObject();
        String nonce = md5(s(o, "payCd") + stamp).substring(0, 16);
        String ts = String.valueOf(System.currentTimeMillis() / 1000);
        String prepay = "wx" + s(o, "payCd");
        wx.addProperty("appid", "wx0000000000000000");
        wx.addProperty("partnerid", "1900000000");
        wx.addProperty("prepayid", prepay);
        wx.addProperty("package", "Sign=WXPay");
        wx.addProperty("noncestr", nonce);
        wx.addProperty("timestamp", ts);
        wx.addProperty("sign", md5("appid=wx0000000000000000&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=1900000000&prepayid="
                + prepay + "&timestamp=" + ts).toUpperCase());
        JsonObject data = new JsonObject();
        data.add("aliPay", ali);
        data.add("wxPay", wx);
        data.addProperty("onlineOrdPk", s(o, "onlineOrdPk"));
        data.addProperty("payCd", s(o, "payCd"));
        data.addProperty("ordAmt", d(o, "ordAmt"));
        return data;
    }

    /** The signed-in user's orders, newest first unless the query orders them. */
    public synchronized JsonObject orderList(Query q, JsonObject u) {
        List<JsonObject> mine = new ArrayList<>();
        for (int k = orders.size() - 1; k >= 0; k--) {
            JsonObject o = orders.get(k);
            if (String.valueOf(l(u, "sysUserPk")).equals(s(o, "sysUserPk"))) {
                mine.add(copy(o));
            }
        }
        return page(q.filter(mine), q);
    }

    /** One order of the signed-in user. */
    public synchronized JsonObject orderInfo(JsonObject u, long orderPk) {
        return copy(order(u, orderPk));
    }

    // ------------------------------------------------------------------ feedback chat

    /** Stores a chat message: from the user (rmks 1) or the service side (rmks 0) under a thread. */
    public synchronized JsonObject addFeedback(JsonObject u, String content, boolean fromService, Long replyTo) {
        if (blank(content)) {
            throw new Fail(FAIL, "信息不能为空哦");
        }
        if (replyTo != null) {
            boolean found = false;
            for (JsonObject f : feedback) {
                found |= l(f, "onlineQaPk") == replyTo && l(f, "sysUserPk") == l(u, "sysUserPk");
            }
            if (!found) {
                throw new Fail(FAIL, "留言不存在");
            }
        }
        JsonObject f = new JsonObject();
        f.addProperty("onlineQaPk", newId());
        f.addProperty("sysUserPk", l(u, "sysUserPk"));
        f.addProperty("count", content.trim());
        f.addProperty("rmks", fromService ? 0 : 1);
        f.addProperty("tm", now());
        if (replyTo != null) {
            f.addProperty("parentPk", replyTo);
        }
        feedback.add(f);
        return copy(f);
    }

    /** The user's chat messages, oldest first, from offset start, at most size of them. */
    public synchronized JsonArray feed(JsonObject u, int start, int size) {
        JsonArray out = new JsonArray();
        int seen = 0;
        for (JsonObject f : feedback) {
            if (l(f, "sysUserPk") == l(u, "sysUserPk")) {
                if (seen++ >= Math.max(0, start) && (size <= 0 || out.size() < size)) {
                    out.add(copy(f));
                }
            }
        }
        return out;
    }

    // ------------------------------------------------------------------ misc

    static String md5(String text) {
        try {
            byte[] b = MessageDigest.getInstance("MD5").digest((text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : b) {
                sb.append(String.format("%02x", x & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
