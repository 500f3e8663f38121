/*
 * Adapts SearchHomeModule to Dagger's Factory for SearchSummaryPresenter; nothing is cached, so
 * each get() builds a fresh presenter through the module.
 */
package com.dordarex.duanxinfu.di.activity;

import com.dordarex.duanxinfu.presenter.SearchSummaryPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for SearchSummaryPresenter, reached through provideSearchSummaryPresenter on
 * SearchHomeModule.
 */
public final class SearchSummaryPresenterFactory implements Factory<SearchSummaryPresenter> {

    private  final SearchHomeModule module;

    public SearchSummaryPresenterFactory(SearchHomeModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<SearchSummaryPresenter> create(SearchHomeModule module){
        return new SearchSummaryPresenterFactory(module);
    }

    @Override
    public SearchSummaryPresenter get() {
        // A null result from the module is turned into a NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideSearchSummaryPresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }

}
