/*
 * Carries a voucher redemption request made up of the amount to redeem, the barcode, a
 * revalidation code, and the device and login that identify the client.
 */
package com.dordarex.duanxinfu.model.network.entity.mars.req;

import java.io.Serializable;

public class ReqMsgParamsUseVoucher implements Serializable {

    public float amounts;
    public String barcode;
    public String clientType;
    public String deviceId;
    public String revalideCode;
    public String loginName;

    /**
     * Not applied automatically; callers must pass it themselves as the clientType argument.
     */
    public static final String CLIENT_TYPE = "android";
    public ReqMsgParamsUseVoucher(float amounts, String barcode, String clientType, String deviceId, String revalideCode, String loginName) {
        this.amounts = amounts;
        this.barcode = barcode;
        this.clientType = clientType;
        this.deviceId = deviceId;
        this.revalideCode = revalideCode;
        this.loginName = loginName;
    }

    /**
     * Quotes amounts like the string fields, so 12.5f prints as amounts='12.5'; loginName is left
     * out of the output.
     */
    @Override
    public String toString() {
        return "ReqMsgParamsUseVoucher{" +
                "amounts='" + amounts + '\'' +
                ", barcode='" + barcode + '\'' +
                ", clientType='" + clientType + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", revalideCode='" + revalideCode + '\'' +
                '}';
    }
}
