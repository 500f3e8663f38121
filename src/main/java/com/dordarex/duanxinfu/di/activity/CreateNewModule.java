/*
 * Binds CreateNewActivity to CreateCouponPresenter; the provide method is package-private, so
 * CreateNewPresenterFactory can reach it from this package but code in other packages cannot.
 */
package com.dordarex.duanxinfu.di.activity;

import com.dordarex.duanxinfu.presenter.CreateCouponPresenter;
import com.dordarex.duanxinfu.ui.activity.CreateNewActivity;

public class CreateNewModule extends BaseActivityModule<CreateNewActivity> {

    public CreateNewModule(CreateNewActivity activity) {
        super(activity);
    }

    CreateCouponPresenter provideCreateNewPresenter(){
        return  new CreateCouponPresenter(activity);
    }

}
