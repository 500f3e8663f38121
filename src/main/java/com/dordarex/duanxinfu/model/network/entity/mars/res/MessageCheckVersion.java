/*
 * Holds a version-check reply whose Data carries a status, a link, some text and an update flag.
 * Here success is status "0", and an update is needed when needupdate equals NEED_UPDATE (1).
 */
package com.dordarex.duanxinfu.model.network.entity.mars.res;

import java.io.Serializable;

/**
 * 版本更新检查返回报文
 */

public class MessageCheckVersion implements Serializable {

    public String text;

    public Data data;

    public class Data {

        public static final String STATUS_SUCCESS = "0";

        public static final int NEED_UPDATE = 1;

        public String status;
        public String url;
        public String context;
        public int needupdate;

    }
}
