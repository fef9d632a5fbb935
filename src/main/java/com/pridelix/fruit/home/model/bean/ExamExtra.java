/*
 * Extends Base with a course name and a course key, each read and written through a getter and
 * setter pair that stores values unchecked.
 */
package com.pridelix.fruit.home.model.bean;

import com.pridelix.fruit.common.base.model.Base;

/**
 * 考试记录
 */
public class ExamExtra extends Base {

    /** 课程名称 */
    private String courseName;
    /** onlineCourse_pk 课程编号 */
    private long onlineCoursePk;

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public long getOnlineCoursePk() {
        return onlineCoursePk;
    }

    /**
     * The key is a primitive long, so it reads 0 until set and cannot be null.
     */
    public void setOnlineCoursePk(long onlineCoursePk) {
        this.onlineCoursePk = onlineCoursePk;
    }
}
