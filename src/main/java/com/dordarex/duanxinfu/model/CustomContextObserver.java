/*
 * Base RxJava Observer for fragment-bound requests. It unwraps MarsBaseResEntity responses,
 * sending successful ones to onNextMars and other payload types to onNextNotMars. It passes every
 * error to onErrorCustom and then shows a toast for network-level failures. Subscription handling
 * goes entirely to onSubscribeCustom. Toasts use App.instance as their context and are shown only
 * when a fragment was supplied.
 */
package com.dordarex.duanxinfu.model;

import android.widget.Toast;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.dordarex.duanxinfu.R;
import com.dordarex.duanxinfu.global.App;
import com.dordarex.duanxinfu.model.network.entity.mars.res.MarsBaseResEntity;
import com.dordarex.duanxinfu.ui.fragment.item.RecyclerFragment;

import java.io.InterruptedIOException;
import java.net.SocketException;
import java.net.UnknownHostException;

public abstract class CustomContextObserver<T> implements Observer<T> {
    private     RecyclerFragment      baseFragment;
    private boolean dialogCancelable;

    protected CustomContextObserver(RecyclerFragment baseFragment, boolean dialogCancelable) {
        this.baseFragment = baseFragment;
        this.dialogCancelable = dialogCancelable;
    }

    private void dismissDialog() {
    }

    @Override
    public void onComplete() {
        dismissDialog();
    }

    @Override
    public void onError(Throwable e) {
        dismissDialog();
        // onErrorCustom runs for every error type before the toast check, whereas CustomObserver
        // passes only CacheException to its onErrorCustom.
        onErrorCustom(e);
        if ((e instanceof InterruptedIOException || e instanceof SocketException || e instanceof UnknownHostException) && baseFragment != null) {
            Toast.makeText(App.instance, R.string.toast_interruptedIOException, Toast.LENGTH_LONG).show();
        }
    }

    protected abstract void onErrorCustom(Throwable e);
    @Override
    public void onNext(T t) {
        if (t instanceof MarsBaseResEntity) {
            // Success needs status exactly "00" and a non-null message. A response with status
            // "00" but a null message counts as failure: onNextMars is skipped and, if a fragment
            // was given, toast_resFailed is shown.
            if ("00".equals(((MarsBaseResEntity) t).status) && ((MarsBaseResEntity) t).message != null) {
                onNextMars(t);
            } else if (baseFragment != null) {
                Toast.makeText(App.instance, R.string.toast_resFailed, Toast.LENGTH_LONG).show();
            }
        } else {
            onNextNotMars(t);
        }
    }

    protected abstract void onNextNotMars(T t);

    protected abstract void onNextMars(T t);

    @Override
    public void onSubscribe(Disposable d) {
        onSubscribeCustom(d);
    }

    protected abstract void onSubscribeCustom(Disposable d);
}
