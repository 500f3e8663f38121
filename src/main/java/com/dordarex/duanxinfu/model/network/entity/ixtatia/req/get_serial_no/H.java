/*
 * Request header element aliased to H that carries Ver, Cid, Mid and Si but no Tid. Otherwise it
 * matches the common header: it extends BaseH and gets its element names from XStream annotation
 * processing.
 */
package com.dordarex.duanxinfu.model.network.entity.ixtatia.req.get_serial_no;

import com.dordarex.duanxinfu.model.network.entity.ixtatia.req.BaseH;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

@XStreamAlias("H")
public class H extends BaseH implements Serializable {

    @XStreamAlias("Ver")
    public String Ver;
    @XStreamAlias("Cid")
    public String Cid;
    @XStreamAlias("Mid")
    public String Mid;
    @XStreamAlias("Si")
    public String Si;

    /**
     * Takes four arguments in field order and stores each one as given, nulls included.
     */
    public H(String ver, String cid, String mid, String si) {
        Ver = ver;
        Cid = cid;
        Mid = mid;
        Si = si;
    }

    @Override
    public String toString() {
        return "H{" +
                "Ver='" + Ver + '\'' +
                ", Cid='" + Cid + '\'' +
                ", Mid='" + Mid + '\'' +
                ", Si='" + Si + '\'' +
                '}';
    }
}
