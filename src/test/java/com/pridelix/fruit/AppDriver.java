package com.pridelix.fruit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import server.FruitServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Does the host's part for tests and the start launcher: runs the back-end stand-in in this JVM,
 * points the app's server setting at it, launches activities, runs the main looper for a bounded
 * time while requests finish on their io threads, and follows the activities the app starts.
 */
public final class AppDriver {

    private static FruitServer server;

    private AppDriver() {
    }

    /** Starts the back-end stand-in once for this class loader, before the app's first request. */
    public static synchronized FruitServer server() {
        newTest();
        if (server == null) {
            server = FruitServer.start(Integer.getInteger("fruit.server.port", 0));
        }
        // Each Robolectric sandbox has its own server; the setting follows the one in use.
        System.setProperty("fruit.server.url", "http://127.0.0.1:" + server.getPort() + "/");
        return server;
    }

    private static Object lastApplication;

    /**
     * Statics of the app and its libraries outlive a test inside one Robolectric sandbox, where a
     * new process would start without them: the default EventBus with the subscribers of earlier
     * tests' screens, BaseApplication's last toast, ButterKnife's click debounce, FileProvider's
     * roots (each test has its own data folder). Cleared once
     * per test, on the first call that sees a new application.
     */
    public static synchronized void newTest() {
        Object application = org.robolectric.RuntimeEnvironment.getApplication();
        if (application == lastApplication) {
            return;
        }
        lastApplication = application;
        setStatic(org.greenrobot.eventbus.EventBus.class, "defaultInstance", null);
        setStatic(com.pridelix.fruit.common.base.BaseApplication.class, "lastToast", "");
        setStatic(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        setStatic(android.support.v4.content.FileProvider.class, "sCache", new java.util.HashMap<>());
    }

    private static void setStatic(Class<?> cls, String name, Object value) {
        try {
            java.lang.reflect.Field field = cls.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Restarts the back-end stand-in on the same port with its seed data, for a test that changes data. */
    public static synchronized FruitServer freshServer() {
        int port = server().getPort();
        server.stop();
        server = FruitServer.start(port);
        return server;
    }

    /**
     * Signs in through the back end and stores the reply as the app's sign-in does
     * (UserConfig2.setLoginData), for tests whose job starts signed in.
     */
    public static com.pridelix.fruit.home.model.beanjson.LoginJson signIn(String user, String password) {
        server();
        com.pridelix.fruit.home.model.beanjson.LoginJson json = com.pridelix.fruit.common.http.okhttp.HttpManager.getService()
                .login(user, password, "0").toBlocking().first();
        if (json.getCode() != 200) {
            throw new IllegalStateException(json.getMsg());
        }
        com.pridelix.fruit.common.conf.UserConfig2.setLoginData(json);
        return json;
    }

    /** The permissions HomeActivity asks for, as a user who allowed them. */
    public static void grantPermissions() {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.CAMERA);
    }

    /** Runs the main looper for about {@code millis} of clock time, letting io threads answer. */
    public static void run(long millis) {
        long steps = Math.max(1, millis / 50);
        for (int i = 0; i < steps; i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
    }

    public static <T extends Activity> T launch(Class<T> cls) {
        return launch(cls, null);
    }

    public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        server();
        ActivityController<T> controller = intent == null ? Robolectric.buildActivity(cls)
                : Robolectric.buildActivity(cls, intent);
        T activity = controller.setup().get();
        run(500);
        return activity;
    }

    /** The next activity the app asked to start, from any activity or the application. */
    public static Intent nextStarted() {
        return shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Starts the activity that {@code intent} names, as Android would. */
    @SuppressWarnings("unchecked")
    public static Activity follow(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return launch(cls, intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Every non-empty text shown on the activity's window. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    public static String allText(Activity activity) {
        return String.join("\n", texts(activity));
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Draws the activity's window into a PNG file. */
    public static File screenshot(Activity activity, File file) throws Exception {
        View decor = activity.getWindow().getDecorView();
        int width = Math.max(1, decor.getWidth());
        int height = Math.max(1, decor.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
