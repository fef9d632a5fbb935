/*
 * Pairs a status string with one nested DataBean, the same shape as FirstActBean but keyed by
 * sysNewsPk and with int counts. Both outer fields start null and are set independently, so a
 * reader must null-check getData. The nested class only stores values and has no logic of its own.
 */
package com.pridelix.fruit.home.model.bean;

public class FirstNewsBean  {

    /**
     * Null until setData is called; the status value does not guard it.
     */
    private DataBean data;
    /**
     * Stored as given and never interpreted here.
     */
    private String status;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Static nested type, so it can be created and passed around without a FirstNewsBean around
     * it.
     */
    public static class DataBean {

        /**
         * Primitive int that reads 0 until set.
         */
        private int editFlag;
        /**
         * Primitive long key; 0 when unset, never null.
         */
        private long sysNewsPk;
        /**
         * readQty, downQty and upQty are primitive ints: an absent value and a real zero both read
         * 0, and none of them can hold null.
         */
        private int readQty;
        private String updBy;
        private String author;
        private String updTm;
        private int downQty;
        /**
         * Time values are kept as plain strings with no parsing or format check.
         */
        private String releTm;
        private String imgUrl;
        private String crtBy;
        private String catNm;
        private String rmks;
        private String crtTm;
        private String catCd;
        private String rcdTm;
        private String statCd;
        private String cont;
        private String statNm;
        private String nm;
        private int upQty;

        public int getEditFlag() {
            return editFlag;
        }

        public void setEditFlag(int editFlag) {
            this.editFlag = editFlag;
        }

        public long getSysNewsPk() {
            return sysNewsPk;
        }

        public void setSysNewsPk(long sysNewsPk) {
            this.sysNewsPk = sysNewsPk;
        }

        public int getReadQty() {
            return readQty;
        }

        public void setReadQty(int readQty) {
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

        public int getDownQty() {
            return downQty;
        }

        public void setDownQty(int downQty) {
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

        public String getRcdTm() {
            return rcdTm;
        }

        public void setRcdTm(String rcdTm) {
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
         * Returns 0 until setUpQty is called.
         */
        public int getUpQty() {
            return upQty;
        }

        /**
         * No bound check, so negative values are stored as given.
         */
        public void setUpQty(int upQty) {
            this.upQty = upQty;
        }
    }
}
