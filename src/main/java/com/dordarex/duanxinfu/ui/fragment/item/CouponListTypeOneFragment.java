package com.dordarex.duanxinfu.ui.fragment.item;

/**
 * Discount tab: coupon type "1" at list index 2.
 */
public class CouponListTypeOneFragment extends CouponListFragment {

    @Override
    protected String getCouponType() {
        return "1";
    }

    @Override
    protected int getListType() {
        return 2;
    }

}
