package com.dordarex.duanxinfu.presenter;

import com.dordarex.duanxinfu.ui.activity.SearchHomeActivity;

/**
 * Presenter for SearchHomeActivity; the per-type summary screens ask it for their coupon type.
 */
public class SearchHomePresenter extends BasePresenter<SearchHomeActivity> {

    public SearchHomePresenter(SearchHomeActivity activity) {
        super(activity);

    }

    /**
     * Runs the coupon summary for one coupon type ("0" money, "1" discount, "2" identity) and
     * shows it as the summary screen does.
     */
    public void loadSummary(String couponType) {
        new SearchSummaryPresenter(activity).loadSummary(couponType);
    }
}
