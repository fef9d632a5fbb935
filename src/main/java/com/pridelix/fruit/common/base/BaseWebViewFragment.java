/*
 * Fragment base for web pages inside a pull-to-refresh layout: onCreateView keeps one root view
 * across calls, detaching it from its old parent before reuse, and initView adds the subclass
 * title bar, wires the progress listener and retry tap, and sets up pulling. hasLoadWebView
 * records whether a load finished with network; once true, further progress shows the wait dialog.
 * Subclasses provide the title bar layout and its setup, loadWebView, whether pulling is allowed,
 * and the work a pull triggers.
 */
package com.pridelix.fruit.common.base;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.pridelix.fruit.R;
import com.pridelix.fruit.common.util.device.TDevice;
import com.pridelix.fruit.common.widget.EmptyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public abstract class BaseWebViewFragment extends BaseFragment {
    public EmptyLayout emptyLayout;
    public LinearLayout llContainer;
    public BridgeWebView webView;
    LinearLayout llStatus;
    protected View rootView;
    protected SmartRefreshLayout ptrFrameLayout;
    /**
     * Set when progress reaches 100 with network; cleared on offline completion, retry taps and
     * enabled pulls.
     */
    private boolean hasLoadWebView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_basewebview;
    }

    /**
     * 下拉刷新时调用
     */
    public abstract boolean ptRefreshWebView();

    @Override
    public void initView(View view) {
        // Added at index 1 below, so llContainer must already hold at least one child or addView
        // fails.
        View titleBarView = LayoutInflater.from(view.getContext()).inflate(getTitleBarLayoutId(), null);
        // The status spacer is shown only on KitKat and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            llStatus.setVisibility(View.VISIBLE);
        } else {
            llStatus.setVisibility(View.GONE);
        }
        llContainer.addView(titleBarView, 1);
        initTitleBarView(titleBarView);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

                // Unlike the activity version, progress below 100 never shows the loading layout;
                // it only shows the wait dialog after an earlier successful load.
                if (newProgress == 100) {
                    if (TDevice.hasInternet()) {
                        hideWaitDialog();
                        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);//隐藏
                        hasLoadWebView = true;
                    } else {
                        emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);//没有网络
                        hasLoadWebView = false;
                    }
                } else if (hasLoadWebView)//已经加载过了 刷新时显示弹窗
                    showWaitDialog();

            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String captureType) {
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                openFileChooser(uploadMsg);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            }
        });

        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);//隐藏
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);//加载中
                hasLoadWebView = false;
                loadWebView();
            }
        });

        // Loads without the cache only when online; offline shows the error layout and waits for a
        // tap.
        if (TDevice.hasInternet()) {
            webView.getSettings().setCacheMode(
                    WebSettings.LOAD_NO_CACHE);
            loadWebView();
        } else {
            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);//没有网络
        }
        // When canPtRefreshWebView returns true, pulling refreshes and clears the loaded flag
        // first, so the pull header shows instead of the wait dialog; otherwise it is disabled.
        if (canPtRefreshWebView()) {
            ptrFrameLayout.setOnRefreshListener(
                    new OnRefreshListener() {
                        @Override
                        public void onRefresh(RefreshLayout refreshlayout) {
                            hasLoadWebView = false;
                            ptRefreshWebView();
                        }
                    }
            );
        } else {
            // Pulling is disabled, yet a listener is still set that calls ptRefreshWebView without
            // clearing the loaded flag.
            ptrFrameLayout.setEnableRefresh(false);
            ptrFrameLayout.setOnRefreshListener(
                    new OnRefreshListener() {
                        @Override
                        public void onRefresh(RefreshLayout refreshlayout) {
                            ptRefreshWebView();
                        }
                    }
            );
        }

    }

    @Override
    public void initData() {

    }

    /**
     * Read once in initView; the answer decides whether pulling is enabled.
     */
    public abstract boolean canPtRefreshWebView();
    /**
     * 返回titleBar的布局ID
     */
    public abstract int getTitleBarLayoutId();

    /**
     * 这里直接拿TitleBar
     *
     * @param titleBarView
     */
    public abstract void initTitleBarView(View titleBarView);

    /**
     * 加载WebView
     */
    public abstract void loadWebView();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView outlives the view, so a later onCreateView returns the same tree, skipping
        // inflation and initView and keeping the loaded page; it must first leave its old parent,
        // since a view can have only one parent.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = super.onCreateView(inflater, container, savedInstanceState);
            ButterKnife.bind(this, rootView);

        }
        // Runs on both paths, so the fields point at the kept views even when the root is reused.
        ButterKnife.bind(this, rootView);

        return rootView;
    }
}
