/*
 * Mutable data holder that pairs a status string with a nested DataBean of named fields. Every
 * getter returns the field exactly as last stored, and every setter replaces it with no checks, so
 * the object carries whatever values a caller or mapper puts in. Fields never set read back as
 * null for references and 0 for the int and long fields. A caller therefore cannot tell an unset
 * number from a stored zero.
 */
package com.pridelix.fruit.home.model.bean;

public class VipPaybackJson2 {

    /**
     * Kept as a plain String, so any comparison against expected values is left to callers; it
     * stays null until setStatus runs.
     */
    private String status;
    /**
     * Null until setData is called. getData hands back the same DataBean instance, so changes made
     * through that reference show up in this object.
     */
    private DataBean data;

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
     * Static nested, so a DataBean can be created on its own without a VipPaybackJson2 instance
     * and then attached through setData.
     */
    public static class DataBean {

        /**
         * An int field, so it reads 0 when never set rather than null.
         */
        private int editFlag;
        private String mob;
        /**
         * Declared as Object, like most fields here, so it accepts a value of any type. Code
         * reading it has to check or cast the runtime type before use.
         */
        private Object unionId;
        private Object salt;
        private String updBy;
        private Object openId;
        /**
         * updTm and vldToTm are plain Strings with no parsing, while crtTm and vldFrTm are Object,
         * so time values in this bean do not share one type.
         */
        private String updTm;
        private String usNm;
        private Object nkNm;
        private Object subPk;
        private Object imgUrl;
        private String vldToTm;
        private Object crtBy;
        private Object phone;
        private Object catNm;
        private Object rmks;
        private Object crtTm;
        private Object catCd;
        private Object statCd;
        /**
         * A long that reads 0 when never set, so 0 and an absent value look the same to callers of
         * getSysUserPk.
         */
        private long sysUserPk;
        /**
         * Stored exactly as given, with salt held separately as Object; nothing in this class
         * combines or transforms the two.
         */
        private String pwd;
        private Object email;
        private Object vldFrTm;
        private Object statNm;

        public int getEditFlag() {
            return editFlag;
        }

        public void setEditFlag(int editFlag) {
            this.editFlag = editFlag;
        }

        public String getMob() {
            return mob;
        }

        public void setMob(String mob) {
            this.mob = mob;
        }

        public Object getUnionId() {
            return unionId;
        }

        public void setUnionId(Object unionId) {
            this.unionId = unionId;
        }

        public Object getSalt() {
            return salt;
        }

        public void setSalt(Object salt) {
            this.salt = salt;
        }

        public String getUpdBy() {
            return updBy;
        }

        public void setUpdBy(String updBy) {
            this.updBy = updBy;
        }

        public Object getOpenId() {
            return openId;
        }

        public void setOpenId(Object openId) {
            this.openId = openId;
        }

        public String getUpdTm() {
            return updTm;
        }

        public void setUpdTm(String updTm) {
            this.updTm = updTm;
        }

        public String getUsNm() {
            return usNm;
        }

        public void setUsNm(String usNm) {
            this.usNm = usNm;
        }

        public Object getNkNm() {
            return nkNm;
        }

        public void setNkNm(Object nkNm) {
            this.nkNm = nkNm;
        }

        public Object getSubPk() {
            return subPk;
        }

        public void setSubPk(Object subPk) {
            this.subPk = subPk;
        }

        public Object getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(Object imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getVldToTm() {
            return vldToTm;
        }

        public void setVldToTm(String vldToTm) {
            this.vldToTm = vldToTm;
        }

        public Object getCrtBy() {
            return crtBy;
        }

        public void setCrtBy(Object crtBy) {
            this.crtBy = crtBy;
        }

        public Object getPhone() {
            return phone;
        }

        public void setPhone(Object phone) {
            this.phone = phone;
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

        public Object getCrtTm() {
            return crtTm;
        }

        public void setCrtTm(Object crtTm) {
            this.crtTm = crtTm;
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

        public long getSysUserPk() {
            return sysUserPk;
        }

        public void setSysUserPk(long sysUserPk) {
            this.sysUserPk = sysUserPk;
        }

        public String getPwd() {
            return pwd;
        }

        public void setPwd(String pwd) {
            this.pwd = pwd;
        }

        public Object getEmail() {
            return email;
        }

        public void setEmail(Object email) {
            this.email = email;
        }

        public Object getVldFrTm() {
            return vldFrTm;
        }

        public void setVldFrTm(Object vldFrTm) {
            this.vldFrTm = vldFrTm;
        }

        public Object getStatNm() {
            return statNm;
        }

        public void setStatNm(Object statNm) {
            this.statNm = statNm;
        }
    }
}
