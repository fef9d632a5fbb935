package com.pridelix.fruit.common.util;

/**
 * EventBus event posted after a successful purchase: 1 for a course, 5 for a membership (VIP or
 * book purchase).
 */
public class BuyCourseEvent {

    private int i;

    public BuyCourseEvent(int i) {
        this.i = i;
    }

    public int getI() {
        return i;
    }
}
