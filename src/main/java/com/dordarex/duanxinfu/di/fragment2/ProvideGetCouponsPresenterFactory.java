package com.dordarex.duanxinfu.di.fragment2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.dordarex.duanxinfu.presenter2.GetCouponsPresenter;

/**
 * Hands out a new GetCouponsPresenter on each get by asking the module.
 */
public final class ProvideGetCouponsPresenterFactory implements Factory<GetCouponsPresenter> {
  private final RecyclerFragmentModule module;

  public ProvideGetCouponsPresenterFactory(RecyclerFragmentModule module) {
    assert module != null;
    this.module = module;
  }

  /**
   * The module result goes through Preconditions.checkNotNull with a message about null results, so the module must
   * never return null here.
   */
  @Override
  public GetCouponsPresenter get() {
    return Preconditions.checkNotNull(
        module.provideGetCouponsPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetCouponsPresenter> create(RecyclerFragmentModule module) {
    return new ProvideGetCouponsPresenterFactory(module);
  }
}
