/*
 * Holds a reply whose only field, logo, sits in Data with no status or text. toString prints it
 * nested, or null if it is missing.
 */
package com.dordarex.duanxinfu.model.network.entity.mars.res;

import java.io.Serializable;

/**
 * 获取Logo返回参数
 */

public class MessageGetLogo implements Serializable{

    public Data data;

    @Override
    public String toString() {
        return "MessageGetLogo{" +
                "data=" + data +
                '}';
    }

    public class Data {

        public String logo;

        @Override
        public String toString() {
            return "Data{" +
                    "logo='" + logo + '\'' +
                    '}';
        }
    }
}
