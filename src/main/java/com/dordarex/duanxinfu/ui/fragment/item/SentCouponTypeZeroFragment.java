/*
 * Sent log limited to coupon type "0"; reports list type 1.
 */
package com.dordarex.duanxinfu.ui.fragment.item;

public class SentCouponTypeZeroFragment extends SentCouponFragment {

    @Override
    protected int getListType() {
        return 1;
    }

    @Override
    protected String getCouponType() {
        return "0";
    }
}
