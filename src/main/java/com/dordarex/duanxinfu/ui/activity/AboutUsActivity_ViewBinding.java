/*
 * Binds AboutUsActivity's three view fields to views in a source layout and nulls them again on
 * unbind. The constructor looks each view up by ID and expected class, and unbind may be called
 * only once per instance.
 */
package com.dordarex.duanxinfu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordarex.duanxinfu.R;

public class AboutUsActivity_ViewBinding implements Unbinder {

    private AboutUsActivity target;

    @UiThread
    public AboutUsActivity_ViewBinding(AboutUsActivity target, View source) {
        this.target = target;

        target.tv_verson = Utils.findRequiredViewAsType(source, R.id.tv_verson, "field 'tv_verson'", TextView.class);
        target.tv_id = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
        target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutUsActivity target = this.target;
        // The first unbind clears target just below, so a repeat call always fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_verson = null;
        target.tv_id = null;
        target.iv_icon = null;
    }
}
