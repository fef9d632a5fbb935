/*
 * Serializable data holder for a subscribed course, with a private field and a getter and setter
 * pair for each field and no other logic. Most fields are Strings, even where other beans in this
 * package use numbers. The course and big keys are boxed Long and amt is a primitive double.
 * Callers must therefore convert and null-check values themselves. No serialVersionUID is
 * declared, so the default one is computed from the class structure and changes whenever fields
 * change.
 */
package com.pridelix.fruit.home.model.bean;

import java.io.Serializable;

/**
 * APP 我的订阅课程 bean
 */

public class CourseBean implements Serializable
{

    private String onlineBigNm ;
    /**
     * hasBig, hasRece and hasFree are kept as text, so any flag test has to compare strings, and
     * nothing here converts them to boolean.
     */
    private String hasBig ;
    /**
     * Boxed Long, so it is null until set. Unboxing a null value, for example by passing it where
     * a long is expected, throws NullPointerException. The primitive keys in the other beans read
     * 0 instead.
     */
    private Long onlineCoursePk ;
    private Long onlineBigPk ;
    private String updBy ;
    private String hasRece ;
    /**
     * Primitive double that defaults to 0.0, so a missing amount reads the same as a zero amount.
     * monthAmt and yearAmt, by contrast, are text and stay null when unset.
     */
    private double amt ;
    private String monthAmt;
    /**
     * Kept as text; parsing it, or the counts below, with Integer.parseInt or Double.parseDouble
     * throws NumberFormatException on null or non-numeric input.
     */
    private String coursePerc;
    private String catNm ;
    private String rmks ;
    private String crtTm ;
    private String statCd ;
    /**
     * watchQty, seq and lessonQty are Strings, so sorting by them compares characters, not
     * numbers. For example, "10" sorts before "9".
     */
    private String watchQty ;
    private String seq ;
    /**
     * This is a String, whereas ActBean and CertificateBean.DataBean hold editFlag as an int.
     */
    private String editFlag ;
    private String hasFree ;
    private String updTm ;
    private String lessonQty ;
    private String imgUrl ;
    /**
     * The validity bounds vldToTm and vldFrTm are stored as text, and no check is made that the
     * start precedes the end.
     */
    private String vldToTm ;
    private String crtBy ;
    private String person ;
    private String rcdDt ;
    private String catCd ;
    /**
     * sysUserPk is a String here but a long in CertificateBean.DataBean.
     */
    private String sysUserPk;
    private String yearAmt ;
    private String vldFrTm ;
    private String statNm ;
    private String nm ;
    private String lessonDura;

    public String getOnlineBigNm() {
        return onlineBigNm;
    }

    public void setOnlineBigNm(String onlineBigNm) {
        this.onlineBigNm = onlineBigNm;
    }

    public String getHasBig() {
        return hasBig;
    }

    public void setHasBig(String hasBig) {
        this.hasBig = hasBig;
    }

    /**
     * Returns the boxed key unchanged, so the result may be null.
     */
    public Long getOnlineCoursePk() {
        return onlineCoursePk;
    }

    public void setOnlineCoursePk(Long onlineCoursePk) {
        this.onlineCoursePk = onlineCoursePk;
    }

    public Long getOnlineBigPk() {
        return onlineBigPk;
    }

    public void setOnlineBigPk(Long onlineBigPk) {
        this.onlineBigPk = onlineBigPk;
    }

    public String getUpdBy() {
        return updBy;
    }

    public void setUpdBy(String updBy) {
        this.updBy = updBy;
    }

    public String getHasRece() {
        return hasRece;
    }

    public void setHasRece(String hasRece) {
        this.hasRece = hasRece;
    }

    /**
     * Returns 0.0 when setAmt has never been called.
     */
    public double getAmt() {
        return amt;
    }

    public void setAmt(double amt) {
        this.amt = amt;
    }

    public String getMonthAmt() {
        return monthAmt;
    }

    public void setMonthAmt(String monthAmt) {
        this.monthAmt = monthAmt;
    }

    public String getCoursePerc() {
        return coursePerc;
    }

    public void setCoursePerc(String coursePerc) {
        this.coursePerc = coursePerc;
    }

    public String getCatNm() {
        return catNm;
    }

    public void setCatNm(String catNm) {
        this.catNm = catNm;
    }

    public String getRmks() {
        return rmks;
    }

    public void setRmks(String rmks) {
        this.rmks = rmks;
    }

    public String getCrtTm() {
        return crtTm;
    }

    public void setCrtTm(String crtTm) {
        this.crtTm = crtTm;
    }

    public String getStatCd() {
        return statCd;
    }

    public void setStatCd(String statCd) {
        this.statCd = statCd;
    }

    public String getWatchQty() {
        return watchQty;
    }

    public void setWatchQty(String watchQty) {
        this.watchQty = watchQty;
    }

    public String getSeq() {
        return seq;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    public String getEditFlag() {
        return editFlag;
    }

    public void setEditFlag(String editFlag) {
        this.editFlag = editFlag;
    }

    public String getHasFree() {
        return hasFree;
    }

    public void setHasFree(String hasFree) {
        this.hasFree = hasFree;
    }

    public String getUpdTm() {
        return updTm;
    }

    public void setUpdTm(String updTm) {
        this.updTm = updTm;
    }

    public String getLessonQty() {
        return lessonQty;
    }

    public void setLessonQty(String lessonQty) {
        this.lessonQty = lessonQty;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getVldToTm() {
        return vldToTm;
    }

    public void setVldToTm(String vldToTm) {
        this.vldToTm = vldToTm;
    }

    public String getCrtBy() {
        return crtBy;
    }

    public void setCrtBy(String crtBy) {
        this.crtBy = crtBy;
    }

    public String getPerson() {
        return person;
    }

    public void setPerson(String person) {
        this.person = person;
    }

    public String getRcdDt() {
        return rcdDt;
    }

    public void setRcdDt(String rcdDt) {
        this.rcdDt = rcdDt;
    }

    public String getCatCd() {
        return catCd;
    }

    public void setCatCd(String catCd) {
        this.catCd = catCd;
    }

    public String getSysUserPk() {
        return sysUserPk;
    }

    public void setSysUserPk(String sysUserPk) {
        this.sysUserPk = sysUserPk;
    }

    public String getYearAmt() {
        return yearAmt;
    }

    public void setYearAmt(String yearAmt) {
        this.yearAmt = yearAmt;
    }

    public String getVldFrTm() {
        return vldFrTm;
    }

    public void setVldFrTm(String vldFrTm) {
        this.vldFrTm = vldFrTm;
    }

    public String getStatNm() {
        return statNm;
    }

    public void setStatNm(String statNm) {
        this.statNm = statNm;
    }

    public String getNm() {
        return nm;
    }

    public void setNm(String nm) {
        this.nm = nm;
    }

    public String getLessonDura() {
        return lessonDura;
    }

    /**
     * Accepts null like every other setter here, leaving the duration unset.
     */
    public void setLessonDura(String lessonDura) {
        this.lessonDura = lessonDura;
    }
}
