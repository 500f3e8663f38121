/*
 * Binds SearchSentActivity's tab layout, pager and calendar click to views in the source view, and
 * releases them on unbind. The superclass binds the inherited fields first and is unbound last.
 */
package com.dordarex.duanxinfu.ui.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dordarex.duanxinfu.R;

public class SearchSentActivity_ViewBinding extends SearchHomeActivity_ViewBinding {
  private SearchSentActivity target;

  private View calendarView;

  @UiThread
  public SearchSentActivity_ViewBinding(final SearchSentActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing id or wrong view type throws here, so the layout must provide tl, vp and
    // iv_calendar.
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", TabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_calendar, "method 'onViewClick'");
    calendarView = view;
    // Debounced listener that calls onViewClick once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick();
      }
    });
  }

  @Override
  public void unbind() {
    SearchSentActivity target = this.target;
    // A repeat unbind throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tl = null;
    target.vp = null;

    calendarView.setOnClickListener(null);
    calendarView = null;

    super.unbind();
  }
}
