/*
 * Binds MainActivity to the base presenter and adds no behavior of its own.
 */
package com.dordarex.duanxinfu.presenter;

import com.dordarex.duanxinfu.ui.activity.MainActivity;

public class MainPresenter extends BasePresenter<MainActivity> {

    public MainPresenter(MainActivity activity) {
        super(activity);
    }
}
