/*
 * Holds a reply with msg and status in Data, where success is a status equal to STATUS_SUCCESS.
 * For example, "00".equals(status) is true for "00" but false for "0". toString prints data before
 * text.
 */
package com.dordarex.duanxinfu.model.network.entity.mars.res;

import java.io.Serializable;

public class MessageRepeatSendTCode implements Serializable {

    public String text;

    public Data data;

    @Override
    public String toString() {
        return "MessageRepeatSendTCode{" +
                "data=" + data +
                ", text='" + text + '\'' +
                '}';
    }

    public class Data {

        public static final String STATUS_SUCCESS = "00";

        public String msg;
        public String status;

        @Override
        public String toString() {
            return "Data{" +
                    "msg='" + msg + '\'' +
                    ", status='" + status + '\'' +
                    '}';
        }
    }
}
