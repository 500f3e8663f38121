/*
 * Observer base that follows CustomObserver step for step except for the toast shown on
 * network-level exceptions. It checks connectivity and registers with SessionRegistry at
 * subscribe, can show a non-cancelable loading dialog, routes Mars responses by status and
 * forwards CacheException. Subclasses supply the onNextMars, onNextNotMars, onStart, onNoInternet
 * and onErrorCustom callbacks. onSubscribe decides whether onStart or onNoInternet runs.
 */
package com.dordarex.duanxinfu.model;

import android.content.Context;
import android.widget.Toast;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.dordarex.duanxinfu.R;
import com.dordarex.duanxinfu.cache.CacheException;
import com.dordarex.duanxinfu.cache.SessionRegistry;
import com.dordarex.duanxinfu.global.App;
import com.dordarex.duanxinfu.model.network.entity.mars.res.MarsBaseResEntity;
import com.dordarex.duanxinfu.util.NetworkUtils;
import com.dordarex.duanxinfu.widget.LoadingDialog;

import java.io.EOFException;
import java.net.BindException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public abstract class SendMarObserver<T> implements Observer<T> {
    private   Context          context;

    private SessionRegistry mRxManager;
    private boolean isShowDialog;
    private String mKey;
    private LoadingDialog progressDialog;

    protected SendMarObserver(Context context, String key, boolean isShowDialog) {
        this.context = context;
        this.mKey = key;
        this.isShowDialog = isShowDialog;
        progressDialog = LoadingDialog.create(context, context.getString(R.string.logining));
        mRxManager = SessionRegistry.getInstance();
    }

    private void dismissDialog() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onComplete() {
        dismissDialog();
    }

    @Override
    public void onError(Throwable e) {
        dismissDialog();
        if (e instanceof EOFException || e instanceof ConnectException || e instanceof SocketException ||
                e instanceof BindException || e instanceof SocketTimeoutException || e instanceof UnknownHostException) {
                // On EOF, connect, socket, bind, timeout or unknown-host errors, this shows
                // toast_sendComplte rather than toast_InternetError, then returns before
                // onErrorCustom.
                Toast.makeText(context, R.string.toast_sendComplte, Toast.LENGTH_SHORT).show();
            return;
        }
        if (e instanceof CacheException) {
            onErrorCustom(e);
        } else {
            Toast.makeText(context, R.string.toast_unKnowError, Toast.LENGTH_SHORT).show();
        }
    }



    protected abstract void onErrorCustom(Throwable e);

    @Override
    public void onNext(T t) {
        if (t instanceof MarsBaseResEntity) {
                // For example, a response with status "01" never reaches onNextMars; a
                // toast_resFailed toast is shown instead.
                if ("00".equals(((MarsBaseResEntity) t).status) && ((MarsBaseResEntity) t).message != null) {
                    onNextMars(t);
                } else  {
                    Toast.makeText(context, R.string.toast_resFailed, Toast.LENGTH_LONG).show();
                }

        }else {
            onNextNotMars(t);
        }
    }
    protected abstract void onNextMars(T t);
    protected abstract void onNextNotMars(T t);
    protected abstract void onStart(Disposable d);

    protected abstract void onNoInternet();

    @Override
    public void onSubscribe(Disposable d) {
        // Connectivity is checked through App.instance rather than the observer's own context, so
        // App.onCreate must already have run.
        if (!NetworkUtils.isNetworkConnected(App.instance)) {
            Toast.makeText(context, R.string.toast_notConnectInternet, Toast.LENGTH_SHORT).show();
            if (!d.isDisposed()) {
                d.dispose();
            }
            onNoInternet();
            return;
        } else {
            mRxManager.register(mKey, d);
            onStart(d);
            if (isShowDialog) {
                // The dialog cannot be cancelled by the user; only onComplete or onError close it,
                // through dismissDialog.
                progressDialog.setCancelable(false);

                progressDialog.show();

            }
        }
    }
}
