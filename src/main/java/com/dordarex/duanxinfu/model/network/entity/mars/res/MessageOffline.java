/*
 * Holds a reply with a message and a status in Data, where a status equal to STATUS_SUCCESS, "00",
 * marks success. toString prints data before text.
 */
package com.dordarex.duanxinfu.model.network.entity.mars.res;

import java.io.Serializable;

/**
 * 上下班, 短信重发, 返回参数
 */

public class MessageOffline implements Serializable {

    public String text;

    public Data data;

    @Override
    public String toString() {
        return "MessageRepeatOffline{" +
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
