/*
 * Simple XML mapping for a B element with four optional text fields. Child elements other than
 * these four are ignored, and missing ones leave their fields null.
 */
package com.dordarex.duanxinfu.model.network.entity.ixtatia.res.decoded;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "B", strict = false)
public class CommonDecodedEntity {

    @Element(name = "Vc", required = false)
    public String Vc;          // 校验码

    @Element(name = "Bc", required = false)
    public String Bc;          // 业务错误码

    @Element(name = "Sn", required = false)
    public String Sn;          // 产品激活码序列

    @Element(name = "Ts", required = false)
    public String Ts;          // 时间戳

    /**
     * Prints Ts first, so the field order in the output differs from the declaration order.
     */
    @Override
    public String toString() {
        return "CommonDecodedEntity{" +
                "Ts='" + Ts + '\'' +
                ", Bc='" + Bc + '\'' +
                ", Sn='" + Sn + '\'' +
                ", Vc='" + Vc + '\'' +
                '}';
    }
}
