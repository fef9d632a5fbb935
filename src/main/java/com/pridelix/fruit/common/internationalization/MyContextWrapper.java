package com.pridelix.fruit.common.internationalization;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.os.Build;

import java.util.Locale;

/**
 * A context whose resources use a given locale; activities wrap their base context with it.
 */
public class MyContextWrapper extends ContextWrapper {

    private MyContextWrapper(Context base) {
        super(base);
    }

    /**
     * Returns context with its configuration switched to locale. A null locale, or the locale the
     * context already uses, leaves the configuration as it is.
     */
    public static ContextWrapper wrap(Context context, Locale locale) {
        Configuration config = new Configuration(context.getResources().getConfiguration());
        if (locale == null || locale.equals(currentLocale(config))) {
            return new MyContextWrapper(context);
        }
        config.setLocale(locale);
        return new MyContextWrapper(context.createConfigurationContext(config));
    }

    private static Locale currentLocale(Configuration config) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return config.getLocales().isEmpty() ? null : config.getLocales().get(0);
        }
        return config.locale;
    }
}
