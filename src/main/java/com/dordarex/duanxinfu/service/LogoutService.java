/*
 * A started service that listens for a "LogOut" broadcast and, when the broadcast carries a
 * non-empty username and deviceId, sends a logout request to the server. The receiver is
 * registered in onCreate and unregistered in onDestroy. It stores both extras in fields that
 * sendLogoutRequest then reads to build the request. The call runs on the RxJava io scheduler, the
 * response is only logged, and the service stops itself once the call completes.
 */
package com.dordarex.duanxinfu.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.dordarex.duanxinfu.model.network.HttpJsonUtils;
import com.dordarex.duanxinfu.model.network.entity.mars.req.MarsBaseReqEntity;
import com.dordarex.duanxinfu.model.network.entity.mars.req.ReqMsg;
import com.dordarex.duanxinfu.model.network.entity.mars.req.ReqMsgParamsLogout;
import com.dordarex.duanxinfu.model.network.entity.mars.res.MarsBaseResEntity;
import com.dordarex.duanxinfu.model.network.entity.mars.res.MessageLogout;
import com.dordarex.duanxinfu.util.Logger;

/**
 * 接收登出广播并发送登出请求的service
 */

public class LogoutService extends Service {
    /**
     * Created in a field initializer so it exists before onCreate registers it; the same instance
     * must be passed to unregisterReceiver.
     */
    private BroadcastReceiver logoutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("LogOut".equals(intent.getAction())) {
                // The extras are stored before they are validated, so a broadcast missing either
                // value still overwrites the previous pair but sends nothing.
                username = intent.getStringExtra("username");
                deviceId = intent.getStringExtra("deviceId");
                Logger.logWarning("onReceive", "deviceId==" + deviceId, "username==" + username);
                if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(deviceId)) {
                    sendLogoutRequest();
                }
            }
        }
    };
    private String username;
    private String deviceId;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service offers no binding interface.
        return null;
    }

    @Override
    public void onCreate() {
        Logger.logWarning("LogoutService启动");
        super.onCreate();


        // 注册登出广播接收者
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("LogOut");
        registerReceiver(logoutReceiver,  intentFilter);

    }

    @Override
    public void onDestroy() {
        Logger.logWarning("onDestroy");
        unregisterReceiver(logoutReceiver);
        super.onDestroy();
    }

    /**
     * 当获取到service的所有者要将service移除的消息时回调
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Logger.logWarning("onTaskRemoved");
        super.onTaskRemoved(rootIntent);

    }

    /**
     * 发送登出请求
     */
    public void sendLogoutRequest() {
        Logger.logEmphasized("logout执行!");
        // Wraps the two fields in a "LogOut" message; deviceId is the first constructor argument
        // of the params and username the second.
        MarsBaseReqEntity<ReqMsgParamsLogout> entity =
                new MarsBaseReqEntity<ReqMsgParamsLogout>(new ReqMsg<ReqMsgParamsLogout>("LogOut", new ReqMsgParamsLogout(deviceId, username)));

        // Both subscription and observation use Schedulers.io, so the callbacks below run on a
        // background thread rather than the main thread.
        HttpJsonUtils.getHttpApiInstance().logout(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<MarsBaseResEntity<MessageLogout>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    private void handleResponse(MarsBaseResEntity<MessageLogout> res) {
                        Logger.logEmphasized(res);

                    }

                    @Override
                    public void onNext(MarsBaseResEntity<MessageLogout> response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged; stopSelf is not called on this path, so the
                        // service and its receiver remain active for the next broadcast.
                        Logger.logError("登出失败", e);
                    }

                    @Override
                    public void onComplete() {
                        // Stops the service after the call completes, which runs onDestroy and
                        // unregisters the receiver; later LogOut broadcasts are not received until
                        // the service is started again.
                        stopSelf();
                    }
                });
    }
}
