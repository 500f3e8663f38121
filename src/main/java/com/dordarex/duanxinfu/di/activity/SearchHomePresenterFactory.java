/*
 * Lets Dagger obtain SearchHomePresenter objects; create and the public constructor give the same
 * result, and get() returns a new presenter on every call because the module constructs one each
 * time.
 */
package com.dordarex.duanxinfu.di.activity;

import com.dordarex.duanxinfu.presenter.SearchHomePresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for SearchHomePresenter, obtained from SearchHomeModule.provideSearchHomePresenter.
 */
public final class SearchHomePresenterFactory implements Factory<SearchHomePresenter> {
    public static Factory<SearchHomePresenter> create(SearchHomeModule module) {
        return new SearchHomePresenterFactory(module);
    }

    private final SearchHomeModule module;

    public SearchHomePresenterFactory(SearchHomeModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public SearchHomePresenter get() {
        // Throws NullPointerException with this message if the module ever returns null.
        return Preconditions.checkNotNull(module.provideSearchHomePresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }

}
