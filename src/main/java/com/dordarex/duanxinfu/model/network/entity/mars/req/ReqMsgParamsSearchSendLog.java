/*
 * Holds the filter and paging values for a coupon send-history query by type, month and merchant.
 */
package com.dordarex.duanxinfu.model.network.entity.mars.req;

import java.io.Serializable;

/**
 * 码短发送历史请求
 */
public class ReqMsgParamsSearchSendLog implements Serializable {

    //合计类型 0=代金券，1=打折券，2=分组券，空为按类型查所有
    public static final String MONEY = "0";
    public static final String DISCOUNT = "1";
    public static final String IDENTITY = "2";
    public static final String ALL = "";

    /**
     * Not a constructor argument, so it stays null unless a caller assigns this public field after
     * construction.
     */
    public String keyword;
    /**
     * 码短类型
     */
    public String type;

    /**
     * 选定月份
     */
    public String date;

    /**
     * 选定商户
     */
    public String merchantId;
    /**
     * 请求码短首地址位置
     */
    public String startIndex;

    /**
     * 默认一次性请求条数
     */
    public String maxRow;

    /**
     * Takes five of the six fields, which means keyword has to be set separately. startIndex and
     * maxRow are strings, not numbers.
     */
    public ReqMsgParamsSearchSendLog(String type, String date, String merchantId, String startIndex, String maxRow) {
        this.type = type;
        this.date = date;
        this.merchantId = merchantId;
        this.startIndex = startIndex;
        this.maxRow = maxRow;
    }
}
