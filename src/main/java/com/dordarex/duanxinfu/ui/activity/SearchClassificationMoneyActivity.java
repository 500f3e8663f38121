/*
 * Summary screen for money coupons: loadSummary asks the inherited presenter for type "0" and sets
 * the screen title to the money coupon label.
 */
package com.dordarex.duanxinfu.ui.activity;

import android.widget.TextView;

import com.dordarex.duanxinfu.R;

public class SearchClassificationMoneyActivity extends SearchSummaryActivity {
	@Override
	protected void loadSummary() {
		presenter.loadSummary("0");
		((TextView) findViewById(R.id.tv_title)).setText(getString(R.string.moneyVoucher));
	}
}
