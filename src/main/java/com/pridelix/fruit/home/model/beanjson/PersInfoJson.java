/*
 * Typed response model for personal profile data, binding Result to a flat DataBean of profile
 * fields.
 */
package com.pridelix.fruit.home.model.beanjson;

import com.pridelix.fruit.common.base.model.Result;

import lombok.Getter;
import lombok.Setter;

public class PersInfoJson extends Result<PersInfoJson.DataBean> {

    @Getter
    @Setter
    public static class DataBean {

        private int editFlag;
        private String mob;
        private String updBy;
        private String sex;
        private String updTm;
        private String deptNm;
        private String imgUrl;
        private long onlinePersPk;
        private String crtBy;
        /**
         * Object-typed fields take any value type, so callers must check or cast before using
         * them.
         */
        private Object catNm;
        private Object rmks;
        private String crtTm;
        private String jobYear;
        private Object catCd;
        private Object statCd;
        private String company;
        private long sysUserPk;
        private String email;
        private Object statNm;
        private String nm;
    }

}
