package com.pridelix.fruit.corp.video;

/**
 * EventInterceptor
 * 用于限制视屏播放时的特殊操作,如:返回键等硬件按键的限制
 */
public interface EventInterceptor {
    
    /**
     * @return false: Don't intercept this event
     * true : Intercept this event
     */
    boolean event();
}
