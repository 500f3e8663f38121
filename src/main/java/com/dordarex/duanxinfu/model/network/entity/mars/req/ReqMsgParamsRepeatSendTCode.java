/*
 * Carries the four string values for a request to send a TCode again to a mobile number; callers
 * set them through the constructor, which assigns them in the same order they are declared.
 */
package com.dordarex.duanxinfu.model.network.entity.mars.req;

import java.io.Serializable;

public class ReqMsgParamsRepeatSendTCode implements Serializable {
    public String merchantId;
    public String mobile;
    public String tcodeId;

    public String user;

    public ReqMsgParamsRepeatSendTCode(String merchantId, String mobile, String tcodeId, String user) {
        this.merchantId = merchantId;
        this.mobile = mobile;
        this.tcodeId = tcodeId;
        this.user = user;
    }

    /**
     * Prints every field in single quotes, so a field that was never set shows up as 'null' in log
     * output.
     */
    @Override
    public String toString() {
        return "ReqMsgParamsRepeatSendTCode{" +
                "merchantId='" + merchantId + '\'' +
                ", mobile='" + mobile + '\'' +
                ", tcodeId='" + tcodeId + '\'' +
                ", user='" + user + '\'' +
                '}';
    }
}
