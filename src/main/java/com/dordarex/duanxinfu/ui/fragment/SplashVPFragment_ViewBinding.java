/*
 * Finds the ViewPager with id vp_splash in the inflated layout and stores it in
 * SplashVPFragment.vp, throwing if it is missing or not a ViewPager. unbind clears the field and
 * the target once; a second call throws IllegalStateException.
 */
package com.dordarex.duanxinfu.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordarex.duanxinfu.R;

public class SplashVPFragment_ViewBinding implements Unbinder {
  private SplashVPFragment target;

  @UiThread
  public SplashVPFragment_ViewBinding(SplashVPFragment target, View source) {
    this.target = target;

    target.vp = Utils.findRequiredViewAsType(source, R.id.vp_splash, "field 'vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashVPFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp = null;
  }
}
