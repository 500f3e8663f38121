/*
 * Requests the coupon summary for the stored merchant and user, then fills SearchSummaryActivity
 * with the shop list and totals, or shows a toast and closes the screen. The request runs on the
 * io scheduler and the reply is handled on the main thread, where the reply's status picks the
 * path. The presenter is typed for SearchHomeActivity, but showSummary casts the activity to
 * SearchSummaryActivity, so a successful reply needs that activity behind it.
 */
package com.dordarex.duanxinfu.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.text.TextUtils;
import android.widget.Toast;

import com.dordarex.duanxinfu.R;
import com.dordarex.duanxinfu.global.AppPrefs;
import com.dordarex.duanxinfu.model.CustomObserver;
import com.dordarex.duanxinfu.model.network.HttpJsonUtils;
import com.dordarex.duanxinfu.model.network.entity.mars.req.MarsBaseReqEntity;
import com.dordarex.duanxinfu.model.network.entity.mars.req.ReqMsg;
import com.dordarex.duanxinfu.model.network.entity.mars.req.ReqMsgParamsCouponSummary;
import com.dordarex.duanxinfu.model.network.entity.mars.res.MarsBaseResEntity;
import com.dordarex.duanxinfu.model.network.entity.mars.res.MessageCouponSummary;
import com.dordarex.duanxinfu.ui.activity.SearchHomeActivity;
import com.dordarex.duanxinfu.ui.activity.SearchSummaryActivity;
import com.dordarex.duanxinfu.util.Logger;

/**
 * Loads the coupon summary for a coupon type ("" for all), then fills the summary screen or shows an error and
 * closes it.
 */
public class SearchSummaryPresenter extends BasePresenter<SearchHomeActivity> {

    public SearchSummaryPresenter(SearchHomeActivity activity) {
        super(activity);
    }

    /**
     * Sends "CouponSummary" with the given coupon type plus the stored merchant id and username.
     */
    public void loadSummary(String couponType) {
        MarsBaseReqEntity<ReqMsgParamsCouponSummary> couponSummary =
                new MarsBaseReqEntity<>(new ReqMsg<>("CouponSummary",
                        new ReqMsgParamsCouponSummary(couponType, AppPrefs.getMerchantId(), AppPrefs.getUsername())));
        // Returns right away; the reply is handled later on the main thread by the observer below.
        HttpJsonUtils.getHttpApiInstance().couponSummary(couponSummary)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomObserver<MarsBaseResEntity<MessageCouponSummary>>(activity.context, activity.activityName, true) {
            @Override
            protected void onNextMars(MarsBaseResEntity<MessageCouponSummary> datas) {
                handleReply(datas);
            }

            @Override
            protected void onNextNotMars(MarsBaseResEntity<MessageCouponSummary> datas) {
                handleOtherReply(datas);
            }

            @Override
            protected void onErrorCustom(Throwable e) {
                // A failed request is only logged here; this presenter neither shows a toast nor
                // closes the screen for it.
                Logger.logError("获取凭证汇总信息失败", e);
            }

            @Override
            protected void onStart(Disposable d) {

            }

            @Override
            protected void onNoInternet() {

            }

            protected void handleReply(MarsBaseResEntity<MessageCouponSummary> data) {
                Logger.logEmphasized(data);
                // There are three outcomes. No data gives the generic failure text, and status
                // "00" shows the summary. Any other status shows the server's msg, or the generic
                // text when msg is empty. Status "01" with a non-empty msg, for example, toasts
                // that msg and closes the screen.
                if (data.message.data == null) {
                    showError(getString2(R.string.toast_getSummaryFailure));
                } else if ("00".equals(data.message.data.status)) {
                    showSummary(data.message.data);
                } else {
                    if(!TextUtils.isEmpty(data.message.data.msg)) {
                        showError(data.message.data.msg);
                    } else {
                        showError(getString2(R.string.toast_getSummaryFailure));
                    }
                }
            }

            // Replies routed to onNextNotMars are ignored, so the screen neither updates nor
            // closes for them.
            protected void handleOtherReply(MarsBaseResEntity<MessageCouponSummary> data) {

            }
        });
    }

    /**
     * The shop list is set on the activity before updateCounts runs, so it is already in place
     * during that call.
     */
    private void showSummary(MessageCouponSummary.Data data) {
        ((SearchSummaryActivity) activity).shops = data.array;
        ((SearchSummaryActivity) activity).updateCounts(data.merchant_name, data.been_send, data.balance_sum, data.logSumCount);
    }

    /**
     * Each failure branch of handleReply ends here: a long toast, then the activity is finished.
     */
    private void showError(String errorText) {
        Toast.makeText(activity, errorText, Toast.LENGTH_LONG).show();
        activity.finish();
    }
}
