/*
 * Drives a coupon list screen through three server calls: putting a coupon online, taking it
 * offline, and reading the coupon-creation log page by page. Each method builds a request entity
 * from its arguments and from values read from AppPrefs. It sends the entity through the shared
 * HTTP API on an io thread and handles the answer on the Android main thread. The online and
 * offline answers become dialogs on the fragment, which has to be a CouponListFragment because
 * both handlers cast it to one. Log pages are written into the fragment's dataList, so later pages
 * add to whatever the last page-1 load left there.
 */
package com.dordarex.duanxinfu.presenter2;

import android.content.Context;
import android.text.TextUtils;

import com.dordarex.duanxinfu.R;
import com.dordarex.duanxinfu.global.AppPrefs;
import com.dordarex.duanxinfu.model.CustomObserver;
import com.dordarex.duanxinfu.model.network.HttpJsonUtils;
import com.dordarex.duanxinfu.model.network.entity.mars.req.MarsBaseReqEntity;
import com.dordarex.duanxinfu.model.network.entity.mars.req.ReqMsg;
import com.dordarex.duanxinfu.model.network.entity.mars.req.ReqMsgParamsOffline;
import com.dordarex.duanxinfu.model.network.entity.mars.req.ReqMsgParamsSearchCreateCouponLog;
import com.dordarex.duanxinfu.model.network.entity.mars.res.MarsBaseResEntity;
import com.dordarex.duanxinfu.model.network.entity.mars.res.MessageOffline;
import com.dordarex.duanxinfu.model.network.entity.mars.res.MessageSearchCreateCouponLog;
import com.dordarex.duanxinfu.ui.fragment.item.CouponListFragment;
import com.dordarex.duanxinfu.ui.fragment.item.RecyclerFragment;
import com.dordarex.duanxinfu.util.Logger;

import java.util.ArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Every callback below updates the screen held in the inherited fragment field.
 */
public class CouponLogPresenter extends RecyclerBasePresenter {

    public CouponLogPresenter(RecyclerFragment fragment) {
        super(fragment);
    }

    /**
     * Sends an "Online" request for the coupon id and reports the outcome in a success or failure
     * dialog on the fragment.
     */
    public void goOnline(String id, Context context, String tag) {
        // The id is wrapped in ReqMsgParamsOffline, the same params type goOffline uses; only the
        // action name "Online" differs.
        MarsBaseReqEntity<ReqMsgParamsOffline> entity = new MarsBaseReqEntity<>(
                new ReqMsg<ReqMsgParamsOffline>("Online",
                        new ReqMsgParamsOffline(id)));
        // subscribeOn(io) runs the network call off the main thread, and observeOn(mainThread)
        // brings the answer back to the thread where the dialogs below are allowed to touch the
        // UI.
        HttpJsonUtils.getHttpApiInstance().online(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<MarsBaseResEntity<MessageOffline>>(fragment.getContext(), tag, true) {
                    @Override
                    protected void onNextMars(MarsBaseResEntity<MessageOffline> resp) {
                        // The cast throws ClassCastException unless this presenter was built with
                        // a CouponListFragment.
                        final CouponListFragment couponListFragment = (CouponListFragment) fragment;
                        if (resp.message.data != null) {
                            // Only a status of exactly "00" counts as success, and any other value
                            // shows the server's msg as a failure; putting the literal first keeps
                            // a null status from throwing.
                            if ("00".equals(resp.message.data.status)) {
                                // Passes "0" as the second argument where goOffline passes "1", so
                                // the dialog is told which of the two actions succeeded.
                                couponListFragment.showSuccessDialog(resp.message.data.msg, "0");
                            } else {
                                couponListFragment.showFailureDialog(resp.message.data.msg);
                            }
                        } else {
                            // An answer without data carries no server message, so a local string
                            // is shown instead.
                            couponListFragment.showFailureDialog(getString(R.string.toast_onlineFailure));
                        }
                    }

                    @Override
                    protected void onNextNotMars(MarsBaseResEntity<MessageOffline> resp) {
                    }

                    @Override
                    protected void onStart(Disposable d) {

                    }

                    @Override
                    protected void onErrorCustom(Throwable e) {
                        // An error is only logged; the user sees no dialog from this path.
                        Logger.logError("凭证上线失败", e);
                    }

                    @Override
                    protected void onNoInternet() {

                    }
                });
    }


    /**
     * Follows goOnline step for step, but uses the action name "Offline", the offline API call and
     * its own failure string.
     */
    public void goOffline(String id, String tag) {
        MarsBaseReqEntity<ReqMsgParamsOffline> entity = new MarsBaseReqEntity<>(
                new ReqMsg<ReqMsgParamsOffline>("Offline",
                        new ReqMsgParamsOffline(id)));
        HttpJsonUtils.getHttpApiInstance().offline(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<MarsBaseResEntity<MessageOffline>>(fragment.getContext(), tag, true) {
                    @Override
                    protected void onNextMars(MarsBaseResEntity<MessageOffline> resp) {
                        final CouponListFragment couponListFragment = (CouponListFragment) fragment;
                        if (resp.message.data != null) {
                            if ("00".equals(resp.message.data.status)) {
                                // Passes "1" where goOnline passes "0"; the rest of this handler
                                // matches goOnline.
                                couponListFragment.showSuccessDialog(resp.message.data.msg, "1");
                            } else {
                                couponListFragment.showFailureDialog(resp.message.data.msg);
                            }
                        } else {
                            couponListFragment.showFailureDialog(getString(R.string.toast_offlineFailure));
                        }
                    }

                    @Override
                    protected void onNextNotMars(MarsBaseResEntity<MessageOffline> resp) {
                    }

                    @Override
                    protected void onStart(Disposable d) {

                    }

                    @Override
                    protected void onErrorCustom(Throwable e) {
                        Logger.logError("凭证下线失败", e);
                    }


                    @Override
                    protected void onNoInternet() {
                    }
                });
    }


    /**
     * Calls the full version with showProgressDialog set to false.
     */
    public void searchCreateCouponLog(String couponType, String date, String keyword, String isFree, int page, int pageSize, String tag) {
        searchCreateCouponLog(couponType, date, keyword, isFree, page, pageSize, tag, false);
    }

    /**
     * Loads one page of the coupon-creation log. Page 1 replaces the list and any later page
     * appends to it. The date argument and showProgressDialog are accepted but not sent or used.
     */
    public void searchCreateCouponLog(String couponType, String date, String keyword, String isFree,
                                      final int page, int pageSize, String tag, boolean showProgressDialog) {
        // The constructor receives device id, username, page, pageSize, couponType, isFree,
        // keyword and merchant id, in that order. Page 2 with pageSize 20 is sent as "2" and "20",
        // and the three AppPrefs values are read at call time.
        MarsBaseReqEntity<ReqMsgParamsSearchCreateCouponLog> entity = new MarsBaseReqEntity<>(
                new ReqMsg<ReqMsgParamsSearchCreateCouponLog>("SearchCreatCouponLog",
                        new ReqMsgParamsSearchCreateCouponLog(AppPrefs.getDeviceId(),
                                AppPrefs.getUsername(), page + "", pageSize + "",
                                couponType, isFree, keyword, AppPrefs.getMerchantId())));
        // Unlike goOnline and goOffline, this observer is built with false as its third argument.
        HttpJsonUtils.getHttpApiInstance().searchCreateCouponLog(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<MarsBaseResEntity<MessageSearchCreateCouponLog>>(
                        fragment.getContext(), tag, false) {

                    @Override
                    protected void onStart(Disposable d) {

                    }

                    @Override
                    protected void onNextMars(MarsBaseResEntity<MessageSearchCreateCouponLog> resp) {
                        // An answer without data stops the refresh and passes the page number to
                        // the fragment, which sets its empty or error state from it.
                        if (resp.message.data == null) {
                            fragment.stopRefresh();
                            fragment.setEmptyErrorType(page);
                        } else if (1 == page) {
                            // Only page 1 replaces dataList; a null coupon list becomes a new
                            // empty list, so rows from an earlier search do not stay on screen.
                            if (resp.message.data.coupons != null) {
                                fragment.dataList = resp.message.data.coupons;
                            } else {
                                fragment.dataList = new ArrayList<>();
                            }
                            // After dataList is replaced, updateView is called; after rows are
                            // appended, notifyDataChanged is called.
                            fragment.updateView();
                        } else if (resp.message.data.coupons != null && resp.message.data.coupons.size() > 0) {
                            // Rows are appended only when the page has at least one coupon, so
                            // page 3 with 5 coupons adds 5 rows after those from pages 1 and 2.
                            fragment.dataList.addAll(resp.message.data.coupons);
                            fragment.notifyDataChanged();
                        } else {
                            // A later page with a null or empty list leaves dataList as it is. It
                            // shows the server's msg, or the local no-more-data string when msg is
                            // empty.
                            if (TextUtils.isEmpty(resp.message.data.msg)) {
                                fragment.showError(getString(R.string.toast_getMoreDataDone));
                            } else {
                                fragment.showError(resp.message.data.msg);
                            }
                        }
                    }

                    @Override
                    protected void onNextNotMars(MarsBaseResEntity<MessageSearchCreateCouponLog> resp) {
                    }

                    @Override
                    protected void onErrorCustom(Throwable e) {
                        // A failed request and a missing connection are handled the same way as an
                        // answer without data, except that the failure is also logged.
                        Logger.logError("查询发码历史失败", e);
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
