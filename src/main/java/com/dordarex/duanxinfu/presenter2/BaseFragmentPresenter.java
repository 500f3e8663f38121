/*
 * Holds the fragment a presenter works for and resolves string resources through it, for the
 * presenters in this package.
 */
package com.dordarex.duanxinfu.presenter2;

import android.support.annotation.StringRes;

import com.dordarex.duanxinfu.ui.fragment.BasePresenterFragment;

public abstract class BaseFragmentPresenter<T extends BasePresenterFragment> {

    T fragment;

    BaseFragmentPresenter(T fragment) {
        this.fragment = fragment;
    }

    /**
     * Reads through the fragment, which must be attached to a context when this is called.
     */
    String getString(@StringRes int stringRes) {
        return fragment.getString(stringRes);
    }
}
