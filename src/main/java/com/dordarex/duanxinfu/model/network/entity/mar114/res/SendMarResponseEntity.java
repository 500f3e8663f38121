/*
 * Response model for the send call, with the same shape as the login response: a Response holding
 * a Header and a Body, all non-static inner classes of the outer entity. Only the Body differs; it
 * carries mobile and type.
 */
package com.dordarex.duanxinfu.model.network.entity.mar114.res;

public class SendMarResponseEntity {
    public Response response;

    @Override
    public String toString() {
        return "LoginResponseEntity{" +
                "response=" + response +
                '}';
    }

    public class Response {
        public Header header;
        public Body body;

        @Override
        public String toString() {
            return "Response{" +
                    "header=" + header +
                    ", body=" + body +
                    '}';
        }
    }

    /**
     * Has the same four string fields as the login response header.
     */
    public class Header {
        public String status;
        public String type;
        public String merchantId;
        public String desc;

        @Override
        public String toString() {
            return "Header{" +
                    "status='" + status + '\'' +
                    ", couponType='" + type + '\'' +
                    ", merchantId='" + merchantId + '\'' +
                    ", desc='" + desc + '\'' +
                    '}';
        }
    }

    /**
     * toString prints type before mobile, the reverse of the field order, and labels it
     * couponType.
     */
    public class Body {
        public String mobile;
        public String type;

        @Override
        public String toString() {
            return "Body{" +
                    "couponType='" + type + '\'' +
                    ", mobile='" + mobile + '\'' +
                    '}';
        }
    }

}
