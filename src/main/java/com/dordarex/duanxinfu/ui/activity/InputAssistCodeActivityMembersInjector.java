/*
 * The presenter is written straight into InputAssistCodeActivity's field, so that field cannot be
 * private or moved out of this package. Because get is called on each injection, injecting the
 * same activity twice replaces its presenter with whatever the provider returns next.
 */
package com.dordarex.duanxinfu.ui.activity;

import com.dordarex.duanxinfu.presenter.VerifyVoucherPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills InputAssistCodeActivity's presenter field from the component's provider.
 */
public final class InputAssistCodeActivityMembersInjector implements MembersInjector<InputAssistCodeActivity> {
	private final Provider<VerifyVoucherPresenter> presenterProvider;

	public InputAssistCodeActivityMembersInjector(Provider<VerifyVoucherPresenter> presenterProvider) {
		// Enforced only when assertions are enabled; a null provider otherwise surfaces in
		// injectMembers.
		assert presenterProvider != null;
		this.presenterProvider = presenterProvider;
	}

	public static MembersInjector<InputAssistCodeActivity> create(Provider<VerifyVoucherPresenter> presenterProvider) {
		return new InputAssistCodeActivityMembersInjector(presenterProvider);
	}

	@Override
	public void injectMembers(InputAssistCodeActivity instance) {
		// Fails before the provider is asked, so no presenter is created for a null activity.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		instance.presenter = presenterProvider.get();
	}
}
