/*
 * Connects a LoginActivity to a LoginPresenter provider drawn from a LoginModule. The Builder must
 * receive the module before build(); the component then runs initialize() once, creating the
 * provider and then the members injector that inject() uses for each activity passed in.
 */
package com.dordarex.duanxinfu.component;

import com.dordarex.duanxinfu.di.activity.LoginModule;
import com.dordarex.duanxinfu.di.activity.LoginPresenterFactory;
import com.dordarex.duanxinfu.presenter.LoginPresenter;
import com.dordarex.duanxinfu.ui.activity.LoginActivity;
import com.dordarex.duanxinfu.ui.activity.LoginActivityMembersInjector;
import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerLoginActivityComponent implements LoginActivityComponent {
  private MembersInjector<LoginActivity> loginActivityMembersInjector;

  private Provider<LoginPresenter> presenterProvider;

  private DaggerLoginActivityComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Created first because the injector on the next step is given this field and would receive
    // null if the order were swapped.
    this.presenterProvider = LoginPresenterFactory.create(builder.module);

    this.loginActivityMembersInjector = LoginActivityMembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    loginActivityMembersInjector.injectMembers(loginActivity);
  }

  public static final class Builder {
    private LoginModule module;

    private Builder() {}

    public Builder loginModule(LoginModule module) {
      // A null argument throws NullPointerException here rather than later in build().
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public LoginActivityComponent build() {
      // Reached only when loginModule() was never called, since the setter rejects null.
      if (module == null) {
        throw new IllegalStateException(LoginModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoginActivityComponent(this);
    }
  }
}
