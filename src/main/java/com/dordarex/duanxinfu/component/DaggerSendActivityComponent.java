/*
 * Connects a SendActivity to a SendTabPresenter provider obtained from a SendModule. The Builder
 * needs sendModule() before build(), and inject() is then called with each activity. initialize()
 * runs once from the constructor: it makes the provider first, then the members injector that
 * holds it, and inject() forwards to that injector.
 */
package com.dordarex.duanxinfu.component;

import com.dordarex.duanxinfu.di.activity.SendModule;
import com.dordarex.duanxinfu.di.activity.SendPresenterFactory;
import com.dordarex.duanxinfu.presenter.SendTabPresenter;
import com.dordarex.duanxinfu.ui.activity.SendActivity;
import com.dordarex.duanxinfu.ui.activity.SendActivityMembersInjector;
import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerSendActivityComponent implements SendActivityComponent {
  private MembersInjector<SendActivity> sendActivityMembersInjector;

  private Provider<SendTabPresenter> presenterProvider;

  private DaggerSendActivityComponent(Builder builder) {
    assert builder != null;
    // Evaluated only when assertions are enabled; the only caller, build(), passes itself.
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Precedes the injector creation, since the injector takes this field's value and would
    // otherwise get null.
    this.presenterProvider = SendPresenterFactory.create(builder.module);

    this.sendActivityMembersInjector = SendActivityMembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(SendActivity sendActivity) {
    sendActivityMembersInjector.injectMembers(sendActivity);
  }

  public static final class Builder {
    private SendModule module;

    private Builder() {}

    public SendActivityComponent build() {
      // Building without sendModule throws IllegalStateException naming SendModule.
      if (module == null) {
        throw new IllegalStateException(SendModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerSendActivityComponent(this);
    }

    public Builder sendModule(SendModule module) {
      // Rejects null with NullPointerException, so a module that is set is never null when build()
      // checks it.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
