/*
 * Sends the broadcasts the push client would send and checks how the app's manifest-declared
 * receivers react. A received notification posts a chat refresh and then a news refresh on the
 * default EventBus. An opened notification starts nothing while signed out. Once signed in, it
 * starts the chat screen when the extra has "from", and the message web page when it has "type".
 * push() idles the main looper, so the receivers have run before each assertion.
 */
package com.pridelix.fruit.mine.controller.service;

import android.content.Intent;
import android.os.Looper;

import com.pridelix.fruit.AppDriver;
import com.pridelix.fruit.H5Url;
import com.pridelix.fruit.common.webview.MyWebViewActivity;
import com.pridelix.fruit.common.webview.model.DefaultWebViewModel;
import com.pridelix.fruit.course.RefreshChatEvent;
import com.pridelix.fruit.course.RefreshNewsEvent;
import com.pridelix.fruit.course.controller.activity.ChatActivity2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JPushReceiverTest {

    @Test
    public void receivedNotificationRefreshesChatAndNews() {
        Refreshes refreshes = new Refreshes();
        // Registered only around the broadcast, and unregistered in finally even when it throws,
        // so the default bus does not keep this subscriber for later tests.
        EventBus.getDefault().register(refreshes);
        try {
            push("cn.jpush.android.intent.NOTIFICATION_RECEIVED", "{\"type\":\"消息\"}");
        } finally {
            EventBus.getDefault().unregister(refreshes);
        }
        // The receiver must post the chat refresh before the news refresh.
        assertEquals(Arrays.asList("chat", "news"), refreshes.seen);
    }

    @Test
    public void openedNotificationOpensChatOrMessagesWhenSignedIn() {
        push("cn.jpush.android.intent.NOTIFICATION_OPENED", "{\"from\":\"客服\"}");
        // While signed out, opening the notification starts no activity.
        assertNull(AppDriver.nextStarted());

        AppDriver.signIn("13800000001", "123456");
        push("cn.jpush.android.intent.NOTIFICATION_OPENED", "{\"from\":\"客服\"}");
        assertEquals(ChatActivity2.class.getName(), AppDriver.nextStarted().getComponent().getClassName());

        push("cn.jpush.android.intent.NOTIFICATION_OPENED", "{\"type\":\"系统消息\"}");
        Intent messages = AppDriver.nextStarted();
        assertEquals(MyWebViewActivity.class.getName(), messages.getComponent().getClassName());
        // The message page receives its URL through the serializable extra_model, which must be
        // H5Url.MESSAGE.
        assertEquals(H5Url.MESSAGE, ((DefaultWebViewModel) messages.getSerializableExtra("extra_model")).getUrl());
    }

    /** The push client's broadcast to the receivers the manifest names. */
    private static void push(String action, String extra) {
        // The category and package limit delivery to this app's receivers. The extras use the push
        // client's keys, and the EXTRA value is the JSON the receiver branches on.
        Intent intent = new Intent(action).addCategory("com.pridelix.fruit")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra("cn.jpush.android.NOTIFICATION_ID", 7)
                .putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", "果业学院")
                .putExtra("cn.jpush.android.EXTRA", extra);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // sendBroadcast only queues delivery; idling the main looper makes the receivers run now.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static class Refreshes {
        final List<String> seen = new ArrayList<>();

        @Subscribe
        public void chat(RefreshChatEvent event) {
            seen.add("chat");
        }

        @Subscribe
        public void news(RefreshNewsEvent event) {
            seen.add("news");
        }
    }
}
