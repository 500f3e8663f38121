/*
 * Summary screen for identity coupons: loadSummary asks the inherited presenter for type "2" and
 * sets the screen title to the identity coupon label.
 */
package com.dordarex.duanxinfu.ui.activity;

import android.widget.TextView;

import com.dordarex.duanxinfu.R;

public class SearchClassificationIdentityActivity extends SearchSummaryActivity {
	@Override
	protected void loadSummary() {
		presenter.loadSummary("2");
		((TextView) findViewById(R.id.tv_title)).setText(getString(R.string.identityVoucher));
	}
}
