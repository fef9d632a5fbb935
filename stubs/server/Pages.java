/*
 * Stand-in for the app's back end (its REST server is not part of the project), written from the
 * app's calls. Not a copy of any real server.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * The web pages the app opens in its web view (/h5/*.html, built from the store, and the company
 * zone's two pages under /mob/views/home/, which load their data themselves), and the media
 * files lesson and image URLs point at (/media/*): solid-colour PNG images made in code and small
 * placeholder video files.
 */
public class Pages {

    private final Store store;

    public Pages(Store store) {
        this.store = store;
    }

    /** Folder of the company zone's pages, which CorpActivity opens. */
    public static final String CORP_DIR = "mob/views/home/";

    /**
     * Page script shared by the company zone's pages: {@code bridge(fn)} runs fn once
     * window.WebViewJavascriptBridge is there, {@code api(method, fields, token, done, json)} posts
     * to /api/ (form fields, or a JSON body when json is true) and hands the reply to done.
     */
    private static final String CORP_SCRIPT = "function $(id){return document.getElementById(id);}"
            + "function bridge(fn){if(window.WebViewJavascriptBridge){fn(WebViewJavascriptBridge);}"
            + "else{document.addEventListener('WebViewJavascriptBridgeReady',function(){fn(WebViewJavascriptBridge);});}}"
            + "function call(name,data,fn){bridge(function(b){b.callHandler(name,typeof data==='string'?data:JSON.stringify(data),fn);});}"
            + "function api(method,fields,token,done,json){"
            + "var h={'Content-Type':json?'application/json':'application/x-www-form-urlencoded'};if(token){h.token=token;}"
            + "var body=json?JSON.stringify(fields):Object.keys(fields).map(function(k){"
            + "return encodeURIComponent(k)+'='+encodeURIComponent(fields[k]);}).join('&');"
            + "fetch('../../../api/'+method,{method:'POST',headers:h,body:body}).then(function(r){return r.json();})"
            + ".then(done,function(){done({code:0,msg:'网络错误，请稍后再试'});});}"
            + "function el(parent,tag,text){var e=document.createElement(tag);"
            + "if(text!==undefined){e.textContent=text;}parent.appendChild(e);return e;}"
            + "function link(parent,text,fn){var a=el(parent,'a',text);a.href='#';"
            + "a.onclick=function(){fn();return false;};return a;}";

    /** The HTML of one page by its path below the server root, or null for an unknown page. */
    public String page(String name, FruitServer.Request req) {
        switch (name) {
            case "h5/message.html":
                return messages(req);
            case "h5/lecturer.html":
                return lecturers();
            case "h5/vip.html":
                return vip();
            case "h5/enterprise.html":
                return enterprise();
            case CORP_DIR + "login.html":
                return corpLogin();
            case CORP_DIR + "index.html":
                return corpIndex();
            default:
                return null;
        }
    }

    private String messages(FruitServer.Request req) {
        JsonObject user = store.userByToken(req.token);
        List<JsonObject> list = store.messagesFor(user, true);
        StringBuilder b = head("我的消息");
        if (user == null) {
            b.append("<p class=\"tip\">登录后可查看发给您的消息，以下为系统公告。</p>");
        }
        if (list.isEmpty()) {
            b.append("<p class=\"empty\">暂无消息</p>");
        }
        b.append("<ul class=\"list\">");
        for (JsonObject m : list) {
            b.append("<li class=\"msg\"><h3>").append(esc(Store.s(m, "title"))).append("</h3><p>")
                    .append(esc(Store.s(m, "cont"))).append("</p><span class=\"time\">")
                    .append(esc(Store.s(m, "crtTm"))).append("</span></li>");
        }
        b.append("</ul>");
        return tail(b);
    }

    private String lecturers() {
        StringBuilder b = head("讲师风采");
        b.append("<ul class=\"list\">");
        for (JsonObject big : store.bigs()) {
            b.append("<li class=\"lecturer\"><img src=\"").append(esc(store.url(Store.s(big, "imgUrl"))))
                    .append("\" alt=\"\"><h3>").append(esc(Store.s(big, "nm"))).append("</h3><p class=\"dept\">")
                    .append(esc(Store.s(big, "dept"))).append("</p><p>").append(esc(Store.s(big, "intro")))
                    .append("</p><p class=\"count\">主讲课程 ").append(store.coursesOfBig(Store.l(big, "onlineBigPk")).size())
                    .append(" 门</p></li>");
        }
        b.append("</ul>");
        return tail(b);
    }

    private String vip() {
        StringBuilder b = head("VIP专区");
        b.append("<p class=\"tip\">开通VIP会员，会员价课程免费或优惠观看。</p><ul class=\"list\">");
        for (JsonElement e : store.vipDurations()) {
            JsonObject v = e.getAsJsonObject();
            b.append("<li class=\"vip\"><h3>").append(esc(Store.s(v, "name"))).append("</h3><p>￥")
                    .append(esc(Store.s(v, "costAmount"))).append(" / ").append(Store.i(v, "days"))
                    .append("天</p><p>").append(esc(Store.s(v, "descr"))).append("</p></li>");
        }
        b.append("</ul><h2>会员免费课程</h2><ul class=\"list\">");
        for (JsonObject c : store.courses()) {
            if (Store.i(c, "hasFree") != 0 && Store.d(c, "memberPrice") == 0) {
                b.append("<li class=\"course\">").append(esc(Store.s(c, "nm"))).append("</li>");
            }
        }
        b.append("</ul>");
        return tail(b);
    }

    private String enterprise() {
        StringBuilder b = head("企业专区");
        b.append("<ul class=\"list\">");
        for (JsonObject corp : store.companies()) {
            b.append("<li class=\"company\"><img src=\"").append(esc(store.url(Store.s(corp, "imgUrl"))))
                    .append("\" alt=\"\"><h3>").append(esc(Store.s(corp, "corpName"))).append("</h3><p>")
                    .append(esc(Store.s(corp, "intro"))).append("</p><p class=\"count\">员工 ")
                    .append(store.employeesOf(Store.l(corp, "corpId"))).append(" 人</p></li>");
        }
        b.append("</ul>");
        return tail(b);
    }

    /**
     * The company sign-in: the account is posted to login; a refusal shows the server's message,
     * a personal account is sent to the personal sign-in as CompanyLoginActivity does, and a
     * company account's whole reply goes to h5_login before the zone opens.
     */
    private static String corpLogin() {
        StringBuilder b = head("企业登录");
        b.append("<form id=\"form\"><p><input id=\"usNm\" placeholder=\"账号/手机号\"></p>")
                .append("<p><input id=\"psw\" type=\"password\" placeholder=\"密码\"></p>")
                .append("<p id=\"err\" class=\"err\"></p><p><button type=\"submit\">登录</button></p></form>")
                .append("<p><a href=\"#\" id=\"personal\">个人用户登录</a></p><script>").append(CORP_SCRIPT)
                .append("$('form').onsubmit=function(){$('err').textContent='';")
                .append("api('login',{usNm:$('usNm').value,psw:$('psw').value,rememberPsw:'0'},null,function(r){")
                .append("if(r.code!==200){$('err').textContent=r.msg;return;}")
                .append("if(!r.data.userInfo.corpId){$('err').textContent='请到个人账户页面登录';return;}")
                .append("call('h5_login',r,function(){location.href='index.html';});});return false;};")
                .append("$('personal').onclick=function(){call('h5_finish','');return false;};</script>");
        return tail(b);
    }

    /**
     * The company zone: with the login h5_getLogin answers it loads corpIndex (the company, and
     * the passed exams of its employees or of the employee), the book adverts, courses to share,
     * the unread message count and the service chat; a missing or refused login opens login.html.
     */
    private static String corpIndex() {
        StringBuilder b = head("企业专区");
        b.append("<h2 id=\"corp\"></h2><img id=\"avatar\" alt=\"\"><p id=\"who\"></p>")
                .append("<p><a href=\"#\" id=\"upload\">上传头像</a> <button id=\"save\" style=\"display:none\">保存头像</button></p>")
                .append("<p id=\"note\" class=\"tip\"></p><p>未读消息 <span id=\"msg\">0</span> 条</p><p id=\"chat\"></p>")
                .append("<h2 id=\"examTitle\">考试成绩</h2><ul id=\"staff\" class=\"list\"></ul>")
                .append("<h2>图书</h2><ul id=\"books\" class=\"list\"></ul><h2>分享课程</h2><ul id=\"courses\" class=\"list\"></ul>")
                .append("<p><a href=\"#\" id=\"orders\">我的订单</a>　<a href=\"#\" id=\"logout\">退出登录</a></p><script>")
                .append(CORP_SCRIPT)
                .append("var token=null,me=null,newImg=null;")
                .append("function load(){api('corpIndex',{},token,function(r){")
                .append("if(r.code!==200){location.href='login.html';return;}")
                .append("var d=r.data;me=d.me;$('corp').textContent=d.corpName;$('avatar').src=me.imgUrl;")
                .append("$('who').textContent=(me.nkNm||me.usNm)+'（'+me.employeePostName+'）';")
                .append("$('examTitle').textContent=d.admin?'员工考试成绩':'我的考试成绩';var ul=$('staff');ul.innerHTML='';")
                .append("d.employees.forEach(function(e){var li=el(ul,'li');el(li,'h3',(e.nkNm||e.usNm)+' · '+e.employeePostName);")
                .append("if(!e.certs.length){el(li,'p','暂无通过的课程考试');}")
                .append("e.certs.forEach(function(c){var p=el(li,'p',c.courseName+'　'+c.score+'分　');")
                .append("link(p,'证书',function(){call('h5_certificate',c);});el(p,'span','　');")
                .append("link(p,'证书图片',function(){call('h5_certificate2',{userId:c.userId,courseId:c.courseId,token:token});});});});")
                .append("loadBooks();loadCourses();loadMsg();loadChat();});}")
                .append("function loadBooks(){api('adList',{query:JSON.stringify({where:[{field:'catCd',op:'=',value:'ad_cat_book'},")
                .append("{field:'statCd',op:'=',value:'").append(Store.STAT_ON).append("'}],page:1,size:20})},token,function(r){")
                .append("var ul=$('books');ul.innerHTML='';if(r.code!==200){return;}r.data.items.forEach(function(a){")
                .append("var li=el(ul,'li');el(li,'h3',a.goodName);var p=el(li,'p','￥'+a.goodAmt+'　');")
                .append("link(p,'购买',function(){call('h5_buybook',{token:token,adId:a.sysAdPk});});});});}")
                .append("function loadCourses(){api('courseList',{query:JSON.stringify({page:1,size:20})},token,function(r){")
                .append("var ul=$('courses');ul.innerHTML='';if(r.code!==200){return;}r.data.items.forEach(function(c){")
                .append("var li=el(ul,'li');el(li,'h3',c.nm);var p=el(li,'p',c.person+'　');")
                .append("link(p,'分享',function(){call('h5_share',{onlineCourseNm:c.nm,person:c.person,imgUrl:c.imgUrl});});});});}")
                .append("function loadMsg(){api('hasNewsOrNot',{},token,function(r){if(r.code===200){$('msg').textContent=r.data.num;}});}")
                .append("function loadChat(){api('getFeed',{start:0,pageSize:500},token,function(r){if(r.code!==200){return;}")
                .append("var n=r.data.length;$('chat').textContent=n?'客服消息 '+n+' 条，最新：'+r.data[n-1].count:'暂无客服消息';});}")
                .append("$('upload').onclick=function(){call('h5_upload',{token:token});return false;};")
                .append("$('save').onclick=function(){api('persEdit',{nm:me.nkNm||me.usNm,imgUrl:newImg},token,function(r){")
                .append("$('note').textContent=r.msg;if(r.code===200){$('save').style.display='none';}},true);};")
                .append("$('orders').onclick=function(){call('h5_myorder',{token:token});return false;};")
                .append("$('logout').onclick=function(){call('h5_clearLogin','',function(){location.href='login.html';});return false;};")
                .append("bridge(function(b){")
                .append("b.registerHandler('refresh_msg',function(d,respond){loadMsg();respond('');});")
                .append("b.registerHandler('refresh_chat',function(d,respond){loadChat();respond('');});")
                .append("b.registerHandler('refresh_url',function(url,respond){newImg=url;$('avatar').src=url;")
                .append("$('save').style.display='';$('note').textContent='新头像已上传，请点击保存头像';respond('');});")
                .append("b.callHandler('h5_getLogin','',function(text){var login=null;try{login=JSON.parse(text);}catch(e){}")
                .append("if(!login||!login.data||!login.data.token){location.href='login.html';return;}")
                .append("token=login.data.token;load();});});</script>");
        return tail(b);
    }

    private static StringBuilder head(String title) {
        StringBuilder b = new StringBuilder();
        b.append("<!DOCTYPE html><html><head><meta charset=\"utf-8\">")
                .append("<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>")
                .append(esc(title)).append("</title><style>body{font-family:sans-serif;margin:12px}")
                .append("ul{list-style:none;padding:0}li{border-bottom:1px solid #eee;padding:8px 0}")
                .append("img{width:64px;height:64px;float:left;margin-right:8px}h3{margin:0 0 4px}")
                .append(".time,.dept,.count{color:#999;font-size:12px}li:after{content:'';display:block;clear:both}.err{color:#c33}")
                .append("</style></head><body><h1>").append(esc(title)).append("</h1>");
        return b;
    }

    private static String tail(StringBuilder b) {
        return b.append("</body></html>").toString();
    }

    static String esc(String s) {
        if (s == null) {
            return "";
        }
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** The bytes of a media file, or null when the name is not a served kind. */
    public byte[] media(String name) {
        if (name.isEmpty() || name.contains("/") || name.contains("..")) {
            return null;
        }
        String lower = name.toLowerCase();
        if (lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            return png(64, 36, colour(name));
        }
        if (lower.endsWith(".mp4")) {
            return placeholderVideo(name);
        }
        return null;
    }

    /** The content type served for a media name. */
    static String contentType(String name) {
        String lower = name.toLowerCase();
        if (lower.endsWith(".mp4")) {
            return "video/mp4";
        }
        return "image/png";
    }

    /** A stable colour per name, so each image looks the same on every request. */
    private static int colour(String name) {
        int h = name.hashCode();
        int r = 80 + (h & 0x7f);
        int g = 80 + ((h >> 8) & 0x7f);
        int b = 80 + ((h >> 16) & 0x7f);
        return (r << 16) | (g << 8) | b;
    }

    /**
     * A minimal ISO-BMFF file (ftyp + free box naming the lesson): enough for a player to fetch and
     * identify, with no frames.
     */
    private static byte[] placeholderVideo(String name) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] ftyp = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0,
                'i', 's', 'o', 'm', 'm', 'p', '4', '1'};
        out.write(ftyp, 0, ftyp.length);
        byte[] text = name.getBytes(StandardCharsets.UTF_8);
        int len = 8 + text.length;
        out.write(len >>> 24);
        out.write(len >>> 16);
        out.write(len >>> 8);
        out.write(len);
        out.write('f');
        out.write('r');
        out.write('e');
        out.write('e');
        out.write(text, 0, text.length);
        return out.toByteArray();
    }

    /** A solid-colour RGB PNG. */
    static byte[] png(int w, int h, int rgb) {
        try {
            byte[] row = new byte[1 + w * 3];
            for (int x = 0; x < w; x++) {
                row[1 + x * 3] = (byte) (rgb >> 16);
                row[2 + x * 3] = (byte) (rgb >> 8);
                row[3 + x * 3] = (byte) rgb;
            }
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < h; y++) {
                raw.write(row);
            }
            Deflater deflater = new Deflater(9);
            deflater.setInput(raw.toByteArray());
            deflater.finish();
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            while (!deflater.finished()) {
                int n = deflater.deflate(buf);
                z.write(buf, 0, n);
            }
            deflater.end();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            writeInt(ihdr, w);
            writeInt(ihdr, h);
            ihdr.write(new byte[]{8, 2, 0, 0, 0});
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        writeInt(out, data.length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }
}
