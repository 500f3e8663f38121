/*
 * Binds InputAssistCodeActivity to VerifyVoucherPresenter; provideInputAssistCodePresenter builds
 * a new presenter on each call, passing the activity stored by BaseActivityModule.
 */
package com.dordarex.duanxinfu.di.activity;

import com.dordarex.duanxinfu.presenter.VerifyVoucherPresenter;
import com.dordarex.duanxinfu.ui.activity.InputAssistCodeActivity;

public class InputAssistCodeModule extends BaseActivityModule<InputAssistCodeActivity> {

    public InputAssistCodeModule(InputAssistCodeActivity activity) {
        super(activity);
    }
    VerifyVoucherPresenter provideInputAssistCodePresenter(){
        return  new VerifyVoucherPresenter(activity);
    }
}
