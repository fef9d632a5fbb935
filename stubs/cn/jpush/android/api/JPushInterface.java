// Stand-in for the JPush client SDK (cn.jpush.android), written from the app's calls.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Push client. No push service is reached: it keeps the started, stopped and debug state and the
 * alias and tags set on this device, and every alias or tag request succeeds (code 0). The
 * TagAliasCallback form answers on the main thread; the sequence-numbered forms answer with a
 * JPushMessage in a broadcast (ACTION_RECEIVE_MESSAGE, limited to the app's package) that the
 * app's JPushMessageReceiver handles.
 */
public class JPushInterface {

    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

    /** Action of the broadcast that carries sequence-numbered results to JPushMessageReceiver. */
    static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    static final String EXTRA_OPERATION = "cn.jpush.android.OPERATION";
    static final String EXTRA_JPUSH_MESSAGE = "cn.jpush.android.JPUSH_MESSAGE";
    static final String OPERATION_ALIAS = "alias";
    static final String OPERATION_TAGS = "tags";

    private static final String TAG = "JPushInterface";

    private static boolean initialized;
    private static boolean debugMode;
    private static boolean stopped;
    private static String alias;
    private static Set<String> tags = Collections.emptySet();

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        initialized = true;
        log("init");
    }

    public static void stopPush(Context context) {
        stopped = true;
        log("stopPush");
    }

    public static void resumePush(Context context) {
        stopped = false;
        log("resumePush");
    }

    public static boolean isPushStopped(Context context) {
        return stopped;
    }

    /**
     * Sets the alias and tags; a null alias or null tags leaves that one unchanged. The callback
     * gets code 0 with the values passed, on the main thread.
     */
    public static void setAliasAndTags(Context context, final String alias, final Set<String> tags,
                                       final TagAliasCallback callback) {
        synchronized (JPushInterface.class) {
            if (alias != null) {
                JPushInterface.alias = alias;
            }
            if (tags != null) {
                JPushInterface.tags = new HashSet<>(tags);
            }
        }
        log("setAliasAndTags alias=" + alias + " tags=" + tags);
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.gotResult(0, alias, tags);
                }
            });
        }
    }

    public static void setAlias(Context context, int sequence, String alias) {
        synchronized (JPushInterface.class) {
            JPushInterface.alias = alias;
        }
        deliver(context, OPERATION_ALIAS, new JPushMessage(sequence, alias, null, 0));
    }

    public static void deleteAlias(Context context, int sequence) {
        synchronized (JPushInterface.class) {
            JPushInterface.alias = null;
        }
        deliver(context, OPERATION_ALIAS, new JPushMessage(sequence, null, null, 0));
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
        Set<String> copy = tags == null ? Collections.<String>emptySet() : new HashSet<>(tags);
        synchronized (JPushInterface.class) {
            JPushInterface.tags = copy;
        }
        deliver(context, OPERATION_TAGS, new JPushMessage(sequence, null, copy, 0));
    }

    private static void deliver(Context context, String operation, JPushMessage message) {
        log(operation + " " + message);
        Intent intent = new Intent(ACTION_RECEIVE_MESSAGE)
                .setPackage(context.getPackageName())
                .putExtra(EXTRA_OPERATION, operation)
                .putExtra(EXTRA_JPUSH_MESSAGE, message);
        context.sendBroadcast(intent);
    }

    private static void log(String message) {
        if (debugMode) {
            Log.d(TAG, message + (initialized ? "" : " (before init)"));
        }
    }
}
