/*
 * Loads a user's coupon history page by page into a RecyclerFragment. The request carries the
 * username and merchant id from AppPrefs together with coupon type, date and the paging values. It
 * runs on an io thread and is answered on the main thread. Unlike the other list presenters here,
 * a page-1 answer without a list empties the current dataList in place instead of assigning a new
 * one. A later page with no rows always shows the local no-more-data string.
 */
package com.dordarex.duanxinfu.presenter2;

import com.dordarex.duanxinfu.R;
import com.dordarex.duanxinfu.global.AppPrefs;
import com.dordarex.duanxinfu.model.CustomObserver;
import com.dordarex.duanxinfu.model.network.HttpJsonUtils;
import com.dordarex.duanxinfu.model.network.entity.mars.req.MarsBaseReqEntity;
import com.dordarex.duanxinfu.model.network.entity.mars.req.ReqMsg;
import com.dordarex.duanxinfu.model.network.entity.mars.req.ReqMsgParamsUserCouponHis;
import com.dordarex.duanxinfu.model.network.entity.mars.res.MarsBaseResEntity;
import com.dordarex.duanxinfu.model.network.entity.mars.res.MessageUserCouponHis;
import com.dordarex.duanxinfu.ui.fragment.item.RecyclerFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The fragment field used by the callbacks comes from RecyclerFragmentPresenter.
 */
public class UserCouponHisPresenter extends RecyclerFragmentPresenter {

    public UserCouponHisPresenter(RecyclerFragment fragment) {
        super(fragment);
    }

    public void searchUserCouponHis(String couponType, String date, String keyword, final int page,
                                    int pageSize, String tag) {
        // keyword is only passed along and is never placed in the request below.
        searchUserCouponHis(couponType, date, keyword, page, pageSize, tag, false);
    }

    /**
     * Loads one page of a user's coupon history. Page 1 replaces the list and later pages append.
     * The keyword and showProgressDialog arguments are not used in the request.
     */
    public void searchUserCouponHis(String couponType, String date, String keyword, final int page,
                                    int pageSize, String tag, boolean showProgressDialog) {
        // The constructor receives username, couponType, date, page, pageSize and merchant id, in
        // that order; page 2 with pageSize 20 is sent as "2" and "20".
        MarsBaseReqEntity<ReqMsgParamsUserCouponHis> entity = new MarsBaseReqEntity<>(
                new ReqMsg<ReqMsgParamsUserCouponHis>("UserCouponHis",
                        new ReqMsgParamsUserCouponHis(AppPrefs.getUsername(), couponType, date, page + "", pageSize + "", AppPrefs.getMerchantId())));
        HttpJsonUtils.getHttpApiInstance().userCouponHis(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<MarsBaseResEntity<MessageUserCouponHis>>(fragment.getContext(), tag, false) {

                    @Override
                    protected void onNextMars(MarsBaseResEntity<MessageUserCouponHis> resp) {
                        // An answer without data stops the refresh and passes the page number to
                        // the fragment for its empty or error state.
                        if (resp.message.data == null) {
                            fragment.stopRefresh();
                            fragment.setEmptyErrorType(page);
                        } else if (1 == page) {
                            if (resp.message.data.couponLogList != null) {
                                // A non-null couponLogList becomes the fragment's dataList
                                // directly.
                                fragment.dataList = resp.message.data.couponLogList;
                            } else {
                                // clear() empties the list object the fragment already holds, so
                                // any other reference to that same list also sees it emptied.
                                fragment.dataList.clear();
                            }
                            fragment.updateView();
                        } else if (resp.message.data.couponLogList != null && resp.message.data.couponLogList.size() > 0) {
                            // Rows are appended only when the page has at least one entry, and
                            // then the adapter is notified.
                            fragment.dataList.addAll(resp.message.data.couponLogList);
                            fragment.notifyDataChanged();
                        } else {
                            // The server's msg is never shown here, unlike in the other
                            // presenters; any later page without rows shows the local string.
                            fragment.showError(getString(R.string.toast_getMoreDataDone));
                        }
                    }

                    @Override
                    protected void onNextNotMars(MarsBaseResEntity<MessageUserCouponHis> resp) {
                    }

                    @Override
                    protected void onStart(Disposable d) {

                    }

                    @Override
                    protected void onErrorCustom(Throwable e) {
                        // A failure and a missing connection both stop the refresh and report the
                        // page number, with nothing logged.
                        fragment.stopRefresh();
                        fragment.setEmptyErrorType(page);
                    }

                    @Override
                    protected void onNoInternet() {
                        fragment.stopRefresh();
                        fragment.setEmptyErrorType(page);
                    }
                });
    }

}
