/*
 * Simple XML mapping for a response header element H with five optional strings. Because strict is
 * false, extra child elements are ignored, and any missing element leaves its field null.
 */
package com.dordarex.duanxinfu.model.network.entity.ixtatia.res;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "H", strict = false)
public class H {

    @Element(name = "Ver", required = false)
    public String Ver;
    @Element(name = "Sc", required = false)
    public String Sc;
    @Element(name = "Msg", required = false)
    public String Msg;
    @Element(name = "Mid", required = false)
    public String Mid;
    @Element(name = "Si", required = false)
    public String Si;

    /**
     * Prints every field, showing a null field as the word null.
     */
    @Override
    public String toString() {
        return "H{" +
                "Ver='" + Ver + '\'' +
                ", Sc='" + Sc + '\'' +
                ", Msg='" + Msg + '\'' +
                ", Mid='" + Mid + '\'' +
                ", Si='" + Si + '\'' +
                '}';
    }
}
