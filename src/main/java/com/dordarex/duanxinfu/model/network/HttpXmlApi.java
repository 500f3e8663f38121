/*
 * Retrofit endpoints for the XML service; each posts a raw body and emits the parsed ResEntity
 * reply through an Observable.
 */
package com.dordarex.duanxinfu.model.network;

import io.reactivex.Observable;

import com.dordarex.duanxinfu.model.network.entity.ixtatia.res.ResEntity;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface HttpXmlApi {
    @POST("barcode/v.do")
    Observable<ResEntity> post2IxtaTia(@Body RequestBody xmlBody);

    //解析二维码xml
    @POST
    Observable<ResEntity> decode(@Url String url,@Body RequestBody xmlBody);
}
