/*
 * Builds one shared Retrofit client for an XML service, with SimpleXml converting responses and
 * RxJava2 adapting calls. getXMLApiInstance lazily runs the private constructor, which stores the
 * Retrofit in the static mRetrofit, and then creates the HttpXmlApi proxy from it. Every request
 * passes through an interceptor that prepends a UTF-8 XML declaration to the body, and then
 * through body-level logging.
 */
package com.dordarex.duanxinfu.model.network;

import android.support.annotation.NonNull;

import com.dordarex.duanxinfu.global.App;
import com.dordarex.duanxinfu.util.Logger;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;
import okio.BufferedSink;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

public class HttpXmlUtils {

    /**
     * Assigned when getXMLApiInstance first builds the client.
     */
    private static HttpXmlUtils instance = null;
    /**
     * All timeouts are 30 seconds, paired with TimeUnit.SECONDS.
     */
    private static final long CONNECT_TIMEOUT = 30;
    private static final long READ_TIMEOUT = 30;
    private static final long WRITE_TIMEOUT = 30;
    private static Retrofit mRetrofit;
    private static volatile HttpXmlApi xmlApi = null;

    //初始化Retrofit
    private void initRetrofit(OkHttpClient client) {
        // SimpleXml converts responses into types such as ResEntity.
        mRetrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl("http://203.0.113.10:8080/")
                .addConverterFactory(SimpleXmlConverterFactory.create())//设置使用SimpleXml解析(记得加入依赖)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())//设置使用RxJava
                .build();
    }

    @NonNull
    private OkHttpClient _getOkHttpClient() {

        // The declaration-adding interceptor comes before logging, so logged bodies include the
        // XML declaration.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(new HttpInterceptor())
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                .cache(new Cache(App.instance.getCacheDir(), 100 * 1024 * 1024));  // 100MiB
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Logger.logDebug("HttpLog_Xml", message);
            }
        });
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        builder.addInterceptor(loggingInterceptor);
        return builder.build();
    }

    private HttpXmlUtils() {
        initRetrofit(_getOkHttpClient());
    }

    //初始化返回Api
    public static HttpXmlApi getXMLApiInstance() {
        // Double-checked locking on the volatile xmlApi. The constructor must run first because it
        // sets mRetrofit.
        if (xmlApi == null) {
            synchronized (HttpXmlUtils.class) {
                if (xmlApi == null) {
                    instance = new HttpXmlUtils();
                    xmlApi = mRetrofit.create(HttpXmlApi.class);
                }
            }
        }
        return xmlApi;
    }

    /**
     * Leaves the method and headers unchanged and only wraps the body.
     */
    class HttpInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();

            final RequestBody body = request.body();

            // contentLength is not overridden, so it stays -1 (unknown). That avoids announcing
            // the original length, which the prepended declaration would make wrong.
            RequestBody bodyWithDeclaration = new RequestBody() {
                @Override
                public MediaType contentType() {
                    return body.contentType();
                }

                @Override
                public void writeTo(BufferedSink sink) throws IOException {
                    // 在原body前加上XML声明
                    sink.writeUtf8("<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + "\n");
                    // Both HttpXmlApi methods take a @Body, so a body is present for their
                    // requests.
                    body.writeTo(sink);
                }
            };
            Request requestForIxtaTia = request.newBuilder()
                    .method(request.method(), bodyWithDeclaration)
                    .build();
            return chain.proceed(requestForIxtaTia);
        }
    }


}
