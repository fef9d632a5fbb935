/*
 * Has no fields, so an instance carries nothing beyond its own type.
 */
package com.pridelix.fruit.course;

/**
 * 刷新新闻列表
 */
public class RefreshNewsEvent {

    public RefreshNewsEvent() {
    }
}
