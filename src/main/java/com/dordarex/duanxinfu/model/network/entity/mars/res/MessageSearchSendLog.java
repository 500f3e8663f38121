/*
 * Holds a send-log reply in which Data has a message and rawResult, one RawResult per send record.
 * RawResult keeps upper-case fields such as COUPONID, COUPONNAME and COUPONTYPE beside camel-case
 * ones such as couponId, couponName and couponType. These are distinct fields, so a reader must
 * use whichever spelling the reply fills. Dates appear both as strings (CREATEDATE, EXPIREDATE,
 * CREATEDATES, EXPIREDATES) and as longs (expireDate, effectiveDate).
 */
package com.dordarex.duanxinfu.model.network.entity.mars.res;

import java.io.Serializable;
import java.util.ArrayList;

public class MessageSearchSendLog implements Serializable {

    public Data data;

    public class Data {

        public String msg;
        public ArrayList<RawResult> rawResult;

        public class RawResult {
            /**
             * String kind codes: "0" money, "1" discount, "2" identity; compare them with equals
             * rather than ==.
             */
            public static final String TYPE_MONEY = "0";
            public static final String TYPE_DISCOUNT = "1";
            public static final String TYPE_IDENTITY = "2";
            public String MERCHANTID;
            public String COUPONID;
            public String autoId;
            public String COUPONTYPE;
            public String PRICE;
            public String DISCOUNTRATE;
            public String SMSNO;
            public String COUPONNAME;
            public String EXPIREDATE;
            public String MOBILE;
            public String ISRETRY;
            public String SOURCETYPE;
            public String OPERATORID;
            public String ASSISTCODE;
            public String couponId;
            public String coalitionId;
            public String CREATEDATES;
            public String STATUSNAME;
            public String couponName;
            public String couponType;
            public long expireDate;
            public String TCODEID;
            public String couponSource;
            public String STATUS;
            public String STATE;
            public String CREATEDATE;
            public String INTERFACEORDERID;
            public String MERCHANTNAME;
            public String coupon_type;
            public String sendCount;
            public long effectiveDate;
            public String EXPIREDATES;
        }
    }
}
