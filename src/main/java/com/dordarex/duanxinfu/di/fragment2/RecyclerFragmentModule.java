/*
 * Builds seven presenters, each around the single RecyclerFragment passed to the constructor. The
 * Provide...Factory classes call these package-private methods from get() and reject a null
 * result, so each method must return a presenter.
 */
package com.dordarex.duanxinfu.di.fragment2;

import com.dordarex.duanxinfu.presenter2.CoalitionCouponPresenter;
import com.dordarex.duanxinfu.presenter2.CoalitionListPresenter;
import com.dordarex.duanxinfu.presenter2.CouponLogPresenter;
import com.dordarex.duanxinfu.presenter2.GetCouponsPresenter;
import com.dordarex.duanxinfu.presenter2.RecyclerFragmentPresenter2;
import com.dordarex.duanxinfu.presenter2.SearchSendLogPresenter;
import com.dordarex.duanxinfu.presenter2.UserCouponHisPresenter;
import com.dordarex.duanxinfu.ui.fragment.item.RecyclerFragment;

public class RecyclerFragmentModule extends FragmentHolder<RecyclerFragment> {

    /**
     * The fragment is not null-checked here; it goes into the inherited field and is later passed
     * as is to every presenter.
     */
    public RecyclerFragmentModule(RecyclerFragment fragment) {
        super(fragment);
    }

    /**
     * Each call makes a new presenter and nothing is cached, so two calls give two presenters
     * bound to the same fragment.
     */
    RecyclerFragmentPresenter2 provideRecyclerFragmentPresenter2() {
        return new RecyclerFragmentPresenter2(fragment);
    }

    GetCouponsPresenter provideGetCouponsPresenter() {
        return new GetCouponsPresenter(fragment);
    }

    SearchSendLogPresenter provideSearchSendLogPresenter() {
        return new SearchSendLogPresenter(fragment);
    }

    UserCouponHisPresenter provideUserCouponHisPresenter() {
        return new UserCouponHisPresenter(fragment);
    }

    CouponLogPresenter provideCouponLogPresenter() {
        return new CouponLogPresenter(fragment);
    }

    CoalitionCouponPresenter provideCoalitionCouponPresenter() {
        return new CoalitionCouponPresenter(fragment);
    }

    CoalitionListPresenter provideCoalitionListPresenter() {
        return new CoalitionListPresenter(fragment);
    }
}
