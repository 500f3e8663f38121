/*
 * Envelope with the same three field names as MarsBaseReqEntity, but here reqmsg is already a
 * String, so the message body travels as ready-made text.
 */
package com.dordarex.duanxinfu.model.network.entity.mars.req;

import java.io.Serializable;

/**
 * Mars请求实体-DES
 */

public class MarsDesReqEntity implements Serializable{
    //请求的报文体
    public String reqmsg;
    //签名
    public String sign;
    //商户号
    public String merchantId;

    /**
     * Sets all three values at once and stores each as given.
     */
    public MarsDesReqEntity(String reqmsg, String sign, String merchantId) {
        this.reqmsg = reqmsg;
        this.sign = sign;
        this.merchantId = merchantId;
    }

    @Override
    public String toString() {
        return "MarsDesReqEntity{" +
                "reqmsg='" + reqmsg + '\'' +
                ", sign='" + sign + '\'' +
                ", merchantId='" + merchantId + '\'' +
                '}';
    }
}
