/*
 * Declares the coupon service's Retrofit endpoints as RxJava Observables. Each is a POST to one
 * absolute command URL, which overrides any base URL the Retrofit instance was given. Because
 * every method hits the same address, the server can only tell the commands apart by what the
 * request carries, normally a MarsBaseReqEntity wrapping a command-specific params object and
 * serialized by the Retrofit instance's converter. Each reply is a MarsBaseResEntity wrapping a
 * command-specific message type, and several commands share one such type. Nothing is sent until
 * an Observable is subscribed, and each subscription sends the request again.
 */
package com.dordarex.duanxinfu.model.network;

import io.reactivex.Observable;

import com.dordarex.duanxinfu.model.network.entity.mars.req.MarsBaseReqEntity;
import com.dordarex.duanxinfu.model.network.entity.mars.req.ReqMsgParamsCheckVersion;
import com.dordarex.duanxinfu.model.network.entity.mars.req.ReqMsgParamsCouponSummary;
import com.dordarex.duanxinfu.model.network.entity.mars.req.ReqMsgParamsCouponType;
import com.dordarex.duanxinfu.model.network.entity.mars.req.ReqMsgParamsCreateCoupon;
import com.dordarex.duanxinfu.model.network.entity.mars.req.ReqMsgParamsGetCouponInfo;
import com.dordarex.duanxinfu.model.network.entity.mars.req.ReqMsgParamsGetCoupons;
import com.dordarex.duanxinfu.model.network.entity.mars.req.ReqMsgParamsGetDeviceId;
import com.dordarex.duanxinfu.model.network.entity.mars.req.ReqMsgParamsGetLogo;
import com.dordarex.duanxinfu.model.network.entity.mars.req.ReqMsgParamsGetShop;
import com.dordarex.duanxinfu.model.network.entity.mars.req.ReqMsgParamsLogin;
import com.dordarex.duanxinfu.model.network.entity.mars.req.ReqMsgParamsLogout;
import com.dordarex.duanxinfu.model.network.entity.mars.req.ReqMsgParamsOffline;
import com.dordarex.duanxinfu.model.network.entity.mars.req.ReqMsgParamsRepeatSendTCode;
import com.dordarex.duanxinfu.model.network.entity.mars.req.ReqMsgParamsSearchCoalitionCoupon;
import com.dordarex.duanxinfu.model.network.entity.mars.req.ReqMsgParamsSearchCoalitionSentLog;
import com.dordarex.duanxinfu.model.network.entity.mars.req.ReqMsgParamsSearchCoalitionSentPhone;
import com.dordarex.duanxinfu.model.network.entity.mars.req.ReqMsgParamsSearchCoalitionUserPhone;
import com.dordarex.duanxinfu.model.network.entity.mars.req.ReqMsgParamsSearchCreateCouponLog;
import com.dordarex.duanxinfu.model.network.entity.mars.req.ReqMsgParamsSearchPhoneScanned;
import com.dordarex.duanxinfu.model.network.entity.mars.req.ReqMsgParamsSearchSendLog;
import com.dordarex.duanxinfu.model.network.entity.mars.req.ReqMsgParamsSearchSendPhone;
import com.dordarex.duanxinfu.model.network.entity.mars.req.ReqMsgParamsSendMar;
import com.dordarex.duanxinfu.model.network.entity.mars.req.ReqMsgParamsUseVoucher;
import com.dordarex.duanxinfu.model.network.entity.mars.req.ReqMsgParamsUseVoucherWithoutAmount;
import com.dordarex.duanxinfu.model.network.entity.mars.req.ReqMsgParamsUserCoalitionCouponHis;
import com.dordarex.duanxinfu.model.network.entity.mars.req.ReqMsgParamsUserCouponHis;
import com.dordarex.duanxinfu.model.network.entity.mars.req.ReqMsgParamsVerifyVoucher;
import com.dordarex.duanxinfu.model.network.entity.mars.res.MarsBaseResEntity;
import com.dordarex.duanxinfu.model.network.entity.mars.res.MessageCheckVersion;
import com.dordarex.duanxinfu.model.network.entity.mars.res.MessageCouponSummary;
import com.dordarex.duanxinfu.model.network.entity.mars.res.MessageCouponType;
import com.dordarex.duanxinfu.model.network.entity.mars.res.MessageCreateCoupon;
import com.dordarex.duanxinfu.model.network.entity.mars.res.MessageGetCouponInfo;
import com.dordarex.duanxinfu.model.network.entity.mars.res.MessageGetCoupons;
import com.dordarex.duanxinfu.model.network.entity.mars.res.MessageGetDeviceId;
import com.dordarex.duanxinfu.model.network.entity.mars.res.MessageGetLogo;
import com.dordarex.duanxinfu.model.network.entity.mars.res.MessageGetShop;
import com.dordarex.duanxinfu.model.network.entity.mars.res.MessageLogin;
import com.dordarex.duanxinfu.model.network.entity.mars.res.MessageLogout;
import com.dordarex.duanxinfu.model.network.entity.mars.res.MessageOffline;
import com.dordarex.duanxinfu.model.network.entity.mars.res.MessageRepeatSendTCode;
import com.dordarex.duanxinfu.model.network.entity.mars.res.MessageSearchCoalition;
import com.dordarex.duanxinfu.model.network.entity.mars.res.MessageSearchCreateCouponLog;
import com.dordarex.duanxinfu.model.network.entity.mars.res.MessageSearchPhone;
import com.dordarex.duanxinfu.model.network.entity.mars.res.MessageSearchScanned;
import com.dordarex.duanxinfu.model.network.entity.mars.res.MessageSearchSendLog;
import com.dordarex.duanxinfu.model.network.entity.mars.res.MessageSendMar;
import com.dordarex.duanxinfu.model.network.entity.mars.res.MessageUseVoucher;
import com.dordarex.duanxinfu.model.network.entity.mars.res.MessageUserCouponHis;
import com.dordarex.duanxinfu.model.network.entity.mars.res.MessageVerifyVoucher;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Methods differ only in their generic types, plus the extra createCoupon forms, so adding a
 * command means adding a params type, a message type and one method with the same URL.
 */
public interface HttpJsonApi {

	////////////////////////////////////////////////	JSON    MESSAGE GROUP	////////////////////////////////////////////////

	@POST("http://www.coupon-service.example/dealin/service/cmd")
	Observable<MarsBaseResEntity<MessageLogin>> login(@Body MarsBaseReqEntity<ReqMsgParamsLogin> req);

	/**
	 * offline and online take the same params type ReqMsgParamsOffline and both return
	 * MessageOffline, so the caller must fill the params so that the server sees which of the two
	 * is meant.
	 */
	@POST("http://www.coupon-service.example/dealin/service/cmd")
	Observable<MarsBaseResEntity<MessageOffline>> offline(@Body MarsBaseReqEntity<ReqMsgParamsOffline> req);

	@POST("http://www.coupon-service.example/dealin/service/cmd")
	Observable<MarsBaseResEntity<MessageOffline>> online(@Body MarsBaseReqEntity<ReqMsgParamsOffline> req);

	@POST("http://www.coupon-service.example/dealin/service/cmd")
	Observable<MarsBaseResEntity<MessageGetLogo>> getLogo(@Body MarsBaseReqEntity<ReqMsgParamsGetLogo> req);

	@POST("http://www.coupon-service.example/dealin/service/cmd")
	Observable<MarsBaseResEntity<MessageLogout>> logout(@Body MarsBaseReqEntity<ReqMsgParamsLogout> req);

	/**
	 * getDeviceId and getShop follow the same pattern: one params type in, one message type out,
	 * and no extra headers or query values.
	 */
	@POST("http://www.coupon-service.example/dealin/service/cmd")
	Observable<MarsBaseResEntity<MessageGetDeviceId>> getDeviceId(@Body MarsBaseReqEntity<ReqMsgParamsGetDeviceId> req);

	@POST("http://www.coupon-service.example/dealin/service/cmd")
	Observable<MarsBaseResEntity<MessageGetShop>> getShop(@Body MarsBaseReqEntity<ReqMsgParamsGetShop> req);

	/**
	 * checkVersion has no headers or query values of its own, so any version data must travel
	 * inside ReqMsgParamsCheckVersion.
	 */
	@POST("http://www.coupon-service.example/dealin/service/cmd")
	Observable<MarsBaseResEntity<MessageCheckVersion>> checkVersion(@Body MarsBaseReqEntity<ReqMsgParamsCheckVersion> req);

	/**
	 * A failed HTTP status reaches the subscriber as onError, not as a MessageSendMar value, as
	 * with every Observable here.
	 */
	@POST("http://www.coupon-service.example/dealin/service/cmd")
	Observable<MarsBaseResEntity<MessageSendMar>> sendMar(@Body MarsBaseReqEntity<ReqMsgParamsSendMar> req);

	@POST("http://www.coupon-service.example/dealin/service/cmd")
	Observable<MarsBaseResEntity<MessageSearchSendLog>> searchSendLog(@Body MarsBaseReqEntity<ReqMsgParamsSearchSendLog> req);

	/**
	 * searchPhone and searchCoalitionSentPhone take different params but both reply with
	 * MessageSearchPhone, so one reply type serves both.
	 */
	@POST("http://www.coupon-service.example/dealin/service/cmd")
	Observable<MarsBaseResEntity<MessageSearchPhone>> searchPhone(@Body MarsBaseReqEntity<ReqMsgParamsSearchSendPhone> req);

	@POST("http://www.coupon-service.example/dealin/service/cmd")
	Observable<MarsBaseResEntity<MessageSearchPhone>> searchCoalitionSentPhone(@Body MarsBaseReqEntity<ReqMsgParamsSearchCoalitionSentPhone> req);

	/**
	 * searchScannd and searchCoalitionUserPhone likewise share MessageSearchScanned for their
	 * replies.
	 */
	@POST("http://www.coupon-service.example/dealin/service/cmd")
	Observable<MarsBaseResEntity<MessageSearchScanned>> searchScannd(@Body MarsBaseReqEntity<ReqMsgParamsSearchPhoneScanned> req);

	@POST("http://www.coupon-service.example/dealin/service/cmd")
	Observable<MarsBaseResEntity<MessageSearchScanned>> searchCoalitionUserPhone(@Body MarsBaseReqEntity<ReqMsgParamsSearchCoalitionUserPhone> req);

	/**
	 * searchCoalitionSendLog, searchCoalitionCoupon and userCoalitionCouponHis all reply with
	 * MessageSearchCoalition, each with its own params type.
	 */
	@POST("http://www.coupon-service.example/dealin/service/cmd")
	Observable<MarsBaseResEntity<MessageSearchCoalition>> searchCoalitionSendLog(@Body MarsBaseReqEntity<ReqMsgParamsSearchCoalitionSentLog> req);

	@POST("http://www.coupon-service.example/dealin/service/cmd")
	Observable<MarsBaseResEntity<MessageSearchCoalition>> searchCoalitionCoupon(@Body MarsBaseReqEntity<ReqMsgParamsSearchCoalitionCoupon> req);

	/**
	 * userCouponHis has its own MessageUserCouponHis reply, unlike the coalition history in the
	 * next method.
	 */
	@POST("http://www.coupon-service.example/dealin/service/cmd")
	Observable<MarsBaseResEntity<MessageUserCouponHis>> userCouponHis(@Body MarsBaseReqEntity<ReqMsgParamsUserCouponHis> req);

	@POST("http://www.coupon-service.example/dealin/service/cmd")
	Observable<MarsBaseResEntity<MessageSearchCoalition>> userCoalitionCouponHis(@Body MarsBaseReqEntity<ReqMsgParamsUserCoalitionCouponHis> req);

	/**
	 * couponSummary and couponType each pair a dedicated params type with a dedicated reply type.
	 */
	@POST("http://www.coupon-service.example/dealin/service/cmd")
	Observable<MarsBaseResEntity<MessageCouponSummary>> couponSummary(@Body MarsBaseReqEntity<ReqMsgParamsCouponSummary> req);

	@POST("http://www.coupon-service.example/dealin/service/cmd")
	Observable<MarsBaseResEntity<MessageCouponType>> couponType(@Body MarsBaseReqEntity<ReqMsgParamsCouponType> req);

	/**
	 * This is the first of three createCoupon overloads, all replying with MessageCreateCoupon;
	 * this one lets the converter serialize a typed MarsBaseReqEntity.
	 */
	@POST("http://www.coupon-service.example/dealin/service/cmd")
	Observable<MarsBaseResEntity<MessageCreateCoupon>> createCoupon(@Body MarsBaseReqEntity<ReqMsgParamsCreateCoupon> req);

	/**
	 * Sends the given RequestBody unchanged and bypasses the converter, so the caller sets both
	 * the bytes and the content type.
	 */
	@POST("http://www.coupon-service.example/dealin/service/cmd")
	Observable<MarsBaseResEntity<MessageCreateCoupon>> createCoupon(@Body RequestBody body);

	@POST("http://www.coupon-service.example/dealin/service/cmd")
	@Multipart
	Observable<MarsBaseResEntity<MessageCreateCoupon>> createCoupon(
			@Query("reqmsg") String reqmsg,
			@Query("sign") String sign,
			@Query("merchantId") String merchantId,
			@Part MultipartBody.Part base64str
			);

	/**
	 * getCoupons uses the typed body path like most commands; only createCoupon has raw or
	 * multipart forms.
	 */
	@POST("http://www.coupon-service.example/dealin/service/cmd")
	Observable<MarsBaseResEntity<MessageGetCoupons>> getCoupons(@Body MarsBaseReqEntity<ReqMsgParamsGetCoupons> req);

	@POST("http://www.coupon-service.example/dealin/service/cmd")
	Observable<MarsBaseResEntity<MessageSearchCreateCouponLog>> searchCreateCouponLog(@Body MarsBaseReqEntity<ReqMsgParamsSearchCreateCouponLog> req);

	@POST("http://www.coupon-service.example/dealin/service/cmd")
	Observable<MarsBaseResEntity<MessageGetCouponInfo>> getGouponInfo(@Body MarsBaseReqEntity<ReqMsgParamsGetCouponInfo> req);

	/**
	 * useVoucher and useVoucherWithoutAmount take different params but share MessageUseVoucher, so
	 * a subscriber can handle both replies the same way.
	 */
	@POST("http://www.coupon-service.example/dealin/service/cmd")
	Observable<MarsBaseResEntity<MessageUseVoucher>> useVoucher(@Body MarsBaseReqEntity<ReqMsgParamsUseVoucher> req);

	@POST("http://www.coupon-service.example/dealin/service/cmd")
	Observable<MarsBaseResEntity<MessageUseVoucher>> useVoucherWithoutAmount(@Body MarsBaseReqEntity<ReqMsgParamsUseVoucherWithoutAmount> req);

	/**
	 * verifyVoucher has its own params and reply types, separate from the two use calls above.
	 */
	@POST("http://www.coupon-service.example/dealin/service/cmd")
	Observable<MarsBaseResEntity<MessageVerifyVoucher>> verifyVoucher(@Body MarsBaseReqEntity<ReqMsgParamsVerifyVoucher> req);

	/**
	 * Like every other method, this one repeats the shared URL literal, so changing the host means
	 * editing each annotation here.
	 */
	@POST("http://www.coupon-service.example/dealin/service/cmd")
	Observable<MarsBaseResEntity<MessageRepeatSendTCode>> repeatSendTCode(@Body MarsBaseReqEntity<ReqMsgParamsRepeatSendTCode> req);

}
