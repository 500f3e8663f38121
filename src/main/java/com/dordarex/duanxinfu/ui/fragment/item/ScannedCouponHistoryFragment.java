package com.dordarex.duanxinfu.ui.fragment.item;

/**
 * Scanned history tab: type "0" at list index 1.
 */
public class ScannedCouponHistoryFragment extends CouponHistoryFragment {
    @Override
    protected String getCouponType() {
        return "0";
    }
    @Override
    protected int getListType() {
        return 1;
    }
}
