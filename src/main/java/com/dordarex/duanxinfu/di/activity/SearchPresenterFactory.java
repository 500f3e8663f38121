package com.dordarex.duanxinfu.di.activity;

import com.dordarex.duanxinfu.presenter.SearchHomePresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for SearchHomePresenter, obtained from SearchHomeModule.provideSearchPresenter.
 */
public final class SearchPresenterFactory implements Factory<SearchHomePresenter> {
    public static Factory<SearchHomePresenter> create(SearchHomeModule module) {
        return new SearchPresenterFactory(module);
    }

    private final SearchHomeModule module;

    public SearchPresenterFactory(SearchHomeModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public SearchHomePresenter get() {
        // A null result from the module becomes a NullPointerException carrying this message.
        return Preconditions.checkNotNull(module.provideSearchPresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }

}
