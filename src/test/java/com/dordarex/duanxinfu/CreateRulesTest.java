/*
 * Checks which inputs the wizard's pages refuse, with which toast, and what they write into
 * CreateNewActivity.couponRequest. Each test logs in as user101 and opens the wizard with
 * CreateCouponTest's helpers. It stops before the preview and reads couponRequest directly rather
 * than the server state. setUp and tearDown reuse CreateCouponTest.start and stop, so every test
 * gets a fresh server, an empty ShopCache and the spinner property.
 */
package com.dordarex.duanxinfu;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.dordarex.duanxinfu.global.ShopCache;
import com.dordarex.duanxinfu.stubserver.CouponServer;
import com.dordarex.duanxinfu.ui.activity.CreateNewActivity;
import com.dordarex.duanxinfu.ui.activity.SelectShopActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import static com.dordarex.duanxinfu.CreateCouponTest.choose;
import static com.dordarex.duanxinfu.CreateCouponTest.next;
import static com.dordarex.duanxinfu.CreateCouponTest.nextRefused;
import static com.dordarex.duanxinfu.CreateCouponTest.openWizard;
import static com.dordarex.duanxinfu.CreateCouponTest.page;
import static com.dordarex.duanxinfu.CreateCouponTest.pickStart;
import static com.dordarex.duanxinfu.CreateCouponTest.type;
import static org.junit.Assert.assertEquals;

/**
 * J8: the rules the wizard's pages check: the amounts of each coupon type, the shop choice and
 * the validity period.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateRulesTest {
    /**
     * Kept only so tearDown can stop it; no test here reads the server state.
     */
    private CouponServer server;

    @Before
    public void setUp() throws Exception {
        server = CreateCouponTest.start();
    }

    @After
    public void tearDown() {
        CreateCouponTest.stop(server);
    }

    @Test
    public void eachCouponTypeChecksItsOwnAmounts() {
        CreateNewActivity create = openWizard("user101", R.id.btn_create);
        View basis = page(create, 0);
        Spinner type = basis.findViewById(R.id.spn_type);
        // An empty name is refused before any amount is looked at.
        nextRefused(create, 0, R.string.toast_createErrName);
        type(basis, R.id.et_name, "测试券");

        // money: 0..100, a paid price up to the amount
        type(basis, R.id.et_money, "101");
        // 101 is one past the money range.
        nextRefused(create, 0, R.string.toast_createErrMoney);
        type(basis, R.id.et_money, "30");
        AppHost.click(basis.findViewById(R.id.rb_yesWeChat));
        // Money 30 with a paid price of 31 reaches the price toast, so the cap is the amount.
        type(basis, R.id.et_price, "31");
        nextRefused(create, 0, R.string.toast_createErrPrice);

        // discount: 1..100, a paid price of 1..100
        choose(type, 1);
        assertEquals(View.VISIBLE, basis.findViewById(R.id.cv_discount).getVisibility());
        type(basis, R.id.et_discount, "0");
        nextRefused(create, 0, R.string.toast_createErrDiscount);
        type(basis, R.id.et_discount, "85");
        // Discount 0 falls below its range; the price 31 left over would fit 1..100, so 101 is
        // typed to reach the price toast.
        type(basis, R.id.et_price, "101");
        nextRefused(create, 0, R.string.toast_createErrPrice);

        // identity: 1..100 uses, never paid; an empty field takes the default
        choose(type, 2);
        // The identity type hides the price row, and the paid choice made earlier no longer
        // counts: isFree below is 0.
        assertEquals(View.GONE, basis.findViewById(R.id.root_price).getVisibility());
        type(basis, R.id.et_identity, "101");
        nextRefused(create, 0, R.string.toast_createErrIdentity);
        // The field is cleared rather than set, so scanAvailableNum 1 below is the default.
        type(basis, R.id.et_identity, "");
        next(basis);
        page(create, 1);
        assertEquals(2, create.couponRequest.couponType);
        assertEquals(1, create.couponRequest.scanAvailableNum);
        assertEquals(0, create.couponRequest.isFree);
    }

    @Test
    public void aNumberTooLongForAnIntGetsTheFieldsToast() {
        // Eleven digits, above Integer.MAX_VALUE (2147483647), so no int field can hold it; each
        // field must still give its own toast.
        String tooLong = "99999999999";
        CreateNewActivity create = openWizard("user101", R.id.btn_create);
        View basis = page(create, 0);
        Spinner type = basis.findViewById(R.id.spn_type);
        type(basis, R.id.et_name, "测试券");
        type(basis, R.id.et_money, tooLong);
        nextRefused(create, 0, R.string.toast_createErrMoney);
        type(basis, R.id.et_money, "30");
        AppHost.click(basis.findViewById(R.id.rb_yesWeChat));
        type(basis, R.id.et_price, tooLong);
        nextRefused(create, 0, R.string.toast_createErrPrice);
        choose(type, 1);
        type(basis, R.id.et_discount, tooLong);
        nextRefused(create, 0, R.string.toast_createErrDiscount);
        choose(type, 2);
        type(basis, R.id.et_identity, tooLong);
        nextRefused(create, 0, R.string.toast_createErrIdentity);
        type(basis, R.id.et_identity, "");
        next(basis);

        View use = page(create, 1);
        type(use, R.id.et_quantity, tooLong);
        nextRefused(create, 1, R.string.toast_createErrQuantity);
        // An empty quantity is accepted, so the wizard moves to page 2.
        type(use, R.id.et_quantity, "");
        next(use);

        View period = page(create, 2);
        // The day count field applies only once rb_customDay is chosen.
        AppHost.click(period.findViewById(R.id.rb_customDay));
        type(period, R.id.et_period, tooLong);
        nextRefused(create, 2, R.string.toast_createErrPeriod);
    }

    @Test
    public void theShopsAreAllOrThosePicked() {
        CreateNewActivity create = openWizard("user101", R.id.btn_create);
        // Waiting for both shops in ShopCache makes the default list S101, S102.
        AppHost.waitUntil(() -> ShopCache.shops.size() == 2);
        type(page(create, 0), R.id.et_name, "测试券");
        next(page(create, 0));

        // all shops by default
        View use = page(create, 1);
        next(use);
        page(create, 2);
        assertEquals(Arrays.asList("S101", "S102"), create.couponRequest.shoplist);
        // Back from page 2 returns to page 1, whose view use still holds.
        create.onBackPressed();

        // some: the picker starts from all; choosing "some" again reopens it
        Spinner shops = use.findViewById(R.id.spn_shops);
        choose(shops, 1);
        SelectShopActivity select = AppHost.launchNext(SelectShopActivity.class);
        RecyclerView rows = select.findViewById(R.id.rv);
        // The picker opens with every shop checked, so toggling row 0 drops S101 and leaves S102.
        AppHost.click(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cb));
        AppHost.click(select.findViewById(R.id.btn_confirm));
        AppHost.returnResult(create, select);
        assertEquals(Collections.singletonList("S102"), create.couponRequest.shoplist);

        choose(shops, 1);
        select = AppHost.launchNext(SelectShopActivity.class);
        rows = select.findViewById(R.id.rv);
        // Toggling row 1, S102, this time leaves a pick that page 1 refuses with the shops toast.
        AppHost.click(rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cb));
        AppHost.click(select.findViewById(R.id.btn_confirm));
        AppHost.returnResult(create, select);
        nextRefused(create, 1, R.string.toast_createErrShops);
    }

    @Test
    public void theExpiryIsTheStartPlusTheChosenDays() {
        CreateNewActivity create = openWizard("user101", R.id.btn_create);
        type(page(create, 0), R.id.et_name, "测试券");
        next(page(create, 0));
        next(page(create, 1));

        View period = page(create, 2);
        pickStart(period, 2030, 0, 30, 10);
        // The start label pads month and day, while the couponRequest dates below do not.
        assertEquals("2030-01-30 10:00", ((TextView) period.findViewById(R.id.tv_startDateInfo)).getText());
        next(period);
        page(create, 3);
        // With no days chosen the expiry is the start plus 10 days, January 30 plus 10 being
        // February 9, and applyEndDate follows it.
        assertEquals("2030-2-9 10:00", create.couponRequest.expireDate);
        assertEquals(create.couponRequest.expireDate, create.couponRequest.applyEndDate);

        create.onBackPressed();
        AppHost.click(period.findViewById(R.id.rb_customDay));
        // 366 is one past the largest custom period; 365 days from 2030-01-30, in a non-leap year,
        // lands on 2031-01-30.
        type(period, R.id.et_period, "366");
        nextRefused(create, 2, R.string.toast_createErrPeriod);
        type(period, R.id.et_period, "365");
        // rb_after makes applyBeginDate the start time, as the last assertion checks.
        AppHost.click(period.findViewById(R.id.rb_after));
        next(period);
        page(create, 3);
        assertEquals("2031-1-30 10:00", create.couponRequest.expireDate);
        assertEquals("2030-01-30 10:00", create.couponRequest.applyBeginDate);
    }
}
