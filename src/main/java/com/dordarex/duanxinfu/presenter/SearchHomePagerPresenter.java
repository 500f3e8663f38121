/*
 * Forwards a tab selection on the search home pager to the fragment at that position. It tells
 * that fragment to refresh and whether the change came from a click, and keeps no state between
 * calls.
 */
package com.dordarex.duanxinfu.presenter;

import android.support.v4.app.FragmentPagerAdapter;

import com.dordarex.duanxinfu.ui.activity.SearchHomeActivity;
import com.dordarex.duanxinfu.ui.fragment.item.CoalitionSearchFragment;
import com.dordarex.duanxinfu.ui.fragment.item.CoalitionSearchTypeOneFragment;
import com.dordarex.duanxinfu.ui.fragment.item.CoalitionSearchTypeTwoFragment;
import com.dordarex.duanxinfu.ui.fragment.item.CoalitionSearchTypeZeroFragment;

public class SearchHomePagerPresenter extends BasePresenter<SearchHomeActivity> {

    public SearchHomePagerPresenter(SearchHomeActivity activity) {
        super(activity);
    }

    /**
     * Positions 0 to 3 must hold the four fragment classes cast below, in that order, or the cast
     * throws ClassCastException; any other position does nothing. Selecting position 2, for
     * example, refreshes the adapter's item 2 as a CoalitionSearchTypeOneFragment.
     */
    public void setTabSelected(int position, FragmentPagerAdapter adapter, final boolean isClicked) {
        switch (position) {
            case 0: {
                ((CoalitionSearchFragment) adapter.getItem(position)).refresh(isClicked);
                break;
            }
            case 1: {
                ((CoalitionSearchTypeZeroFragment) adapter.getItem(position)).refresh(isClicked);
                break;
            }
            case 2: {
                ((CoalitionSearchTypeOneFragment) adapter.getItem(position)).refresh(isClicked);
                break;
            }
            case 3: {
                ((CoalitionSearchTypeTwoFragment) adapter.getItem(position)).refresh(isClicked);
                break;
            }
            default:
                break;
        }
    }
}
