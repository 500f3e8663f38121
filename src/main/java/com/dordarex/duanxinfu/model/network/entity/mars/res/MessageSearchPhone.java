/*
 * Holds a reply about what was sent to phone numbers. Data carries the queried voucher in
 * couponInfoById, a message, and couponPhoneList with one CouponInfo per record. Each record holds
 * the mobile number, creation time, coupon kind, state, status, validity dates and SMS fields.
 * None of these classes overrides toString, so printing shows Object's default form.
 */
package com.dordarex.duanxinfu.model.network.entity.mars.res;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 短信符-查询用户手机号已发送接口
 */

public class MessageSearchPhone implements Serializable {

    public String text;

    public Data data;

    public class Data {

        public VoucherInfo couponInfoById;
        public String msg;

        public ArrayList<CouponInfo> couponPhoneList;

        /**
         * Summary of the single coupon queried: name, kind, id, and validity bounds as longs.
         */
        public class VoucherInfo {
            public String couponName;
            public String couponType;
            public long expireDate;
            public long effectiveDate;
            public String couponId;
        }

        public class CouponInfo {
            /**
             * String codes for couponType, state, smsType and status, with the same values as in
             * the created-coupon listing. Several groups share "1", so each code means something
             * only against its own field.
             */
            public static final String TYPE_MONEY = "0";
            public static final String TYPE_DISCOUNT = "1";
            public static final String TYPE_IDENTITY = "2";
            public static final String TYPE_STATE_ONLINE = "0";
            public static final String TYPE_STATE_OFFLINE = "1";
            public static final String TYPE_SMS_MARKETING = "1";
            public static final String TYPE_SMS_NOT_MARKETING = "2";
            public static final String TYPE_STATUS_WAIT = "0";
            public static final String TYPE_STATUS_PASS = "1";
            public static final String TYPE_STATUS_NO = "2";
            public static final String TYPE_SEND_WECHAT = "1";
            public static final String TYPE_NOT_SEND_WECHAT = "0";
            public String mobile;
            public String tcodeId;
            public long createDate;
            public String state;
            public String status;
            public String couponType;
            public String isFree;
            public String isIssueVsins;
            public long effectiveDate;
            public long expireDate;
            public String smsType;
            public String smsContent;
            public String couponId;
            public String price;
            public String couponName;
            public String accountName;
            public String accountOneName;
        }
    }
}
