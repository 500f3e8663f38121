/*
 * Connects LoginActivity to its layout for ButterKnife. The constructor fills the activity's ten
 * view fields and puts one debouncing click listener on each of six views. Every listener routes
 * to onViewClicked, which switches on the view id. The six clicked views are kept in fields so
 * that unbind can remove their listeners and then drop every reference.
 */
package com.dordarex.duanxinfu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dordarex.duanxinfu.R;

public class LoginActivity_ViewBinding implements Unbinder {
	private LoginActivity target;

	/**
	 * Each of these holds a view that has a click listener; tv_callPhone is kept only for its
	 * listener, because the activity has no field for it.
	 */
	private View viewBtnLogin;
	private View viewTvFindPassword;
	private View viewIvDeleteName;
	private View viewIvDeletePassword;
	private View viewIvLogo;
	private View viewTvCallPhone;

	@UiThread
	public LoginActivity_ViewBinding(final LoginActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredViewAsType throws when the id is absent or the view has a different type,
		// naming the field in the message, so every id here must exist in the login layout.
		target.tvDeviceID = Utils.findRequiredViewAsType(source, R.id.tv_deviceID, "field 'tvDeviceID'", TextView.class);
		target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
		target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
		target.cbRememberPwd = Utils.findRequiredViewAsType(source, R.id.cb_rememberPwd, "field 'cbRememberPwd'", CheckBox.class);
		// A view that is both a field and a click target is looked up once; castView then checks
		// its type for the field before the listener is set on that same view.
		view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
		target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", ImageView.class);
		viewBtnLogin = view;
		// The debouncing listener ignores clicks that arrive before the previous click's frame has
		// finished, which damps rapid repeat taps.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.tv_versionName = Utils.findRequiredViewAsType(source, R.id.tv_versionName, "field 'tv_versionName'", TextView.class);
		view = Utils.findRequiredView(source, R.id.tv_find_password, "field 'tv_find_password' and method 'onViewClicked'");
		target.tv_find_password = Utils.castView(view, R.id.tv_find_password, "field 'tv_find_password'", TextView.class);
		viewTvFindPassword = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_delete_name, "field 'iv_delete_name' and method 'onViewClicked'");
		target.iv_delete_name = Utils.castView(view, R.id.iv_delete_name, "field 'iv_delete_name'", ImageView.class);
		viewIvDeleteName = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_delete_password, "field 'iv_delete_password' and method 'onViewClicked'");
		target.iv_delete_password = Utils.castView(view, R.id.iv_delete_password, "field 'iv_delete_password'", ImageView.class);
		viewIvDeletePassword = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_logo, "field 'iv_logo' and method 'onViewClicked'");
		target.iv_logo = Utils.castView(view, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
		viewIvLogo = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_callPhone, "method 'onViewClicked'");
		viewTvCallPhone = view;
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
		LoginActivity target = this.target;
		// Unbinding twice throws. Otherwise the target is cleared first, then its fields, then
		// each listener, so the views stop holding the handlers that capture the activity.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvDeviceID = null;
		target.etUsername = null;
		target.etPwd = null;
		target.cbRememberPwd = null;
		target.btnLogin = null;
		target.tv_versionName = null;
		target.tv_find_password = null;
		target.iv_delete_name = null;
		target.iv_delete_password = null;
		target.iv_logo = null;

		viewBtnLogin.setOnClickListener(null);
		viewBtnLogin = null;
		viewTvFindPassword.setOnClickListener(null);
		viewTvFindPassword = null;
		viewIvDeleteName.setOnClickListener(null);
		viewIvDeleteName = null;
		viewIvDeletePassword.setOnClickListener(null);
		viewIvDeletePassword = null;
		viewIvLogo.setOnClickListener(null);
		viewIvLogo = null;
		viewTvCallPhone.setOnClickListener(null);
		viewTvCallPhone = null;
	}
}
