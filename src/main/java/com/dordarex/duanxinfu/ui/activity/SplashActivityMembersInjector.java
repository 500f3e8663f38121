/*
 * Gives SplashActivity its SplashPresenter. create wraps the component's Provider, and each
 * injectMembers call rejects a null activity, then fetches one presenter into the activity's
 * public field.
 */
package com.dordarex.duanxinfu.ui.activity;

import com.dordarex.duanxinfu.presenter.SplashPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills SplashActivity's presenter field from the component's provider.
 */
public final class SplashActivityMembersInjector implements MembersInjector<SplashActivity> {
	private final Provider<SplashPresenter> presenterProvider;

	public SplashActivityMembersInjector(Provider<SplashPresenter> presenterProvider) {
		assert presenterProvider != null;
		this.presenterProvider = presenterProvider;
	}

	public static MembersInjector<SplashActivity> create(Provider<SplashPresenter> presenterProvider) {
		return new SplashActivityMembersInjector(presenterProvider);
	}

	@Override
	public void injectMembers(SplashActivity instance) {
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// get runs on every injection, so reinjecting replaces the field with whatever the
		// provider returns.
		instance.presenter = presenterProvider.get();
	}
}
