/*
 * Holds a reply in which Data pairs a merchant name with a list of integer counts. toString prints
 * both, and the counts use ArrayList's own formatting.
 */
package com.dordarex.duanxinfu.model.network.entity.mars.res;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 短信卡, 货券分类信息
 */

public class MessageCouponType implements Serializable {

    public String text;

    public Data data;

    @Override
    public String toString() {
        return "MessageCouponType{" +
                "text='" + text + '\'' +
                ", data=" + data +
                '}';
    }

    public class Data {
        public String merchant_name;

        @Override
        public String toString() {
            return "Data{" +
                    "counts=" + counts +
                    ", merchant_name='" + merchant_name + '\'' +
                    '}';
        }

        /**
         * Declared after toString, which can still read it because fields are visible throughout
         * the class; a null list prints as null.
         */
        public ArrayList<Integer> counts;
    }
}
