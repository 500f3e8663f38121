/*
 * Holds the filter and paging values for a coalition coupon query; callers pick couponType from
 * the constants declared here and pass the rest to the constructor.
 */
package com.dordarex.duanxinfu.model.network.entity.mars.req;

import java.io.Serializable;

/**
 * 查询联盟码短
 */
public class ReqMsgParamsSearchCoalitionCoupon implements Serializable {
    public String couponType;
    /**
     * These four constants are the expected couponType values, but couponType is a plain String,
     * so nothing here rejects other values.
     */
    public static final String ALL = "";
    public static final String MONEY = "0";
    public static final String DISCOUNT = "1";
    public static final String IDENTITY = "2";

    public String date;
    public String keyword;
    public String merchantId;
    public String startIndex;
    public String maxRow;

    /**
     * Parameter order differs from field order because keyword comes last, after maxRow, so
     * positional callers must follow this list rather than the declarations.
     */
    public ReqMsgParamsSearchCoalitionCoupon(String couponType, String date, String merchantId, String startIndex, String maxRow, String keyword) {
        this.couponType = couponType;
        this.date = date;
        this.merchantId = merchantId;
        this.startIndex = startIndex;
        this.maxRow = maxRow;
        this.keyword = keyword;
    }
}
