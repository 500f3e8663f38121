/*
 * Assigns the activity's five view fields from the given root view and clears them again in
 * unbind. Each field is found by id and checked against its expected type.
 */
package com.dordarex.duanxinfu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordarex.duanxinfu.R;
import com.dordarex.duanxinfu.widget.EmptyView;
import com.dordarex.duanxinfu.widget.SearchLayout;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class CoalitionScannedDetailActivity_ViewBinding implements Unbinder {
    private CoalitionScannedDetailActivity target;

    @UiThread
    public CoalitionScannedDetailActivity_ViewBinding(CoalitionScannedDetailActivity target, View source) {
        this.target = target;

        // The lookup runs in the constructor, so the fields can be used once this object exists.
        // The description string names the field in any error the lookup reports.
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullLoadMoreRecyclerView.class);
        target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", EmptyView.class);
        target.sl_search = Utils.findRequiredViewAsType(source, R.id.sl_search, "field 'sl_search'", SearchLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CoalitionScannedDetailActivity target = this.target;
        // unbind can only run once: the first call drops the stored target, so a second call
        // throws IllegalStateException instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_name = null;
        target.tv_num = null;
        target.rv = null;
        target.empty = null;
        target.sl_search = null;
    }
}
