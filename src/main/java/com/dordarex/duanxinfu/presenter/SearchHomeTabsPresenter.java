/*
 * Routes a tab selection on the coupon list pager to the matching list fragment's refresh, passing
 * on whether the selection was a click. It keeps no state; the adapter and position come from the
 * caller on each call.
 */
package com.dordarex.duanxinfu.presenter;

import android.support.v4.app.FragmentPagerAdapter;

import com.dordarex.duanxinfu.ui.activity.SearchHomeActivity;
import com.dordarex.duanxinfu.ui.fragment.item.CouponListFragment;
import com.dordarex.duanxinfu.ui.fragment.item.CouponListTypeOneFragment;
import com.dordarex.duanxinfu.ui.fragment.item.CouponListTypeTwoFragment;
import com.dordarex.duanxinfu.ui.fragment.item.CouponListTypeZeroFragment;

public class SearchHomeTabsPresenter extends BasePresenter<SearchHomeActivity> {

    public SearchHomeTabsPresenter(SearchHomeActivity activity) {
        super(activity);
    }

    /**
     * Position 0 to 3 map to the all, money, discount and identity fragments; reordering the
     * adapter's pages breaks these casts, and other positions are ignored.
     */
    public void setTabSelected(int position, FragmentPagerAdapter adapter, final boolean isClicked) {
        // The fragment class names run one behind the position: 0 is the untyped list, 1 the type
        // zero list, 2 type one and 3 type two.
        switch (position) {
            case 0: {
                ((CouponListFragment) adapter.getItem(position)).refresh(isClicked);
                break;
            }
            case 1: {
                ((CouponListTypeZeroFragment) adapter.getItem(position)).refresh(isClicked);
                break;
            }
            case 2: {
                ((CouponListTypeOneFragment) adapter.getItem(position)).refresh(isClicked);
                break;
            }
            case 3: {
                ((CouponListTypeTwoFragment) adapter.getItem(position)).refresh(isClicked);
                break;
            }
            default:
                break;
        }
    }
}
