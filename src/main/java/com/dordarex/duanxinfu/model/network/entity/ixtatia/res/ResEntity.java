/*
 * Maps a Resp root to an optional header and an optional B child, both left null if absent.
 */
package com.dordarex.duanxinfu.model.network.entity.ixtatia.res;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "Resp", strict = false)
public class ResEntity {

    /**
     * The field has the same name as its type, so inside this class a bare H in an expression such
     * as H.Ver means the field, not the class.
     */
    @Element(name = "H", required = false)
    public H H;
    @Element(name = "B", required = false)
    public String B;

    @Override
    public String toString() {
        return "ResEntity{" +
                "H=" + H +
                ", B='" + B + '\'' +
                '}';
    }
}
