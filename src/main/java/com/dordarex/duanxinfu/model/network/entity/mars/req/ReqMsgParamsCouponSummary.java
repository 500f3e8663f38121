/*
 * Params holder for a coupon summary query, with string constants for the coupon_type filter.
 */
package com.dordarex.duanxinfu.model.network.entity.mars.req;

import java.io.Serializable;

/** Mars请求实体体-coupon_summary(券汇总)
 */

public class ReqMsgParamsCouponSummary implements Serializable {
    public String coupon_type;          //类型
    public String merchantId;           //商户id
    public String user;            //用户名

    /**
     * These constants are String values, while the creation classes use int constants with the
     * same 0, 1 and 2 numbering.
     */
    public static final String IDENTITY = "2";
    public static final String MONEY = "0";
    public static final String DISCOUNT = "1";
    public static final String ALL = "";

    /**
     * Stores the three arguments as given, coupon_type first.
     */
    public ReqMsgParamsCouponSummary(String coupon_type, String merchantId, String user) {
        this.coupon_type = coupon_type;
        this.merchantId = merchantId;
        this.user = user;
    }

    @Override
    public String toString() {
        return "ReqMsgParamsCouponSummary{" +
                "coupon_type='" + coupon_type + '\'' +
                ", merchantId='" + merchantId + '\'' +
                ", user='" + user + '\'' +
                '}';
    }
}
