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

/**
 * Component that injects a RecyclerFragment; every presenter it hands out comes from the single
 * RecyclerFragmentModule set on the Builder.
 */
public final class DaggerRecyclerFragmentComponent implements RecyclerFragmentComponent{

    private Provider<CoalitionListPresenter> helperProvider;
    private Provider<CouponLogPresenter> managerProvider;
    private Provider<GetCouponsPresenter> repositoryProvider;
    private Provider<UserCouponHisPresenter> serviceProvider;
    private Provider<SearchSendLogPresenter> modelProvider;
    private Provider<CoalitionCouponPresenter> storeProvider;
    private Provider<RecyclerFragmentPresenter2> dataSourceProvider;
    private MembersInjector<RecyclerFragment> fragmentInjector;

    /**
     * Only reachable through Builder.build(), which has already rejected a missing module, so
     * builder.dependencies is non-null here.
     */
    private DaggerRecyclerFragmentComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        // Each provider wraps the same module; no scoping is applied, so each get() call goes back
        // to the module's provide method.
        this.dataSourceProvider = ProvideRecyclerFragmentPresenter2Factory.create(builder.dependencies);

        this.repositoryProvider = ProvideGetCouponsPresenterFactory.create(builder.dependencies);

        this.modelProvider = ProvideSearchSendLogPresenterFactory.create(builder.dependencies);

        this.serviceProvider = ProvideUserCouponHisPresenterFactory.create(builder.dependencies);

        this.storeProvider = ProvideCoalitionCouponPresenterFactory.create(builder.dependencies);

        this.helperProvider = ProvideCoalitionListPresenterFactory.create(builder.dependencies);

        this.managerProvider = ProvideCouponLogPresenterFactory.create(builder.dependencies);

        // The argument order must match RecyclerFragmentMembersInjector.create's parameter order;
        // providers of different presenter types are not interchangeable, so swapping them would
        // not type-check or would wire the wrong field.
        this.fragmentInjector = RecyclerFragmentMembersInjector.create(dataSourceProvider, repositoryProvider, modelProvider, serviceProvider, storeProvider, helperProvider, managerProvider);
    }

    @Override
    public void inject(RecyclerFragment fragment) {
        fragmentInjector.injectMembers(fragment);
    }

    public static final class Builder {
        private RecyclerFragmentModule dependencies;

        private Builder() {}

        /**
         * Fails fast with IllegalStateException when initialize(...) was never called, instead
         * of failing later inside a factory.
         */
        public RecyclerFragmentComponent build() {
            if (dependencies == null) {
                throw new IllegalStateException(RecyclerFragmentModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerRecyclerFragmentComponent(Builder.this);
        }

        /**
         * Rejects null immediately, so build() can only see null when this setter was never
         * called.
         */
        public Builder initialize(RecyclerFragmentModule dependencies) {
            this.dependencies = Preconditions.checkNotNull(dependencies);
            return this;
        }
    }
}
