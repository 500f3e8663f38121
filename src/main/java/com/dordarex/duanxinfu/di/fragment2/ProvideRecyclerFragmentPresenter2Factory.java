package com.dordarex.duanxinfu.di.fragment2;

import a.a.a_2;
import a.a.b_2;
import com.dordarex.duanxinfu.presenter2.RecyclerFragmentPresenter2;

/**
 * Hands out a new RecyclerFragmentPresenter2 on each get by asking the module.
 */
public final class ProvideRecyclerFragmentPresenter2Factory implements a_2 {
  private final RecyclerFragmentModule module;

  public ProvideRecyclerFragmentPresenter2Factory(RecyclerFragmentModule module) {
    assert module != null;
    this.module = module;
  }

  /**
   * The module result goes through b_2.a with a message about null results, so the module must
   * never return null here.
   */
  public RecyclerFragmentPresenter2 get() {
    return b_2.a(
        module.provideRecyclerFragmentPresenter2(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object b() {
    return get();
  }

  public static a_2<RecyclerFragmentPresenter2> create(RecyclerFragmentModule module) {
    return new ProvideRecyclerFragmentPresenter2Factory(module);
  }
}
