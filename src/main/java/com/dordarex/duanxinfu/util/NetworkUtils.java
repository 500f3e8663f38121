/*
 * Tells whether any network reports a connected state, choosing the API by platform version.
 * Before Lollipop only the Wi-Fi and mobile types are queried; from Lollipop on, every network the
 * ConnectivityManager knows is checked. A null context, a missing service or any exception gives
 * false.
 */
package com.dordarex.duanxinfu.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;

import java.util.regex.Pattern;

public class NetworkUtils {
    private static Pattern URL_PATTERN;

    static {
        String HTTP_URL_REGEX = "(http|https):\\/\\/([\\w.]+\\/?)\\S*";

        URL_PATTERN = Pattern.compile(HTTP_URL_REGEX);
    }

    // 判断网络是否存在
    public static boolean isNetworkConnected(Context context) {
        if (context != null) {
            try {
                ConnectivityManager ConnMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

                if (ConnMgr != null) {
                    boolean net = false;

                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                        NetworkInfo wifiInfo = ConnMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                        NetworkInfo mobileNetworkInfo = ConnMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

                        if (wifiInfo != null && wifiInfo.isConnected()) {
                            net = true;
                        }

                        if (mobileNetworkInfo != null && mobileNetworkInfo.isConnected()) {
                            net = true;
                        }
                    } else {
                        Network[] networks = ConnMgr.getAllNetworks();

                        if (networks != null && networks.length > 0) {
                            // The loop stops at the first connected network, so one connected
                            // interface is enough.
                            for (int i = 0; i < networks.length; i++) {
                                NetworkInfo networkInfo = ConnMgr.getNetworkInfo(networks[i]);

                                if (networkInfo != null && networkInfo.isConnected()) {
                                    net = true;
                                    break;
                                }
                            }
                        }
                    }

                    return net;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return false;
    }
}
