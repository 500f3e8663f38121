/*
 * Hosts a four-tab pager of list fragments under a search bar and a two-button radio group.
 * initData injects the presenter through a Dagger component that is given this activity. onCreate
 * then registers the radio and search listeners and builds the pager. Both a radio change and a
 * search submission ask the presenter to select the current tab, passing the pager adapter. Before
 * that call they update the public sendType and searchKeyword fields.
 */
package com.dordarex.duanxinfu.ui.activity;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.google.common.collect.Lists;
import com.dordarex.duanxinfu.R;
import com.dordarex.duanxinfu.component.DaggerSendActivityComponent;
import com.dordarex.duanxinfu.di.activity.SendModule;
import com.dordarex.duanxinfu.factory.FragmentFactory;
import com.dordarex.duanxinfu.presenter.SendTabPresenter;
import com.dordarex.duanxinfu.ui.fragment.item.RecyclerFragment;
import com.dordarex.duanxinfu.widget.SearchLayout;
import com.dordarex.duanxinfu.widget.pager.TabPagerAdapter;

import java.util.List;

public class SendActivity extends PresenterActivity<SendTabPresenter> {
    @BindView(R.id.tl) TabLayout tl;
    @BindView(R.id.vp) public ViewPager vp;
    @BindView(R.id.rg_group) RadioGroup group;
    @BindView(R.id.rb_self) RadioButton rb_self;
    @BindView(R.id.rb_coalition) RadioButton rb_coalition;
    private TabPagerAdapter pagerAdapter;
    /**
     * Starts at 1, matching rb_self, before any radio change. Only the radio listener writes it.
     */
    public int sendType = 1;// 1自有券  2联盟券
    /**
     * Starts empty rather than null. Every keyword edit overwrites it, but the presenter is only
     * called when onSearchClick fires.
     */
    public String searchKeyword = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_send;
    }

    @Override
    protected void initData() {
        // The module receives this activity. Injection must fill presenter before any listener
        // fires, because the listeners dereference it on every callback.
        DaggerSendActivityComponent.builder()
                .sendModule(new SendModule(this))
                .build()
                .inject(this);

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The callbacks read pagerAdapter when they fire, not when they are registered, so wiring
        // them before initViewPager runs still sees the built adapter.
        initListeners();
        initViewPager();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @BindView(R.id.sl_search)
    SearchLayout sl_search;
    private void initViewPager() {
        // Tab order is fixed as all, money, discount, identity. That index is what
        // vp.getCurrentItem() hands to the presenter. Each cast throws ClassCastException at
        // startup if the factory returns another fragment type.
        List<TabPagerAdapter.TabItem> items = Lists.newArrayList(
                new TabPagerAdapter.TabItem(getString(R.string.all), (RecyclerFragment) FragmentFactory.create(FragmentFactory.FragmentType.ItemSendVPAllFragment)),
                new TabPagerAdapter.TabItem(getString(R.string.moneyVoucherSimple), ((RecyclerFragment) FragmentFactory.create(FragmentFactory.FragmentType.ItemSendVPMoneyFragment))),
                new TabPagerAdapter.TabItem(getString(R.string.discountVoucherSimple), ((RecyclerFragment) FragmentFactory.create(FragmentFactory.FragmentType.ItemSendVPDiscountFragment))),
                new TabPagerAdapter.TabItem(getString(R.string.identityVoucherSimple), ((RecyclerFragment) FragmentFactory.create(FragmentFactory.FragmentType.ItemSendVPIdentityFragment)))
        );

        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(),items);
        vp.setAdapter(pagerAdapter);
        // setupWithViewPager builds the tabs from the adapter. The loop then sets each title
        // explicitly, and getTabAt(i) relies on there being exactly one tab per item.
        tl.setupWithViewPager(vp);
        for (int i = 0; i < items.size(); i++) {
            tl.getTabAt(i).setText(items.get(i).title);
        }
    }

    private void initListeners() {
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                // A checked id that matches neither button leaves sendType unchanged, but the tab
                // selection below still runs.
                if (rb_self.getId() == i) {
                    sendType = 1;
                } else if (rb_coalition.getId() == i) {
                    sendType = 2;
                }

                // Passes the current pager position, the shared adapter and true. The search
                // handler makes the identical call.
                presenter.setTabSelected(vp.getCurrentItem(),pagerAdapter,true);
            }
        });
        //搜索结果监听
        sl_search.setOnSearchClick(new SearchLayout.OnSearchClickListener() {

            @Override
            public void onSearchClick() {
                // The keyword is already in searchKeyword, because onSearchTextChanged stores
                // every edit before the button fires.
                presenter.setTabSelected(vp.getCurrentItem(), pagerAdapter,true);
            }

            @Override
            public void onSearchTextChanged(String s) {
                searchKeyword = s;
            }
        });
    }
}
