/*
 * Refreshes the send-coupon page that becomes selected on SendActivity's pager, passing on whether
 * the user clicked the tab. No state is kept between calls.
 */
package com.dordarex.duanxinfu.presenter;

import android.support.v4.app.FragmentPagerAdapter;

import com.dordarex.duanxinfu.ui.activity.SendActivity;
import com.dordarex.duanxinfu.ui.fragment.item.SendCouponFragment;
import com.dordarex.duanxinfu.ui.fragment.item.SendCouponTypeOneFragment;
import com.dordarex.duanxinfu.ui.fragment.item.SendCouponTypeTwoFragment;
import com.dordarex.duanxinfu.ui.fragment.item.SendCouponTypeZeroFragment;

public class SendTabPresenter extends BasePresenter<SendActivity> {

    public SendTabPresenter(SendActivity activity) {
        super(activity);
    }

    /**
     * Indexes 0 to 3 are cast to SendCouponFragment and its type zero, one and two variants, in
     * that order. The adapter must keep its pages in that order, or a ClassCastException follows;
     * other indexes are ignored.
     */
    public void setTabSelected(int position, FragmentPagerAdapter adapter, final boolean isClicked) {
        switch (position) {
            case 0: {
                ((SendCouponFragment) adapter.getItem(position)).refresh(isClicked);
                break;
            }
            case 1: {
                ((SendCouponTypeZeroFragment) adapter.getItem(position)).refresh(isClicked);
                break;
            }
            case 2: {
                ((SendCouponTypeOneFragment) adapter.getItem(position)).refresh(isClicked);
                break;
            }
            case 3: {
                ((SendCouponTypeTwoFragment) adapter.getItem(position)).refresh(isClicked);
                break;
            }
            default:
                break;
        }
    }
}
