/*
 * Holds a reply keyed on one voucher, with couponInfoById, a message and userPhoneList holding one
 * CouponInfo per phone record. VoucherInfo adds a count string to the coupon summary. CouponInfo
 * holds both create_date and createDate as longs, and keeps assist_code, code_id, balance and
 * consume_fee as strings. None of these classes overrides toString.
 */
package com.dordarex.duanxinfu.model.network.entity.mars.res;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 短信符-查询用户手机号已扫描接口
 */

public class MessageSearchScanned implements Serializable {

    public String text;

    public Data data;

    public class Data {

        public VoucherInfo couponInfoById;
        public String msg;

        public ArrayList<CouponInfo> userPhoneList;

        public class VoucherInfo {
            public String couponName;
            public String couponType;
            public long expireDate;
            public long effectiveDate;
            public String couponId;
            /**
             * A string, so it must be parsed before any arithmetic.
             */
            public String count;
        }

        public class CouponInfo {
            /**
             * Codes for couponType, state, smsType and status. TYPE_STATE_OFFLINE,
             * TYPE_SMS_MARKETING, TYPE_STATUS_PASS and TYPE_SEND_WECHAT are all "1", so a code has
             * meaning only against its own field.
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
            public String assist_code;
            public String couponId;
            public String couponName;
            public String accountName;
            public String accountOneName;
            public String status;
            public String couponType;
            public String balance;
            public long create_date;
            public String code_id;
            public String consume_fee;
            public String state;
            public String mobile;
            public String isFree;
            public String isIssueVsins;
            public String price;
            public long effectiveDate;
            public long expireDate;
            public String smsType;
            public String smsContent;
            public long createDate;
        }
    }
}
