package com.pridelix.fruit.corp.video;

import android.view.View;
import android.webkit.WebChromeClient;

/**
 * 视屏播放状态
 */
public interface IVideo {
    
    /**
     * 视屏播放状态监听
     * @return true:处于播放状态
     *         false:未处于播放状态
     */
    boolean isVideoState();
    
    /**
     * 开启视屏播放
     * @param view
     * @param callback
     */
    void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback);
    
    /**
     * 关闭视屏播放
     */
    void onHideCustomView();
}
