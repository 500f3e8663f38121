/*
 * Three-string params holder filled entirely by its constructor. It has no toString, so printing
 * it through ReqMsg shows the default Object form.
 */
package com.dordarex.duanxinfu.model.network.entity.mars.req;

import java.io.Serializable;

/** Mars 检查版本请求参数
 */

public class ReqMsgParamsCheckVersion implements Serializable{

    public String type;         //类型
    public String version;      //版本
    public String identification;   //识别

    public ReqMsgParamsCheckVersion(String type, String version, String identification) {
        this.type = type;
        this.version = version;
        this.identification = identification;
    }
}
