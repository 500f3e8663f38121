/*
 * Exposes SplashModule through Dagger's Factory interface, returning a newly constructed
 * SplashPresenter on every get() call.
 */
package com.dordarex.duanxinfu.di.activity;

import com.dordarex.duanxinfu.presenter.SplashPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SplashPresenterFactory implements Factory<SplashPresenter> {
    public static Factory<SplashPresenter> create(SplashModule module){
        return new SplashPresenterFactory(module);
    }

    private final SplashModule module;

    public SplashPresenterFactory(SplashModule module){
        // Runs only with assertions enabled; otherwise a null module is stored and fails with
        // NullPointerException on the first get().
        assert module != null;
        this.module = module;
    }

    @Override
    public SplashPresenter get() {
        return Preconditions.checkNotNull(module.provideSplashPresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }

}
