package com.pridelix.fruit.common.webview;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pridelix.fruit.R;
import com.pridelix.fruit.common.base.BaseActivity;
import com.pridelix.fruit.common.widget.CommonTitleBar;
import com.pridelix.fruit.common.webview.model.DefaultWebViewModel;

/**
 * Shows one web page, given as a {@link DefaultWebViewModel} in the "extra_model" extra. The
 * title bar shows the page's title and its back button closes the screen; links open in the
 * same view.
 */
public class MyWebViewActivity extends BaseActivity {

    public static final String EXTRA_MODEL = "extra_model";

    private CommonTitleBar commonTitleBar;
    private WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_webview;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        commonTitleBar = (CommonTitleBar) findViewById(R.id.common_title_bar);
        webView = (WebView) findViewById(R.id.my_webview);

        commonTitleBar.setmTitleBarLeftListener(new CommonTitleBar.TitleBarLeftListener() {
            @Override
            public void onClickTitleLeft(View view) {
                finish();
            }
        });

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                commonTitleBar.setTextCenter(title);
            }
        });

        DefaultWebViewModel model = (DefaultWebViewModel) getIntent().getSerializableExtra(EXTRA_MODEL);
        if (model != null && model.getUrl() != null) {
            webView.loadUrl(model.getUrl());
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.stopLoading();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.destroy();
        }
        super.onDestroy();
    }
}
