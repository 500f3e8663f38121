/*
 * Holds a paged phone-number query for one coalition coupon, identified by merchantId, autoId,
 * couponId and differenceId, with phone as an optional filter.
 */
package com.dordarex.duanxinfu.model.network.entity.mars.req;

import java.io.Serializable;

/**
 * 查询联盟码短
 */
public class ReqMsgParamsSearchCoalitionSentPhone implements Serializable {
    public String autoId;
    public String couponId;
    /**
     * ALL here is a different string from ALL in ReqMsgParamsSearchCoalitionCoupon, so constants
     * from one request class should not be used to fill another.
     */
    public static final String MONEY = "0";
    public static final String DISCOUNT = "1";
    public static final String IDENTITY = "2";
    public static final String ALL = "-1";

    public String phone;
    public String startIndex;
    public String differenceId;
    public String maxRow;
    public String merchantId;

    /**
     * merchantId comes first and differenceId last, while startIndex and maxRow form the paging
     * window and are passed as strings.
     */
    public ReqMsgParamsSearchCoalitionSentPhone(String merchantId, String autoId, String phone, String couponId, String startIndex, String maxRow, String differenceId) {
        this.merchantId = merchantId;
        this.autoId = autoId;
        this.phone = phone;
        this.couponId = couponId;
        this.startIndex = startIndex;
        this.maxRow = maxRow;
        this.differenceId = differenceId;
    }

}
