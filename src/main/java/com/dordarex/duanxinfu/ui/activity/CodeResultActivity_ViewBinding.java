package com.dordarex.duanxinfu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dordarex.duanxinfu.R;

/**
 * Connects CodeResultActivity's annotated fields and its click handler to the views of the
 * inflated layout, and undoes that on unbind. The constructor looks up every view by id and stores
 * it in the activity's package-visible fields. It then gives both buttons listeners that forward
 * to onViewClicked. unbind clears the activity's fields and the button listeners so the views no
 * longer reference the activity, and it may run only once.
 */
public class CodeResultActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value means the bindings were already
   * cleared.
   */
  private CodeResultActivity target;

  /**
   * Kept so unbind can remove the click listeners attached here.
   */
  private View btnUseView;
  private View btnCancelView;

  @UiThread
  public CodeResultActivity_ViewBinding(final CodeResultActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has another type;
    // the quoted text names the field in that error.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAssistCode = Utils.findRequiredViewAsType(source, R.id.tv_assistCode, "field 'tvAssistCode'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_startTime, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_endTime, "field 'tvEndTime'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvRemainingTimes = Utils.findRequiredViewAsType(source, R.id.tv_remainingTimes, "field 'tvRemainingTimes'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvRemainingMoney = Utils.findRequiredViewAsType(source, R.id.tv_remainingMoney, "field 'tvRemainingMoney'", TextView.class);
    target.tvFixedMoney = Utils.findRequiredViewAsType(source, R.id.tv_fixedMoney, "field 'tvFixedMoney'", TextView.class);
    target.tvDetailInfo = Utils.findRequiredViewAsType(source, R.id.tv_detailInfo, "field 'tvDetailInfo'", TextView.class);
    target.tvConsumeMoney = Utils.findRequiredViewAsType(source, R.id.tv_consumeMoney, "field 'tvConsumeMoney'", TextView.class);
    target.etConsumeMoney = Utils.findRequiredViewAsType(source, R.id.et_consumeMoney, "field 'etConsumeMoney'", EditText.class);
    target.llConsumeMoney = Utils.findRequiredViewAsType(source, R.id.ll_consumeMoney, "field 'llConsumeMoney'", LinearLayout.class);
    target.tvVerificationCode = Utils.findRequiredViewAsType(source, R.id.tv_verificationCode, "field 'tvVerificationCode'", TextView.class);
    target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verificationCode, "field 'etVerificationCode'", EditText.class);
    target.llVerificationCode = Utils.findRequiredViewAsType(source, R.id.ll_verificationCode, "field 'llVerificationCode'", LinearLayout.class);
    target.llEtRoot = Utils.findRequiredViewAsType(source, R.id.ll_etRoot, "field 'llEtRoot'", LinearLayout.class);
    target.llBtnRoot = Utils.findRequiredViewAsType(source, R.id.ll_btnRoot, "field 'llBtnRoot'", LinearLayout.class);
    target.tvDiscountRotate = Utils.findRequiredViewAsType(source, R.id.tv_discountRotate, "field 'tvDiscountRotate'", TextView.class);
    // Both buttons share onViewClicked, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.btn_use, "method 'onViewClicked'");
    btnUseView = view;
    // DebouncingOnClickListener ignores a click that comes right after another, before the first
    // has finished being dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CodeResultActivity target = this.target;
    // A second call to unbind throws here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference first is what makes a repeated call hit the check above.
    this.target = null;

    target.tvName = null;
    target.tvAssistCode = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvType = null;
    target.tvRemainingTimes = null;
    target.tvMoney = null;
    target.tvRemainingMoney = null;
    target.tvFixedMoney = null;
    target.tvDetailInfo = null;
    target.tvConsumeMoney = null;
    target.etConsumeMoney = null;
    target.llConsumeMoney = null;
    target.tvVerificationCode = null;
    target.etVerificationCode = null;
    target.llVerificationCode = null;
    target.llEtRoot = null;
    target.llBtnRoot = null;
    target.tvDiscountRotate = null;

    // Detaching the listeners drops the last references from the buttons back to the activity.
    btnUseView.setOnClickListener(null);
    btnUseView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
