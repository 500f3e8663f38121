/*
 * Holds the three strings for a device id request, all set by the constructor.
 */
package com.dordarex.duanxinfu.model.network.entity.mars.req;

import java.io.Serializable;

/** Mars get DeviceId 请求参数包括equipmentSn、serialNo和clientType
 */

public class ReqMsgParamsGetDeviceId implements Serializable{

    public String equipmentSn;  //设备号
    public String serialNo;     //序列号
    public String clientType;   //客户端类型

    /**
     * Stores the arguments as given, in the same order as the fields; the class has no toString.
     */
    public ReqMsgParamsGetDeviceId(String equipmentSn, String serialNo, String clientType) {
        this.equipmentSn = equipmentSn;
        this.serialNo = serialNo;
        this.clientType = clientType;
    }
}
