/*
 * Plain data holder made of a status string plus one nested record, DataBean. Its fields are read
 * and written only through getters and setters, with no checks or conversions. Nothing here parses
 * the string fields such as times or dates; they are returned exactly as stored.
 */
package com.pridelix.fruit.home.model;

public class AdvertiseModel {

    /**
     * getData returns null until setData has been called.
     */
    private DataBean data;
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
     * The primitive fields (sysAdPk, editFlag, seq, interval) read 0 when never set. The boxed
     * ones, goodAmt and corpId, read null, so unboxing them without a check throws.
     */
    public static class DataBean {

        private String loc;
        private long sysAdPk;
        private String nm;
        private String crtBy;
        private int editFlag;
        private String crtTm;
        private String statCd;
        private String catCd;
        private String statNm;
        /**
         * Declared as Object, so it holds whatever value was assigned with no fixed type, and
         * callers have to test or cast it.
         */
        private Object rmks;
        private String updTm;
        private int seq;
        private String updBy;
        /**
         * Stored as a plain string; nothing here checks that it is well formed.
         */
        private String tgtUrl;
        private int interval;
        private String srcUrl;
        private String catNm;
        /**
         * Kept as text, with no date parsing or range check here.
         */
        private String validityDate;
        /**
         * Boxed Double, so an absent value stays distinct from 0.0. Reading it into a double while
         * it is null throws NullPointerException.
         */
        private Double goodAmt;
        private String goodName;
        private Long corpId;

        public int getEditFlag() {
            return editFlag;
        }

        public void setEditFlag(int editFlag) {
            this.editFlag = editFlag;
        }

        public String getLoc() {
            return loc;
        }

        public void setLoc(String loc) {
            this.loc = loc;
        }

        /**
         * Returns the boxed value as is, which may be null.
         */
        public Long getCorpId() {
            return corpId;
        }

        public void setCorpId(Long corpId) {
            this.corpId = corpId;
        }

        public String getUpdBy() {
            return updBy;
        }

        public void setUpdBy(String updBy) {
            this.updBy = updBy;
        }

        public String getUpdTm() {
            return updTm;
        }

        public void setUpdTm(String updTm) {
            this.updTm = updTm;
        }

        /**
         * Primitive long, so an unset key reads 0 rather than null.
         */
        public long getSysAdPk() {
            return sysAdPk;
        }

        public void setSysAdPk(long sysAdPk) {
            this.sysAdPk = sysAdPk;
        }

        public String getCrtBy() {
            return crtBy;
        }

        public void setCrtBy(String crtBy) {
            this.crtBy = crtBy;
        }

        public String getGoodName() {
            return goodName;
        }

        public void setGoodName(String goodName) {
            this.goodName = goodName;
        }

        public String getCatNm() {
            return catNm;
        }

        public void setCatNm(String catNm) {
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

        public String getValidityDate() {
            return validityDate;
        }

        public void setValidityDate(String validityDate) {
            this.validityDate = validityDate;
        }

        public String getCatCd() {
            return catCd;
        }

        public void setCatCd(String catCd) {
            this.catCd = catCd;
        }

        public String getStatCd() {
            return statCd;
        }

        public void setStatCd(String statCd) {
            this.statCd = statCd;
        }

        public String getSrcUrl() {
            return srcUrl;
        }

        public void setSrcUrl(String srcUrl) {
            this.srcUrl = srcUrl;
        }

        /**
         * No range is enforced, so any int, including zero or a negative value, is stored and
         * returned unchanged.
         */
        public int getInterval() {
            return interval;
        }

        public void setInterval(int interval) {
            this.interval = interval;
        }

        public String getTgtUrl() {
            return tgtUrl;
        }

        public void setTgtUrl(String tgtUrl) {
            this.tgtUrl = tgtUrl;
        }

        public Double getGoodAmt() {
            return goodAmt;
        }

        public void setGoodAmt(Double goodAmt) {
            this.goodAmt = goodAmt;
        }

        /**
         * Also unchecked, and the class itself never sorts or compares by it.
         */
        public int getSeq() {
            return seq;
        }

        public void setSeq(int seq) {
            this.seq = seq;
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

    }
}
