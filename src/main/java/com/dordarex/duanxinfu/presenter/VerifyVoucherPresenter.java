/*
 * Checks a voucher number with the server for the assist-code input screen. On success the
 * returned data opens the code result; otherwise an error dialog shows. The iOS variant sends
 * platform "ios", a fixed code-library name and the device id held in AppPrefs. The Android
 * variant sends the caller's codeLib and the device id read straight from shared preferences.
 */
package com.dordarex.duanxinfu.presenter;

import com.dordarex.duanxinfu.R;
import com.dordarex.duanxinfu.global.AppPrefs;
import com.dordarex.duanxinfu.model.CustomObserver;
import com.dordarex.duanxinfu.model.network.HttpJsonUtils;
import com.dordarex.duanxinfu.model.network.entity.mars.req.MarsBaseReqEntity;
import com.dordarex.duanxinfu.model.network.entity.mars.req.ReqMsg;
import com.dordarex.duanxinfu.model.network.entity.mars.req.ReqMsgParamsVerifyVoucher;
import com.dordarex.duanxinfu.model.network.entity.mars.res.MarsBaseResEntity;
import com.dordarex.duanxinfu.model.network.entity.mars.res.MessageVerifyVoucher;
import com.dordarex.duanxinfu.ui.activity.InputAssistCodeActivity;
import com.dordarex.duanxinfu.util.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class VerifyVoucherPresenter extends BasePresenter<InputAssistCodeActivity> {
    public VerifyVoucherPresenter(InputAssistCodeActivity activity) {
        super(activity);
    }

    /**
     * AppPrefs.getDeviceId() holds the value copied into AppPrefs at login. The other method reads
     * the shared-preferences value directly instead.
     */
    public void verifyVoucherForIos(String voucherNo) {
        ReqMsgParamsVerifyVoucher params = new ReqMsgParamsVerifyVoucher(voucherNo, "ios", AppPrefs.getDeviceId(), "GMediaTCodeLibForI0S",AppPrefs.getUsername());
        MarsBaseReqEntity<ReqMsgParamsVerifyVoucher> baseEntity = new MarsBaseReqEntity<>(new ReqMsg<>("VerifyVoucher", params));
        HttpJsonUtils.getHttpApiInstance()
                .verifyVoucher(baseEntity)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CustomObserver<MarsBaseResEntity<MessageVerifyVoucher>>(activity.context, activity.activityName, true) {
                    @Override
                    protected void onNextMars(MarsBaseResEntity<MessageVerifyVoucher> posEntity) {

                        if (posEntity.message.data!=null) {
                            // Success here is status "0", not the "00" used by the other
                            // presenters, so a reply of "00" would go to the error dialog.
                            if ("0".equals(posEntity.message.data.status)) {
                                activity.openCodeResult(posEntity.message.data);
                            } else {
                                activity.showErrorDialog(posEntity.message.data.msg);
                            }
                        } else {
                            activity.showErrorDialog(getString2(R.string.toast_verifyFailure));
                        }
                    }

                    @Override
                    protected void onNextNotMars(MarsBaseResEntity<MessageVerifyVoucher> posEntity) {

                    }

                    @Override
                    protected void onErrorCustom(Throwable e) {
                        Logger.logError("登录异常", e);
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
     * codeLib comes from the caller and is sent as given. Results are delivered on the main
     * thread.
     */
    public void verifyVoucher(String voucherNo, String codeLib) {
        // The device id is read from preferences on each call, and an empty string is sent if
        // fetchDeviceId never stored one.
        MarsBaseReqEntity<ReqMsgParamsVerifyVoucher> baseEntity = new MarsBaseReqEntity<>(new ReqMsg<>("VerifyVoucher", new ReqMsgParamsVerifyVoucher(voucherNo, "android", getPreferences().getString(getString2(R.string.sp_key_ixtaTiaDeviceID),""), codeLib,AppPrefs.getUsername())));
        HttpJsonUtils.getHttpApiInstance()
                .verifyVoucher(baseEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<MarsBaseResEntity<MessageVerifyVoucher>>(activity.context, activity.activityName, true) {
                    @Override
                    protected void onNextMars(MarsBaseResEntity<MessageVerifyVoucher> posEntity) {
                        // A null data block shows the verify-failure string resource. Otherwise
                        // the server's msg is shown whenever the status is not "0".
                        if (posEntity.message.data != null) {
                            if ("0".equals(posEntity.message.data.status)) {
                                activity.openCodeResult(posEntity.message.data);
                            } else {
                                activity.showErrorDialog(posEntity.message.data.msg);
                            }
                        } else {
                            activity.showErrorDialog(getString2(R.string.toast_verifyFailure));
                        }
                    }

                    @Override
                    protected void onNextNotMars(MarsBaseResEntity<MessageVerifyVoucher> posEntity) {

                    }

                    @Override
                    protected void onErrorCustom(Throwable e) {
                        Logger.logError("验证辅助码失败", e);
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
