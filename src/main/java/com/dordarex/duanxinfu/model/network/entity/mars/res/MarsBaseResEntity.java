/*
 * Generic envelope for a server reply. Four header strings travel with a payload of caller-chosen
 * type T. toString prints all five fields through string concatenation, so an unset field or
 * payload shows as null.
 */
package com.dordarex.duanxinfu.model.network.entity.mars.res;

import java.io.Serializable;

/**
 * 基类Entity
 */

public class MarsBaseResEntity<T> implements Serializable {

    public String tansSeq;
    public String method;
    public String status;
    public String timestamp;
    public T message;

    @Override
    public String toString() {
        return "MarsBaseResEntity{" +
                "tansSeq='" + tansSeq + '\'' +
                ", method='" + method + '\'' +
                ", status='" + status + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", message=" + message +
                '}';
    }
}
