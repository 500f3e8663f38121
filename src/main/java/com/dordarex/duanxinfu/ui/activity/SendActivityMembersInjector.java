/*
 * Gives SendActivity its SendTabPresenter. create wraps the component's Provider, and each
 * injectMembers call rejects a null activity, then fetches one presenter and stores it in the
 * activity's field.
 */
package com.dordarex.duanxinfu.ui.activity;

import com.dordarex.duanxinfu.presenter.SendTabPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills SendActivity's presenter field from the component's provider.
 */
public final class SendActivityMembersInjector implements MembersInjector<SendActivity> {
	private final Provider<SendTabPresenter> presenterProvider;

	public SendActivityMembersInjector(Provider<SendTabPresenter> presenterProvider) {
		assert presenterProvider != null;
		this.presenterProvider = presenterProvider;
	}

	public static MembersInjector<SendActivity> create(Provider<SendTabPresenter> presenterProvider) {
		return new SendActivityMembersInjector(presenterProvider);
	}

	@Override
	public void injectMembers(SendActivity instance) {
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// A fresh get per call; the provider decides whether the instance is new or shared.
		instance.presenter = presenterProvider.get();
	}
}
