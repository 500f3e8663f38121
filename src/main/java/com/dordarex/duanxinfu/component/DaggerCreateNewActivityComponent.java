/*
 * Connects a CreateNewActivity to a CreateCouponPresenter provider built from a CreateNewModule.
 * Callers set the module through the Builder's createNewModule(), call build(), then call
 * inject(). Construction runs initialize() once, which creates the provider and then the members
 * injector; inject() hands each activity to that same injector.
 */
package com.dordarex.duanxinfu.component;

import com.dordarex.duanxinfu.di.activity.CreateNewModule;
import com.dordarex.duanxinfu.di.activity.CreateNewPresenterFactory;
import com.dordarex.duanxinfu.presenter.CreateCouponPresenter;
import com.dordarex.duanxinfu.ui.activity.CreateNewActivity;
import com.dordarex.duanxinfu.ui.activity.CreateNewActivityMembersInjector;
import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerCreateNewActivityComponent implements CreateNewActivityComponent {
  private MembersInjector<CreateNewActivity> createNewActivityMembersInjector;

  private Provider<CreateCouponPresenter> presenterProvider;

  private DaggerCreateNewActivityComponent(Builder builder) {
    // Only evaluated when assertions are enabled; build() passes its own Builder here, so it is
    // non-null.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Assigned before the members injector is created, since that injector receives this field's
    // value as it is now; swapping the two steps would hand it null.
    this.presenterProvider = CreateNewPresenterFactory.create(builder.module);

    this.createNewActivityMembersInjector =
        CreateNewActivityMembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(CreateNewActivity createNewActivity) {
    createNewActivityMembersInjector.injectMembers(createNewActivity);
  }

  public static final class Builder {
    private CreateNewModule module;

    private Builder() {}

    public CreateNewActivityComponent build() {
      // The module has no default; calling build() without createNewModule throws IllegalStateException
      // naming the module class.
      if (module == null) {
        throw new IllegalStateException(CreateNewModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerCreateNewActivityComponent(this);
    }

    public Builder createNewModule(CreateNewModule module) {
      // checkNotNull throws NullPointerException for a null module, so build() can only fail on a
      // module that was never set.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
