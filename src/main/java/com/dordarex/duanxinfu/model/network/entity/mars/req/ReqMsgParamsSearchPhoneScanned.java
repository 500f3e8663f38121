/*
 * Holds a paged query for the phone users who scanned one coupon, keyed by couponId, with phone as
 * the optional narrowing value.
 */
package com.dordarex.duanxinfu.model.network.entity.mars.req;

import java.io.Serializable;

/**
 * 查询码短已扫描手机用户
 */
public class ReqMsgParamsSearchPhoneScanned implements Serializable {
    public String couponId;
    /**
     * Type constants for the coupon kinds; nothing in this class reads them.
     */
    public static final String MONEY = "0";
    public static final String DISCOUNT = "1";
    public static final String IDENTITY = "2";
    public static final String ALL = "-1";

    /**
     * 查询的用户手机号，仅当查询用户时候需要传递该参数,也可以为个数或类型
     */
    public String phone;

    public String startIndex;
    public String maxRow;

    /**
     * phone is the first argument, ahead of couponId, so the two strings are easy to swap at a
     * call site.
     */
    public ReqMsgParamsSearchPhoneScanned(String phone, String couponId, String startIndex, String maxRow) {
        this.phone = phone;
        this.couponId = couponId;
        this.startIndex = startIndex;
        this.maxRow = maxRow;
    }
}
