/*
 * Binds SplashActivity to SplashPresenter; provideSplashPresenter is package-private and builds a
 * new presenter per call, so only same-package code such as SplashPresenterFactory can use it.
 */
package com.dordarex.duanxinfu.di.activity;

import com.dordarex.duanxinfu.presenter.SplashPresenter;
import com.dordarex.duanxinfu.ui.activity.SplashActivity;

public class SplashModule extends BaseActivityModule<SplashActivity>{

    public SplashModule(SplashActivity activity) {
        super(activity);
    }
    SplashPresenter provideSplashPresenter() {
        return new SplashPresenter(activity);
    }

}
