package com.dordarex.duanxinfu.di.fragment2;

import a.a.a_2;
import a.a.b_2;
import com.dordarex.duanxinfu.presenter2.SearchSendLogPresenter;

/**
 * Hands out a new SearchSendLogPresenter on each get by asking the module.
 */
public final class ProvideSearchSendLogPresenterFactory implements a_2 {
  private final RecyclerFragmentModule module;

  public ProvideSearchSendLogPresenterFactory(RecyclerFragmentModule module) {
    assert module != null;
    this.module = module;
  }

  /**
   * The module result goes through b_2.a with a message about null results, so the module must
   * never return null here.
   */
  public SearchSendLogPresenter get() {
    return b_2.a(
        module.provideSearchSendLogPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object b() {
    return get();
  }

  public static a_2<SearchSendLogPresenter> create(RecyclerFragmentModule module) {
    return new ProvideSearchSendLogPresenterFactory(module);
  }
}
