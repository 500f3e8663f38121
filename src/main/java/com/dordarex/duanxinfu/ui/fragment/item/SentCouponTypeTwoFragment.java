/*
 * Sent log limited to coupon type "2"; reports list type 3.
 */
package com.dordarex.duanxinfu.ui.fragment.item;

public class SentCouponTypeTwoFragment extends SentCouponFragment {

    @Override
    protected int getListType() {
        return 3;
    }

    @Override
    protected String getCouponType() {
        return "2";
    }
}
