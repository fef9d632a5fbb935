/*
 * Serializable response wrapper that pairs an int status and a message with one nested DataBean
 * holding a certificate record. Both the outer class and DataBean are plain getter and setter
 * holders with no checks, so any value, including null, is stored as given. Callers read getStatus
 * or getMessage first and then getData, which may be null if it was never set.
 */
package com.pridelix.fruit.home.model.bean;

import java.io.Serializable;

/**
 * 证书Bean对象
 */

public class CertificateBean implements Serializable{

    /**
     * Primitive int, so it reads 0 until it is set.
     */
    private int status;
    private String message;
    /**
     * Null until setData is called, and getData returns it without a check.
     */
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Record with four long key fields, text content and remarks, and code, name and author fields
     * typed as Object. It adds no behaviour beyond its accessors.
     */
    public static class DataBean {

        private int editFlag;
        /**
         * The four key fields are primitive longs, so each defaults to 0 and a missing key reads
         * as 0.
         */
        private long onlinePersCourseCertPk;
        private long onlinePersCoursePk;
        private long onlineCoursePk;
        private long sysUserPk;
        private String cont;
        private String rmks;
        /**
         * These fields are Object here, while ActBean declares catCd, catNm, statCd and statNm as
         * String, so values are not interchangeable without a cast.
         */
        private Object catCd;
        private Object catNm;
        private Object statCd;
        private Object statNm;
        private String crtTm;
        /**
         * crtBy and updBy are Object here but String in ActBean.
         */
        private Object crtBy;
        private String updTm;
        private Object updBy;

        public long getOnlinePersCourseCertPk() {
            return onlinePersCourseCertPk;
        }

        public void setOnlinePersCourseCertPk(long onlinePersCourseCertPk) {
            this.onlinePersCourseCertPk = onlinePersCourseCertPk;
        }

        public long getOnlinePersCoursePk() {
            return onlinePersCoursePk;
        }

        public void setOnlinePersCoursePk(long onlinePersCoursePk) {
            this.onlinePersCoursePk = onlinePersCoursePk;
        }

        public long getOnlineCoursePk() {
            return onlineCoursePk;
        }

        public void setOnlineCoursePk(long onlineCoursePk) {
            this.onlineCoursePk = onlineCoursePk;
        }

        public long getSysUserPk() {
            return sysUserPk;
        }

        public void setSysUserPk(long sysUserPk) {
            this.sysUserPk = sysUserPk;
        }

        public String getCont() {
            return cont;
        }

        public void setCont(String cont) {
            this.cont = cont;
        }

        public String getRmks() {
            return rmks;
        }

        public void setRmks(String rmks) {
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

        public String getUpdTm() {
            return updTm;
        }

        public void setUpdTm(String updTm) {
            this.updTm = updTm;
        }

        public Object getUpdBy() {
            return updBy;
        }

        public void setUpdBy(Object updBy) {
            this.updBy = updBy;
        }

        /**
         * editFlag is an int, matching ActBean, and defaults to 0.
         */
        public int getEditFlag() {
            return editFlag;
        }

        public void setEditFlag(int editFlag) {
            this.editFlag = editFlag;
        }
    }
}
