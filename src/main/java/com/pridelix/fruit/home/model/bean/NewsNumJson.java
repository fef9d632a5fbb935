package com.pridelix.fruit.home.model.bean;

import com.pridelix.fruit.common.base.model.Result;

/**
 * Reply of hasNewsOrNot: how many unread messages the user has, shown as a badge.
 */
public class NewsNumJson extends Result<NewsNumJson.DataBean> {

    public static class DataBean {

        /** Unread message count. */
        private int num;

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
