/*
 * Connects InputAssistCodeActivity to its layout for ButterKnife. The constructor looks up the
 * code field and the barcode image, and routes clicks on the confirm button and the scan text to
 * onViewClicked. It keeps those two clickable views so that unbind can detach their listeners.
 */
package com.dordarex.duanxinfu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dordarex.duanxinfu.R;

public class InputAssistCodeActivity_ViewBinding implements Unbinder {
	private InputAssistCodeActivity target;

	private View viewBtnInsertConfirm;
	private View viewTvScan;

	@UiThread
	public InputAssistCodeActivity_ViewBinding(final InputAssistCodeActivity target, View source) {
		this.target = target;

		View view;
		// Each lookup throws if its id is missing from source or the view has another type, so the
		// layout must contain all four ids.
		target.etAssistCode = Utils.findRequiredViewAsType(source, R.id.et_assistCode, "field 'etAssistCode'", EditText.class);
		target.ivBarcode = Utils.findRequiredViewAsType(source, R.id.iv_barcode, "field 'ivBarcode'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.btn_insertConfirm, "method 'onViewClicked'");
		viewBtnInsertConfirm = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_scan, "method 'onViewClicked'");
		viewTvScan = view;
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
		InputAssistCodeActivity target = this.target;
		// Unbinding twice throws; otherwise the target's view fields and both click listeners are
		// cleared, so the views no longer hold the activity.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.etAssistCode = null;
		target.ivBarcode = null;

		viewBtnInsertConfirm.setOnClickListener(null);
		viewBtnInsertConfirm = null;
		viewTvScan.setOnClickListener(null);
		viewTvScan = null;
	}
}
