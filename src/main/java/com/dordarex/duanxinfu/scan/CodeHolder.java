/*
 * Pairs a mutable code string with a fixed type label set at construction.
 */
package com.dordarex.duanxinfu.scan;

public class CodeHolder {

    public final String codeType;
    public String code;

    public CodeHolder(String code) {
        this.codeType = "T-Code";
        this.code = code;
    }
}
