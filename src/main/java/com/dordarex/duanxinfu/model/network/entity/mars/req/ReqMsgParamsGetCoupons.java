package com.dordarex.duanxinfu.model.network.entity.mars.req;

import java.io.Serializable;

/** Mars券列表请求实体体
 */

public class ReqMsgParamsGetCoupons implements Serializable {

    /**
     * All values are strings, including the paging values startIndex and maxRow.
     */
    public String date;          //日期
    public String merchantId;           //商户号
    public String maxRow;        //最大行
    public String keyword;       //关键字
    public String startIndex;              //开始下标
    public String type;       //类型
    public String differenceId;    //区别id

    //金额卡券
    public static final String TYPE_MONEY = "0";
    //折扣
    public static final String TYPE_DISCOUNT = "1";
    //实名制
    public static final String TYPE_IDENTITY = "2";
    //全部
    public static final String TYPE_ALL = "-1";

    /**
     *
     * @param date 日期
     * @param merchantId 商户号
     * @param keyword 关键字
     * @param startIndex 开始下标
     * @param maxRow 最大行
     * @param type 类型
     * @param differenceId 区别id
     */
    public ReqMsgParamsGetCoupons(String date, String merchantId, String keyword, String startIndex, String maxRow, String type, String differenceId) {

        // The constructor takes keyword before startIndex and maxRow; the fields are assigned by
        // name, so the declaration order does not matter.
        this.date = date;
        this.merchantId = merchantId;
        this.maxRow = maxRow;
        this.keyword = keyword;
        this.startIndex = startIndex;
        this.type = type;
        this.differenceId = differenceId;
    }
}
