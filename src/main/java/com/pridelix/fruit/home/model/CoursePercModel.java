/*
 * Holds a course id and a double coursePerc. The setter stores any value with no range check or
 * rounding, and both fields read 0 when unset.
 */
package com.pridelix.fruit.home.model;

import com.pridelix.fruit.common.base.model.Entity;

public class CoursePercModel extends Entity {

    private long courseId;
    private double coursePerc;

    public long getCourseId() {
        return courseId;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public double getCoursePerc() {
        return coursePerc;
    }

    public void setCoursePerc(double coursePerc) {
        this.coursePerc = coursePerc;
    }
}
