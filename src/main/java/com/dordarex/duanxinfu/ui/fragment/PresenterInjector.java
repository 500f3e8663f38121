/*
 * Dagger MembersInjector that fills a BasePresenterFragment's presenter field by calling
 * provider.get() on each injection. create wraps a provider in an injector, and injectPresenter
 * does the same assignment without an injector instance. Injection must happen before the fragment
 * uses presenter, which is null until then.
 */
package com.dordarex.duanxinfu.ui.fragment;

import com.dordarex.duanxinfu.presenter2.BaseFragmentPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PresenterInjector<T extends BaseFragmentPresenter>
        implements MembersInjector<BasePresenterFragment<T>> {
    private final Provider<T> provider;

    public PresenterInjector(Provider<T> provider) {
        // assert runs only when assertions are enabled; otherwise a null provider is stored as is.
        assert provider != null;
        this.provider = provider;
    }

    public static <T extends BaseFragmentPresenter>
    MembersInjector<BasePresenterFragment<T>> create(Provider<T> provider) {
        return new PresenterInjector<T>(provider);
    }

    public static <T extends BaseFragmentPresenter>
    void injectPresenter(
            BasePresenterFragment<T> fragment, Provider<T> provider) {
        fragment.presenter = provider.get();
    }

    @Override
    public void injectMembers(BasePresenterFragment<T> fragment) {
        // A null fragment is rejected with an explicit message before the provider is called.
        if (fragment == null) throw new NullPointerException("Cannot inject members into a null reference");
        fragment.presenter = provider.get();
    }

}
