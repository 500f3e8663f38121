package com.dordarex.duanxinfu.di.fragment2;

import a.a.a_2;
import a.a.b_2;
import com.dordarex.duanxinfu.presenter2.CouponLogPresenter;

/**
 * Hands out a new CouponLogPresenter on each get; the module must not return null.
 */
public final class ProvideCouponLogPresenterFactory implements a_2 {
  private final RecyclerFragmentModule module;

  public ProvideCouponLogPresenterFactory(RecyclerFragmentModule module) {
    assert module != null;
    this.module = module;
  }

  /**
   * The module result goes through b_2.a with a null message, so a null presenter here is treated
   * as an error.
   */
  public CouponLogPresenter get() {
    return b_2.a(
        module.provideCouponLogPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object b() {
    return get();
  }

  public static a_2<CouponLogPresenter> create(RecyclerFragmentModule module) {
    return new ProvideCouponLogPresenterFactory(module);
  }
}
