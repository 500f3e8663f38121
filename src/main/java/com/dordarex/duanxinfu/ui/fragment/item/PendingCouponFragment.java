package com.dordarex.duanxinfu.ui.fragment.item;

/**
 * Pending tab: state filter "0" at list index 1.
 */
public class PendingCouponFragment extends CouponListFragment {

    @Override
    protected String getCouponType() {
        return "0";
    }

    @Override
    protected int getListType() {
        return 1;
    }
}
