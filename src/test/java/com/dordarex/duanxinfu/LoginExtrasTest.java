/*
 * Covers the login screen's extras before any login. Each text field's clear icon shows once the
 * field has text and empties it when tapped. The find-password link opens an AlertDialog whose
 * positive button starts a call to the service number. The logo starts a view intent for an http
 * page. The server is started before the login screen opens, and stopped after each test.
 */
package com.dordarex.duanxinfu;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.dordarex.duanxinfu.stubserver.CouponServer;
import com.dordarex.duanxinfu.ui.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/**
 * J4: the login screen's clear-field icons, the find-password dialog that calls the service
 * number, and the logo's product page.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginExtrasTest {
    private CouponServer server;
    private LoginActivity login;

    @Before
    public void setUp() {
        server = AppHost.startServer();
        // Opened only after the server runs, since the login screen contacts it for the device id
        // when it opens.
        login = AppHost.openLogin();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theClearIconsEmptyTheirFields() {
        EditText username = login.findViewById(R.id.et_username);
        View clear = login.findViewById(R.id.iv_delete_name);
        username.setText("user101");
        // Setting text alone makes the icon visible; no typing or focus is needed.
        assertEquals(View.VISIBLE, clear.getVisibility());
        AppHost.click(clear);
        assertEquals("", username.getText().toString());
        // Hidden as INVISIBLE, not GONE, so it keeps its place in the layout.
        assertEquals(View.INVISIBLE, clear.getVisibility());

        EditText password = login.findViewById(R.id.et_pwd);
        password.setText("123456");
        // Only the emptied field is checked for the password; the icon's visibility is not.
        AppHost.click(login.findViewById(R.id.iv_delete_password));
        assertEquals("", password.getText().toString());
    }

    @Test
    public void findPasswordCallsTheServiceNumberAndTheLogoOpensTheProductPage() {
        AppHost.click(login.findViewById(R.id.tv_find_password));
        // The latest dialog is cast to the support AlertDialog so that its positive button can be
        // clicked.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        AppHost.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent call = AppHost.nextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // Compared as a Uri built from R.string.setting_content3.
        assertEquals(Uri.parse("tel:" + login.getString(R.string.setting_content3)), call.getData());

        AppHost.click(login.findViewById(R.id.iv_logo));
        Intent page = AppHost.nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // Only the scheme is checked, not the page's address.
        assertEquals("http", page.getData().getScheme());
    }
}
