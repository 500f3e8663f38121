package com.dordarex.duanxinfu.presenter;

import com.dordarex.duanxinfu.ui.activity.SearchHomeActivity;

/**
 * Presenter for SearchHomeActivity that only binds the activity and adds no behaviour.
 */
public class SearchHomePresenter extends BasePresenter<SearchHomeActivity> {

    public SearchHomePresenter(SearchHomeActivity activity) {
        super(activity);

    }
}
