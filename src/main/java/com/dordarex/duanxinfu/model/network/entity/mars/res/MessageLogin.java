/*
 * Holds a login reply: Data carries a status, a message, merchant id and name, a send flag, an
 * unread count and a login name. It also holds menuIdList, which pairs each menu id with a role
 * id.
 */
package com.dordarex.duanxinfu.model.network.entity.mars.res;

import java.io.Serializable;
import java.util.ArrayList;

public class MessageLogin implements Serializable {

    public String text;

    public Data data;

    public class Data {
        public String status;
        public String msg;
        public boolean isSendMar;
        public String merchant_id;
        public String merchantName;
        public String unMsgSize;
        public String loginName;

        public ArrayList<MId> menuIdList;

        public class MId {
            public String menuId;
            public String roleId;
        }
    }
}
