package com.pridelix.fruit.course;

/**
 * Posted after a course's collect state changed: i is 1 when the course is now collected, 0 when
 * it no longer is.
 */
public class CollectEvent {

    private int i;

    public CollectEvent(int i) {
        this.i = i;
    }

    public int getI() {
        return i;
    }
}
