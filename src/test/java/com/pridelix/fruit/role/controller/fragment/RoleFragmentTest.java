/*
 * Checks the roles tab inside Home: it lists the three seeded roles, and tapping one starts
 * RoleDetailActivity with that role's title and pk as extras. The detail page then shows the role
 * and its course. Home is started through UIHelper.showHomeActivity and then followed, so the test
 * uses the intent the app itself builds.
 */
package com.pridelix.fruit.role.controller.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.pridelix.fruit.AppDriver;
import com.pridelix.fruit.R;
import com.pridelix.fruit.UIHelper;
import com.pridelix.fruit.home.controller.activity.HomeActivity;
import com.pridelix.fruit.role.controller.activity.RoleDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RoleFragmentTest {

    @Test
    public void rolesTabListsSeedRolesAndTapOpensRole() {
        AppDriver.grantPermissions();
        UIHelper.showHomeActivity(RuntimeEnvironment.getApplication());
        HomeActivity home = (HomeActivity) AppDriver.follow(AppDriver.nextStarted());
        home.findViewById(R.id.home2).performClick();
        AppDriver.run(1000);
        String text = AppDriver.allText(home);
        assertTrue(text, text.contains("陈果农") && text.contains("林店长") && text.contains("黄营养师"));
        assertTrue(text, text.contains("果树栽培专家"));

        // RoleFragment sits inside the child fragment manager of the fragment in fl_container,
        // under its class name as tag.
        RoleFragment roles = (RoleFragment) home.getSupportFragmentManager().findFragmentById(R.id.fl_container)
                .getChildFragmentManager().findFragmentByTag(RoleFragment.class.getName());
        RecyclerView list = roles.getView().findViewById(R.id.recyclerView);
        // Row 1 is 林店长. The tap passes the name as page_title and pk 602 as onlineBigPk.
        list.getChildAt(1).performClick();
        Intent intent = AppDriver.nextStarted();
        assertEquals(RoleDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("林店长", intent.getStringExtra("page_title"));
        assertEquals(602L, intent.getLongExtra("onlineBigPk", 0));

        Activity role = AppDriver.follow(intent);
        AppDriver.run(1000);
        String detail = AppDriver.allText(role);
        assertTrue(detail, detail.contains("林店长") && detail.contains("水果店选址与陈列"));
    }
}
