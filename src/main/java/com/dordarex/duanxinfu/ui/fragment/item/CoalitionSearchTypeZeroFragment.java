/*
 * Overrides CoalitionSearchFragment's two hooks, returning coupon type "0" and list type 1.
 */
package com.dordarex.duanxinfu.ui.fragment.item;

public class CoalitionSearchTypeZeroFragment extends CoalitionSearchFragment {

    @Override
    protected String getCouponType() {
        return "0";
    }

    @Override
    protected int getListType() {
        return 1;
    }

}
