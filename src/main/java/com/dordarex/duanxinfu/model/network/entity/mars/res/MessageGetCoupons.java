/*
 * Holds a coupon-list reply: Data carries a message, a status that is "00" on success, and
 * rawResult. rawResult holds one RawResult per coupon, with ids, names, validity bounds and
 * counts. Printing the outer object cascades through Data into each RawResult. However,
 * RawResult.toString shows only seven of its fields, so coalition, account, source and count
 * values never appear in that output.
 */
package com.dordarex.duanxinfu.model.network.entity.mars.res;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 获取优惠券信息 返回参数
 */

public class MessageGetCoupons implements Serializable {

    public String text;

    public Data data;

    @Override
    public String toString() {
        return "MessageGetCoupons{" +
                "text='" + text + '\'' +
                ", data=" + data +
                '}';
    }

    public class Data {
        public static final String STATUS_SUCCESS = "00";
        public String msg;
        public String status;

        /**
         * Null when the list was never set, in which case Data.toString prints rawResult=null.
         */
        public ArrayList<RawResult> rawResult;

        @Override
        public String toString() {
            return "Data{" +
                    "msg='" + msg + '\'' +
                    ", rawResult=" + rawResult +
                    ", status='" + status + '\'' +
                    '}';
        }

        /**
         * couponType holds one of the TYPE_ codes, "0" money, "1" discount or "2" identity, so
         * compare it with equals.
         */
        public class RawResult {
            public static final String TYPE_MONEY = "0";
            public static final String TYPE_DISCOUNT = "1";
            public static final String TYPE_IDENTITY = "2";
            public String autoId;
            public String coalitionName;
            public String accountName;
            public String coalitionId;
            public long applyBeginDate;
            public long applyEndDate;
            public String balanceSum;
            public String couponId;
            public String couponName;
            public String couponType;
            public String merchantId;
            public String couponSource;
            public String sendCount;
            public String issueSum;

            @Override
            public String toString() {
                // The two long dates are printed inside quotes as if they were strings; a date
                // that was never set prints as '0'.
                return "RawResult{" +
                        "applyBeginDate='" + applyBeginDate + '\'' +
                        ", applyEndDate='" + applyEndDate + '\'' +
                        ", balanceSum='" + balanceSum + '\'' +
                        ", couponId='" + couponId + '\'' +
                        ", couponName='" + couponName + '\'' +
                        ", couponType='" + couponType + '\'' +
                        ", merchantId='" + merchantId + '\'' +
                        '}';
            }
        }
    }
}
