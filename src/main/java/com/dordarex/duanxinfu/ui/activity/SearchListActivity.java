/*
 * Shows list search results in a ViewPager of four RecyclerFragment pages (全部, 代金券, 折扣券, 会员折扣券),
 * filtered by a two-button radio group and a keyword box. A radio change or a search click updates
 * the public query fields activityType and keyword. It then asks the inherited listPresenter to
 * reselect the current page with the adapter. onCreate registers the listeners and then builds the
 * pager.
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
import com.dordarex.duanxinfu.factory.FragmentFactory;
import com.dordarex.duanxinfu.model.network.entity.mars.res.MessageSearchCreateCouponLog;
import com.dordarex.duanxinfu.ui.fragment.item.RecyclerFragment;
import com.dordarex.duanxinfu.widget.SearchLayout;
import com.dordarex.duanxinfu.widget.pager.TabPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchListActivity extends SearchHomeActivity {
    public ArrayList<MessageSearchCreateCouponLog.Data.CouponInfo> couponList = new ArrayList<>();
    private int pageIndex = 1;
    private int pageSize = 200;
    /**
     * 0 when rb_freeact is checked and 1 for rb_moneyact; the default 0 equals the first case.
     */
    public int activityType = 0;
    private int selectedIndex = -1;
    public String keyword = "";
    private List<TabPagerAdapter.TabItem> tabItems;
    private TabPagerAdapter pagerAdapter;
    @BindView(R.id.tl)
    TabLayout tl;
    @BindView(R.id.vp)
    public ViewPager vp;

    @BindView(R.id.rg_group)
    RadioGroup group;
    @BindView(R.id.rb_freeact)
    RadioButton free;
    @BindView(R.id.rb_moneyact)
    RadioButton money;
    @BindView(R.id.sl_search)
    SearchLayout sl_search;

    /**
     * The list order fixes the index vp.getCurrentItem() passes to the presenter: 0 all, 1 money,
     * 2 discount, 3 identity.
     */
    private void setupTabs() {
        this.tabItems = Lists.newArrayList(
                new TabPagerAdapter.TabItem(
                        getString(R.string.all),
                        (RecyclerFragment) FragmentFactory.create(FragmentFactory.FragmentType.ItemListVPAllFragment)),   //全部
                new TabPagerAdapter.TabItem(
                        getString(R.string.moneyVoucherSimple),
                        (RecyclerFragment) FragmentFactory.create(FragmentFactory.FragmentType.ItemListVPMoneyFragment)),   //代金券
                new TabPagerAdapter.TabItem(
                        getString(R.string.discountVoucherSimple),
                        (RecyclerFragment) FragmentFactory.create(FragmentFactory.FragmentType.ItemListVPDiscountFragment)),   //折扣券
                new TabPagerAdapter.TabItem(
                        getString(R.string.identityVoucherSimple),
                        (RecyclerFragment) FragmentFactory.create(FragmentFactory.FragmentType.ItemListVPIdentityFragment)));   //会员折扣券

        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), tabItems);
        vp.setAdapter(pagerAdapter);
        tl.setupWithViewPager(vp);

        // Titles are written again per tab after setupWithViewPager; the loop relies on one tab
        // per tab item.
        for (int i = 0; i < tabItems.size(); i++)
            tl.getTabAt(i).setText(tabItems.get(i).title);
    }

    /**
     * The callbacks read pagerAdapter, which setupTabs assigns right after this call in
     * onCreate.
     */
    private void setupListeners() {
        sl_search.setOnSearchClick(new SearchLayout.OnSearchClickListener() {
            @Override
            public void onSearchClick() {
                listPresenter.setTabSelected(vp.getCurrentItem(), pagerAdapter, true);
            }

            @Override
            public void onSearchTextChanged(String keyword) {
                // Only stored here; the query runs on onSearchClick.
                SearchListActivity.this.keyword = keyword;
            }
        });
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // An id matching neither button leaves activityType unchanged but still triggers
                // the refresh.
                if (free.getId() == checkedId) {
                    activityType = 0;
                } else if (money.getId() == checkedId) {
                    activityType = 1;
                }
                listPresenter.setTabSelected(vp.getCurrentItem(), pagerAdapter, true);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_list;
    }

    /**
     * Empty, so the base onCreate's call to initViews skips the hub menu-visibility setup.
     */
    @Override
    protected void initViews() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Both helpers dereference bound views, so they follow super.onCreate.
        super.onCreate(savedInstanceState);
        setupListeners();
        setupTabs();

    }
}
