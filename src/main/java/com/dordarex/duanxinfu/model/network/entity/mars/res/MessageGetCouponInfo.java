/*
 * Carries one coupon's full details, wrapped in Data with a message and a status that is "00" on
 * success. The outer int constants give the codes for coupon kind, money-coupon kind and use
 * scope. CouponInfo repeats the kind codes as strings for its string couponType field. So the same
 * kind is tested either as couponType equal to TYPE_DISCOUNT or as coupon_type equal to
 * COUPON_TYPE_DISCOUNT.
 */
package com.dordarex.duanxinfu.model.network.entity.mars.res;

import java.io.Serializable;

/**
 * 获取优惠券信息 返回参数
 */

public class MessageGetCouponInfo implements Serializable {

    /**
     * Kind codes 0 money, 1 discount and 2 identity match CouponInfo's string constants digit for
     * digit.
     */
    public static final int COUPON_TYPE_DISCOUNT = 1;
    public static final int COUPON_TYPE_IDENTITY = 2;
    public static final int COUPON_TYPE_MONEY = 0;

    public static final int MONEY_TYPE_DISPOSIBLE = 0;
    public static final int MONEY_TYPE_FIXED = 1;
    public static final int MONEY_TYPE_NOTFIXED = 2;

    public static final int USE_TYPE_SELF = 0;
    public static final int USE_TYPE_COMMON = 1;

    public String text;

    public Data data;

    public class Data {
        public static final String STATUS_SUCCESS = "00";

        public String msg;
        public String status;
        public CouponInfo couponInfo;

        public class CouponInfo {
            public static final String TYPE_MONEY = "0";
            public static final String TYPE_DISCOUNT = "1";
            public static final String TYPE_IDENTITY = "2";

            public String couponName;
            public String smsContent;
            public String couponSource;
            public String couponId;
            public String autoId;
            public int tirggerType;
            public String couponType;
            public int coupon_type;
            public String discountRate;
            /**
             * Compare against the outer MONEY_TYPE_ constants: 0 disposable, 1 fixed, 2 not fixed.
             */
            public int moneyCouponType;
            /**
             * Compare against USE_TYPE_SELF (0) or USE_TYPE_COMMON (1).
             */
            public int useType;
            public long applyBeginDate;
            public long applyEndDate;
            public String accountName;
            public String merchantId;
            public String sendCount;
            public String trigerName;
            public String price;
            public String issueSum;
            public String coalitionId;
            public String fixedFee;
            public String balanceSum;
            public String coalitionName;
            public String accountOneName;
        }
    }
}
