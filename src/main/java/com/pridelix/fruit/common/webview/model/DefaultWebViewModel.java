package com.pridelix.fruit.common.webview.model;

import java.io.Serializable;

/**
 * What {@link com.pridelix.fruit.common.webview.MyWebViewActivity} shows: the page URL. Passed
 * as the Serializable intent extra "extra_model".
 */
public class DefaultWebViewModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String url;

    private DefaultWebViewModel(String url) {
        this.url = url;
    }

    public static DefaultWebViewModel getInstance(String url) {
        return new DefaultWebViewModel(url);
    }

    public String getUrl() {
        return url;
    }
}
