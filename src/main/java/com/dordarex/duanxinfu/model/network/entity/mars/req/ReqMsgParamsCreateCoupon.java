/*
 * Full parameter set for creating a coupon. It has the fields of MarsCreateReqEntity plus bgImgUrl
 * and automaticAudit, and it holds shoplist as a list of strings. Int fields default to 0, so a
 * new instance already has couponType equal to COUPON_TYPE_MONEY, isFree equal to FREE, both
 * restrict flags LIMITED, and automaticAudit equal to AUTOMATICAUDIT_YES.
 */
package com.dordarex.duanxinfu.model.network.entity.mars.req;

import java.io.Serializable;
import java.util.ArrayList;

/** Mars创建券请求参数
 */

public class ReqMsgParamsCreateCoupon implements Serializable {

    public String user;                 //用户名
    public String merchantId;           //商户号
    public String couponName;        //卡券名称
    public int couponType;       //卡券类型  0:代表金额类型卡券；1:代表折扣;2:代表实名制
    public int price;              //卡券金额
    public int discountRate;       //卡券折扣
    public int isIssueVsins;    //会员专享
    public int isFree;          //免费
    public int cashFee;       //手续费
    public int scanAvailableNum;//可核销几次
    public int scanAvailableNum_restrict;//可核销次数限制
    public String smsContent;   //短信内容
    /**
     * Starts as an empty list, so it is never null unless it is reassigned.
     */
    public ArrayList<String> shoplist = new ArrayList<String>();     //商铺信息
    public int issueSum;        //发行数量
    public int issueSum_restrict;//发行限制
    public String effectiveDate;            //有效日期
    public String expireDate;           //过期日期
    public String applyBeginDate;           //审批开始日期
    public String applyEndDate;         //审批冻结日期
    public String bgImgUrl;         //背景图片地址

    //自动上线
    public int automaticAudit;

    //金额卡券
    public static final int COUPON_TYPE_MONEY = 0;
    //折扣
    public static final int COUPON_TYPE_DISCOUNT = 1;
    //实名制
    public static final int COUPON_TYPE_IDENTITY = 2;

    //会员专享
    public static final int ISSUE_VSINS_NO =  0;
    /**
     * In this pair, 0 means no and 1 means yes.
     */
    public static final int ISSUE_VSINS_YES = 1;

    //免费
    public static final int NOT_FREE = 1;
    /**
     * The numbering is reversed here: FREE is 0 and NOT_FREE is 1.
     */
    public static final int FREE = 0;

    //可核销次数不限
    public static final int SCAN_AVAILABLE_NUM_RESTRICT_INFINITY = 1;
    /**
     * Here 1 means no limit and 0 means limited, the same encoding as the issue-sum pair below.
     */
    public static final int SCAN_AVAILABLE_NUM_RESTRICT_LIMITED = 0;

    //发行数量不限
    public static final int ISSUE_SUM_RESTRICT_INFINITY = 1;
    public static final int ISSUE_SUM_RESTRICT_LIMITED = 0;

    //自动上线
    public static final int AUTOMATICAUDIT_YES = 0;

    /**
     * Leaves out user, merchantId, bgImgUrl and automaticAudit. shoplist prints as the list's
     * bracketed form inside quotes, for example '[a, b]'.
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
