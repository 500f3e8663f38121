package com.dordarex.duanxinfu.ui.fragment.item;

/**
 * Sent history tab: type "2" at list index 3.
 */
public class SentCouponHistoryFragment extends CouponHistoryFragment {
    @Override
    protected String getCouponType() {
        return "2";
    }

    @Override
    protected int getListType() {
        return 3;
    }
}
