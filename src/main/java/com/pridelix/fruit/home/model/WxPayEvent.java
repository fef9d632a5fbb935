package com.pridelix.fruit.home.model;

/**
 * Bus event with the outcome of a WeChat payment; postion 0 means paid, and the pay screens close
 * on it.
 */
public class WxPayEvent {

    private int postion;

    public WxPayEvent(int postion) {
        this.postion = postion;
    }

    public int getPostion() {
        return postion;
    }
}
