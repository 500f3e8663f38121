/*
 * Binds SearchSummaryActivity's seven view fields from the source view and nulls them on unbind;
 * no click handlers are attached. The superclass handles the fields declared by
 * SearchHomeActivity: it binds first and unbinds last.
 */
package com.dordarex.duanxinfu.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dordarex.duanxinfu.R;

public class SearchSummaryActivity_ViewBinding extends SearchHomeActivity_ViewBinding {
  private SearchSummaryActivity target;

  @UiThread
  public SearchSummaryActivity_ViewBinding(SearchSummaryActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, so the layout
    // must contain all seven ids, including the shop card that only non-company accounts make
    // visible.
    target.rvShopList = Utils.findRequiredViewAsType(source, R.id.rv_shopList, "field 'rvShopList'", RecyclerView.class);
    target.tvMerchantName = Utils.findRequiredViewAsType(source, R.id.tv_merchantName, "field 'tvMerchantName'", TextView.class);
    target.tvSent = Utils.findRequiredViewAsType(source, R.id.tv_sent, "field 'tvSent'", TextView.class);
    target.tvUnsent = Utils.findRequiredViewAsType(source, R.id.tv_unsent, "field 'tvUnsent'", TextView.class);
    target.tvScanned = Utils.findRequiredViewAsType(source, R.id.tv_scanned, "field 'tvScanned'", TextView.class);
    target.tv_loginName = Utils.findRequiredViewAsType(source, R.id.tv_loginName, "field 'tv_loginName'", TextView.class);
    target.showShop = Utils.findRequiredViewAsType(source, R.id.cd_showshop, "field 'showShop'", CardView.class);
  }

  @Override
  public void unbind() {
    SearchSummaryActivity target = this.target;
    // The first call clears target, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvShopList = null;
    target.tvMerchantName = null;
    target.tvSent = null;
    target.tvUnsent = null;
    target.tvScanned = null;
    target.tv_loginName = null;
    target.showShop = null;

    // Parent fields are released after this class's own.
    super.unbind();
  }
}
