/*
 * Exposes InputAssistCodeModule through Dagger's Factory interface, so each get() yields a new
 * VerifyVoucherPresenter produced by the module and checked to be non-null.
 */
package com.dordarex.duanxinfu.di.activity;

import com.dordarex.duanxinfu.presenter.VerifyVoucherPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InputAssistCodePresenterFactory implements Factory<VerifyVoucherPresenter> {
    public static Factory<VerifyVoucherPresenter> create(InputAssistCodeModule module) {
        return new InputAssistCodePresenterFactory(module);
    }

    private final InputAssistCodeModule module;

    public InputAssistCodePresenterFactory(InputAssistCodeModule module) {
        // Enforced only with assertions enabled; otherwise a null module fails with
        // NullPointerException at the first get() call.
        assert module != null;
        this.module = module;
    }

    @Override
    public VerifyVoucherPresenter get() {
        return Preconditions.checkNotNull(module.provideInputAssistCodePresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }

}
