/*
 * Holds one SearchHomeModule and turns each get() into a provideCouponTypePresenter call, so
 * callers receive a new presenter per request and never null.
 */
package com.dordarex.duanxinfu.di.activity;

import com.dordarex.duanxinfu.presenter.CouponTypePresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for CouponTypePresenter; it calls provideCouponTypePresenter on SearchHomeModule.
 */
public final class CouponTypePresenterFactory implements Factory<CouponTypePresenter> {

    private  final SearchHomeModule module;

    public CouponTypePresenterFactory(SearchHomeModule module) {
        // This check runs only when assertions are enabled; without them a null module is stored
        // and the failure appears as a NullPointerException on the first get().
        assert module != null;
        this.module = module;
    }

    public static Factory<CouponTypePresenter> create(SearchHomeModule module){
        return new CouponTypePresenterFactory(module);
    }

    @Override
    public CouponTypePresenter get() {
        return Preconditions.checkNotNull(module.provideCouponTypePresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }

}
