/*
 * Holds the same paged phone query fields as ReqMsgParamsSearchCoalitionSentPhone, filled by a
 * constructor with the same parameter order.
 */
package com.dordarex.duanxinfu.model.network.entity.mars.req;

import java.io.Serializable;

/**
 * 查询联盟码短
 */
public class ReqMsgParamsSearchCoalitionUserPhone implements Serializable {
    public String autoId;
    public String couponId;
    public static final String MONEY = "0";
    public static final String DISCOUNT = "1";
    public static final String IDENTITY = "2";
    public static final String ALL = "-1";

    public String phone;
    public String startIndex;
    public String maxRow;
    public String differenceId;

    /**
     * Assigning merchantId before its declaration further down is legal, because a Java field is
     * in scope across the whole class body and holds its default value before the constructor body
     * runs.
     */
    public ReqMsgParamsSearchCoalitionUserPhone(String merchantId, String autoId, String phone, String couponId, String startIndex, String maxRow, String differenceId) {
        this.merchantId = merchantId;
        this.autoId = autoId;
        this.phone = phone;
        this.couponId = couponId;
        this.startIndex = startIndex;
        this.maxRow = maxRow;
        this.differenceId = differenceId;
    }

    public String merchantId;
}
