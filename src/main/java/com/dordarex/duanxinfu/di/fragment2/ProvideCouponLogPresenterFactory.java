package com.dordarex.duanxinfu.di.fragment2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.dordarex.duanxinfu.presenter2.CouponLogPresenter;

/**
 * Hands out a new CouponLogPresenter on each get; the module must not return null.
 */
public final class ProvideCouponLogPresenterFactory implements Factory<CouponLogPresenter> {
  private final RecyclerFragmentModule module;

  public ProvideCouponLogPresenterFactory(RecyclerFragmentModule module) {
    assert module != null;
    this.module = module;
  }

  /**
   * The module result goes through Preconditions.checkNotNull with a null message, so a null presenter here is treated
   * as an error.
   */
  @Override
  public CouponLogPresenter get() {
    return Preconditions.checkNotNull(
        module.provideCouponLogPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CouponLogPresenter> create(RecyclerFragmentModule module) {
    return new ProvideCouponLogPresenterFactory(module);
  }
}
