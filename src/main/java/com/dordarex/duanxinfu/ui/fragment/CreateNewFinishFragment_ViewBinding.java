/*
 * Binds the views of a CreateNewFinishFragment layout to its fields and wires clicks. The phone
 * line calls the fragment's no-argument onViewClick(). The next and back-to-main buttons call
 * onViewClick(View), which picks the action from the view id. The constructor keeps the three
 * clickable views so unbind can remove their listeners. unbind may run only once.
 */
package com.dordarex.duanxinfu.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dordarex.duanxinfu.R;

public class CreateNewFinishFragment_ViewBinding implements Unbinder {
  private CreateNewFinishFragment target;

  private View viewTvPhone;

  private View viewBtnNext;

  private View viewBtnBackToMain;

  @UiThread
  public CreateNewFinishFragment_ViewBinding(final CreateNewFinishFragment target, View source) {
    this.target = target;

    View view;
    // tvSuccessMsg and tv_email get no listener, so unbind only nulls them.
    target.tvSuccessMsg = Utils.findRequiredViewAsType(source, R.id.tv_successMsg, "field 'tvSuccessMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tv_phone' and method 'onViewClick'");
    target.tv_phone = Utils.castView(view, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    viewTvPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Clicks on the phone line go to the overload without a parameter, so they never reach the
        // id switch in onViewClick(View).
        target.onViewClick();
      }
    });
    target.tv_email = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tv_email'", TextView.class);
    // The two buttons share one handler and have no fields in the fragment. They are bound for
    // clicks only.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClick'");
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_backToMain, "method 'onViewClick'");
    viewBtnBackToMain = view;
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
    CreateNewFinishFragment target = this.target;
    // Nulling target before clearing anything makes a repeated unbind throw instead of acting
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSuccessMsg = null;
    target.tv_phone = null;
    target.tv_email = null;

    // Detaching each listener drops the references the anonymous listeners hold to the fragment.
    viewTvPhone.setOnClickListener(null);
    viewTvPhone = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewBtnBackToMain.setOnClickListener(null);
    viewBtnBackToMain = null;
  }
}
