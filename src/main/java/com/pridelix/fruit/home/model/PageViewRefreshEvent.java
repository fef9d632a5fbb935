package com.pridelix.fruit.home.model;

/**
 * Bus event naming the lesson page that was turned to; postion is the page's index (the
 * introduction page reloads on its own index).
 */
public class PageViewRefreshEvent {

    private int postion;

    public PageViewRefreshEvent(int postion) {
        this.postion = postion;
    }

    public int getPostion() {
        return postion;
    }
}
