/*
 * Holds an int code set at construction; BuybookActivity posts one with 20 after Alipay success.
 */
package com.pridelix.fruit.course;

public class PaySuccessEvent {

    public PaySuccessEvent(int isPay) {
        this.isPay = isPay;
    }

    int isPay;

    public int isPay() {
        return isPay;
    }

    public void setPay(int pay) {
        isPay = pay;
    }
}
