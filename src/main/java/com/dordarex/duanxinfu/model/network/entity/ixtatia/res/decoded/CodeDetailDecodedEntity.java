/*
 * Maps an XML element named B into eight optional string fields with Simple XML. Unknown children
 * are skipped because strict is false, and any absent child leaves its field null.
 */
package com.dordarex.duanxinfu.model.network.entity.ixtatia.res.decoded;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "B", strict = false)
public class CodeDetailDecodedEntity {

    @Element(name = "St", required = false)
    public String St; // status

    @Element(name = "Sds", required = false)
    public String Sds; // status description

    @Element(name = "Bc", required = false)
    public String Bc; // barcode

    /**
     * Held as text, not a number, so a caller that needs a count must parse it and handle null or
     * non-numeric content.
     */
    @Element(name = "Rv", required = false)
    public String Rv; // remaining verifications

    /**
     * Kept as the raw string from the XML; no date parsing happens here.
     */
    @Element(name = "Ut", required = false)
    public String Ut; // update time

    @Element(name = "Ext", required = false)
    public String Ext; // extra info

    @Element(name = "Dc", required = false)
    public String Dc; // coupon id

    @Element(name = "Rmn", required = false)
    public String Rmn; // code remarks

    /**
     * Prints all eight fields in declaration order, with a null field shown as the word null.
     */
    @Override
    public String toString() {
        return "CodeDetailDecodedEntity{" +
                "St='" + St + '\'' +
                ", Sds='" + Sds + '\'' +
                ", Bc='" + Bc + '\'' +
                ", Rv='" + Rv + '\'' +
                ", Ut='" + Ut + '\'' +
                ", Ext='" + Ext + '\'' +
                ", Dc='" + Dc + '\'' +
                ", Rmn='" + Rmn + '\'' +
                '}';
    }
}
