/*
 * Typed container binding Result to a DataBean with an empty SummaryBean and a list of ItemsBean
 * entries. Each ItemsBean carries three long fields, onlineCollectPk, onlineSubPk and sysUserPk,
 * alongside String fields and two Object fields, rmks and sysUserNm. Every accessor stores or
 * returns the field as is, with no checks or copies.
 */
package com.pridelix.fruit.home.model.beanjson;

import com.pridelix.fruit.common.base.model.Result;

import java.util.List;

public class CollectListJson extends Result<CollectListJson.DataBean> {

    public static class DataBean {
        /**
         * Null until setSummary runs. SummaryBean has no fields, so it holds nothing beyond its
         * own presence.
         */
        private SummaryBean summary;
        /**
         * Null until setItems is called. The getter returns that same list reference, so edits to
         * it are visible here.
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
         * Empty type used only as the declared type of summary.
         */
        public static class SummaryBean {

        }

        /**
         * Static nested, so it can be instantiated without an enclosing CollectListJson or
         * DataBean.
         */
        public static class ItemsBean {

            private int editFlag;
            private String statCd;
            /**
             * Together with onlineSubPk and sysUserPk, this long reads 0 when never set, so a zero
             * cannot be told apart from an absent value.
             */
            private long onlineCollectPk;
            private long sysUserPk;
            private String catCd;
            private String crtBy;
            private String statNm;
            /**
             * Typed as Object, so it takes any value type, unlike the String rmks in AdJson's
             * items.
             */
            private Object rmks;
            private String catNm;
            private long onlineSubPk;
            private String updBy;
            private String crtTm;
            private String updTm;
            /**
             * Typed as Object, unlike catNm and statNm, so readers must check its runtime type
             * before treating it as text.
             */
            private Object sysUserNm;

            public int getEditFlag() {
                return editFlag;
            }

            public void setEditFlag(int editFlag) {
                this.editFlag = editFlag;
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

            public long getOnlineSubPk() {
                return onlineSubPk;
            }

            public void setOnlineSubPk(long onlineSubPk) {
                this.onlineSubPk = onlineSubPk;
            }

            public String getCrtBy() {
                return crtBy;
            }

            public void setCrtBy(String crtBy) {
                this.crtBy = crtBy;
            }

            public long getOnlineCollectPk() {
                return onlineCollectPk;
            }

            public void setOnlineCollectPk(long onlineCollectPk) {
                this.onlineCollectPk = onlineCollectPk;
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

            public long getSysUserPk() {
                return sysUserPk;
            }

            public void setSysUserPk(long sysUserPk) {
                this.sysUserPk = sysUserPk;
            }

            public String getStatNm() {
                return statNm;
            }

            public void setStatNm(String statNm) {
                this.statNm = statNm;
            }

            public Object getSysUserNm() {
                return sysUserNm;
            }

            public void setSysUserNm(Object sysUserNm) {
                this.sysUserNm = sysUserNm;
            }
        }
    }
}
