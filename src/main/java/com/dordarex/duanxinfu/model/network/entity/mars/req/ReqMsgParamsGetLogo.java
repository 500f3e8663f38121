/*
 * Params holder that carries only a merchant id, with a toString for logging.
 */
package com.dordarex.duanxinfu.model.network.entity.mars.req;

import java.io.Serializable;

/** Mars请求实体体-getLogo(得到头像logo)
 */

public class ReqMsgParamsGetLogo implements Serializable {

    public String merchantId;           //商户号

    /**
     * Stores the id as given; nothing checks it for null or emptiness.
     */
    public ReqMsgParamsGetLogo(String merchantId) {
        this.merchantId = merchantId;
    }

    @Override
    public String toString() {
        return "ReqMsgParamsGetLogo{" +
                "merchantId='" + merchantId + '\'' +
                '}';
    }
}
