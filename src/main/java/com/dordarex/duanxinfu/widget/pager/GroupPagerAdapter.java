/*
 * Feeds a ViewPager through FragmentPagerAdapter, one page per PagerGroup, each page being that
 * group's LazyLoadFragment; the list is held by reference, and a null list gives zero pages.
 */
package com.dordarex.duanxinfu.widget.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.dordarex.duanxinfu.ui.fragment.LazyLoadFragment;

import java.util.List;

/**
 *
 * Tab用的PagerAdapter
 */
public class GroupPagerAdapter extends FragmentPagerAdapter{
    private List<PagerGroup> groups;

    public GroupPagerAdapter(FragmentManager fm, List<PagerGroup> groups) {
        super(fm);
        this.groups = groups;
    }

    @Override
    public Fragment getItem(int position) {
        return groups.get(position).content;
    }

    @Override
    public int getCount() {
        return groups!=null?groups.size():0;
    }

    /**
     * Left empty so the base class never detaches the fragment; pages scrolled away stay attached
     * with their views kept.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        //do nothing
    }

    public static class PagerGroup {
        public  PagerGroup(LazyLoadFragment content){
            this.content = content;
        }
        public LazyLoadFragment content;
    }
}
