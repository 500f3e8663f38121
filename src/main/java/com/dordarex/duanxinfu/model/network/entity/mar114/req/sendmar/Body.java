/*
 * Holder for three public strings of a send request body; toString prints all three in declaration
 * order.
 */
package com.dordarex.duanxinfu.model.network.entity.mar114.req.sendmar;

public class Body {
    public String couponId;
    public String mobile;
    public String user;

    @Override
    public String toString() {
        return "Body{" +
                "couponId='" + couponId + '\'' +
                ", mobile='" + mobile + '\'' +
                ", user='" + user + '\'' +
                '}';
    }
}
