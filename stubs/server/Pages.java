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
 * The web pages the app opens in its web view (/h5/*.html), built from the store, and the media
 * files lesson and image URLs point at (/media/*): solid-colour PNG images made in code and small
 * placeholder video files.
 */
public class Pages {

    private final Store store;

    public Pages(Store store) {
        this.store = store;
    }

    /** The HTML of one page, or null for an unknown page. */
    public String page(String name, FruitServer.Request req) {
        switch (name) {
            case "message.html":
                return messages(req);
            case "lecturer.html":
                return lecturers();
            case "vip.html":
                return vip();
            case "enterprise.html":
                return enterprise();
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

    private static StringBuilder head(String title) {
        StringBuilder b = new StringBuilder();
        b.append("<!DOCTYPE html><html><head><meta charset=\"utf-8\">")
                .append("<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>")
                .append(esc(title)).append("</title><style>body{font-family:sans-serif;margin:12px}")
                .append("ul{list-style:none;padding:0}li{border-bottom:1px solid #eee;padding:8px 0}")
                .append("img{width:64px;height:64px;float:left;margin-right:8px}h3{margin:0 0 4px}")
                .append(".time,.dept,.count{color:#999;font-size:12px}li:after{content:'';display:block;clear:both}")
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
