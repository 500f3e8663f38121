/*
 * Wraps a CodeResultModule as a Dagger Factory, so every get() asks the module for a new
 * UseVoucherPresenter instead of caching one.
 */
package com.dordarex.duanxinfu.di.activity;

import com.dordarex.duanxinfu.presenter.UseVoucherPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CodeResultPresenterFactory implements Factory<UseVoucherPresenter> {
    public static Factory<UseVoucherPresenter> create(CodeResultModule module) {
        return new CodeResultPresenterFactory(module);
    }

    private final CodeResultModule module;

    public CodeResultPresenterFactory(CodeResultModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public UseVoucherPresenter get() {
        // A null from the module becomes a NullPointerException carrying this message rather than
        // reaching the caller.
        return Preconditions.checkNotNull(module.provideCodeResultPresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }

}
