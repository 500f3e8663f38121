package com.dordarex.duanxinfu.di.activity;

import com.dordarex.duanxinfu.presenter.CouponTypePresenter;
import com.dordarex.duanxinfu.presenter.SearchHomePagerPresenter;
import com.dordarex.duanxinfu.presenter.SearchHomePresenter;
import com.dordarex.duanxinfu.presenter.SearchHomeTabsPresenter;
import com.dordarex.duanxinfu.presenter.SearchSummaryPresenter;
import com.dordarex.duanxinfu.ui.activity.SearchHomeActivity;

/**
 * Supplies five presenters that all share the same SearchHomeActivity. The method names do not
 * match the presenter types they return, so match on the return type.
 */
public class SearchHomeModule extends BaseActivityModule<SearchHomeActivity> {

    public SearchHomeModule(SearchHomeActivity activity) {
        super(activity);
    }

    /**
     * Every provide method here builds a new instance per call, so two get() calls never share a
     * presenter.
     */
    SearchHomePresenter provideSearchPresenter() {
        return  new SearchHomePresenter(activity);
    }

    SearchSummaryPresenter provideSearchHistoryPresenter(){
        return new SearchSummaryPresenter(activity);
    }

    CouponTypePresenter provideSearchSuggestPresenter(){
        return new CouponTypePresenter(activity);
    }

    SearchHomeTabsPresenter provideSearchResultPresenter(){
        return new SearchHomeTabsPresenter(activity);
    }

    SearchHomePagerPresenter provideSearchTagPresenter(){
        return new SearchHomePagerPresenter(activity);
    }
}
