/*
 * Holds the filter and paging values for a coalition send-log query, with the same fields,
 * constants and constructor shape as ReqMsgParamsSearchCoalitionCoupon.
 */
package com.dordarex.duanxinfu.model.network.entity.mars.req;

import java.io.Serializable;

/**
 * 查询联盟短信发送历史
 */
public class ReqMsgParamsSearchCoalitionSentLog implements Serializable {
    /**
     * Takes one of the constants below, but the value is not checked against them.
     */
    public String couponType;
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
     * keyword is the last argument even though it is declared before merchantId, so a call that
     * follows field order puts values in the wrong fields.
     */
    public ReqMsgParamsSearchCoalitionSentLog(String couponType, String date, String merchantId, String startIndex, String maxRow, String keyword) {
        this.couponType = couponType;
        this.date = date;
        this.merchantId = merchantId;
        this.startIndex = startIndex;
        this.maxRow = maxRow;
        this.keyword = keyword;
    }
}
