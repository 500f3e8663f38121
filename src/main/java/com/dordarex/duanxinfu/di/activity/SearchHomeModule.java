/*
 * Serves the SearchHome factories in this package, and each of those factories wraps one of these
 * package-private methods. Every method constructs its presenter with new, so two get() calls on
 * the same factory yield two separate presenters bound to the one activity.
 */
package com.dordarex.duanxinfu.di.activity;

import com.dordarex.duanxinfu.presenter.CouponTypePresenter;
import com.dordarex.duanxinfu.presenter.SearchHomePagerPresenter;
import com.dordarex.duanxinfu.presenter.SearchHomePresenter;
import com.dordarex.duanxinfu.presenter.SearchHomeTabsPresenter;
import com.dordarex.duanxinfu.presenter.SearchSummaryPresenter;
import com.dordarex.duanxinfu.ui.activity.SearchHomeActivity;

/**
 * Supplies five presenters that all share the same SearchHomeActivity.
 */
public class SearchHomeModule extends BaseActivityModule<SearchHomeActivity> {

    public SearchHomeModule(SearchHomeActivity activity) {
        super(activity);
    }

    SearchHomePresenter provideSearchHomePresenter() {
        return  new SearchHomePresenter(activity);
    }

    SearchSummaryPresenter provideSearchSummaryPresenter(){
        return new SearchSummaryPresenter(activity);
    }

    /**
     * Kept in this module rather than one of its own, which is why CouponTypePresenterFactory is
     * built from a SearchHomeModule.
     */
    CouponTypePresenter provideCouponTypePresenter(){
        return new CouponTypePresenter(activity);
    }

    SearchHomeTabsPresenter provideSearchHomeTabsPresenter(){
        return new SearchHomeTabsPresenter(activity);
    }

    SearchHomePagerPresenter provideSearchHomePagerPresenter(){
        return new SearchHomePagerPresenter(activity);
    }
}
