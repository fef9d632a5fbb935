/*
 * Holds one role's detail payload as a Result whose data is the nested DataBean, a plain
 * getter/setter holder with no logic or validation. Each accessor pair reads or writes exactly one
 * field, so nothing is derived and no field depends on another. Primitive fields default to 0 and
 * reference fields to null until a setter runs, and the course list is stored and returned as the
 * same reference.
 */
package com.pridelix.fruit.role.model.beanjson;

import com.pridelix.fruit.common.base.model.Result;
import com.pridelix.fruit.home.model.bean.CourseBean;

import java.util.List;

/**
 * 文件描述：角色详情
 */
public class RoleDetailJson extends Result<RoleDetailJson.DataBean> {

    /**
     * Payload type of the enclosing Result; it has the same fields as
     * RoleListJson.DataBean.ItemsBean, minus onlineCoursePk and plus the course list.
     */
    public static class DataBean {

        /**
         * Stays 0 when never set, so 0 cannot be told apart from a missing value.
         */
        private long onlineBigPk;
        private String nm;
        private String dept;
        private String intro;
        private String imgUrl;
        /**
         * Fields typed Object accept any value and carry no type contract, so callers must check
         * or cast before use; null is the default.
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
         * An int, so it reads 0 when no value was ever supplied.
         */
        private int editFlag;
        /**
         * Null until set; callers should guard against null as well as an empty list.
         */
        private List<CourseBean> onlineExtCourses;

        public long getOnlineBigPk() {
            return onlineBigPk;
        }

        public void setOnlineBigPk(long onlineBigPk) {
            this.onlineBigPk = onlineBigPk;
        }

        public String getNm() {
            return nm;
        }

        public void setNm(String nm) {
            this.nm = nm;
        }

        public String getDept() {
            return dept;
        }

        public void setDept(String dept) {
            this.dept = dept;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public Object getRmks() {
            return rmks;
        }

        public void setRmks(Object rmks) {
            this.rmks = rmks;
        }

        public Object getCatCd() {
            return catCd;
        }

        public void setCatCd(Object catCd) {
            this.catCd = catCd;
        }

        public Object getCatNm() {
            return catNm;
        }

        public void setCatNm(Object catNm) {
            this.catNm = catNm;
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

        public String getCrtTm() {
            return crtTm;
        }

        public void setCrtTm(String crtTm) {
            this.crtTm = crtTm;
        }

        public Object getCrtBy() {
            return crtBy;
        }

        public void setCrtBy(Object crtBy) {
            this.crtBy = crtBy;
        }

        public Object getUpdTm() {
            return updTm;
        }

        public void setUpdTm(Object updTm) {
            this.updTm = updTm;
        }

        public Object getUpdBy() {
            return updBy;
        }

        public void setUpdBy(Object updBy) {
            this.updBy = updBy;
        }

        public int getEditFlag() {
            return editFlag;
        }

        public void setEditFlag(int editFlag) {
            this.editFlag = editFlag;
        }

        /**
         * Returns the stored list itself, so changes made by the caller are visible through this
         * bean.
         */
        public List<CourseBean> getOnlineExtCourses() {
            return onlineExtCourses;
        }

        public void setOnlineExtCourses(List<CourseBean> onlineExtCourses) {
            this.onlineExtCourses = onlineExtCourses;
        }
    }
}
