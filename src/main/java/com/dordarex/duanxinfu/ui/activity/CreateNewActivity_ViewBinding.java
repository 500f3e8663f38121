/*
 * Binds CreateNewActivity's vp field to the pager with id vp in the inflated layout. It throws if
 * that view is missing or has another type. unbind clears the field and throws if it runs a second
 * time.
 */
package com.dordarex.duanxinfu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordarex.duanxinfu.R;
import com.dordarex.duanxinfu.widget.NoScrollViewPager;

public class CreateNewActivity_ViewBinding implements Unbinder {
  private CreateNewActivity target;

  @UiThread
  public CreateNewActivity_ViewBinding(CreateNewActivity target, View source) {
    this.target = target;

    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp = null;
  }
}
