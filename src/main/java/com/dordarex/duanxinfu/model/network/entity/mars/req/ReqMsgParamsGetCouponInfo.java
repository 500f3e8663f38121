/*
 * Params holder with a coupon id and an auto id.
 */
package com.dordarex.duanxinfu.model.network.entity.mars.req;

import java.io.Serializable;

/**
 * Mars请求实体体-getCouponInfo(得到券的信息)
 */

public class ReqMsgParamsGetCouponInfo implements Serializable {

    public String couponId;                 //券id
    public String autoId;           //自动id

    /**
     * Takes autoId first and couponId second, the reverse of the field order, so swapped arguments
     * still compile.
     */
    public ReqMsgParamsGetCouponInfo(String autoId,String couponId) {
        this.autoId = autoId;
        this.couponId = couponId;
    }
}
