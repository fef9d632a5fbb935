package com.pridelix.fruit.common.pay;

import com.google.gson.annotations.SerializedName;
import com.pridelix.fruit.common.base.model.Result;

/**
 * Reply of the pay-info requests: the parameters for both payment methods,
 * {"code":200,"msg":"...","data":{"aliPay":{"orderInfo":"<Base64 of the Alipay order string>"},
 * "wxPay":{"appid":"...","partnerid":"...","prepayid":"...","package":"Sign=WXPay",
 * "noncestr":"...","timestamp":"...","sign":"..."}}}.
 */
public class PayInfoModel extends Result<PayInfoModel.DataBean> {

    public static class DataBean {

        private AliPayBean aliPay;
        private WxPayBean wxPay;

        public AliPayBean getAliPay() {
            return aliPay;
        }

        public WxPayBean getWxPay() {
            return wxPay;
        }

        /**
         * orderInfo is the signed Alipay order string, Base64-encoded; callers decode it to UTF-8
         * text before handing it to the Alipay SDK.
         */
        public static class AliPayBean {

            private String orderInfo;

            public String getOrderInfo() {
                return orderInfo;
            }
        }

        /**
         * The WeChat Pay request fields, named in JSON as WeChat names them. All are strings.
         */
        public static class WxPayBean {

            @SerializedName("appid")
            private String appId;
            @SerializedName("partnerid")
            private String partnerId;
            @SerializedName("prepayid")
            private String prepayId;
            @SerializedName("package")
            private String packageValue;
            @SerializedName("noncestr")
            private String nonceStr;
            @SerializedName("timestamp")
            private String timeStamp;
            @SerializedName("sign")
            private String sign;

            public String getAppId() {
                return appId;
            }

            public String getPartnerId() {
                return partnerId;
            }

            public String getPrepayId() {
                return prepayId;
            }

            public String getPackageValue() {
                return packageValue;
            }

            public String getNonceStr() {
                return nonceStr;
            }

            public String getTimeStamp() {
                return timeStamp;
            }

            public String getSign() {
                return sign;
            }
        }
    }
}
