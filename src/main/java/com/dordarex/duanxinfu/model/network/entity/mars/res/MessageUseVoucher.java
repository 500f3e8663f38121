/*
 * Holds a voucher-use reply. Data has a message, a status that is "00" on success, the coupon
 * name, and the print settings isPrint and printCount. It also holds printList, whose PrintContent
 * entries each pair a title with a value.
 */
package com.dordarex.duanxinfu.model.network.entity.mars.res;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 使用Voucher返回值
 */

public class MessageUseVoucher  implements Serializable {

    public String text;

    public Data data;

    @Override
    public String toString() {
        return "MessageUseVoucher{" +
                "data=" + data +
                ", text='" + text + '\'' +
                '}';
    }

    public class Data {
        public static final String STATUS_SUCCESS = "00";
        public String msg;
        public String status;
        public String couponname;
        public int isPrint;
        public int printCount;

        public ArrayList<PrintContent> printList;

        public class PrintContent {
            public String value;
            public String title;
        }
    }
}
