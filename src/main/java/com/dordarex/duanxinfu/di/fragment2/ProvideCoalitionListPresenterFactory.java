package com.dordarex.duanxinfu.di.fragment2;

import a.a.a_2;
import a.a.b_2;
import com.dordarex.duanxinfu.presenter2.CoalitionListPresenter;

/**
 * Hands out a new CoalitionListPresenter on each get by asking the module.
 */
public final class ProvideCoalitionListPresenterFactory implements a_2 {
  private final RecyclerFragmentModule module;

  public ProvideCoalitionListPresenterFactory(RecyclerFragmentModule module) {
    assert module != null;
    this.module = module;
  }

  /**
   * The module result goes through b_2.a with a message about null results, so the module must
   * never return null here.
   */
  public CoalitionListPresenter get() {
    return b_2.a(
        module.provideCoalitionListPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object b() {
    return get();
  }

  public static a_2<CoalitionListPresenter> create(RecyclerFragmentModule module) {
    return new ProvideCoalitionListPresenterFactory(module);
  }
}
