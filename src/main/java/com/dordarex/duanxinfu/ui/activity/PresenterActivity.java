package com.dordarex.duanxinfu.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dordarex.duanxinfu.cache.SessionRegistry;
import com.dordarex.duanxinfu.presenter.BasePresenter;
import com.dordarex.duanxinfu.widget.LoadingDialog;

/**
 * An activity with a presenter. initData runs right after the views are bound, so the presenter
 * exists before the subclass's own onCreate code uses it. Requests registered under activityName
 * are closed when the activity is destroyed.
 */
public abstract class PresenterActivity<P extends BasePresenter> extends BaseActivity {
    public P presenter;
    public Context context;
    public String activityName;
    private LoadingDialog loadingDialog;

    protected abstract void initData();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        context = this;
        activityName = getClass().getName();
        super.onCreate(savedInstanceState);
        initData();
    }

    public void showProgress(String message) {
        LoadingDialog.dismiss(loadingDialog);
        loadingDialog = LoadingDialog.show(this, message);
    }

    public void hideProgress() {
        LoadingDialog.dismiss(loadingDialog);
        loadingDialog = null;
    }

    /**
     * Leaves the app: every activity of this task is finished. Safe to call from any thread.
     */
    public void logout() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                finishAffinity();
            }
        });
    }

    @Override
    protected void onDestroy() {
        hideProgress();
        SessionRegistry.getInstance().close(activityName);
        super.onDestroy();
    }
}
