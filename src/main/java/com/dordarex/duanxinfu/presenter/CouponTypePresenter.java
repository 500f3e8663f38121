/*
 * Fetches the merchant's coupon counts by category and shows the first three on the classification
 * screen, or shows an error toast and closes the screen. loadCouponType builds a "CouponType"
 * request with the stored merchant id and runs it on the io scheduler. The reply is handled on the
 * Android main thread, where handleReply chooses between showCounts and showError. showCounts
 * casts the inherited activity to SearchClassificationActivity, so a successful reply needs that
 * activity behind the presenter.
 */
package com.dordarex.duanxinfu.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.widget.Toast;

import com.dordarex.duanxinfu.R;
import com.dordarex.duanxinfu.global.AppPrefs;
import com.dordarex.duanxinfu.model.CustomObserver;
import com.dordarex.duanxinfu.model.network.HttpJsonUtils;
import com.dordarex.duanxinfu.model.network.entity.mars.req.MarsBaseReqEntity;
import com.dordarex.duanxinfu.model.network.entity.mars.req.ReqMsg;
import com.dordarex.duanxinfu.model.network.entity.mars.req.ReqMsgParamsCouponType;
import com.dordarex.duanxinfu.model.network.entity.mars.res.MarsBaseResEntity;
import com.dordarex.duanxinfu.model.network.entity.mars.res.MessageCouponType;
import com.dordarex.duanxinfu.ui.activity.SearchClassificationActivity;
import com.dordarex.duanxinfu.ui.activity.SearchHomeActivity;
import com.dordarex.duanxinfu.util.Logger;

public class CouponTypePresenter extends BasePresenter<SearchHomeActivity> {

    public CouponTypePresenter(SearchHomeActivity activity) {
        super(activity);
    }

    /**
     * Returns at once; the reply arrives later on the main thread through the anonymous observer
     * below.
     */
    public void loadCouponType() {
        MarsBaseReqEntity<ReqMsgParamsCouponType> couponCouponType =
                new MarsBaseReqEntity<>(new ReqMsg<>("CouponType", new ReqMsgParamsCouponType(AppPrefs.getMerchantId())));
        HttpJsonUtils.getHttpApiInstance().couponType(couponCouponType)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomObserver<MarsBaseResEntity<MessageCouponType>>(
                activity.context, activity.activityName, true) {

            @Override
            protected void onNextMars(MarsBaseResEntity<MessageCouponType> datas) {
                handleReply(datas);
            }

            @Override
            protected void onNextNotMars(MarsBaseResEntity<MessageCouponType> datas) {
                handleOtherReply(datas);
            }

            @Override
            protected void onErrorCustom(Throwable e) {
                // A failed request is only logged here; this presenter neither shows a toast nor
                // closes the screen for it.
                Logger.logError("获取凭证分类统计失败", e);
            }

            @Override
            protected void onStart(Disposable d) {

            }

            @Override
            protected void onNoInternet() {

            }

            protected void handleReply(MarsBaseResEntity<MessageCouponType> data) {
                Logger.logEmphasized(data);
                // Logs the reply, then needs data, a counts list and at least three entries,
                // because showCounts reads indexes 0, 1 and 2. Counts [5, 2, 1] show 5, 2 and 1,
                // while [5, 2], a null counts or a null data gives the failure toast.
                if (data.message.data != null && data.message.data.counts != null && data.message.data.counts.size() > 2) {
                    showCounts(data.message.data);
                } else {
                    showError(getString2(R.string.toast_getClassificationFailure));
                }

            }

            // Replies routed to onNextNotMars are ignored, so the screen shows nothing for them.
            protected void handleOtherReply(MarsBaseResEntity<MessageCouponType> data) {

            }
        });
    }

    /**
     * Passes the merchant name and the first three counts, as text, to the classification screen;
     * entries past index 2 are not shown.
     */
    private void showCounts(MessageCouponType.Data data) {
        ((SearchClassificationActivity) activity).showSummary(data.merchant_name,
                String.valueOf(data.counts.get(0)),
                String.valueOf(data.counts.get(1)),
                String.valueOf(data.counts.get(2)));
    }

    /**
     * Shows a long toast and then finishes the activity, so a reply without usable counts leaves
     * the screen.
     */
    private void showError(String errorText) {
        Toast.makeText(activity, errorText, Toast.LENGTH_LONG).show();
        activity.finish();
    }
}
