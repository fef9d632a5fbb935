/*
 * Groups three keys and a multiselect value, all held as strings, on top of Entity. The setters
 * store values unchanged, and each getter returns null until its setter has run.
 */
package com.pridelix.fruit.home.model;

import com.pridelix.fruit.common.base.model.Entity;

public class ExamSubmitModel extends Entity {

    private String onlineExamTopicPk;
    private String onlineExamTopicItmPk;
    private String onlineExamPk;
    /**
     * Kept as a single string; nothing here splits, parses or validates it.
     */
    private String multiselect;

    public String getOnlineExamTopicPk() {
        return onlineExamTopicPk;
    }

    public void setOnlineExamTopicPk(String onlineExamTopicPk) {
        this.onlineExamTopicPk = onlineExamTopicPk;
    }

    public String getOnlineExamTopicItmPk() {
        return onlineExamTopicItmPk;
    }

    public void setOnlineExamTopicItmPk(String onlineExamTopicItmPk) {
        this.onlineExamTopicItmPk = onlineExamTopicItmPk;
    }

    public String getOnlineExamPk() {
        return onlineExamPk;
    }

    public void setOnlineExamPk(String onlineExamPk) {
        this.onlineExamPk = onlineExamPk;
    }

    public String getMultiselect() {
        return multiselect;
    }

    public void setMultiselect(String multiselect) {
        this.multiselect = multiselect;
    }
}
