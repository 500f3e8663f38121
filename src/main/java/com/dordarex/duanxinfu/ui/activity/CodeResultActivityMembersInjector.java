/*
 * Injects by plain field assignment, so CodeResultActivity.presenter must stay non-private and in
 * this package. Each injection asks the provider again, so whether two activities share a
 * presenter depends on the provider's scope.
 */
package com.dordarex.duanxinfu.ui.activity;

import com.dordarex.duanxinfu.presenter.UseVoucherPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills CodeResultActivity's presenter field from the component's provider.
 */
public final class CodeResultActivityMembersInjector implements MembersInjector<CodeResultActivity> {
	private final Provider<UseVoucherPresenter> presenterProvider;

	public CodeResultActivityMembersInjector(Provider<UseVoucherPresenter> presenterProvider) {
		// Checked only when assertions are enabled; otherwise a null provider fails later in
		// injectMembers.
		assert presenterProvider != null;
		this.presenterProvider = presenterProvider;
	}

	public static MembersInjector<CodeResultActivity> create(Provider<UseVoucherPresenter> presenterProvider) {
		return new CodeResultActivityMembersInjector(presenterProvider);
	}

	@Override
	public void injectMembers(CodeResultActivity instance) {
		// A null activity is rejected before the provider is asked.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		instance.presenter = presenterProvider.get();
	}
}
