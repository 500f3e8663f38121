/*
 * Binds the coalition screen's views onto the activity and routes iv_calendar clicks to
 * onViewClick, on top of the base binding for SearchHomeActivity. The constructor calls the base
 * constructor first, so the inherited optional views are bound before the required ones here.
 * unbind clears this level and then calls the base unbind.
 */
package com.dordarex.duanxinfu.ui.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dordarex.duanxinfu.R;
import com.dordarex.duanxinfu.widget.SearchLayout;

public class SearchCoalitionActivity_ViewBinding extends SearchHomeActivity_ViewBinding {
  /**
   * Kept apart from the base binding's own target, so each level detects a repeated unbind on its
   * own.
   */
  private SearchCoalitionActivity target;

  private View view2131689610;

  @UiThread
  public SearchCoalitionActivity_ViewBinding(final SearchCoalitionActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or has another type, so each of these
    // views must exist in the bound layout.
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", TabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.rg_group, "field 'group'", RadioGroup.class);
    target.rb_sent = Utils.findRequiredViewAsType(source, R.id.rb_sent, "field 'rb_sent'", RadioButton.class);
    target.rb_scanned = Utils.findRequiredViewAsType(source, R.id.rb_scanned, "field 'rb_scanned'", RadioButton.class);
    target.rb_mine = Utils.findRequiredViewAsType(source, R.id.rb_mine, "field 'rb_mine'", RadioButton.class);
    target.sl_search = Utils.findRequiredViewAsType(source, R.id.sl_search, "field 'sl_search'", SearchLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_calendar, "method 'onViewClick'");
    // Kept so unbind can detach the listener.
    view2131689610 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not start
    // CalendarActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchCoalitionActivity target = this.target;
    // A null target means unbind already ran, and a second call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tl = null;
    target.vp = null;
    target.group = null;
    target.rb_sent = null;
    target.rb_scanned = null;
    target.rb_mine = null;
    target.sl_search = null;

    view2131689610.setOnClickListener(null);
    view2131689610 = null;

    // Base bindings are released last, after this level's fields and listener.
    super.unbind();
  }
}
