/*
 * Holds the filter and paging values for a query of a user's coalition coupon history by type and
 * month, limited to one merchant.
 */
package com.dordarex.duanxinfu.model.network.entity.mars.req;

import java.io.Serializable;

public class ReqMsgParamsUserCoalitionCouponHis implements Serializable {
    /**
     * These match the type codes in ReqMsgParamsUserCouponHis and ReqMsgParamsSearchSendLog,
     * including the same ALL value.
     */
    public static final String MONEY = "0";
    public static final String DISCOUNT = "1";
    public static final String IDENTITY = "2";
    public static final String ALL = "";

    /**
     * 码短类型
     */
    public String couponType;

    /**
     * 选定月份
     */
    public String date;

    /**
     * 请求码短首地址位置
     */
    public String startIndex;

    /**
     * 默认一次性请求条数
     */
    public String maxRow;

    public String merchantId;

    /**
     * merchantId is the last argument here, after the paging pair, unlike the send-log request,
     * where it comes before them.
     */
    public ReqMsgParamsUserCoalitionCouponHis(String couponType, String date, String startIndex, String maxRow, String merchantId) {
        this.couponType = couponType;
        this.date = date;
        this.startIndex = startIndex;
        this.maxRow = maxRow;
        this.merchantId = merchantId;
    }
}
