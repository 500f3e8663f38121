/*
 * Loads the send log page by page into a RecyclerFragment. searchSendLog builds a "SearchSendLog"
 * request from coupon type, date, merchant id and the paging values. It sends the request on an io
 * thread and handles the answer on the main thread. Page 1 replaces the fragment's dataList and
 * later pages append to it, so a later page extends whatever the last page-1 load left there.
 */
package com.dordarex.duanxinfu.presenter2;

import android.text.TextUtils;

import com.dordarex.duanxinfu.R;
import com.dordarex.duanxinfu.global.AppPrefs;
import com.dordarex.duanxinfu.model.CustomObserver;
import com.dordarex.duanxinfu.model.network.HttpJsonUtils;
import com.dordarex.duanxinfu.model.network.entity.mars.req.MarsBaseReqEntity;
import com.dordarex.duanxinfu.model.network.entity.mars.req.ReqMsg;
import com.dordarex.duanxinfu.model.network.entity.mars.req.ReqMsgParamsSearchSendLog;
import com.dordarex.duanxinfu.model.network.entity.mars.res.MarsBaseResEntity;
import com.dordarex.duanxinfu.model.network.entity.mars.res.MessageSearchSendLog;
import com.dordarex.duanxinfu.ui.fragment.item.RecyclerFragment;

import java.util.ArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The fragment field used by the callbacks comes from RecyclerListPresenter.
 */
public class SearchSendLogPresenter extends RecyclerListPresenter {


    public SearchSendLogPresenter(RecyclerFragment fragment) {
        super(fragment);
    }


    /**
     * Calls the full version with showProgressDialog set to false.
     */
    public void searchSendLog(String couponType, String date, String keyword, final int page, int pageSize, String tag) {
        searchSendLog(couponType, date, keyword, page, pageSize, tag, false);
    }

    /**
     * Loads one page of the send log for a coupon type and date. The keyword and showProgressDialog
     * arguments are accepted but not used in the request.
     */
    public void searchSendLog(String couponType, String date, String keyword, final int page, int pageSize, String tag,
                               boolean showProgressDialog) {
        // Merchant id is read from AppPrefs at call time. Page 4 with pageSize 15 is sent as "4"
        // and "15".
        MarsBaseReqEntity<ReqMsgParamsSearchSendLog> entity = new MarsBaseReqEntity<>(
                new ReqMsg<ReqMsgParamsSearchSendLog>("SearchSendLog",
                        new ReqMsgParamsSearchSendLog(couponType, date, AppPrefs.getMerchantId(),
                                page + "", pageSize + "")));
        HttpJsonUtils.getHttpApiInstance().searchSendLog(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<MarsBaseResEntity<MessageSearchSendLog>>(fragment.getContext(), tag, false) {
                    @Override
                    protected void onNextMars(MarsBaseResEntity<MessageSearchSendLog> resp) {
                        // An answer without data stops the refresh and passes the page number to
                        // the fragment for its empty or error state.
                        if (resp.message.data == null) {
                            fragment.stopRefresh();
                            fragment.setEmptyErrorType(page);
                        } else if (1 == page) {
                            // On page 1 a null result becomes a new empty list, so rows from an
                            // earlier query do not remain.
                            if (resp.message.data.rawResult != null) {
                                fragment.dataList = resp.message.data.rawResult;
                            } else {
                                fragment.dataList = new ArrayList<>();
                            }
                            fragment.updateView();
                        } else if (resp.message.data.rawResult != null && resp.message.data.rawResult.size() > 0) {
                            // Rows are appended and the adapter notified only when the page has at
                            // least one row; page 2 with 15 rows adds 15 after page 1's.
                            fragment.dataList.addAll(resp.message.data.rawResult);
                            fragment.notifyDataChanged();
                        } else {
                            // A later page with no rows leaves dataList unchanged and shows the
                            // server's msg, or the local no-more-data string if msg is empty.
                            if (TextUtils.isEmpty(resp.message.data.msg)) {
                                fragment.showError(getString(R.string.toast_getMoreDataDone));
                            } else {
                                fragment.showError(resp.message.data.msg);
                            }
                        }
                    }

                    @Override
                    protected void onNextNotMars(MarsBaseResEntity<MessageSearchSendLog> resp) {
                    }

                    @Override
                    protected void onStart(Disposable d) {

                    }

                    @Override
                    protected void onErrorCustom(Throwable e) {
                        // A failure or a missing connection stops the refresh and reports the page
                        // number, the same as an answer without data.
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
