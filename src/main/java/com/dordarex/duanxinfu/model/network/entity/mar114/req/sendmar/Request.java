package com.dordarex.duanxinfu.model.network.entity.mar114.req.sendmar;

/**
 * The request wrapped by RequestEntity; field names header and body are the serialized keys.
 */
public class Request {
    public Body body;
    public Header header;

    @Override
    public String toString() {
        return "Request{" +
                "body=" + body +
                ", header=" + header +
                '}';
    }
}
