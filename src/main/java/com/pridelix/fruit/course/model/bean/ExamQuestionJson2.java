/*
 * Holds a course exam's questions as CourseExamActivity's toQuestion builds them and ExamConfig2
 * stores them. Each question carries an id, a title, options A to F, the right answer letters and
 * an explanation.
 */
package com.pridelix.fruit.course.model.bean;

import java.util.List;

/**
 * A course's exam questions, kept by ExamConfig2 while the user answers them.
 */
public class ExamQuestionJson2 {

    /**
     * Questions in exam order. Index i is the question numbered i + 1 in the exam order list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One question with up to six options A to F.
     */
    public static class DataBean {

        /**
         * The question's topic pk, parsed from the text the exam reply sends.
         */
        private long id;
        private String examTitle;
        /** Option texts; an empty or missing one is not shown. */
        private String answerA;
        private String answerB;
        private String answerC;
        private String answerD;
        private String answerE;
        private String answerF;
        /** Right answer: one letter, or several joined by "," for multiple choice. */
        private String examAnswer;
        /**
         * Explanation text. toQuestion sets it to "" rather than null when the reply has none.
         */
        private String examExplain;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getExamTitle() {
            return examTitle;
        }

        public void setExamTitle(String examTitle) {
            this.examTitle = examTitle;
        }

        public String getAnswerA() {
            return answerA;
        }

        public void setAnswerA(String answerA) {
            this.answerA = answerA;
        }

        public String getAnswerB() {
            return answerB;
        }

        public void setAnswerB(String answerB) {
            this.answerB = answerB;
        }

        public String getAnswerC() {
            return answerC;
        }

        public void setAnswerC(String answerC) {
            this.answerC = answerC;
        }

        public String getAnswerD() {
            return answerD;
        }

        public void setAnswerD(String answerD) {
            this.answerD = answerD;
        }

        public String getAnswerE() {
            return answerE;
        }

        public void setAnswerE(String answerE) {
            this.answerE = answerE;
        }

        public String getAnswerF() {
            return answerF;
        }

        public void setAnswerF(String answerF) {
            this.answerF = answerF;
        }

        public String getExamAnswer() {
            return examAnswer;
        }

        public void setExamAnswer(String examAnswer) {
            this.examAnswer = examAnswer;
        }

        public String getExamExplain() {
            return examExplain;
        }

        public void setExamExplain(String examExplain) {
            this.examExplain = examExplain;
        }
    }
}
