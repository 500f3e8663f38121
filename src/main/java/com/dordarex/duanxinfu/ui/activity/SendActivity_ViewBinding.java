/*
 * Assigns and clears the view fields of a SendActivity from a root view, with one required lookup
 * per view id, in ButterKnife's binder style. The constructor fills all six fields. unbind nulls
 * them together with the stored target, so it may be called only once.
 */
package com.dordarex.duanxinfu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordarex.duanxinfu.R;
import com.dordarex.duanxinfu.widget.SearchLayout;

public class SendActivity_ViewBinding implements Unbinder {
  private SendActivity target;

  @UiThread
  public SendActivity_ViewBinding(SendActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // field name ends up in that error message.
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", TabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.rg_group, "field 'group'", RadioGroup.class);
    target.rb_self = Utils.findRequiredViewAsType(source, R.id.rb_self, "field 'rb_self'", RadioButton.class);
    target.rb_coalition = Utils.findRequiredViewAsType(source, R.id.rb_coalition, "field 'rb_coalition'", RadioButton.class);
    target.sl_search = Utils.findRequiredViewAsType(source, R.id.sl_search, "field 'sl_search'", SearchLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendActivity target = this.target;
    // Because target is cleared on the first call, a second unbind throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any view field the activity reads is null. Code that runs later has to check for
    // that.
    target.tl = null;
    target.vp = null;
    target.group = null;
    target.rb_self = null;
    target.rb_coalition = null;
    target.sl_search = null;
  }
}
