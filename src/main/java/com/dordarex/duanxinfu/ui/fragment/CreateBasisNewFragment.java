/*
 * Collects the basic fields of a coupon and writes them into the couponRequest object held by
 * CreateNewActivity. On first load, injectComponent registers the spinner listener and calls
 * showRequest, which caches the activity and its coupon and copies the stored flags back into the
 * radio buttons and the price field. A spinner selection sets couponType and switches which input
 * card is visible. The yes/no radio clicks and updatePriceVisibility show or hide the price row.
 * Pressing next runs saveInput to validate and store the fields, then either opens PreviewActivity
 * with request code 2001 or moves the activity to page 1.
 */
package com.dordarex.duanxinfu.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.OnClick;

import com.dordarex.duanxinfu.R;
import com.dordarex.duanxinfu.model.network.entity.mars.req.ReqMsgParamsCreateCoupon;
import com.dordarex.duanxinfu.ui.activity.CreateNewActivity;
import com.dordarex.duanxinfu.ui.activity.PreviewActivity;

public class CreateBasisNewFragment extends LazyLoadFragment implements AdapterView.OnItemSelectedListener {

    /**
     * Set lazily by the first showRequest call; until then it and coupon are null.
     */
    private CreateNewActivity activity;
    /**
     * Points at the activity's couponRequest rather than a copy made here, so each write in
     * saveInput or onItemSelected changes the request that later pages and the preview read.
     */
    private ReqMsgParamsCreateCoupon coupon;

    /**
     * cvID is shown only for spinner position 2 and cvDiscount only for position 1; onItemSelected
     * toggles both.
     */
    @BindView(R.id.cv_id)
    View cvID;
    @BindView(R.id.cv_discount)
    View cvDiscount;

    @BindView(R.id.spn_type)
    Spinner spnType;
    @BindView(R.id.rb_yesWeChat)
    RadioButton rbYesWeChat;
    @BindView(R.id.rb_noWeChat)
    RadioButton rbNoWeChat;
    @BindView(R.id.rb_free)
    RadioButton rbFree;
    @BindView(R.id.rb_notFree)
    RadioButton rbNotFree;

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.et_discount)
    EditText etDiscount;
    @BindView(R.id.et_identity)
    EditText etIdentity;

    /**
     * rootPrice is visible only when rbYesWeChat is checked and the type is money or discount.
     * rootMoney is visible only for position 0.
     */
    @BindView(R.id.root_price)
    View rootPrice;
    @BindView(R.id.root_money)
    View rootMoney;
    @BindView(R.id.btn_next)
    Button btNext;

    @Override
    protected void injectComponent() {
        spnType.setOnItemSelectedListener(this);
        // These are defaults only. showRequest right after overrides them from the request.
        rbYesWeChat.setChecked(true);
        rbFree.setChecked(true);
        showRequest();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_create_basis;
    }

    @Override
    protected void onVisible() {
        // The same resultReceived flag chooses the branch in onViewClick, so the label and the
        // action on the button stay in step.
        if (activity.resultReceived) btNext.setText(R.string.preview);
        else btNext.setText(R.string.next);
    }

    @Override
    protected void onInvisible() {
    }

    public void showRequest() {
        if (activity == null) {
            activity = (CreateNewActivity) getActivity();
            coupon = activity.couponRequest;
        }
        // Restores both radio pairs from the request, so coming back to this page shows the saved
        // choice. The price text is filled only for a paid coupon; for example, cashFee 5 shows
        // "5".
        if (coupon.isIssueVsins == ReqMsgParamsCreateCoupon.ISSUE_VSINS_YES) {
            rbYesWeChat.setChecked(true);
        } else {
            rbNoWeChat.setChecked(true);
        }
        if (coupon.isFree == ReqMsgParamsCreateCoupon.FREE) {
            rbFree.setChecked(true);
        } else {
            rbNotFree.setChecked(true);
            etPrice.setText(String.valueOf(coupon.cashFee));
        }

        // Must run after the yes/no radio is restored, because the visibility it computes reads
        // rbYesWeChat.
        updatePriceVisibility();
        // Touching or typing in the price field selects the not-free radio, so entering a price
        // marks the coupon as paid. Returning false leaves the touch unconsumed, so the EditText
        // still takes focus and places the cursor.
        etPrice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!rbNotFree.isChecked()) rbNotFree.setChecked(true);
                return false;
            }
        });
        etPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!rbNotFree.isChecked()) rbNotFree.setChecked(true);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void updatePriceVisibility() {
        // For example, yes checked with money type shows the row, while the identity type or the
        // no option hides it.
        if (rbYesWeChat.isChecked() && (coupon.couponType == ReqMsgParamsCreateCoupon.COUPON_TYPE_MONEY || coupon.couponType == ReqMsgParamsCreateCoupon.COUPON_TYPE_DISCOUNT))
            rootPrice.setVisibility(View.VISIBLE);
        else rootPrice.setVisibility(View.GONE);
    }

    @OnClick({R.id.btn_next, R.id.rb_yesWeChat, R.id.rb_noWeChat})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // saveInput runs first, so fields are saved and validated even when clickable
                // is false.
                if (!saveInput() || !clickable) return;
                // After a result has been received, next skips page 1 and opens the preview with
                // the coupon and the activity's settings as extras. The request is started from
                // the host activity, so the 2001 result goes to the activity, not directly to this
                // fragment.
                if (activity.resultReceived) {
                    Intent intent = new Intent(getContext(), PreviewActivity.class);
                    intent.putExtra(getString(R.string.extra_data), coupon);
                    intent.putExtra(getString(R.string.extra_period), activity.periodDays);
                    intent.putExtra(getString(R.string.extra_getNow), activity.usableNow);
                    intent.putExtra(getString(R.string.extra_shopList), activity.shopList);
                    intent.putExtra(getString(R.string.extra_image), activity.customLogo);
                    getActivity().startActivityForResult(intent, 2001);
                } else activity.goToPage(1);
                break;
            case R.id.rb_yesWeChat:
                // Choosing yes reveals the price row only for money or discount types; the
                // identity type keeps it hidden.
                if (coupon.couponType == ReqMsgParamsCreateCoupon.COUPON_TYPE_MONEY || coupon.couponType == ReqMsgParamsCreateCoupon.COUPON_TYPE_DISCOUNT) {
                    rootPrice.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rb_noWeChat:
                rootPrice.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Copies form input into the coupon and validates it. Returns false after showing a toast on
     * the first invalid field. Fields set before a failure stay written. A number too long for an
     * int counts as out of range.
     */
    public boolean saveInput() {
        coupon.isIssueVsins = rbYesWeChat.isChecked() ? ReqMsgParamsCreateCoupon.ISSUE_VSINS_YES : ReqMsgParamsCreateCoupon.ISSUE_VSINS_NO;
        coupon.couponName = etName.getText().toString();
        // The name must be 1 to 20 characters; for example, a 21-character name fails.
        if (TextUtils.isEmpty(coupon.couponName) || coupon.couponName.length() > 20) {
            showToast(R.string.toast_createErrName);
            return false;
        }
        // Every coupon type sets the limited flag, including money and discount, which never write
        // scanAvailableNum.
        coupon.scanAvailableNum_restrict = ReqMsgParamsCreateCoupon.SCAN_AVAILABLE_NUM_RESTRICT_LIMITED;
        switch (coupon.couponType) {
            case ReqMsgParamsCreateCoupon.COUPON_TYPE_MONEY:
                String inputMoney = etMoney.getText().toString();
                // An empty field falls back to the integer in createDefaultMoney, and that default
                // skips the range check.
                if (TextUtils.isEmpty(inputMoney))
                    coupon.price = Integer.parseInt(getString(R.string.createDefaultMoney));
                else {
                    coupon.price = parseNumber(inputMoney);
                    // Money accepts 0 to 100 inclusive; for example, 100 passes and 101 fails.
                    if (coupon.price > 100 || coupon.price < 0) {
                        showToast(R.string.toast_createErrMoney);
                        return false;
                    }
                }
                // A price is read only when both yes and not-free are checked. Otherwise the
                // coupon becomes free with cashFee 0, even if text is left in etPrice.
                if (rbYesWeChat.isChecked() && rbNotFree.isChecked()) {
                    coupon.isFree = ReqMsgParamsCreateCoupon.NOT_FREE;
                    String inputPrice = etPrice.getText().toString();
                    if (TextUtils.isEmpty(inputPrice)) {
                        showToast(R.string.toast_createErrPrice);
                        return false;
                    }
                    coupon.cashFee = parseNumber(inputPrice);
                    // For money, the price may not exceed the amount; for example, price 20 with
                    // cashFee 25 fails, and cashFee 20 passes.
                    if (coupon.cashFee > coupon.price) {
                        showToast(R.string.toast_createErrPrice);
                        return false;
                    }
                } else {
                    coupon.isFree = ReqMsgParamsCreateCoupon.FREE;
                    coupon.cashFee = 0;
                }
                break;
            case ReqMsgParamsCreateCoupon.COUPON_TYPE_DISCOUNT:
                String inputDiscount = etDiscount.getText().toString();
                if (TextUtils.isEmpty(inputDiscount))
                    coupon.discountRate = Integer.parseInt(getString(R.string.createDefaultDiscount));
                else {
                    coupon.discountRate = parseNumber(inputDiscount);
                    // The discount rate must lie in 1 to 100; for example, 0 fails.
                    if (coupon.discountRate > 100 || coupon.discountRate < 1) {
                        showToast(R.string.toast_createErrDiscount);
                        return false;
                    }
                }
                if (rbYesWeChat.isChecked() && rbNotFree.isChecked()) {
                    coupon.isFree = ReqMsgParamsCreateCoupon.NOT_FREE;
                    String inputPrice = etPrice.getText().toString();
                    if (TextUtils.isEmpty(inputPrice)) {
                        showToast(R.string.toast_createErrPrice);
                        return false;
                    }
                    coupon.cashFee = parseNumber(inputPrice);
                    // For discount, cashFee is checked against the fixed range 1 to 100, not
                    // against the discount rate.
                    if (coupon.cashFee > 100 || coupon.cashFee < 1) {
                        showToast(R.string.toast_createErrPrice);
                        return false;
                    }
                } else {
                    coupon.isFree = ReqMsgParamsCreateCoupon.FREE;
                    coupon.cashFee = 0;
                }
                break;
            case ReqMsgParamsCreateCoupon.COUPON_TYPE_IDENTITY:
                String inputIdentity = etIdentity.getText().toString();
                if (TextUtils.isEmpty(inputIdentity))
                    coupon.scanAvailableNum = Integer.parseInt(getString(R.string.createDefaultIdentity));
                else {
                    coupon.scanAvailableNum = parseNumber(inputIdentity);
                    // The count must lie in 1 to 100. The identity type is then forced free
                    // regardless of the radio state.
                    if (coupon.scanAvailableNum > 100 || coupon.scanAvailableNum < 1) {
                        showToast(R.string.toast_createErrIdentity);
                        return false;
                    }
                }
                coupon.isFree = ReqMsgParamsCreateCoupon.FREE;
                coupon.cashFee = 0;
                break;
        }
        return true;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // The spinner position is stored directly as couponType. Positions 0, 1 and 2 must match
        // the type codes used in saveInput.
        coupon.couponType = i;
        // Cases 0 and 1 call updatePriceVisibility, which reads the couponType just assigned, so
        // the assignment must come first. Case 2 hides rootPrice directly.
        switch (i) {
            case 0:
                rootMoney.setVisibility(View.VISIBLE);
                updatePriceVisibility();
                cvDiscount.setVisibility(View.GONE);
                cvID.setVisibility(View.GONE);
                break;
            case 1:
                rootMoney.setVisibility(View.GONE);
                updatePriceVisibility();
                cvDiscount.setVisibility(View.VISIBLE);
                cvID.setVisibility(View.GONE);
                break;
            case 2:
                rootMoney.setVisibility(View.GONE);
                rootPrice.setVisibility(View.GONE);
                cvDiscount.setVisibility(View.GONE);
                cvID.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
