/*
 * Activity base for web pages: subclasses supply a title bar view and loadWebView, and initView
 * wires a progress listener that switches an EmptyLayout between loading, hidden and no-network
 * states. hasLoadWebView records whether a load finished with network available; while it is true,
 * later progress below 100 also shows the wait dialog. Tapping the EmptyLayout clears that flag
 * and reloads, and the first load runs only when the device has internet.
 */
package com.pridelix.fruit.common.base;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.pridelix.fruit.R;
import com.pridelix.fruit.common.util.device.TDevice;
import com.pridelix.fruit.common.util.device.VirtualBugWorkaround;
import com.pridelix.fruit.common.widget.EmptyLayout;

/**
 * description:所有的webView都继承这个
 */
public abstract class BaseWebViewActivity extends BaseActivity{

    protected EmptyLayout emptyLayout;
    protected BridgeWebView webView;
    protected LinearLayout llContainer;
    protected TextView tvBottom;
    /**
     * True after a page reached 100% with network; cleared by retry taps and by completion while
     * offline.
     */
    private boolean hasLoadWebView;

    protected TextView call;

    public abstract View getTitleBarView();

    public abstract void loadWebView();

    @Override
    public void initView() {
        VirtualBugWorkaround.assistActivity(findViewById(android.R.id.content));
        View titleBarView = getTitleBarView();
        if (titleBarView != null) {
            // Inserted at index 0 so the title bar sits above the other children of the container.
            llContainer.addView(titleBarView, 0);
        }
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

                // Network is checked again at 100, so a page that finished while offline shows the
                // error layout instead of the content.
                if (newProgress == 100) {
                    if (TDevice.hasInternet()) {
                        hideWaitDialog();
                        if (emptyLayout != null)
                            emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);//隐藏
                        hasLoadWebView = true;
                    } else {
                        if (emptyLayout != null)
                            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);//没有网络
                        hasLoadWebView = false;
                    }
                } else {
                    if (emptyLayout != null) {
                        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);//加载中
                    }
                    if (hasLoadWebView)//已经加载过了 刷新时显示弹窗
                        showWaitDialog();
                }
            }

            // Both longer chooser overloads forward to the single-argument version.
            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String captureType) {
                openFileChooser(uploadMsg);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                openFileChooser(uploadMsg);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            }
        });

        // Images load automatically only on KitKat and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.getSettings().setLoadsImagesAutomatically(true);
        } else {
            webView.getSettings().setLoadsImagesAutomatically(false);
        }
        // Hidden before any load so the screen starts on the plain web view.
        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);//隐藏
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);//加载中
                hasLoadWebView = false;
                loadWebView();
            }
        });

        // With network the page is loaded without the cache; without it the error layout stays and
        // nothing loads until the layout is tapped.
        if (TDevice.hasInternet()) {
            webView.getSettings().setCacheMode(
                    WebSettings.LOAD_NO_CACHE);
            loadWebView();
        } else {
            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);//没有网络
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Supplies emptyLayout, webView, llContainer, tvBottom and call, which the view binding class
     * looks up by id.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_basewebview;
    }

    @Override
    public void initData() {

    }

}
