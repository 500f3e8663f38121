/*
 * Params holder for a logout, carrying a device id and a user but, unlike the login params, no
 * password.
 */
package com.dordarex.duanxinfu.model.network.entity.mars.req;

import java.io.Serializable;

/**
 * Mars登出请求实体类
 */

public class ReqMsgParamsLogout implements Serializable {

    public String deviceId;
    public String user;

    /**
     * Stores both arguments as given, deviceId first.
     */
    public ReqMsgParamsLogout(String deviceId, String user) {
        this.deviceId = deviceId;
        this.user = user;
    }

    @Override
    public String toString() {
        return "ReqMsgParamsLogout{" +
                "deviceId='" + deviceId + '\'' +
                ", user='" + user + '\'' +
                '}';
    }
}
