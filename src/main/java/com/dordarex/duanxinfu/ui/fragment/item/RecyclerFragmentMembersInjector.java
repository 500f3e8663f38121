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
 * Fills RecyclerFragment's presenter fields. The field names do not match the presenters they
 * hold, e.g. modelProvider supplies GetCouponsPresenter.
 */
public final class RecyclerFragmentMembersInjector implements MembersInjector<RecyclerFragment> {
	private final Provider<RecyclerFragmentPresenter2> coreProvider;

	private final Provider<GetCouponsPresenter> modelProvider;

	private final Provider<SearchSendLogPresenter> repositoryProvider;

	private final Provider<UserCouponHisPresenter> sessionProvider;

	private final Provider<CoalitionCouponPresenter> networkProvider;

	private final Provider<CoalitionListPresenter> cacheProvider;

	private final Provider<CouponLogPresenter> resourceProvider;

	public RecyclerFragmentMembersInjector(
			Provider<RecyclerFragmentPresenter2> coreProvider,
			Provider<GetCouponsPresenter> modelProvider,
			Provider<SearchSendLogPresenter> repositoryProvider,
			Provider<UserCouponHisPresenter> sessionProvider,
			Provider<CoalitionCouponPresenter> networkProvider,
			Provider<CoalitionListPresenter> cacheProvider,
			Provider<CouponLogPresenter> resourceProvider) {
		// These asserts only run when assertions are enabled; otherwise null providers are
		// accepted here.
		assert coreProvider != null;
		this.coreProvider = coreProvider;
		assert modelProvider != null;
		this.modelProvider = modelProvider;
		assert repositoryProvider != null;
		this.repositoryProvider = repositoryProvider;
		assert sessionProvider != null;
		this.sessionProvider = sessionProvider;
		assert networkProvider != null;
		this.networkProvider = networkProvider;
		assert cacheProvider != null;
		this.cacheProvider = cacheProvider;
		assert resourceProvider != null;
		this.resourceProvider = resourceProvider;
	}

	public static MembersInjector<RecyclerFragment> create(
			Provider<RecyclerFragmentPresenter2> coreProvider,
			Provider<GetCouponsPresenter> modelProvider,
			Provider<SearchSendLogPresenter> repositoryProvider,
			Provider<UserCouponHisPresenter> sessionProvider,
			Provider<CoalitionCouponPresenter> networkProvider,
			Provider<CoalitionListPresenter> cacheProvider,
			Provider<CouponLogPresenter> resourceProvider) {
		return new RecyclerFragmentMembersInjector(
				coreProvider,
				modelProvider,
				repositoryProvider,
				sessionProvider,
				networkProvider,
				cacheProvider,
				resourceProvider);
	}

	@Override
	public void injectMembers(RecyclerFragment instance) {
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// The core presenter goes through PresenterInjector first. Then each list presenter gets a
		// new get() from its own provider.
		PresenterInjector.injectPresenter(
				instance, coreProvider);
		instance.sentPresenter = modelProvider.get();
		instance.scannedPresenter = repositoryProvider.get();
		instance.mixedPresenter = sessionProvider.get();
		instance.searchPresenter = networkProvider.get();
		instance.resultPresenter = cacheProvider.get();
		instance.countPresenter = resourceProvider.get();
	}
}
