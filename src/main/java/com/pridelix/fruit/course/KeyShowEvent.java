/*
 * Holds a show flag, fixed at construction and changeable later through setShow.
 */
package com.pridelix.fruit.course;

public class KeyShowEvent {

    public KeyShowEvent(boolean isShow) {
        this.isShow = isShow;
    }

    private boolean isShow;

    public boolean getShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }
}
