/*
 * Binds the scanner view field and a debounced click handler for the manual-entry view onto a
 * ScannerActivity, and clears both again on unbind. Unbind may run only once per binding, because
 * a second call throws.
 */
package com.dordarex.duanxinfu.scan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dordarex.duanxinfu.R;

public class ScannerActivity_ViewBinding implements Unbinder {
  private ScannerActivity target;

  private View insertAssistCodeView;

  @UiThread
  public ScannerActivity_ViewBinding(final ScannerActivity target, View source) {
    this.target = target;

    View view;
    target.cScannerView = Utils.findRequiredViewAsType(source, R.id.scanner_view, "field 'cScannerView'", ScannerView.class);
    view = Utils.findRequiredView(source, R.id.tv_insertAssistCode, "method 'onViewClick'");
    insertAssistCodeView = view;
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
    // Nulling the target before clearing fields makes a repeated unbind fail fast rather than
    // touch released views.
    ScannerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cScannerView = null;

    // Removing the listener stops later taps from reaching an activity that is no longer bound.
    insertAssistCodeView.setOnClickListener(null);
    insertAssistCodeView = null;
  }
}
