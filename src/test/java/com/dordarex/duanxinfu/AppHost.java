package com.dordarex.duanxinfu;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dordarex.duanxinfu.stubserver.CouponServer;
import com.dordarex.duanxinfu.ui.activity.LoginActivity;
import com.dordarex.duanxinfu.ui.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the host does for the tests: the stand-in server behind the proxy setting, the phone's
 * IMEI and granted phone permission, time passing on the main looper while the app's requests
 * run, and starting the activities the app asks for.
 */
final class AppHost {
    static final String IMEI = "860000000000001";

    private AppHost() {
    }

    /** Starts a fresh stand-in server and points the app at it; the phone has an IMEI. */
    static CouponServer startServer() {
        CouponServer server = CouponServer.start();
        CouponServer.useAsProxy();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(IMEI);
        return server;
    }

    /** Lets the main looper and real time run until the condition holds (at most 10 s). */
    static void waitUntil(BooleanSupplier condition) {
        boolean met = condition.getAsBoolean();
        for (int waited = 0; waited < 10000 && !met; waited += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            met = condition.getAsBoolean();
        }
        assertTrue("timed out", met);
    }

    /** The next activity the app started, skipping permission requests. */
    static Intent nextStartedActivity() {
        Application app = RuntimeEnvironment.getApplication();
        Intent next = shadowOf(app).getNextStartedActivity();
        while (next != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
            next = shadowOf(app).getNextStartedActivity();
        }
        return next;
    }

    /** Waits for the app to start the given screen and launches it as the system would. */
    static <T extends Activity> T launchNext(Class<T> type) {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = nextStartedActivity()) != null);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, next[0]).setup().get();
    }

    /** Hands the result a finished screen set back to the screen that started it, as the system does. */
    static void returnResult(Activity caller, Activity finished) {
        assertTrue(finished.isFinishing());
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the login screen and waits until the device id from GetDeviceId shows. */
    static LoginActivity openLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView deviceId = login.findViewById(R.id.tv_deviceID);
        String label = login.getString(R.string.deviceId);
        waitUntil(() -> deviceId.getText().length() > label.length());
        return login;
    }

    /**
     * Clicks as a user would, then lets the main looper run: ButterKnife's click debouncing is
     * shared by every view and only re-enabled by a runnable posted to the main looper.
     */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the account into the login screen and presses login. */
    static void typeLogin(LoginActivity login, String user, String password) {
        ((EditText) login.findViewById(R.id.et_username)).setText(user);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(password);
        click(login.findViewById(R.id.btn_login));
    }

    /** Logs in as a user would and returns the main screen the app opens. */
    static MainActivity loginAs(String user, String password) {
        LoginActivity login = openLogin();
        typeLogin(login, user, password);
        MainActivity main = launchNext(MainActivity.class);
        assertNotNull(main);
        return main;
    }
}
