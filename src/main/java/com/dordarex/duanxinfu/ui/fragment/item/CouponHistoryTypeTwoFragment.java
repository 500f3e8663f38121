package com.dordarex.duanxinfu.ui.fragment.item;

/**
 * Identity tab: type "2" at list index 3.
 */
public class CouponHistoryTypeTwoFragment extends CouponHistoryFragment {
    @Override
    protected String getCouponType() {
        return "2";
    }

    @Override
    protected int getListType() {
        return 3;
    }
}
