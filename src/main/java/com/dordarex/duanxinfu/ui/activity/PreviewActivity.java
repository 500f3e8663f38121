/*
 * Shows a read-only preview of a coupon that the launching Intent carries, then tells the caller
 * which row the user tapped. onCreate inflates the layout and binds the views before
 * populateCouponInfo reads the serialized coupon, the shop list and the period and flag extras. It
 * then hides the value rows that do not fit the coupon type and fills in the rest. Every tappable
 * icon and the next button go to onViewClicked, which puts an int under the extra_data key, sets
 * result code 2002 and finishes. The binding is released in onDestroy.
 */
package com.dordarex.duanxinfu.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dordarex.duanxinfu.R;
import com.dordarex.duanxinfu.global.AppPrefs;
import com.dordarex.duanxinfu.model.network.entity.mars.req.ReqMsgParamsCreateCoupon;
import com.dordarex.duanxinfu.model.network.entity.mars.res.MessageGetShop;
import com.dordarex.duanxinfu.util.Logger;

import java.util.ArrayList;

public class PreviewActivity extends Activity {
    public boolean isActive = true;

    @BindView(R.id.tv_moneyL)
    TextView tvMoneyL;
    @BindView(R.id.tv_priceL)
    TextView tvPriceL;
    @BindView(R.id.tv_discountL)
    TextView tvDiscountL;
    @BindView(R.id.tv_timesL)
    TextView tvTimesL;
    @BindView(R.id.tv_nameR)
    TextView tvNameR;
    @BindView(R.id.tv_typeR)
    TextView tvTypeR;
    @BindView(R.id.tv_moneyR)
    TextView tvMoneyR;
    @BindView(R.id.iv_money)
    ImageView ivMoney;
    @BindView(R.id.tv_priceR)
    TextView tvPriceR;
    @BindView(R.id.iv_price)
    ImageView ivPrice;
    @BindView(R.id.tv_discountR)
    TextView tvDiscountR;
    @BindView(R.id.iv_discount)
    ImageView ivDiscount;
    @BindView(R.id.tv_timesR)
    TextView tvTimesR;
    @BindView(R.id.iv_times)
    ImageView ivTimes;
    @BindView(R.id.tv_weChatR)
    TextView tvWeChatR;
    @BindView(R.id.tv_descriptionR)
    TextView tvDescriptionR;
    @BindView(R.id.tv_shopsR)
    TextView tvShopsR;
    @BindView(R.id.tv_quantityR)
    TextView tvQuantityR;
    @BindView(R.id.tv_startDataR)
    TextView tvStartDataR;
    @BindView(R.id.tv_periodR)
    TextView tvPeriodR;
    @BindView(R.id.tv_getTimeR)
    TextView tvGetTimeR;
    @BindView(R.id.tv_shopsL)
    TextView tvShopShow;
    @BindView(R.id.iv_shops)
    ImageView ivShop;
    @BindView(R.id.tv_getImageR)
    TextView tvImageShow;
    @BindView(R.id.iv_getImage)
    ImageView ivImage;
    @BindView(R.id.iv_exit)
    ImageView ivExit;

    /**
     * Created by ButterKnife.bind in onCreate and released in onDestroy; the bound view fields are
     * usable only between those two calls.
     */
    private Unbinder unbinder;

    /**
     * Fills the preview from the Intent extras and gives every value a leading full-width colon. A
     * row that is not set here keeps the text from the layout. With no Intent it returns before
     * touching any view.
     */
    private void populateCouponInfo() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        ReqMsgParamsCreateCoupon couponInfo = (ReqMsgParamsCreateCoupon) intent.getSerializableExtra(getString(R.string.extra_data));
        Logger.logEmphasized(couponInfo);

        tvNameR.setText("：" + couponInfo.couponName);
        // Removes the " 00:00" suffix, so a value "X 00:00" is shown as "：X". A value without the
        // suffix is shown unchanged.
        tvStartDataR.setText("：" + couponInfo.effectiveDate.replace(" 00:00", ""));
        // Each couponType keeps only its own value row and hides the other two. 0 keeps money, 1
        // keeps discount and 2 keeps times. Any other value hides nothing and leaves the type text
        // as the layout sets it.
        switch (couponInfo.couponType) {
            case ReqMsgParamsCreateCoupon.COUPON_TYPE_MONEY: {
                hideDiscountViews();
                hideTimesViews();
                tvTypeR.setText(R.string.voucherTypeMoney);
                tvMoneyR.setText("：" + couponInfo.price + getString(R.string.rmb));
                break;
            }
            case ReqMsgParamsCreateCoupon.COUPON_TYPE_DISCOUNT: {
                hideMoneyViews();
                hideTimesViews();
                tvTypeR.setText(R.string.voucherTypeDiscount);
                // discountRate 85 is shown as "：85%".
                tvDiscountR.setText("：" + couponInfo.discountRate + "%");
                break;
            }
            case ReqMsgParamsCreateCoupon.COUPON_TYPE_IDENTITY: {
                hideMoneyViews();
                hideDiscountViews();
                tvTypeR.setText(R.string.voucherTypeIdentity);
                tvTimesR.setText("：" + couponInfo.scanAvailableNum);
                break;
            }
        }
        // When isIssueVsins is 0 the WeChat row reads "no". Otherwise the price row is filled only
        // for types other than 2 with isFree equal to 1. For example, cashFee 5 becomes "：5"
        // followed by the rmb string.
        if (couponInfo.isIssueVsins == ReqMsgParamsCreateCoupon.ISSUE_VSINS_NO) {
            tvWeChatR.setText("：" + getString(R.string.no));
        } else {
            if (couponInfo.couponType != ReqMsgParamsCreateCoupon.COUPON_TYPE_IDENTITY && couponInfo.isFree == ReqMsgParamsCreateCoupon.NOT_FREE) {
                tvPriceR.setText("：" + couponInfo.cashFee + getString(R.string.rmb));
            }
        }
        tvDescriptionR.setText("：" + couponInfo.smsContent);

        ArrayList<MessageGetShop.Data.ShopInfo> shopList = (ArrayList<MessageGetShop.Data.ShopInfo>) intent.getSerializableExtra(getString(R.string.extra_shopList));
        // The shop row is made visible only when AppPrefs.isCompany() is false. The names are
        // joined with a trailing space each, so shops A and B give "：A B ".
        if (!AppPrefs.isCompany()) {
            tvShopsR.setVisibility(View.VISIBLE);
            ivShop.setVisibility(View.VISIBLE);
            tvShopShow.setVisibility(View.VISIBLE);
            StringBuilder sb = new StringBuilder();
            for (MessageGetShop.Data.ShopInfo shopInfo : shopList) {
                sb.append(shopInfo.name).append(" ");
            }
            tvShopsR.setText("：" + sb.toString());
        }

        tvQuantityR.setText("：" + couponInfo.issueSum);
        // A missing period extra falls back to 10, which gives "：10天".
        tvPeriodR.setText("：" + intent.getIntExtra(getString(R.string.extra_period), 10) + "天");
        // Both boolean extras default to true. A missing getNow keeps the layout's text, and a
        // missing image flag switches to the customImage text.
        if (!intent.getBooleanExtra(getString(R.string.extra_getNow), true)) {
            tvGetTimeR.setText(R.string.getAfter);
        }
        if (intent.getBooleanExtra(getString(R.string.extra_image), true)) {
            tvImageShow.setText(R.string.customImage);
        }
    }

    /**
     * Sets the label, value and icon of the row to GONE, so the row takes no space rather than
     * leaving a blank gap.
     */
    private void hideMoneyViews() {
        tvMoneyL.setVisibility(View.GONE);
        tvMoneyR.setVisibility(View.GONE);
        ivMoney.setVisibility(View.GONE);
    }

    private void hideTimesViews() {
        tvTimesL.setVisibility(View.GONE);
        tvTimesR.setVisibility(View.GONE);
        ivTimes.setVisibility(View.GONE);
    }

    private void hideDiscountViews() {
        tvDiscountL.setVisibility(View.GONE);
        tvDiscountR.setVisibility(View.GONE);
        ivDiscount.setVisibility(View.GONE);
    }

    /**
     * Finishes without calling setResult, so the caller receives the default cancelled result
     * rather than code 2002.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        // Must run before populateCouponInfo, because every bound field stays null until the
        // binding assigns it.
        unbinder = ButterKnife.bind(this);
        populateCouponInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound fields and detaches the click listeners, so no view access may follow
        // this call.
        unbinder.unbind();
    }

    // Reports back to the caller which item was tapped
    @OnClick({R.id.iv_name, R.id.iv_description, R.id.iv_exit, R.id.iv_type, R.id.iv_money,
            R.id.iv_price, R.id.iv_discount, R.id.iv_times, R.id.iv_weChat, R.id.iv_shops, R.id
            .iv_quantity, R.id.iv_startData, R.id.iv_period, R.id.iv_getTime, R.id.iv_getImage,
            R.id.btn_next})
    public void onViewClicked(View view) {
        // Several icons share one value: name, type, money, price, discount, times and weChat send
        // 0; description, shops and quantity send 1; startData, period and getTime send 2; the
        // image sends 3 and next sends 5. The number goes under the same extra_data key that
        // carried the coupon in.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_name: {
                intent.putExtra(getString(R.string.extra_data), 0);
                break;
            }
            case R.id.iv_type: {
                intent.putExtra(getString(R.string.extra_data), 0);
                break;
            }
            case R.id.iv_description: {
                intent.putExtra(getString(R.string.extra_data), 1);
                break;
            }
            case R.id.iv_money: {
                intent.putExtra(getString(R.string.extra_data), 0);
                break;
            }
            case R.id.iv_price: {
                intent.putExtra(getString(R.string.extra_data), 0);
                break;
            }
            case R.id.iv_discount: {
                intent.putExtra(getString(R.string.extra_data), 0);
                break;
            }
            case R.id.iv_times: {
                intent.putExtra(getString(R.string.extra_data), 0);
                break;
            }
            case R.id.iv_weChat: {
                intent.putExtra(getString(R.string.extra_data), 0);
                break;
            }
            case R.id.iv_shops: {
                intent.putExtra(getString(R.string.extra_data), 1);
                break;
            }
            case R.id.iv_quantity: {
                intent.putExtra(getString(R.string.extra_data), 1);
                break;
            }
            case R.id.iv_startData: {
                intent.putExtra(getString(R.string.extra_data), 2);
                break;
            }
            case R.id.iv_period: {
                intent.putExtra(getString(R.string.extra_data), 2);
                break;
            }
            case R.id.iv_getTime: {
                intent.putExtra(getString(R.string.extra_data), 2);
                break;
            }
            case R.id.iv_getImage: {
                intent.putExtra(getString(R.string.extra_data), 3);
                break;
            }
            case R.id.btn_next: {
                intent.putExtra(getString(R.string.extra_data), 5);
                break;
            }
            // Exit puts no extra, so the Intent passed below has no extra_data value.
            case R.id.iv_exit: {
                finish();
                break;
            }
        }
        // Every tapped item uses the same result code 2002, so the caller can tell them apart only
        // by the extra_data int.
        setResult(2002, intent);
        finish();
    }
}
