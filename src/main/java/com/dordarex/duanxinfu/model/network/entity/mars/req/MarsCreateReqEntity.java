/*
 * Flat set of coupon-creation fields, with int flag constants grouped under the same labels as the
 * fields. An int field that is never set stays 0, which equals COUPON_TYPE_MONEY,
 * NOT_SEND_TO_WECHAT, FREE, SCAN_AVAILABLE_NUM_RESTRICT_LIMITED and ISSUE_SUM_RESTRICT_LIMITED.
 * Unlike ReqMsgParamsCreateCoupon, this class holds shoplist as a single String, not a list.
 */
package com.dordarex.duanxinfu.model.network.entity.mars.req;

import java.io.Serializable;

/** Mars主机创建券请求实体
 */

public class MarsCreateReqEntity implements Serializable {

    public String user;                 //用户名
    public String merchantId;           //商户号
    public String couponName;        //卡券名称
    public int couponType;       //卡券类型  0:代表金额类型卡券；1:代表折扣;2:代表实名制
    /**
     * price and discountRate are plain ints; nothing here checks their range or which one applies
     * to the chosen couponType.
     */
    public int price;              //卡券金额
    public int discountRate;       //卡券折扣
    public int isIssueVsins;    //会员专享
    public int isFree;          //免费
    public int cashFee;       //手续费
    public int scanAvailableNum;//可核销几次
    public int scanAvailableNum_restrict;//可核销次数限制
    public String smsContent;   //短信内容
    public String shoplist;     //商铺信息
    public int issueSum;        //发行数量
    public int issueSum_restrict;//发行限制
    public String effectiveDate;            //有效日期
    public String expireDate;           //过期日期
    public String applyBeginDate;           //审批开始日期
    public String applyEndDate;         //审批冻结日期

    //金额卡券
    public static final int COUPON_TYPE_MONEY = 0;
    //折扣
    public static final int COUPON_TYPE_DISCOUNT = 1;
    //实名制
    public static final int COUPON_TYPE_IDENTITY = 2;

    //会员专享
    public static final int NOT_SEND_TO_WECHAT =  0;
    /**
     * In this pair, 0 means no and 1 means yes.
     */
    public static final int SEND_TO_WECHAT = 1;

    //免费
    public static final int NOT_FREE = 1;
    /**
     * The numbering is reversed here: FREE is 0 and NOT_FREE is 1.
     */
    public static final int FREE = 0;

    //可核销次数不限
    public static final int SCAN_AVAILABLE_NUM_RESTRICT_INFINITY = 1;
    /**
     * For this pair and the issue-sum pair below, 1 means no limit and 0 means limited.
     */
    public static final int SCAN_AVAILABLE_NUM_RESTRICT_LIMITED = 0;

    //发行数量不限
    public static final int ISSUE_SUM_RESTRICT_INFINITY = 1;
    public static final int ISSUE_SUM_RESTRICT_LIMITED = 0;

    /**
     * user and merchantId are left out of the printed string.
     */
    @Override
    public String toString() {
        return "MarsCreateReqEntity{" +
                "couponName='" + couponName + '\'' +
                ", couponType=" + couponType +
                ", price=" + price +
                ", discountRate=" + discountRate +
                ", isIssueVsins=" + isIssueVsins +
                ", isFree=" + isFree +
                ", cashFee=" + cashFee +
                ", scanAvailableNum=" + scanAvailableNum +
                ", scanAvailableNum_restrict=" + scanAvailableNum_restrict +
                ", smsContent='" + smsContent + '\'' +
                ", shoplist='" + shoplist + '\'' +
                ", issueSum=" + issueSum +
                ", issueSum_restrict=" + issueSum_restrict +
                ", effectiveDate='" + effectiveDate + '\'' +
                ", expireDate='" + expireDate + '\'' +
                ", applyBeginDate='" + applyBeginDate + '\'' +
                ", applyEndDate='" + applyEndDate + '\'' +
                '}';
    }
}
