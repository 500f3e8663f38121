package com.dordarex.duanxinfu.di.fragment2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.dordarex.duanxinfu.presenter2.SearchSendLogPresenter;

/**
 * Hands out a new SearchSendLogPresenter on each get by asking the module.
 */
public final class ProvideSearchSendLogPresenterFactory implements Factory<SearchSendLogPresenter> {
  private final RecyclerFragmentModule module;

  public ProvideSearchSendLogPresenterFactory(RecyclerFragmentModule module) {
    assert module != null;
    this.module = module;
  }

  /**
   * The module result goes through Preconditions.checkNotNull with a message about null results, so the module must
   * never return null here.
   */
  @Override
  public SearchSendLogPresenter get() {
    return Preconditions.checkNotNull(
        module.provideSearchSendLogPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SearchSendLogPresenter> create(RecyclerFragmentModule module) {
    return new ProvideSearchSendLogPresenterFactory(module);
  }
}
