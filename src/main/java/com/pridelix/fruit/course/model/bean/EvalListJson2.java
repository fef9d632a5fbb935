/*
 * Holds one parsed page of a course's comments. data.items lists the comments. Each comment
 * carries its pk, which getCommentBack uses to load that comment's replies, plus the writer, the
 * text, a creation time, a featured marker and a reply count.
 */
package com.pridelix.fruit.course.model.bean;

import java.util.List;

/**
 * Reply of evalList2: one page of a course's comments.
 */
public class EvalListJson2 {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Holds one page of comments. A reply without data leaves it null.
     */
    public static class DataBean {

        /** Null when the page has no list; check before iterating. */
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * One comment. seq other than 0 marks a featured comment; replyCount is the number of
         * replies, loaded with getCommentBack(onlineEvalPk).
         */
        public static class ItemsBean {

            /**
             * Key of the comment. getCommentBack uses it to fetch the comment's replies.
             */
            private long onlineEvalPk;
            /** Writer's name and avatar. */
            private String onlinePersNm;
            private String imgUrl;
            private String cont;
            private String crtTm;
            /**
             * 0 marks an ordinary comment. Any other value marks a featured one.
             */
            private int seq;
            /**
             * Count of replies as sent with the comment. It is not checked against the list
             * getCommentBack returns.
             */
            private int replyCount;

            public long getOnlineEvalPk() {
                return onlineEvalPk;
            }

            public void setOnlineEvalPk(long onlineEvalPk) {
                this.onlineEvalPk = onlineEvalPk;
            }

            public String getOnlinePersNm() {
                return onlinePersNm;
            }

            public void setOnlinePersNm(String onlinePersNm) {
                this.onlinePersNm = onlinePersNm;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getCont() {
                return cont;
            }

            public void setCont(String cont) {
                this.cont = cont;
            }

            public String getCrtTm() {
                return crtTm;
            }

            public void setCrtTm(String crtTm) {
                this.crtTm = crtTm;
            }

            public int getSeq() {
                return seq;
            }

            public void setSeq(int seq) {
                this.seq = seq;
            }

            public int getReplyCount() {
                return replyCount;
            }

            public void setReplyCount(int replyCount) {
                this.replyCount = replyCount;
            }
        }
    }
}
