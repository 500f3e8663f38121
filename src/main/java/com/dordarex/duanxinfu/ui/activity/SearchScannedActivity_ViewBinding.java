/*
 * Wires SearchScannedActivity's tab layout, pager and calendar button to views found in the source
 * view, and undoes this on unbind. The superclass constructor binds the inherited fields first,
 * and unbind clears this class's fields before calling super.unbind().
 */
package com.dordarex.duanxinfu.ui.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dordarex.duanxinfu.R;

public class SearchScannedActivity_ViewBinding extends SearchHomeActivity_ViewBinding {
  private SearchScannedActivity target;

  private View calendarView;

  @UiThread
  public SearchScannedActivity_ViewBinding(final SearchScannedActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, so the
    // layout must contain tl, vp and iv_calendar.
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", TabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_calendar, "method 'onViewClick'");
    calendarView = view;
    // Debouncing listener forwards a click to onViewClick and drops rapid repeats.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick();
      }
    });
  }

  @Override
  public void unbind() {
    SearchScannedActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tl = null;
    target.vp = null;

    calendarView.setOnClickListener(null);
    calendarView = null;

    super.unbind();
  }
}
