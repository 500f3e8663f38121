/*
 * Stores a SearchHomeModule and, on each get(), asks it for a new SearchHomePagerPresenter,
 * throwing instead of returning null.
 */
package com.dordarex.duanxinfu.di.activity;

import com.dordarex.duanxinfu.presenter.SearchHomePagerPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for SearchHomePagerPresenter, reached through provideSearchHomePagerPresenter on
 * SearchHomeModule.
 */
public final class SearchHomePagerPresenterFactory implements Factory<SearchHomePagerPresenter> {

    private  final SearchHomeModule module;

    public SearchHomePagerPresenterFactory(SearchHomeModule module) {
        // Checked only with assertions enabled; otherwise a null module is kept and surfaces as a
        // NullPointerException when get() first runs.
        assert module != null;
        this.module = module;
    }

    public static Factory<SearchHomePagerPresenter> create(SearchHomeModule module){
        return new SearchHomePagerPresenterFactory(module);
    }

    @Override
    public SearchHomePagerPresenter get() {
        return Preconditions.checkNotNull(module.provideSearchHomePagerPresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }

}
