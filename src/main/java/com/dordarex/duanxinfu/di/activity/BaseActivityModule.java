/*
 * Stores the typed activity that subclasses pass into the presenters their provide methods
 * construct.
 */
package com.dordarex.duanxinfu.di.activity;

import com.dordarex.duanxinfu.ui.activity.PresenterActivity;

public abstract class BaseActivityModule<T extends PresenterActivity> {
    protected T activity;

    public BaseActivityModule(T activity) {
        this.activity = activity;
    }
}
