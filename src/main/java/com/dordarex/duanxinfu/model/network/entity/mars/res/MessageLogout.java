/*
 * Holds a logout reply whose Data carries a message and a status. The outer toString prints data
 * before text and nests Data's own string form.
 */
package com.dordarex.duanxinfu.model.network.entity.mars.res;

import java.io.Serializable;

/**
 * 短信符-退出登陆返回报文实体类
 */

public class MessageLogout implements Serializable {

    public String text;

    public Data data;

    @Override
    public String toString() {
        return "MessageLogout{" +
                "data=" + data +
                ", text='" + text + '\'' +
                '}';
    }

    public class Data {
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
