/*
 * Binds every SearchHomeActivity view as optional: each is looked up in the source view and left
 * null when it is missing. A clickable entry gets a debounced listener that forwards to
 * onEntryClick only if the entry was found. The found view is kept in a field so unbind can
 * detach its listener. Subclass bindings run this constructor first and end their own unbind by
 * calling this one, which @CallSuper requires.
 */
package com.dordarex.duanxinfu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dordarex.duanxinfu.R;

public class SearchHomeActivity_ViewBinding implements Unbinder {
  private SearchHomeActivity target;

  /**
   * Each of these stays null when its view was not found, and unbind checks that before clearing a
   * listener.
   */
  private View view2131689796;

  private View view2131689797;

  private View view2131689798;

  private View view2131689799;

  private View view2131689800;

  private View view2131689631;

  @UiThread
  public SearchHomeActivity_ViewBinding(final SearchHomeActivity target, View source) {
    this.target = target;

    View view;
    // findOptionalViewAsType returns null instead of throwing when the id is absent. tv_search
    // gets no listener because it is not in the click list.
    target.tv_search = Utils.findOptionalViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    // findViewById plus castView keeps the result nullable; the listener and the remembered view
    // are set only when the lookup succeeds.
    view = source.findViewById(R.id.tv_summary);
    target.tv_summary = Utils.castView(view, R.id.tv_summary, "field 'tv_summary'", TextView.class);
    if (view != null) {
      view2131689797 = view;
      // All these listeners send the click to the same handler, which switches on the view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onEntryClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.tv_classification);
    target.tv_classification = Utils.castView(view, R.id.tv_classification, "field 'tv_classification'", TextView.class);
    if (view != null) {
      view2131689798 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onEntryClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.tv_list);
    target.tv_list = Utils.castView(view, R.id.tv_list, "field 'tv_list'", TextView.class);
    if (view != null) {
      view2131689799 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onEntryClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.tv_sent);
    target.tv_sent = Utils.castView(view, R.id.tv_sent, "field 'tv_sent'", TextView.class);
    if (view != null) {
      view2131689800 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onEntryClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.tv_scan);
    target.tv_scan = Utils.castView(view, R.id.tv_scan, "field 'tv_scan'", TextView.class);
    if (view != null) {
      view2131689631 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onEntryClick(p0);
        }
      });
    }
    // tongji_, tv_statistics, tv_merchantName and tv_userName are bound as fields only, with no
    // click handling.
    target.tongji_ = Utils.findOptionalViewAsType(source, R.id.tongji_, "field 'tongji_'", CardView.class);
    target.tv_statistics = Utils.findOptionalViewAsType(source, R.id.tv_statistics, "field 'tv_statistics'", TextView.class);
    view = source.findViewById(R.id.tv_coalition_statistics);
    target.tv_coalition_statistics = Utils.castView(view, R.id.tv_coalition_statistics, "field 'tv_coalition_statistics'", TextView.class);
    if (view != null) {
      view2131689796 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onEntryClick(p0);
        }
      });
    }
    target.tv_merchantName = Utils.findOptionalViewAsType(source, R.id.tv_merchantName, "field 'tv_merchantName'", TextView.class);
    target.tv_userName = Utils.findOptionalViewAsType(source, R.id.tv_userName, "field 'tv_userName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchHomeActivity target = this.target;
    // The check runs before any field is touched, so a second call throws and changes nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eleven fields are nulled, including the ones that were never found.
    target.tv_search = null;
    target.tv_summary = null;
    target.tv_classification = null;
    target.tv_list = null;
    target.tv_sent = null;
    target.tv_scan = null;
    target.tongji_ = null;
    target.tv_statistics = null;
    target.tv_coalition_statistics = null;
    target.tv_merchantName = null;
    target.tv_userName = null;

    // A layout without the entry never stored a view, hence the null check before detaching.
    if (view2131689797 != null) {
      view2131689797.setOnClickListener(null);
      view2131689797 = null;
    }
    if (view2131689798 != null) {
      view2131689798.setOnClickListener(null);
      view2131689798 = null;
    }
    if (view2131689799 != null) {
      view2131689799.setOnClickListener(null);
      view2131689799 = null;
    }
    if (view2131689800 != null) {
      view2131689800.setOnClickListener(null);
      view2131689800 = null;
    }
    if (view2131689631 != null) {
      view2131689631.setOnClickListener(null);
      view2131689631 = null;
    }
    if (view2131689796 != null) {
      view2131689796.setOnClickListener(null);
      view2131689796 = null;
    }
  }
}
