/*
 * Pairs a string postion with a Long key. The constructor stores its courseId argument as
 * lessonPk, which getLessonPk returns.
 */
package com.pridelix.fruit.home.model;

public class CommentEvent {
    private String postion;
    /**
     * Boxed, so it can be null.
     */
    private Long lessonPk;
    public CommentEvent(String postion,Long courseId){
        this.postion=postion;
        this.lessonPk=courseId;
    }
    public Long getLessonPk() {
        return lessonPk;
    }

    public void setLessonPk(Long lessonPk) {
        this.lessonPk = lessonPk;
    }

    public String getPostion() {
        return postion;
    }

    public void setPostion(String postion) {
        this.postion = postion;
    }
}
