/*
 * Holds the activity a presenter drives and gives subclasses shortcuts to that activity's shared
 * preferences and string resources, looked up anew on each call.
 */
package com.dordarex.duanxinfu.presenter;

import android.content.SharedPreferences;
import android.support.annotation.StringRes;

import com.dordarex.duanxinfu.ui.activity.PresenterActivity;

abstract public class BasePresenter<T extends PresenterActivity> {
    T activity;

    BasePresenter(T activity) {
        this.activity = activity;
    }

    SharedPreferences getPreferences() {
        return activity.getSharedPrefs();
    }

    String getString2(@StringRes int resid) {
        return activity.getString(resid);
    }
}
