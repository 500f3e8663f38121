package com.dordarex.duanxinfu.widget.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.dordarex.duanxinfu.ui.fragment.item.RecyclerFragment;

import java.util.List;

/**
 *
 * 带标题的Tab用的PagerAdapter
 */
public class TabPagerAdapter extends FragmentPagerAdapter{
    private List<TabItem> tabs;

    /**
     * The list is kept by reference, so later changes to it affect what the pager shows.
     */
    public TabPagerAdapter(FragmentManager fm, List<TabItem> tabs) {
        super(fm);
        this.tabs = tabs;
    }

    @Override
    public Fragment getItem(int position) {
        // With a null list this returns an empty Fragment, though getCount already reports 0 in
        // that case.
        return tabs!=null?tabs.get(position).fragment:new Fragment();
    }

    @Override
    public int getCount() {
        return tabs!=null?tabs.size():0;
    }

    /**
     * After the activity is recreated the pager shows the fragments the FragmentManager restored,
     * not the new ones in tabs; keeping the one actually shown lets getItem reach it.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object fragment = super.instantiateItem(container, position);
        tabs.get(position).fragment = (RecyclerFragment) fragment;
        return fragment;
    }

    /**
     * Not calling super keeps page fragments attached when they leave the window, so their state
     * survives swiping.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        //do nothing
    }

    public static class TabItem{
        public TabItem(String title, RecyclerFragment fragment){
            this.title = title;
            this.fragment = fragment;
        }
        public String title;
        public RecyclerFragment fragment;
    }
}
