/*
 * Binds SelectShopActivity's RecyclerView and confirm button from the source view and undoes both
 * on unbind. It implements Unbinder directly with no superclass binding, matching an activity that
 * extends plain Activity.
 */
package com.dordarex.duanxinfu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dordarex.duanxinfu.R;

public class SelectShopActivity_ViewBinding implements Unbinder {
  private SelectShopActivity target;

  private View confirmView;

  @UiThread
  public SelectShopActivity_ViewBinding(final SelectShopActivity target, View source) {
    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // btn_confirm is required: a missing id throws here, naming onViewClick in the message.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClick'");
    confirmView = view;
    // Debounced, so a fast double tap on confirm does not run onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectShopActivity target = this.target;
    // A second unbind throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
