package com.dordarex.duanxinfu.di.fragment2;

import a.a.a_2;
import a.a.b_2;
import com.dordarex.duanxinfu.presenter2.GetCouponsPresenter;

/**
 * Hands out a new GetCouponsPresenter on each get by asking the module.
 */
public final class ProvideGetCouponsPresenterFactory implements a_2 {
  private final RecyclerFragmentModule module;

  public ProvideGetCouponsPresenterFactory(RecyclerFragmentModule module) {
    assert module != null;
    this.module = module;
  }

  /**
   * The module result goes through b_2.a with a message about null results, so the module must
   * never return null here.
   */
  public GetCouponsPresenter get() {
    return b_2.a(
        module.provideGetCouponsPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object b() {
    return get();
  }

  public static a_2<GetCouponsPresenter> create(RecyclerFragmentModule module) {
    return new ProvideGetCouponsPresenterFactory(module);
  }
}
