/*
 * Outgoing XML header element aliased to H. XStream writes its five string fields as child
 * elements named by their aliases, once the XStream instance has processed these annotations. It
 * has a Tid field that the get_serial_no variant does not, and it extends BaseH.
 */
package com.dordarex.duanxinfu.model.network.entity.ixtatia.req.common;

import com.dordarex.duanxinfu.model.network.entity.ixtatia.req.BaseH;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

@XStreamAlias("H")
public class H extends BaseH implements Serializable {

    @XStreamAlias("Ver")
    public String Ver;
    @XStreamAlias("Cid")
    public String Cid;
    @XStreamAlias("Tid")
    public String Tid;
    @XStreamAlias("Mid")
    public String Mid;
    @XStreamAlias("Si")
    public String Si;

    /**
     * Stores each argument as given, nulls included, in the same order as the fields.
     */
    public H(String ver, String cid, String tid, String mid, String si) {
        Ver = ver;
        Cid = cid;
        Tid = tid;
        Mid = mid;
        Si = si;
    }

    @Override
    public String toString() {
        return "H{" +
                "Ver='" + Ver + '\'' +
                ", Cid='" + Cid + '\'' +
                ", Tid='" + Tid + '\'' +
                ", Mid='" + Mid + '\'' +
                ", Si='" + Si + '\'' +
                '}';
    }
}
