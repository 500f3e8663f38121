/*
 * Writes LoginActivity.presenter directly, so the field needs package or wider access. The
 * provider is asked on every call, and its scope decides whether separate LoginActivity instances
 * share one LoginPresenter.
 */
package com.dordarex.duanxinfu.ui.activity;

import com.dordarex.duanxinfu.presenter.LoginPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills LoginActivity's presenter field from the component's provider.
 */
public final class LoginActivityMembersInjector implements MembersInjector<LoginActivity> {
	private final Provider<LoginPresenter> presenterProvider;

	public LoginActivityMembersInjector(Provider<LoginPresenter> presenterProvider) {
		// Checked only when assertions are enabled.
		assert presenterProvider != null;
		this.presenterProvider = presenterProvider;
	}

	public static MembersInjector<LoginActivity> create(Provider<LoginPresenter> presenterProvider) {
		return new LoginActivityMembersInjector(presenterProvider);
	}

	@Override
	public void injectMembers(LoginActivity instance) {
		// Fails fast on a null activity, before any presenter is requested.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		instance.presenter = presenterProvider.get();
	}
}
