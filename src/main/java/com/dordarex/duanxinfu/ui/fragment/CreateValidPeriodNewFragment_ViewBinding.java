/*
 * Links a CreateValidPeriodNewFragment to its inflated layout: the constructor finds each required
 * view by id, casts it into the fragment's field, and sends clicks on the start-date label and the
 * next button to onViewClick through debounced listeners. unbind undoes this once, nulling the
 * fields and removing the listeners; a second call throws IllegalStateException.
 */
package com.dordarex.duanxinfu.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dordarex.duanxinfu.R;

public class CreateValidPeriodNewFragment_ViewBinding implements Unbinder {
  private CreateValidPeriodNewFragment target;

  /**
   * Kept only so unbind can remove the click listener that was set on this view.
   */
  private View tvStartDateInfoView;

  private View btnNextView;

  @UiThread
  public CreateValidPeriodNewFragment_ViewBinding(final CreateValidPeriodNewFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the quoted text only names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_startDateInfo, "field 'tvStartDataInfo' and method 'onViewClick'");
    target.tvStartDataInfo = Utils.castView(view, R.id.tv_startDateInfo, "field 'tvStartDataInfo'", TextView.class);
    tvStartDateInfoView = view;
    // Debounced: a second click is dropped until the main thread re-enables the listener, so a
    // quick double tap calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.rb10Day = Utils.findRequiredViewAsType(source, R.id.rb_10day, "field 'rb10Day'", RadioButton.class);
    target.rb30Day = Utils.findRequiredViewAsType(source, R.id.rb_30day, "field 'rb30Day'", RadioButton.class);
    target.rbCustomDay = Utils.findRequiredViewAsType(source, R.id.rb_customDay, "field 'rbCustomDay'", RadioButton.class);
    target.etPeriod = Utils.findRequiredViewAsType(source, R.id.et_period, "field 'etPeriod'", EditText.class);
    target.rbNow = Utils.findRequiredViewAsType(source, R.id.rb_now, "field 'rbNow'", RadioButton.class);
    target.rbAfter = Utils.findRequiredViewAsType(source, R.id.rb_after, "field 'rbAfter'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btNext' and method 'onViewClick'");
    target.btNext = Utils.castView(view, R.id.btn_next, "field 'btNext'", Button.class);
    btnNextView = view;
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
    CreateValidPeriodNewFragment target = this.target;
    // Clearing target first makes it the already-unbound flag: a repeat call finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStartDataInfo = null;
    target.rb10Day = null;
    target.rb30Day = null;
    target.rbCustomDay = null;
    target.etPeriod = null;
    target.rbNow = null;
    target.rbAfter = null;
    target.btNext = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous
    // listener classes.
    tvStartDateInfoView.setOnClickListener(null);
    tvStartDateInfoView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
