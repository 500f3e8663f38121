/*
 * Lets Dagger request CreateCouponPresenter instances: create and the constructor only store the
 * module, and each get() delegates to provideCreateNewPresenter for a new object.
 */
package com.dordarex.duanxinfu.di.activity;

import com.dordarex.duanxinfu.presenter.CreateCouponPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CreateNewPresenterFactory implements Factory<CreateCouponPresenter> {
    public static Factory<CreateCouponPresenter> create(CreateNewModule module) {
        return new CreateNewPresenterFactory(module);
    }

    private final CreateNewModule module;

    public CreateNewPresenterFactory(CreateNewModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public CreateCouponPresenter get() {
        // Rejects a null result with a NullPointerException holding this message.
        return Preconditions.checkNotNull(module.provideCreateNewPresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }

}
