/*
 * Exercises the sent, scanned and coalition record screens reached from the query hub, with a
 * fresh CouponServer per test whose state the tests change directly or through AppHost.command.
 * Helpers build the data and walk the UI: sendCardTo and redeem create sends and redemptions, open
 * clicks an entry and returns the activity it starts, pickDay drives the calendar and feeds its
 * result back, search types into a search layout and submits it, and list digs the detail screens'
 * RecyclerView out of its container. Tests then poll bound views, toasts and server state until
 * the expected values appear.
 */
package com.dordarex.duanxinfu;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;

import com.dordarex.duanxinfu.calendar.CalendarActivity;
import com.dordarex.duanxinfu.stubserver.CouponServer;
import com.dordarex.duanxinfu.ui.activity.CoalitionScannedDetailActivity;
import com.dordarex.duanxinfu.ui.activity.CoalitionSentDetailActivity;
import com.dordarex.duanxinfu.ui.activity.ScannedDetailActivity;
import com.dordarex.duanxinfu.ui.activity.SearchCoalitionActivity;
import com.dordarex.duanxinfu.ui.activity.SearchHomeActivity;
import com.dordarex.duanxinfu.ui.activity.SearchScannedActivity;
import com.dordarex.duanxinfu.ui.activity.SearchSentActivity;
import com.dordarex.duanxinfu.ui.activity.SentDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static com.dordarex.duanxinfu.QueryHubTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * J11, the records of the query hub: sent records of a day with the phones sent to, scanned
 * records with who redeemed them, and the coalition statistics in their three modes with their
 * details, computed by the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class QueryRecordsTest {
    private CouponServer server;

    @Before
    public void setUp() {
        server = AppHost.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** user101 sends the stored-value card CP0002 to 13500000001 and the following numbers. */
    private void sendCardTo(int phones) {
        // mobileList is sent here as one quoted comma-separated string from AppHost.phones, while
        // other sends use JSON arrays, so the server is reached with both forms of the field.
        AppHost.command(server, "SendMar", "{user:'user101',couponId:'CP0002',mobileList:'" + AppHost.phones(phones) + "'}");
    }

    /** Redeems the code last sent to the phone, as the given merchant's clerk. */
    private void redeem(String phone, String user, String merchantId, String more) {
        // The phone must already have been sent a code, since the code is read from its latest
        // send.
        String code = server.state().lastCodeSentTo(phone).assistCode;
        // more is pasted inside the JSON object as is, so it must be empty or begin with a comma,
        // as ",revalideCode:'8888',amounts:'10'" does.
        AppHost.command(server, "Usevoucher", "{loginName:'" + user + "',merchantId:'" + merchantId + "',barcode:'" + code + "'" + more + "}");
    }

    private static <T extends Activity> T open(Activity from, View entry, Class<T> screen) {
        AppHost.click(entry);
        // The click must start an activity of the given class, which launchNext then returns.
        return AppHost.launchNext(screen);
    }

    /** Picks the day in the calendar the screen opens and hands the result back as the system does. */
    private static void pickDay(Activity screen, int year, int month, int day) {
        CalendarActivity calendar = open(screen, screen.findViewById(R.id.iv_calendar), CalendarActivity.class);
        ((DatePicker) calendar.findViewById(R.id.dp_date)).updateDate(year, month, day);
        AppHost.click(calendar.findViewById(R.id.btn_confirm));
        // Robolectric does not route an activity's result back on its own, so the calendar's
        // result code and intent are read from its shadow and delivered to the opening screen with
        // receiveResult.
        ShadowActivity result = shadowOf(calendar);
        shadowOf(screen).receiveResult(new Intent(screen, CalendarActivity.class), result.getResultCode(), result.getResultIntent());
    }

    private static void search(View searchLayout, String text) {
        ((EditText) ((ViewGroup) searchLayout).getChildAt(0)).setText(text);
        AppHost.click(((ViewGroup) searchLayout).getChildAt(1));
    }

    private static RecyclerView list(Activity screen) {
        // The rv view's first child must be a ViewGroup whose second child is the RecyclerView; a
        // change in that nesting breaks every detail test.
        return (RecyclerView) ((ViewGroup) ((ViewGroup) screen.findViewById(R.id.rv)).getChildAt(0)).getChildAt(1);
    }

    @Test
    public void theSentRecordsOfTheDayOpenThePhonesSentToWithAPhoneFilter() {
        sendCardTo(2);
        SearchHomeActivity hub = AppHost.openHub("user101", R.id.btn_history);
        SearchSentActivity sent = open(hub, hub.findViewById(R.id.tv_sent), SearchSentActivity.class);
        // Tab 0 of the pager holds all records; its view is polled because the list binds after
        // the screen opens.
        View all = AppHost.tab(sent.vp, 0).getView();
        // newest first: today's two sends of the card
        AppHost.waitUntil(() -> "储值卡500元".equals(text(all, R.id.tv_name)));
        assertEquals(sent.getString(R.string.sendNum) + "2", text(all, R.id.tv_sendNum));

        SentDetailActivity detail = open(sent, all.findViewById(R.id.iv_detail), SentDetailActivity.class);
        // phoneList reaching 2 shows both phones of the send have loaded before filtering.
        AppHost.waitUntil(() -> detail.phoneList.size() == 2);
        assertEquals("储值卡500元", text(detail.getWindow().getDecorView(), R.id.tv_name));
        search(detail.findViewById(R.id.sl_search), "13500000002");
        // Searching the full number leaves the single matching row, checked after its phone text
        // appears.
        AppHost.waitUntil(() -> text(list(detail), R.id.tv_phone).endsWith("13500000002"));
        assertEquals(1, list(detail).getChildCount());
        search(detail.findViewById(R.id.sl_search), "1350");
        // The toast is read with no wait, so the short number "1350" is rejected on the click
        // itself.
        assertEquals("手机号不合法", ShadowToast.getTextOfLatestToast());

        AppHost.click(list(detail).getChildAt(0).findViewById(R.id.iv_resend));
        AppHost.confirmLatestDialog();
        AppHost.waitUntil(() -> "补发成功".equals(ShadowToast.getTextOfLatestToast()));
        // smsCount of 2 counts the first send plus the confirmed resend of the same code.
        assertEquals(2, server.state().lastCodeSentTo("13500000002").smsCount);
        search(detail.findViewById(R.id.sl_search), "13599999999");
        // A number never sent to ends in the no-data view.
        AppHost.waitUntil(() -> AppHost.showsNoData(detail.getWindow().getDecorView()));
    }

    @Test
    public void thePhonesEndAtTheirLastPageAndADayWithoutSendsIsEmpty() {
        // 21 phones make the detail list need more than one page, which
        // AppHost.loadMoreAfterOffline then pages through to 21 rows.
        sendCardTo(21);
        SearchHomeActivity hub = AppHost.openHub("user101", R.id.btn_history);
        SearchSentActivity sent = open(hub, hub.findViewById(R.id.tv_sent), SearchSentActivity.class);
        View all = AppHost.tab(sent.vp, 0).getView();
        AppHost.waitUntil(() -> all.findViewById(R.id.iv_detail) != null);
        SentDetailActivity detail = open(sent, all.findViewById(R.id.iv_detail), SentDetailActivity.class);
        AppHost.loadMoreAfterOffline(list(detail), 21);
        // Scrolling past the end asks for one more page; the no-more-data toast and phoneList
        // staying at 21 show nothing was appended twice.
        list(detail).scrollBy(0, 100000);
        AppHost.waitUntil(() -> detail.getString(R.string.toast_noMoreDataDone).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(21, detail.phoneList.size());

        // A past day with no sends leaves tab 0 showing its empty view and holding no data.
        pickDay(sent, 2020, 0, 5);
        AppHost.waitUntil(() -> all.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
        assertEquals(0, AppHost.tab(sent.vp, 0).dataList.size());
    }

    @Test
    public void aRecordWhoseCouponIsGoneIsHiddenAndItsRowLaterShowsAValidRecord() {
        AppHost.command(server, "SendMar", "{user:'user101',couponId:'CP0001',mobileList:'13500000009'}");
        // Removing CP0001 from the server's coupons after the send leaves a sent record whose
        // coupon the server no longer has.
        server.state().coupons.remove(server.state().coupon("CP0001"));
        SearchHomeActivity hub = AppHost.openHub("user101", R.id.btn_history);
        SearchSentActivity sent = open(hub, hub.findViewById(R.id.tv_sent), SearchSentActivity.class);
        RecyclerView all = AppHost.list(AppHost.tab(sent.vp, 0).getView());
        // newest first: the record of the removed coupon, then the day's others
        AppHost.waitUntil(() -> all.getChildCount() > 0);
        // The newest row, the one of the removed coupon, stays in the list but with GONE
        // visibility.
        assertEquals(View.GONE, all.getChildAt(0).getVisibility());

        // a newer send comes first when the day is picked again, in the row the hidden record left
        sendCardTo(1);
        Calendar today = Calendar.getInstance();
        // Picking today again reloads the list, and Calendar.getInstance gives today in the
        // device's default zone.
        pickDay(sent, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        // The card's new record is expected visible even though it may be bound into the row the
        // hidden record used.
        assertEquals(View.VISIBLE, AppHost.row(all, "储值卡500元").getVisibility());
    }

    @Test
    public void theScannedMoneyCouponsShowWhoRedeemedWithAmountAndBalance() {
        sendCardTo(1);
        String code = server.state().lastCodeSentTo("13500000001").assistCode;
        // revalideCode 8888 and amounts 120 take 120 off the card.
        AppHost.command(server, "Usevoucher", "{loginName:'user101',merchantId:'M0001',barcode:'" + code
                + "',revalideCode:'8888',amounts:'120'}");
        SearchHomeActivity hub = AppHost.openHub("user101", R.id.btn_history);
        SearchScannedActivity scanned = open(hub, hub.findViewById(R.id.tv_scan), SearchScannedActivity.class);
        TabLayout tabs = scanned.findViewById(R.id.tl);
        // The TabLayout's first child is the strip of tabs; its second child is the tab matching
        // pager page 1, the money coupons.
        AppHost.click(((ViewGroup) tabs.getChildAt(0)).getChildAt(1));
        View money = AppHost.tab(scanned.vp, 1).getView();
        AppHost.waitUntil(() -> "储值卡500元".equals(text(money, R.id.tv_name)));
        assertEquals("1", text(money, R.id.tv_sendNumR));

        ScannedDetailActivity detail = open(scanned, money.findViewById(R.id.iv_detail), ScannedDetailActivity.class);
        RecyclerView row = list(detail);
        AppHost.waitUntil(() -> row.getChildCount() == 1);
        assertEquals("扫码手机号码：13500000001", text(row, R.id.tv_num));
        assertEquals(detail.getString(R.string.assistCode_) + code, text(row, R.id.tv_assistCode));
        // Worked: the card named 500 less 120 consumed leaves the 380 balance.
        assertEquals("120", text(row, R.id.tv_consumeMoneyR));
        assertEquals("380", text(row, R.id.tv_balanceMoneyR));
    }

    @Test
    public void theScannedDetailAsksAgainForAPageThatCouldNotLoadOffline() {
        sendCardTo(21);
        // Each of the 21 phones spends 10 with code 8888, so the scanned detail holds 21 rows and
        // needs paging.
        for (String phone : AppHost.phones(21).split(",")) redeem(phone, "user101", "M0001", ",revalideCode:'8888',amounts:'10'");
        SearchHomeActivity hub = AppHost.openHub("user101", R.id.btn_history);
        SearchScannedActivity scanned = open(hub, hub.findViewById(R.id.tv_scan), SearchScannedActivity.class);
        View all = AppHost.tab(scanned.vp, 0).getView();
        AppHost.waitUntil(() -> "储值卡500元".equals(text(all, R.id.tv_name)));
        ScannedDetailActivity detail = open(scanned, all.findViewById(R.id.iv_detail), ScannedDetailActivity.class);
        // The paging checks made in AppHost.loadMoreAfterOffline are this test's only assertions.
        AppHost.loadMoreAfterOffline(list(detail), 21);
    }

    @Test
    public void theCoalitionStatisticsShowSentScannedAndOwnCouponsWithTheirDetails() {
        // the group's 九折券 joins the coalition; admin sends it and redeems it
        server.state().coupon("CP0006").coalitionId = "C001";
        AppHost.command(server, "SendMar", "{user:'admin',couponId:'CP0006',mobileList:['13500000001']}");
        String code = server.state().lastCodeSentTo("13500000001").assistCode;
        // The code was read before redeeming, so the scanned detail below can be matched against
        // it.
        redeem("13500000001", "admin", "EA0001", "");

        SearchHomeActivity hub = AppHost.openHub("admin", R.id.btn_history);
        SearchCoalitionActivity coalition = open(hub, hub.findViewById(R.id.tv_coalition_statistics), SearchCoalitionActivity.class);
        View all = AppHost.tab(coalition.vp, 0).getView();
        AppHost.waitUntil(() -> "集团通用九折券".equals(text(all, R.id.tv_name)));
        assertEquals(coalition.getString(R.string.sendNum) + "1", text(all, R.id.tv_sendNum));
        CoalitionSentDetailActivity sentTo = open(coalition, all.findViewById(R.id.iv_send_detail), CoalitionSentDetailActivity.class);
        AppHost.waitUntil(() -> text(sentTo.getWindow().getDecorView(), R.id.tv_phone).endsWith("13500000001"));

        // Switching to the scanned mode reloads the same list view, which then shows a check count
        // of 1.
        AppHost.click(coalition.findViewById(R.id.rb_scanned));
        AppHost.waitUntil(() -> (coalition.getString(R.string.checkNum) + "1").equals(text(all, R.id.tv_checkNum)));
        CoalitionScannedDetailActivity redeemed = open(coalition, all.findViewById(R.id.iv_scanned_detail), CoalitionScannedDetailActivity.class);
        AppHost.waitUntil(() -> text(redeemed.getWindow().getDecorView(), R.id.tv_assistCode).endsWith(code));

        AppHost.click(coalition.findViewById(R.id.rb_mine));
        // The wait needs both a non-empty send count and a visible tv_sendNum, so the own-coupons
        // mode's counts are read only after they are shown.
        AppHost.waitUntil(() -> text(all, R.id.tv_sendNum).length() > 0 && all.findViewById(R.id.tv_sendNum).getVisibility() == View.VISIBLE);
        assertEquals(coalition.getString(R.string.checkNum) + "1", text(all, R.id.tv_checkNum));
        assertEquals(coalition.getString(R.string.sendNum) + "1", text(all, R.id.tv_sendNum));

        // a picked day comes as yyyy-MM-dd in place of the current time: nothing was created that day
        pickDay(coalition, 2020, 0, 5);
        AppHost.waitUntil(() -> all.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
    }

    @Test
    public void theRecreatedCoalitionStatisticsStillRefreshAndTheScannedDetailPagesAndResends() {
        server.state().coupon("CP0006").coalitionId = "C001";
        AppHost.command(server, "SendMar", "{user:'admin',couponId:'CP0006',mobileList:'" + AppHost.phones(21) + "'}");
        SearchHomeActivity hub = AppHost.openHub("admin", R.id.btn_history);
        AppHost.click(hub.findViewById(R.id.tv_coalition_statistics));
        // Building the activity from the started intent gives an ActivityController, which
        // recreate below needs; open returns only the instance.
        ActivityController<SearchCoalitionActivity> screen = Robolectric.buildActivity(SearchCoalitionActivity.class, AppHost.nextStartedActivity()).setup();
        AppHost.waitUntil(() -> "集团通用九折券".equals(text(AppHost.tab(screen.get().vp, 0).getView(), R.id.tv_name)));
        // rotated: the pager shows the pages the system kept (only the first holds the coupon), and
        // the own-coupons mode must refresh the one shown
        SearchCoalitionActivity coalition = screen.recreate().get();
        View all = coalition.getWindow().getDecorView();
        AppHost.waitUntil(() -> "集团通用九折券".equals(text(all, R.id.tv_name)));
        AppHost.click(coalition.findViewById(R.id.rb_mine));
        // None of the 21 codes is redeemed yet, so the own-coupons check count is 0.
        AppHost.waitUntil(() -> (coalition.getString(R.string.checkNum) + "0").equals(text(all, R.id.tv_checkNum)));

        // nothing redeemed yet: no user list comes back
        CoalitionScannedDetailActivity none = open(coalition, all.findViewById(R.id.iv_scanned_detail), CoalitionScannedDetailActivity.class);
        AppHost.waitUntil(() -> AppHost.showsNoData(none.getWindow().getDecorView()));

        // Redeeming all 21 codes gives the scanned detail more than one page to load.
        for (String phone : AppHost.phones(21).split(",")) redeem(phone, "admin", "EA0001", "");
        CoalitionScannedDetailActivity redeemed = open(coalition, all.findViewById(R.id.iv_scanned_detail), CoalitionScannedDetailActivity.class);
        RecyclerView rows = list(redeemed);
        AppHost.loadMoreAfterOffline(rows, 21);
        // a row's code goes back to the service, which answers that it is used up
        AppHost.click(rows.getChildAt(0));
        AppHost.confirmLatestDialog();
        AppHost.waitUntil(() -> "该码已使用，不能补发".equals(ShadowToast.getTextOfLatestToast()));
    }
}
