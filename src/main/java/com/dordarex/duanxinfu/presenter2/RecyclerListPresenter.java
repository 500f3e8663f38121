/*
 * Abstract list presenter base whose package-private constructor limits subclasses to this
 * package.
 */
package com.dordarex.duanxinfu.presenter2;

import com.dordarex.duanxinfu.ui.fragment.item.RecyclerFragment;

public abstract class RecyclerListPresenter extends RecyclerFragmentPresenter {

    RecyclerListPresenter(RecyclerFragment fragment) {
        super(fragment);
    }
}
