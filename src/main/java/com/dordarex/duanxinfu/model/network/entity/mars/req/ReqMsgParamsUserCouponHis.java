/*
 * Holds a paged query of one user's coupon history, filtered by coupon type, month and merchant.
 * Callers choose coupon_type from the constants declared below and pass all six values to the
 * constructor, whose parameter order matches the field order.
 */
package com.dordarex.duanxinfu.model.network.entity.mars.req;

import java.io.Serializable;

/**
 * 查询用户已有码短历史请求
 */
public class ReqMsgParamsUserCouponHis implements Serializable {

    /**
     * coupon_type={0:代金券，1：打折券，2：分组券，空为查所有类型}
     * startIndex={0,分页数据索引，从 0 开始}
     * maxRow={12，分页大小}
     * date={合计日期,如2015-08}
     */

    @Override
    public String toString() {
        // Includes all six fields, unlike the create-coupon-log request, so a logged request shows
        // its full filter.
        return "ReqMsgParamsUserCouponHis{" +
                "user='" + user + '\'' +
                ", coupon_type='" + coupon_type + '\'' +
                ", date='" + date + '\'' +
                ", startIndex='" + startIndex + '\'' +
                ", maxRow='" + maxRow + '\'' +
                ", merchantId='" + merchantId + '\'' +
                '}';
    }

    //合计类型 0=代金券，1=打折券，2=分组券，空为按类型查所有
    public static final String MONEY = "0";
    public static final String DISCOUNT = "1";
    public static final String IDENTITY = "2";
    public static final String ALL = "";

    /**
     * 要查询的用户Id
     */
    public String user;

    /**
     * 码短类型
     */
    public String coupon_type;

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

    /**
     * Not covered by the field notes above; it limits the history to one merchant and is the
     * constructor's last argument.
     */
    public String merchantId;

    /**
     * All six parameters are Strings, so swapping two of them, such as date and coupon_type, still
     * compiles and only fails once the server reads the values.
     */
    public ReqMsgParamsUserCouponHis(String user, String coupon_type, String date, String startIndex, String maxRow, String merchantId) {
        this.user = user;
        this.coupon_type = coupon_type;
        this.date = date;
        this.startIndex = startIndex;
        this.maxRow = maxRow;
        this.merchantId = merchantId;
    }
}
