/*
 * Typed response model for a login result: it binds Result to a DataBean that pairs a token string
 * with a nested UserInfoBean of account, employee and corporate fields.
 */
package com.pridelix.fruit.home.model.beanjson;

import com.pridelix.fruit.common.base.model.Result;

import lombok.Data;

public class LoginJson extends Result<LoginJson.DataBean> {

    @Data
    public static class DataBean {

        private LoginJson.DataBean.UserInfoBean userInfo;
        private String token;

        @Data
        public static class UserInfoBean {

            private String nkNm;
            private long sysUserPk;
            private String usNm;
            private String mob;
            private String imgUrl;
            private String qqOpenId;
            private String openId;
            private String vldToTm;
            private String catCd;
            private String catNm;
            private boolean blocked;
            private long corpId;
            private long employeeId;
            private String employeeName;
            private long employeePostId;
            private String corpName;
            private String employeePostName;
            /**
             * Integer rather than int lets these two counts stay null when unset, while the
             * primitive long and boolean fields default to 0 and false.
             */
            private Integer mangoNum;
            private Integer mangoTotalNum;
        }
    }
}
