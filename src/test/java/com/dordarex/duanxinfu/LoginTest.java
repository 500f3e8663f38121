/*
 * Covers device registration and login. The login screen shows the device id the server assigned,
 * and opening it again does not register a second device. A login opens the main screen with the
 * panel for the account's role, and a company account shows only the entries for its rights. A
 * wrong password shows the server's refusal toast and stays on the login screen. Local checks stop
 * a login that has no device id, username or password before it is sent. A remembered password is
 * filled in on the next visit and is dropped once its saved date is older than fifteen days.
 */
package com.dordarex.duanxinfu;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dordarex.duanxinfu.stubserver.CouponServer;
import com.dordarex.duanxinfu.stubserver.ServerState;
import com.dordarex.duanxinfu.ui.activity.LoginActivity;
import com.dordarex.duanxinfu.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * J2 device registration and J3 login, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private CouponServer server;

    @Before
    public void setUp() {
        server = AppHost.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theDeviceIdFromGetDeviceIdShowsOnTheLoginScreen() {
        LoginActivity login = AppHost.openLogin();
        ServerState.Device device = server.state().deviceByEquipmentSn("d" + AppHost.IMEI + "001");
        // The label R.string.deviceId comes first, then the id, with nothing between them.
        assertEquals(login.getString(R.string.deviceId) + device.deviceId,
                ((TextView) login.findViewById(R.id.tv_deviceID)).getText().toString());

        // the same phone registers again under the same id
        AppHost.openLogin();
        // Opening the login screen again registers the same phone again, and the server keeps a
        // single device for it.
        assertEquals(1, server.state().devices.size());
    }

    @Test
    public void aTypedLoginOpensTheMainScreenWithThePanelOfTheRole() {
        MainActivity main = AppHost.loginAs("user102", "123456");
        // user102 gets panel B while panel A stays gone.
        assertEquals(View.VISIBLE, main.findViewById(R.id.root_B).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.root_A).getVisibility());
    }

    @Test
    public void aCompanyAccountWithoutAllRightsGetsTheEntriesOfItsRights() {
        // clerk: company account with 7401 and 7404 only
        MainActivity main = AppHost.loginAs("clerk", "123456");
        // Only the scan and history entries of panel E show; the e_c entry stays gone.
        assertEquals(View.VISIBLE, main.findViewById(R.id.root_E).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.e_scan).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.e_h).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.e_c).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.root_A).getVisibility());
    }

    @Test
    public void aWrongPasswordShowsTheServersRefusalAndStays() {
        LoginActivity login = AppHost.openLogin();
        AppHost.typeLogin(login, "user101", "wrong");
        // The refusal arrives from the server asynchronously, so this waits for the server's own
        // message as the toast text.
        AppHost.waitUntil(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // Null means no screen was started, so the user stays on the login screen.
        assertNull(AppHost.nextStartedActivity());
    }

    @Test
    public void theInputChecksStopALoginBeforeItIsSent() {
        // no device id yet: the server is not reached
        server.stop();
        // Built directly while the server is down, so the screen never received a device id.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AppHost.typeLogin(login, "user101", "123456");
        assertEquals(login.getString(R.string.toast_noDeviceID), ShadowToast.getTextOfLatestToast());

        // Restarted and reopened so that a device id exists; from here only the empty-field checks
        // can stop the login.
        server = AppHost.startServer();
        login = AppHost.openLogin();
        AppHost.typeLogin(login, "", "123456");
        assertEquals(login.getString(R.string.toast_noUsername), ShadowToast.getTextOfLatestToast());
        // With the username filled, an empty password gets its own toast.
        AppHost.typeLogin(login, "user101", "");
        assertEquals(login.getString(R.string.toast_noPwd), ShadowToast.getTextOfLatestToast());
        // None of the three refused attempts started a screen.
        assertNull(AppHost.nextStartedActivity());
    }

    @Test
    public void aRememberedPasswordIsFilledInAndExpiresAfterFifteenDays() {
        LoginActivity login = AppHost.openLogin();
        // Ticked before logging in, so this login's credentials are saved.
        AppHost.click(login.findViewById(R.id.cb_rememberPwd));
        AppHost.typeLogin(login, "user101", "123456");
        AppHost.launchNext(MainActivity.class);

        login = AppHost.openLogin();
        assertEquals("user101", ((EditText) login.findViewById(R.id.et_username)).getText().toString());
        // Reopening the screen fills in both saved fields.
        assertEquals("123456", ((EditText) login.findViewById(R.id.et_pwd)).getText().toString());

        SharedPreferences prefs = login.getSharedPreferences(login.getString(R.string.sp_name), Context.MODE_PRIVATE);
        // Moves the saved date back by 16 days, which is 16 × 24 × 3600 × 1000 = 1,382,400,000 ms,
        // one day past the fifteen-day limit. The 16L keeps the product in long arithmetic.
        prefs.edit().putLong(login.getString(R.string.sp_key_pwd_date),
                System.currentTimeMillis() - 16L * 24 * 3600 * 1000).apply();
        // Pressing login itself checks the date: it shows the out-of-date toast, empties the
        // password field and clears the stored password.
        AppHost.click(login.findViewById(R.id.btn_login));
        assertEquals(login.getString(R.string.toast_pwdOutOfDate), ShadowToast.getTextOfLatestToast());
        assertEquals("", ((EditText) login.findViewById(R.id.et_pwd)).getText().toString());
        assertTrue(prefs.getString(login.getString(R.string.sp_key_pwd), "").isEmpty());
    }
}
