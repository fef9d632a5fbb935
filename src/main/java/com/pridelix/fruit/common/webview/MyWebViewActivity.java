/*
 * Hosts one WebView whose page, title and headers are all set up in initView. It wires the title
 * bar's back button, turns on JavaScript, DOM storage and wide-viewport layout, installs the two
 * clients and loads the URL from the intent. tokenHeader serves both the first load and every
 * followed link, so each page of the app's server is requested with the current token. onDestroy
 * tears the view down before the activity ends.
 */
package com.pridelix.fruit.common.webview;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pridelix.fruit.R;
import com.pridelix.fruit.common.base.BaseActivity;
import com.pridelix.fruit.common.http.okhttp.HttpManager;
import com.pridelix.fruit.common.widget.CommonTitleBar;
import com.pridelix.fruit.common.webview.model.DefaultWebViewModel;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows one web page, given as a {@link DefaultWebViewModel} in the "extra_model" extra. The
 * title bar shows the page's title and its back button closes the screen; links open in the
 * same view. Pages of the app's own server get the stored token in the "token" header, as
 * HttpManager sends it.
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
                // Loading the link here with headers and returning true stops the WebView from
                // loading it on its own, which would go out without the token header.
                view.loadUrl(url, tokenHeader(url));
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
        // With no model or no URL nothing is loaded and the view stays blank.
        if (model != null && model.getUrl() != null) {
            webView.loadUrl(model.getUrl(), tokenHeader(model.getUrl()));
        }
    }

    private static Map<String, String> tokenHeader(String url) {
        Map<String, String> headers = new HashMap<>();
        String token = HttpManager.currentToken();
        // The token is read on each call, so a changed login applies to the next link; URLs
        // outside the base prefix, or a null token, get an empty map.
        if (token != null && url.startsWith(HttpManager.getBaseUrl())) {
            headers.put("token", token);
        }
        return headers;
    }

    @Override
    protected void onDestroy() {
        // webView is null if initView never ran; the clients are cleared first so no late title
        // callback reaches the title bar of a finished screen.
        if (webView != null) {
            webView.stopLoading();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.destroy();
        }
        super.onDestroy();
    }
}
