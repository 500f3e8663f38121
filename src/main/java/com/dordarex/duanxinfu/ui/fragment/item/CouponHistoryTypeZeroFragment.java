package com.dordarex.duanxinfu.ui.fragment.item;

/**
 * Money tab: type "0" at list index 1.
 */
public class CouponHistoryTypeZeroFragment extends CouponHistoryFragment {
    @Override
    protected String getCouponType() {
        return "0";
    }
    @Override
    protected int getListType() {
        return 1;
    }
}
