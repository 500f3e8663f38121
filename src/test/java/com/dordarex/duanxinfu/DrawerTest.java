/*
 * Drives the main screen after a login and checks that each control opens what it should. The
 * first test covers the toolbar, which slides the drawer open and shut and reports that there are
 * no messages. It then covers the push-message switch saved in shared preferences, the drawer rows
 * that start their screens, and the voice row that places a call after a confirm. The second test
 * covers the home buttons. Each test gets its own CouponServer, started in setUp and stopped in
 * tearDown.
 */
package com.dordarex.duanxinfu;

import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dordarex.duanxinfu.scan.ScannerActivity;
import com.dordarex.duanxinfu.service.BluetoothService;
import com.dordarex.duanxinfu.stubserver.CouponServer;
import com.dordarex.duanxinfu.ui.activity.AboutUsActivity;
import com.dordarex.duanxinfu.ui.activity.CreateNewActivity;
import com.dordarex.duanxinfu.ui.activity.HelpActivity;
import com.dordarex.duanxinfu.ui.activity.MainActivity;
import com.dordarex.duanxinfu.ui.activity.OnlineTalkActivity;
import com.dordarex.duanxinfu.ui.activity.PrintSettingActivity;
import com.dordarex.duanxinfu.ui.activity.SearchHomeActivity;
import com.dordarex.duanxinfu.ui.activity.SendActivity;
import com.dordarex.duanxinfu.ui.activity.UserGuideActivity;
import com.dordarex.duanxinfu.ui.activity.UserReadActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J7: the main screen's drawer menu and toolbar, and the home entries of the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
    /**
     * Set before each test and read for the server's records of devices and users.
     */
    private CouponServer server;

    @Before
    public void setUp() {
        server = AppHost.startServer();
    }

    @After
    public void tearDown() {
        // Stopped after every test, so the next test starts its own server rather than reusing
        // this one's records.
        server.stop();
    }

    @Test
    public void theDrawersEntriesOpenTheirScreens() {
        MainActivity main = AppHost.loginAs("user101", "123456");
        // The id the server gave this phone when the login screen registered it. The About screen
        // and the chat URL must both carry it.
        String deviceId = server.state().deviceByEquipmentSn("d" + AppHost.IMEI + "001").deviceId;

        // the toolbar's button opens and closes the drawer; its menu has no messages yet
        DrawerLayout drawer = main.findViewById(R.id.dl_main);
        // The navigation button has no view id, so it is found by its content description, the
        // R.string.open text. get(0) below takes the first match.
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        ArrayList<View> navButton = new ArrayList<>();
        toolbar.findViewsWithText(navButton, main.getString(R.string.open), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        AppHost.click(navButton.get(0));
        // the host draws no frames: move the sliding drawer on as each frame would
        AppHost.waitUntil(() -> { drawer.computeScroll(); return drawer.isDrawerOpen(GravityCompat.START); });
        AppHost.click(navButton.get(0));
        // The wait is for not visible rather than not open, since a drawer that is still sliding
        // shut counts as visible.
        AppHost.waitUntil(() -> { drawer.computeScroll(); return !drawer.isDrawerVisible(GravityCompat.START); });
        // Calls the message item's action directly, without showing a menu.
        toolbar.getMenu().performIdentifierAction(R.id.action_message, 0);
        assertEquals(main.getString(R.string.toast_noMsg), ShadowToast.getTextOfLatestToast());

        AppHost.click(main.findViewById(R.id.cb_msg));
        assertEquals("关闭接受推送消息", ShadowToast.getTextOfLatestToast());
        // Read with true as the default, so the assertion only passes if the click actually stored
        // false.
        assertFalse(main.getSharedPreferences(main.getString(R.string.sp_name), 0)
                .getBoolean(main.getString(R.string.sp_key_settingMsg), true));

        // PrintSettingActivity binds BluetoothService, so the service is made bindable before its
        // row is clicked.
        AppHost.bindableService(BluetoothService.class);
        // Each row click is followed by launchNext, which returns the started screen of the named
        // class; the About and chat screens are then inspected.
        AppHost.click(main.findViewById(R.id.rl_print));
        AppHost.launchNext(PrintSettingActivity.class);
        AppHost.click(main.findViewById(R.id.rl_help));
        AppHost.launchNext(HelpActivity.class);
        AppHost.click(main.findViewById(R.id.rl_userread));
        AppHost.launchNext(UserReadActivity.class);
        AppHost.click(main.findViewById(R.id.rl_aboutus));
        AboutUsActivity about = AppHost.launchNext(AboutUsActivity.class);
        assertEquals("1.0", ((TextView) about.findViewById(R.id.tv_verson)).getText().toString());
        // The About screen shows the same device id that the server recorded for this phone.
        assertEquals(deviceId, ((TextView) about.findViewById(R.id.tv_id)).getText().toString());
        AppHost.click(main.findViewById(R.id.rl_online));
        OnlineTalkActivity online = AppHost.launchNext(OnlineTalkActivity.class);
        // The WebView's shadow records the last URL the chat screen loaded.
        String url = shadowOf((WebView) online.findViewById(R.id.wv_onlineTalk)).getLastLoadedUrl();
        // Only the prefix is compared, so the date parameter's value is left unchecked.
        assertTrue(url, url.startsWith("http://www.chat.example/dealin/service/tocomet?deviceId=" + deviceId + "&date="));

        AppHost.click(main.findViewById(R.id.rl_voice));
        // The voice row asks first; only the confirm starts the call.
        AppHost.confirmLatestDialog();
        Intent call = AppHost.nextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The dialled number is the service number from R.string.setting_content3.
        assertEquals("tel:" + main.getString(R.string.setting_content3), call.getDataString());
    }

    @Test
    public void theHomeEntriesOpenTheirScreens() {
        MainActivity main = AppHost.loginAs("user101", "123456");
        // The create button goes through the user guide: its start button then opens
        // CreateNewActivity.
        AppHost.click(main.findViewById(R.id.btn_create));
        UserGuideActivity guide = AppHost.launchNext(UserGuideActivity.class);
        AppHost.click(guide.findViewById(R.id.btn_start));
        AppHost.launchNext(CreateNewActivity.class);
        // The remaining home buttons each open their screen straight away.
        AppHost.click(main.findViewById(R.id.btn_send));
        AppHost.launchNext(SendActivity.class);
        AppHost.click(main.findViewById(R.id.btn_scan));
        AppHost.launchNext(ScannerActivity.class);
        AppHost.click(main.findViewById(R.id.btn_history));
        AppHost.launchNext(SearchHomeActivity.class);
    }
}
