/*
 * Fixes the fragment type of BaseFragmentPresenter to RecyclerFragment for the list presenters in
 * this package.
 */
package com.dordarex.duanxinfu.presenter2;

import com.dordarex.duanxinfu.ui.fragment.item.RecyclerFragment;

public abstract class RecyclerFragmentPresenter extends BaseFragmentPresenter<RecyclerFragment> {

    RecyclerFragmentPresenter(RecyclerFragment fragment) {
        super(fragment);
    }

}
