/*
 * Drives the shared web-view screen through WXCircleActivity and ActivityDetailActivity. With no
 * active network it loads nothing and shows the retry text, a tap reloads once the network is
 * back, and a finished load hides the empty layout. A grid entry on home opens a detail page whose
 * HTML comes from the intent extra.
 */
package com.pridelix.fruit.common.base;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;

import com.pridelix.fruit.AppDriver;
import com.pridelix.fruit.R;
import com.pridelix.fruit.home.controller.activity.ActivityDetailActivity;
import com.pridelix.fruit.home.controller.activity.HomeActivity;
import com.pridelix.fruit.home.controller.activity.WXCircleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseWebViewActivityTest {

    @Test
    public void offlineShowsNoConnectionAndTapReloads() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the same network can be restored; setting null makes the app see no active
        // network.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        WXCircleActivity circle = AppDriver.launch(WXCircleActivity.class);
        WebView web = circle.findViewById(R.id.webView);
        View empty = circle.findViewById(R.id.emptyLayout);
        assertNull(shadowOf(web).getLastLoadedUrl());
        assertTrue(AppDriver.texts(circle).contains("网络异常，点击屏幕重新加载"));

        shadowOf(cm).setActiveNetworkInfo(online);
        empty.performClick();
        assertEquals("http://www.baidu.com", shadowOf(web).getLastLoadedUrl());
        assertTrue(AppDriver.texts(circle).contains("加载中…"));
        // Robolectric reports no load progress, so the test reports 100 itself, and that hides the
        // empty layout.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, empty.getVisibility());
    }

    @Test
    public void activityFromHomeShowsItsPage() {
        AppDriver.signIn("13800000001", "123456");
        AppDriver.grantPermissions();
        HomeActivity home = AppDriver.launch(HomeActivity.class);
        // Lets the home lists arrive before the grid is read.
        AppDriver.run(1500);
        GridView grid = home.findViewById(R.id.grid_view_activity);
        // Row 0's view is built so that performItemClick can hand the grid's item listener the
        // same arguments a tap gives.
        View first = grid.getAdapter().getView(0, null, grid);
        grid.performItemClick(first, 0, grid.getAdapter().getItemId(0));
        Intent next = AppDriver.nextStarted();
        assertEquals(ActivityDetailActivity.class.getName(), next.getComponent().getClassName());
        ActivityDetailActivity detail = (ActivityDetailActivity) AppDriver.follow(next);
        WebView web = detail.findViewById(R.id.webView);
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        // The loaded HTML must open with <p> and be part of the EXTRA_NAME_ACT extra; it also
        // serves as the failure message.
        assertTrue(html, html.startsWith("<p>") && next.getStringExtra(ActivityDetailActivity.EXTRA_NAME_ACT).contains(html));
        assertTrue(AppDriver.texts(detail).contains("立即报名"));
    }
}
