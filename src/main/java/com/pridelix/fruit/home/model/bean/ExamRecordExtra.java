/*
 * Extends Base with three text values, a course name, a score and a message, each exposed through
 * a getter and setter that store values unchecked.
 */
package com.pridelix.fruit.home.model.bean;

import com.pridelix.fruit.common.base.model.Base;

/** 考试记录扩展
 */
public class ExamRecordExtra extends Base {

    /** 课程名称 */
    private String courseName;
    /** 成绩 */
    private String examScore;
    /** 评价 */
    private String examMessage;

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getExamScore() {
        return examScore;
    }

    /**
     * The score is kept as text, so no numeric range is enforced and any caller needing arithmetic
     * must parse it first.
     */
    public void setExamScore(String examScore) {
        this.examScore = examScore;
    }

    public String getExamMessage() {
        return examMessage;
    }

    public void setExamMessage(String examMessage) {
        this.examMessage = examMessage;
    }
}
