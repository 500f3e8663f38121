/*
 * Abstract base that stores one presenter fragment in a protected field for subclasses to read.
 */
package com.dordarex.duanxinfu.di.fragment2;

import com.dordarex.duanxinfu.ui.fragment.BasePresenterFragment;

public abstract class FragmentHolder<T extends BasePresenterFragment> {

    protected T fragment;

    public FragmentHolder(T fragment) {
        this.fragment = fragment;
    }
}
