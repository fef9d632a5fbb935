/*
 * Holds one mutable int; BuybookActivity posts a new instance after Alipay success.
 */
package com.pridelix.fruit.course;

public class GotoMyCourse {

    int i;

    public int getI() {
        return i;
    }

    public void setI(int i) {
        this.i = i;
    }
}
