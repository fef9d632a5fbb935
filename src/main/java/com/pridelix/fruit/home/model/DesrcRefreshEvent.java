package com.pridelix.fruit.home.model;

/**
 * Bus event sent when a lesson is picked in the catalog; postion carries that lesson's pk as text,
 * so the introduction page can load it.
 */
public class DesrcRefreshEvent {

    private String postion;

    public DesrcRefreshEvent(String postion) {
        this.postion = postion;
    }

    public String getPostion() {
        return postion;
    }
}
