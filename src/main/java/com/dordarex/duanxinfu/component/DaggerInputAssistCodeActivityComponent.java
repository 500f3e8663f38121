/*
 * Connects an InputAssistCodeActivity to a VerifyVoucherPresenter provider made from an
 * InputAssistCodeModule. The required call order is inputAssistCodeModule() on the Builder, then
 * build(), then inject() for each activity. The constructor's initialize() runs once: it creates
 * the provider, then the members injector that receives it, and inject() forwards every activity
 * to that one injector.
 */
package com.dordarex.duanxinfu.component;

import com.dordarex.duanxinfu.di.activity.InputAssistCodeModule;
import com.dordarex.duanxinfu.di.activity.InputAssistCodePresenterFactory;
import com.dordarex.duanxinfu.presenter.VerifyVoucherPresenter;
import com.dordarex.duanxinfu.ui.activity.InputAssistCodeActivity;
import com.dordarex.duanxinfu.ui.activity.InputAssistCodeActivityMembersInjector;
import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerInputAssistCodeActivityComponent implements InputAssistCodeActivityComponent {
  private MembersInjector<InputAssistCodeActivity> inputAssistCodeActivityMembersInjector;

  private Provider<VerifyVoucherPresenter> presenterProvider;

  private DaggerInputAssistCodeActivityComponent(Builder builder) {
    // Checked only with assertions enabled; the private constructor is reached only from build(),
    // which passes itself.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Has to run before the injector is built on the next step, which takes this provider as its
    // argument and would otherwise get null.
    this.presenterProvider = InputAssistCodePresenterFactory.create(builder.module);

    this.inputAssistCodeActivityMembersInjector =
        InputAssistCodeActivityMembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(InputAssistCodeActivity inputAssistCodeActivity) {
    inputAssistCodeActivityMembersInjector.injectMembers(inputAssistCodeActivity);
  }

  public static final class Builder {
    private InputAssistCodeModule module;

    private Builder() {}

    public Builder inputAssistCodeModule(InputAssistCodeModule module) {
      // Rejects null with NullPointerException, so a module that is set is never null.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public InputAssistCodeActivityComponent build() {
      // There is no default module: calling build() before inputAssistCodeModule() throws
      // IllegalStateException carrying the module's canonical class name, and no component is
      // created.
      if (module == null) {
        throw new IllegalStateException(
            InputAssistCodeModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerInputAssistCodeActivityComponent(this);
    }
  }
}
