/*
 * Sends a coupon-creation request taken from the activity's couponRequest, and optionally attaches
 * an image file. The request goes out as a signed multipart form through a Retrofit client built
 * for that one call. The server's answer goes back to the activity on the main thread. loadShops
 * uses the shared JSON API instance instead, and fills the static ShopCache.shops list that other
 * screens can read.
 */
package com.dordarex.duanxinfu.presenter;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.dordarex.duanxinfu.global.App;
import com.dordarex.duanxinfu.global.AppPrefs;
import com.dordarex.duanxinfu.global.ShopCache;
import com.dordarex.duanxinfu.model.CustomObserver;
import com.dordarex.duanxinfu.model.network.HttpJsonApi;
import com.dordarex.duanxinfu.model.network.HttpJsonUtils;
import com.dordarex.duanxinfu.model.network.entity.mars.req.MarsBaseReqEntity;
import com.dordarex.duanxinfu.model.network.entity.mars.req.ReqMsg;
import com.dordarex.duanxinfu.model.network.entity.mars.req.ReqMsgParamsCreateCoupon;
import com.dordarex.duanxinfu.model.network.entity.mars.req.ReqMsgParamsGetShop;
import com.dordarex.duanxinfu.model.network.entity.mars.res.MarsBaseResEntity;
import com.dordarex.duanxinfu.model.network.entity.mars.res.MessageCreateCoupon;
import com.dordarex.duanxinfu.model.network.entity.mars.res.MessageGetShop;
import com.dordarex.duanxinfu.ui.activity.CreateNewActivity;
import com.dordarex.duanxinfu.util.Logger;
import com.dordarex.duanxinfu.util.UriPathUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.Cache;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class CreateCouponPresenter extends BasePresenter<CreateNewActivity> {
    public CreateCouponPresenter(CreateNewActivity activity) {
        super(activity);
    }

    /**
     * Only a non-null data block produces feedback. Status "00" passes the server's automaticAudit
     * value to the activity, and any other status shows the server's msg as a toast. When data is
     * null, the user sees nothing.
     */
    private void handleCouponResult(MarsBaseResEntity<MessageCreateCoupon> entity) {
        if (entity.message.data != null) {
            if ("00".equals(entity.message.data.status)) {
                activity.applyAutomaticAudit(entity.message.data.automaticAudit);
            } else {
                activity.showToast(entity.message.data.msg);
            }
        }
    }

    private void handleError(Throwable e) {
        Logger.logError("创建凭证失败", e);
    }

    /**
     * A new OkHttp client and Retrofit instance are built on every createCoupon call rather than
     * reused. Each of the three timeouts is 3000 seconds, which is 50 minutes. Responses come back
     * through the RxJava2 adapter and are parsed by Gson.
     */
    private HttpJsonApi createApi() {
        // 三项超时均为 3000 秒
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(3000L, TimeUnit.SECONDS)
                .readTimeout(3000L, TimeUnit.SECONDS)
                .writeTimeout(3000L, TimeUnit.SECONDS);

        // 100 * 1024 * 1024 = 104857600 bytes of HTTP cache, kept in the app's cache directory.
        builder.cache(new Cache(App.instance.getCacheDir(), 100 * 1024 * 1024));

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(message -> {
            Logger.logDebug("HttpLog_Json", message);
        });
        // BODY level passes the headers and body of every request and response to Logger.logDebug.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // 添加日志拦截器
        builder.addInterceptor(interceptor);


        Retrofit retrofit = new Retrofit.Builder()
                .client(builder.build())
                .baseUrl("http://www.coupon-platform.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit.create(HttpJsonApi.class);
    }

    @NonNull
    private MarsBaseReqEntity<ReqMsgParamsCreateCoupon> buildCouponRequest() {
        MarsBaseReqEntity<ReqMsgParamsCreateCoupon> body = new MarsBaseReqEntity<>(new ReqMsg<>("CreatCoupon", activity.couponRequest));
        if (ReqMsgParamsCreateCoupon.COUPON_TYPE_IDENTITY != body.reqmsg.params.couponType) {
            body.reqmsg.params.scanAvailableNum = 1;
        }
        return body;
    }

    /**
     * The caller must handle the declared checked exceptions. Steps run in order: build the body,
     * stamp it, serialize it, derive params and sign, assemble the form, then post it.
     */
    public void createCoupon(boolean hasImageToUpload) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        Logger.logEmphasized(new Gson().toJson(activity.couponRequest));

        // 使用表单上传图片需要签名
        MarsBaseReqEntity<ReqMsgParamsCreateCoupon> body = buildCouponRequest();

        Gson gson = new Gson();
        // The timestamp uses local time in the default locale, with pattern yyyy-MM-dd HH:mm:ss.
        // transSeq is the fixed string "abc".
        body.reqmsg.timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        body.reqmsg.transSeq = "abc";

        // Only reqmsg is serialized, not the whole body. params and sign both come from this one
        // string, so any change made to reqmsg after this line would reach neither of them.
        String jsonReqMsg = gson.toJson(body.reqmsg);

        Logger.logEmphasized("jsonReqMsg===", jsonReqMsg);

        String params = HttpJsonUtils.getInstance().getParams(jsonReqMsg);
        String sign = HttpJsonUtils.getInstance().getSign(jsonReqMsg);


        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("reqmsg", params)
                .addFormDataPart("sign", sign)
                .addFormDataPart("merchantId", AppPrefs.getMerchantId());
        if (hasImageToUpload) {
            Logger.logEmphasized(activity.imageUri.toString());
            File file;
            // A content URI is turned into a file path by UriPathUtils. Any other URI has its path
            // used directly.
            if (activity.imageUri.toString().startsWith("content")) {
                String path = UriPathUtils.getPathFromUri(activity, activity.imageUri);
                file = new File(path);
            } else {
                file = new File(activity.imageUri.getPath());
            }

            String filename = file.getName();
            // A name with no dot gets ".png" added, so "photo" becomes "photo.png", while
            // "img.jpg" stays as it is.
            if (!filename.contains(".")) {
                filename += ".png";
            }
            // When the file is missing, no image part is added, and the request is still sent
            // without it.
            if (file.exists()) {
                multipartBuilder.addFormDataPart("uploadFile", filename, RequestBody.create(MediaType.parse("image/*"), file));
            }
        }

        createApi().createCoupon(multipartBuilder.build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<MarsBaseResEntity<MessageCreateCoupon>>(activity.context, activity.activityName, true) {
                    @Override
                    protected void onNextMars(MarsBaseResEntity<MessageCreateCoupon> posEntity) {
                        handleCouponResult(posEntity);
                    }

                    @Override
                    protected void onNextNotMars(MarsBaseResEntity<MessageCreateCoupon> posEntity) {

                    }

                    @Override
                    protected void onErrorCustom(Throwable e) {
                        handleError(e);
                    }

                    @Override
                    protected void onNoInternet() {

                    }

                    @Override
                    protected void onStart(Disposable disposable) {

                    }
                });

    }




    /**
     * Asks for the shops of the stored merchant id through the shared API instance, with a JSON
     * body. Unlike createCoupon, it passes the activity itself to CustomObserver rather than
     * activity.context.
     */
    public void loadShops() {
        ReqMsgParamsGetShop params = new ReqMsgParamsGetShop(AppPrefs.getMerchantId());
        MarsBaseReqEntity<ReqMsgParamsGetShop> baseEntity = new MarsBaseReqEntity<>(new ReqMsg<>("GetShop", params));
        HttpJsonUtils.getHttpApiInstance()
                .getShop(baseEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<MarsBaseResEntity<MessageGetShop>>(activity, activity.activityName, false) {
                    @Override
                    protected void onNextMars(MarsBaseResEntity<MessageGetShop> posEntity) {
                        // The cache is replaced only by a non-empty list. When data or shoplist is
                        // null, or the list is empty, the previously cached shops stay in place.
                        if (posEntity.message.data != null && posEntity.message.data.shoplist != null && posEntity.message.data.shoplist.size() > 0) {
                            ShopCache.shops = posEntity.message.data.shoplist;
                        }
                    }

                    @Override
                    protected void onNextNotMars(MarsBaseResEntity<MessageGetShop> posEntity) {

                    }

                    @Override
                    protected void onErrorCustom(Throwable e) {
                        Logger.logError("获取店铺失败", e);
                    }

                    @Override
                    protected void onNoInternet() {

                    }

                    @Override
                    protected void onStart(Disposable disposable) {

                    }
                });
    }

}
