package com.pridelix.fruit.home.model;

/**
 * Kinds of exam question, by the catCd the server gives a question (ExamEnter.DataBean). A
 * question whose catCd is RADIO's code takes one answer; any other catCd takes several.
 */
public enum ExamMultiSelectEnum {

    /** Single choice. */
    RADIO("0");

    private final String code;

    ExamMultiSelectEnum(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
