/*
 * Loads coupons page by page into a RecyclerFragment and sends a chosen coupon to a list of phone
 * numbers. Both calls build a request entity, send it through the shared HTTP API on an io thread
 * and handle the answer on the main thread. Coupon pages go into the fragment's dataList,
 * replacing it on page 1 and adding to it on later pages. sendMar casts the fragment to
 * SendCouponFragment to show its result, so that call needs the presenter to be built with that
 * screen.
 */
package com.dordarex.duanxinfu.presenter2;

import android.text.TextUtils;

import com.dordarex.duanxinfu.R;
import com.dordarex.duanxinfu.global.AppPrefs;
import com.dordarex.duanxinfu.model.CustomObserver;
import com.dordarex.duanxinfu.model.SendMarObserver;
import com.dordarex.duanxinfu.model.network.HttpJsonUtils;
import com.dordarex.duanxinfu.model.network.entity.mars.req.MarsBaseReqEntity;
import com.dordarex.duanxinfu.model.network.entity.mars.req.ReqMsg;
import com.dordarex.duanxinfu.model.network.entity.mars.req.ReqMsgParamsGetCoupons;
import com.dordarex.duanxinfu.model.network.entity.mars.req.ReqMsgParamsSendMar;
import com.dordarex.duanxinfu.model.network.entity.mars.res.MarsBaseResEntity;
import com.dordarex.duanxinfu.model.network.entity.mars.res.MessageGetCoupons;
import com.dordarex.duanxinfu.model.network.entity.mars.res.MessageSendMar;
import com.dordarex.duanxinfu.ui.fragment.item.RecyclerFragment;
import com.dordarex.duanxinfu.ui.fragment.item.SendCouponFragment;

import java.util.ArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The fragment field used by both requests comes from RecyclerFragmentPresenter.
 */
public class GetCouponsPresenter extends RecyclerFragmentPresenter {

    public GetCouponsPresenter(RecyclerFragment fragment) {
        super(fragment);
    }

    /**
     * Calls the full version with showProgressDialog set to false.
     */
    public void getCoupons(final int differenceId, String couponType, String date, String keyword, final int page, int pageSize, String tag) {
        getCoupons(differenceId, couponType, date, keyword, page, pageSize, tag, false);
    }

    /**
     * Loads one page of coupons filtered by differenceId, coupon type, date and keyword. differenceId
     * is an int and is sent as text, so 1 becomes "1".
     */
    public void getCoupons(final int differenceId, String couponType, String date, String keyword, final int page,
                            int pageSize, String tag, boolean showProgressDialog) {
        // The constructor receives date, merchant id, keyword, page, pageSize, couponType and
        // differenceId, in that order. Page 1 with pageSize 10 is sent as "1" and "10".
        MarsBaseReqEntity<ReqMsgParamsGetCoupons> entity = new MarsBaseReqEntity<>(
                new ReqMsg<ReqMsgParamsGetCoupons>("Getcoupons",
                        new ReqMsgParamsGetCoupons(date, AppPrefs.getMerchantId(),
                                keyword, page + "", pageSize + "", couponType, differenceId + "")));
        HttpJsonUtils.getHttpApiInstance().getCoupons(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<MarsBaseResEntity<MessageGetCoupons>>(fragment.getContext(), tag, false) {

                    @Override
                    protected void onStart(Disposable d) {

                    }

                    @Override
                    protected void onNextMars(MarsBaseResEntity<MessageGetCoupons> resp) {
                        // An answer without data stops the refresh and passes the page number to
                        // the fragment for its empty or error state.
                        if (resp.message.data == null) {
                            fragment.stopRefresh();
                            fragment.setEmptyErrorType(page);
                        } else if (1 == page) {
                            // On page 1 a null result becomes a new empty list, so no rows of an
                            // earlier query stay in dataList.
                            if (resp.message.data.rawResult != null) {
                                fragment.dataList = resp.message.data.rawResult;
                            } else {
                                fragment.dataList = new ArrayList<>();
                            }
                            // updateView follows a page-1 replace, while later pages use
                            // notifyDataChanged.
                            fragment.updateView();
                        } else {
                            // On later pages a null or empty result shows the server message, or
                            // the local "no more data" string if that is empty.
                            if (resp.message.data.rawResult != null && resp.message.data.rawResult.size() > 0) {
                                // Page 2 with 10 rows appends those 10 rows to the rows page 1
                                // stored.
                                fragment.dataList.addAll(resp.message.data.rawResult);
                            } else {
                                if (TextUtils.isEmpty(resp.message.data.msg)) {
                                    fragment.showError(getString(R.string.toast_getMoreDataDone));
                                } else {
                                    fragment.showError(resp.message.data.msg);
                                }
                            }
                            // notifyDataChanged runs on every later page, even when nothing was
                            // appended, unlike in SearchSendLogPresenter, where it runs only after
                            // an append.
                            fragment.notifyDataChanged();
                        }
                    }

                    @Override
                    protected void onNextNotMars(MarsBaseResEntity<MessageGetCoupons> resp) {
                    }

                    @Override
                    protected void onErrorCustom(Throwable e) {
                        // An error and a missing connection are handled alike: the refresh stops
                        // and the fragment gets the page number. Nothing is logged here.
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





    /**
     * Sends the coupon to the given phone numbers, with its autoId and coalitionId, in a "SendMar"
     * request. It uses SendMarObserver and takes its tag from the fragment instead of a parameter.
     */
    public void sendMar(ArrayList<String> mobileList, String couponId, String autoId, String coalitionId) {
        // Device id and username come from AppPrefs. The constructor takes coalitionId before
        // autoId, the reverse of this method's parameter order.
        MarsBaseReqEntity<ReqMsgParamsSendMar> entity = new MarsBaseReqEntity<>(
                new ReqMsg<ReqMsgParamsSendMar>("SendMar",
                        new ReqMsgParamsSendMar(AppPrefs.getDeviceId(), mobileList, couponId,
                                AppPrefs.getUsername(), coalitionId, autoId)));
        // This call uses SendMarObserver with true as its third argument, where getCoupons uses
        // CustomObserver with false.
        HttpJsonUtils.getHttpApiInstance().sendMar(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SendMarObserver<MarsBaseResEntity<MessageSendMar>>(fragment.getContext(), fragment.tag, true) {
                    @Override
                    protected void onNextMars(MarsBaseResEntity<MessageSendMar> resp) {
                        // The cast throws ClassCastException unless the fragment is a
                        // SendCouponFragment.
                        final SendCouponFragment sendCoupons = ((SendCouponFragment) fragment);
                        // Without data a local failure string is shown; otherwise the server's msg
                        // is shown as it is, with no status check, whether the send worked or not.
                        if (resp.message.data == null) {
                            sendCoupons.showToast(getString(R.string.toast_sendMarFailure));
                        } else {
                            sendCoupons.showToast(resp.message.data.msg);
                        }
                    }

                    @Override
                    protected void onNextNotMars(MarsBaseResEntity<MessageSendMar> resp) {
                    }

                    @Override
                    protected void onStart(Disposable d) {

                    }

                    @Override
                    protected void onErrorCustom(Throwable e) {
                        // An error only stops the refresh, and no toast is shown.
                        fragment.stopRefresh();
                    }

                    @Override
                    protected void onNoInternet() {
                    }
                });
    }

}
