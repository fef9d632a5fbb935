/*
 * Serializable data holder for an activity record, with a private field and a matching getter and
 * setter for each field and no other logic. Its fields are a mix of int, long, String and Object
 * types, and none is checked or converted on set. Because no serialVersionUID is declared, the
 * runtime derives one from the class structure. Adding or removing fields therefore changes it,
 * and earlier serialized instances will no longer read back.
 */
package com.pridelix.fruit.home.model.bean;

import java.io.Serializable;

/**
 * 活动Bean对象
 */

public class ActBean implements Serializable {

    /**
     * Primitive int, so it reads 0 until set.
     */
    private int editFlag;
    /**
     * Primitive long key that defaults to 0, so an unset key cannot be told apart from a key of 0.
     */
    private long onlineActPk;
    /**
     * Declared as Object rather than a number, so callers must check the runtime type before doing
     * arithmetic. The same holds for downQty, rcdTm and upQty.
     */
    private Object readQty;
    private String updBy;
    private String author;
    private String updTm;
    private Object downQty;
    /**
     * Times are kept as raw text, and nothing here parses, orders or checks them.
     */
    private String releTm;
    private String imgUrl;
    private String crtBy;
    private String catNm;
    private String rmks;
    private String crtTm;
    /**
     * catCd is a String here, while CertificateBean.DataBean declares the same name as Object.
     */
    private String catCd;
    private Object rcdTm;
    private String statCd;
    private String cont;
    private String statNm;
    private String nm;
    private Object upQty;

    public int getEditFlag() {
        return editFlag;
    }

    public void setEditFlag(int editFlag) {
        this.editFlag = editFlag;
    }

    public long getOnlineActPk() {
        return onlineActPk;
    }

    public void setOnlineActPk(long onlineActPk) {
        this.onlineActPk = onlineActPk;
    }

    public Object getReadQty() {
        return readQty;
    }

    public void setReadQty(Object readQty) {
        this.readQty = readQty;
    }

    public String getUpdBy() {
        return updBy;
    }

    public void setUpdBy(String updBy) {
        this.updBy = updBy;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getUpdTm() {
        return updTm;
    }

    public void setUpdTm(String updTm) {
        this.updTm = updTm;
    }

    public Object getDownQty() {
        return downQty;
    }

    public void setDownQty(Object downQty) {
        this.downQty = downQty;
    }

    public String getReleTm() {
        return releTm;
    }

    public void setReleTm(String releTm) {
        this.releTm = releTm;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getCrtBy() {
        return crtBy;
    }

    public void setCrtBy(String crtBy) {
        this.crtBy = crtBy;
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

    public String getCatCd() {
        return catCd;
    }

    public void setCatCd(String catCd) {
        this.catCd = catCd;
    }

    public Object getRcdTm() {
        return rcdTm;
    }

    public void setRcdTm(Object rcdTm) {
        this.rcdTm = rcdTm;
    }

    public String getStatCd() {
        return statCd;
    }

    public void setStatCd(String statCd) {
        this.statCd = statCd;
    }

    public String getCont() {
        return cont;
    }

    public void setCont(String cont) {
        this.cont = cont;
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

    /**
     * Returns whatever object was last set, or null if nothing was set.
     */
    public Object getUpQty() {
        return upQty;
    }

    public void setUpQty(Object upQty) {
        this.upQty = upQty;
    }
}
