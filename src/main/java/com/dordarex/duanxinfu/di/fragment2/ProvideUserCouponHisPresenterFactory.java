package com.dordarex.duanxinfu.di.fragment2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.dordarex.duanxinfu.presenter2.UserCouponHisPresenter;

/**
 * Hands out a new UserCouponHisPresenter on each get by asking the module.
 */
public final class ProvideUserCouponHisPresenterFactory implements Factory<UserCouponHisPresenter> {
  private final RecyclerFragmentModule module;

  public ProvideUserCouponHisPresenterFactory(RecyclerFragmentModule module) {
    assert module != null;
    this.module = module;
  }

  /**
   * The module result goes through Preconditions.checkNotNull with a message about null results, so the module must
   * never return null here.
   */
  @Override
  public UserCouponHisPresenter get() {
    return Preconditions.checkNotNull(
        module.provideUserCouponHisPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserCouponHisPresenter> create(RecyclerFragmentModule module) {
    return new ProvideUserCouponHisPresenterFactory(module);
  }
}
