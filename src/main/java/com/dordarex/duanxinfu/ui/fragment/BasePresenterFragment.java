/*
 * Adds a presenter field for subclasses and calls their init() hook from onCreate, after the base
 * onCreate and before any view is inflated.
 */
package com.dordarex.duanxinfu.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dordarex.duanxinfu.presenter2.BaseFragmentPresenter;

public abstract class BasePresenterFragment<T extends BaseFragmentPresenter> extends BaseFragment {

    protected T presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    protected abstract void init();
}
