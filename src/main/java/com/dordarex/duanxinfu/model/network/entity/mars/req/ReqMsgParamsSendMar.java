/*
 * Carries a batch send request that sends one couponId to every number in mobileList, for a given
 * device, user, coalition and autoId.
 */
package com.dordarex.duanxinfu.model.network.entity.mars.req;

import java.io.Serializable;
import java.util.ArrayList;

public class ReqMsgParamsSendMar implements Serializable {
    /**
     * Stores the caller's list reference directly, so any later change the caller makes to that
     * ArrayList also changes this request.
     */
    public ReqMsgParamsSendMar(String deviceId, ArrayList<String> mobileList, String couponId, String user, String coalitionId, String autoId) {
        this.deviceId = deviceId;
        this.mobileList = mobileList;
        this.couponId = couponId;
        this.user = user;
        this.coalitionId = coalitionId;
        this.autoId = autoId;
    }

    public String deviceId;
    public ArrayList<String> mobileList;
    public String couponId;// 可选
    public String user;
    public String coalitionId;
    public String autoId;


}
