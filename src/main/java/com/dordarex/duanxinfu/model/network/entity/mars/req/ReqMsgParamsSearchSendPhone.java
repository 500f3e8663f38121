/*
 * Holds a paged query for the phone numbers a coupon was sent to, keyed by couponId and optionally
 * narrowed to one phone.
 */
package com.dordarex.duanxinfu.model.network.entity.mars.req;

import java.io.Serializable;

/**
 * 查询码短已发送手机号码
 */
public class ReqMsgParamsSearchSendPhone implements Serializable {
    public String couponId;
    /**
     * Uses the same type codes as the scanned-phone request; this class never reads them itself.
     */
    public static final String MONEY = "0";
    public static final String DISCOUNT = "1";
    public static final String IDENTITY = "2";
    public static final String ALL = "-1";

    /**
     * 查询的用户手机号，仅当查询用户时候需要传递该参数
     */
    public String phone;

    public String startIndex;
    public String maxRow;

    /**
     * Parameters match ReqMsgParamsSearchPhoneScanned, phone first, so both requests can be built
     * from the same four values.
     */
    public ReqMsgParamsSearchSendPhone(String phone, String couponId, String startIndex, String maxRow) {
        this.phone = phone;
        this.couponId = couponId;
        this.startIndex = startIndex;
        this.maxRow = maxRow;
    }
}
