/*
 * Tests the industry news list, opened through UIHelper from a bare host activity with 500 ms of
 * looper time for the first page. The first test checks the five items, their order, the hidden
 * empty layout and that a tap opens the detail screen with the item as JSON. The second test pages
 * to an empty page 2, which turns load-more off, then refreshes back to the same five items.
 * Fields such as recyclerView, emptyLayout and swipeRefreshLayout are read straight from the
 * activity.
 */
package com.pridelix.fruit.home.controller.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.pridelix.fruit.AppDriver;
import com.pridelix.fruit.R;
import com.pridelix.fruit.UIHelper;
import com.pridelix.fruit.common.util.json.JsonUtil;
import com.pridelix.fruit.home.controller.adapter.ComInfoAdapter;
import com.pridelix.fruit.home.model.bean.NewsBean;
import com.pridelix.fruit.home.model.extra.ExtraNews;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class IndustryInfoActivityTest {

    @Before
    public void setUp() {
        AppDriver.signIn("13800000001", "123456");
    }

    /** Opened as the home tab's 行业资讯 entry does. */
    private static IndustryInfoActivity open() {
        UIHelper.showIndustryInfoActivity(Robolectric.buildActivity(Activity.class).setup().get());
        IndustryInfoActivity activity = (IndustryInfoActivity) AppDriver.follow(AppDriver.nextStarted());
        AppDriver.run(500);
        return activity;
    }

    @Test
    public void listsIndustryNewsAndOpensAnItem() {
        IndustryInfoActivity activity = open();
        // the five industry news, newest first; the academy news (catCd 30010.150) is not among them
        List<NewsBean> items = ((ComInfoAdapter) activity.recyclerView.getAdapter()).getData();
        // Index 0 is the newest item and index 4 the oldest.
        assertEquals(5, items.size());
        assertEquals("社区水果店数字化经营调查", items.get(0).getNm());
        assertEquals("今年红富士苹果收购价小幅上涨", items.get(4).getNm());
        assertEquals(View.GONE, activity.emptyLayout.getVisibility());
        // texts gives the strings shown on screen, so the third title is checked as actually
        // displayed.
        assertTrue(AppDriver.texts(activity).contains("进口车厘子到港量创新高"));

        // Position 1 is the second-newest item, pk 3004.
        activity.recyclerView.getLayoutManager().findViewByPosition(1).performClick();
        Intent next = AppDriver.nextStarted();
        assertEquals(InfoDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail intent carries the item as ExtraNews JSON under EXTRA_NAME_NEWS.
        ExtraNews news = JsonUtil.fromJson(next.getStringExtra(InfoDetailActivity.EXTRA_NAME_NEWS), ExtraNews.class);
        assertEquals(3004L, news.getSysNewsPk());
        assertEquals("进口车厘子到港量创新高", news.getNm());
    }

    @Test
    public void emptyLaterPageEndsLoadMore() {
        IndustryInfoActivity activity = open();
        // true means a load of page 2 started.
        assertTrue(activity.swipeRefreshLayout.autoLoadMore());
        AppDriver.run(500);
        assertFalse(activity.swipeRefreshLayout.isLoading());
        // The empty page 2 adds nothing to the five items.
        assertEquals(5, activity.recyclerView.getAdapter().getItemCount());
        // page 2 came back empty: load-more is off
        assertFalse(activity.swipeRefreshLayout.autoLoadMore());

        // a refresh starts again at page 1
        assertTrue(activity.swipeRefreshLayout.autoRefresh());
        AppDriver.run(500);
        // After the refresh the list holds the same five items, not ten, and stays visible.
        assertEquals(5, activity.recyclerView.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.recyclerView.getVisibility());
    }
}
