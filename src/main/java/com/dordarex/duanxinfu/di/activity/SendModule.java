/*
 * Binds SendActivity to SendTabPresenter, creating a new presenter around that activity each time
 * provideSendPresenter runs.
 */
package com.dordarex.duanxinfu.di.activity;

import com.dordarex.duanxinfu.presenter.SendTabPresenter;
import com.dordarex.duanxinfu.ui.activity.SendActivity;

public class SendModule extends BaseActivityModule<SendActivity> {

    public SendModule(SendActivity activity) {
        super(activity);
    }

    SendTabPresenter provideSendPresenter(){
        return  new SendTabPresenter(activity);
    }

}
