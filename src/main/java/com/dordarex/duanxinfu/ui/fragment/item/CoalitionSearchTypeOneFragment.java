/*
 * Overrides CoalitionSearchFragment's two hooks, returning coupon type "1" and list type 2.
 */
package com.dordarex.duanxinfu.ui.fragment.item;

public class CoalitionSearchTypeOneFragment extends CoalitionSearchFragment {

    @Override
    protected String getCouponType() {
        return "1";
    }

    @Override
    protected int getListType() {
        return 2;
    }


}
