/*
 * Gives Dagger LoginPresenter instances by calling provideLoginPresenter on the stored
 * LoginModule, one new presenter per get().
 */
package com.dordarex.duanxinfu.di.activity;

import com.dordarex.duanxinfu.presenter.LoginPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginPresenterFactory implements Factory<LoginPresenter> {
    public static Factory<LoginPresenter> create(LoginModule module) {
        return new LoginPresenterFactory(module);
    }

    private final LoginModule module;

    public LoginPresenterFactory(LoginModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public LoginPresenter get() {
        // Converts a null from the module into a NullPointerException with this message instead of
        // returning it.
        return Preconditions.checkNotNull(module.provideLoginPresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
