/*
 * Holds a shop-list reply in which Data keeps an ArrayList of ShopInfo, each with a name and a
 * shopId. ShopInfo bases equals and hashCode on shopId alone. Two entries with the same id but
 * different names therefore count as equal, and lists and hash sets match shops by id only.
 */
package com.dordarex.duanxinfu.model.network.entity.mars.res;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 获取店铺列表返回参数
 */

public class MessageGetShop implements Serializable {

    public String text;

    public Data data;

    @Override
    public String toString() {
        return "MessageRepeatGetShop{" +
                "data=" + data +
                ", text='" + text + '\'' +
                '}';
    }

    public class Data implements Serializable {

        public ArrayList<ShopInfo> shoplist;

        @Override
        public String toString() {
            return "Data{" +
                    "shoplist=" + shoplist +
                    '}';
        }

        public class ShopInfo implements Serializable{
            public String name;
            public String shopId;

            @Override
            public boolean equals(Object obj) {
                boolean result = false;
                if (obj instanceof ShopInfo) {
                    ShopInfo shopInfo = (ShopInfo) obj;
                    // This object's shopId must be non-null or this line throws
                    // NullPointerException; a null shopId on the other object just yields false.
                    result = shopId.equals(shopInfo.shopId);
                }
                return result;
            }

            @Override
            public int hashCode() {
                return shopId.hashCode();
            }

            @Override
            public String toString() {
                return "ShopInfo{" +
                        "name='" + name + '\'' +
                        ", shopId='" + shopId + '\'' +
                        '}';
            }
        }
    }
}
