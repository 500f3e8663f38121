/*
 * Binds ActivityDetailActivity's eight view fields (search bar, coupon header texts, list and
 * empty view) to a source layout, and nulls them on unbind. Each lookup requires a view with the
 * given ID and class, and the quoted field name identifies the field in the error when it is
 * missing. After unbind these fields are null, so several of the activity's network callbacks
 * check rv and empty for null before using them.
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

public class ActivityDetailActivity_ViewBinding implements Unbinder {

    private ActivityDetailActivity target;

    @UiThread
    public ActivityDetailActivity_ViewBinding(ActivityDetailActivity target, View source) {
        this.target = target;

        target.sl_search = Utils.findRequiredViewAsType(source, R.id.sl_search, "field 'sl_search'", SearchLayout.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
        target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
        target.tv_beginData = Utils.findRequiredViewAsType(source, R.id.tv_beginData, "field 'tv_beginData'", TextView.class);
        target.tv_endData = Utils.findRequiredViewAsType(source, R.id.tv_endData, "field 'tv_endData'", TextView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullLoadMoreRecyclerView.class);
        target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", EmptyView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityDetailActivity target = this.target;
        // The first unbind clears target just below, so a repeat call always fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sl_search = null;
        target.tv_name = null;
        target.tv_type = null;
        target.tv_num = null;
        target.tv_beginData = null;
        target.tv_endData = null;
        target.rv = null;
        target.empty = null;
    }
}
