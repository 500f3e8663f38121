/*
 * Declares the single inject method that fills a SearchHomeActivity's injected presenters.
 */
package com.dordarex.duanxinfu.component;

import com.dordarex.duanxinfu.ui.activity.SearchHomeActivity;

/**
 * Search界面Component
 *
 */
public interface SearchHomeActivityComponent {

    void inject(SearchHomeActivity searchHomeActivity);

}
