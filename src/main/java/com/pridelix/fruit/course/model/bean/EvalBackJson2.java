/*
 * Holds the parsed reply for one comment's replies: a data object whose items list carries each
 * reply's text and creation time.
 */
package com.pridelix.fruit.course.model.bean;

import java.util.List;

/**
 * Reply of getCommentBack: the replies to one course comment.
 */
public class EvalBackJson2 {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Wraps the reply list. A reply without data leaves it null.
     */
    public static class DataBean {

        /** The list adapter needs it non-null. */
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public static class ItemsBean {

            /** Reply text. */
            private String content;
            /**
             * Creation time, kept as the text the server sent.
             */
            private String crtTm;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCrtTm() {
                return crtTm;
            }

            public void setCrtTm(String crtTm) {
                this.crtTm = crtTm;
            }
        }
    }
}
