/*
 * Holds a catalog response in which a success flag, message and status wrap a list of DataBean
 * entries, each entry describing one lesson. Neither class declares a constructor, so both get the
 * implicit no-argument one. Instances start empty and are filled only through setters, and data
 * stays null rather than an empty list until setData is called. No accessor copies, checks or
 * converts its value.
 */
package com.pridelix.fruit.course.model.bean;

import java.util.List;

/**
* @Description : 课程目录返回实体类
*/
public class CourseCatalogJson2 {

    private boolean success;
    private String message;
    private int status;
    /**
     * Not copied: getData returns the same list passed to setData, so changes made by a caller are
     * visible through this object and the other way round.
     */
    private List<DataBean> data;

    /**
     * Nothing ties success to status or message; each is set and read independently, so callers
     * decide how to combine them.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without an enclosing CourseCatalogJson2 instance; one
     * instance stands for one element of data.
     */
    public static class DataBean {

        /**
         * Primitive long and int fields read 0 until set, while String, Object and Double fields
         * read null.
         */
        private long onlineLessonPk;
        private long onlineCoursePk;
        private long sysUserPk;
        private String nm;
        private int dura;
        private int looked;
        private int watchQty;
        private String videoUrl;
        /**
         * The Object-typed fields (imgUrl, rmks, catCd, catNm, statCd, statNm) accept any value,
         * so callers must check the runtime type before casting.
         */
        private Object imgUrl;
        private int seq;
        private Object rmks;
        private Object catCd;
        private Object catNm;
        private Object statCd;
        private Object statNm;
        /**
         * Time fields are kept as plain strings; no parsing or format check happens here.
         */
        private String crtTm;
        private String crtBy;
        private String updTm;
        private String updBy;
        private int editFlag;
        private String onlineCourseNm;
        /**
         * Boxed Double, unlike the other numeric fields, so it can be null, and unboxing it into a
         * double without a null check throws NullPointerException.
         */
        private Double watchPerc;

        public Double getWatchPerc() {
            return watchPerc;
        }

        public void setWatchPerc(Double watchPerc) {
            this.watchPerc = watchPerc;
        }

        /**
         * The pk fields are plain long values, so a key of 0 cannot be told apart from one that
         * was never set.
         */
        public long getOnlineLessonPk() {
            return onlineLessonPk;
        }

        public void setOnlineLessonPk(long onlineLessonPk) {
            this.onlineLessonPk = onlineLessonPk;
        }

        public long getOnlineCoursePk() {
            return onlineCoursePk;
        }

        public void setOnlineCoursePk(long onlineCoursePk) {
            this.onlineCoursePk = onlineCoursePk;
        }

        public String getOnlineCourseNm() {
            return onlineCourseNm;
        }

        public void setOnlineCourseNm(String onlineCourseNm) {
            this.onlineCourseNm = onlineCourseNm;
        }

        public long getSysUserPk() {
            return sysUserPk;
        }

        public void setSysUserPk(long sysUserPk) {
            this.sysUserPk = sysUserPk;
        }

        public String getNm() {
            return nm;
        }

        public void setNm(String nm) {
            this.nm = nm;
        }

        public int getDura() {
            return dura;
        }

        public void setDura(int dura) {
            this.dura = dura;
        }

        public int getWatchQty() {
            return watchQty;
        }

        public void setWatchQty(int watchQty) {
            this.watchQty = watchQty;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public Object getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(Object imgUrl) {
            this.imgUrl = imgUrl;
        }

        public int getSeq() {
            return seq;
        }

        public void setSeq(int seq) {
            this.seq = seq;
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

        public String getCrtBy() {
            return crtBy;
        }

        public void setCrtBy(String crtBy) {
            this.crtBy = crtBy;
        }

        public String getUpdTm() {
            return updTm;
        }

        public void setUpdTm(String updTm) {
            this.updTm = updTm;
        }

        public String getUpdBy() {
            return updBy;
        }

        public void setUpdBy(String updBy) {
            this.updBy = updBy;
        }

        public int getEditFlag() {
            return editFlag;
        }

        public void setEditFlag(int editFlag) {
            this.editFlag = editFlag;
        }

        /**
         * Accessors for looked sit at the end but read and write the field directly like the
         * others.
         */
        public int getLooked() {
            return looked;
        }

        public void setLooked(int looked) {
            this.looked = looked;
        }
    }
}
