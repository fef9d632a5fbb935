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
import com.google.gson.JsonPrimitive;

import java.util.HashMap;
import java.util.Map;

/**
 * The /api/&lt;method&gt; calls: reads each call's fields, asks the store and wraps the answer in
 * the reply envelope {"code", "msg", "data"} (with "status", "message" and "success" alongside,
 * which the app's status-style reply classes read).
 */
public class Api {

    /** One call: its reply data; may throw Store.Fail. */
    interface Call {
        JsonObject handle(FruitServer.Request req);
    }

    private final Store store;
    private final Map<String, Call> calls = new HashMap<>();

    public Api(Store store) {
        this.store = store;
        account();
        homeAndNews();
        collectionsAndComments();
        courses();
        exams();
        chat();
        orders();
    }

    /** Answers one call as JSON text. */
    public String handle(String name, FruitServer.Request req) {
        Call call = calls.get(name);
        JsonObject reply;
        if (call == null) {
            reply = reply(404, "接口不存在：" + name, null);
        } else {
            try {
                reply = call.handle(req);
            } catch (Store.Fail f) {
                reply = reply(f.code, f.getMessage(), null);
            } catch (IllegalArgumentException e) {
                reply = reply(Store.FAIL, e.getMessage() == null ? "参数错误" : e.getMessage(), null);
            } catch (RuntimeException e) {
                FruitServer.log("call " + name + " failed: " + e);
                reply = reply(Store.FAIL, "服务器错误", null);
            }
        }
        return reply.toString();
    }

    static JsonObject reply(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.addProperty("message", msg);
        o.addProperty("status", code);
        o.addProperty("success", code == Store.OK);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    static JsonObject ok(String msg, JsonElement data) {
        return reply(Store.OK, msg, data);
    }

    static JsonObject ok(JsonElement data) {
        return ok("成功", data);
    }

    // ------------------------------------------------------------------ field helpers

    private static String text(FruitServer.Request req, String name) {
        return req.field(name);
    }

    private static long id(FruitServer.Request req, String name) {
        return Store.parseId(req.field(name), name);
    }

    private static int integer(FruitServer.Request req, String name, int def) {
        String v = req.field(name);
        if (v == null || v.trim().isEmpty()) {
            return def;
        }
        try {
            return (int) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            throw new Store.Fail(Store.FAIL, "参数格式错误：" + name);
        }
    }

    private static double number(FruitServer.Request req, String name) {
        String v = req.field(name);
        if (v == null || v.trim().isEmpty()) {
            return 0;
        }
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            throw new Store.Fail(Store.FAIL, "参数格式错误：" + name);
        }
    }

    private static Query query(FruitServer.Request req) {
        return Query.parse(req.field("query"));
    }

    private static JsonObject jsonBody(FruitServer.Request req) {
        try {
            JsonElement e = JsonParser.parseString(req.text());
            if (e.isJsonObject()) {
                return e.getAsJsonObject();
            }
        } catch (RuntimeException e) {
            // fall through
        }
        throw new Store.Fail(Store.FAIL, "请求数据格式错误");
    }

    private static JsonArray jsonArrayBody(FruitServer.Request req) {
        try {
            JsonElement e = JsonParser.parseString(req.text());
            if (e.isJsonArray()) {
                return e.getAsJsonArray();
            }
        } catch (RuntimeException e) {
            // fall through
        }
        throw new Store.Fail(Store.FAIL, "请求数据格式错误");
    }

    /** A form field holding a JSON list. */
    private static JsonArray jsonArrayField(FruitServer.Request req, String name) {
        String v = req.field(name);
        try {
            JsonElement e = v == null ? null : JsonParser.parseString(v);
            if (e != null && e.isJsonArray()) {
                return e.getAsJsonArray();
            }
        } catch (RuntimeException e) {
            // fall through
        }
        throw new Store.Fail(Store.FAIL, "请求数据格式错误");
    }

    /** The signed-in user; a user pk field, when sent, must name the same user. */
    private JsonObject self(FruitServer.Request req, String pkField) {
        JsonObject u = store.requireUser(req.token);
        String v = pkField == null ? null : req.field(pkField);
        if (v != null && !v.trim().isEmpty() && !"0".equals(v.trim())
                && Store.parseId(v, pkField) != Store.l(u, "sysUserPk")) {
            throw new Store.Fail(Store.FAIL, "无权操作其他用户的数据");
        }
        return u;
    }

    /** The user pk a field names; the signed-in user when it is absent or 0. */
    private static long named(FruitServer.Request req, String field, JsonObject u) {
        String v = req.field(field);
        long pk = v == null || v.trim().isEmpty() ? 0 : Store.parseId(v, field);
        return pk == 0 ? Store.l(u, "sysUserPk") : pk;
    }

    private JsonObject user(FruitServer.Request req) {
        return store.requireUser(req.token);
    }

    private JsonObject maybeUser(FruitServer.Request req) {
        return store.optionalUser(req.token);
    }

    // ------------------------------------------------------------------ account

    private void account() {
        calls.put("login", req -> ok("登录成功", store.login(text(req, "usNm"), text(req, "psw"), false)));
        calls.put("loginSync", req -> ok("登录成功", store.login(text(req, "usNm"), text(req, "psw"), true)));
        calls.put("loginByPhone", req -> ok("登录成功", store.loginByPhone(text(req, "mob"), text(req, "verifyCode"))));
        calls.put("logout", req -> {
            if (store.userByToken(req.token) != null) {
                store.logout(req.token);
            }
            return ok("退出成功", null);
        });
        calls.put("register", req -> ok(store.register(text(req, "mob"), text(req, "psw"), text(req, "verifyCode"),
                integer(req, "regType", 1)), null));
        calls.put("sendCode", req -> {
            store.sendCode(text(req, "mob"));
            return ok("验证码已发送", null);
        });
        calls.put("updPsw", req -> ok(store.updPsw(user(req), text(req, "oldPsw"), text(req, "psw")), null));
        calls.put("thirdLogin", req -> ok("登录成功", store.thirdLogin(text(req, "openId"), integer(req, "type", 0))));
        calls.put("thirdBindUserName", req -> ok("绑定成功", store.thirdBind(text(req, "openId"), integer(req, "type", 0),
                text(req, "usNm"), text(req, "psw"))));
        calls.put("thirdRegister", req -> ok("注册成功", store.thirdRegister(text(req, "openId"), integer(req, "type", 0),
                text(req, "mob"), text(req, "psw"), text(req, "verifyCode"))));
        calls.put("persInfo", req -> ok(store.persInfo(Store.l(self(req, "sysUserPk"), "sysUserPk"))));
        calls.put("persEdit", req -> ok(store.persEdit(user(req), jsonBody(req)), null));
        calls.put("corpIndex", req -> ok(store.corpIndex(user(req))));
        calls.put("upLoad", req -> {
            user(req);
            return ok("上传成功", new JsonPrimitive(store.upload(req.file, req.fileName, req.fileType)));
        });
        calls.put("payCallback", req -> ok(store.payCallback(Store.l(self(req, "sysUserPk"), "sysUserPk"))));
    }

    // ------------------------------------------------------------------ home, news, activities

    private void homeAndNews() {
        calls.put("homeIndex", req -> ok(store.homeIndex(maybeUser(req))));
        calls.put("adList", req -> {
            maybeUser(req);
            return ok(store.adList(query(req)));
        });
        calls.put("getAdvertiseByPk", req -> {
            maybeUser(req);
            return ok(store.advert(id(req, "sysAdPk")));
        });
        calls.put("actList", req -> {
            maybeUser(req);
            return ok(store.actList(query(req)));
        });
        calls.put("getActMsgByPk", req -> {
            maybeUser(req);
            return ok(store.actByPk(id(req, "onlineActPk")));
        });
        calls.put("actEdit", req -> {
            JsonObject u = maybeUser(req);
            boolean first = store.apply(u, jsonBody(req));
            // The app's apply screen recognises a repeated application by this msg.
            return first ? ok("报名成功", null) : ok("{0}", null);
        });
        calls.put("newsList", req -> {
            maybeUser(req);
            return ok(store.newsList(query(req)));
        });
        calls.put("getNewsMsgByPk", req -> {
            maybeUser(req);
            return ok(store.newsByPk(id(req, "sysNewsPk")));
        });
        calls.put("getNewsNumByPk", req -> {
            maybeUser(req);
            long pk = id(req, "sysNewsPk");
            store.newsByPk(pk);
            return ok(new JsonPrimitive(store.evalCount(pk)));
        });
        calls.put("getInfoDetail", req -> {
            maybeUser(req);
            return ok(store.readNews(id(req, "sysNewsPk")));
        });
        calls.put("isPraise", req -> {
            JsonObject u = self(req, "sysUserPk");
            boolean praised = store.praised(Store.l(u, "sysUserPk"), id(req, "sysNewsPk"));
            return ok(praised ? "0" : "1", new JsonPrimitive(praised ? 0 : 1));
        });
        calls.put("newsPraise", req -> {
            int state = store.togglePraise(self(req, "sysUserPk"), id(req, "sysNewsPk"));
            return ok(state == 0 ? "点赞成功" : "已取消点赞", new JsonPrimitive(state));
        });
        calls.put("hasNewsOrNot", req -> {
            JsonObject data = new JsonObject();
            data.addProperty("num", store.unreadMessages(maybeUser(req)));
            return ok(data);
        });
        calls.put("search", req -> ok(store.search(text(req, "keyWord"), maybeUser(req))));
        calls.put("getExperience", req -> {
            JsonObject u = maybeUser(req);
            String type = text(req, "type");
            if (type != null && !type.isEmpty() && !"share".equals(type)) {
                throw new Store.Fail(Store.FAIL, "不支持的类型：" + type);
            }
            String pk = text(req, "sysUserPk");
            long userPk = pk != null && !pk.isEmpty() ? Store.parseId(pk, "sysUserPk") : u == null ? 0 : Store.l(u, "sysUserPk");
            return ok(store.experience(integer(req, "pageSize", 10), integer(req, "pageNum", 1), userPk));
        });
        calls.put("getShasBack", req -> {
            JsonObject u = self(req, "sysUserPk");
            int n = store.share(id(req, "onlineCoursePk"), Store.l(u, "sysUserPk"));
            return ok("分享成功", new JsonPrimitive(n));
        });
    }

    // ------------------------------------------------------------------ collections, comments

    private void collectionsAndComments() {
        calls.put("collectList", req -> ok(store.collectList(query(req), user(req))));
        calls.put("collectEdit", req -> ok(store.toggleCollect(user(req), jsonBody(req)), null));
        calls.put("collectCourse", req -> ok(store.collectedCourses(query(req), user(req))));
        calls.put("collectNews", req -> ok(store.collectedNews(query(req), user(req))));
        calls.put("collectAct", req -> ok(store.collectedActs(query(req), user(req))));
        calls.put("evalList", req -> {
            maybeUser(req);
            return ok(store.evalList(query(req)));
        });
        calls.put("evalList2", req -> {
            maybeUser(req);
            return ok(store.evalPage(id(req, "onlineCoursePk"), integer(req, "pageNum", 1),
                    integer(req, "pageSize", 10), text(req, "statCd")));
        });
        calls.put("evalEdit", req -> ok("评论成功", store.addEvaluation(user(req), jsonBody(req))));
        calls.put("replyPage", req -> {
            maybeUser(req);
            JsonObject data = new JsonObject();
            data.add("items", store.replies(id(req, "evalId")));
            return ok(data);
        });
        calls.put("getCommentBack", req -> {
            maybeUser(req);
            JsonObject data = new JsonObject();
            data.add("items", store.replies(id(req, "evalId")));
            return ok(data);
        });
    }

    // ------------------------------------------------------------------ courses

    private void courses() {
        calls.put("courseList", req -> ok(store.courseList(query(req), maybeUser(req))));
        calls.put("courseListSelf", req -> ok(store.courseListSelf(query(req), user(req))));
        calls.put("courseInfo", req -> ok(store.courseInfo(id(req, "onlineCoursePk"), maybeUser(req))));
        calls.put("lessonInfo", req -> ok(store.lessonList(id(req, "onlineCoursePk"), maybeUser(req))));
        calls.put("lessonInfo3", req -> {
            JsonObject u = maybeUser(req);
            if (u != null) {
                self(req, "sysUserPk");
            }
            return ok(store.lessonArray(id(req, "onlineCoursePk"), u));
        });
        calls.put("getIntroduced", req -> {
            maybeUser(req);
            return ok(new JsonPrimitive(store.lessonIntro(id(req, "onlineLessonPk"))));
        });
        calls.put("uploadPlayNum", req -> {
            maybeUser(req);
            return ok("播放次数已记录", new JsonPrimitive(store.addPlay(id(req, "onlineCoursePk"))));
        });
        calls.put("upCoursePerc", req -> {
            JsonObject u = self(req, "sysUserPk");
            return ok(store.saveProgress(u, id(req, "onlineCoursePk"), id(req, "onlineLessonPk"),
                    (long) number(req, "totalTime"), (long) number(req, "finishTime"), number(req, "percent")), null);
        });
        calls.put("updCoursePerc", req -> {
            JsonObject u = user(req);
            JsonObject body = jsonBody(req);
            long lessonPk = id(req, "onlineLessonPk");
            long coursePk = Store.l(body, "courseId");
            store.markLooked(u, coursePk, lessonPk);
            return ok(store.saveCoursePerc(u, coursePk, Store.d(body, "coursePerc")), null);
        });
        calls.put("updNewCourse", req -> {
            JsonObject u = self(req, "sysUserPk");
            return ok(store.saveCoursePerc(u, id(req, "onlineCoursePk"), number(req, "coursePerc")), null);
        });
        calls.put("bigDetail", req -> ok(store.bigDetail(id(req, "onlineBigPk"), integer(req, "pageNum", 1),
                integer(req, "pageSize", 10), maybeUser(req))));
        calls.put("roleList", req -> {
            maybeUser(req);
            return ok(store.roleList(query(req)));
        });
    }

    // ------------------------------------------------------------------ exams

    private void exams() {
        calls.put("examEnter", req -> {
            maybeUser(req);
            return ok(store.examQuestions(id(req, "onlineCoursePk")));
        });
        calls.put("examSubmit", req -> {
            JsonObject result = store.submitExam(user(req), jsonArrayBody(req));
            int score = Store.i(result, "score");
            String msg = result.get("passed").getAsBoolean() ? "恭喜您通过考试，得分" + score + "分"
                    : "很遗憾，考试未通过，得分" + score + "分";
            return ok(msg, new JsonPrimitive(score));
        });
        calls.put("courseExamSubmit", req -> {
            JsonObject result = store.submitCourseExam(user(req), jsonArrayField(req, "answers"));
            int score = Store.i(result, "score");
            String msg = result.get("passed").getAsBoolean() ? "恭喜您通过考试，得分" + score + "分"
                    : "很遗憾，考试未通过，得分" + score + "分";
            return ok(msg, new JsonPrimitive(score));
        });
        calls.put("getScore", req -> {
            JsonObject u = user(req);
            long userPk = named(req, "sysUserPk", u);
            if (!store.maySee(u, userPk)) {
                throw new Store.Fail(Store.FAIL, "无权查看该证书");
            }
            JsonObject cert = store.certificate(userPk, id(req, "onlineCoursePk"));
            return ok(Store.l(cert, "id") != 0 ? "考试已通过" : "考试未通过", cert);
        });
        calls.put("getCert3", req -> {
            JsonObject u = user(req);
            long userPk = named(req, "userId", u);
            if (!store.maySee(u, userPk)) {
                throw new Store.Fail(Store.FAIL, "无权查看该证书");
            }
            JsonObject cert = store.certificate(userPk, id(req, "courseId"));
            if (Store.l(cert, "id") == 0) {
                throw new Store.Fail(Store.FAIL, "考试未通过，暂无证书");
            }
            return ok(new JsonPrimitive(Store.s(cert, "imgUrl")));
        });
    }

    // ------------------------------------------------------------------ customer service chat

    private void chat() {
        calls.put("getFeed", req -> ok(store.feed(user(req), integer(req, "start", 0), integer(req, "pageSize", 500))));
        calls.put("feedback", req -> ok("发送成功", store.addFeedback(user(req), text(req, "cont"), false, null)));
        calls.put("feedback2", req -> {
            String pk = text(req, "onlineQaPk");
            Long replyTo = pk == null || pk.isEmpty() ? null : Store.parseId(pk, "onlineQaPk");
            return ok("发送成功", store.addFeedback(user(req), text(req, "cont"), true, replyTo));
        });
    }

    // ------------------------------------------------------------------ orders and payment

    private void orders() {
        calls.put("ordListSelf", req -> ok(store.orderList(query(req), user(req))));
        calls.put("ordInfo", req -> ok(store.orderInfo(user(req), id(req, "onlineOrdPk"))));
        calls.put("vipDuration", req -> {
            maybeUser(req);
            return ok(store.vipDurations());
        });
        calls.put("getAppPayInfo2", req -> ok("订单已创建", store.payVip(user(req), id(req, "vipCategoryId"))));
        calls.put("getAppPayInfo3", req -> ok("订单已创建", store.payCourse(user(req), id(req, "onlineCoursePk"))));
        calls.put("getAppPayInfo4", req -> ok("订单待支付", store.payOrder(user(req), id(req, "onlineOrdPk"))));
        calls.put("getAppBookPayInfo", req -> ok("订单已创建", store.payBook(user(req), id(req, "sysAdPk"),
                text(req, "custBookName"), text(req, "custTel"), text(req, "custAddr"))));
    }
}
