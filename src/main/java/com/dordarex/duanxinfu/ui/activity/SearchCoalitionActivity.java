/*
 * Shows coalition search results in a ViewPager of four RecyclerFragment pages (全部, 代金券, 折扣券,
 * 会员折扣券), filtered by a radio group, a keyword box and a value picked in CalendarActivity. User
 * input only updates the public query fields keyword, searchType, searchMode and selectedDate.
 * After a radio change or a search click, the inherited coalitionPresenter reselects the current
 * page; a calendar result instead refreshes every page. onCreate registers the listeners and then
 * builds the pager, and both steps dereference the bound views.
 */
package com.dordarex.duanxinfu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.common.collect.Lists;
import com.dordarex.duanxinfu.R;
import com.dordarex.duanxinfu.calendar.CalendarActivity;
import com.dordarex.duanxinfu.factory.FragmentFactory;
import com.dordarex.duanxinfu.ui.fragment.item.RecyclerFragment;
import com.dordarex.duanxinfu.util.Logger;
import com.dordarex.duanxinfu.widget.SearchLayout;
import com.dordarex.duanxinfu.widget.pager.TabPagerAdapter;

import java.util.List;

public class SearchCoalitionActivity extends SearchHomeActivity {

    /**
     * Updated by onSearchTextChanged, but the search runs only when onSearchClick fires, so typing
     * alone starts no query.
     */
    public String keyword = "";
    /**
     * The default pair 1/1 is the same pair the rb_sent branch sets.
     */
    public int searchType = 1;
    public int searchMode = 1;

    /**
     * Null until a calendar result with non-null data arrives; it then holds the string extra
     * stored under the extra_data key.
     */
    public String selectedDate;

    /**
     * Assigned only in setupTabs; onActivityResult iterates it, so the pager must be
     * built before a calendar result is delivered.
     */
    private List<TabPagerAdapter.TabItem> tabItems;
    private TabPagerAdapter pagerAdapter;
    @BindView(R.id.tl)
    TabLayout tl;
    @BindView(R.id.vp)
    public ViewPager vp;

    @BindView(R.id.rg_group)
    RadioGroup group;
    @BindView(R.id.rb_sent)
    RadioButton rb_sent;
    @BindView(R.id.rb_scanned)
    RadioButton rb_scanned;
    @BindView(R.id.rb_mine)
    RadioButton rb_mine;
    @BindView(R.id.sl_search)
    SearchLayout sl_search;

    /**
     * Creates the four fragments through FragmentFactory, backs the ViewPager with them and links
     * the TabLayout. The list order fixes the index that vp.getCurrentItem() later passes to the
     * presenter: 0 all, 1 money, 2 discount, 3 identity.
     */
    private void setupTabs() {
        this.tabItems = Lists.newArrayList(
                new TabPagerAdapter.TabItem(
                        getString(R.string.all),
                        (RecyclerFragment) FragmentFactory.create(FragmentFactory.FragmentType.ItemCoalitionVPAllFragment)),   //全部
                new TabPagerAdapter.TabItem(
                        getString(R.string.moneyVoucherSimple),
                        (RecyclerFragment) FragmentFactory.create(FragmentFactory.FragmentType.ItemCoalitionVPMoneyFragment)),   //代金券
                new TabPagerAdapter.TabItem(
                        getString(R.string.discountVoucherSimple),
                        (RecyclerFragment) FragmentFactory.create(FragmentFactory.FragmentType.ItemCoalitionVPDiscountFragment)),   //折扣券
                new TabPagerAdapter.TabItem(
                        getString(R.string.identityVoucherSimple),
                        (RecyclerFragment) FragmentFactory.create(FragmentFactory.FragmentType.ItemCoalitionVPIdentityFragment)));   //会员折扣券


        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), tabItems);
        vp.setAdapter(pagerAdapter);
        // setupWithViewPager builds one tab per adapter page, so the loop below can use the same
        // position for tl and tabItems.
        tl.setupWithViewPager(vp);

        for (int i = 0; i < tabItems.size(); i++)
            tl.getTabAt(i).setText(tabItems.get(i).title);
    }

    /**
     * Both callbacks read pagerAdapter, which only setupTabs assigns; onCreate calls
     * that method right after this one, before any user input can arrive.
     */
    private void setupListeners() {
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Maps the checked button to the query pair: rb_sent gives searchType 1 and
                // searchMode 1, rb_scanned gives 2 and 1, rb_mine gives 3 and 2. An id matching
                // none keeps the old pair but still triggers the refresh below.
                if (rb_sent.getId() == checkedId) {
                    searchType = 1;
                    searchMode = 1;
                } else if (rb_scanned.getId() == checkedId) {
                    searchType = 2;
                    searchMode = 1;
                } else if (rb_mine.getId() == checkedId) {
                    searchType = 3;
                    searchMode = 2;
                }
                // Only the current page index goes to the presenter, unlike the calendar path,
                // which refreshes every page.
                coalitionPresenter.setTabSelected(vp.getCurrentItem(), pagerAdapter, true);
            }
        });
        sl_search.setOnSearchClick(new SearchLayout.OnSearchClickListener() {
            @Override
            public void onSearchClick() {
                coalitionPresenter.setTabSelected(vp.getCurrentItem(), pagerAdapter, true);
            }

            @Override
            public void onSearchTextChanged(String keyword) {
                // The qualified this is needed because the parameter shadows the field.
                SearchCoalitionActivity.this.keyword = keyword;
            }
        });
    }

    @OnClick(R.id.iv_calendar)
    void onViewClick(View view) {
        // Only iv_calendar is bound here. The static forResult flag is set before the start, and
        // onActivityResult matches on request code 1001.
        switch (view.getId()) {
            case R.id.iv_calendar:
                CalendarActivity.forResult = true;
                startActivityForResult(new Intent(this, CalendarActivity.class), 1001);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_coalition_sent;
    }

    /**
     * Empty override: when SearchHomeActivity.onCreate calls initViews, nothing runs, so the base
     * menu-visibility setup is skipped for this screen.
     */
    @Override
    protected void initViews() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both the request code and a non-null Intent are required. A 1001 result with null data,
        // or any other request, goes to the superclass. resultCode is not checked, so any returned
        // data is taken.
        if (requestCode == 1001 && data != null) {
            selectedDate = data.getStringExtra(getString(R.string.extra_data));
            Logger.logEmphasized(selectedDate);
            // Every page is refreshed with false, not just the visible one. Items whose fragment
            // is null are skipped.
            for (TabPagerAdapter.TabItem tabItem : tabItems) {
                if (tabItem.fragment != null)
                    tabItem.fragment.refresh(false);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The helpers use the bound views and the inherited presenter, so they come after
        // super.onCreate.
        super.onCreate(savedInstanceState);
        setupListeners();
        setupTabs();
    }
}
