/*
 * Builds a nested login request in one call. The constructor creates the Body and Header inside
 * the Request and copies the eight arguments into them. Body and Header are non-static inner
 * classes, so each instance is tied to the Request that created it. Inside Request, these names
 * refer to the nested types, not to the package's top-level Body and Header.
 */
package com.dordarex.duanxinfu.model.network.entity.mar114.req.login;

public class RequestEntity {
    /**
     * Set when the field is initialized, before the constructor body runs, so the constructor can
     * use it at once.
     */
    public Request request = new Request();

    public RequestEntity(String pwd, String resolution, String terminalInfo, String type, String uiSign, String user, String headerType, String ver) {

        // The request.new form is needed because Body and Header are inner classes; without an
        // enclosing Request instance they cannot be created.
        request.body = request.new Body();
        request.header = request.new Header();

        request.body.pwd = pwd;
        request.body.resolution = resolution;
        request.body.terminalInfo = terminalInfo;
        request.body.type = type;
        request.body.uiSign = uiSign;
        request.body.user = user;
        // headerType goes to the header and type goes to the body; they are separate arguments and
        // can differ.
        request.header.type = headerType;
        request.header.ver = ver;

    }

    @Override
    public String toString() {
        return "RequestEntity{" +
                "request=" + request +
                '}';
    }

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

        public class Header {
            public String type;
            public String ver;

            @Override
            public String toString() {
                return "Header{" +
                        "couponType='" + type + '\'' +
                        ", Ver='" + ver + '\'' +
                        '}';
            }
        }

        public class Body {
            public String pwd;
            public String resolution;
            public String terminalInfo;
            public String type;
            public String uiSign;
            public String user;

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
    }

}
