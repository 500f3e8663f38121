/*
 * Assigns and clears the view fields of a SentDetailActivity from a root view, with one required
 * lookup per view id, in ButterKnife's binder style. The constructor fills the five header text
 * views, the pull-load-more list, the empty view and the search layout. unbind nulls all of them
 * together with the stored target, so it works only once.
 */
package com.dordarex.duanxinfu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordarex.duanxinfu.R;
import com.dordarex.duanxinfu.widget.EmptyView;
import com.dordarex.duanxinfu.widget.SearchLayout;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class SentDetailActivity_ViewBinding implements Unbinder {
  private SentDetailActivity target;

  @UiThread
  public SentDetailActivity_ViewBinding(SentDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and names the field in
    // the message. A layout missing any of these views fails right here.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_beginData = Utils.findRequiredViewAsType(source, R.id.tv_beginData, "field 'tv_beginData'", TextView.class);
    target.tv_endData = Utils.findRequiredViewAsType(source, R.id.tv_endData, "field 'tv_endData'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullLoadMoreRecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", EmptyView.class);
    target.sl_search = Utils.findRequiredViewAsType(source, R.id.sl_search, "field 'sl_search'", SearchLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SentDetailActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_type = null;
    target.tv_num = null;
    target.tv_beginData = null;
    target.tv_endData = null;
    // The activity's null checks on rv and empty depend on these assignments, so network responses
    // that arrive after unbinding skip the view updates.
    target.rv = null;
    target.empty = null;
    target.sl_search = null;
  }
}
