/*
 * Web page screen with its own title bar: the base web activity asks for the bar view, and this
 * class inflates it, wires the back icon to finish and hides the base's bottom text view.
 * loadWebView then loads a fixed address into the web view.
 */
package com.pridelix.fruit.home.controller.activity;

import android.view.LayoutInflater;
import android.view.View;

import com.pridelix.fruit.R;
import com.pridelix.fruit.common.base.BaseWebViewActivity;
import com.pridelix.fruit.common.widget.CommonTitleBar;

public class WXCircleActivity extends BaseWebViewActivity {

    private CommonTitleBar commonTitleBar;

    @Override
    public View getTitleBarView() {
        // Inflated without a parent; the returned view is placed by the caller.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_wxcircle, null);
        commonTitleBar = (CommonTitleBar) view.findViewById(R.id.common_title_bar);

        commonTitleBar.setmTitleBarLeftListener(new CommonTitleBar.TitleBarLeftListener() {
            @Override
            public void onClickTitleLeft(View view) {
                finish();
            }
        });

        tvBottom.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void loadWebView() {
        webView.loadUrl("http://www.baidu.com");
    }
}
