/*
 * Two-string header holder whose toString prints type under the label couponType.
 */
package com.dordarex.duanxinfu.model.network.entity.mar114.req.sendmar;

public class Header {
    public String type;
    public String ver;

    @Override
    public String toString() {
        return "Header{" +
                "couponType='" + type + '\'' +
                ", Ver='" + ver + '\'' +
                '}';
    }
}
