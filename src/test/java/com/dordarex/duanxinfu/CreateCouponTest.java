package com.dordarex.duanxinfu;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dordarex.duanxinfu.global.ShopCache;
import com.dordarex.duanxinfu.stubserver.CouponServer;
import com.dordarex.duanxinfu.stubserver.ServerState;
import com.dordarex.duanxinfu.ui.activity.CreateNewActivity;
import com.dordarex.duanxinfu.ui.activity.MainActivity;
import com.dordarex.duanxinfu.ui.activity.PreviewActivity;
import com.dordarex.duanxinfu.ui.activity.SelectShopActivity;
import com.dordarex.duanxinfu.ui.activity.UserGuideActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J8: the coupon wizard from the main screen to the coupon the stand-in server stores; the
 * helpers here also serve CreateRulesTest.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateCouponTest {
    /**
     * Started fresh in setUp and stopped in tearDown, so no coupons or shops carry over between
     * tests.
     */
    private CouponServer server;

    /**
     * A fresh server and app process (no shops, logo or Glide left by an earlier test, whose
     * unfinished loads Glide would join); spinners report a choice after layout, as on a phone.
     */
    static CouponServer start() throws Exception {
        // With this property set, a spinner's selection reaches the app only after layout, which
        // is why choose waits for layout; stop clears it again.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        // ShopCache is static and outlives any activity, so it is emptied here; tests then wait
        // for its size to reach 2 to know the app has loaded the server's shops.
        ShopCache.shops = new ArrayList<>();
        ShopCache.defaultLogoUrl = null;
        // Glide.tearDown is not public, so it is called by reflection on the class (a static
        // method, hence the null receiver); if the method is absent, getDeclaredMethod throws and
        // start fails.
        Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        tearDown.setAccessible(true);
        tearDown.invoke(null);
        // Sets the proxy, IMEI and phone permission that the login screen relies on, so it must
        // run before any activity is built.
        CouponServer server = AppHost.startServer();
        return server;
    }

    /**
     * Clears the property so later test classes in the same JVM get Robolectric's default spinner
     * behaviour.
     */
    static void stop(CouponServer server) {
        server.stop();
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    @Before
    public void setUp() throws Exception {
        server = start();
    }

    @After
    public void tearDown() {
        stop(server);
    }

    /** Logs in, opens the guide from the main screen's entry and starts the wizard. */
    static CreateNewActivity openWizard(String user, int entry) {
        // Every account in these tests uses the same password; entry is the main screen's button
        // that opens the guide (R.id.btn_create for user101, R.id.e_c for admin).
        MainActivity main = AppHost.loginAs(user, "123456");
        AppHost.click(main.findViewById(entry));
        AppHost.click(AppHost.launchNext(UserGuideActivity.class).findViewById(R.id.btn_start));
        return AppHost.launchNext(CreateNewActivity.class);
    }

    /** The page the wizard shows, once it shows the given one. */
    static View page(CreateNewActivity create, int position) {
        // The fragment is looked up by the tag a FragmentPagerAdapter gives its fragments,
        // android:switcher:<pager id>:<position>; waiting for the pager first keeps the lookup
        // from running before the page change.
        AppHost.waitUntil(() -> create.vp.getCurrentItem() == position);
        return create.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp + ":" + position).getView();
    }

    /**
     * Sets the text directly, with no focus or key events.
     */
    static void type(View page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    /**
     * Each page has its own R.id.btn_next, so the view passed must be the page that page returned.
     */
    static void next(View page) {
        AppHost.click(page.findViewById(R.id.btn_next));
    }

    /** Next is refused with the toast; the page stays. */
    static void nextRefused(CreateNewActivity create, int position, int toast) {
        next(page(create, position));
        assertEquals(create.getString(toast), ShadowToast.getTextOfLatestToast());
        assertEquals(position, create.vp.getCurrentItem());
    }

    static void choose(Spinner spinner, int position) {
        // Choosing position 1 of the shops spinner makes the app open SelectShopActivity; waiting
        // for the pending layout lets the choice reach the wizard first.
        spinner.setSelection(position);
        AppHost.waitUntil(() -> !spinner.isLayoutRequested());
    }

    /** Picks the start time through the TimeSelector's date and time dialogs. */
    static void pickStart(View period, int year, int month, int day, int hour) {
        // The month is zero-based, as DatePicker takes it, so (2030, 0, 30, 10) means 2030-01-30
        // 10:00; minutes are always 0. The time dialog appears only after the date dialog's
        // positive button, so the latest dialog is read again.
        AppHost.click(period.findViewById(R.id.tv_startDateInfo));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(year, month, day);
        AppHost.click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, 0);
        AppHost.click(time.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Takes the defaults of the pages left up to the preview. */
    private static PreviewActivity toPreview(CreateNewActivity create) {
        // Starts from whatever page is current, so typed values and the defaults of untouched
        // pages are all kept.
        for (int i = create.vp.getCurrentItem(); i < 3; i++) next(page(create, i));
        View image = page(create, 3);
        Intent[] preview = new Intent[1];
        // the logo page takes one press a second
        AppHost.waitUntil(() -> {
            // Next is pressed again on each poll, about every 20 ms of looper and real time, until
            // the preview intent appears; that intent is then launched by hand.
            next(image);
            return (preview[0] = AppHost.nextStartedActivity()) != null;
        });
        return Robolectric.buildActivity(PreviewActivity.class, preview[0]).setup().get();
    }

    /** Submits from the preview and returns the finish page. */
    private static View submit(CreateNewActivity create, PreviewActivity preview) {
        // The preview's next finishes it with a result, and returnResult hands that result to the
        // wizard, which sends the coupon; a refused coupon never reaches page 4, so page times out
        // here.
        AppHost.click(preview.findViewById(R.id.btn_next));
        AppHost.returnResult(create, preview);
        return page(create, 4);
    }

    private static String format(long time) {
        // Formats stored millisecond times in the JVM's default time zone, for comparison with the
        // picked start.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time));
    }

    @Test
    public void aCouponTypedThroughTheWizardIsStoredByTheServer() throws Exception {
        CreateNewActivity create = openWizard("user101", R.id.btn_create);
        // Waiting for both shops makes the shop picker on page 1 list S101 and S102.
        AppHost.waitUntil(() -> ShopCache.shops.size() == 2);

        View basis = page(create, 0);
        type(basis, R.id.et_name, "周末代金券");
        type(basis, R.id.et_money, "50");
        // rb_yesWeChat makes this a paid coupon; its price 5 is stored as cashFee.
        AppHost.click(basis.findViewById(R.id.rb_yesWeChat));
        type(basis, R.id.et_price, "5");
        next(basis);

        View use = page(create, 1);
        type(use, R.id.et_description, "周末到店使用");
        type(use, R.id.et_quantity, "20");
        // Position 1 opens the picker; toggling the checkbox of row 1 and confirming leaves S102
        // as the only shop, as the shopIds assertion expects.
        choose((Spinner) use.findViewById(R.id.spn_shops), 1);
        SelectShopActivity select = AppHost.launchNext(SelectShopActivity.class);
        RecyclerView shops = select.findViewById(R.id.rv);
        AppHost.click(shops.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cb));
        AppHost.click(select.findViewById(R.id.btn_confirm));
        AppHost.returnResult(create, select);
        next(use);

        View period = page(create, 2);
        // A start of 2030-01-30 10:00 with 30 days: January has 31 days and February 2030 has 28,
        // so the expiry is 2030-03-01 10:00.
        pickStart(period, 2030, 0, 30, 10);
        AppHost.click(period.findViewById(R.id.rb_30day));
        AppHost.click(period.findViewById(R.id.rb_after));
        next(period);

        // the merchant's logo from GetLogo shows, then an image from the gallery replaces it
        View image = page(create, 3);
        ImageView logo = image.findViewById(R.id.iv_logo);
        AppHost.waitUntil(() -> logo.getDrawable() != null);
        AppHost.click(image.findViewById(R.id.rb_customLogo));
        Intent pick = AppHost.nextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // An 8x8 PNG is written to the cache dir and returned as the pick result's file Uri; the
        // logo must then change to a different drawable, compared by identity, before next is
        // pressed.
        File picked = new File(create.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Drawable merchantLogo = logo.getDrawable();
        shadowOf(create).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        AppHost.waitUntil(() -> logo.getDrawable() != merchantLogo);
        next(image);

        // the preview's quantity row leads back to its page, whose next returns to the preview
        PreviewActivity preview = AppHost.launchNext(PreviewActivity.class);
        // The quantity row finishes the preview with a result that reopens page 1, whose next
        // button then reads R.string.preview and leads straight back to a new preview.
        AppHost.click(preview.findViewById(R.id.iv_quantity));
        AppHost.returnResult(create, preview);
        use = page(create, 1);
        assertEquals(create.getString(R.string.preview), ((TextView) use.findViewById(R.id.btn_next)).getText());
        type(use, R.id.et_quantity, "30");
        next(use);
        View finish = submit(create, AppHost.launchNext(PreviewActivity.class));
        // The server holds the second quantity, 30, not the 20 typed first; an uploadSize above
        // zero shows the picked image was sent.
        ServerState.Coupon coupon = server.state().couponByName("周末代金券");
        assertEquals(50, coupon.price);
        assertEquals(5, coupon.cashFee);
        assertEquals(30, coupon.issueSum);
        assertEquals("周末到店使用", coupon.smsContent);
        assertEquals(Collections.singletonList("S102"), coupon.shopIds);
        assertEquals("2030-01-30 10:00", format(coupon.effectiveDate));
        assertEquals("2030-03-01 10:00", format(coupon.expireDate));
        assertEquals(coupon.effectiveDate, coupon.applyBeginDate);
        assertTrue(coupon.uploadSize > 0);
        // a paid coupon waits for the audit
        assertEquals(create.getString(R.string.createFinishWhitWeChat),
                ((TextView) finish.findViewById(R.id.tv_successMsg)).getText().toString());
    }

    @Test
    public void aCompanyAccountCreatesCouponsWithoutChoosingShops() {
        CreateNewActivity create = openWizard("admin", R.id.e_c);
        // Only the name is typed, so the price 10 and quantity 10 asserted below are the wizard's
        // defaults.
        type(page(create, 0), R.id.et_name, "集团代金券");
        next(page(create, 0));
        assertEquals(View.GONE, page(create, 1).findViewById(R.id.spn_shops).getVisibility());
        View finish = submit(create, toPreview(create));
        ServerState.Coupon coupon = server.state().couponByName("集团代金券");
        assertEquals(Collections.emptyList(), coupon.shopIds);
        assertEquals(10, coupon.price);
        assertEquals(10, coupon.issueSum);
        assertEquals(create.getString(R.string.createFinish),
                ((TextView) finish.findViewById(R.id.tv_successMsg)).getText().toString());

        // another, paid: the finish page now tells of the audit
        AppHost.click(finish.findViewById(R.id.btn_next));
        // The finish page's next returns the wizard to page 0, and the same finish view is read
        // again after the second submit.
        View basis = page(create, 0);
        type(basis, R.id.et_name, "集团收费券");
        AppHost.click(basis.findViewById(R.id.rb_yesWeChat));
        type(basis, R.id.et_price, "5");
        submit(create, toPreview(create));
        // The server records this paid coupon with isFree 1.
        assertEquals(1, server.state().couponByName("集团收费券").isFree);
        assertEquals(create.getString(R.string.createFinishWhitWeChat),
                ((TextView) finish.findViewById(R.id.tv_successMsg)).getText().toString());
        assertEquals(View.VISIBLE, finish.findViewById(R.id.tv_phone).getVisibility());
    }

    @Test
    public void aRefusedCouponShowsTheServersMessageAndBackLeavesAfterAsking() {
        CreateNewActivity create = openWizard("user101", R.id.btn_create);
        AppHost.waitUntil(() -> ShopCache.shops.size() == 2);
        type(page(create, 0), R.id.et_name, "测试券");
        PreviewActivity preview = toPreview(create);
        // The preview already carries the default list S101 and S102, so removing S102 under the
        // state's lock (the same lock AppHost.command takes) makes the server refuse the coupon
        // with a message naming S102.
        synchronized (server.state()) {
            server.state().shops.remove(server.state().shop("S102"));
        }
        AppHost.click(preview.findViewById(R.id.btn_next));
        AppHost.returnResult(create, preview);
        // The wizard shows the server's message as a toast and stays on page 3.
        AppHost.waitUntil(() -> "店铺不存在：S102".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.state().couponByName("测试券"));
        assertEquals(3, create.vp.getCurrentItem());

        // Each back press moves one page back, from 3 to 2, 1 and 0, and page waits for each; back
        // on page 0 asks in a dialog, and confirming it finishes the activity.
        for (int i = 2; i >= 0; i--) {
            create.onBackPressed();
            page(create, i);
        }
        create.onBackPressed();
        AppHost.confirmLatestDialog();
        assertTrue(create.isFinishing());
    }
}
