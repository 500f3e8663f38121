/*
 * Params holder with a single coupon id set by the constructor; it has no toString.
 */
package com.dordarex.duanxinfu.model.network.entity.mars.req;

import java.io.Serializable;

/** Mars券下线请求参数
 */

public class ReqMsgParamsOffline implements Serializable{

    //券id
    public String couponId;

    public ReqMsgParamsOffline(String couponId) {
        this.couponId = couponId;
    }
}
