package com.dordarex.duanxinfu.ui.fragment.item;

/**
 * Rejected tab: state filter "2" at list index 3.
 */
public class RejectedCouponFragment extends CouponListFragment {

    @Override
    protected String getCouponType() {
        return "2";
    }

    @Override
    protected int getListType() {
        return 3;
    }

}
