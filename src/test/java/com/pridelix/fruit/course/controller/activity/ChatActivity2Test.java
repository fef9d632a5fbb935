/*
 * Robolectric tests for ChatActivity2 against a freshly reset stub server, reaching the chat from
 * the Me tab, the top bar, the free tab and a push notification. home() launches HomeActivity and
 * drains every intent it started, so tap() can return just the intent its own click caused. send()
 * types into et_input and taps iv_add, and feed() reads the server's chat feed directly so the
 * tests can compare it with the screen. The seeded feed holds two messages; ChatConf2's saved chat
 * time decides whether opening the chat adds automatic replies.
 */
package com.pridelix.fruit.course.controller.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;

import com.pridelix.fruit.AppDriver;
import com.pridelix.fruit.R;
import com.pridelix.fruit.common.conf.ChatConf2;
import com.pridelix.fruit.common.http.okhttp.HttpManager;
import com.pridelix.fruit.course.model.beanjson.ChatContentJson;
import com.pridelix.fruit.free.controller.fragment.FreeFragment;
import com.pridelix.fruit.home.controller.activity.HomeActivity;
import com.pridelix.fruit.mine.controller.activity.LoginActivity;
import com.pridelix.fruit.mine.controller.service.JPushReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ChatActivity2Test {

    @Before
    public void setUp() {
        AppDriver.freshServer();
        // Granted before HomeActivity launches so its start-up doesn't stop at permission prompts.
        AppDriver.grantPermissions();
    }

    @After
    public void tearDown() {
        // Lets work still queued after a test run for 100 ms before the next test resets the
        // server.
        AppDriver.run(100);
    }

    private static Activity home() {
        Activity home = AppDriver.launch(HomeActivity.class);
        // The empty body is deliberate: the loop only drains intents started at launch, so later
        // nextStarted calls see nothing stale.
        while (AppDriver.nextStarted() != null) {
        }
        return home;
    }

    /** Home → Me tab → the chat icon. */
    private static Activity chatFromMeTab() {
        Activity home = home();
        // home4 is the Me tab; the chat icon iv_message is tapped on the same activity.
        tap(home, R.id.home4);
        Activity chat = AppDriver.follow(tap(home, R.id.iv_message));
        AppDriver.run(1000);
        return chat;
    }

    /**
     * Returns the next started intent, or null if the click started nothing within 500 ms.
     */
    private static Intent tap(Activity a, int id) {
        a.findViewById(id).performClick();
        AppDriver.run(500);
        return AppDriver.nextStarted();
    }

    private static List<ChatContentJson.DataBean> feed() {
        // Blocks for the first emission of getFeed(0, 500) and returns its data list.
        return HttpManager.getService().getFeed(0, 500).toBlocking().first().getData();
    }

    private static String send(Activity chat, String text) {
        ((EditText) chat.findViewById(R.id.et_input)).setText(text);
        tap(chat, R.id.iv_add);
        AppDriver.run(1000);
        // An empty string back means the input box was cleared after the message was sent.
        return ((EditText) chat.findViewById(R.id.et_input)).getText().toString();
    }

    private static String minutesAgo(int minutes) {
        // The multiplication is done in long, so 61 gives 3,660,000 ms before now, formatted in
        // the pattern passed to saveChatTime.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - minutes * 60_000L));
    }

    @Test
    public void loadsTheChatAndShowsASentMessageAfterReload() {
        AppDriver.signIn("13800000001", "123456");
        Activity chat = chatFromMeTab();
        String shown = AppDriver.allText(chat);
        assertTrue(shown, shown.contains("请问课程可以下载吗？"));
        assertTrue(shown, shown.contains("您好，课程暂不支持下载，可在线反复观看。"));

        assertEquals("", send(chat, "门店几点开门？"));
        assertTrue(AppDriver.allText(chat).contains("门店几点开门？"));
        List<ChatContentJson.DataBean> feed = feed();
        // The message just sent should be the last entry, with its text in getCount.
        assertEquals("门店几点开门？", feed.get(feed.size() - 1).getCount());
    }

    @Test
    public void blankTextSaysSoAndSendsNothing() {
        AppDriver.signIn("13800000001", "123456");
        Activity chat = chatFromMeTab();
        send(chat, "   ");
        assertEquals("信息不能为空哦", ShadowToast.getTextOfLatestToast());
        // Still only the 2 seeded messages, so blank text reached the server as nothing.
        assertEquals(2, feed().size());
    }

    @Test
    public void repliesAutomaticallyOnlyAfterAnHourSinceTheLastChat() {
        AppDriver.signIn("13800000001", "123456");
        // 30 minutes is inside the hour, so opening and closing the chat must leave the feed at 2.
        ChatConf2.saveChatTime(minutesAgo(30));
        chatFromMeTab().finish();
        assertEquals(2, feed().size());

        // 61 minutes is past the hour, so reopening adds two replies, taking the feed from 2 to 4
        // at indexes 2 and 3.
        ChatConf2.saveChatTime(minutesAgo(61));
        Activity chat = chatFromMeTab();
        AppDriver.run(1000);
        List<ChatContentJson.DataBean> feed = feed();
        assertEquals(4, feed.size());
        assertEquals("有什么可以帮助您吗？", feed.get(2).getCount());
        assertEquals("请留下您的疑问和联系，我们将在第一时间与您联系，或拨打电话13000000000", feed.get(3).getCount());
        assertEquals(0, feed.get(2).getRmks());
        // Shown at once, without reopening.
        String shown = AppDriver.allText(chat);
        assertTrue(shown, shown.contains("有什么可以帮助您吗？"));
    }

    @Test
    public void signedOutTheHomeTabsChatOpensLogin() {
        Activity home = home();
        // Signed out, this icon still starts ChatActivity2; the chat screen itself then starts
        // LoginActivity and finishes.
        Intent chat = tap(home, R.id.iv_right2);
        assertEquals(ChatActivity2.class.getName(), chat.getComponent().getClassName());
        Activity screen = AppDriver.follow(chat);
        assertEquals(LoginActivity.class.getName(), AppDriver.nextStarted().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void freeTabAndCustomerServicePushOpenTheChat() {
        AppDriver.signIn("13800000001", "123456");
        Activity home = home();
        tap(home, R.id.home3);
        // FreeFragment sits as a child of a top-level fragment, so the search goes down two levels
        // before clicking its chat icon.
        for (Fragment root : ((AppCompatActivity) home).getSupportFragmentManager().getFragments()) {
            for (Fragment f : root.getChildFragmentManager().getFragments()) {
                if (f instanceof FreeFragment) {
                    f.getView().findViewById(R.id.iv_right2).performClick();
                    AppDriver.run(300);
                }
            }
        }
        assertEquals(ChatActivity2.class.getName(), AppDriver.nextStarted().getComponent().getClassName());

        // Builds a notification-opened intent whose extra carries type "客服" and passes it straight
        // to the receiver rather than broadcasting it.
        Intent opened = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", "客服回复")
                .putExtra("cn.jpush.android.EXTRA", "{\"type\":\"客服\"}");
        new JPushReceiver().onReceive(RuntimeEnvironment.getApplication(), opened);
        assertEquals(ChatActivity2.class.getName(), AppDriver.nextStarted().getComponent().getClassName());
    }
}
