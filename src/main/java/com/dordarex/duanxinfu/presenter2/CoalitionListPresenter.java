/*
 * Binds a RecyclerFragment to the shared fragment presenter base without adding any requests of
 * its own.
 */
package com.dordarex.duanxinfu.presenter2;

import com.dordarex.duanxinfu.ui.fragment.item.RecyclerFragment;

public class CoalitionListPresenter extends RecyclerFragmentPresenter {

    public CoalitionListPresenter(RecyclerFragment fragment) {
        super(fragment);
    }

}
