/*
 * Goes from Home's roles tab (home2) to the first role's detail page. The role list is found by
 * searching the view tree for a RecyclerView with a RoleAdaptr. The test checks the header text,
 * the course rows and the absence of the loading text. Tapping a course image must start
 * VideoCourseActivity2 and save that course's id in CourseConf2.
 */
package com.pridelix.fruit.role.controller.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.pridelix.fruit.AppDriver;
import com.pridelix.fruit.R;
import com.pridelix.fruit.common.conf.CourseConf2;
import com.pridelix.fruit.course.controller.activity.VideoCourseActivity2;
import com.pridelix.fruit.home.controller.activity.HomeActivity;
import com.pridelix.fruit.role.controller.adapter.RoleAdaptr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RoleDetailActivityTest {

    @Test
    public void rolesTabOpensARoleWithItsHeaderAndCourses() {
        // Permissions are granted before Home launches.
        AppDriver.grantPermissions();
        HomeActivity home = AppDriver.launch(HomeActivity.class);
        home.findViewById(R.id.home2).performClick();
        AppDriver.run(1000);
        // The list is found by adapter type, searching from the window's decor view.
        RecyclerView roles = roleList(home.getWindow().getDecorView());
        assertEquals(3, roles.getAdapter().getItemCount());

        roles.getChildAt(0).performClick();
        Intent intent = AppDriver.nextStarted();
        assertEquals(RoleDetailActivity.class.getName(), intent.getComponent().getClassName());
        RoleDetailActivity detail = (RoleDetailActivity) AppDriver.follow(intent);
        AppDriver.run(500);
        String text = AppDriver.allText(detail);
        assertTrue(text, text.contains("果树栽培专家") && text.contains("从事苹果、柑橘栽培研究二十年，擅长品种识别与果园管理。"));
        assertTrue(text, text.contains("苹果品种识别") && text.contains("柑橘储藏保鲜"));
        assertFalse(text, text.contains("加载中"));
        RecyclerView courses = detail.findViewById(R.id.recyclerView);
        // One header row plus the role's three courses.
        assertEquals(1 + 3, courses.getAdapter().getItemCount());

        // Child 0 is the header, so child 2 is the second course; the assertions below show it is
        // course 1002.
        courses.getChildAt(2).findViewById(R.id.iv_image).performClick();
        assertEquals(VideoCourseActivity2.class.getName(), AppDriver.nextStarted().getComponent().getClassName());
        assertEquals(1002L, CourseConf2.getCourseId());
    }

    /**
     * Pre-order depth-first search. It returns the first RecyclerView whose adapter is a
     * RoleAdaptr, or null if the tree has none.
     */
    private static RecyclerView roleList(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof RoleAdaptr) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = roleList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
