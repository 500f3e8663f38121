/*
 * Finds the logo ImageView in the inflated layout and stores it in SplashLogoFragment.iv_logo,
 * throwing if the id is absent or the view has another type. unbind nulls the field once; a second
 * call throws IllegalStateException.
 */
package com.dordarex.duanxinfu.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordarex.duanxinfu.R;

public class SplashLogoFragment_ViewBinding implements Unbinder {
  private SplashLogoFragment target;

  @UiThread
  public SplashLogoFragment_ViewBinding(SplashLogoFragment target, View source) {
    this.target = target;

    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashLogoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_logo = null;
  }
}
