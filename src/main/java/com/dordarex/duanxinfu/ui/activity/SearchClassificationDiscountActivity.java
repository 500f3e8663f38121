/*
 * Summary screen for discount coupons: loadSummary asks the inherited presenter for type "1" and
 * sets the screen title to the discount coupon label.
 */
package com.dordarex.duanxinfu.ui.activity;

import android.widget.TextView;

import com.dordarex.duanxinfu.R;

public class SearchClassificationDiscountActivity extends SearchSummaryActivity {
	@Override
	protected void loadSummary() {
		presenter.loadSummary("1");
		((TextView) findViewById(R.id.tv_title)).setText(getString(R.string.discountVoucher));
	}
}
