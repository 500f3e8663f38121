/*
 * Home screen variant that shows the merchant and login names and the per-type totals, and opens a
 * summary screen for each coupon type. initViews picks the company or business label by
 * AppPrefs.isCompany, fills in the account line and asks couponTypePresenter, inherited from
 * SearchHomeActivity, to load the coupon types. showSummary writes the three totals it is given,
 * and taps on the three frames each start the matching summary activity.
 */
package com.dordarex.duanxinfu.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dordarex.duanxinfu.R;
import com.dordarex.duanxinfu.global.AppPrefs;

public class SearchClassificationActivity extends SearchHomeActivity {
	@BindView(R.id.tv_money)
	TextView tvMoney;
	@BindView(R.id.tv_discount)
	TextView tvDiscount;
	@BindView(R.id.tv_identity)
	TextView tvIdentity;
	@BindView(R.id.tv_merchantName)
	TextView tvMerchantName;
	@BindView(R.id.tv_loginName)
	TextView tv_loginName;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_search_classification;
	}

	@Override
	protected void initViews() {
		if(AppPrefs.isCompany()) {
			tvMerchantName.setText(getString(R.string.company_name) + AppPrefs.getMerchantName());
		} else {
			tvMerchantName.setText(getString(R.string.business_name) + AppPrefs.getMerchantName());
		}

		tv_loginName.setText(getString(R.string.account_name) + AppPrefs.getUsername());

		couponTypePresenter.loadCouponType();
	}

	/**
	 * The count argument is accepted but not displayed.
	 */
	public void showSummary(String count, String totalMoney, String totalDiscount, String totalIdentity) {
		tvMoney.setText(totalMoney);
		tvDiscount.setText(totalDiscount);
		tvIdentity.setText(totalIdentity);
	}

	@OnClick({R.id.fl_money, R.id.fl_discount, R.id.fl_identity})
	public void onViewClicked(View view) {
		// Each frame opens one activity, for money, discount or identity coupons, whose
		// loadSummary sends type "0", "1" or "2".
		switch (view.getId()) {
			case R.id.fl_money:
				startActivity(new Intent(SearchClassificationActivity.this, SearchClassificationMoneyActivity.class));
				break;
			case R.id.fl_discount:
				startActivity(new Intent(SearchClassificationActivity.this, SearchClassificationDiscountActivity.class));
				break;
			case R.id.fl_identity:
				startActivity(new Intent(SearchClassificationActivity.this, SearchClassificationIdentityActivity.class));
				break;
		}
	}
}
