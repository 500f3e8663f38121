/*
 * Authentication header with five string fields, each annotated to serialize under its own name
 * inside an H element. Extending BaseH lets it fill IxtaTiaReq's header slot.
 */
package com.dordarex.duanxinfu.model.network.entity.ixtatia.req.auth;

import com.dordarex.duanxinfu.model.network.entity.ixtatia.req.BaseH;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * Description:鉴权
 */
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
     * Arguments map in the order Ver, Cid, Tid, Mid, Si; all are strings, so a swapped order still
     * compiles.
     */
    public H(String Ver, String Cid, String Tid, String Mid, String Si) {
        this.Ver = Ver;
        this.Cid = Cid;
        this.Tid = Tid;
        this.Mid = Mid;
        this.Si = Si;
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
