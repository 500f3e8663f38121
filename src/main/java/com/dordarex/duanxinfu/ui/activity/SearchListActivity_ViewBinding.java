/*
 * Binds the list screen's tab layout, pager, radio group, its two buttons and the search box as
 * required views. The base constructor runs first and binds the inherited optional views. This
 * level adds no click handling, and unbind nulls its six fields before running the base unbind.
 */
package com.dordarex.duanxinfu.ui.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.internal.Utils;

import com.dordarex.duanxinfu.R;
import com.dordarex.duanxinfu.widget.SearchLayout;

public class SearchListActivity_ViewBinding extends SearchHomeActivity_ViewBinding {
  private SearchListActivity target;

  @UiThread
  public SearchListActivity_ViewBinding(SearchListActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws if the id is missing or has another type, so binding fails at
    // once instead of leaving a null field.
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", TabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.rg_group, "field 'group'", RadioGroup.class);
    target.free = Utils.findRequiredViewAsType(source, R.id.rb_freeact, "field 'free'", RadioButton.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.rb_moneyact, "field 'money'", RadioButton.class);
    target.sl_search = Utils.findRequiredViewAsType(source, R.id.sl_search, "field 'sl_search'", SearchLayout.class);
  }

  @Override
  public void unbind() {
    SearchListActivity target = this.target;
    // The first unbind clears target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tl = null;
    target.vp = null;
    target.group = null;
    target.free = null;
    target.money = null;
    target.sl_search = null;

    super.unbind();
  }
}
