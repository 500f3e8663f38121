/*
 * Holds a coalition-coupon search reply: Data carries a message and two lists, couponLogList and
 * rawResult. Both lists are typed as RawResult, so every entry has the same coupon, use and
 * coalition fields whichever list it arrives in. Dates are longs and consume_fee is an int.
 */
package com.dordarex.duanxinfu.model.network.entity.mars.res;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 查询联合优惠券消息
 */

public class MessageSearchCoalition implements Serializable {

    public Data data;

    public class Data {

        public ArrayList<RawResult> couponLogList;
        public String msg;
        public ArrayList<RawResult> rawResult;

        public class RawResult {
            /**
             * Int codes for the int couponType; coupon_type is a string, so these constants cannot
             * be compared with it directly.
             */
            public static final int TYPE_MONEY = 0;
            public static final int TYPE_DISCOUNT = 1;
            public static final int TYPE_IDENTITY = 2;
            public String sendCount;
            public String accountName;
            public String couponId;
            public String assist_code;
            public String autoId;
            public int couponType;
            public String result;
            public String coalitionId;
            public String useCount;
            public String coalitionName;
            public long expireDate;
            public String sms_content;
            public long effectiveDate;
            public String coupon_type;
            public String couponSource;
            public String create_date;
            public String userCount;
            public String secret_type;
            public int consume_fee;
            public String couponName;
        }
    }
}
