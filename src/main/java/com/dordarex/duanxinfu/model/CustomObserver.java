/*
 * Base RxJava Observer that checks connectivity at subscription and registers live subscriptions
 * in SessionRegistry under a caller-given key. It can also show a non-cancelable loading dialog
 * until the stream ends. Successful MarsBaseResEntity responses (status "00" with a non-null
 * message) go to onNextMars, other types go to onNextNotMars, and failed Mars responses become a
 * toast. Network exceptions and unrecognised errors end in toasts, and only CacheException reaches
 * onErrorCustom. onSubscribe runs first and decides whether onStart or onNoInternet is called.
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

public abstract class CustomObserver<T> implements Observer<T> {
    private   Context          context;
    private SessionRegistry mRxManager;
    private boolean isShowDialog;
    private String mKey;
    private LoadingDialog progressDialog;

    protected CustomObserver(Context context, String key, boolean isShowDialog) {
        this.context = context;
        this.mKey = key;
        this.isShowDialog = isShowDialog;
        // The dialog is built for every observer, even when isShowDialog is false, so
        // dismissDialog can always call isShowing on it.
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
        // Network exceptions return right after the toast, so onErrorCustom never sees them; for
        // example, a SocketTimeoutException shows toast_InternetError and nothing else.
        if (e instanceof EOFException || e instanceof ConnectException || e instanceof SocketException || e instanceof BindException || e instanceof SocketTimeoutException || e instanceof UnknownHostException) {
            Toast.makeText(context, R.string.toast_InternetError, Toast.LENGTH_SHORT).show();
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
                if ("00".equals(((MarsBaseResEntity) t).status) && ((MarsBaseResEntity) t).message != null) {
                    onNextMars(t);
                } else  {
                    Toast.makeText(context, R.string.toast_resFailed, Toast.LENGTH_LONG).show();
                }

        } else {
            onNextNotMars(t);
        }
    }

    protected abstract void onNextMars(T t);

    protected abstract void onNextNotMars(T t);

    protected abstract void onStart(Disposable d);

    protected abstract void onNoInternet();

    @Override
    public void onSubscribe(Disposable d) {
        // When offline, the disposable is disposed without being registered under mKey, and
        // onNoInternet runs instead of onStart.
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
                // Users cannot dismiss the dialog; only onComplete or onError close it, through
                // dismissDialog.
                progressDialog.setCancelable(false);

                progressDialog.show();

            }
        }
    }
}
