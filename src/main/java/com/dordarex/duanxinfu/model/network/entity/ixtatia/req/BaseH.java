/*
 * Empty base type that bounds the header parameter of IxtaTiaReq.
 */
package com.dordarex.duanxinfu.model.network.entity.ixtatia.req;

import java.io.Serializable;

public class BaseH implements Serializable {

}
