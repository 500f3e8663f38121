/*
 * Binds the views of a CreateUseNewFragment layout to its fields: description, shop spinner,
 * quantity, shop label, next button and character counter. Only the next button gets a click
 * listener, which calls onViewClick(View). That view is kept here so unbind can remove the
 * listener. unbind nulls every bound field and may run only once.
 */
package com.dordarex.duanxinfu.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dordarex.duanxinfu.R;
import com.dordarex.duanxinfu.widget.ReSpinner;

public class CreateUseNewFragment_ViewBinding implements Unbinder {
  private CreateUseNewFragment target;

  private View viewBtnNext;

  @UiThread
  public CreateUseNewFragment_ViewBinding(final CreateUseNewFragment target, View source) {
    this.target = target;

    View view;
    target.etDescription = Utils.findRequiredViewAsType(source, R.id.et_description, "field 'etDescription'", EditText.class);
    target.spnShops = Utils.findRequiredViewAsType(source, R.id.spn_shops, "field 'spnShops'", ReSpinner.class);
    target.etQuantity = Utils.findRequiredViewAsType(source, R.id.et_quantity, "field 'etQuantity'", EditText.class);
    target.useShop = Utils.findRequiredViewAsType(source, R.id.tv_shops, "field 'useShop'", TextView.class);
    // This one lookup both fills btNext and attaches the click handler, so it serves the field and
    // the method.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btNext' and method 'onViewClick'");
    target.btNext = Utils.castView(view, R.id.btn_next, "field 'btNext'", TextView.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateUseNewFragment target = this.target;
    // Clearing target first makes any second unbind throw rather than null the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etDescription = null;
    target.spnShops = null;
    target.etQuantity = null;
    target.useShop = null;
    target.btNext = null;
    target.tv_count = null;

    // Removing the listener drops the anonymous listener's hold on the fragment.
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}
