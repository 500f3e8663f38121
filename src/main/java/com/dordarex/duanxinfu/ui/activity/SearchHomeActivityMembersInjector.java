/*
 * Sets presenter fields on SearchHomeActivity. The component passes one Provider per field to
 * create, and the constructor keeps each one in a final field. injectMembers then draws one
 * instance from each provider and writes it straight to the matching activity field, with no
 * caching or checks of its own.
 */
package com.dordarex.duanxinfu.ui.activity;

import com.dordarex.duanxinfu.presenter.CouponTypePresenter;
import com.dordarex.duanxinfu.presenter.SearchHomePagerPresenter;
import com.dordarex.duanxinfu.presenter.SearchHomePresenter;
import com.dordarex.duanxinfu.presenter.SearchHomeTabsPresenter;
import com.dordarex.duanxinfu.presenter.SearchSummaryPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills SearchHomeActivity's five presenter fields, in the order of the component's providers.
 * listPresenter and coalitionPresenter are named for the screens that use them, not for their
 * presenter classes.
 */
public final class SearchHomeActivityMembersInjector implements MembersInjector<SearchHomeActivity> {
	private final Provider<SearchHomePresenter> presenterProvider;

	private final Provider<SearchSummaryPresenter> summaryPresenterProvider;

	private final Provider<CouponTypePresenter> couponTypePresenterProvider;

	private final Provider<SearchHomeTabsPresenter> listPresenterProvider;

	private final Provider<SearchHomePagerPresenter> coalitionPresenterProvider;

	public SearchHomeActivityMembersInjector(
			Provider<SearchHomePresenter> presenterProvider,
			Provider<SearchSummaryPresenter> summaryPresenterProvider,
			Provider<CouponTypePresenter> couponTypePresenterProvider,
			Provider<SearchHomeTabsPresenter> listPresenterProvider,
			Provider<SearchHomePagerPresenter> coalitionPresenterProvider) {
		// The asserts only run when assertions are enabled. Without them a null provider is stored
		// as is and surfaces later as a NullPointerException inside injectMembers.
		assert presenterProvider != null;
		this.presenterProvider = presenterProvider;
		assert summaryPresenterProvider != null;
		this.summaryPresenterProvider = summaryPresenterProvider;
		assert couponTypePresenterProvider != null;
		this.couponTypePresenterProvider = couponTypePresenterProvider;
		assert listPresenterProvider != null;
		this.listPresenterProvider = listPresenterProvider;
		assert coalitionPresenterProvider != null;
		this.coalitionPresenterProvider = coalitionPresenterProvider;
	}

	/**
	 * Same parameter order as the constructor. Each Provider carries a different presenter type,
	 * so passing two arguments in the wrong order fails to compile instead of filling the wrong
	 * field.
	 */
	public static MembersInjector<SearchHomeActivity> create(
			Provider<SearchHomePresenter> presenterProvider,
			Provider<SearchSummaryPresenter> summaryPresenterProvider,
			Provider<CouponTypePresenter> couponTypePresenterProvider,
			Provider<SearchHomeTabsPresenter> listPresenterProvider,
			Provider<SearchHomePagerPresenter> coalitionPresenterProvider) {
		return new SearchHomeActivityMembersInjector(
				presenterProvider,
				summaryPresenterProvider,
				couponTypePresenterProvider,
				listPresenterProvider,
				coalitionPresenterProvider);
	}

	@Override
	public void injectMembers(SearchHomeActivity instance) {
		// A null activity is rejected before any provider is asked, so no presenter is created for
		// nothing.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// Fields are filled one after another. If a provider throws, the fields after it keep
		// whatever they held before.
		instance.presenter = presenterProvider.get();
		instance.summaryPresenter = summaryPresenterProvider.get();
		instance.couponTypePresenter = couponTypePresenterProvider.get();
		instance.listPresenter = listPresenterProvider.get();
		instance.coalitionPresenter = coalitionPresenterProvider.get();
	}
}
