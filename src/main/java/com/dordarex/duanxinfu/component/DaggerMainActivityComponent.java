/*
 * Connects a MainActivity to a MainPresenter provider produced from a MainModule. A caller sets
 * the module with mainModule(), calls build(), then passes activities to inject(). The constructor
 * runs initialize() once, building the provider before the members injector that takes it, and
 * inject() delegates every call to that injector.
 */
package com.dordarex.duanxinfu.component;

import com.dordarex.duanxinfu.di.activity.MainModule;
import com.dordarex.duanxinfu.di.activity.MainPresenterFactory;
import com.dordarex.duanxinfu.presenter.MainPresenter;
import com.dordarex.duanxinfu.ui.activity.MainActivity;
import com.dordarex.duanxinfu.ui.activity.MainActivityMembersInjector;
import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerMainActivityComponent implements MainActivityComponent {
  private MembersInjector<MainActivity> mainActivityMembersInjector;

  private Provider<MainPresenter> presenterProvider;

  private DaggerMainActivityComponent(Builder builder) {
    assert builder != null;
    // Evaluated only with assertions enabled; build() is the sole caller and passes itself.
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Set before the members injector is created, since that injector receives this field's value
    // at that moment.
    this.presenterProvider = MainPresenterFactory.create(builder.module);

    this.mainActivityMembersInjector = MainActivityMembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(MainActivity mainActivity) {
    mainActivityMembersInjector.injectMembers(mainActivity);
  }

  public static final class Builder {
    private MainModule module;

    private Builder() {}

    public MainActivityComponent build() {
      // Building without mainModule throws IllegalStateException naming MainModule.
      if (module == null) {
        throw new IllegalStateException(MainModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerMainActivityComponent(this);
    }

    public Builder mainModule(MainModule module) {
      // Null is rejected with NullPointerException, so build() fails only when this setter was
      // skipped.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
