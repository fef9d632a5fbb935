/*
 * Response wrapper whose data is a list of DataBean rows, each holding a count, an online QA key
 * and two further values; the Result base holds that list as its data.
 */
package com.pridelix.fruit.course.model.beanjson;

import com.pridelix.fruit.common.base.model.Result;

import java.util.List;

public class ChatContentJson extends Result<List<ChatContentJson.DataBean>> {


    public static class DataBean {

        /**
         * count is stored as a String rather than a number, so any caller that needs arithmetic
         * must parse it first.
         */
        private String count;
        private Long onlineQaPk;

        public Long getOnlineQaPk() {
            return onlineQaPk;
        }

        public void setOnlineQaPk(Long onlineQaPk) {
            this.onlineQaPk = onlineQaPk;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        private String tm;
        private int rmks;

        public String getTm() {
            return tm;
        }

        public void setTm(String tm) {
            this.tm = tm;
        }

        public int getRmks() {
            return rmks;
        }

        public void setRmks(int rmks) {
            this.rmks = rmks;
        }
    }
}
