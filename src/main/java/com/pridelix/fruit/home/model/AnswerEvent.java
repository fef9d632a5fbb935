package com.pridelix.fruit.home.model;

/**
 * Bus event sent when a question is picked in the exam overview; postion is that question's
 * 1-based number.
 */
public class AnswerEvent {

    private int postion;

    public AnswerEvent(int postion) {
        this.postion = postion;
    }

    public int getPostion() {
        return postion;
    }
}
