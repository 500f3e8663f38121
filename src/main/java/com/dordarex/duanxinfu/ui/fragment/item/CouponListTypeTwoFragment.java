package com.dordarex.duanxinfu.ui.fragment.item;

/**
 * Identity tab: coupon type "2" at list index 3.
 */
public class CouponListTypeTwoFragment extends CouponListFragment {

    @Override
    protected String getCouponType() {
        return "2";
    }

    @Override
    protected int getListType() {
        return 3;
    }

}
