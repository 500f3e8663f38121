/*
 * Connects PrintSettingActivity's annotated fields to views in a layout and sends tv_search clicks
 * to its search() method. The constructor looks up each view and assigns it, and unbind clears
 * everything again. Each binding object can be unbound only once.
 */
package com.dordarex.duanxinfu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dordarex.duanxinfu.R;
import com.suke.widget.SwitchButton;

public class PrintSettingActivity_ViewBinding implements Unbinder {
    private PrintSettingActivity target;

    /**
     * Kept so that unbind can remove the click listener it set.
     */
    private View searchView;

    @UiThread
    public PrintSettingActivity_ViewBinding(final PrintSettingActivity target, View source) {
        this.target = target;

        View view;
        // The lookup throws if the view is missing or of the wrong type, and the quoted text names
        // the field in that error.
        target.s_remend = Utils.findRequiredViewAsType(source, R.id.s_remend, "field 's_remend'", SwitchButton.class);
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'search'");
        target.tv_search = Utils.castView(view, R.id.tv_search, "field 'tv_search'", TextView.class);
        searchView = view;
        // A debouncing listener drops rapid repeated taps before they reach search().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.search();
            }
        });
        target.tv_tip1 = Utils.findRequiredViewAsType(source, R.id.tv_tip1, "field 'tv_tip1'", TextView.class);
        target.rv_saved = Utils.findRequiredViewAsType(source, R.id.rv_saved, "field 'rv_saved'", RecyclerView.class);
        target.rv_search = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rv_search'", RecyclerView.class);
        target.iv_tip2 = Utils.findRequiredViewAsType(source, R.id.iv_tip2, "field 'iv_tip2'", ImageView.class);
        target.ll_scanning = Utils.findRequiredViewAsType(source, R.id.ll_scanning, "field 'll_scanning'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PrintSettingActivity target = this.target;
        // target is cleared first, so any second call to unbind hits this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.s_remend = null;
        target.tv_search = null;
        target.tv_tip1 = null;
        target.rv_saved = null;
        target.rv_search = null;
        target.iv_tip2 = null;
        target.ll_scanning = null;

        searchView.setOnClickListener(null);
        searchView = null;
    }
}
