package com.dordarex.duanxinfu.di.fragment2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.dordarex.duanxinfu.presenter2.RecyclerFragmentPresenter2;

/**
 * Hands out a new RecyclerFragmentPresenter2 on each get by asking the module.
 */
public final class ProvideRecyclerFragmentPresenter2Factory implements Factory<RecyclerFragmentPresenter2> {
  private final RecyclerFragmentModule module;

  public ProvideRecyclerFragmentPresenter2Factory(RecyclerFragmentModule module) {
    assert module != null;
    this.module = module;
  }

  /**
   * The module result goes through Preconditions.checkNotNull with a message about null results, so the module must
   * never return null here.
   */
  @Override
  public RecyclerFragmentPresenter2 get() {
    return Preconditions.checkNotNull(
        module.provideRecyclerFragmentPresenter2(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RecyclerFragmentPresenter2> create(RecyclerFragmentModule module) {
    return new ProvideRecyclerFragmentPresenter2Factory(module);
  }
}
