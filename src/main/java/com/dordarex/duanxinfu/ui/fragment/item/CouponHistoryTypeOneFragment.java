package com.dordarex.duanxinfu.ui.fragment.item;

/**
 * Discount tab: type "1" at list index 2.
 */
public class CouponHistoryTypeOneFragment extends CouponHistoryFragment {
    @Override
    protected String getCouponType() {
        return "1";
    }

    @Override
    protected int getListType() {
        return 2;
    }
}
