/*
 * Describes a paged query for the history of generated virtual coupons, filtered by type, isFree,
 * keyword and merchant and tied to a device and user. The constructor fills all eight fields, but
 * toString reports only the device, user and paging values.
 */
package com.dordarex.duanxinfu.model.network.entity.mars.req;

import java.io.Serializable;

/**
 * 获取生成虚拟码短的历史记录
 */
public class ReqMsgParamsSearchCreateCouponLog implements Serializable {

    /**
     * 生成的短信码短类型：-1=全部，0=代金码短，1=折扣码短，2=分组码短
     */
    public static final String TYPE_ALL = "-1";
    /**
     * Pass one of these as type; the field is a plain String, so values outside this set are not
     * rejected here.
     */
    public static final String TYPE_MONEY = "0";
    public static final String TYPE_DISCOUNT = "1";
    public static final String TYPE_IDENTITY = "2";

    /**
     * Leaves out type, isFree, keyword and merchantId, so a logged request does not show which
     * filters it carried.
     */
    @Override
    public String toString() {
        return "ReqMsgParamsSearchCreateCouponLog{" +
                "deviceId='" + deviceId + '\'' +
                ", user='" + user + '\'' +
                ", startIndex='" + startIndex + '\'' +
                ", maxRow='" + maxRow + '\'' +
                '}';
    }

    public String deviceId;
    public String user;
    public String startIndex;
    public String maxRow;

    public String type;
    public String isFree;
    public String keyword;
    public String merchantId;

    /**
     * keyword is the seventh argument and merchantId the eighth, and callers must follow that
     * order. The body assigns them in reverse, which has no effect on the result.
     */
    public ReqMsgParamsSearchCreateCouponLog(String deviceId, String user, String startIndex, String maxRow, String type, String isFree, String keyword, String merchantId) {
        this.deviceId = deviceId;
        this.user = user;
        this.startIndex = startIndex;
        this.maxRow = maxRow;
        this.type = type;
        this.isFree = isFree;
        this.merchantId = merchantId;
        this.keyword = keyword;
    }
}
