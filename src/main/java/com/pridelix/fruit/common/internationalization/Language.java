package com.pridelix.fruit.common.internationalization;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;

import com.pridelix.fruit.common.conf.SpKey;
import com.pridelix.fruit.common.util.save.SPUtils;

import java.util.Locale;

/**
 * The app's display language: the language tag stored under {@link SpKey#LANGUAGE} in the user
 * preferences (e.g. "zh-CN", "en"), or the context's own locale when none is stored.
 */
public class Language {

    private final Context context;

    private Language(Context context) {
        this.context = context;
    }

    public static Language getInstance(Context context) {
        return new Language(context);
    }

    public Locale language() {
        String tag = (String) SPUtils.get(context, SpKey.LANGUAGE, "");
        if (!TextUtils.isEmpty(tag)) {
            return Locale.forLanguageTag(tag);
        }
        Configuration config = context.getResources().getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return config.getLocales().get(0);
        }
        return config.locale;
    }
}
