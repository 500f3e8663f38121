/*
 * Holds a reply whose Data has a status, a message and an isSendMar flag. Status "00" marks
 * success and "01" failure. The outer toString prints data before text, while Data has no toString
 * of its own.
 */
package com.dordarex.duanxinfu.model.network.entity.mars.res;

import java.io.Serializable;

/**
 * 发送短信返回参数
 */

public class MessageSendMar implements Serializable {

    public String text;

    public Data data;

    @Override
    public String toString() {
        return "MessageSendMar{" +
                "data=" + data +
                ", text='" + text + '\'' +
                '}';
    }

    public class Data {
        public static final String STATUS_SUCCESS = "00";
        public static final String STATUS_FAILE = "01";
        public String status;
        public String msg;
        public boolean isSendMar;
    }
}
