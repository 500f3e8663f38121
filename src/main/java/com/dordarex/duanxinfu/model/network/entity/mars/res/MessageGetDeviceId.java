/*
 * Holds a reply carrying a device id, a status and an AuthInfo string, all inside Data.
 */
package com.dordarex.duanxinfu.model.network.entity.mars.res;

import java.io.Serializable;

/**
 * 获取deviceId返回参数
 */

public class MessageGetDeviceId implements Serializable {

    public String text;

    public Data data;

    public class Data {

        public String status;
        public String AuthInfo;
        public String deviceId;
    }
}
