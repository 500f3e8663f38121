/*
 * Wires seven presenter providers, all made from one RecyclerFragmentModule, into a members
 * injector, then applies that injector to each RecyclerFragment passed to inject. Callers must go
 * through builder(), supply the module with recyclerFragmentModule(...), call build(), and only
 * then call inject. The providers and the injector are created once, in initialize, and every
 * inject call on the same component reuses those same objects.
 */
package com.dordarex.duanxinfu.di.fragment;

import com.dordarex.duanxinfu.di.fragment2.ProvideCoalitionCouponPresenterFactory;
import com.dordarex.duanxinfu.di.fragment2.ProvideCoalitionListPresenterFactory;
import com.dordarex.duanxinfu.di.fragment2.ProvideCouponLogPresenterFactory;
import com.dordarex.duanxinfu.di.fragment2.ProvideGetCouponsPresenterFactory;
import com.dordarex.duanxinfu.di.fragment2.ProvideRecyclerFragmentPresenter2Factory;
import com.dordarex.duanxinfu.di.fragment2.ProvideSearchSendLogPresenterFactory;
import com.dordarex.duanxinfu.di.fragment2.ProvideUserCouponHisPresenterFactory;
import com.dordarex.duanxinfu.di.fragment2.RecyclerFragmentModule;
import com.dordarex.duanxinfu.presenter2.CoalitionCouponPresenter;
import com.dordarex.duanxinfu.presenter2.CoalitionListPresenter;
import com.dordarex.duanxinfu.presenter2.CouponLogPresenter;
import com.dordarex.duanxinfu.presenter2.GetCouponsPresenter;
import com.dordarex.duanxinfu.presenter2.RecyclerFragmentPresenter2;
import com.dordarex.duanxinfu.presenter2.SearchSendLogPresenter;
import com.dordarex.duanxinfu.presenter2.UserCouponHisPresenter;
import com.dordarex.duanxinfu.ui.fragment.item.RecyclerFragment;
import com.dordarex.duanxinfu.ui.fragment.item.RecyclerFragmentMembersInjector;
import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerRecyclerFragmentComponent implements RecyclerFragmentComponent{

    /**
     * Each provider is assigned once in initialize from the builder's module and not reassigned
     * afterwards.
     */
    private Provider<CoalitionListPresenter> coalitionListPresenterProvider;
    private Provider<CouponLogPresenter> couponLogPresenterProvider;
    private Provider<GetCouponsPresenter> getCouponsPresenterProvider;
    private Provider<UserCouponHisPresenter> userCouponHisPresenterProvider;
    private Provider<SearchSendLogPresenter> searchSendLogPresenterProvider;
    private Provider<CoalitionCouponPresenter> coalitionCouponPresenterProvider;
    private Provider<RecyclerFragmentPresenter2> recyclerFragmentPresenter2Provider;
    /**
     * Holds the injector that inject delegates to; it is non-null once the constructor returns.
     */
    private MembersInjector<RecyclerFragment> recyclerFragmentMembersInjector;

    /**
     * Only reachable through Builder.build(), which has already rejected a missing module, so
     * builder.module is non-null here.
     */
    private DaggerRecyclerFragmentComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    /**
     * Starting point for building a component; the returned Builder has no module yet.
     */
    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        // Every factory receives the same builder.module, so all seven providers draw on one
        // RecyclerFragmentModule instance.
        this.recyclerFragmentPresenter2Provider = ProvideRecyclerFragmentPresenter2Factory.create(builder.module);

        this.getCouponsPresenterProvider = ProvideGetCouponsPresenterFactory.create(builder.module);

        this.searchSendLogPresenterProvider = ProvideSearchSendLogPresenterFactory.create(builder.module);

        this.userCouponHisPresenterProvider = ProvideUserCouponHisPresenterFactory.create(builder.module);

        this.coalitionCouponPresenterProvider = ProvideCoalitionCouponPresenterFactory.create(builder.module);

        this.coalitionListPresenterProvider = ProvideCoalitionListPresenterFactory.create(builder.module);

        this.couponLogPresenterProvider = ProvideCouponLogPresenterFactory.create(builder.module);

        // Must come after all seven assignments above: the arguments are read when this line runs,
        // so moving it earlier would hand null providers to the injector.
        this.recyclerFragmentMembersInjector = RecyclerFragmentMembersInjector.create(recyclerFragmentPresenter2Provider, getCouponsPresenterProvider, searchSendLogPresenterProvider, userCouponHisPresenterProvider, coalitionCouponPresenterProvider, coalitionListPresenterProvider, couponLogPresenterProvider);
    }

    @Override
    public void inject(RecyclerFragment fragment) {
        // Calling inject again on the same fragment simply runs injectMembers again with the same
        // providers.
        recyclerFragmentMembersInjector.injectMembers(fragment);
    }

    /**
     * Collects the module before construction; because the constructor is private, a Builder can
     * only come from builder().
     */
    public static final class Builder {
        /**
         * Stays null until recyclerFragmentModule is called with a non-null module, and build
         * checks for that.
         */
        private RecyclerFragmentModule module;

        private Builder() {}

        /**
         * Fails fast with IllegalStateException when recyclerFragmentModule(...) was never called,
         * instead of failing later inside a factory.
         */
        public RecyclerFragmentComponent build() {
            if (module == null) {
                throw new IllegalStateException(RecyclerFragmentModule.class.getCanonicalName() + " must be set");
            }
            // Each build() call creates a separate component, so calling it twice yields two
            // components that share the same module.
            return new DaggerRecyclerFragmentComponent(Builder.this);
        }

        public Builder recyclerFragmentModule(RecyclerFragmentModule module) {
            // A null argument throws NullPointerException here; a second call replaces the earlier
            // module, and the method returns this for chaining.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }
}
