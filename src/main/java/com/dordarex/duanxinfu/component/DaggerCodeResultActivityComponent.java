/*
 * Connects a CodeResultActivity to a UseVoucherPresenter provider obtained from a
 * CodeResultModule. A caller sets the module on the Builder, calls build(), then passes the
 * activity to inject(). The constructor runs initialize() once, which builds the provider first
 * and hands it to the members injector. inject() reuses that one injector on every call, so each
 * activity injected through the same component shares the same provider.
 */
package com.dordarex.duanxinfu.component;

import com.dordarex.duanxinfu.di.activity.CodeResultModule;
import com.dordarex.duanxinfu.di.activity.CodeResultPresenterFactory;
import com.dordarex.duanxinfu.presenter.UseVoucherPresenter;
import com.dordarex.duanxinfu.ui.activity.CodeResultActivity;
import com.dordarex.duanxinfu.ui.activity.CodeResultActivityMembersInjector;
import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerCodeResultActivityComponent implements CodeResultActivityComponent {
  private MembersInjector<CodeResultActivity> codeResultActivityMembersInjector;

  private Provider<UseVoucherPresenter> presenterProvider;

  private DaggerCodeResultActivityComponent(Builder builder) {
    // Evaluated only when assertions are enabled; build() passes its own Builder, which cannot be
    // null here.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Must come before the injector is created below, because the injector is handed this field's
    // current value and would otherwise receive null.
    this.presenterProvider = CodeResultPresenterFactory.create(builder.module);

    this.codeResultActivityMembersInjector =
        CodeResultActivityMembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(CodeResultActivity codeResultActivity) {
    codeResultActivityMembersInjector.injectMembers(codeResultActivity);
  }

  public static final class Builder {
    private CodeResultModule module;

    private Builder() {}

    public CodeResultActivityComponent build() {
      // The module has no default, so building without codeResultModule fails here and no component is
      // created.
      if (module == null) {
        throw new IllegalStateException(CodeResultModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerCodeResultActivityComponent(this);
    }

    public Builder codeResultModule(CodeResultModule module) {
      // A null module throws NullPointerException at once, so the check in build() only fires when
      // this setter was never called.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
