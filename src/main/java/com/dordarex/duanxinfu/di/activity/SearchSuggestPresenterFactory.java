package com.dordarex.duanxinfu.di.activity;

import com.dordarex.duanxinfu.presenter.CouponTypePresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for CouponTypePresenter; despite the class name, it calls provideSearchSuggestPresenter
 * on SearchHomeModule.
 */
public final class SearchSuggestPresenterFactory implements Factory<CouponTypePresenter> {

    private  final SearchHomeModule module;

    public SearchSuggestPresenterFactory(SearchHomeModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<CouponTypePresenter> create(SearchHomeModule module){
        return new SearchSuggestPresenterFactory(module);
    }

    @Override
    public CouponTypePresenter get() {
        // A null result from the module becomes a NullPointerException carrying this message.
        return Preconditions.checkNotNull(module.provideSearchSuggestPresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }

}
