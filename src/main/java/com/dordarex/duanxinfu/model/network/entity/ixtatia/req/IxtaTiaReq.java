/*
 * Generic XML request envelope pairing a header H, of any BaseH subtype, with a string body B.
 * XStream aliases name both elements, and toString prints both fields.
 */
package com.dordarex.duanxinfu.model.network.entity.ixtatia.req;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

public class IxtaTiaReq<T extends BaseH> implements Serializable {

    @XStreamAlias("H")
    public T H;

    @XStreamAlias("B")
    public String B;

    @Override
    public String toString() {
        return "IxtaTiaReq{" +
                "H=" + H +
                ", B='" + B + '\'' +
                '}';
    }
}
