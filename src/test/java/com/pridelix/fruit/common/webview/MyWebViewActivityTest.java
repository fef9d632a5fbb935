/*
 * Opens MyWebViewActivity from home's entries. The lecturer entry loads H5Url.LECTURER without a
 * token header, the page title becomes the screen's title, and followed links stay in the same web
 * view. Once signed in, the message icon loads its page with the token header, and reading that
 * page marks the messages read.
 */
package com.pridelix.fruit.common.webview;

import android.content.Intent;
import android.webkit.WebView;

import com.pridelix.fruit.AppDriver;
import com.pridelix.fruit.H5Url;
import com.pridelix.fruit.R;
import com.pridelix.fruit.common.http.okhttp.HttpManager;
import com.pridelix.fruit.home.controller.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.net.URL;
import java.net.URLConnection;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyWebViewActivityTest {

    @Test
    public void homeEntryOpensItsPage() {
        AppDriver.grantPermissions();
        HomeActivity home = AppDriver.launch(HomeActivity.class);
        home.findViewById(R.id.rb_jiangshihezuo).performClick();
        Intent next = AppDriver.nextStarted();
        assertEquals(MyWebViewActivity.class.getName(), next.getComponent().getClassName());
        MyWebViewActivity page = (MyWebViewActivity) AppDriver.follow(next);
        WebView web = page.findViewById(R.id.my_webview);
        assertEquals(H5Url.LECTURER, shadowOf(web).getLastLoadedUrl());
        // Nobody signs in during this test, so no token header is sent.
        assertNull(shadowOf(web).getLastAdditionalHttpHeaders().get("token"));

        // Robolectric fetches no page, so the test hands over the title the page would report.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "讲师合作");
        assertTrue(AppDriver.texts(page).contains("讲师合作"));
        // True means the activity handles the link itself, by loading it in the same web view.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, H5Url.VIP_ZONE));
        assertEquals(H5Url.VIP_ZONE, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void messagePageGoesWithTheTokenAndMarksTheMessagesRead() throws Exception {
        // Reading the page marks the messages read on the server. The server is reset before, so
        // the messages start unread, and again after, so later tests don't inherit the change.
        AppDriver.freshServer();
        try {
            String token = AppDriver.signIn("13800000001", "123456").getData().getToken();
            AppDriver.grantPermissions();
            HomeActivity home = AppDriver.launch(HomeActivity.class);
            home.findViewById(R.id.iv_left2).performClick();
            MyWebViewActivity page = (MyWebViewActivity) AppDriver.follow(AppDriver.nextStarted());
            ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.my_webview));
            assertEquals(token, web.getLastAdditionalHttpHeaders().get("token"));

            // the web view's request for the page
            URLConnection request = new URL(web.getLastLoadedUrl()).openConnection();
            // Robolectric's web view sends no request, so the test sends the same one itself, with
            // the same token header.
            request.setRequestProperty("token", web.getLastAdditionalHttpHeaders().get("token"));
            try (Scanner in = new Scanner(request.getInputStream(), "UTF-8").useDelimiter("\\A")) {
                assertTrue(in.next().contains("课程学习提醒"));
            }
            // Once the page has been read with the token, no unread messages remain.
            assertEquals(0, HttpManager.getService().hasNewsOrNot().toBlocking().first().getData().getNum());
        } finally {
            AppDriver.freshServer();
        }
    }
}
