package com.dordarex.duanxinfu.ui.fragment.item;

/**
 * Approved tab: state filter "1" at list index 2.
 */
public class ApprovedCouponFragment extends CouponListFragment {

    @Override
    protected String getCouponType() {
        return "1";
    }

    @Override
    protected int getListType() {
        return 2;
    }

}
