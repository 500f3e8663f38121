/*
 * Robolectric tests drive the send screen against the stub CouponServer and check the toasts,
 * dialogs, lists and server state that result. setUp starts a fresh server, logs in as user101,
 * opens SendActivity from the main screen and waits until the first coupon list has arrived;
 * tearDown stops the server. Each test then acts through AppHost helpers on whichever ViewPager
 * tab is shown, and some tests change the server's state directly before acting. The server and
 * send fields are shared by the helpers and rebuilt for every test.
 */
package com.dordarex.duanxinfu;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dordarex.duanxinfu.stubserver.CouponServer;
import com.dordarex.duanxinfu.stubserver.ServerState;
import com.dordarex.duanxinfu.ui.activity.ActivityDetailActivity;
import com.dordarex.duanxinfu.ui.activity.CoalitionSentDetailActivity;
import com.dordarex.duanxinfu.ui.activity.MainActivity;
import com.dordarex.duanxinfu.ui.activity.MarsPreviewActivity;
import com.dordarex.duanxinfu.ui.activity.SendActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/**
 * J9: the send screen's coupon lists, coupon info, sending to typed numbers and the send details
 * with their phone filter and resend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class SendTest {
    /**
     * Started in setUp and stopped in tearDown, so a test's edits to state() (issueSum, coupon
     * state, added coupons) never reach another test.
     */
    private CouponServer server;
    private SendActivity send;

    @Before
    public void setUp() {
        server = AppHost.startServer();
        MainActivity main = AppHost.loginAs("user101", "123456");
        AppHost.click(main.findViewById(R.id.btn_send));
        // The activity started by the btn_send click, picked up through launchNext.
        send = AppHost.launchNext(SendActivity.class);
        // a search or filter fetches the list again: the first fetch lands before any of them
        AppHost.row(shownList(), "满100减20代金券");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Looks up the current ViewPager page on every call, so after setCurrentItem or a radio click
     * callers get the new page rather than a cached one.
     */
    private View shownTab() {
        return AppHost.tab(send.vp, send.vp.getCurrentItem()).getView();
    }

    /**
     * Called inside waitUntil lambdas so that each poll reads the list of the page shown at that
     * moment.
     */
    private RecyclerView shownList() {
        return AppHost.list(shownTab());
    }

    /**
     * Polls until the most recent toast has exactly this text; only the latest toast is compared,
     * so one that was replaced by a later toast does not count.
     */
    private static void waitForToast(String text) {
        AppHost.waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Opens the phone dialog of a row, types the numbers digit by digit and presses send. */
    private static void sendTo(View row, String... numbers) {
        // Opens the phone-number dialog of that row; the dialog is fetched again at each step
        // through getLatestDialog.
        AppHost.click(row.findViewById(R.id.iv_send));
        EditText input = ShadowDialog.getLatestDialog().findViewById(R.id.et_number);
        for (String number : numbers) {
            for (char c : number.toCharArray()) input.append(String.valueOf(c));
        }
        AppHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_send));
    }

    @Test
    public void aCouponSentToTwoTypedNumbersShowsThemInItsSendDetailWithFilterAndResend() {
        sendTo(AppHost.row(shownList(), "满100减20代金券"), "13800000001", "13800000002");
        waitForToast("成功发送2条");
        // The stub recorded a code for the second number, so both numbers reached the server.
        assertEquals("13800000002", server.state().lastCodeSentTo("13800000002").mobile);

        AppHost.click(AppHost.row(shownList(), "满100减20代金券").findViewById(R.id.iv_detail));
        ActivityDetailActivity detail = AppHost.launchNext(ActivityDetailActivity.class);
        RecyclerView phones = AppHost.list(detail.getWindow().getDecorView());
        AppHost.row(phones, "13800000001");
        // This phone was not sent to here: it is already in the server's records for CP0001. That
        // is why the list below reaches 3 rows (two new plus this one).
        AppHost.row(phones, "13800138000");
        AppHost.waitUntil(() -> phones.getAdapter().getItemCount() == 3);

        AppHost.search(detail.findViewById(R.id.sl_search), "138");
        // Checked at once without waiting, so a three-digit query is rejected before any request
        // is made.
        assertEquals("手机号不合法", ShadowToast.getTextOfLatestToast());
        AppHost.search(detail.findViewById(R.id.sl_search), "13800000002");
        AppHost.waitUntil(() -> phones.getAdapter().getItemCount() == 1);

        AppHost.click(AppHost.row(phones, "13800000002").findViewById(R.id.iv_resend));
        AppHost.confirmLatestDialog();
        waitForToast("补发成功");
        // The count is 2: one from the first send plus one from the resend.
        assertEquals(2, server.state().lastCodeSentTo("13800000002").smsCount);
    }

    @Test
    public void theSendDetailsShowAnUnsentCouponEmptyAndAskAgainForAPageThatCouldNotLoadOffline() {
        // 储值卡500元 was never sent: no phone list comes back
        AppHost.click(AppHost.row(shownList(), "储值卡500元").findViewById(R.id.iv_detail));
        ActivityDetailActivity unsent = AppHost.launchNext(ActivityDetailActivity.class);
        // With no phone list returned, the detail screen must show its no-data view rather than an
        // empty list.
        AppHost.waitUntil(() -> AppHost.showsNoData(unsent.getWindow().getDecorView()));

        // 21 more phones for the coupon and for the coalition's coupon, each sent once before
        AppHost.command(server, "SendMar", "{user:'user101',couponId:'CP0001',mobileList:'" + AppHost.phones(21) + "'}");
        AppHost.command(server, "SendMar", "{user:'user101',couponId:'CP0005',mobileList:'" + AppHost.phones(21) + "'}");
        AppHost.click(AppHost.row(shownList(), "满100减20代金券").findViewById(R.id.iv_detail));
        ActivityDetailActivity detail = AppHost.launchNext(ActivityDetailActivity.class);
        AppHost.loadMoreAfterOffline(AppHost.list(detail.getWindow().getDecorView()), 22);

        // SendActivity stays underneath the detail screen, so its views can still be clicked to
        // switch to the coalition list.
        AppHost.click(send.findViewById(R.id.rb_coalition));
        AppHost.click(AppHost.row(shownList(), "联盟咖啡券").findViewById(R.id.iv_detail));
        CoalitionSentDetailActivity coalition = AppHost.launchNext(CoalitionSentDetailActivity.class);
        AppHost.loadMoreAfterOffline(AppHost.list(coalition.getWindow().getDecorView()), 22);
    }

    @Test
    public void aBadTypedNumberIsNamedAndAFailedSendShowsTheServersReason() {
        sendTo(AppHost.row(shownList(), "满100减20代金券"), "13800000001", "12345");
        // Asserted without waiting, so the bad number is caught locally and named by its line.
        assertEquals("第2行手机号不正确", ShadowToast.getTextOfLatestToast());
        // Closes the dialog so that the next sendTo opens a fresh one.
        AppHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel));

        ServerState.Coupon coupon = server.state().coupon("CP0001");
        // One code has already been sent for CP0001, so issueSum 1 leaves 0 to send and the server
        // refuses. The sent count below stays at 1.
        coupon.issueSum = 1;
        sendTo(AppHost.row(shownList(), "满100减20代金券"), "13800000001");
        waitForToast("剩余发放数量不足，剩余0张");
        assertEquals(1, server.state().sentCount(coupon));
    }

    @Test
    public void theListsFilterByTypeKeywordAndCoalitionAndTheNameOpensTheCouponInfo() {
        RecyclerView all = shownList();
        AppHost.row(all, "全场8.5折");
        // The first tab lists all three coupons; page 1 applies a type filter and shows two of
        // them.
        assertEquals(3, all.getAdapter().getItemCount());

        send.vp.setCurrentItem(1);
        AppHost.row(shownList(), "储值卡500元");
        assertEquals(2, shownList().getAdapter().getItemCount());

        // sl_search belongs to the activity, so the keyword filters the tab that is shown.
        AppHost.search(send.findViewById(R.id.sl_search), "储值");
        AppHost.waitUntil(() -> shownList().getAdapter().getItemCount() == 1);
        AppHost.click(AppHost.row(shownList(), "储值卡500元").findViewById(R.id.tv_name));
        MarsPreviewActivity info = AppHost.launchNext(MarsPreviewActivity.class);
        // The full-width colon is part of the displayed text; the view is polled because the
        // coupon info arrives after launch.
        AppHost.waitUntil(() -> "：储值卡500元".equals(((TextView) info.findViewById(R.id.tv_nameR)).getText().toString()));
        assertEquals("：500元", ((TextView) info.findViewById(R.id.tv_moneyR)).getText().toString());

        AppHost.search(send.findViewById(R.id.sl_search), "没有这张券");
        AppHost.waitUntil(() -> shownTab().findViewById(R.id.empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, shownTab().findViewById(R.id.rv).getVisibility());

        // An empty keyword brings the full list back before switching to the coalition list.
        AppHost.search(send.findViewById(R.id.sl_search), "");
        AppHost.row(shownList(), "储值卡500元");
        AppHost.click(send.findViewById(R.id.rb_coalition));
        View coalition = AppHost.row(shownList(), "联盟咖啡券");
        AppHost.click(coalition.findViewById(R.id.iv_detail));
        CoalitionSentDetailActivity detail = AppHost.launchNext(CoalitionSentDetailActivity.class);
        AppHost.row(AppHost.list(detail.getWindow().getDecorView()), "13700137000");
    }

    @Test
    public void aTabShownAgainAfterItsCouponsWentOfflineIsEmpty() {
        // Visiting page 1 first means page 0 is fetched again when it is shown once more.
        send.vp.setCurrentItem(1);
        AppHost.row(shownList(), "储值卡500元");
        // taken offline from another phone: the server finds none and sends no list
        for (ServerState.Coupon c : server.state().coupons) c.state = "1";
        send.vp.setCurrentItem(0);
        AppHost.waitUntil(() -> shownTab().findViewById(R.id.empty).getVisibility() == View.VISIBLE);
        // The tab's data list is emptied too, so old rows are not kept behind the empty view.
        assertEquals(0, AppHost.tab(send.vp, 0).dataList.size());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageUntilAnEmptyPageSaysNoMore() {
        for (int i = 0; i < 21; i++) {
            ServerState.Coupon c = new ServerState.Coupon();
            c.couponId = "CPX" + i;
            c.merchantId = "M0001";
            c.name = "批量券" + i;
            // 86,400,000 ms is one day, so each added coupon is still open to apply and not yet
            // expired.
            c.applyEndDate = c.expireDate = System.currentTimeMillis() + 86400_000L;
            server.state().coupons.add(c);
        }
        // The keyword narrows the list to the 21 added coupons, which gives one full page of 20
        // and then one row.
        AppHost.search(send.findViewById(R.id.sl_search), "批量券");
        RecyclerView all = shownList();
        AppHost.waitUntil(() -> all.getAdapter().getItemCount() == 20);
        // Scrolling far past the end reaches the last item and asks for the next page; the second
        // scroll gets an empty page, which brings up the no-more toast.
        all.scrollBy(0, 100000);
        AppHost.waitUntil(() -> all.getAdapter().getItemCount() == 21);
        all.scrollBy(0, 100000);
        waitForToast("没有更多数据了");
    }
}
