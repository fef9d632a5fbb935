package com.pridelix.fruit.common.util.myQuery;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Builds the JSON query string that list requests send, for example
 * {"where":[{"field":"catCd","op":"=","value":"ad_cat_startup"}],
 * "order":[{"field":"watchQty","dir":"DESC"}],"page":1,"size":10}.
 * Where-clauses are ANDed in call order; page and size appear only after addPage.
 */
public class QueryManager {

    private final JsonArray where = new JsonArray();
    private final JsonArray order = new JsonArray();
    private Integer page;
    private Integer size;

    private QueryManager() {
    }

    /**
     * Each call returns a new, empty builder, so nothing carries over from an earlier query.
     */
    public static QueryManager getInstance() {
        return new QueryManager();
    }

    /**
     * @param op a {@link QueryEnum} code such as "=", "<" or "IN"
     */
    public QueryManager addWhere(String field, String value, String op) {
        JsonObject clause = new JsonObject();
        clause.addProperty("field", field);
        clause.addProperty("op", op);
        clause.addProperty("value", value);
        where.add(clause);
        return this;
    }

    /**
     * @param dir "ASC" or "DESC"
     */
    public QueryManager addOrder(String field, String dir) {
        JsonObject clause = new JsonObject();
        clause.addProperty("field", field);
        clause.addProperty("dir", dir);
        order.add(clause);
        return this;
    }

    /**
     * @param page 1-based page number
     */
    public QueryManager addPage(int page, int size) {
        this.page = page;
        this.size = size;
        return this;
    }

    public String build() {
        JsonObject query = new JsonObject();
        query.add("where", where);
        query.add("order", order);
        if (page != null) {
            query.addProperty("page", page);
            query.addProperty("size", size);
        }
        // JsonElement.toString() writes compact JSON without HTML escaping, so "=" stays "=".
        return query.toString();
    }
}
