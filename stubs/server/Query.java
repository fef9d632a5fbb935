/*
 * Stand-in for the app's back end (its REST server is not part of the project), written from the
 * app's calls. Not a copy of any real server.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The list query the app's QueryManager builds: where-clauses (ANDed), ordering and paging, applied
 * to stored records by the field names the app uses.
 */
public class Query {

    /** One where-clause. */
    public static class Where {
        public final String field;
        public final String op;
        public final String value;

        Where(String field, String op, String value) {
            this.field = field;
            this.op = op;
            this.value = value;
        }
    }

    /** One order entry. */
    public static class Order {
        public final String field;
        public final boolean desc;

        Order(String field, boolean desc) {
            this.field = field;
            this.desc = desc;
        }
    }

    public final List<Where> where = new ArrayList<>();
    public final List<Order> order = new ArrayList<>();
    public int page = 1;
    public int size = 10;

    /** A query with no clauses, page 1 of 10. */
    public Query() {
    }

    /**
     * Parses the form field as the app sends it: URL-decoded once more when it still starts
     * encoded. A missing or empty field gives the default query; malformed text throws
     * IllegalArgumentException.
     */
    public static Query parse(String raw) {
        Query q = new Query();
        if (raw == null || raw.trim().isEmpty()) {
            return q;
        }
        String text = raw.trim();
        for (int i = 0; i < 2 && text.startsWith("%"); i++) {
            text = decode(text);
        }
        JsonObject json;
        try {
            json = JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new IllegalArgumentException("查询条件格式错误");
        }
        JsonArray where = json.has("where") && json.get("where").isJsonArray()
                ? json.getAsJsonArray("where") : new JsonArray();
        for (JsonElement e : where) {
            JsonObject w = e.getAsJsonObject();
            String field = str(w, "field");
            if (field == null) {
                continue;
            }
            String op = str(w, "op");
            q.where.add(new Where(field, op == null ? "=" : op.trim().toUpperCase(), str(w, "value")));
        }
        JsonArray order = json.has("order") && json.get("order").isJsonArray()
                ? json.getAsJsonArray("order") : new JsonArray();
        for (JsonElement e : order) {
            JsonObject o = e.getAsJsonObject();
            String field = str(o, "field");
            if (field != null) {
                q.order.add(new Order(field, "DESC".equalsIgnoreCase(str(o, "dir"))));
            }
        }
        if (json.has("page") && !json.get("page").isJsonNull()) {
            q.page = Math.max(1, json.get("page").getAsInt());
        }
        if (json.has("size") && !json.get("size").isJsonNull()) {
            q.size = json.get("size").getAsInt();
        }
        return q;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            throw new IllegalArgumentException("查询条件格式错误");
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** True when the record passes every clause. */
    public boolean matches(JsonObject record) {
        for (Where w : where) {
            if (!test(record.get(w.field), w)) {
                return false;
            }
        }
        return true;
    }

    /** The matching records in the requested order (not paged). */
    public List<JsonObject> filter(List<JsonObject> records) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : records) {
            if (matches(r)) {
                out.add(r);
            }
        }
        if (!order.isEmpty()) {
            Collections.sort(out, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    for (Order o : order) {
                        int c = compareValues(text(a.get(o.field)), text(b.get(o.field)));
                        if (c != 0) {
                            return o.desc ? -c : c;
                        }
                    }
                    return 0;
                }
            });
        }
        return out;
    }

    /** One page of the given (already filtered) list; size <= 0 gives an empty page. */
    public <T> List<T> page(List<T> all) {
        if (size <= 0) {
            return new ArrayList<>();
        }
        int from = (page - 1) * size;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static boolean test(JsonElement actual, Where w) {
        String a = text(actual);
        String v = w.value;
        switch (w.op) {
            case "IN":
                if (v == null || a == null) {
                    return false;
                }
                for (String part : v.split(",")) {
                    if (compareValues(a, part.trim()) == 0) {
                        return true;
                    }
                }
                return false;
            case "LIKE":
                if (a == null || v == null) {
                    return false;
                }
                String pattern = v.replace("%", "").toLowerCase();
                return a.toLowerCase().contains(pattern);
            case "!=":
            case "<>":
                return a == null ? v != null : v == null || compareValues(a, v) != 0;
            default:
                break;
        }
        if (a == null || v == null) {
            return a == null && v == null && "=".equals(w.op);
        }
        int c = compareValues(a, v);
        switch (w.op) {
            case "=":
                return c == 0;
            case ">":
                return c > 0;
            case ">=":
                return c >= 0;
            case "<":
                return c < 0;
            case "<=":
                return c <= 0;
            default:
                throw new IllegalArgumentException("不支持的查询操作符：" + w.op);
        }
    }

    private static String text(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return null;
        }
        if (e.isJsonPrimitive()) {
            return e.getAsString();
        }
        return e.toString();
    }

    /** Numeric when both sides parse as numbers, text otherwise; nulls sort first. */
    static int compareValues(String a, String b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        Double x = number(a);
        Double y = number(b);
        if (x != null && y != null) {
            return Double.compare(x, y);
        }
        return a.compareTo(b);
    }

    private static Double number(String s) {
        try {
            return Double.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
