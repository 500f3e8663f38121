/*
 * Builds one shared Retrofit client for a JSON API, whose interceptor rewrites every non-multipart
 * request body before it is sent. The interceptor parses the JSON into MarsBaseReqEntity, fills in
 * a missing merchant id from AppPrefs, and stamps the nested reqmsg with a timestamp and a
 * sequence value. It then sends a form with reqmsg as Base64 DES ciphertext, a Base64 MD5 sign,
 * and the merchant id. getHttpApiInstance must run the constructor, which sets the static
 * mRetrofit, before creating the HttpJsonApi proxy from it.
 */
package com.dordarex.duanxinfu.model.network;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.dordarex.duanxinfu.global.App;
import com.dordarex.duanxinfu.global.AppPrefs;
import com.dordarex.duanxinfu.model.network.entity.mars.req.MarsBaseReqEntity;
import com.dordarex.duanxinfu.model.network.entity.mars.req.MarsDesReqEntity;
import com.dordarex.duanxinfu.util.Logger;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Cache;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;
import okio.Buffer;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpJsonUtils {


    /**
     * Written by both getters, which share the class lock.
     */
    private static volatile HttpJsonUtils instance = null;
    /**
     * The lazily created proxy; while it is null, getHttpApiInstance builds a client.
     */
    private static volatile HttpJsonApi httpApi = null;
    /**
     * Static and written only by initRetrofit, so each constructor call replaces it.
     */
    private static Retrofit mRetrofit;
    /**
     * All three timeouts are in seconds, because _getOkHttpClient pairs them with
     * TimeUnit.SECONDS.
     */
    private static final long CONNECT_TIMEOUT = 30;//超过读取超时或者连接超时时间
    private static final long READ_TIMEOUT = 15;
    private static final long WRITE_TIMEOUT = 15;

    /**
     * Builds the OkHttp client and publishes the Retrofit into the static mRetrofit as a side
     * effect.
     */
    private HttpJsonUtils() {
        initRetrofit(_getOkHttpClient());
    }

    /**
     * HttpInterceptor is added before the logging interceptor, so the logged body is the rewritten
     * form rather than the original JSON.
     */
    @NonNull
    private OkHttpClient _getOkHttpClient() {

        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(new HttpInterceptor())
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                .cache(new Cache(App.instance.getCacheDir(), 100 * 1024 * 1024));  // 100MiB
        // Routes each line OkHttp logs to Logger.logDebug under one tag.
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Logger.logDebug("HttpLog_Json", message);
            }
        });
        // BODY level logs headers and full bodies of requests and responses.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        builder.addInterceptor(loggingInterceptor);
        return builder.build();
    }

    /**
     * SimpleDateFormat is not thread-safe, so the interceptor locks on this shared instance while
     * formatting.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    //初始化返回Api
    public static HttpJsonApi getHttpApiInstance() {
        // Double-checked locking: httpApi is volatile, so a thread that sees it non-null also sees
        // a fully built proxy.
        if (httpApi == null) {
            synchronized (HttpJsonUtils.class) {
                if (httpApi == null) {
                    // Construction must come first, because create reads the mRetrofit that the
                    // constructor has just stored.
                    instance = new HttpJsonUtils();
                    httpApi = mRetrofit.create(HttpJsonApi.class);
                }
            }
        }
        return httpApi;
    }

    public static HttpJsonUtils getInstance() {
        if (instance == null) {
            synchronized (HttpJsonUtils.class) {
                if (instance == null) {
                    instance = new HttpJsonUtils();
                }
            }
        }
        return instance;
    }

    //初始化Retrofit
    private void initRetrofit(OkHttpClient client) {
        // Retrofit requires the base URL to end with "/". The Gson converter serializes @Body
        // objects, and the RxJava2 adapter lets API methods return Observables.
        mRetrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl("http://www.api.example/")
                .addConverterFactory(GsonConverterFactory.create())//设置使用Gson解析(记得加入依赖)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())//设置使用RxJava
                .build();
    }


    /*
 Base64(Des(json, key, "DES"))
  */
    public String getParams(String json) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // With only "DES" named, the cipher mode and padding are the provider's defaults.
        String transformation = "DES";
        String algorithm = "DES";
        String key = "DXwMM21kFGY=";
        // The constant is Base64 text; it is decoded to raw bytes, and DES requires the key to be
        // 8 bytes or init throws InvalidKeyException.
        byte[] keyBase64Decode = Base64.decode(key, Base64.DEFAULT);
        SecretKeySpec keySpec = new SecretKeySpec(keyBase64Decode, algorithm);
        Cipher cipher = Cipher.getInstance(transformation);
        cipher.init(Cipher.ENCRYPT_MODE, keySpec);
        byte[] bytes_des = cipher.doFinal(json.getBytes("UTF-8"));
        // Base64.DEFAULT wraps lines and appends a newline, so the result ends with a line break.
        return new String(Base64.encode(bytes_des, Base64.DEFAULT));
    }

    /*
    Base64(MD5(basestring))
     */
    public String getSign(String json) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        // An MD5 digest is 16 bytes; Base64 turns it into 24 characters ending in "==" (6 groups
        // of 3 input bytes, the last holding only one), plus the trailing newline.
        MessageDigest messageDigest = MessageDigest.getInstance("MD5");
        byte[] bytes = messageDigest.digest(json.getBytes("UTF-8"));
        return new String(Base64.encode(bytes, Base64.DEFAULT));
    }

    /**
     * 处理body为表单类型的请求  application/x-www-form-urlencoded
     */
    private class HttpInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request oldRequest = chain.request();
            ///处理参数JSON
            Buffer buffer = new Buffer();
            RequestBody requestBody = chain.request().body();
            // Checked before anything reads the body, so multipart uploads are never buffered or
            // reparsed.
            if (requestBody instanceof MultipartBody) {
                // 表单上传图片的请求已自带加密参数和签名，原样发送
                return chain.proceed(oldRequest);
            }
            // Requires a body; the whole body is copied into memory so it can be parsed again.
            requestBody.writeTo(buffer);
            Charset charset = Charset.forName("UTF-8");
            MediaType contentType = requestBody.contentType();
            // A declared charset wins; a media type without one falls back to the platform
            // default, and UTF-8 applies only when there is no content type.
            if (contentType != null) {
                charset = contentType.charset(Charset.defaultCharset());
            }
            String paramsStr = buffer.readString(charset);
            Logger.logEmphasized("paramsStr", paramsStr);
            /*------清晰思路：MarsBaseReqEntity为最原始的实体，MarsDesReqEntity为处理后的实体-----*/
            Gson gson = new GsonBuilder()
                    .disableHtmlEscaping()
                    .registerTypeAdapter(Double.class, new JsonSerializer<Double>() {
                        @Override
                        public JsonElement serialize(Double src, Type typeOfSrc, JsonSerializationContext context) {
                            // A whole-valued Double is written as a long, so 100.0 becomes 100
                            // while 12.5 stays 12.5.
                            if (src == src.longValue())
                                return new JsonPrimitive(src.longValue());
                            return new JsonPrimitive(src);
                        }
                    })
                    .create();
            MarsBaseReqEntity marsReqEntity = gson.fromJson(paramsStr, MarsBaseReqEntity.class);
            // Covers both null and empty merchant ids.
            if (TextUtils.isEmpty(marsReqEntity.merchantId)) {
                marsReqEntity.merchantId =AppPrefs.getMerchantId();
            }
            synchronized (sdf) {
                marsReqEntity.reqmsg.timestamp = sdf.format(new Date());
            }
            // Every request carries this same sequence value.
            marsReqEntity.reqmsg.transSeq = "abc";// 流水号
            // Only reqmsg is encrypted and signed; merchantId is sent as a separate plain form
            // field.
            String jsonReqMsg = gson.toJson(marsReqEntity.reqmsg);
            ///处理Des
            MarsDesReqEntity marsDesReqEntity = null;
            try {
                Logger.logEmphasized("jsonReqMsg", jsonReqMsg);
                String des = getParams(jsonReqMsg);
                // The sign is computed over the same plaintext JSON that was encrypted.
                String sign = getSign(jsonReqMsg);
                Logger.logEmphasized("jsonReqMsg Des->Base64", des, "sign", sign);
                marsDesReqEntity = new MarsDesReqEntity(des, sign, marsReqEntity.merchantId);
            } catch (NoSuchAlgorithmException | InvalidKeyException | NoSuchPaddingException | IllegalBlockSizeException | BadPaddingException e) {
                e.printStackTrace();
            }
            ///将处理好的实体重新生成为RequestBody
            FormBody newBody = new FormBody.Builder().add("reqmsg", marsDesReqEntity.reqmsg)
                    .add("sign", marsDesReqEntity.sign)
                    .add("merchantId", marsDesReqEntity.merchantId)
                    .build();
            ///生成新的请求
            Request newRequest = oldRequest.newBuilder()
                    .method(oldRequest.method(), newBody).build();
            // The request is sent with its original method and headers, with only the body
            // swapped.
            return chain.proceed(newRequest);
        }
    }

}
