/*
 * Plain holder of six public string fields for a login body, with no constructor logic.
 */
package com.dordarex.duanxinfu.model.network.entity.mar114.req.login;

public class Body {
    public String pwd;
    public String resolution;
    public String terminalInfo;
    public String type;
    public String uiSign;
    public String user;

    /**
     * The output labels the type field as couponType, so logs show that name instead of type.
     */
    @Override
    public String toString() {
        return "Body{" +
                "pwd='" + pwd + '\'' +
                ", resolution='" + resolution + '\'' +
                ", terminalInfo='" + terminalInfo + '\'' +
                ", couponType='" + type + '\'' +
                ", uiSign='" + uiSign + '\'' +
                ", user='" + user + '\'' +
                '}';
    }
}
