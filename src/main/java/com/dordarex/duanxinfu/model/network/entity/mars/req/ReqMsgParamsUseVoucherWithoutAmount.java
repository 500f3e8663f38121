/*
 * Carries the same voucher redemption request as ReqMsgParamsUseVoucher without the amount field,
 * built by a constructor that takes the other five values in declaration order.
 */
package com.dordarex.duanxinfu.model.network.entity.mars.req;

import java.io.Serializable;

public class ReqMsgParamsUseVoucherWithoutAmount implements Serializable {
    public String barcode;
    public String clientType;
    public String deviceId;
    public String revalideCode;
    public String loginName;

    /**
     * Callers supply this value themselves, since the constructor does not default clientType to
     * it. No toString is declared, so logs show the default Object form.
     */
    public static final String CLIENT_TYPE = "android";

    public ReqMsgParamsUseVoucherWithoutAmount(String barcode, String clientType, String deviceId, String revalideCode, String loginName) {
        this.barcode = barcode;
        this.clientType = clientType;
        this.deviceId = deviceId;
        this.revalideCode = revalideCode;
        this.loginName = loginName;
    }
}
