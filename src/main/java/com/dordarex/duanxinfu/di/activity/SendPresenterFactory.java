/*
 * Gives Dagger SendTabPresenter instances from a SendModule; create only wraps the module, and
 * each get() calls provideSendPresenter for a new presenter.
 */
package com.dordarex.duanxinfu.di.activity;

import com.dordarex.duanxinfu.presenter.SendTabPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SendPresenterFactory implements Factory<SendTabPresenter> {
    public static Factory<SendTabPresenter> create(SendModule module) {
        return new SendPresenterFactory(module);
    }

    private final SendModule module;

    public SendPresenterFactory(SendModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public SendTabPresenter get() {
        // Fails with NullPointerException and this message if the module returns null.
        return Preconditions.checkNotNull(module.provideSendPresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }

}
