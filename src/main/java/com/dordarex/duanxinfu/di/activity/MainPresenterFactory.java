/*
 * Exposes MainModule as a Dagger Factory for MainPresenter; get() holds no cache, so repeated
 * calls return distinct presenters.
 */
package com.dordarex.duanxinfu.di.activity;

import com.dordarex.duanxinfu.presenter.MainPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainPresenterFactory implements Factory<MainPresenter> {
    public static Factory<MainPresenter> create(MainModule module) {
        return new MainPresenterFactory(module);
    }

    private final MainModule module;

    public MainPresenterFactory(MainModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public MainPresenter get() {
        // A null from provideMainPresenter triggers a NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideMainPresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
