/*
 * Static, unsynchronized holder for the shop list and a default logo URL, shared across the whole
 * process.
 */
package com.dordarex.duanxinfu.global;

import com.dordarex.duanxinfu.model.network.entity.mars.res.MessageGetShop;

import java.util.ArrayList;

public class ShopCache {
    public static ArrayList<MessageGetShop.Data.ShopInfo> shops = new ArrayList<>();
    public static String defaultLogoUrl;
}
