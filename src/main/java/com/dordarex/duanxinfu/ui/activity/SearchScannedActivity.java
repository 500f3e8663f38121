/*
 * Shows scanned vouchers in four tabs (all, money, discount and identity), each a RecyclerFragment
 * from FragmentFactory hosted in a ViewPager, and lets the user pick a date through
 * CalendarActivity. onCreate builds the tabs right after super.onCreate, so tl and vp must already
 * be bound by then. When the calendar returns data, the date goes into the public selectedDate
 * field before every tab fragment is told to refresh.
 */
package com.dordarex.duanxinfu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.common.collect.Lists;
import com.dordarex.duanxinfu.R;
import com.dordarex.duanxinfu.calendar.CalendarActivity;
import com.dordarex.duanxinfu.factory.FragmentFactory;
import com.dordarex.duanxinfu.ui.fragment.item.RecyclerFragment;
import com.dordarex.duanxinfu.util.Logger;
import com.dordarex.duanxinfu.widget.pager.TabPagerAdapter;

import java.util.List;

public class SearchScannedActivity extends SearchHomeActivity {
    @BindView(R.id.tl)
    TabLayout tl;
    @BindView(R.id.vp)
    public ViewPager vp;

    /**
     * Date string returned by CalendarActivity under the extra_data key; null until the first
     * calendar result with data arrives.
     */
    public String selectedDate;

    /**
     * Built once in setupTabs and kept so onActivityResult can reach each tab's
     * fragment; null until onCreate has run.
     */
    private List<TabPagerAdapter.TabItem> tabItems;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_scanned;
    }

    private void setupTabs() {
        // List order fixes tab order: index 0 is the all tab, then money, discount and identity.
        // The casts require FragmentFactory to return a RecyclerFragment for each of these types.
        tabItems = Lists.newArrayList(
                new TabPagerAdapter.TabItem(getString(R.string.all), (RecyclerFragment) FragmentFactory.create(FragmentFactory.FragmentType.ItemScannedVPAllFragment)),
                new TabPagerAdapter.TabItem(getString(R.string.moneyVoucherSimple),(RecyclerFragment) FragmentFactory.create(FragmentFactory.FragmentType.ItemScannedVPMoneyFragment)),
                new TabPagerAdapter.TabItem(getString(R.string.discountVoucherSimple),(RecyclerFragment) FragmentFactory.create(FragmentFactory.FragmentType.ItemScannedVPDiscountFragment)),
                new TabPagerAdapter.TabItem(getString(R.string.identityVoucherSimple),(RecyclerFragment) FragmentFactory.create(FragmentFactory.FragmentType.ItemScannedVPIdentityFragment))
        );
        vp.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), tabItems));
        // setupWithViewPager makes one tab per adapter page, so there are exactly tabItems.size()
        // tabs and getTabAt(i) is non-null for every i in the loop below.
        tl.setupWithViewPager(vp);
        for(int i = 0;i<tabItems.size();i++){
            // Titles are set straight from tabItems, so the tab text does not depend on what the
            // adapter reports as page titles.
            tl.getTabAt(i).setText(tabItems.get(i).title);
        }

    }

    /**
     * Does nothing; all tab setup happens in onCreate, after super.onCreate returns.
     */
    @Override
    protected void initViews() {
    }

    @OnClick(R.id.iv_calendar)
    void onViewClick() {
        // Static flag read by CalendarActivity, set before launching it; nothing here sets it back
        // to false.
        CalendarActivity.isSearchMode = true;
        // Request code 1001 is the one onActivityResult matches.
        startActivityForResult(new Intent(this, CalendarActivity.class), 1001);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupTabs();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code is not checked: any return with a non-null Intent counts, while a return
        // without data goes to the superclass.
        if (requestCode == 1001 && data != null) {
            selectedDate = data.getStringExtra(getString(R.string.extra_data));
            Logger.logEmphasized(selectedDate);
            for(TabPagerAdapter.TabItem item : tabItems){
                if(item.fragment!=null){
                    // Each tab refreshes with false so all four lists reload for the new date;
                    // entries with a null fragment are skipped.
                    item.fragment.refresh(false);
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
