/*
 * Reaches the fruit-knowledge course list from the home screen's radio button and checks the
 * courses in order. It also checks that an empty second page stops load-more, and that the title's
 * right icon opens search. Each step runs the looper so the started intent and the list replies
 * are in place before reading them.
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
public class FruitKnowActivityTest {

    @Test
    public void homeEntryListsTheCategorysCoursesAndOpensSearch() {
        AppDriver.grantPermissions();
        HomeActivity home = AppDriver.launch(HomeActivity.class);
        AppDriver.run(500);
        // Intents the home screen started on launch are drained, so the next one read is the
        // list's.
        while (AppDriver.nextStarted() != null) {
            // what the start opened does not matter here
        }
        home.findViewById(R.id.rb_fruit_know).performClick();
        AppDriver.run(100);
        Intent intent = AppDriver.nextStarted();
        assertEquals(FruitKnowActivity.class.getName(), intent.getComponent().getClassName());
        FruitKnowActivity page = (FruitKnowActivity) AppDriver.follow(intent);
        AppDriver.run(500);
        ComCourseAdapter adapter = (ComCourseAdapter) ((android.support.v7.widget.RecyclerView) page.findViewById(R.id.recyclerView)).getAdapter();
        List<String> names = new ArrayList<>();
        // Course names are collected in adapter order, and six courses are expected in exactly
        // this order.
        for (CourseBean course : adapter.getData()) {
            names.add(course.getNm());
        }
        assertEquals(Arrays.asList("苹果品种识别", "柑橘储藏保鲜", "热带水果知识", "水果营养与搭配", "限时体验：榴莲开果技巧", "限时体验：果切拼盘"), names);

        SmartRefreshLayout refresh = page.findViewById(R.id.swipeRefreshLayout);
        // autoLoadMore returns true when it starts loading. After the empty second page it returns
        // false, and the item count stays the same.
        assertTrue(refresh.autoLoadMore());
        AppDriver.run(500);
        assertFalse("an empty second page ends paging", refresh.autoLoadMore());
        assertEquals(names.size(), adapter.getItemCount());

        page.findViewById(R.id.core_title_right_img).performClick();
        assertEquals(SearchActivity.class.getName(), AppDriver.nextStarted().getComponent().getClassName());
    }
}
