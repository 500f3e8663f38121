/*
 * Response model for login. The response field holds a Response, whose header and body use the
 * Header and Body classes declared beside it. All three are non-static inner classes of
 * LoginResponseEntity, so code that creates them directly needs an enclosing LoginResponseEntity
 * instance.
 */
package com.dordarex.duanxinfu.model.network.entity.mar114.res;

public class LoginResponseEntity {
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
     * Declared at the outer level, not inside Response, and Response.header uses this type.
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

    public class Body {
        public String type;
        public String unMsgSize;
        /**
         * A primitive boolean, so it is false when never set and can never be null, unlike the
         * string fields.
         */
        public boolean isSendMar;

        @Override
        public String toString() {
            return "Body{" +
                    "couponType='" + type + '\'' +
                    ", unMsgSize='" + unMsgSize + '\'' +
                    ", isSendMar=" + isSendMar +
                    '}';
        }
    }

}
