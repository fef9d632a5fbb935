package com.pridelix.fruit.course.controller.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pridelix.fruit.AppDriver;
import com.pridelix.fruit.H5Url;
import com.pridelix.fruit.R;
import com.pridelix.fruit.common.webview.model.DefaultWebViewModel;
import com.pridelix.fruit.course.controller.activity.ChatActivity2;
import com.pridelix.fruit.course.controller.activity.CourseActivity;
import com.pridelix.fruit.course.controller.activity.MyCollectActivity;
import com.pridelix.fruit.course.controller.activity.MyOrderActivity;
import com.pridelix.fruit.course.controller.activity.PersonalInfoActivity;
import com.pridelix.fruit.course.controller.activity.VippayActivity;
import com.pridelix.fruit.common.webview.MyWebViewActivity;
import com.pridelix.fruit.home.controller.activity.HomeActivity;
import com.pridelix.fruit.mine.controller.activity.LoginActivity;
import com.pridelix.fruit.mine.controller.activity.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CourseFragmentTest {

    private static final int[] TAPPABLE = {R.id.circleImageView, R.id.tv_loginReg, R.id.iv_setting,
            R.id.tv_studingCourse, R.id.tv_finishedCourse, R.id.ll_myCollect, R.id.ll_myOrder, R.id.iv_message,
            R.id.ll_mymessage, R.id.ll_enprivilege, R.id.ll_vipprivilege, R.id.tv_openvip};

    @Before
    public void setUp() {
        AppDriver.server();
        AppDriver.grantPermissions();
    }

    private static Activity meTab() {
        Activity home = AppDriver.launch(HomeActivity.class);
        home.findViewById(R.id.home4).performClick();
        AppDriver.run(1000);
        while (AppDriver.nextStarted() != null) {
        }
        return home;
    }

    private static Intent tap(Activity home, int id) {
        home.findViewById(id).performClick();
        AppDriver.run(200);
        return AppDriver.nextStarted();
    }

    @Test
    public void signedOutNameAsksToSignInAndEveryTapOpensLogin() {
        Activity home = meTab();
        assertEquals("登录/注册", ((TextView) home.findViewById(R.id.tv_loginReg)).getText().toString());
        for (int id : TAPPABLE) {
            Intent next = tap(home, id);
            assertEquals(home.getResources().getResourceEntryName(id), LoginActivity.class.getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void signedInShowsNameBadgeAndOpensEachEntry() {
        AppDriver.signIn("13800000001", "123456");
        Activity home = meTab();
        System.out.println(AppDriver.allText(home));
        assertEquals("果果", ((TextView) home.findViewById(R.id.tv_loginReg)).getText().toString());
        assertEquals(View.GONE, home.findViewById(R.id.vipdate).getVisibility());
        assertEquals(PersonalInfoActivity.class.getName(), tap(home, R.id.circleImageView).getComponent().getClassName());
        assertEquals(PersonalInfoActivity.class.getName(), tap(home, R.id.tv_loginReg).getComponent().getClassName());
        assertEquals(SettingActivity.class.getName(), tap(home, R.id.iv_setting).getComponent().getClassName());
        Intent studying = tap(home, R.id.tv_studingCourse);
        assertEquals(CourseActivity.class.getName(), studying.getComponent().getClassName());
        assertEquals(1, studying.getIntExtra("k_page_flag", 0));
        assertEquals(2, tap(home, R.id.tv_finishedCourse).getIntExtra("k_page_flag", 0));
        assertEquals(MyCollectActivity.class.getName(), tap(home, R.id.ll_myCollect).getComponent().getClassName());
        assertEquals(MyOrderActivity.class.getName(), tap(home, R.id.ll_myOrder).getComponent().getClassName());
        assertEquals(ChatActivity2.class.getName(), tap(home, R.id.iv_message).getComponent().getClassName());
        assertEquals(VippayActivity.class.getName(), tap(home, R.id.tv_openvip).getComponent().getClassName());
        assertEquals(H5Url.MESSAGE, web(tap(home, R.id.ll_mymessage)));
        assertEquals(H5Url.ENTERPRISE_ZONE, web(tap(home, R.id.ll_enprivilege)));
        assertEquals(H5Url.VIP_ZONE, web(tap(home, R.id.ll_vipprivilege)));
    }

    private static String web(Intent intent) {
        assertEquals(MyWebViewActivity.class.getName(), intent.getComponent().getClassName());
        return ((DefaultWebViewModel) intent.getSerializableExtra("extra_model")).getUrl();
    }
}
