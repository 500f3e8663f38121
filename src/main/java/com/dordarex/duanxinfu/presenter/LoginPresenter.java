/*
 * Drives the login screen's network calls. fetchDeviceId requests a device id from the server and
 * stores it in the activity's shared preferences. It then calls initDecoder, which sets up the
 * barcode decoder, records its settings, sets App.isInitialized and tells the activity it is done.
 * login stores the merchant details and menu permissions in AppPrefs when the server reports
 * status "00", then opens the main screen. Otherwise it shows a message.
 */
package com.dordarex.duanxinfu.presenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import cn.ixtatia.barcode.DecodeHandler;

import com.dordarex.duanxinfu.R;
import com.dordarex.duanxinfu.global.App;
import com.dordarex.duanxinfu.global.AppPrefs;
import com.dordarex.duanxinfu.model.CustomObserver;
import com.dordarex.duanxinfu.model.network.HttpJsonUtils;
import com.dordarex.duanxinfu.model.network.entity.mars.req.MarsBaseReqEntity;
import com.dordarex.duanxinfu.model.network.entity.mars.req.ReqMsg;
import com.dordarex.duanxinfu.model.network.entity.mars.req.ReqMsgParamsGetDeviceId;
import com.dordarex.duanxinfu.model.network.entity.mars.req.ReqMsgParamsLogin;
import com.dordarex.duanxinfu.model.network.entity.mars.res.MarsBaseResEntity;
import com.dordarex.duanxinfu.model.network.entity.mars.res.MessageGetDeviceId;
import com.dordarex.duanxinfu.model.network.entity.mars.res.MessageLogin;
import com.dordarex.duanxinfu.ui.activity.LoginActivity;
import com.dordarex.duanxinfu.util.Logger;
import com.dordarex.duanxinfu.util.PreferenceUtils;

import java.util.ArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class LoginPresenter extends BasePresenter<LoginActivity> {
    public LoginPresenter(LoginActivity activity) {
        super(activity);
    }

    /**
     * Posts the toast to the UI thread so the method can be called from any thread. On the main
     * thread, Activity.runOnUiThread runs it at once.
     */
    private void showMessage(String message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showToast(message);
            }
        });
    }

    /**
     * Only the twelve listed menu ids are stored, and each is passed to its own setter as the
     * value, so the stored value equals the id. Unknown ids are ignored, and a repeated id simply
     * writes the same value again.
     */
    private void saveMenuIds(ArrayList<MessageLogin.Data.MId> menuIdList) {
        for (MessageLogin.Data.MId mId : menuIdList) {
            switch (mId.menuId) {
                case "7401":
                    AppPrefs.set7401(mId.menuId);
                    break;
                case "7402":
                    AppPrefs.set7402(mId.menuId);
                    break;
                case "7403":
                    AppPrefs.set7403(mId.menuId);
                    break;
                case "7404":
                    AppPrefs.set7404(mId.menuId);
                    break;
                case "74041":
                    AppPrefs.set74041(mId.menuId);
                    break;
                case "74042":
                    AppPrefs.set74042(mId.menuId);
                    break;
                case "740411":
                    AppPrefs.set740411(mId.menuId);
                    break;
                case "740412":
                    AppPrefs.set740412(mId.menuId);
                    break;
                case "740421":
                    AppPrefs.set740421(mId.menuId);
                    break;
                case "740422":
                    AppPrefs.set740422(mId.menuId);
                    break;
                case "740423":
                    AppPrefs.set740423(mId.menuId);
                    break;
                case "740424":
                    AppPrefs.set740424(mId.menuId);
                    break;
            }
        }
    }

    /**
     * Sends the entered credentials as a "Login" request. Even though observeOn comes before
     * subscribeOn in the chain, the call still runs on the io scheduler and results still arrive
     * on the main thread.
     */
    public void login(ReqMsgParamsLogin params) {

        MarsBaseReqEntity<ReqMsgParamsLogin> baseEntity = new MarsBaseReqEntity<>(new ReqMsg<>("Login", params));
        HttpJsonUtils.getHttpApiInstance()
                .login(baseEntity)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CustomObserver<MarsBaseResEntity<MessageLogin>>(activity.context, activity.activityName, true) {
                    @Override
                    protected void onNextMars(MarsBaseResEntity<MessageLogin> posEntity) {
                        Logger.logEmphasized("登录onNext", posEntity);

                        if (posEntity.message.data != null && "00".equals(posEntity.message.data.status)) {

                            // 清空数据
                            PreferenceUtils.clear();
                            // These writes come after the clear above, so the clear cannot wipe
                            // them.
                            AppPrefs.setMerchantId(posEntity.message.data.merchant_id);
                            AppPrefs.setMerchantName(posEntity.message.data.merchantName);
                            // The role id is taken from the first menu entry, so this code expects
                            // the list to contain at least one entry.
                            AppPrefs.setRoleId(posEntity.message.data.menuIdList.get(0).roleId);
                            // The device id is copied from the preferences where fetchDeviceId
                            // stored it. If none was stored, the default is an empty string.
                            AppPrefs.setDeviceId(getPreferences().getString(getString2(R.string.sp_key_ixtaTiaDeviceID),""));
                            saveMenuIds(posEntity.message.data.menuIdList);
                            // The company flag depends only on the merchant id prefix: "EA123"
                            // gives true, and "MB123" gives false.
                            if (AppPrefs.getMerchantId().startsWith("EA")) {
                                AppPrefs.setCompany(true);
                            } else {
                                AppPrefs.setCompany(false);
                            }
                            activity.openMainScreen();

                        } else if (posEntity.message.data != null && !TextUtils.isEmpty(posEntity.message.data.msg)) {
                            showMessage(posEntity.message.data.msg);
                        } else {
                            showMessage(getString2(R.string.toast_loginFailureI));
                        }

                    }

                    @Override
                    protected void onNextNotMars(MarsBaseResEntity<MessageLogin> posEntity) {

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
     * Passes the decoder both byte arrays. The returned success flag is only logged: the
     * preferences, App.isInitialized and onLoginDone all follow whether it succeeded or not.
     */
    public void initDecoder() {
        boolean isSuccess = new DecodeHandler().initTDecode("DECODER_IMEI_PLACEHOLDER".getBytes(), getString2(R.string.gm_decoderDefault).getBytes());
        Logger.logWarning("initDecoderOffline", isSuccess);
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(getString2(R.string.sp_key_ixtaTiaIMEI_forDecoder), "DECODER_IMEI_PLACEHOLDER");
        editor.putString(getString2(R.string.sp_key_ixtaTiaDecoderEnabled), getString2(R.string.gm_decoderDefault));
        editor.apply();

        // 标记解码器已初始化
        App.isInitialized = true;
        // Called only after editor.apply() and after the flag is set, so the activity sees the
        // decoder settings already recorded.
        activity.onLoginDone();
    }

    /**
     * The telephony device id is wrapped as "d" + id + "001", so "123" becomes "d123001", and sent
     * with the app and platform names.
     */
    public void fetchDeviceId() {
        TelephonyManager telephonyManager = (TelephonyManager) App.instance.getSystemService(Context.TELEPHONY_SERVICE);
        ReqMsgParamsGetDeviceId params = new ReqMsgParamsGetDeviceId("d" + telephonyManager.getDeviceId() + "001", "VoucherApp", "ANDROID");
        MarsBaseReqEntity<ReqMsgParamsGetDeviceId> baseEntity = new MarsBaseReqEntity<>(new ReqMsg<>("GetDeviceId", params));
        HttpJsonUtils.getHttpApiInstance()
                .getDeviceId(baseEntity)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CustomObserver<MarsBaseResEntity<MessageGetDeviceId>>(activity.context, activity.activityName, false) {
                    @Override
                    protected void onNextMars(MarsBaseResEntity<MessageGetDeviceId> posEntity) {
                        // When data is null, nothing is stored and the decoder is not initialized.
                        if (posEntity.message.data != null) {
                            getPreferences().edit().putString(getString2(R.string.sp_key_ixtaTiaDeviceID), posEntity.message.data.deviceId).apply();
                            activity.showDeviceId(posEntity.message.data.deviceId);
                            // The id is stored before initDecoder runs, so the login that follows,
                            // and the voucher requests, can read it from preferences.
                            initDecoder();
                        }
                    }

                    @Override
                    protected void onNextNotMars(MarsBaseResEntity<MessageGetDeviceId> posEntity) {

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

}
