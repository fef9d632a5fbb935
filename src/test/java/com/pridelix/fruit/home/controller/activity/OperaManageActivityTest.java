/*
 * Drives the app from the home screen to the category course list. It drains the starts made
 * during launch so that the next captured intent is the one made by the rb_opera_manage tap, then
 * follows that intent. It checks the names the adapter holds, then that load-more stops after one
 * empty extra page without changing the row count. Last, it checks that the title's right image
 * opens search.
 */
package com.pridelix.fruit.home.controller.activity;

import android.content.Intent;

import com.pridelix.fruit.AppDriver;
import com.pridelix.fruit.R;
import com.pridelix.fruit.home.controller.adapter.ComCourseAdapter;
import com.pridelix.fruit.home.model.bean.CourseBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OperaManageActivityTest {

    @Test
    public void homeEntryListsTheCategorysCoursesAndOpensSearch() {
        AppDriver.grantPermissions();
        HomeActivity home = AppDriver.launch(HomeActivity.class);
        AppDriver.run(500);
        // Drains every intent started during launch; otherwise the read after the tap could return
        // one of those instead of the entry's intent.
        while (AppDriver.nextStarted() != null) {
            // what the start opened does not matter here
        }
        home.findViewById(R.id.rb_opera_manage).performClick();
        AppDriver.run(100);
        Intent intent = AppDriver.nextStarted();
        assertEquals(OperaManageActivity.class.getName(), intent.getComponent().getClassName());
        OperaManageActivity page = (OperaManageActivity) AppDriver.follow(intent);
        AppDriver.run(500);
        // The adapter's data, not the on-screen rows, is compared, so courses outside the viewport
        // still count.
        ComCourseAdapter adapter = (ComCourseAdapter) ((android.support.v7.widget.RecyclerView) page.findViewById(R.id.recyclerView)).getAdapter();
        List<String> names = new ArrayList<>();
        for (CourseBean course : adapter.getData()) {
            names.add(course.getNm());
        }
        assertEquals(Arrays.asList("水果店选址与陈列", "生鲜损耗控制", "门店会员运营", "果品采购谈判"), names);

        SmartRefreshLayout refresh = page.findViewById(R.id.swipeRefreshLayout);
        // The first autoLoadMore call answers true; once the empty second page comes back a
        // further call answers false, and the count stays at the four names read above.
        assertTrue(refresh.autoLoadMore());
        AppDriver.run(500);
        assertFalse("an empty second page ends paging", refresh.autoLoadMore());
        assertEquals(names.size(), adapter.getItemCount());

        // The click is checked with no wait: the search start is read straight after it.
        page.findViewById(R.id.core_title_right_img).performClick();
        assertEquals(SearchActivity.class.getName(), AppDriver.nextStarted().getComponent().getClassName());
    }
}
