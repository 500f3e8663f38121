/*
 * Abstract base over RecyclerFragmentPresenter with a package-private constructor, so only classes
 * in this package can extend it.
 */
package com.dordarex.duanxinfu.presenter2;

import com.dordarex.duanxinfu.ui.fragment.item.RecyclerFragment;

public abstract class RecyclerBasePresenter extends RecyclerFragmentPresenter {

    RecyclerBasePresenter(RecyclerFragment fragment) {
        super(fragment);
    }
}
