/*
 * Turns each get() into a provideSearchHomeTabsPresenter call on the stored module, so every
 * request gets its own SearchHomeTabsPresenter and null is never returned.
 */
package com.dordarex.duanxinfu.di.activity;

import com.dordarex.duanxinfu.presenter.SearchHomeTabsPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for SearchHomeTabsPresenter, reached through provideSearchHomeTabsPresenter on
 * SearchHomeModule.
 */
public final class SearchHomeTabsPresenterFactory implements Factory<SearchHomeTabsPresenter> {

    private  final SearchHomeModule module;

    public SearchHomeTabsPresenterFactory(SearchHomeModule module) {
        // Active only when assertions are enabled; with them off, a null module fails later, at
        // the first get().
        assert module != null;
        this.module = module;
    }

    public static Factory<SearchHomeTabsPresenter> create(SearchHomeModule module){
        return new SearchHomeTabsPresenterFactory(module);
    }

    @Override
    public SearchHomeTabsPresenter get() {
        return Preconditions.checkNotNull(module.provideSearchHomeTabsPresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }

}
