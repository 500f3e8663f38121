/*
 * Takes a voucher assist code and hands it to the verify presenter. The code comes either straight
 * from a barcode in the launch intent or from what the user types. The presenter is injected by
 * the Dagger component in initData. It reports back through openCodeResult on success or
 * showErrorDialog on failure, and both of these end this screen. Choosing to scan replaces this
 * screen with the scanner activity instead of stacking on top of it.
 */
package com.dordarex.duanxinfu.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dordarex.duanxinfu.R;
import com.dordarex.duanxinfu.component.DaggerInputAssistCodeActivityComponent;
import com.dordarex.duanxinfu.di.activity.InputAssistCodeModule;
import com.dordarex.duanxinfu.model.network.entity.mars.res.MessageVerifyVoucher;
import com.dordarex.duanxinfu.presenter.VerifyVoucherPresenter;
import com.dordarex.duanxinfu.scan.ScannerActivity;

import java.util.Timer;
import java.util.TimerTask;

public class InputAssistCodeActivity extends PresenterActivity<VerifyVoucherPresenter> {
	@BindView(R.id.et_assistCode)
	EditText etAssistCode;
	@BindView(R.id.iv_barcode)
	ImageView ivBarcode;

	/**
	 * Waits 500 ms on a new Timer thread, then asks the input method service to show the keyboard
	 * for the code field; each call creates its own Timer.
	 */
	private void showSoftInputDelayed() {
		new Timer().schedule(new TimerTask() {
			@Override
			public void run() {
				InputMethodManager imm = (InputMethodManager) etAssistCode.getContext()
						.getSystemService(INPUT_METHOD_SERVICE);
				imm.showSoftInput(etAssistCode, 0);
			}
		}, 500);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_input_assist_code;
	}

	/**
	 * 展示验证结果
	 * */
	public void openCodeResult(MessageVerifyVoucher.Data data) {
		// The verified data goes to the result screen as an extra under the extra_data key, and
		// finish removes this screen so that back does not return to it.
		Intent intent = new Intent(this, CodeResultActivity.class);
		intent.putExtra(getString(R.string.extra_data), data);
		startActivity(intent);
		finish();
	}

	/**
	 * Confirm and the back key both dismiss the dialog and close the screen; any other key returns
	 * false, so the dialog handles it normally.
	 */
	public void showErrorDialog(String errorMsg) {
		new AlertDialog.Builder(this)
				.setMessage(errorMsg)
				.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						InputAssistCodeActivity.this.finish();
					}
				})
				.setOnKeyListener(new DialogInterface.OnKeyListener() {
					@Override
					public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
						if (keyCode == KeyEvent.KEYCODE_BACK) {
							dialog.dismiss();
							InputAssistCodeActivity.this.finish();
							return true;
						}
						return false;
					}
				}).show();
	}

	@Override
	protected void initData() {
		DaggerInputAssistCodeActivityComponent.builder()
				.inputAssistCodeModule(new InputAssistCodeModule(this))
				.build().inject(this);
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The presenter must already be injected by the time super.onCreate returns, because the
		// barcode branch below calls it straight away.
		Intent intent = getIntent();
		if (intent != null) {
			// 传入 T-Code 条码时直接调验证接口，否则弹出键盘手动输入
			if ("T-Code".equals(intent.getStringExtra(getString(R.string.extra_barcodeFormat)))
					&& !TextUtils.isEmpty(intent.getStringExtra(getString(R.string.extra_barcode)))) {
				presenter.verifyVoucherForIos(intent.getStringExtra(getString(R.string.extra_barcode)));
			} else {
				showSoftInputDelayed();
			}
		} else {
			showSoftInputDelayed();
		}
	}

	@OnClick({R.id.btn_insertConfirm, R.id.tv_scan})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.btn_insertConfirm:
				String assistCode = etAssistCode.getText().toString().trim();
				if (!TextUtils.isEmpty(assistCode)) {
					// The typed code is trimmed first, so whitespace-only input counts as empty
					// and shows the toast; the second argument to verifyVoucher is always an empty
					// string here.
					presenter.verifyVoucher(assistCode, "");
				} else {
					Toast.makeText(this, R.string.toast_nullAssistCode, Toast.LENGTH_LONG).show();
				}
				break;
			case R.id.tv_scan:
				startActivity(new Intent(this, ScannerActivity.class));
				finish();
				break;
		}
	}
}
