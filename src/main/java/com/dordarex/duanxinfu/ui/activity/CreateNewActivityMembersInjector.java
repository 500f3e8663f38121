/*
 * Sets CreateNewActivity.presenter directly, which requires that field to be non-private and in
 * this package. Every injectMembers call invokes get again, and the provider alone decides whether
 * the CreateCouponPresenter it returns is new or shared.
 */
package com.dordarex.duanxinfu.ui.activity;

import com.dordarex.duanxinfu.presenter.CreateCouponPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills CreateNewActivity's presenter field from the component's provider.
 */
public final class CreateNewActivityMembersInjector implements MembersInjector<CreateNewActivity> {
	private final Provider<CreateCouponPresenter> presenterProvider;

	public CreateNewActivityMembersInjector(Provider<CreateCouponPresenter> presenterProvider) {
		assert presenterProvider != null;
		// Enforced only with assertions enabled; a null provider otherwise surfaces in
		// injectMembers.
		this.presenterProvider = presenterProvider;
	}

	public static MembersInjector<CreateNewActivity> create(Provider<CreateCouponPresenter> presenterProvider) {
		return new CreateNewActivityMembersInjector(presenterProvider);
	}

	@Override
	public void injectMembers(CreateNewActivity instance) {
		// A null activity is rejected before the provider is asked, so no presenter is built for
		// it.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		instance.presenter = presenterProvider.get();
	}
}
