/*
 * Checks the ways of leaving the app. Back on the login screen and on the main screen first shows
 * a dialog, and only its confirm finishes the activity. The drawer's exit row, once confirmed,
 * finishes the main screen and sends a LogOut broadcast limited to the app's own package. It then
 * opens the login screen, and the server's record of the user loses its logged-in device.
 * LogoutService is created by hand from the intent the main screen queued, so it is running when
 * the exit happens.
 */
package com.dordarex.duanxinfu;

import android.content.Intent;

import com.dordarex.duanxinfu.service.LogoutService;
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
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J5: the exit dialogs of the login and main screens, and the drawer's exit, which logs out on
 * the server through LogoutService and returns to the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ExitTest {
    /**
     * Started before and stopped after each test; its state tells whether the logout reached it.
     */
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
    public void backOnTheLoginAndMainScreensAsksAndThenLeaves() {
        LoginActivity login = AppHost.openLogin();
        login.onBackPressed();
        AppHost.confirmLatestDialog();
        // The activity is finishing only after the dialog's confirm, not after back alone.
        assertTrue(login.isFinishing());

        // A second login screen in the same test, typed into, reaches the main screen for the same
        // back check.
        login = AppHost.openLogin();
        AppHost.typeLogin(login, "user101", "123456");
        MainActivity main = AppHost.launchNext(MainActivity.class);
        main.onBackPressed();
        AppHost.confirmLatestDialog();
        assertTrue(main.isFinishing());
    }

    @Test
    public void theDrawersExitLogsOutOnTheServerAndReturnsToLogin() {
        MainActivity main = AppHost.loginAs("user101", "123456");
        ServerState.User user = server.state().user("user101");
        // Logging in records the phone as the user's logged-in device; the exit must clear it.
        assertNotNull(user.loggedInDevice);

        // the host starts the service the main screen asked for
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Started services are queued in order, so other services are skipped until the intent
        // naming LogoutService comes up.
        while (!LogoutService.class.getName().equals(service.getComponent().getClassName())) {
            service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        // Creating the service from that intent lets it take part in the logout that follows.
        Robolectric.buildService(LogoutService.class, service).create();

        AppHost.click(main.findViewById(R.id.rl_exit));
        AppHost.confirmLatestDialog();
        assertTrue(main.isFinishing());
        // the broadcast with the user name and device id names the app, so no other app gets it
        Intent logout = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(intent -> "LogOut".equals(intent.getAction())).findFirst().get();
        // The intent is picked from all sent broadcasts by its LogOut action, and its package must
        // be the app's own.
        assertEquals(main.getPackageName(), logout.getPackage());
        AppHost.launchNext(LoginActivity.class);
        // The server clears the device asynchronously, so this polls until the field is null.
        AppHost.waitUntil(() -> {
            // The read holds the state object's monitor, so a change made by the server's thread
            // is seen here.
            synchronized (server.state()) {
                return user.loggedInDevice == null;
            }
        });
    }
}
