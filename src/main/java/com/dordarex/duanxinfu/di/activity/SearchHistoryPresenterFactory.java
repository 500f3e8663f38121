package com.dordarex.duanxinfu.di.activity;

import com.dordarex.duanxinfu.presenter.SearchSummaryPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for SearchSummaryPresenter, reached through provideSearchHistoryPresenter on
 * SearchHomeModule.
 */
public final class SearchHistoryPresenterFactory implements Factory<SearchSummaryPresenter> {

    private  final SearchHomeModule module;

    public SearchHistoryPresenterFactory(SearchHomeModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<SearchSummaryPresenter> create(SearchHomeModule module){
        return new SearchHistoryPresenterFactory(module);
    }

    @Override
    public SearchSummaryPresenter get() {
        // A null result from the module becomes a NullPointerException carrying this message.
        return Preconditions.checkNotNull(module.provideSearchHistoryPresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }

}
