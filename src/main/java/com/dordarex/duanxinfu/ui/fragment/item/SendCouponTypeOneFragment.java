/*
 * Send list limited to coupon type "1"; reports list type 2.
 */
package com.dordarex.duanxinfu.ui.fragment.item;

public class SendCouponTypeOneFragment extends SendCouponFragment {

    @Override
    protected int getListType() {
        return 2;
    }

    @Override
    protected String getCouponType() {
        return "1";
    }
}
