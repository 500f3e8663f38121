/*
 * Dagger members injector for RecyclerFragment that keeps seven presenter providers and applies
 * them on each injectMembers call. The main presenter is not assigned here: its provider object is
 * handed to PresenterInjector.injectPresenter. The other six presenters are assigned one by one
 * from get() on their own providers. The shared PresenterInjector step always runs before the six
 * direct field assignments.
 */
package com.dordarex.duanxinfu.ui.fragment.item;

import com.dordarex.duanxinfu.presenter2.CoalitionCouponPresenter;
import com.dordarex.duanxinfu.presenter2.CoalitionListPresenter;
import com.dordarex.duanxinfu.presenter2.CouponLogPresenter;
import com.dordarex.duanxinfu.presenter2.GetCouponsPresenter;
import com.dordarex.duanxinfu.presenter2.RecyclerFragmentPresenter2;
import com.dordarex.duanxinfu.presenter2.SearchSendLogPresenter;
import com.dordarex.duanxinfu.presenter2.UserCouponHisPresenter;
import com.dordarex.duanxinfu.ui.fragment.PresenterInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills RecyclerFragment's presenter fields, each from the provider named after the field.
 */
public final class RecyclerFragmentMembersInjector implements MembersInjector<RecyclerFragment> {
	/**
	 * Never read through get() in this class; the provider object itself goes to
	 * PresenterInjector, which decides how the presenter is obtained.
	 */
	private final Provider<RecyclerFragmentPresenter2> presenterProvider;

	private final Provider<GetCouponsPresenter> getCouponsPresenterProvider;

	private final Provider<SearchSendLogPresenter> searchSendLogPresenterProvider;

	private final Provider<UserCouponHisPresenter> userCouponHisPresenterProvider;

	private final Provider<CoalitionCouponPresenter> coalitionCouponPresenterProvider;

	private final Provider<CoalitionListPresenter> coalitionListPresenterProvider;

	private final Provider<CouponLogPresenter> couponLogPresenterProvider;

	public RecyclerFragmentMembersInjector(
			Provider<RecyclerFragmentPresenter2> presenterProvider,
			Provider<GetCouponsPresenter> getCouponsPresenterProvider,
			Provider<SearchSendLogPresenter> searchSendLogPresenterProvider,
			Provider<UserCouponHisPresenter> userCouponHisPresenterProvider,
			Provider<CoalitionCouponPresenter> coalitionCouponPresenterProvider,
			Provider<CoalitionListPresenter> coalitionListPresenterProvider,
			Provider<CouponLogPresenter> couponLogPresenterProvider) {
		// These checks run only when JVM assertions are enabled. Otherwise a null provider is
		// stored, and injectMembers then throws a NullPointerException when it uses that provider.
		assert presenterProvider != null;
		this.presenterProvider = presenterProvider;
		assert getCouponsPresenterProvider != null;
		this.getCouponsPresenterProvider = getCouponsPresenterProvider;
		assert searchSendLogPresenterProvider != null;
		this.searchSendLogPresenterProvider = searchSendLogPresenterProvider;
		assert userCouponHisPresenterProvider != null;
		this.userCouponHisPresenterProvider = userCouponHisPresenterProvider;
		assert coalitionCouponPresenterProvider != null;
		this.coalitionCouponPresenterProvider = coalitionCouponPresenterProvider;
		assert coalitionListPresenterProvider != null;
		this.coalitionListPresenterProvider = coalitionListPresenterProvider;
		assert couponLogPresenterProvider != null;
		this.couponLogPresenterProvider = couponLogPresenterProvider;
	}

	/**
	 * Static factory that takes the same providers in the same order as the constructor. Each
	 * parameter has a distinct generic type, so a swapped argument fails to compile.
	 */
	public static MembersInjector<RecyclerFragment> create(
			Provider<RecyclerFragmentPresenter2> presenterProvider,
			Provider<GetCouponsPresenter> getCouponsPresenterProvider,
			Provider<SearchSendLogPresenter> searchSendLogPresenterProvider,
			Provider<UserCouponHisPresenter> userCouponHisPresenterProvider,
			Provider<CoalitionCouponPresenter> coalitionCouponPresenterProvider,
			Provider<CoalitionListPresenter> coalitionListPresenterProvider,
			Provider<CouponLogPresenter> couponLogPresenterProvider) {
		return new RecyclerFragmentMembersInjector(
				presenterProvider,
				getCouponsPresenterProvider,
				searchSendLogPresenterProvider,
				userCouponHisPresenterProvider,
				coalitionCouponPresenterProvider,
				coalitionListPresenterProvider,
				couponLogPresenterProvider);
	}

	@Override
	public void injectMembers(RecyclerFragment instance) {
		// Rejects a null target before any provider is touched, so no presenter gets created for
		// nothing.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// Passes the provider itself, not an instance, so the main presenter follows
		// PresenterInjector's rules rather than a plain field write.
		PresenterInjector.injectPresenter(
				instance, presenterProvider);
		// Each remaining provider's get() is called once per injection. Whether a call returns a
		// fresh or shared presenter depends on that provider's binding.
		instance.getCouponsPresenter = getCouponsPresenterProvider.get();
		instance.searchSendLogPresenter = searchSendLogPresenterProvider.get();
		instance.userCouponHisPresenter = userCouponHisPresenterProvider.get();
		instance.coalitionCouponPresenter = coalitionCouponPresenterProvider.get();
		instance.coalitionListPresenter = coalitionListPresenterProvider.get();
		instance.couponLogPresenter = couponLogPresenterProvider.get();
	}
}
