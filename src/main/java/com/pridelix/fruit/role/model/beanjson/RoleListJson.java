/*
 * Holds a role list payload as a Result whose data is DataBean, which pairs a summary object with
 * a list of ItemsBean entries. Every class here is a plain getter/setter holder with no logic, so
 * each value read is exactly what was last set. SummaryBean declares no fields, so it carries
 * nothing beyond whether it exists. ItemsBean repeats the field set of RoleDetailJson.DataBean
 * without the course list and with onlineCoursePk added, so a change to one shape may need the
 * same change in the other.
 */
package com.pridelix.fruit.role.model.beanjson;

import com.pridelix.fruit.common.base.model.Result;

import java.util.List;

/**
 * 文件描述：角色列表
 */
public class RoleListJson extends Result<RoleListJson.DataBean> {

    /**
     * Payload type of the enclosing Result; both fields are null until set.
     */
    public static class DataBean {
        /**
         * A null summary and an empty one differ only in whether the object exists, since it
         * exposes no data.
         */
        private SummaryBean summary;
        private List<ItemsBean> items;

        public SummaryBean getSummary() {
            return summary;
        }

        public void setSummary(SummaryBean summary) {
            this.summary = summary;
        }

        /**
         * Returns the stored list reference itself, with no copy and no null-to-empty conversion.
         */
        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * Has no fields or methods, so any summary data must be added here before it can be read.
         */
        public static class SummaryBean {
        }

        /**
         * One list entry; primitive fields default to 0 and all others to null when not set.
         */
        public static class ItemsBean {

            /**
             * The one key absent from RoleDetailJson.DataBean; it stays 0 if never supplied.
             */
            private long onlineCoursePk;
            private long onlineBigPk;
            private String nm;
            private String dept;
            private String intro;
            private String imgUrl;
            /**
             * Object-typed fields impose no type, so readers must check or cast each value and
             * handle null.
             */
            private Object rmks;
            private Object catCd;
            private Object catNm;
            private Object statCd;
            private Object statNm;
            private String crtTm;
            private Object crtBy;
            private Object updTm;
            private Object updBy;
            /**
             * Reads 0 when never set, the same as an explicit 0.
             */
            private int editFlag;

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

            public long getOnlineBigPk() {
                return onlineBigPk;
            }

            public void setOnlineBigPk(long onlineBigPk) {
                this.onlineBigPk = onlineBigPk;
            }

            public Object getUpdBy() {
                return updBy;
            }

            public void setUpdBy(Object updBy) {
                this.updBy = updBy;
            }

            public Object getUpdTm() {
                return updTm;
            }

            public void setUpdTm(Object updTm) {
                this.updTm = updTm;
            }

            public String getDept() {
                return dept;
            }

            public void setDept(String dept) {
                this.dept = dept;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public Object getCrtBy() {
                return crtBy;
            }

            public void setCrtBy(Object crtBy) {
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

            public String getIntro() {
                return intro;
            }

            public void setIntro(String intro) {
                this.intro = intro;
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

            public Object getStatNm() {
                return statNm;
            }

            public void setStatNm(Object statNm) {
                this.statNm = statNm;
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
