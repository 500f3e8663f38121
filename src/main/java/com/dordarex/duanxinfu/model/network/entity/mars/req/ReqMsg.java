/*
 * Generic message body made of a fixed type, a method name, timestamp and transfer-sequence
 * strings, and params of whatever type T a request uses.
 */
package com.dordarex.duanxinfu.model.network.entity.mars.req;

import java.io.Serializable;

/** Mars 请求实体体
 */

public class ReqMsg<T> implements Serializable {

    /**
     * Final with a constant initializer, so every instance carries the same value and no
     * constructor can change it.
     */
    public final String type = "item";      //请求类型，目前都为item
    public String method;                   //请求方法
    public String timestamp;                //时间戳
    public String transSeq;                 //传输流水号
    public T params;                  //请求参数，不同的请求传入不同的params

    /**
     * Sets only method and params; timestamp and transSeq stay null until the caller assigns them.
     */
    public ReqMsg(String method,T params) {
        this.method = method;
        this.params = params;
    }

    @Override
    public String toString() {
        return "ReqMsg{" +
                "type='" + type + '\'' +
                ", method='" + method + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", transSeq='" + transSeq + '\'' +
                ", params=" + params +
                '}';
    }
}
