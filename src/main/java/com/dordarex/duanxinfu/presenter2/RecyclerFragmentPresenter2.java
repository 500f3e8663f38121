/*
 * Binds BaseFragmentPresenter to RecyclerFragment and only passes the fragment to the parent
 * constructor.
 */
package com.dordarex.duanxinfu.presenter2;

import com.dordarex.duanxinfu.ui.fragment.item.RecyclerFragment;

public class RecyclerFragmentPresenter2 extends BaseFragmentPresenter<RecyclerFragment> {
    public RecyclerFragmentPresenter2(RecyclerFragment fragment) {
        super(fragment);
    }
}
