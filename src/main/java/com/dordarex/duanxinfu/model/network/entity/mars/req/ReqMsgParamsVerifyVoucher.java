/*
 * Carries a voucher verification request made up of the barcode to check plus the client type,
 * device, source and login. Callers pick clientType and source from the constants declared here,
 * and no method in the class reads those constants.
 */
package com.dordarex.duanxinfu.model.network.entity.mars.req;

import java.io.Serializable;

public class ReqMsgParamsVerifyVoucher implements Serializable {

    public static final String CLIENT_TYPE = "android";
    /**
     * Pairs with SOURCE_IXTATIA_NEW, while CLIENT_TYPE pairs with SOURCE_IXTATIA. Both values are
     * passed in separately, so the constructor does not keep them matched.
     */
    public static final String CLIENT_TYPE_NEW = "ios";

    /**
     * Each source value is sent exactly as written in the source field, and nothing here checks or
     * rewrites it.
     */
    public static final String SOURCE_IXTATIA = "GMeidaTCodeLib";
    public static final String SOURCE_IXTATIA_NEW = "GMediaTCodeLibForI0S";
    public static final String SOURCE_ASSIST = "";

    // clientType=用户的客户终端类型
    // source=来源标识，可为空
    public String barcode;
    public String clientType;
    public String deviceId;
    public String source;
    public String loginName;

    /**
     * Arguments are stored without checks, so a null source stays null rather than becoming
     * SOURCE_ASSIST.
     */
    public ReqMsgParamsVerifyVoucher(String barcode, String clientType, String deviceId, String source, String loginName) {
        this.barcode = barcode;
        this.clientType = clientType;
        this.deviceId = deviceId;
        this.source = source;
        this.loginName = loginName;
    }

    /**
     * Leaves loginName out of the output, as the toString of the voucher-use request does.
     */
    @Override
    public String toString() {
        return "ReqMsgParamsVerifyVoucher{" +
                "barcode='" + barcode + '\'' +
                ", clientType='" + clientType + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", source='" + source + '\'' +
                '}';
    }
}
