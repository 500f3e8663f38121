/*
 * Holds a coupon-creation reply: Data carries a message, a status and an int automaticAudit flag.
 * Success is a status equal to status_success, "00".
 */
package com.dordarex.duanxinfu.model.network.entity.mars.res;

import java.io.Serializable;

/**
 * 创建优惠券 返回参数
 */

public class MessageCreateCoupon implements Serializable {

    public String text;

    public Data data;

    @Override
    public String toString() {
        return "MessageCreateCoupon{" +
                "text='" + text + '\'' +
                ", data=" + data +
                '}';
    }

    public class Data {
        public static final String status_success = "00";
        public String msg;
        public String status;

        /**
         * Left out of Data.toString, so printed output never shows this flag.
         */
        public int automaticAudit;

        @Override
        public String toString() {
            return "Data{" +
                    "msg='" + msg + '\'' +
                    ", status='" + status + '\'' +
                    '}';
        }
    }
}
