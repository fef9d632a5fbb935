package com.pridelix.fruit.home.model.beanjson;

import com.pridelix.fruit.common.base.model.Result;

import java.util.List;

/**
 * Reply of examEnter: the questions of a course's exam (the screens expect 20), each with its
 * options, its answer and explanation. The keys are read as text because the screens use them as map keys.
 */
public class ExamEnter extends Result<List<ExamEnter.DataBean>> {

    /**
     * One question. catCd tells single from multiple choice (see ExamMultiSelectEnum).
     */
    public static class DataBean {

        private String onlineExamTopicPk;
        private String onlineExamPk;
        /** Question text. */
        private String nm;
        private String catCd;
        private List<OnlineExamTopicItmDaoxesBean> onlineExamTopicItmDaoxes;
        /** Right answer letters in option order, several joined by "," (e.g. "A,C"). */
        private String answer;
        private String explain;

        public String getOnlineExamTopicPk() {
            return onlineExamTopicPk;
        }

        public void setOnlineExamTopicPk(String onlineExamTopicPk) {
            this.onlineExamTopicPk = onlineExamTopicPk;
        }

        public String getOnlineExamPk() {
            return onlineExamPk;
        }

        public void setOnlineExamPk(String onlineExamPk) {
            this.onlineExamPk = onlineExamPk;
        }

        public String getNm() {
            return nm;
        }

        public void setNm(String nm) {
            this.nm = nm;
        }

        public String getCatCd() {
            return catCd;
        }

        public void setCatCd(String catCd) {
            this.catCd = catCd;
        }

        public List<OnlineExamTopicItmDaoxesBean> getOnlineExamTopicItmDaoxes() {
            return onlineExamTopicItmDaoxes;
        }

        public void setOnlineExamTopicItmDaoxes(List<OnlineExamTopicItmDaoxesBean> onlineExamTopicItmDaoxes) {
            this.onlineExamTopicItmDaoxes = onlineExamTopicItmDaoxes;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public String getExplain() {
            return explain;
        }

        public void setExplain(String explain) {
            this.explain = explain;
        }

        /**
         * One option of a question.
         */
        public static class OnlineExamTopicItmDaoxesBean {

            private String onlineExamTopicItmPk;
            private String onlineExamTopicPk;
            /** Option text. */
            private String cont;

            public String getOnlineExamTopicItmPk() {
                return onlineExamTopicItmPk;
            }

            public void setOnlineExamTopicItmPk(String onlineExamTopicItmPk) {
                this.onlineExamTopicItmPk = onlineExamTopicItmPk;
            }

            public String getOnlineExamTopicPk() {
                return onlineExamTopicPk;
            }

            public void setOnlineExamTopicPk(String onlineExamTopicPk) {
                this.onlineExamTopicPk = onlineExamTopicPk;
            }

            public String getCont() {
                return cont;
            }

            public void setCont(String cont) {
                this.cont = cont;
            }
        }
    }
}
