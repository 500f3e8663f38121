/*
 * Wraps one Request supplied by the caller; the reference is kept as is and toString delegates to
 * it.
 */
package com.dordarex.duanxinfu.model.network.entity.mar114.req.sendmar;

public class RequestEntity {
    public Request request;

    public RequestEntity(Request request) {
        this.request = request;
    }

    @Override
    public String toString() {
        return "RequestEntity{" +
                "request=" + request +
                '}';
    }
}
