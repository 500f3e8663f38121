/*
 * Supplies a SearchHomeActivity with presenters for search home, search summary, coupon type, tabs
 * and pager, each reached through its own provider. A caller sets the module with
 * searchHomeModule(), calls build(), and then inject(). The constructor runs initialize() once,
 * which must fill all five provider fields before creating the members injector, and inject()
 * reuses that injector on every call. The module object is the only state the Builder carries into
 * the component, and every factory reads that same instance.
 */
package com.dordarex.duanxinfu.component;

import com.dordarex.duanxinfu.di.activity.SearchSummaryPresenterFactory;
import com.dordarex.duanxinfu.di.activity.SearchHomeModule;
import com.dordarex.duanxinfu.di.activity.SearchHomePresenterFactory;
import com.dordarex.duanxinfu.di.activity.SearchHomeTabsPresenterFactory;
import com.dordarex.duanxinfu.di.activity.CouponTypePresenterFactory;
import com.dordarex.duanxinfu.di.activity.SearchHomePagerPresenterFactory;
import com.dordarex.duanxinfu.presenter.CouponTypePresenter;
import com.dordarex.duanxinfu.presenter.SearchHomePagerPresenter;
import com.dordarex.duanxinfu.presenter.SearchHomePresenter;
import com.dordarex.duanxinfu.presenter.SearchHomeTabsPresenter;
import com.dordarex.duanxinfu.presenter.SearchSummaryPresenter;
import com.dordarex.duanxinfu.ui.activity.SearchHomeActivity;
import com.dordarex.duanxinfu.ui.activity.SearchHomeActivityMembersInjector;
import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds five presenter providers, all from the same SearchHomeModule, and passes them together to
 * the SearchHomeActivity members injector.
 */
public final class DaggerSearchHomeActivityComponent implements SearchHomeActivityComponent {
  private MembersInjector<SearchHomeActivity> searchHomeActivityMembersInjector;

  /**
   * Provider for SearchHomePresenter, filled by SearchHomePresenterFactory and passed first to the
   * members injector.
   */
  private Provider<SearchHomePresenter> searchHomePresenterProvider;

  /**
   * Holds SearchSummaryPresenter, created by SearchSummaryPresenterFactory.
   */
  private Provider<SearchSummaryPresenter> searchSummaryPresenterProvider;

  /**
   * Holds CouponTypePresenter, created by CouponTypePresenterFactory.
   */
  private Provider<CouponTypePresenter> couponTypePresenterProvider;

  /**
   * Holds SearchHomeTabsPresenter, created by SearchHomeTabsPresenterFactory.
   */
  private Provider<SearchHomeTabsPresenter> searchHomeTabsPresenterProvider;

  /**
   * Holds SearchHomePagerPresenter, created by SearchHomePagerPresenterFactory.
   */
  private Provider<SearchHomePagerPresenter> searchHomePagerPresenterProvider;

  private DaggerSearchHomeActivityComponent(Builder builder) {
    // Evaluated only when assertions are enabled; build() passes its own Builder, so it is never
    // null here.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The five provider assignments can run in any order among themselves, since each reads only
    // builder.module and none reads another, but all must finish before the injector below is
    // created.
    this.searchHomePresenterProvider = SearchHomePresenterFactory.create(builder.module);

    this.searchSummaryPresenterProvider = SearchSummaryPresenterFactory.create(builder.module);

    this.couponTypePresenterProvider = CouponTypePresenterFactory.create(builder.module);

    this.searchHomeTabsPresenterProvider = SearchHomeTabsPresenterFactory.create(builder.module);

    this.searchHomePagerPresenterProvider = SearchHomePagerPresenterFactory.create(builder.module);

    // The injector receives the five field values as they are at this moment, so a provider
    // assigned after this line would not reach it and would be passed as null.
    this.searchHomeActivityMembersInjector =
        SearchHomeActivityMembersInjector.create(
            searchHomePresenterProvider,
            searchSummaryPresenterProvider,
            couponTypePresenterProvider,
            searchHomeTabsPresenterProvider,
            searchHomePagerPresenterProvider);
  }

  @Override
  public void inject(SearchHomeActivity searchHomeActivity) {
    // Delegates to the injector built in initialize(), which holds all five providers.
    searchHomeActivityMembersInjector.injectMembers(searchHomeActivity);
  }

  public static final class Builder {
    private SearchHomeModule module;

    private Builder() {}

    public SearchHomeActivityComponent build() {
      // Building without searchHomeModule throws IllegalStateException naming SearchHomeModule, and none
      // of the five providers is created.
      if (module == null) {
        throw new IllegalStateException(SearchHomeModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerSearchHomeActivityComponent(this);
    }

    public Builder searchHomeModule(SearchHomeModule module) {
      // A null module throws NullPointerException here, so the null branch in build() only fires
      // when this setter was never called.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
