/*
 * Shows a read-only preview of one coupon fetched from the server. onCreate reads couponId, autoId
 * and pageType from the launching Intent, binds the views and calls requestCouponInfo. That method
 * sends a GetCouponInfo request on an IO thread and delivers the reply on the main thread. When
 * the reply carries data, the loading bar is hidden, the content layout is shown, and
 * bindCouponInfo fills the value views, choosing which optional rows to reveal from autoId,
 * pageType and the coupon's own fields. The exit icon and the back key both just finish the
 * activity.
 */
package com.dordarex.duanxinfu.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dordarex.duanxinfu.R;
import com.dordarex.duanxinfu.model.CustomObserver;
import com.dordarex.duanxinfu.model.network.HttpJsonUtils;
import com.dordarex.duanxinfu.model.network.entity.mars.req.MarsBaseReqEntity;
import com.dordarex.duanxinfu.model.network.entity.mars.req.ReqMsg;
import com.dordarex.duanxinfu.model.network.entity.mars.req.ReqMsgParamsGetCouponInfo;
import com.dordarex.duanxinfu.model.network.entity.mars.res.MarsBaseResEntity;
import com.dordarex.duanxinfu.model.network.entity.mars.res.MessageGetCouponInfo;
import com.dordarex.duanxinfu.util.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 预览页
 */
public class MarsPreviewActivity extends Activity {
    /**
     * Filled by MarsPreviewActivity_ViewBinding when ButterKnife.bind runs and set to null on
     * unbind. Fields ending in R get value text prefixed with a full-width colon, while most L
     * fields are only made visible.
     */
    @BindView(R.id.tv_moneyL)
    TextView tvMoneyL;
    @BindView(R.id.tv_priceL)
    TextView tvPriceL;
    @BindView(R.id.tv_discountL)
    TextView tvDiscountL;
    @BindView(R.id.tv_nameR)
    TextView tvNameR;
    @BindView(R.id.tv_typeR)
    TextView tvTypeR;
    @BindView(R.id.tv_moneyR)
    TextView tvMoneyR;
    @BindView(R.id.tv_priceR)
    TextView tvPriceR;
    @BindView(R.id.tv_discountR)
    TextView tvDiscountR;
    @BindView(R.id.tv_descriptionR)
    TextView tvDescriptionR;
    @BindView(R.id.tv_quantityL)
    TextView tv_quantityL;
    @BindView(R.id.tv_quantityR)
    TextView tvQuantityR;
    @BindView(R.id.tv_startDataR)
    TextView tvStartDataR;
    @BindView(R.id.tv_periodR)
    TextView tvPeriodR;
    @BindView(R.id.tv_belongCoalitionL)
    TextView tv_belongCoalitionL;
    @BindView(R.id.tv_balanceR)
    TextView tv_balanceR;
    @BindView(R.id.tv_useTypeL)
    TextView tv_useTypeL;
    @BindView(R.id.tv_useTypeR)
    TextView tv_useTypeR;
    @BindView(R.id.tv_belongCompanyR)
    TextView tv_belongCompanyR;
    @BindView(R.id.tv_belongCompanyL)
    TextView tv_belongCompanyL;
    @BindView(R.id.tv_createCompanyR)
    TextView tv_createCompanyR;
    @BindView(R.id.tv_belongCoalitionR)
    TextView tv_belongCoalitionR;
    @BindView(R.id.tv_tirggerNameL)
    TextView tv_tirggerNameL;
    @BindView(R.id.tv_tirggerNameR)
    TextView tv_tirggerNameR;
    @BindView(R.id.tv_tirggerTypeL)
    TextView tv_tirggerTypeL;
    @BindView(R.id.tv_tirggerTypeR)
    TextView tv_tirggerTypeR;
    @BindView(R.id.tv_moneyTypeL)
    TextView tv_moneyTypeL;
    @BindView(R.id.tv_moneyTypeR)
    TextView tv_moneyTypeR;
    @BindView(R.id.rl_content)
    RelativeLayout rl_content;
    @BindView(R.id.pb_loading)
    ProgressBar pb_loading;
    @BindView(R.id.iv_exit)
    ImageView ivExit;
    /**
     * Returned by ButterKnife.bind in onCreate and released in onDestroy; unbinding a second time
     * throws IllegalStateException.
     */
    private Unbinder unbinder;
    /**
     * Package name, a dot, then the simple class name; it is built in onCreate before the request,
     * so the observer is created with it already set.
     */
    protected String observerTag;
    /**
     * Kept from the Intent so bindCouponInfo can decide whether to reveal the coalition and
     * company rows; it is also sent inside the request.
     */
    private String autoId;
    /**
     * 1 selects the sent-count label. Any other value selects the put-count label and reveals the
     * use-type row; this includes the default 2 used when the extra is missing.
     */
    private int pageType;
    public boolean isLoaded = true;

    /**
     * Called only for money coupons. It sets the money-type text and, for the fixed type only,
     * reveals the price row with fixedFee followed by the rmb string, so a fixedFee of "20" reads
     * "：20" plus that unit. Unknown types leave the money-type text unchanged.
     */
    private void showMoneyType(int moneyCouponType, String fixedFee) {
        switch (moneyCouponType) {
            case MessageGetCouponInfo.MONEY_TYPE_DISPOSIBLE:
                tv_moneyTypeR.setText("：" + getString(R.string.moneycoupontype_disposible));
                break;
            case MessageGetCouponInfo.MONEY_TYPE_FIXED:
                tv_moneyTypeR.setText("：" + getString(R.string.moneycoupontype_fixed));
                tvPriceL.setVisibility(View.VISIBLE);
                tvPriceR.setVisibility(View.VISIBLE);
                tvPriceR.setText("：" + fixedFee + getString(R.string.rmb));
                break;
            case MessageGetCouponInfo.MONEY_TYPE_NOTFIXED:
                tv_moneyTypeR.setText("：" + getString(R.string.moneycoupontype_no_fixed));
                break;
            default:
                break;
        }
    }

    /**
     * Copies couponInfo into the views on the main thread. Name, dates, creator, description,
     * issued count and balance are always set. The coalition, company, trigger, money, discount
     * and use-type rows are only ever made visible when their condition holds, never hidden here.
     */
    private void bindCouponInfo(MessageGetCouponInfo.Data.CouponInfo couponInfo) {


        // A null or empty autoId leaves the coalition and company rows untouched.
        if (!TextUtils.isEmpty(autoId)) {
            tv_belongCoalitionL.setVisibility(View.VISIBLE);
            tv_belongCoalitionR.setVisibility(View.VISIBLE);
            tv_belongCoalitionR.setText("：" + couponInfo.coalitionName);
            tv_belongCompanyL.setVisibility(View.VISIBLE);
            tv_belongCompanyR.setVisibility(View.VISIBLE);
            tv_belongCompanyR.setText("：" + couponInfo.accountOneName);
        }
        if (!TextUtils.isEmpty(couponInfo.trigerName)) {
            tv_tirggerNameL.setVisibility(View.VISIBLE);
            tv_tirggerNameR.setVisibility(View.VISIBLE);
            tv_tirggerTypeL.setVisibility(View.VISIBLE);
            tv_tirggerTypeR.setVisibility(View.VISIBLE);
            tv_tirggerNameR.setText("：" + couponInfo.trigerName);
            // Trigger type 1 shows the sent text and 2 the scanned text; any other value keeps
            // whatever text the view already had.
            switch (couponInfo.tirggerType) {
                case 1:
                    tv_tirggerTypeR.setText("：" + getString(R.string.voucherTirggerTypeSent));
                    break;
                case 2:
                    tv_tirggerTypeR.setText("：" + getString(R.string.voucherTirggerTypeScanned));
                    break;
            }
        }
        tvNameR.setText("：" + couponInfo.couponName);
        // Both the start and end values are epoch milliseconds rendered through formatDate.
        tvStartDataR.setText("：" + formatDate(couponInfo.applyBeginDate));
        tv_createCompanyR.setText("：" + couponInfo.accountName);
        tv_belongCoalitionR.setText("：" + couponInfo.coalitionName);
        tvPeriodR.setText("：" + formatDate(couponInfo.applyEndDate));

        // The coupon type picks the type label and its extra rows; an unlisted type sets neither
        // here.
        switch (couponInfo.coupon_type) {
            case MessageGetCouponInfo.COUPON_TYPE_MONEY:
                tvTypeR.setText(R.string.voucherTypeMoney);
                tvMoneyL.setVisibility(View.VISIBLE);
                tvMoneyR.setVisibility(View.VISIBLE);
                tv_moneyTypeL.setVisibility(View.VISIBLE);
                tv_moneyTypeR.setVisibility(View.VISIBLE);
                tvMoneyR.setText("：" + couponInfo.price + getString(R.string.rmb));
                showMoneyType(couponInfo.moneyCouponType, couponInfo.fixedFee);
                break;
            case MessageGetCouponInfo.COUPON_TYPE_DISCOUNT:
                tvTypeR.setText(R.string.voucherTypeDiscount);
                tvDiscountL.setVisibility(View.VISIBLE);
                tvDiscountR.setVisibility(View.VISIBLE);
                // discountRate is shown as a percent, so 85 reads "：85%".
                tvDiscountR.setText("：" + couponInfo.discountRate + "%");
                break;
            case MessageGetCouponInfo.COUPON_TYPE_IDENTITY:
                tvTypeR.setText(R.string.voucherTypeIdentity);
                break;
        }
        if (1 == pageType) {
            tv_quantityL.setText(getString(R.string.voucher_send_num));
        } else {
            tv_quantityL.setText(getString(R.string.voucher_put_num));
            tv_useTypeR.setVisibility(View.VISIBLE);
            tv_useTypeL.setVisibility(View.VISIBLE);
            switch (couponInfo.useType) {
                case MessageGetCouponInfo.USE_TYPE_SELF:
                    tv_useTypeR.setText("：" + getString(R.string.voucher_use_type_self));
                    break;
                case MessageGetCouponInfo.USE_TYPE_COMMON:
                    tv_useTypeR.setText("：" + getString(R.string.voucher_use_type_common));
                    break;
            }
        }
        tvDescriptionR.setText("：" + couponInfo.smsContent);
        tvQuantityR.setText("：" + couponInfo.issueSum);
        tv_balanceR.setText("：" + couponInfo.balanceSum);
    }

    /**
     * Builds a GetCouponInfo request holding autoId and couponId and subscribes a CustomObserver.
     * subscribeOn(Schedulers.io()) runs the call off the main thread wherever it sits in the
     * chain, while observeOn(AndroidSchedulers.mainThread()) makes the callbacks below touch views
     * on the UI thread.
     */
    private void requestCouponInfo(String couponId, String autoId) {
        //将autoId拼进
        MarsBaseReqEntity<ReqMsgParamsGetCouponInfo> reqEntity = new MarsBaseReqEntity<>(new ReqMsg<ReqMsgParamsGetCouponInfo>("GetCouponInfo",
                new ReqMsgParamsGetCouponInfo(autoId, couponId)));
        HttpJsonUtils
                .getHttpApiInstance().getGouponInfo(reqEntity)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CustomObserver
                        (this, observerTag, false) {

                    protected void handleMarsEntity(MarsBaseResEntity<MessageGetCouponInfo> marsBaseResEntity) {
                        // With null data, the loading bar stays visible and the content layout is
                        // not revealed.
                        if (null != marsBaseResEntity.message.data) {
                            pb_loading.setVisibility(View.GONE);
                            rl_content.setVisibility(View.VISIBLE);
                            bindCouponInfo(marsBaseResEntity.message.data.couponInfo);
                        }
                    }

                    protected void handleNotMarsEntity(MarsBaseResEntity<MessageGetCouponInfo> marsBaseResEntity) {

                    }

                    @Override
                    protected void onNextMars(Object o) {
                        // Casts the emitted object to the raw MarsBaseResEntity type before
                        // handing it on.
                        handleMarsEntity((MarsBaseResEntity) o);
                    }

                    @Override
                    protected void onNextNotMars(Object o) {
                        handleNotMarsEntity((MarsBaseResEntity) o);
                    }

                    @Override
                    protected void onNoInternet() {
                    }

                    @Override
                    protected void onErrorCustom(Throwable e) {
                        // Errors are only logged; the visible state of the page is not changed.
                        Logger.logError("异常", e);
                    }

                    @Override
                    protected void onStart(Disposable s) {

                    }
                });
    }

    /**
     * 格式化Date
     */
    public String formatDate(long millis) {
        // Uses the default locale and time zone, so 0 prints "1970-01-01 00:00" on a device set to
        // UTC, with seconds dropped. A new SimpleDateFormat is made on each call.
        Date date = new Date(millis);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        return sdf.format(date);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before ButterKnife.bind, which looks up the bound views inside the content set
        // here.
        setContentView(R.layout.activity_mars_preview);
        unbinder = ButterKnife.bind(this);
        Intent intent = getIntent();
        String couponId = intent.getStringExtra("couponId");
        autoId = intent.getStringExtra("autoId");
        pageType = intent.getIntExtra("pageType", 2);
        observerTag = this.getPackageName() + "." + this.getClass().getSimpleName();

        // Runs last so that autoId, pageType and observerTag are all set before a reply can be
        // bound.
        requestCouponInfo(couponId, autoId);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields and the exit listener after the superclass teardown.
        unbinder.unbind();
    }

    /**
     * Wired to iv_exit by MarsPreviewActivity_ViewBinding; the switch finishes the activity only
     * for that id.
     */
    @OnClick(R.id.iv_exit)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_exit:
                finish();
                break;
        }
    }
}
