/*
 * Extends the parent binding with this screen's five text views and three click targets. super
 * binds the inherited views first, and then each field is looked up by id and cast. The three
 * frames get DebouncingOnClickListener wrappers that forward to onViewClicked, so quick successive
 * taps on any of them yield one call. The frame views are kept so that unbind can remove their
 * listeners. unbind clears this class's fields and listeners before calling super.unbind, and
 * throws if run twice.
 */
package com.dordarex.duanxinfu.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dordarex.duanxinfu.R;

public class SearchClassificationActivity_ViewBinding extends SearchHomeActivity_ViewBinding {
  private SearchClassificationActivity target;

  private View viewMoney;
  private View viewDiscount;
  private View viewIdentity;

  @UiThread
  public SearchClassificationActivity_ViewBinding(final SearchClassificationActivity target, View source) {
    super(target, source);

    this.target = target;

    // One local is reused for all three frames, and each is copied to its own field before the
    // next lookup.
    View view;
        target.tvMerchantName = Utils.findRequiredViewAsType(source, R.id.tv_merchantName, "field 'tvMerchantName'",
                TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'",
        TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'",
        TextView.class);
    target.tvIdentity = Utils.findRequiredViewAsType(source, R.id.tv_identity, "field 'tvIdentity'",
        TextView.class);
      target.tv_loginName = Utils.findRequiredViewAsType(source, R.id.tv_loginName, "field 'tv_loginName'",
              TextView.class);
      // The "method 'onViewClicked'" text only appears in the error thrown when the frame is
      // missing.
      view = Utils.findRequiredView(source, R.id.fl_money, "method 'onViewClicked'");
    viewMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_discount, "method 'onViewClicked'");
    viewDiscount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_identity, "method 'onViewClicked'");
    viewIdentity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchClassificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

        target.tvMerchantName = null;
        target.tvMoney = null;
    target.tvDiscount = null;
    target.tvIdentity = null;
      target.tv_loginName = null;

        // Listeners are detached so the frames no longer call into the activity after unbind.
        viewMoney.setOnClickListener(null);
    viewMoney = null;
    viewDiscount.setOnClickListener(null);
    viewDiscount = null;
    viewIdentity.setOnClickListener(null);
    viewIdentity = null;

    // Inherited fields are cleared last.
    super.unbind();
  }
}
