/*
 * Holds a voucher-check reply. Data carries the voucher's status, id, kind, price, discount rate,
 * validity dates, password type, balance figures and print flag, and its constants name the
 * accepted codes. Here success is status "0" and failure "01", unlike the "00" success code in the
 * other replies of this package. toString lists nineteen fields and leaves out only couponType and
 * isPrint.
 */
package com.dordarex.duanxinfu.model.network.entity.mars.res;

import java.io.Serializable;

/**
 * 校验Voucher返回值
 */

public class MessageVerifyVoucher  implements Serializable {

    public String text;

    public Data data;

    @Override
    public String toString() {
        return "MessageVerifyVoucher{" +
                "data=" + data +
                ", text='" + text + '\'' +
                '}';
    }

    public class Data implements Serializable {

        public static final String STATUS_SUCCESS = "0";
        public static final String STATUS_FAILURE = "01";
        /**
         * Values for couponType: "0" money, "1" discount, "2" identity.
         */
        public static final String TYPE_MONEY = "0";
        public static final String TYPE_DISCOUNT = "1";
        public static final String TYPE_IDENTITY = "2";
        /**
         * Values for passwordType, adding "0" for no password to the fixed and random codes.
         */
        public static final String PASSWORD_TYPE_NONE = "0";
        public static final String PASSWORD_TYPE_FIXED = "1";
        public static final String PASSWORD_TYPE_RANDOM = "2";
        /**
         * Int codes for moneyCouponType: 0 one-time, 1 fixed, 2 not fixed.
         */
        public static final int MONEY_COUPON_TYPE_ONE_TIMES = 0;
        public static final int MONEY_COUPON_TYPE_FIXED = 1;
        public static final int MONEY_COUPON_TYPE_NOT_FIXED = 2;
        /**
         * Equals 2147483647, the largest value that balance_sum, an int, can hold.
         */
        public static final int BALANCE_SUM_MAX = Integer.MAX_VALUE;
        public String status;
        public String couponId;
        /**
         * price, balanceMoney, fixed_fee and sumMoney are floats, so an amount such as 0.1 is
         * stored only approximately.
         */
        public float price;
        public String couponType;//优惠券类型
        public String couponTypeName;//优惠券类型名称
        public String couponname;
        public String discountRate;
        public String smsContent;
        public long expire_Date;
        public long effective_date;
        public String amountflag;
        public int balance_sum;
        public String passwordType;//密码类型，“1”表示固定密码，“2”表示随机密码
        public String fdflag;
        public String assistCode;
        public float balanceMoney;
        public int isPrint;
        public float fixed_fee;

        public int moneyCouponType;
        public float sumMoney;
        public String msg;

        @Override
        public String toString() {
            return "Data{" +
                    "amountflag='" + amountflag + '\'' +
                    ", assistCode='" + assistCode + '\'' +
                    ", balanceMoney=" + balanceMoney +
                    ", balance_sum=" + balance_sum +
                    ", couponId='" + couponId + '\'' +
                    ", couponTypeName='" + couponTypeName + '\'' +
                    ", couponname='" + couponname + '\'' +
                    ", discountRate='" + discountRate + '\'' +
                    ", effective_date=" + effective_date +
                    ", expire_Date=" + expire_Date +
                    ", fdflag='" + fdflag + '\'' +
                    ", fixed_fee=" + fixed_fee +
                    ", moneyCouponType=" + moneyCouponType +
                    ", passwordType='" + passwordType + '\'' +
                    ", price=" + price +
                    ", smsContent='" + smsContent + '\'' +
                    ", status='" + status + '\'' +
                    ", sumMoney=" + sumMoney +
                    ", msg=" + msg +
                    '}';
        }
    }
}
