/*
 * Redeems a verified voucher for the code-result screen. One method includes an amount and posts
 * to useVoucher. The other omits the amount and posts to useVoucherWithoutAmount. Both send the
 * action "Usevoucher" with the platform "android", the device id from shared preferences and the
 * stored username. Both handle the reply the same way on the main thread.
 */
package com.dordarex.duanxinfu.presenter;

import com.dordarex.duanxinfu.R;
import com.dordarex.duanxinfu.global.AppPrefs;
import com.dordarex.duanxinfu.model.CustomObserver;
import com.dordarex.duanxinfu.model.network.HttpJsonUtils;
import com.dordarex.duanxinfu.model.network.entity.mars.req.MarsBaseReqEntity;
import com.dordarex.duanxinfu.model.network.entity.mars.req.ReqMsg;
import com.dordarex.duanxinfu.model.network.entity.mars.req.ReqMsgParamsUseVoucher;
import com.dordarex.duanxinfu.model.network.entity.mars.req.ReqMsgParamsUseVoucherWithoutAmount;
import com.dordarex.duanxinfu.model.network.entity.mars.res.MarsBaseResEntity;
import com.dordarex.duanxinfu.model.network.entity.mars.res.MessageUseVoucher;
import com.dordarex.duanxinfu.ui.activity.CodeResultActivity;
import com.dordarex.duanxinfu.util.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class UseVoucherPresenter extends BasePresenter<CodeResultActivity> {
    public UseVoucherPresenter(CodeResultActivity activity) {
        super(activity);
    }

    /**
     * The amount is a float and is placed in the request parameters unchanged. loadingString is
     * handed to CustomObserver in place of the activity name.
     */
    public void useVoucherWithAmount(float amount, String assistCode, String verificationCode, String loadingString) {
        // If fetchDeviceId never stored a device id, an empty string is sent.
        MarsBaseReqEntity<ReqMsgParamsUseVoucher> baseEntity = new MarsBaseReqEntity<>(new ReqMsg<>("Usevoucher", new ReqMsgParamsUseVoucher(amount, assistCode, "android", getPreferences().getString(getString2(R.string.sp_key_ixtaTiaDeviceID),""), verificationCode, AppPrefs.getUsername())));
        HttpJsonUtils.getHttpApiInstance()
                .useVoucher(baseEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<MarsBaseResEntity<MessageUseVoucher>>(activity.context, loadingString, true) {
                    @Override
                    protected void onNextMars(MarsBaseResEntity<MessageUseVoucher> posEntity) {
                        // Status "00" hands the data block to handleUseResult, and any other
                        // status shows the server's msg as an error tip. A null data block shows
                        // the fixed failure text instead.
                        if (posEntity.message.data != null) {
                            if ("00".equals(posEntity.message.data.status)) {
                                activity.handleUseResult(posEntity.message.data);
                            } else {
                                activity.showErrorTip(posEntity.message.data.msg);
                            }
                        } else {
                            activity.showErrorTip("使用失败");
                        }
                    }

                    @Override
                    protected void onNextNotMars(MarsBaseResEntity<MessageUseVoucher> posEntity) {

                    }

                    @Override
                    protected void onErrorCustom(Throwable e) {
                        Logger.logError("用码失败", e);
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
     * Same request as useVoucherWithAmount minus the amount field, sent to a different API method.
     */
    public void useVoucher(String assistCode, String verificationCode, String loadingString) {
        MarsBaseReqEntity<ReqMsgParamsUseVoucherWithoutAmount> baseEntity = new MarsBaseReqEntity<>(new ReqMsg<>("Usevoucher", new ReqMsgParamsUseVoucherWithoutAmount(assistCode, "android", getPreferences().getString(getString2(R.string.sp_key_ixtaTiaDeviceID),""), verificationCode, AppPrefs.getUsername())));
        HttpJsonUtils.getHttpApiInstance()
                .useVoucherWithoutAmount(baseEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<MarsBaseResEntity<MessageUseVoucher>>(activity.context, loadingString, true) {
                    @Override
                    protected void onNextMars(MarsBaseResEntity<MessageUseVoucher> posEntity) {
                        // The reply is checked exactly as in useVoucherWithAmount.
                        if (posEntity.message.data != null) {
                            if ("00".equals(posEntity.message.data.status)) {
                                activity.handleUseResult(posEntity.message.data);
                            } else {
                                activity.showErrorTip(posEntity.message.data.msg);
                            }
                        } else {
                            activity.showErrorTip("使用失败");
                        }
                    }

                    @Override
                    protected void onNextNotMars(MarsBaseResEntity<MessageUseVoucher> posEntity) {

                    }

                    @Override
                    protected void onErrorCustom(Throwable e) {
                        Logger.logError("用码失败", e);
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
