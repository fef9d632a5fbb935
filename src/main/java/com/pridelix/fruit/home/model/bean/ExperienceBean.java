/*
 * Describes one page of timed-experience courses as the reply decodes into it: the Result
 * wrapper's data is a DataBean, and its items list holds one ItemsBean per course. The classes
 * only hold values, and every getter and setter passes its field straight through with no check or
 * conversion. A field the reply leaves unset keeps Java's default, null for text and 0 for
 * numbers, so a course with no shareNum reads as 0 and counts as locked.
 */
package com.pridelix.fruit.home.model.bean;

import com.pridelix.fruit.common.base.model.Result;

import java.util.List;

/**
 * Reply of getExperience: one page of the timed-experience courses, which a user unlocks by
 * sharing them.
 */
public class ExperienceBean extends Result<ExperienceBean.DataBean> {

    /**
     * Payload reached through the Result's data; static so it can be created without an outer
     * ExperienceBean instance.
     */
    public static class DataBean {

        /** Null when the page has no list; check before iterating. */
        private List<ItemsBean> items;

        /**
         * Returns the stored list itself, not a copy, so changes made through it reach this bean.
         */
        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * One course. shareNum is how often this user shared it: 1 or more means unlocked.
         */
        public static class ItemsBean {

            /**
             * Course key as a long, the same type BuyCourseExtra holds for its onlineCoursePk.
             */
            private long onlineCoursePk;
            private String nm;
            /** Lecturer's name. */
            private String person;
            private String labelName;
            private String imgUrl;
            /**
             * Plain int counts, 0 when the reply omits them.
             */
            private int watchQty;
            private int lessonQty;
            private int shareNum;
            /** Release time "yyyy-MM-dd HH:mm:ss"; screens read its first 10 characters. */
            private String rcdDt;

            public long getOnlineCoursePk() {
                return onlineCoursePk;
            }

            public void setOnlineCoursePk(long onlineCoursePk) {
                this.onlineCoursePk = onlineCoursePk;
            }

            public String getNm() {
                return nm;
            }

            public void setNm(String nm) {
                this.nm = nm;
            }

            public String getPerson() {
                return person;
            }

            public void setPerson(String person) {
                this.person = person;
            }

            public String getLabelName() {
                return labelName;
            }

            public void setLabelName(String labelName) {
                this.labelName = labelName;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public int getWatchQty() {
                return watchQty;
            }

            public void setWatchQty(int watchQty) {
                this.watchQty = watchQty;
            }

            public int getLessonQty() {
                return lessonQty;
            }

            public void setLessonQty(int lessonQty) {
                this.lessonQty = lessonQty;
            }

            public int getShareNum() {
                return shareNum;
            }

            public void setShareNum(int shareNum) {
                this.shareNum = shareNum;
            }

            public String getRcdDt() {
                return rcdDt;
            }

            public void setRcdDt(String rcdDt) {
                this.rcdDt = rcdDt;
            }
        }
    }
}
