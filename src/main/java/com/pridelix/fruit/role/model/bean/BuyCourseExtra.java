/*
 * Carries a course key and its three prices to the purchase screen; Serializable so it can be put
 * into an Intent as one extra, and every field keeps 0 until its setter runs.
 */
package com.pridelix.fruit.role.model.bean;

import java.io.Serializable;

/**
 * Extra of the course purchase screen: the course and its prices (one-off, per month, per year).
 */
public class BuyCourseExtra implements Serializable {

    private long onlineCoursePk;
    /**
     * Prices are doubles, stored as given with no rounding.
     */
    private double amt;
    private double monthAmt;
    private double yearAmt;

    public long getOnlineCoursePk() {
        return onlineCoursePk;
    }

    public void setOnlineCoursePk(long onlineCoursePk) {
        this.onlineCoursePk = onlineCoursePk;
    }

    public double getAmt() {
        return amt;
    }

    public void setAmt(double amt) {
        this.amt = amt;
    }

    public double getMonthAmt() {
        return monthAmt;
    }

    public void setMonthAmt(double monthAmt) {
        this.monthAmt = monthAmt;
    }

    public double getYearAmt() {
        return yearAmt;
    }

    public void setYearAmt(double yearAmt) {
        this.yearAmt = yearAmt;
    }
}
