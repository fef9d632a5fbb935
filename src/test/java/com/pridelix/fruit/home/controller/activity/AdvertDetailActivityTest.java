/*
 * Robolectric tests of the ad detail screen that the home banner opens: its HTML body, and a
 * button whose target depends on the ad's type. open starts the screen through UIHelper, follows
 * the started intent and lets it load. tapButton clicks the button and requires that something was
 * started. Each type leads to its own screen with the target key carried across. News and event
 * items arrive as JSON extras. Missing news starts nothing, and no type hides the button.
 */
package com.pridelix.fruit.home.controller.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pridelix.fruit.AppDriver;
import com.pridelix.fruit.R;
import com.pridelix.fruit.UIHelper;
import com.pridelix.fruit.common.conf.CourseConf2;
import com.pridelix.fruit.common.http.okhttp.HttpManager;
import com.pridelix.fruit.course.controller.activity.BuybookActivity;
import com.pridelix.fruit.course.controller.activity.VideoCourseActivity2;
import com.pridelix.fruit.home.model.extra.ExtraAct;
import com.pridelix.fruit.home.model.extra.ExtraNews;
import com.pridelix.fruit.common.util.json.JsonUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdvertDetailActivityTest {

    @Before
    public void setUp() {
        AppDriver.freshServer();
        AppDriver.signIn("13800000001", "123456");
    }

    /** Opens the ad as the home banner does (UIHelper.showAdvertDetailActivity with the ad's fields). */
    private static AdvertDetailActivity open(String content, long target, String type, long adPk) {
        // A plain activity built by Robolectric is the starting context. The intent it starts is
        // read back by nextStarted.
        UIHelper.showAdvertDetailActivity(Robolectric.buildActivity(Activity.class).setup().get(), content, target, type, adPk);
        Intent intent = AppDriver.nextStarted();
        AdvertDetailActivity activity = (AdvertDetailActivity) AppDriver.follow(intent);
        AppDriver.run(500);
        return activity;
    }

    private static Intent tapButton(Activity activity) {
        activity.findViewById(R.id.to_detail).performClick();
        AppDriver.run(200);
        Intent next = AppDriver.nextStarted();
        // Every type test expects a start, so a button that starts nothing fails here.
        assertNotNull(next);
        return next;
    }

    @Test
    public void eachTypeLeadsToItsScreen() {
        AdvertDetailActivity course = open("轮播：苹果品种识别", 1001, "课程", 5003);
        // The ad's content is loaded into the web view exactly as given.
        assertEquals("轮播：苹果品种识别", shadowOf(course.webView).getLastLoadDataWithBaseURL().data);
        assertEquals(View.VISIBLE, course.findViewById(R.id.to_detail).getVisibility());
        assertEquals(VideoCourseActivity2.class.getName(), tapButton(course).getComponent().getClassName());
        // Opening the course also records its key in CourseConf2.
        assertEquals(1001L, CourseConf2.getCourseId());

        // news: pre-fetched comment count and item
        AdvertDetailActivity news = open("轮播：冷链新标准", 3003, "咨询", 5005);
        Intent info = tapButton(news);
        assertEquals(InfoDetailActivity.class.getName(), info.getComponent().getClassName());
        // The news item arrives as JSON under EXTRA_NAME_NEWS, carrying its key, title and HTML
        // body.
        ExtraNews extraNews = JsonUtil.fromJson(info.getStringExtra(InfoDetailActivity.EXTRA_NAME_NEWS), ExtraNews.class);
        assertEquals(3003L, extraNews.getSysNewsPk());
        assertEquals("冷链物流新标准发布", extraNews.getNm());
        assertTrue(extraNews.getContentHtmlCode().length() > 0);

        // activity: pre-fetched activity
        AdvertDetailActivity act = open("轮播：春季订货会", 4001, "活动", 5004);
        Intent detail = tapButton(act);
        assertEquals(ActivityDetailActivity.class.getName(), detail.getComponent().getClassName());
        ExtraAct extraAct = JsonUtil.fromJson(detail.getStringExtra(ActivityDetailActivity.EXTRA_NAME_ACT), ExtraAct.class);
        assertEquals(4001L, extraAct.getOnlineActPk());
        assertEquals("春季果品订货会", extraAct.getNm());
        assertTrue(extraAct.getContentHtmlCode().length() > 0);

        // book: the button buys the book this ad offers
        AdvertDetailActivity book = open("轮播：新书《水果店经营实战》上架", 5011, "书籍", 5011);
        assertEquals("购买", ((TextView) book.findViewById(R.id.to_detail)).getText().toString());
        Intent buy = tapButton(book);
        assertEquals(BuybookActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals(5011L, buy.getLongExtra("pk", 0));
    }

    @Test
    public void bannerNewsShowsItsLikes() {
        // Likes news 3003 as user 101 through the service first, so the detail screen must show a
        // count of 1.
        HttpManager.getService().newsPraise(101, 3003).toBlocking().first();
        InfoDetailActivity detail = (InfoDetailActivity) AppDriver.follow(tapButton(open("轮播：冷链新标准", 3003, "咨询", 5005)));
        assertEquals("1", detail.tvLikeNum.getText().toString());
    }

    @Test
    public void newsButtonOfAnAdWhoseNewsIsGoneStaysPut() {
        // Key 3999 yields no news item, so the click starts no screen.
        AdvertDetailActivity gone = open("轮播：已下线的资讯", 3999, "咨询", 5005);
        gone.findViewById(R.id.to_detail).performClick();
        AppDriver.run(200);
        assertNull(AppDriver.nextStarted());
    }

    @Test
    public void noTypeHidesTheButtonAndNoContentShowsTheEmptyState() {
        // Empty content, target 0 and a null type: the button is hidden and the empty layout shows
        // instead.
        AdvertDetailActivity plain = open("", 0, null, 5001);
        assertEquals(View.GONE, plain.findViewById(R.id.to_detail).getVisibility());
        assertEquals(View.VISIBLE, plain.emptyLayout.getVisibility());
        assertTrue(AppDriver.texts(plain).contains("暂无数据"));
    }
}
