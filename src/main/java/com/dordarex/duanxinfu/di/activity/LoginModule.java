/*
 * Binds LoginActivity to LoginPresenter, constructing a new presenter around that activity each
 * time provideLoginPresenter is called.
 */
package com.dordarex.duanxinfu.di.activity;

import com.dordarex.duanxinfu.presenter.LoginPresenter;
import com.dordarex.duanxinfu.ui.activity.LoginActivity;

public class LoginModule extends BaseActivityModule<LoginActivity> {

    public LoginModule(LoginActivity activity) {
        super(activity);
    }

    LoginPresenter provideLoginPresenter() {
        return  new LoginPresenter(activity);
    }

}
