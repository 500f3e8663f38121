/*
 * Shows sent vouchers in four tabs (all, money, discount and identity), each a RecyclerFragment
 * from FragmentFactory inside a ViewPager, with a calendar button for picking a date. onCreate
 * builds the tabs right after super.onCreate, so tl and vp must already be bound. A calendar
 * result carrying data stores the date in the public selectedDate field and then has every tab
 * fragment refresh; anything else goes to the superclass.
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

public class SearchSentActivity extends SearchHomeActivity {

    @BindView(R.id.tl)
    TabLayout tl;
    @BindView(R.id.vp)
    public ViewPager vp;

    /**
     * Date string from CalendarActivity under the extra_data key; null until a calendar result
     * with data comes back.
     */
    public String selectedDate;

    /**
     * Kept after setup so onActivityResult can refresh each tab's fragment; null before onCreate
     * runs.
     */
    private List<TabPagerAdapter.TabItem> tabItems;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_sent;
    }


    private void setupTabs() {
        // Tab order follows list order, with index 0 as the all tab; each factory result must be a
        // RecyclerFragment or the cast throws.
        tabItems = Lists.newArrayList(
                new TabPagerAdapter.TabItem(getString(R.string.all), (RecyclerFragment) FragmentFactory.create(FragmentFactory.FragmentType.ItemSentVPAllFragment)),
                new TabPagerAdapter.TabItem(getString(R.string.moneyVoucherSimple),(RecyclerFragment) FragmentFactory.create(FragmentFactory.FragmentType.ItemSentVPMoneyFragment)),
                new TabPagerAdapter.TabItem(getString(R.string.discountVoucherSimple),(RecyclerFragment) FragmentFactory.create(FragmentFactory.FragmentType.ItemSentVPDiscountFragment)),
                new TabPagerAdapter.TabItem(getString(R.string.identityVoucherSimple),(RecyclerFragment) FragmentFactory.create(FragmentFactory.FragmentType.ItemSentVPIdentityFragment))
        );
        vp.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), tabItems));
        // One tab per adapter page, so getTabAt(i) is non-null for each index the loop visits.
        tl.setupWithViewPager(vp);
        for(int i = 0;i<tabItems.size();i++){
            tl.getTabAt(i).setText(tabItems.get(i).title);
        }

    }

    /**
     * Empty; the pager and tabs are built in onCreate.
     */
    @Override
    protected void initViews() {
    }

    @OnClick(R.id.iv_calendar)
    void onViewClick() {
        // Static flag read by CalendarActivity, set before it starts; it is never reset here.
        CalendarActivity.isSearchMode = true;
        // 1001 must match the request code checked in onActivityResult.
        startActivityForResult(new Intent(this, CalendarActivity.class), 1001);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupTabs();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is ignored; only the request code and a non-null Intent decide whether the
        // date is taken.
        if (requestCode == 1001 && data != null) {
            selectedDate = data.getStringExtra(getString(R.string.extra_data));
            Logger.logEmphasized(selectedDate);
            for(TabPagerAdapter.TabItem item : tabItems){
                if(item.fragment!=null){
                    // refresh(false) goes to all four tabs, not only the visible one; null
                    // fragments are skipped.
                    item.fragment.refresh(false);
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
