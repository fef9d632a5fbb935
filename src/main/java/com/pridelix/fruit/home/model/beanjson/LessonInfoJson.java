/*
 * Models a response payload made of one summary object and a list of item records, as plain
 * mutable beans. LessonInfoJson binds Result's type parameter to DataBean, and DataBean holds a
 * SummaryBean and a list of ItemsBean. Each item is a flat record read and written through
 * getter/setter pairs. Nothing is validated or copied: unset references read null and unset
 * numbers read 0.
 */
package com.pridelix.fruit.home.model.beanjson;

import com.pridelix.fruit.common.base.model.Result;

import java.util.List;

/**
 * Declares no members; it only fixes Result's type argument to DataBean.
 */
public class LessonInfoJson extends Result<LessonInfoJson.DataBean> {

    public static class DataBean {
        private SummaryBean summary;
        /**
         * Null until setItems is called; the setter keeps the caller's list itself, so later
         * changes to that list show through getItems.
         */
        private List<ItemsBean> items;

        public SummaryBean getSummary() {
            return summary;
        }

        public void setSummary(SummaryBean summary) {
            this.summary = summary;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * Declares no fields or methods, so an instance carries no data; the summary reference
         * only records whether a SummaryBean was set.
         */
        public static class SummaryBean {
        }

        /**
         * One item record. Its accessor pairs are not in field order, so find them by name rather
         * than by position.
         */
        public static class ItemsBean {
            private long onlineLessonPk;
            private long sysUserPk;
            private long onlineCoursePk;
            /**
             * seq and the fields from imgUrl through watchQty are typed Object, so each returns
             * whatever was stored, or null if unset, and a reader must check its type before
             * casting.
             */
            private Object seq;
            private String nm;
            private int dura;
            /**
             * An int, not a boolean: any integer is accepted, and an unset value reads 0.
             */
            private int isLook;
            private String videoUrl;
            private Object imgUrl;
            private Object rmks;
            private Object catCd;
            private Object catNm;
            private Object statCd;
            private Object statNm;
            private Object watchQty;
            private String crtTm;
            private String crtBy;
            private String updTm;
            private String updBy;
            private int editFlag;
            /**
             * The item carries a course name beside its onlineCoursePk key, and nothing here makes
             * the two agree.
             */
            private String onlineCourseNm;

            public int getEditFlag() {
                return editFlag;
            }

            public void setEditFlag(int editFlag) {
                this.editFlag = editFlag;
            }

            public long getOnlineCoursePk() {
                return onlineCoursePk;
            }

            public void setOnlineCoursePk(long onlineCoursePk) {
                this.onlineCoursePk = onlineCoursePk;
            }

            public String getUpdBy() {
                return updBy;
            }

            public void setUpdBy(String updBy) {
                this.updBy = updBy;
            }

            public String getOnlineCourseNm() {
                return onlineCourseNm;
            }

            public void setOnlineCourseNm(String onlineCourseNm) {
                this.onlineCourseNm = onlineCourseNm;
            }

            public int getIsLook() {
                return isLook;
            }

            public void setIsLook(int isLook) {
                this.isLook = isLook;
            }

            public String getUpdTm() {
                return updTm;
            }

            public void setUpdTm(String updTm) {
                this.updTm = updTm;
            }

            public int getDura() {
                return dura;
            }

            public void setDura(int dura) {
                this.dura = dura;
            }

            public Object getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(Object imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getVideoUrl() {
                return videoUrl;
            }

            public void setVideoUrl(String videoUrl) {
                this.videoUrl = videoUrl;
            }

            public String getCrtBy() {
                return crtBy;
            }

            public void setCrtBy(String crtBy) {
                this.crtBy = crtBy;
            }

            public Object getCatNm() {
                return catNm;
            }

            public void setCatNm(Object catNm) {
                this.catNm = catNm;
            }

            public Object getRmks() {
                return rmks;
            }

            public void setRmks(Object rmks) {
                this.rmks = rmks;
            }

            public String getCrtTm() {
                return crtTm;
            }

            public void setCrtTm(String crtTm) {
                this.crtTm = crtTm;
            }

            public Object getCatCd() {
                return catCd;
            }

            public void setCatCd(Object catCd) {
                this.catCd = catCd;
            }

            public Object getStatCd() {
                return statCd;
            }

            public void setStatCd(Object statCd) {
                this.statCd = statCd;
            }

            /**
             * Returns Object, while the course records in HomeJson return int for watchQty, so
             * code handling both must deal with the two types.
             */
            public Object getWatchQty() {
                return watchQty;
            }

            public void setWatchQty(Object watchQty) {
                this.watchQty = watchQty;
            }

            public long getSysUserPk() {
                return sysUserPk;
            }

            public void setSysUserPk(long sysUserPk) {
                this.sysUserPk = sysUserPk;
            }

            public Object getSeq() {
                return seq;
            }

            public void setSeq(Object seq) {
                this.seq = seq;
            }

            public Object getStatNm() {
                return statNm;
            }

            public void setStatNm(Object statNm) {
                this.statNm = statNm;
            }

            /**
             * The item's own long key; it reads 0L if never set, so a zero cannot be told apart
             * from an unset key.
             */
            public long getOnlineLessonPk() {
                return onlineLessonPk;
            }

            public void setOnlineLessonPk(long onlineLessonPk) {
                this.onlineLessonPk = onlineLessonPk;
            }

            public String getNm() {
                return nm;
            }

            public void setNm(String nm) {
                this.nm = nm;
            }
        }
    }
}
