/*
 * Builds one shared OkHttpClient on the first request and returns it on later calls. Its TLS
 * sockets come from an SSLContext set up with the platform defaults.
 */
package com.dordarex.duanxinfu.model.network;

import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.OkHttpClient;

/**
 * http的参数的封装类
 */
public class AllenHttp {

    private static OkHttpClient client;

    /**
     * 构造使用系统默认证书校验的SSLSocketFactory
     * @return 创建失败时为null
     */
    private static SSLSocketFactory createSSLSocketFactory() {

        SSLSocketFactory ssfFactory = null;

        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            // null trust managers: the platform's default certificate validation applies
            sc.init(null, null, new SecureRandom());
            ssfFactory = sc.getSocketFactory();
        } catch (Exception e) {
        }

        // Null when SSLContext setup throws, because the exception is swallowed.
        return ssfFactory;
    }

    public static OkHttpClient getHttpClient() {
        // Built once; later calls return the same client and its connection pool.
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.sslSocketFactory(createSSLSocketFactory());
            client = builder.build();
        }

        return client;
    }
}
