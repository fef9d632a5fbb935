package com.pridelix.fruit.common.util.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

/**
 * Gson conversions used for request bodies, intent extras, stored data and log lines.
 */
public class JsonUtil {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /**
     * null gives "null". An object Gson cannot reflect (a Throwable on newer JVMs, for example)
     * falls back to its toString(), since most such calls only feed a log line.
     */
    public static String toJson(Object object) {
        try {
            return GSON.toJson(object);
        } catch (RuntimeException e) {
            return String.valueOf(object);
        }
    }

    /**
     * null, "", "null" and malformed text all give null, so a missing or broken stored value reads
     * as absent.
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        if (json == null) {
            return null;
        }
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
