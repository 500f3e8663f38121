/*
 * Holds a reply listing coupons already created: Data has a message and coupons, with one
 * CouponInfo per coupon. Each entry holds kind, validity dates, SMS text and type, state, status
 * and shop names. The string constants name the codes for those fields, and because values repeat
 * across groups, each code must be compared only with its own field. Printing cascades from the
 * outer object through Data into every CouponInfo.
 */
package com.dordarex.duanxinfu.model.network.entity.mars.res;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 短信符-查询已创建优惠券信息
 */

public class MessageSearchCreateCouponLog implements Serializable{

    public String text;

    public Data data;

    @Override
    public String toString() {
        return "MessageSearchCreateCouponLog{" +
                "data=" + data +
                ", text='" + text + '\'' +
                '}';
    }

    public class Data {

        public ArrayList<CouponInfo> coupons;
        public String msg;

        public class CouponInfo {
            /**
             * Compare against couponType: "0" money, "1" discount, "2" identity.
             */
            public static final String TYPE_MONEY = "0";
            public static final String TYPE_DISCOUNT = "1";
            public static final String TYPE_IDENTITY = "2";
            /**
             * Compare against state; "1" here means offline, although TYPE_SMS_MARKETING and
             * TYPE_STATUS_PASS are also "1".
             */
            public static final String TYPE_STATE_ONLINE = "0";
            public static final String TYPE_STATE_OFFLINE = "1";
            /**
             * Compare against smsType, whose two codes are "1" and "2".
             */
            public static final String TYPE_SMS_MARKETING = "1";
            public static final String TYPE_SMS_NOT_MARKETING = "2";
            /**
             * Compare against status, where "0", "1" and "2" are wait, pass and no.
             */
            public static final String TYPE_STATUS_WAIT = "0";
            public static final String TYPE_STATUS_PASS = "1";
            public static final String TYPE_STATUS_NO = "2";
            public static final String TYPE_SEND_WECHAT = "1";
            public static final String TYPE_NOT_SEND_WECHAT = "0";
            public String couponName;
            public String couponType;
            public long effectiveDate;
            public long expireDate;
            public String isIssueVsins;
            public String smsContent;
            public String smsType;
            public String state;
            public String couponId;
            public String price;
            public ArrayList<String> shopNames;
            public String status;
            public String isFree;
            public String cashFee;
            public long applyBeginDate;
            public long applyEndDate;
            public String autoId;

            /**
             * Prints eleven fields and leaves out price, isFree, cashFee, both apply dates and
             * autoId; shopNames appears in quotes around the list's own format.
             */
            @Override
            public String toString() {
                return "CouponInfo{" +
                        "couponName='" + couponName + '\'' +
                        ", couponType='" + couponType + '\'' +
                        ", effectiveDate=" + effectiveDate +
                        ", expireDate=" + expireDate +
                        ", isIssueVsins='" + isIssueVsins + '\'' +
                        ", smsContent='" + smsContent + '\'' +
                        ", smsType='" + smsType + '\'' +
                        ", state='" + state + '\'' +
                        ", couponId='" + couponId + '\'' +
                        ", shopNames='" + shopNames + '\'' +
                        ", status='" + status + '\'' +
                        '}';
            }
        }

        /**
         * Prints only coupons; msg is not shown.
         */
        @Override
        public String toString() {
            return "Data{" +
                    "coupons=" + coupons +
                    '}';
        }
    }
}
