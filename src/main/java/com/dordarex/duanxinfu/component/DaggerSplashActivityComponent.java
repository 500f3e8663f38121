/*
 * Connects a SplashActivity to a SplashPresenter provider drawn from a SplashModule. The caller
 * sets the module with splashModule(), calls build(), then hands activities to inject(). The
 * constructor runs initialize() once, creating the provider before the members injector that
 * receives it, and every inject() call goes through that same injector.
 */
package com.dordarex.duanxinfu.component;

import com.dordarex.duanxinfu.di.activity.SplashModule;
import com.dordarex.duanxinfu.di.activity.SplashPresenterFactory;
import com.dordarex.duanxinfu.presenter.SplashPresenter;
import com.dordarex.duanxinfu.ui.activity.SplashActivity;
import com.dordarex.duanxinfu.ui.activity.SplashActivityMembersInjector;
import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerSplashActivityComponent implements SplashActivityComponent {
  private MembersInjector<SplashActivity> splashActivityMembersInjector;

  private Provider<SplashPresenter> presenterProvider;

  private DaggerSplashActivityComponent(Builder builder) {
    // Evaluated only when assertions are enabled; build() passes its own Builder, so the value is
    // non-null.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Must run before the injector line, because that injector is given this field's value and
    // would otherwise get null.
    this.presenterProvider = SplashPresenterFactory.create(builder.module);

    this.splashActivityMembersInjector = SplashActivityMembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(SplashActivity splashActivity) {
    splashActivityMembersInjector.injectMembers(splashActivity);
  }

  public static final class Builder {
    private SplashModule module;

    private Builder() {}

    public SplashActivityComponent build() {
      // Building without splashModule throws IllegalStateException naming SplashModule.
      if (module == null) {
        throw new IllegalStateException(SplashModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerSplashActivityComponent(this);
    }

    public Builder splashModule(SplashModule module) {
      // A null module throws NullPointerException at this point, so build() fails only when no
      // module was set.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
