/*
 * Typed container binding Result to a DataBean that holds an empty SummaryBean and a list of
 * ItemsBean entries. Each ItemsBean is a flat set of fields with plain getters and setters.
 * Nothing validates or converts values: setters store references as given and getters return them.
 * A list passed to setItems is therefore the same list later returned by getItems.
 */
package com.pridelix.fruit.home.model.beanjson;

import com.pridelix.fruit.common.base.model.Result;

import java.util.List;

public class AdJson extends Result<AdJson.DataBean> {

    public static class DataBean {

        /**
         * Null until setSummary runs. SummaryBean declares no fields, so an instance carries no
         * data of its own.
         */
        private SummaryBean summary;
        /**
         * Null, not empty, until setItems is called, so callers iterating it need a null check
         * first.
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
         * Has no members and serves only as the declared type of summary.
         */
        public static class SummaryBean {

        }

        /**
         * Static nested, so instances can be built without an enclosing AdJson or DataBean.
         */
        public static class ItemsBean {

            private int editFlag;
            /**
             * catCd and catNm are Object while statCd and statNm are String, so the cat values
             * need a runtime type check before use.
             */
            private Object catCd;
            private String statCd;
            /**
             * srcUrl and tgtUrl are plain Strings with no format check on set or get.
             */
            private String srcUrl;
            private String rmks;
            private String statNm;
            private String loc;
            private String tgtUrl;
            private String updTm;
            private String updBy;
            /**
             * An int that reads 0 when never set; nothing in this class sorts or compares items by
             * it.
             */
            private int seq;
            /**
             * A long that reads 0 when never set, so a zero here cannot be told apart from a
             * missing value.
             */
            private long sysAdPk;
            private String crtBy;
            private String crtTm;
            private Object catNm;
            private String nm;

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

            public String getUpdTm() {
                return updTm;
            }

            public void setUpdTm(String updTm) {
                this.updTm = updTm;
            }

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

            public String getUpdBy() {
                return updBy;
            }

            public void setUpdBy(String updBy) {
                this.updBy = updBy;
            }

            public Object getCatNm() {
                return catNm;
            }

            public void setCatNm(Object catNm) {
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

            public Object getCatCd() {
                return catCd;
            }

            public void setCatCd(Object catCd) {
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

            public String getTgtUrl() {
                return tgtUrl;
            }

            public void setTgtUrl(String tgtUrl) {
                this.tgtUrl = tgtUrl;
            }

            /**
             * Returns the stored int unchanged, which is 0 for an item whose seq was never set.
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
}
