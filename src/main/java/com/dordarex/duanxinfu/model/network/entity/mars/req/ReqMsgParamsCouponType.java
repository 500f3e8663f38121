/*
 * Params holder that carries only a merchant id.
 */
package com.dordarex.duanxinfu.model.network.entity.mars.req;

import java.io.Serializable;

/** Mars券类型请求实体体
 */

public class ReqMsgParamsCouponType implements Serializable {
    public String merchantId;

    /**
     * Stores the id as given; toString prints it.
     */
    public ReqMsgParamsCouponType(String merchantId) {
        this.merchantId = merchantId;
    }

    @Override
    public String toString() {
        return "ReqMsgParamsCouponType{" +
                "merchantId='" + merchantId + '\'' +
                '}';
    }
}
