/*
 * Binds the views of a CreateImageNewFragment layout to the fragment's fields and sends clicks on
 * the two logo radio buttons and the next button to its onViewClick(View). The constructor finds
 * each view by id in the source view and casts it to the field's type. The text of each lookup
 * string names the field and method that ButterKnife reports if a view is missing or has the wrong
 * type. The clickable views are also kept in this object so unbind can detach their listeners.
 * unbind may run once per binding.
 */
package com.dordarex.duanxinfu.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dordarex.duanxinfu.R;

public class CreateImageNewFragment_ViewBinding implements Unbinder {
  private CreateImageNewFragment target;

  /**
   * Each of these three clickable views is held only so unbind can remove its listener.
   */
  private View viewRbDefaultLogo;

  private View viewRbCustomLogo;

  private View viewBtnNext;

  @UiThread
  public CreateImageNewFragment_ViewBinding(final CreateImageNewFragment target, View source) {
    this.target = target;

    View view;
    // This one lookup fills the rbDefaultLogo field and also attaches the click handler, so both
    // need the view to exist.
    view = Utils.findRequiredView(source, R.id.rb_defaultLogo, "field 'rbDefaultLogo' and method 'onViewClick'");
    target.rbDefaultLogo = Utils.castView(view, R.id.rb_defaultLogo, "field 'rbDefaultLogo'", RadioButton.class);
    viewRbDefaultLogo = view;
    // ButterKnife's debouncing listener ignores clicks that come right after another handled
    // click. It passes the clicked view on, so the single onViewClick can tell the three views
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_customLogo, "field 'rbCustomLogo' and method 'onViewClick'");
    target.rbCustomLogo = Utils.castView(view, R.id.rb_customLogo, "field 'rbCustomLogo'", RadioButton.class);
    viewRbCustomLogo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // These views are only bound to fields and get no listener, so unbind just nulls them.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvShop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'tvShop'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.tvPeriod = Utils.findRequiredViewAsType(source, R.id.tv_period, "field 'tvPeriod'", TextView.class);
    target.ivPrice = Utils.findRequiredViewAsType(source, R.id.iv_price, "field 'ivPrice'", ImageView.class);
    // The next button is bound for clicks only and the fragment gets no field for it.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClick'");
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateImageNewFragment target = this.target;
    // Clearing target first makes a second unbind fail with this exception, not null out the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbDefaultLogo = null;
    target.rbCustomLogo = null;
    target.ivLogo = null;
    target.tvTitle = null;
    target.tvShop = null;
    target.tvDescription = null;
    target.tvPeriod = null;
    target.ivPrice = null;

    // Removing the listeners stops the views from keeping the anonymous listeners, and through
    // them the fragment, reachable.
    viewRbDefaultLogo.setOnClickListener(null);
    viewRbDefaultLogo = null;
    viewRbCustomLogo.setOnClickListener(null);
    viewRbCustomLogo = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}
