/*
 * Checks that signing in registers a push alias, and that when the push service answers busy the
 * app asks again later. BusyPush replaces JPushInterface.setAliasAndTags under Robolectric. It
 * records every alias it is asked for and answers 6002 the first time and 0 after that. Answers
 * are posted to the main looper, so they arrive only when the test lets that looper run. The
 * recorded list is static and shared, so the retry test clears it before it starts.
 */
package com.pridelix.fruit.mine.controller.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;

import com.pridelix.fruit.AppDriver;
import com.pridelix.fruit.R;
import com.pridelix.fruit.common.conf.UserConfig;
import com.pridelix.fruit.mine.controller.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JPushManagerTest {

    @Test
    public void signInSetsTheAlias() {
        LoginActivity login = signIn();
        assertTrue(UserConfig.isSetAlias(login));
    }

    @Test
    @Config(shadows = BusyPush.class)
    public void busyPushServiceIsAskedAgain() {
        // The list is static and survives across tests in this JVM; clearing it makes the counts
        // below start at zero.
        BusyPush.aliases.clear();
        LoginActivity login = signIn();
        assertEquals(1, BusyPush.aliases.size());
        // After the first answer of 6002 the alias flag stays unset.
        assertFalse(UserConfig.isSetAlias(login));

        // Moving the main looper clock on by 10 seconds runs the delayed retry. The second call
        // gets 0 with the same alias, and only then is the flag set.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(2, BusyPush.aliases.size());
        assertEquals(BusyPush.aliases.get(0), BusyPush.aliases.get(1));
        assertTrue(UserConfig.isSetAlias(login));
    }

    /**
     * Signs in with the seeded account by typing into the fields and tapping login, then runs 1500
     * ms so the request and its callbacks finish.
     */
    private static LoginActivity signIn() {
        LoginActivity login = AppDriver.launch(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_acount)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_psw)).setText("123456");
        login.findViewById(R.id.tv_login).performClick();
        AppDriver.run(1500);
        return login;
    }

    /** The push service answering 6002 (busy) to the first alias request, 0 afterwards. */
    @Implements(JPushInterface.class)
    public static class BusyPush {
        static final List<String> aliases = new ArrayList<>();

        @Implementation
        protected static void setAliasAndTags(Context context, final String alias, final Set<String> tags,
                                              final TagAliasCallback callback) {
            aliases.add(alias);
            // Only the first call ever gets 6002: the list size 1 gives 6002, while sizes 2 and
            // above give 0.
            final int code = aliases.size() == 1 ? 6002 : 0;
            // Posting instead of calling directly means the callback runs only when the test
            // advances the main looper.
            new Handler(Looper.getMainLooper()).post(() -> callback.gotResult(code, alias, tags));
        }
    }
}
