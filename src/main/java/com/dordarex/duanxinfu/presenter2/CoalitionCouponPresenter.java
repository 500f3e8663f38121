/*
 * Loads paged coalition lists into a RecyclerFragment: send logs, coupon history and coupon search
 * results. Each loader builds a request named for its operation, with the stored merchant id and
 * with page and page size sent as text. It runs the request on the io scheduler and handles the
 * reply on the main thread. Page 1 replaces the fragment's dataList and calls updateView, a later
 * page with items is appended and calls notifyDataChanged, and an empty later page shows a
 * message. Failures and missing data call stopRefresh and setEmptyErrorType with the page.
 */
package com.dordarex.duanxinfu.presenter2;

import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.text.TextUtils;

import com.dordarex.duanxinfu.R;
import com.dordarex.duanxinfu.global.AppPrefs;
import com.dordarex.duanxinfu.model.CustomObserver;
import com.dordarex.duanxinfu.model.network.HttpJsonUtils;
import com.dordarex.duanxinfu.model.network.entity.mars.req.MarsBaseReqEntity;
import com.dordarex.duanxinfu.model.network.entity.mars.req.ReqMsg;
import com.dordarex.duanxinfu.model.network.entity.mars.req.ReqMsgParamsSearchCoalitionCoupon;
import com.dordarex.duanxinfu.model.network.entity.mars.req.ReqMsgParamsSearchCoalitionSentLog;
import com.dordarex.duanxinfu.model.network.entity.mars.req.ReqMsgParamsUserCoalitionCouponHis;
import com.dordarex.duanxinfu.model.network.entity.mars.res.MarsBaseResEntity;
import com.dordarex.duanxinfu.model.network.entity.mars.res.MessageSearchCoalition;
import com.dordarex.duanxinfu.ui.fragment.item.RecyclerFragment;

import java.util.ArrayList;

public class CoalitionCouponPresenter extends RecyclerListPresenter {

    public CoalitionCouponPresenter(RecyclerFragment fragment) {
        super(fragment);
    }

    /**
     * Convenience form that calls the full method with isFrom set to false.
     */
    public void loadSendLog(String couponType, String date, String keyword, int page, int pageSize, String tag) {
        loadSendLog(couponType, date, keyword, page, pageSize, tag, false);
    }

    /**
     * page and pageSize go as strings; page 1 replaces the list and later pages append to it.
     */
    public void loadSendLog(String couponType, String date, String keyword, final int page, int pageSize, final String tag, final boolean isFrom) {
        // The request takes coupon type, date, merchant id, page, page size and keyword, in that
        // order, which is not this method's parameter order; page 2 with size 20 goes as "2" and
        // "20".
        MarsBaseReqEntity<ReqMsgParamsSearchCoalitionSentLog> entity =
                new MarsBaseReqEntity<>(new ReqMsg<>("SearchCoalitionSendLog",
                        new ReqMsgParamsSearchCoalitionSentLog(couponType, date, AppPrefs.getMerchantId(), "" + page, "" + pageSize, keyword)));
        // The fragment's context and the caller's tag configure the observer, and every reply
        // callback acts on the fragment field.
        HttpJsonUtils.getHttpApiInstance().searchCoalitionSendLog(entity)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomObserver<MarsBaseResEntity<MessageSearchCoalition>>(fragment.getContext(), tag, false) {
            @Override
            public void onNext(MarsBaseResEntity<MessageSearchCoalition> datas) {
                // Stopping the refresh before super.onNext ends the indicator for every delivered
                // reply, whichever branch then handles it.
                fragment.stopRefresh();
                super.onNext(datas);
            }

            @Override
            protected void onNextMars(MarsBaseResEntity<MessageSearchCoalition> result) {
                handleReply(result);
            }

            @Override
            protected void onNextNotMars(MarsBaseResEntity<MessageSearchCoalition> result) {
                handleOtherReply(result);
            }

            @Override
            protected void onStart(Disposable d) {

            }

            @Override
            protected void onErrorCustom(Throwable e) {
                fragment.stopRefresh();
                // The failed page number goes to the fragment, so its empty or error state can
                // depend on which page failed.
                fragment.setEmptyErrorType(page);

            }

            @Override
            protected void onNoInternet() {
                fragment.stopRefresh();
                fragment.setEmptyErrorType(page);
            }

            protected void handleReply(MarsBaseResEntity<MessageSearchCoalition> result) {
                // Missing data is handled like a failed request for this page.
                if (result.message.data == null) {
                    fragment.stopRefresh();
                    fragment.setEmptyErrorType(page);
                } else if (1 == page) {
                    if (result.message.data.rawResult != null) {
                        fragment.dataList = result.message.data.rawResult;
                    } else {
                        fragment.dataList = new ArrayList<>();
                    }
                    fragment.updateView();
                } else if (result.message.data.rawResult != null && result.message.data.rawResult.size() > 0) {
                    fragment.dataList.addAll(result.message.data.rawResult);
                    fragment.notifyDataChanged();
                } else {
                    // A later page with no rows leaves dataList as it is and tells the user,
                    // preferring the server's msg over the generic no-more-data text.
                    if (TextUtils.isEmpty(result.message.data.msg)) {
                        fragment.showError(getString(R.string.toast_getMoreDataDone));
                    } else {
                        fragment.showError(result.message.data.msg);
                    }
                }
            }

            // Replies routed here are ignored; onNext has already stopped the refresh.
            protected void handleOtherReply(MarsBaseResEntity<MessageSearchCoalition> result) {

            }
        });
    }


    /**
     * Convenience form with isFrom false.
     */
    public void loadCouponHistory(String couponType, String date, String keyword, int page, int pageSize, String tag) {
        loadCouponHistory(couponType, date, keyword, page, pageSize, tag, false);
    }

    public void loadCouponHistory(String couponType, String date, String keyword, final int page, int pageSize, final String tag, final boolean isFrom) {
        // The request fields are coupon type, date, page, page size and merchant id; unlike the
        // other two loaders, it carries no keyword.
        MarsBaseReqEntity<ReqMsgParamsUserCoalitionCouponHis> entity =
                new MarsBaseReqEntity<>(new ReqMsg<>("UserCoalitionCouponHis",
                        new ReqMsgParamsUserCoalitionCouponHis(couponType, date, "" + page, "" + pageSize, AppPrefs.getMerchantId())));
        // This observer overrides no onNext, so a successful reply does not call stopRefresh from
        // here; only the failure callbacks and missing data call it.
        HttpJsonUtils.getHttpApiInstance().userCoalitionCouponHis(entity)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomObserver<MarsBaseResEntity<MessageSearchCoalition>>(fragment.getContext(), tag, false) {
            @Override
            protected void onNextMars(MarsBaseResEntity<MessageSearchCoalition> result) {
                handleReply(result);
            }

            @Override
            protected void onNextNotMars(MarsBaseResEntity<MessageSearchCoalition> result) {
                handleOtherReply(result);
            }

            @Override
            protected void onStart(Disposable d) {

            }

            @Override
            protected void onErrorCustom(Throwable e) {
                fragment.stopRefresh();
                fragment.setEmptyErrorType(page);

            }

            @Override
            protected void onNoInternet() {
                fragment.stopRefresh();
                fragment.setEmptyErrorType(page);

            }

            protected void handleReply(MarsBaseResEntity<MessageSearchCoalition> result) {
                if (result.message.data == null) {
                    fragment.stopRefresh();
                    fragment.setEmptyErrorType(page);
                } else if (1 == page) {
                    // On page 1, a null couponLogList empties the existing dataList in place
                    // instead of replacing it with a new list.
                    if (result.message.data.couponLogList != null) {
                        fragment.dataList = result.message.data.couponLogList;
                    } else {
                        fragment.dataList.clear();
                    }
                    fragment.updateView();
                } else if (result.message.data.couponLogList != null && result.message.data.couponLogList.size() > 0) {
                    fragment.dataList.addAll(result.message.data.couponLogList);
                    fragment.notifyDataChanged();
                } else {
                    // Here an empty later page always shows the fixed no-more-data text; any
                    // server msg is not read.
                    fragment.showError(getString(R.string.toast_getMoreDataDone));
                }

            }

            protected void handleOtherReply(MarsBaseResEntity<MessageSearchCoalition> result) {

            }
        });
    }

    /*
    联盟平台搜索接口
* */
    public void loadCoupons(String couponType, String date, String keyword, int page, int pageSize, String tag) {
        // Passes isFrom as false to the full form.
        loadCoupons(couponType, date, keyword, page, pageSize, tag, false);
    }

    /**
     * page and pageSize are both sent as strings with the stored merchant id.
     */
    public void loadCoupons(String couponType, String date, String keyword, final int page, int pageSize, final String tag, final boolean isFrom) {
        // The fields go in the same order as the send-log request: coupon type, date, merchant id,
        // page, page size and keyword, with the paging values as decimal text.
        MarsBaseReqEntity<ReqMsgParamsSearchCoalitionCoupon> entity =
                new MarsBaseReqEntity<>(new ReqMsg<>("SearchCoalitionCoupon",
                        new ReqMsgParamsSearchCoalitionCoupon(couponType, date, AppPrefs.getMerchantId(), page + "", pageSize + "", keyword)));
        HttpJsonUtils.getHttpApiInstance().searchCoalitionCoupon(entity)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomObserver<MarsBaseResEntity<MessageSearchCoalition>>(fragment.getContext(), tag, false) {
            @Override
            public void onNext(MarsBaseResEntity<MessageSearchCoalition> datas) {
                // As in loadSendLog, the refresh stops for every reply before dispatch.
                fragment.stopRefresh();
                super.onNext(datas);
            }

            @Override
            protected void onNextMars(MarsBaseResEntity<MessageSearchCoalition> result) {
                handleReply(result);
            }

            @Override
            protected void onNextNotMars(MarsBaseResEntity<MessageSearchCoalition> result) {
                handleOtherReply(result);
            }

            @Override
            protected void onStart(Disposable d) {

            }

            @Override
            protected void onErrorCustom(Throwable e) {
                fragment.stopRefresh();
                fragment.setEmptyErrorType(page);
            }

            @Override
            protected void onNoInternet() {
                fragment.stopRefresh();
                fragment.setEmptyErrorType(page);

            }

            protected void handleReply(MarsBaseResEntity<MessageSearchCoalition> result) {
                if (result.message.data == null) {
                    fragment.stopRefresh();
                    fragment.setEmptyErrorType(page);
                } else if (1 == page) {
                    if (result.message.data.rawResult != null) {
                        fragment.dataList = result.message.data.rawResult;
                    } else {
                        // Unlike loadSendLog, a null rawResult on page 1 clears the current list
                        // in place rather than assigning a new one.
                        fragment.dataList.clear();
                    }
                    fragment.updateView();
                } else if (result.message.data.rawResult != null && result.message.data.rawResult.size() > 0) {
                    fragment.dataList.addAll(result.message.data.rawResult);
                    fragment.notifyDataChanged();
                } else {
                    // The server's msg, when not empty, replaces the generic end-of-data text.
                    if (TextUtils.isEmpty(result.message.data.msg)) {
                        fragment.showError(getString(R.string.toast_getMoreDataDone));
                    } else {
                        fragment.showError(result.message.data.msg);
                    }
                }
            }
            // Other replies are ignored.
            protected void handleOtherReply(MarsBaseResEntity<MessageSearchCoalition> result) {

            }
        });
    }
}
