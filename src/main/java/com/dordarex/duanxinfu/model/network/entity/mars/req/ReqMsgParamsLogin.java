/*
 * Params holder for a login, with device id, user and password strings, all set by the
 * constructor.
 */
package com.dordarex.duanxinfu.model.network.entity.mars.req;

import java.io.Serializable;

/**
 * Mars登陆请求实体类
 */

public class ReqMsgParamsLogin implements Serializable {

    public String deviceId;
    public String user;
    public String pwd;

    /**
     * The argument order is deviceId, user, pwd, matching the field order; each value is stored as
     * given.
     */
    public ReqMsgParamsLogin(String deviceId, String user, String pwd) {
        this.deviceId = deviceId;
        this.user = user;
        this.pwd = pwd;
    }

    @Override
    public String toString() {
        return "ReqMsgParamsLogin{" +
                "deviceId='" + deviceId + '\'' +
                ", user='" + user + '\'' +
                ", pwd='" + pwd + '\'' +
                '}';
    }
}
