/*
 * Generic envelope that pairs a ReqMsg, whose params have type T, with sign and merchantId
 * strings.
 */
package com.dordarex.duanxinfu.model.network.entity.mars.req;

import java.io.Serializable;

/** Mars主机请求实体基类
 */

public class MarsBaseReqEntity<T> implements Serializable {

    //请求的报文体
    public ReqMsg<T> reqmsg;

    //签名
    public String sign;
    //商户号
    public String merchantId;

    /**
     * Only reqmsg is set here; sign and merchantId stay null until they are assigned after
     * construction.
     */
    public MarsBaseReqEntity(ReqMsg<T> reqmsg) {
        this.reqmsg = reqmsg;
    }

    @Override
    public String toString() {
        return "MarsBaseReqEntity{" +
                "reqmsg=" + reqmsg +
                ", sign='" + sign + '\'' +
                ", merchanId='" + merchantId + '\'' +
                '}';
    }
}
