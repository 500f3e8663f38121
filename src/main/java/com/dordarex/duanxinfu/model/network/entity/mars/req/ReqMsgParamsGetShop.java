/*
 * Params holder that carries only a merchant id, set by the constructor and stored as given.
 */
package com.dordarex.duanxinfu.model.network.entity.mars.req;

import java.io.Serializable;

/** Mars get shop 得到商铺信息请求实体体
 */

public class ReqMsgParamsGetShop implements Serializable {

    public String merchantId;

    public ReqMsgParamsGetShop(String merchantId) {
        this.merchantId = merchantId;
    }

    @Override
    public String toString() {
        return "ReqMsgParamsRepeatGetShop{" +
                "merchantId='" + merchantId + '\'' +
                '}';
    }
}
