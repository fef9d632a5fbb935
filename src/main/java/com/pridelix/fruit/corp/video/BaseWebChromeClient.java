package com.pridelix.fruit.corp.video;

import android.view.View;
import android.webkit.WebChromeClient;

/**
 * WebChromeClient that hands a page's full-screen video requests to an {@link IVideo}.
 */
public class BaseWebChromeClient extends WebChromeClient {

    private final IVideo video;

    public BaseWebChromeClient(IVideo video) {
        this.video = video;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        video.onShowCustomView(view, callback);
    }

    @Override
    public void onHideCustomView() {
        video.onHideCustomView();
    }
}
