package com.pridelix.fruit.common.webview;

import android.content.Intent;
import android.webkit.WebView;

import com.pridelix.fruit.AppDriver;
import com.pridelix.fruit.H5Url;
import com.pridelix.fruit.R;
import com.pridelix.fruit.home.controller.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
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

        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "讲师合作");
        assertTrue(AppDriver.texts(page).contains("讲师合作"));
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, H5Url.VIP_ZONE));
        assertEquals(H5Url.VIP_ZONE, shadowOf(web).getLastLoadedUrl());
    }
}
