/*
 * Covers the list of coupons the user created, reached from main, then history, then the query
 * hub's list link. The list is filtered by ViewPager tab, by the free and paid radio buttons, and
 * by a keyword. A row's info link expands its details. A coupon is switched offline and back
 * online through a confirm dialog, the server's coupon record follows each switch, and a refused
 * switch leaves the row as it was. The h1200dp qualifier gives a tall screen, so the list lays out
 * its rows at once.
 */
package com.dordarex.duanxinfu;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dordarex.duanxinfu.stubserver.CouponServer;
import com.dordarex.duanxinfu.ui.activity.MainActivity;
import com.dordarex.duanxinfu.ui.activity.SearchHomeActivity;
import com.dordarex.duanxinfu.ui.activity.SearchListActivity;
import com.dordarex.duanxinfu.ui.fragment.item.RecyclerFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import cn.pedant.SweetAlert.SweetAlertDialog;

import static org.junit.Assert.assertEquals;

/**
 * J10: my created coupons, opened from the query hub: type tabs, free/paid, keyword, a row's
 * details, and taking a coupon offline and online again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class MyCouponsTest {
    /**
     * Restarted for every test, so each coupon begins in the state the server sets up.
     */
    private CouponServer server;
    private SearchListActivity list;

    @Before
    public void setUp() {
        server = AppHost.startServer();
        MainActivity main = AppHost.loginAs("user101", "123456");
        AppHost.click(main.findViewById(R.id.btn_history));
        SearchHomeActivity home = AppHost.launchNext(SearchHomeActivity.class);
        AppHost.click(home.findViewById(R.id.tv_list));
        // The screen under test; its vp field is the tab pager.
        list = AppHost.launchNext(SearchListActivity.class);
        // each filter below fetches the list again: the first fetch lands before any of them
        AppHost.row(shownList(), "会员专享券");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private RecyclerView shownList() {
        // Finds the RecyclerView inside the fragment of the page the pager currently shows.
        return AppHost.list(AppHost.tab(list.vp, list.vp.getCurrentItem()).getView());
    }

    /** Shows the tab and waits for the list that showing a tab fetches each time. */
    private void showTab(int position) {
        // The old dataList reference is kept before switching, because showing a tab replaces the
        // list object when its fetch lands.
        RecyclerFragment tab = AppHost.tab(list.vp, position);
        List<?> shown = tab.dataList;
        list.vp.setCurrentItem(position);
        // The reference comparison waits for a new list object, even one with the same rows as
        // before.
        AppHost.waitUntil(() -> tab.dataList != shown);
    }

    /** Presses the row's online/offline handle, confirms, and waits for the result dialog's text. */
    private static void switchAndWaitFor(View row, String result) {
        AppHost.click(row.findViewById(R.id.iv_handle));
        AppHost.confirmLatestDialog();
        // Waits until the latest dialog is a SweetAlertDialog carrying the expected result text.
        AppHost.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                && result.equals(((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText()));
        // Dismissed so the result dialog is closed before the next step.
        ShadowDialog.getLatestDialog().dismiss();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theListFiltersByTypeTabPriceAndKeywordAndARowShowsItsDetails() {
        // The first tab, unfiltered, holds three coupons.
        assertEquals(3, shownList().getAdapter().getItemCount());

        View row = AppHost.row(shownList(), "满100减20代金券");
        // Tapping the info text expands that row's detail section, which lists its shops.
        AppHost.click(row.findViewById(R.id.tv_voucherInfoR));
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_detail).getVisibility());
        assertEquals("人民路店,解放路店", text(row, R.id.tv_allShop));

        // Tab 2 holds only one coupon.
        showTab(2);
        AppHost.row(shownList(), "全场8.5折");
        assertEquals(1, shownList().getAdapter().getItemCount());

        showTab(0);
        // Back on tab 0, the paid button leaves one coupon.
        AppHost.click(list.findViewById(R.id.rb_moneyact));
        AppHost.row(shownList(), "储值卡500元");
        assertEquals(1, shownList().getAdapter().getItemCount());

        AppHost.click(list.findViewById(R.id.rb_freeact));
        AppHost.row(shownList(), "会员专享券");
        // The keyword is applied on top of the free filter, and the list is fetched again, so the
        // count is awaited rather than read at once.
        AppHost.search(list.findViewById(R.id.sl_search), "8.5");
        AppHost.waitUntil(() -> shownList().getAdapter().getItemCount() == 1);
        AppHost.row(shownList(), "全场8.5折");
    }

    @Test
    public void aCouponGoesOfflineAndOnlineAfterAConfirmAndItsRowFollows() {
        AppHost.click(list.findViewById(R.id.rb_moneyact));
        View row = AppHost.row(shownList(), "储值卡500元");
        // The paid coupon starts out online.
        assertEquals(list.getString(R.string.onlined), text(row, R.id.tv_status));

        switchAndWaitFor(row, "下线成功");
        // On the server, state "1" marks the coupon offline and "0" marks it online again. The row
        // is looked up again in the refreshed list.
        assertEquals("1", server.state().coupon("CP0002").state);
        assertEquals(list.getString(R.string.offlined), text(AppHost.row(shownList(), "储值卡500元"), R.id.tv_status));
        switchAndWaitFor(row, "上线成功");
        assertEquals("0", server.state().coupon("CP0002").state);
        assertEquals(list.getString(R.string.onlined), text(AppHost.row(shownList(), "储值卡500元"), R.id.tv_status));

        // the server refuses a coupon that is no longer approved: an error dialog, the row stays
        server.state().coupon("CP0002").status = "2";
        // With status set to "2", the server refuses the switch and answers with an error text.
        switchAndWaitFor(row, "券未审核通过，不能下线");
        // The refused switch leaves the same row view showing online.
        assertEquals(list.getString(R.string.onlined), text(row, R.id.tv_status));
    }
}
