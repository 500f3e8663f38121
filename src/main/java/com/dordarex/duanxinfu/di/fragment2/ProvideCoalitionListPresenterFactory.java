package com.dordarex.duanxinfu.di.fragment2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.dordarex.duanxinfu.presenter2.CoalitionListPresenter;

/**
 * Hands out a new CoalitionListPresenter on each get by asking the module.
 */
public final class ProvideCoalitionListPresenterFactory implements Factory<CoalitionListPresenter> {
  private final RecyclerFragmentModule module;

  public ProvideCoalitionListPresenterFactory(RecyclerFragmentModule module) {
    assert module != null;
    this.module = module;
  }

  /**
   * The module result goes through Preconditions.checkNotNull with a message about null results, so the module must
   * never return null here.
   */
  @Override
  public CoalitionListPresenter get() {
    return Preconditions.checkNotNull(
        module.provideCoalitionListPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CoalitionListPresenter> create(RecyclerFragmentModule module) {
    return new ProvideCoalitionListPresenterFactory(module);
  }
}
