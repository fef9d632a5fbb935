package com.pridelix.fruit.common.util.save;

import android.content.Context;
import android.content.SharedPreferences;

import com.pridelix.fruit.common.conf.SpKey;

/**
 * Typed get/put on the user preference file {@link SpKey#FILE_NAME}. The value's class decides
 * which SharedPreferences type is used.
 */
public class SPUtils {

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(SpKey.FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * String, Integer, Boolean, Float and Long are stored as such; any other object as its
     * toString(); null removes the key. Returns whether the write succeeded.
     */
    public static boolean put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = preferences(context).edit();
        if (object == null) {
            editor.remove(key);
        } else if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, object.toString());
        }
        return editor.commit();
    }

    /**
     * Reads the key with the type of defaultObject, returning defaultObject when it is absent. A
     * null default reads a String.
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = preferences(context);
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else if (defaultObject == null) {
            return sp.getString(key, null);
        }
        return sp.getString(key, defaultObject.toString());
    }
}
