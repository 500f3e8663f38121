package com.dordarex.duanxinfu.di.fragment2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.dordarex.duanxinfu.presenter2.CoalitionCouponPresenter;

/**
 * Hands out a new CoalitionCouponPresenter on each get by asking the module.
 */
public final class ProvideCoalitionCouponPresenterFactory implements Factory<CoalitionCouponPresenter> {
  private final RecyclerFragmentModule module;

  public ProvideCoalitionCouponPresenterFactory(RecyclerFragmentModule module) {
    assert module != null;
    this.module = module;
  }

  /**
   * The module result goes through Preconditions.checkNotNull with a message about null results, so the module must
   * never return null here.
   */
  @Override
  public CoalitionCouponPresenter get() {
    return Preconditions.checkNotNull(
        module.provideCoalitionCouponPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CoalitionCouponPresenter> create(RecyclerFragmentModule module) {
    return new ProvideCoalitionCouponPresenterFactory(module);
  }
}
