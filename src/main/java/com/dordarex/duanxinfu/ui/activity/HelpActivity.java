/*
 * Shows the help screen by giving the help layout to the base activity; it adds nothing beyond the
 * inherited creation.
 */
package com.dordarex.duanxinfu.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dordarex.duanxinfu.R;

public class HelpActivity extends BaseActivity {
	@Override protected int getLayoutId() {
		return R.layout.activity_help;
	}

	@Override protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
