/*
 * Connects MarsPreviewActivity's view fields to the inflated layout and disconnects them again.
 * The constructor looks up each view by its resource id inside source, checks its type, and writes
 * it straight into the activity's package-private fields. It also attaches a click listener to the
 * exit icon that forwards to onViewClicked. unbind reverses all of this once, nulling every field
 * it set and detaching that listener, and refuses a second call.
 */
package com.dordarex.duanxinfu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dordarex.duanxinfu.R;

public class MarsPreviewActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are written; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private MarsPreviewActivity target;

  /**
   * The exit icon, kept only so unbind can remove its click listener.
   */
  private View exitView;

  @UiThread
  public MarsPreviewActivity_ViewBinding(final MarsPreviewActivity target, View source) {
    this.target = target;

    target.tvMoneyL = Utils.findRequiredViewAsType(source, R.id.tv_moneyL, "field 'tvMoneyL'", TextView.class);
    target.tvPriceL = Utils.findRequiredViewAsType(source, R.id.tv_priceL, "field 'tvPriceL'", TextView.class);
    target.tvDiscountL = Utils.findRequiredViewAsType(source, R.id.tv_discountL, "field 'tvDiscountL'", TextView.class);
    target.tvNameR = Utils.findRequiredViewAsType(source, R.id.tv_nameR, "field 'tvNameR'", TextView.class);
    target.tvTypeR = Utils.findRequiredViewAsType(source, R.id.tv_typeR, "field 'tvTypeR'", TextView.class);
    target.tvMoneyR = Utils.findRequiredViewAsType(source, R.id.tv_moneyR, "field 'tvMoneyR'", TextView.class);
    target.tvPriceR = Utils.findRequiredViewAsType(source, R.id.tv_priceR, "field 'tvPriceR'", TextView.class);
    target.tvDiscountR = Utils.findRequiredViewAsType(source, R.id.tv_discountR, "field 'tvDiscountR'", TextView.class);
    target.tvDescriptionR = Utils.findRequiredViewAsType(source, R.id.tv_descriptionR, "field 'tvDescriptionR'", TextView.class);
    target.tv_quantityL = Utils.findRequiredViewAsType(source, R.id.tv_quantityL, "field 'tv_quantityL'", TextView.class);
    target.tvQuantityR = Utils.findRequiredViewAsType(source, R.id.tv_quantityR, "field 'tvQuantityR'", TextView.class);
    target.tvStartDataR = Utils.findRequiredViewAsType(source, R.id.tv_startDataR, "field 'tvStartDataR'", TextView.class);
    target.tvPeriodR = Utils.findRequiredViewAsType(source, R.id.tv_periodR, "field 'tvPeriodR'", TextView.class);
    target.tv_belongCoalitionL = Utils.findRequiredViewAsType(source, R.id.tv_belongCoalitionL, "field 'tv_belongCoalitionL'", TextView.class);
    target.tv_balanceR = Utils.findRequiredViewAsType(source, R.id.tv_balanceR, "field 'tv_balanceR'", TextView.class);
    target.tv_useTypeL = Utils.findRequiredViewAsType(source, R.id.tv_useTypeL, "field 'tv_useTypeL'", TextView.class);
    target.tv_useTypeR = Utils.findRequiredViewAsType(source, R.id.tv_useTypeR, "field 'tv_useTypeR'", TextView.class);
    target.tv_belongCompanyR = Utils.findRequiredViewAsType(source, R.id.tv_belongCompanyR, "field 'tv_belongCompanyR'", TextView.class);
    target.tv_belongCompanyL = Utils.findRequiredViewAsType(source, R.id.tv_belongCompanyL, "field 'tv_belongCompanyL'", TextView.class);
    target.tv_createCompanyR = Utils.findRequiredViewAsType(source, R.id.tv_createCompanyR, "field 'tv_createCompanyR'", TextView.class);
    target.tv_belongCoalitionR = Utils.findRequiredViewAsType(source, R.id.tv_belongCoalitionR, "field 'tv_belongCoalitionR'", TextView.class);
    target.tv_tirggerNameL = Utils.findRequiredViewAsType(source, R.id.tv_tirggerNameL, "field 'tv_tirggerNameL'", TextView.class);
    target.tv_tirggerNameR = Utils.findRequiredViewAsType(source, R.id.tv_tirggerNameR, "field 'tv_tirggerNameR'", TextView.class);
    target.tv_tirggerTypeL = Utils.findRequiredViewAsType(source, R.id.tv_tirggerTypeL, "field 'tv_tirggerTypeL'", TextView.class);
    target.tv_tirggerTypeR = Utils.findRequiredViewAsType(source, R.id.tv_tirggerTypeR, "field 'tv_tirggerTypeR'", TextView.class);
    target.tv_moneyTypeL = Utils.findRequiredViewAsType(source, R.id.tv_moneyTypeL, "field 'tv_moneyTypeL'", TextView.class);
    target.tv_moneyTypeR = Utils.findRequiredViewAsType(source, R.id.tv_moneyTypeR, "field 'tv_moneyTypeR'", TextView.class);
    target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
    target.pb_loading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pb_loading'", ProgressBar.class);
    // The exit icon is fetched once as a plain View and then cast, so the same instance receives
    // both the field value and the listener. Its description names both the field and the method
    // for the error message.
    View view = Utils.findRequiredView(source, R.id.iv_exit, "field 'ivExit' and method 'onViewClicked'");
    target.ivExit = Utils.castView(view, R.id.iv_exit, "field 'ivExit'", ImageView.class);
    exitView = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier one is still pending, so
    // a fast double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on so that onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local before nulling the field, so the clearing below still works while
    // any later call sees null and throws.
    MarsPreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each view field so the activity no longer refers to the views of its layout.
    target.tvMoneyL = null;
    target.tvPriceL = null;
    target.tvDiscountL = null;
    target.tvNameR = null;
    target.tvTypeR = null;
    target.tvMoneyR = null;
    target.tvPriceR = null;
    target.tvDiscountR = null;
    target.tvDescriptionR = null;
    target.tv_quantityL = null;
    target.tvQuantityR = null;
    target.tvStartDataR = null;
    target.tvPeriodR = null;
    target.tv_belongCoalitionL = null;
    target.tv_balanceR = null;
    target.tv_useTypeL = null;
    target.tv_useTypeR = null;
    target.tv_belongCompanyR = null;
    target.tv_belongCompanyL = null;
    target.tv_createCompanyR = null;
    target.tv_belongCoalitionR = null;
    target.tv_tirggerNameL = null;
    target.tv_tirggerNameR = null;
    target.tv_tirggerTypeL = null;
    target.tv_tirggerTypeR = null;
    target.tv_moneyTypeL = null;
    target.tv_moneyTypeR = null;
    target.rl_content = null;
    target.pb_loading = null;
    target.ivExit = null;

    // Removes the listener, whose anonymous class captures target, so the view stops holding the
    // activity.
    exitView.setOnClickListener(null);
    exitView = null;
  }
}
