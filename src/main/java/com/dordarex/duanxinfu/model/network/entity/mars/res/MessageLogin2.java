/*
 * Holds a login reply made of a text string and a data field typed as MessageLogin.Data, which
 * carries that class's fields. toString prints text first, then data.
 */
package com.dordarex.duanxinfu.model.network.entity.mars.res;

import java.io.Serializable;

/**
 * 登陆后的返回参数
 */

public class MessageLogin2 implements Serializable{

    public String text;

    public MessageLogin.Data data;

    @Override
    public String toString() {
        return "MessageLogin{" +
                "text='" + text + '\'' +
                ", data=" + data +
                '}';
    }

    public class Data {
        public String msg;
        public String roleId;
        public String status;
        public String unMsgSize;
        public String merchant_id;

        /**
         * Prints msg, roleId, status and unMsgSize; merchant_id is left out.
         */
        @Override
        public String toString() {
            return "Data{" +
                    "msg='" + msg + '\'' +
                    ", roleId='" + roleId + '\'' +
                    ", status='" + status + '\'' +
                    ", unMsgSize='" + unMsgSize + '\'' +
                    '}';
        }
    }
}
