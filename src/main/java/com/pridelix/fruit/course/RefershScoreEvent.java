/*
 * Holds one mutable int, i, read and written through a getter and setter.
 */
package com.pridelix.fruit.course;

public class RefershScoreEvent {

    int i;

    public int getI() {
        return i;
    }

    public void setI(int i) {
        this.i = i;
    }
}
