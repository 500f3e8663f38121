/*
 * Holds a summary reply: Data has a message, a status, the merchant name, counters kept as
 * strings, and a list of per-shop Shop entries. Each toString nests the next, so printing the
 * outer object prints Data and then every Shop through ArrayList's own formatting. Any unset field
 * or list prints as null.
 */
package com.dordarex.duanxinfu.model.network.entity.mars.res;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 短信卡, 货券次数汇总信息
 */

public class MessageCouponSummary implements Serializable {

    public String text;

    public Data data;

    @Override
    public String toString() {
        return "MessageCouponSummary{" +
                "text='" + text + '\'' +
                ", data=" + data +
                '}';
    }

    public class Data {
        public String msg;
        public String status;
        public String been_send;
        public String balance_sum;
        public String logSumCount;
        public String merchant_name;

        /**
         * One entry per shop; the fully qualified name resolves to the Shop class nested just
         * below.
         */
        public ArrayList<com.dordarex.duanxinfu.model.network.entity.mars.res.MessageCouponSummary.Data.Shop> array;

        @Override
        public String toString() {
            return "Data{" +
                    "msg='" + msg + '\'' +
                    ", status='" + status + '\'' +
                    ", been_send='" + been_send + '\'' +
                    ", balance_sum='" + balance_sum + '\'' +
                    ", logSumCount='" + logSumCount + '\'' +
                    ", array=" + array +
                    ", merchant_name='" + merchant_name + '\'' +
                    '}';
        }

        /**
         * A non-static inner class, so each instance belongs to an enclosing Data instance.
         */
        public class Shop {
            public String logSum;
            public String shopName;

            @Override
            public String toString() {
                return "Shop{" +
                        "logSum='" + logSum + '\'' +
                        ", shopName='" + shopName + '\'' +
                        '}';
            }
        }
    }
}
