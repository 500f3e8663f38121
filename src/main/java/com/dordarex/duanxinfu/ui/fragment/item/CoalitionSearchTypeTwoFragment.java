/*
 * Coalition search tab with coupon type "2", reporting list type 3.
 */
package com.dordarex.duanxinfu.ui.fragment.item;

public class CoalitionSearchTypeTwoFragment extends CoalitionSearchFragment {

    @Override
    protected String getCouponType() {
        return "2";
    }

    @Override
    protected int getListType() {
        return 3;
    }

}
