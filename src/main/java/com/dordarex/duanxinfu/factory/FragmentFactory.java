/*
 * Turns a FragmentType value into a newly built Android support Fragment through one static
 * switch. Callers pick a screen by enum constant and receive an instance that the factory does not
 * keep, so each call builds a new object. The constants cover the splash pages, the main menu,
 * five four-tab coupon groups and five coupon-creation steps. Every constant has its own case, so
 * the default branch is reached only by a constant added without one.
 */
package com.dordarex.duanxinfu.factory;

import android.support.v4.app.Fragment;

import com.dordarex.duanxinfu.ui.fragment.CreateBasisNewFragment;
import com.dordarex.duanxinfu.ui.fragment.CreateImageNewFragment;
import com.dordarex.duanxinfu.ui.fragment.CreateNewFinishFragment;
import com.dordarex.duanxinfu.ui.fragment.CreateUseNewFragment;
import com.dordarex.duanxinfu.ui.fragment.CreateValidPeriodNewFragment;
import com.dordarex.duanxinfu.ui.fragment.MainMenuFragment;
import com.dordarex.duanxinfu.ui.fragment.SplashLogoFragment;
import com.dordarex.duanxinfu.ui.fragment.SplashVPFragment;
import com.dordarex.duanxinfu.ui.fragment.item.CoalitionSearchFragment;
import com.dordarex.duanxinfu.ui.fragment.item.CoalitionSearchTypeOneFragment;
import com.dordarex.duanxinfu.ui.fragment.item.CoalitionSearchTypeTwoFragment;
import com.dordarex.duanxinfu.ui.fragment.item.CoalitionSearchTypeZeroFragment;
import com.dordarex.duanxinfu.ui.fragment.item.CouponHistoryFragment;
import com.dordarex.duanxinfu.ui.fragment.item.CouponHistoryTypeOneFragment;
import com.dordarex.duanxinfu.ui.fragment.item.CouponHistoryTypeTwoFragment;
import com.dordarex.duanxinfu.ui.fragment.item.CouponHistoryTypeZeroFragment;
import com.dordarex.duanxinfu.ui.fragment.item.CouponListFragment;
import com.dordarex.duanxinfu.ui.fragment.item.CouponListTypeOneFragment;
import com.dordarex.duanxinfu.ui.fragment.item.CouponListTypeTwoFragment;
import com.dordarex.duanxinfu.ui.fragment.item.CouponListTypeZeroFragment;
import com.dordarex.duanxinfu.ui.fragment.item.SendCouponFragment;
import com.dordarex.duanxinfu.ui.fragment.item.SendCouponTypeOneFragment;
import com.dordarex.duanxinfu.ui.fragment.item.SendCouponTypeTwoFragment;
import com.dordarex.duanxinfu.ui.fragment.item.SendCouponTypeZeroFragment;
import com.dordarex.duanxinfu.ui.fragment.item.SentCouponFragment;
import com.dordarex.duanxinfu.ui.fragment.item.SentCouponTypeOneFragment;
import com.dordarex.duanxinfu.ui.fragment.item.SentCouponTypeTwoFragment;
import com.dordarex.duanxinfu.ui.fragment.item.SentCouponTypeZeroFragment;
import com.dordarex.duanxinfu.ui.fragment.item.SplashPageOneFragment;
import com.dordarex.duanxinfu.ui.fragment.item.SplashPageTwoFragment;

/**
 * Has no fields and needs no instance; all work happens in the static create method.
 */
public class FragmentFactory {

    /**
     * Each tab group (Send, Sent, Coalition, Scanned, List) has four values: All, Money, Discount
     * and Identity. Money, Discount and Identity build the group's TypeZero, TypeOne and TypeTwo
     * fragments; Coalition Money, for example, builds CoalitionSearchTypeZeroFragment.
     */
    public enum FragmentType {
        /**
         * The first four values build the splash screens: SplashVP and SplashLogo come from
         * ui.fragment, while ItemSplashVP1 and ItemSplashVP2 build SplashPageOneFragment and
         * SplashPageTwoFragment from ui.fragment.item.
         */
        SplashVP,
        SplashLogo,
        ItemSplashVP1,
        ItemSplashVP2,
        MainMenuFragment,
        ItemSendVPAllFragment,
        ItemSendVPMoneyFragment,
        ItemSendVPDiscountFragment,
        ItemSendVPIdentityFragment,
        ItemSentVPAllFragment,
        ItemSentVPMoneyFragment,
        ItemSentVPDiscountFragment,
        ItemSentVPIdentityFragment,
        ItemCoalitionVPAllFragment,
        ItemCoalitionVPMoneyFragment,
        ItemCoalitionVPDiscountFragment,
        ItemCoalitionVPIdentityFragment,
        ItemScannedVPAllFragment,
        ItemScannedVPMoneyFragment,
        ItemScannedVPDiscountFragment,
        ItemScannedVPIdentityFragment,
        ItemListVPAllFragment,
        ItemListVPMoneyFragment,
        ItemListVPDiscountFragment,
        ItemListVPIdentityFragment,
        /**
         * The Create values map one to one onto the CreateBasisNew, CreateUseNew,
         * CreateValidPeriodNew, CreateImageNew and CreateNewFinish fragment classes in
         * ui.fragment, not ui.fragment.item like the tab groups.
         */
        CreateBasisNew,
        CreateUseNew,
        CreateValidPeriodNew,
        CreateImageNew,
        CreateNewFinish
    }

    /**
     * A null fragmentType throws NullPointerException at the switch, because switching on an enum
     * dereferences it; any non-null value returns a non-null Fragment.
     */
    public static Fragment create(FragmentType fragmentType) {
        Fragment fragment;
        // Cases appear in a different order from the enum, with Coalition before Sent, but since
        // each constant has exactly one case the order has no effect on the result.
        switch (fragmentType) {
            case SplashVP:
                fragment = new SplashVPFragment();
                break;
            case SplashLogo:
                fragment = new SplashLogoFragment();
                break;
            case ItemSplashVP1:
                fragment = new SplashPageOneFragment();
                break;
            case ItemSplashVP2:
                fragment = new SplashPageTwoFragment();
                break;
            // This label is the enum constant, not the imported MainMenuFragment class, because
            // case labels in an enum switch always name constants of the switched type.
            case MainMenuFragment:
                fragment = new MainMenuFragment();
                break;
            // 发放卡券
            case ItemSendVPAllFragment:
                // Each group's All value builds that group's base fragment, the class without a
                // TypeZero, TypeOne or TypeTwo suffix.
                fragment = new SendCouponFragment();
                break;
            case ItemSendVPMoneyFragment:
                fragment = new SendCouponTypeZeroFragment();
                break;
            case ItemSendVPDiscountFragment:
                fragment = new SendCouponTypeOneFragment();
                break;
            case ItemSendVPIdentityFragment:
                fragment = new SendCouponTypeTwoFragment();
                break;

            // This group has no section comment like the others. Its tabs are the coalition
            // search's all, money, discount and identity lists.
            case ItemCoalitionVPAllFragment:
                fragment = new CoalitionSearchFragment();
                break;
            case ItemCoalitionVPMoneyFragment:
                fragment = new CoalitionSearchTypeZeroFragment();
                break;
            case ItemCoalitionVPDiscountFragment:
                fragment = new CoalitionSearchTypeOneFragment();
                break;
            case ItemCoalitionVPIdentityFragment:
                fragment = new CoalitionSearchTypeTwoFragment();
                break;

            // 发券记录
            case ItemSentVPAllFragment:
                fragment = new SentCouponFragment();
                break;
            case ItemSentVPMoneyFragment:
                fragment = new SentCouponTypeZeroFragment();
                break;
            case ItemSentVPDiscountFragment:
                fragment = new SentCouponTypeOneFragment();
                break;
            case ItemSentVPIdentityFragment:
                fragment = new SentCouponTypeTwoFragment();
                break;

            // 核销记录
            case ItemScannedVPAllFragment:
                // The Scanned values build CouponHistory fragments, so searching for a class named
                // after Scanned will not find them.
                fragment = new CouponHistoryFragment();
                break;
            case ItemScannedVPMoneyFragment:
                fragment = new CouponHistoryTypeZeroFragment();
                break;
            case ItemScannedVPDiscountFragment:
                fragment = new CouponHistoryTypeOneFragment();
                break;
            case ItemScannedVPIdentityFragment:
                fragment = new CouponHistoryTypeTwoFragment();
                break;

            // 我的名单
            case ItemListVPAllFragment:
                // The List values build CouponList fragments, in the same TypeZero, TypeOne,
                // TypeTwo order as the other groups.
                fragment = new CouponListFragment();
                break;
            case ItemListVPMoneyFragment:
                fragment = new CouponListTypeZeroFragment();
                break;
            case ItemListVPDiscountFragment:
                fragment = new CouponListTypeOneFragment();
                break;
            case ItemListVPIdentityFragment:
                fragment = new CouponListTypeTwoFragment();
                break;

            // 新建卡券
            case CreateBasisNew:
                fragment = new CreateBasisNewFragment();
                break;
            case CreateUseNew:
                fragment = new CreateUseNewFragment();
                break;
            case CreateValidPeriodNew:
                fragment = new CreateValidPeriodNewFragment();
                break;
            case CreateImageNew:
                fragment = new CreateImageNewFragment();
                break;
            case CreateNewFinish:
                fragment = new CreateNewFinishFragment();
                break;
            // Without this branch the compiler would reject the return, since a switch statement
            // on an enum is not treated as exhaustive and fragment would not be definitely
            // assigned. It also shows a blank Fragment instead of throwing for a constant added
            // without a case.
            default:
                fragment = new Fragment();
                break;
        }
        return fragment;
    }
}
