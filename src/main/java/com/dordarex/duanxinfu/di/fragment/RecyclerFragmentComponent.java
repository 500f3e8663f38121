/*
 * Single entry point for filling a RecyclerFragment's injected members;
 * DaggerRecyclerFragmentComponent is the implementation.
 */
package com.dordarex.duanxinfu.di.fragment;

import com.dordarex.duanxinfu.ui.fragment.item.RecyclerFragment;

public interface RecyclerFragmentComponent {
    void inject(RecyclerFragment fragment);
}
