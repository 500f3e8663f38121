package com.dordarex.duanxinfu.di.activity;

import com.dordarex.duanxinfu.presenter.SearchHomeTabsPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for SearchHomeTabsPresenter, reached through provideSearchResultPresenter on
 * SearchHomeModule.
 */
public final class SearchResultPresenterFactory implements Factory<SearchHomeTabsPresenter> {

    private  final SearchHomeModule module;

    public SearchResultPresenterFactory(SearchHomeModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<SearchHomeTabsPresenter> create(SearchHomeModule module){
        return new SearchResultPresenterFactory(module);
    }

    @Override
    public SearchHomeTabsPresenter get() {
        // A null result from the module becomes a NullPointerException carrying this message.
        return Preconditions.checkNotNull(module.provideSearchResultPresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }

}
