/*
 * Connects the PreviewActivity fields and its onViewClicked handler to the views of an inflated
 * layout. The constructor looks up each required id under the source view, casts it to the field's
 * type and stores it in the activity. For tappable ids it also attaches a debouncing listener that
 * forwards to onViewClicked and keeps the view so the listener can be removed later. unbind
 * reverses all of this: it clears the target, nulls every activity field and detaches every
 * listener. After one unbind the instance is spent, and a second call throws.
 */
package com.dordarex.duanxinfu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dordarex.duanxinfu.R;

public class PreviewActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. A null value marks this binding as already
   * cleared.
   */
  private PreviewActivity target;

  /**
   * Each tappable view is held here only so unbind can remove its listener. For ids with no
   * activity field, such as iv_name or btn_next, this is the only reference the binding keeps.
   */
  private View viewMoney;

  private View viewPrice;

  private View viewDiscount;

  private View viewTimes;

  private View viewShops;

  private View viewGetImage;

  private View viewExit;

  private View viewName;

  private View viewType;

  private View viewWeChat;

  private View viewDescription;

  private View viewQuantity;

  private View viewStartData;

  private View viewPeriod;

  private View viewGetTime;

  private View viewNext;

  /**
   * Must run on the main thread once the layout is inflated. source is the root searched for every
   * id. A missing id makes the lookup throw with the quoted field or method text, so the layout
   * has to contain every id listed below.
   */
  @UiThread
  public PreviewActivity_ViewBinding(final PreviewActivity target, View source) {
    this.target = target;

    // Reused for each tappable id, which is first looked up once, then cast, stored and given a
    // listener.
    View view;
    target.tvMoneyL = Utils.findRequiredViewAsType(source, R.id.tv_moneyL, "field 'tvMoneyL'", TextView.class);
    target.tvPriceL = Utils.findRequiredViewAsType(source, R.id.tv_priceL, "field 'tvPriceL'", TextView.class);
    target.tvDiscountL = Utils.findRequiredViewAsType(source, R.id.tv_discountL, "field 'tvDiscountL'", TextView.class);
    target.tvTimesL = Utils.findRequiredViewAsType(source, R.id.tv_timesL, "field 'tvTimesL'", TextView.class);
    target.tvNameR = Utils.findRequiredViewAsType(source, R.id.tv_nameR, "field 'tvNameR'", TextView.class);
    target.tvTypeR = Utils.findRequiredViewAsType(source, R.id.tv_typeR, "field 'tvTypeR'", TextView.class);
    target.tvMoneyR = Utils.findRequiredViewAsType(source, R.id.tv_moneyR, "field 'tvMoneyR'", TextView.class);
    // An id that is both a field and a click target is looked up once with findRequiredView and
    // then cast. The same view object therefore serves as the field and as the listener host. A
    // view of another class makes castView throw.
    view = Utils.findRequiredView(source, R.id.iv_money, "field 'ivMoney' and method 'onViewClicked'");
    target.ivMoney = Utils.castView(view, R.id.iv_money, "field 'ivMoney'", ImageView.class);
    viewMoney = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled.
    // This matters because each onViewClicked call sets a result and finishes the activity. The
    // anonymous class captures target, which is why unbind must detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPriceR = Utils.findRequiredViewAsType(source, R.id.tv_priceR, "field 'tvPriceR'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_price, "field 'ivPrice' and method 'onViewClicked'");
    target.ivPrice = Utils.castView(view, R.id.iv_price, "field 'ivPrice'", ImageView.class);
    viewPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDiscountR = Utils.findRequiredViewAsType(source, R.id.tv_discountR, "field 'tvDiscountR'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_discount, "field 'ivDiscount' and method 'onViewClicked'");
    target.ivDiscount = Utils.castView(view, R.id.iv_discount, "field 'ivDiscount'", ImageView.class);
    viewDiscount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTimesR = Utils.findRequiredViewAsType(source, R.id.tv_timesR, "field 'tvTimesR'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_times, "field 'ivTimes' and method 'onViewClicked'");
    target.ivTimes = Utils.castView(view, R.id.iv_times, "field 'ivTimes'", ImageView.class);
    viewTimes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWeChatR = Utils.findRequiredViewAsType(source, R.id.tv_weChatR, "field 'tvWeChatR'", TextView.class);
    target.tvDescriptionR = Utils.findRequiredViewAsType(source, R.id.tv_descriptionR, "field 'tvDescriptionR'", TextView.class);
    target.tvShopsR = Utils.findRequiredViewAsType(source, R.id.tv_shopsR, "field 'tvShopsR'", TextView.class);
    target.tvQuantityR = Utils.findRequiredViewAsType(source, R.id.tv_quantityR, "field 'tvQuantityR'", TextView.class);
    target.tvStartDataR = Utils.findRequiredViewAsType(source, R.id.tv_startDataR, "field 'tvStartDataR'", TextView.class);
    target.tvPeriodR = Utils.findRequiredViewAsType(source, R.id.tv_periodR, "field 'tvPeriodR'", TextView.class);
    target.tvGetTimeR = Utils.findRequiredViewAsType(source, R.id.tv_getTimeR, "field 'tvGetTimeR'", TextView.class);
    // tvShopShow is bound to R.id.tv_shopsL and ivShop to R.id.iv_shops. The ids and field names
    // differ, so renaming one side needs care.
    target.tvShopShow = Utils.findRequiredViewAsType(source, R.id.tv_shopsL, "field 'tvShopShow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_shops, "field 'ivShop' and method 'onViewClicked'");
    target.ivShop = Utils.castView(view, R.id.iv_shops, "field 'ivShop'", ImageView.class);
    viewShops = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvImageShow = Utils.findRequiredViewAsType(source, R.id.tv_getImageR, "field 'tvImageShow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_getImage, "field 'ivImage' and method 'onViewClicked'");
    target.ivImage = Utils.castView(view, R.id.iv_getImage, "field 'ivImage'", ImageView.class);
    viewGetImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_exit, "field 'ivExit' and method 'onViewClicked'");
    target.ivExit = Utils.castView(view, R.id.iv_exit, "field 'ivExit'", ImageView.class);
    viewExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Ids with no matching activity field only get a listener. Their description text names just
    // the method, and nothing is assigned to target.
    view = Utils.findRequiredView(source, R.id.iv_name, "method 'onViewClicked'");
    viewName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_type, "method 'onViewClicked'");
    viewType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_weChat, "method 'onViewClicked'");
    viewWeChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_description, "method 'onViewClicked'");
    viewDescription = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_quantity, "method 'onViewClicked'");
    viewQuantity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_startData, "method 'onViewClicked'");
    viewStartData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_period, "method 'onViewClicked'");
    viewPeriod = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_getTime, "method 'onViewClicked'");
    viewGetTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_next is the only non-icon view wired here. It sends the activity's result value 5.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Undoes the constructor. PreviewActivity calls it from onDestroy through its Unbinder field.
   */
  @Override
  @CallSuper
  public void unbind() {
    PreviewActivity target = this.target;
    // A second call finds target already null and throws IllegalStateException, so unbind must run
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call fails at the check above even if a step below
    // throws.
    this.target = null;

    // Nulls every view field in the activity so it no longer holds the layout's views. Any access
    // to these fields afterwards throws NullPointerException.
    target.tvMoneyL = null;
    target.tvPriceL = null;
    target.tvDiscountL = null;
    target.tvTimesL = null;
    target.tvNameR = null;
    target.tvTypeR = null;
    target.tvMoneyR = null;
    target.ivMoney = null;
    target.tvPriceR = null;
    target.ivPrice = null;
    target.tvDiscountR = null;
    target.ivDiscount = null;
    target.tvTimesR = null;
    target.ivTimes = null;
    target.tvWeChatR = null;
    target.tvDescriptionR = null;
    target.tvShopsR = null;
    target.tvQuantityR = null;
    target.tvStartDataR = null;
    target.tvPeriodR = null;
    target.tvGetTimeR = null;
    target.tvShopShow = null;
    target.ivShop = null;
    target.tvImageShow = null;
    target.ivImage = null;
    target.ivExit = null;

    // Removing each listener drops the captured target reference from the view. The local view
    // fields are then nulled so the binding holds no views either. The order covers every view
    // stored in the constructor, and each must have been assigned there or this line throws.
    viewMoney.setOnClickListener(null);
    viewMoney = null;
    viewPrice.setOnClickListener(null);
    viewPrice = null;
    viewDiscount.setOnClickListener(null);
    viewDiscount = null;
    viewTimes.setOnClickListener(null);
    viewTimes = null;
    viewShops.setOnClickListener(null);
    viewShops = null;
    viewGetImage.setOnClickListener(null);
    viewGetImage = null;
    viewExit.setOnClickListener(null);
    viewExit = null;
    viewName.setOnClickListener(null);
    viewName = null;
    viewType.setOnClickListener(null);
    viewType = null;
    viewWeChat.setOnClickListener(null);
    viewWeChat = null;
    viewDescription.setOnClickListener(null);
    viewDescription = null;
    viewQuantity.setOnClickListener(null);
    viewQuantity = null;
    viewStartData.setOnClickListener(null);
    viewStartData = null;
    viewPeriod.setOnClickListener(null);
    viewPeriod = null;
    viewGetTime.setOnClickListener(null);
    viewGetTime = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
