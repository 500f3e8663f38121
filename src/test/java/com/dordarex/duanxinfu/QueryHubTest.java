/*
 * Drives the query hub screens under Robolectric against a CouponServer that each test starts and
 * stops, so every test begins from the server's seed data plus what it sends itself. A test opens
 * the hub as a given account through AppHost, clicks an entry, takes the next launched activity
 * and polls its views with AppHost.waitUntil until the server's answer is bound. The static text
 * helper reads a TextView under any root and is also imported by QueryRecordsTest.
 * assertVisibility checks several ids against one visibility at a time.
 */
package com.dordarex.duanxinfu;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dordarex.duanxinfu.stubserver.CouponServer;
import com.dordarex.duanxinfu.ui.activity.SearchClassificationActivity;
import com.dordarex.duanxinfu.ui.activity.SearchClassificationDiscountActivity;
import com.dordarex.duanxinfu.ui.activity.SearchHomeActivity;
import com.dordarex.duanxinfu.ui.activity.SearchSummaryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * J11, the query hub: the entries an account sees, the summary with its per-shop list, and the
 * classification with its per-type summaries, counted by the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class QueryHubTest {
    private CouponServer server;

    @Before
    public void setUp() {
        // A new server per test keeps the counts asserted below independent of the order the tests
        // run in.
        server = AppHost.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static String text(View root, int id) {
        // Returns the empty string when the id is missing or is not a TextView, so a waitUntil
        // that polls a view not yet inflated keeps waiting instead of throwing.
        View view = root.findViewById(id);
        return view instanceof TextView ? ((TextView) view).getText().toString() : "";
    }

    private static void assertVisibility(Activity screen, int visibility, int... ids) {
        for (int id : ids) {
            // The view's resource entry name is the assertion message, so a failure names the view
            // whose visibility was wrong.
            assertEquals(screen.getResources().getResourceEntryName(id), visibility, screen.findViewById(id).getVisibility());
        }
    }

    @Test
    public void theHubShowsTheEntriesOfTheAccountsKindRoleAndRights() {
        SearchHomeActivity hub = AppHost.openHub("admin", R.id.btn_history);
        View root = hub.getWindow().getDecorView();
        // The label string comes from resources and the value follows it in the same TextView, so
        // the expected text is the two joined.
        assertEquals(hub.getString(R.string.company_name) + "东方商贸集团", text(root, R.id.tv_merchantName));
        assertEquals(hub.getString(R.string.account_name) + "admin", text(root, R.id.tv_userName));
        assertVisibility(hub, View.VISIBLE, R.id.tongji_, R.id.tv_list, R.id.tv_sent, R.id.tv_scan, R.id.tv_coalition_statistics);

        // clerk: a company account with the rights 74042 and 740423 only
        hub = AppHost.openHub("clerk", R.id.e_h);
        // The clerk sees only search and scan; statistics, sent records and coalition statistics
        // are hidden.
        assertVisibility(hub, View.VISIBLE, R.id.tv_search, R.id.tv_scan);
        assertVisibility(hub, View.GONE, R.id.tongji_, R.id.tv_sent, R.id.tv_coalition_statistics);

        // a merchant's role 104: no statistics, list or sent records, and never coalition statistics
        hub = AppHost.openHub("user104", R.id.d_h);
        assertVisibility(hub, View.VISIBLE, R.id.tv_search, R.id.tv_scan);
        assertVisibility(hub, View.GONE, R.id.tongji_, R.id.tv_list, R.id.tv_sent, R.id.tv_coalition_statistics);
    }

    @Test
    public void theSummaryCountsWhatWasSentAndRedeemedAndTheRedemptionsOfEachShop() {
        // user103 of the shop 解放路店 sends the 满100减20 coupon to two phones and redeems one
        AppHost.command(server, "SendMar", "{user:'user103',couponId:'CP0001',mobileList:['13500000001','13500000002']}");
        // The assist code of the send to the first phone is read back from server state so the
        // redemption targets exactly that code.
        String code = server.state().lastCodeSentTo("13500000001").assistCode;
        AppHost.command(server, "Usevoucher", "{loginName:'user103',merchantId:'M0001',barcode:'" + code + "'}");

        SearchHomeActivity hub = AppHost.openHub("user101", R.id.btn_history);
        AppHost.click(hub.findViewById(R.id.tv_summary));
        SearchSummaryActivity summary = AppHost.launchNext(SearchSummaryActivity.class);
        View root = summary.getWindow().getDecorView();
        RecyclerView shops = summary.findViewById(R.id.rv_shopList);
        // Waiting for both shop rows to bind ensures the screen has loaded before the counts below
        // are read.
        AppHost.waitUntil(() -> shops.getChildCount() == 2);
        // seeded: CP0001 and CP0003 sent once each, CP0003 redeemed at 人民路店; 4 coupons of 100
        assertEquals("4", text(root, R.id.tv_sent));
        assertEquals("396", text(root, R.id.tv_unsent));
        assertEquals("2", text(root, R.id.tv_scanned));
        // Each row's name and sum are joined, so "人民路店1" means one redemption at that shop; the
        // row order is checked too.
        assertEquals("人民路店1", text(shops.getChildAt(0), R.id.tv_shopName) + text(shops.getChildAt(0), R.id.tv_shopSum));
        assertEquals("解放路店1", text(shops.getChildAt(1), R.id.tv_shopName) + text(shops.getChildAt(1), R.id.tv_shopSum));

        // a company account gets no per-shop list
        hub = AppHost.openHub("admin", R.id.btn_history);
        AppHost.click(hub.findViewById(R.id.tv_summary));
        SearchSummaryActivity company = AppHost.launchNext(SearchSummaryActivity.class);
        // The unsent count reaching 100 marks the company screen as loaded before the shop card's
        // visibility is checked.
        AppHost.waitUntil(() -> "100".equals(text(company.getWindow().getDecorView(), R.id.tv_unsent)));
        assertEquals(View.GONE, company.findViewById(R.id.cd_showshop).getVisibility());
    }

    @Test
    public void theClassificationCountsTheTypesAndEachTypeOpensItsOwnSummary() {
        SearchHomeActivity hub = AppHost.openHub("user101", R.id.btn_history);
        AppHost.click(hub.findViewById(R.id.tv_classification));
        SearchClassificationActivity classes = AppHost.launchNext(SearchClassificationActivity.class);
        View root = classes.getWindow().getDecorView();
        // tv_money reaching 2 marks the counts as loaded, so the discount and identity counts are
        // read without a wait.
        AppHost.waitUntil(() -> "2".equals(text(root, R.id.tv_money)));
        assertEquals("1", text(root, R.id.tv_discount));
        assertEquals("1", text(root, R.id.tv_identity));

        // the discount coupon CP0003: sent once of 100 and redeemed once
        AppHost.click(classes.findViewById(R.id.fl_discount));
        SearchClassificationDiscountActivity discount = AppHost.launchNext(SearchClassificationDiscountActivity.class);
        View page = discount.getWindow().getDecorView();
        // Worked: CP0003 has 100 and one seeded send, so 99 remain unsent.
        AppHost.waitUntil(() -> "99".equals(text(page, R.id.tv_unsent)));
        assertEquals(discount.getString(R.string.discountVoucher), text(page, R.id.tv_title));
        assertEquals("1", text(page, R.id.tv_sent));
        assertEquals("1", text(page, R.id.tv_scanned));
    }
}
