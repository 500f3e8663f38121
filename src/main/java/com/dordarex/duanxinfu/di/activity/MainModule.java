/*
 * Binds MainActivity to MainPresenter; provideMainPresenter constructs a new presenter on each
 * call, using the activity kept by the base class.
 */
package com.dordarex.duanxinfu.di.activity;

import com.dordarex.duanxinfu.presenter.MainPresenter;
import com.dordarex.duanxinfu.ui.activity.MainActivity;

public class MainModule extends BaseActivityModule<MainActivity> {

    public MainModule(MainActivity activity) {
        super(activity);
    }

    MainPresenter provideMainPresenter(){
        return  new MainPresenter(activity);
    }

}
