/*
 * Runs the login screen: it shows the app version and the device id the presenter fetches, checks
 * the typed account, and sends it to the login presenter. Credentials can be remembered in shared
 * preferences. A typed password that matches the remembered one is refused and cleared once more
 * than 15 whole days have passed since it was saved. When the presenter reports success through
 * openMainScreen, the screen opens the main activity, stores or clears the remembered account,
 * records the user name in AppPrefs and finishes. Small clear buttons beside both fields appear
 * and hide with focus and typed text.
 */
package com.dordarex.duanxinfu.ui.activity;

import com.statusbar.util.StatusBarUtil;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dordarex.duanxinfu.R;
import com.dordarex.duanxinfu.component.DaggerLoginActivityComponent;
import com.dordarex.duanxinfu.di.activity.LoginModule;
import com.dordarex.duanxinfu.global.AppPrefs;
import com.dordarex.duanxinfu.model.network.entity.mars.req.ReqMsgParamsLogin;
import com.dordarex.duanxinfu.presenter.LoginPresenter;

public class LoginActivity extends PresenterActivity<LoginPresenter> {
	@BindView(R.id.tv_deviceID) TextView tvDeviceID;
	@BindView(R.id.et_username) EditText etUsername;
	@BindView(R.id.et_pwd) EditText etPwd;
	@BindView(R.id.cb_rememberPwd) CheckBox cbRememberPwd;
	@BindView(R.id.btn_login) ImageView btnLogin;
	@BindView(R.id.tv_versionName) TextView tv_versionName;
	@BindView(R.id.tv_find_password) TextView tv_find_password;
	@BindView(R.id.iv_delete_name) ImageView iv_delete_name;
	@BindView(R.id.iv_delete_password) ImageView iv_delete_password;
	@BindView(R.id.iv_logo) ImageView iv_logo;

	/**
	 * Stays null until the presenter calls showDeviceId, and checkInput rejects every login while
	 * it is empty.
	 */
	private String deviceId;
	private String username;
	private String password;
	/**
	 * Built on the first valid check and then reused, with its three fields overwritten on each
	 * later check.
	 */
	private ReqMsgParamsLogin loginParams;

	/**
	 * 控件初始化
	 */
	private void initViews() {
		StatusBarUtil.setColor(this, Color.parseColor("#FCFCFC"));
		// Runs before the text watchers below are added, so filling in the remembered account does
		// not toggle the clear buttons.
		restoreRememberedAccount();
		tv_versionName.setText(getVersionName());
		presenter.fetchDeviceId();
		//用户名删除按钮显示
		etUsername.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Focus alone shows the clear button, even over an empty field; typing then hides
				// it once the text becomes empty.
				if (hasFocus) {
					iv_delete_name.setVisibility(View.VISIBLE);
				} else {
					iv_delete_name.setVisibility(View.INVISIBLE);
				}
			}
		});
		//密码删除按钮显示
		etPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					iv_delete_password.setVisibility(View.VISIBLE);
				} else {
					iv_delete_password.setVisibility(View.INVISIBLE);
				}
			}
		});
		etUsername.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (s.length() > 0) {
					iv_delete_name.setVisibility(View.VISIBLE);
				} else {
					iv_delete_name.setVisibility(View.INVISIBLE);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		etPwd.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (s.length() > 0) {
					iv_delete_password.setVisibility(View.VISIBLE);
				} else {
					iv_delete_password.setVisibility(View.INVISIBLE);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	/**
	 * 版本显示
	 */
	private String getVersionName() {
		// Any lookup failure is swallowed and leaves null, which the version label then shows as
		// empty text.
		String localVersion = null;
		try {
			String packageName = getPackageName();
			PackageInfo packageInfo = getPackageManager().getPackageInfo(packageName, 0);
			localVersion = packageInfo.versionName;
		} catch (Exception ignored) { }
		return localVersion;
	}

	/**
	 * 输入检查
	 * */
	private boolean checkInput() {
		// Checks device id, then user name, then password, and stops at the first empty one with
		// its own toast; the trimmed name and password are kept in fields for openMainScreen.
		boolean valid = false;

		if (TextUtils.isEmpty(deviceId)) {
			Toast.makeText(this, getString(R.string.toast_noDeviceID), Toast.LENGTH_SHORT).show();
		} else {
			username = etUsername.getText().toString().trim();
			if (TextUtils.isEmpty(username)) {
				Toast.makeText(this, getString(R.string.toast_noUsername), Toast.LENGTH_SHORT).show();
			} else {
				password = etPwd.getText().toString().trim();
				if (TextUtils.isEmpty(password)) {
					Toast.makeText(this, getString(R.string.toast_noPwd), Toast.LENGTH_SHORT).show();
				} else {
					// The age check runs only when the typed password equals the remembered one.
					// Days are counted by integer division: a password saved 16 days ago gives 16
					// > 15, so it is removed and the field cleared, while 15 days 23 hours gives
					// 15 and passes. A missing date reads as 0, which gives a count far above 15.
					if (password.equals(getSharedPrefs().getString(getString(R.string.sp_key_pwd), ""))) {
						long lastLoginTime = getSharedPrefs().getLong(getString(R.string.sp_key_pwd_date), 0);
						long nowTime = System.currentTimeMillis();
						long days = (nowTime - lastLoginTime) / (24 * 3600 * 1000);
						if (days > 15) {
							Toast.makeText(this, getString(R.string.toast_pwdOutOfDate), Toast.LENGTH_SHORT).show();
							getSharedPrefs().edit().remove(getString(R.string.sp_key_pwd)).apply();
							etPwd.setText("");
							return valid;
						}
					}

					if (loginParams == null) {
						loginParams = new ReqMsgParamsLogin(deviceId, username, password);
					} else {
						loginParams.deviceId = deviceId;
						loginParams.user = username;
						loginParams.pwd = password;
					}
					valid = true;
				}
			}
		}

		return valid;
	}

	/**
	 * 自动填充勾选了记住密码的用户信息
	 * */
	private void restoreRememberedAccount() {
		// The fields are filled only when the remember flag is set; a missing name or password
		// reads as an empty string.
		if (getSharedPrefs().getBoolean(getString(R.string.sp_key_rememberPwd), false)) {
			cbRememberPwd.setChecked(true);
			etUsername.setText(getSharedPrefs().getString(getString(R.string.sp_key_username), ""));
			etPwd.setText(getSharedPrefs().getString(getString(R.string.sp_key_pwd), ""));
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_login;
	}

	public void showDeviceId(String deviceId) {
		tvDeviceID.setText(getString(R.string.deviceId) + deviceId);
		this.deviceId = deviceId;
	}

	@Override
	protected void initData() {
		// The generated component injects the presenter that onCreate and the click handler use;
		// injection must be done before initViews calls presenter.fetchDeviceId.
		DaggerLoginActivityComponent.builder()
				.loginModule(new LoginModule(this))
				.build()
				.inject(this);
	}

	public void showToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_LONG).show();
	}

	public void onLoginDone() {

	}

	public void openMainScreen() {
		startActivity(new Intent(this, MainActivity.class));
		// Relies on checkInput having filled username, password and loginParams before login. When
		// remember is checked, the save date is applied at once and the flag, name and password
		// follow in the final apply. Otherwise all four keys are removed, so leaving the box
		// unchecked forgets the account.
		SharedPreferences.Editor editor = getSharedPrefs().edit();
		if (cbRememberPwd.isChecked()) {
			editor.putLong(getString(R.string.sp_key_pwd_date), System.currentTimeMillis()).apply();
			editor.putBoolean(getString(R.string.sp_key_rememberPwd), true);
			editor.putString(getString(R.string.sp_key_username), username);
			editor.putString(getString(R.string.sp_key_pwd), password);
		} else {
			editor.remove(getString(R.string.sp_key_rememberPwd));
			editor.remove(getString(R.string.sp_key_username));
			editor.remove(getString(R.string.sp_key_pwd));
			editor.remove(getString(R.string.sp_key_pwd_date));
		}
		editor.apply();
		AppPrefs.setUsername(loginParams.user);
		finish();
	}

	/**
	 * Back never closes the screen directly: it asks for confirmation and calls the inherited
	 * logout on confirm, while cancel only dismisses the dialog.
	 */
	@Override public void onBackPressed() {
		new AlertDialog.Builder(this).setMessage(getString(R.string.dialog_exit))
				.setPositiveButton(getString(R.string.dialog_exit_confirm), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						logout();
					}
				})
				.setNegativeButton(getString(R.string.dialog_cancel), null)
				.show();
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
	}

	@OnClick({R.id.iv_logo, R.id.iv_delete_name, R.id.btn_login, R.id.iv_delete_password,
			R.id.tv_find_password, R.id.tv_callPhone}) void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_logo:
				Uri uri = Uri.parse("http://www.rabbitpre.com/m/example");
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
				break;
			case R.id.iv_delete_name:
				etUsername.setText("");
				iv_delete_name.setVisibility(View.INVISIBLE);
				break;
			case R.id.iv_delete_password:
				etPwd.setText("");
				iv_delete_password.setVisibility(View.INVISIBLE);
				break;
			case R.id.btn_login:
				// Login is sent only after checkInput passes, so loginParams is never null when it
				// reaches the presenter.
				if (checkInput()) {
					presenter.login(loginParams);
				}
				break;
			case R.id.tv_find_password:
				AlertDialog dialog = new AlertDialog.Builder(this).setMessage(getString(R.string.findPassWordDetail))
						.setPositiveButton(getString(R.string.dialog_call),
								new DialogInterface.OnClickListener() {
									@Override public void onClick(DialogInterface dialog, int which) {
										// ACTION_CALL places the call to the number in the
										// setting_content3 string directly, rather than opening
										// the dialer.
										LoginActivity.this.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + getString(R.string.setting_content3))));
									}
								})
						.setNegativeButton(getString(R.string.dialog_cancel), null)
						.show();
				// The dialog's buttons can be fetched only after show(), which is why their
				// colours are set here, after the dialog is displayed.
				dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorPrimary));
				dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorPrimary));
				break;
		}
	}
}
