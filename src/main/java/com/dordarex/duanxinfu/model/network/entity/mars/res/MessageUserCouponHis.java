/*
 * Holds a coupon history reply: Data has an int Number and couponLogList, one UseInfo per log
 * entry. Each entry holds coupon ids, kind, use counts, validity dates and consume_fee. result is
 * "0" for success and "-1" for failure, and Data.toString prints the list under the label array.
 */
package com.dordarex.duanxinfu.model.network.entity.mars.res;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 用户历史货券使用记录返回参数
 */

public class MessageUserCouponHis implements Serializable {

    public Data data;

    @Override
    public String toString() {
        return "MessageUserCouponHis{" +
                "data=" + data +
                '}';
    }

    public class Data {

        public ArrayList<UseInfo> couponLogList;
        /**
         * An int, so it reads 0 when never assigned.
         */
        public int Number;

        @Override
        public String toString() {
            return "Data{" +
                    "Number=" + Number +
                    ", array=" + couponLogList +
                    '}';
        }

        public class UseInfo {
            /**
             * Compare against result with equals; a result that is neither "0" nor "-1" matches
             * neither constant.
             */
            public static final String RESULT_SUCCESS = "0";
            public static final String RESULT_FAILURE = "-1";
            public static final String TYPE_MONEY = "0";
            public static final String TYPE_DISCOUNT = "1";
            public static final String TYPE_IDENTITY = "2";
            public String couponId;
            public String assist_code;
            public String autoId;
            public String couponType;
            public String couponName;
            public String result;
            public String coalitionId;
            public String userCount;
            public String useCount;
            public long expireDate;
            public String sms_content;
            public long effectiveDate;
            public String coupon_type;
            public String couponSource;
            public String create_date;
            public String secret_type;
            public int consume_fee;

        }
    }
}
