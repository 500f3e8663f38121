package com.dordarex.duanxinfu;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dordarex.duanxinfu.stubserver.CouponServer;
import com.dordarex.duanxinfu.ui.activity.LoginActivity;
import com.dordarex.duanxinfu.ui.activity.MainActivity;
import com.dordarex.duanxinfu.ui.activity.SearchHomeActivity;
import com.dordarex.duanxinfu.ui.fragment.item.RecyclerFragment;
import com.dordarex.duanxinfu.widget.pager.TabPagerAdapter;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Map;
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
public final class AppHost {
    static final String IMEI = "860000000000001";

    private AppHost() {
    }

    /**
     * Starts a fresh stand-in server and points the app at it; the phone has an IMEI. The app
     * counts as the current version unless a test asks the server for a newer one.
     */
    public static CouponServer startServer() {
        CouponServer server = CouponServer.start();
        server.state().currentVersionCode = 0;
        CouponServer.useAsProxy();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(IMEI);
        return server;
    }


    /** Lets the main looper and real time run until the condition holds (at most 30 s). */
    public static void waitUntil(BooleanSupplier condition) {
        boolean met = condition.getAsBoolean();
        for (int waited = 0; waited < 30000 && !met; waited += 20) {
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

    /** Lets the app bind the given service, as the system would: created once, then bound. */
    static void bindableService(Class<? extends Service> type) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, type);
        Service service = Robolectric.buildService(type, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, type), service.onBind(intent));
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

    /** The list a pager of tabs holds at the position. */
    static RecyclerFragment tab(ViewPager pager, int position) {
        return (RecyclerFragment) ((TabPagerAdapter) pager.getAdapter()).getItem(position);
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
        // the layout's placeholder text is longer than the label: wait for the label itself
        waitUntil(() -> deviceId.getText().toString().startsWith(label) && deviceId.getText().length() > label.length());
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

    /** Logs in and opens the query hub from the history entry of the account's main panel. */
    static SearchHomeActivity openHub(String user, int historyEntry) {
        MainActivity main = loginAs(user, "123456");
        click(main.findViewById(historyEntry));
        return launchNext(SearchHomeActivity.class);
    }

    /**
     * Runs a command on the stand-in server as another phone of the account would send it (lenient
     * JSON params), for data a test needs before the app looks at it; the command must succeed.
     */
    static void command(CouponServer server, String method, String params) {
        Map<String, Object> reply;
        synchronized (server.state()) {
            reply = server.state().command(method, new JsonParser().parse(params).getAsJsonObject(), null, null, null);
        }
        assertEquals(reply.toString(), "00", ((Map<?, ?>) reply.get("data")).get("status"));
    }

    /** The list inside the pull-to-refresh view R.id.rv under root. */
    static RecyclerView list(View root) {
        View view = root.findViewById(R.id.rv);
        while (!(view instanceof RecyclerView)) {
            ViewGroup group = (ViewGroup) view;
            view = group.getChildAt(group.getChildCount() - 1);
        }
        return (RecyclerView) view;
    }

    /** Waits for the list row whose R.id.tv_name (or, for phone rows, R.id.tv_phone) ends with text. */
    static View row(RecyclerView list, String text) {
        View[] found = new View[1];
        waitUntil(() -> {
            for (int i = 0; i < list.getChildCount() && found[0] == null; i++) {
                View row = list.getChildAt(i);
                TextView name = row.findViewById(row.findViewById(R.id.tv_name) != null ? R.id.tv_name : R.id.tv_phone);
                if (name.getText().toString().endsWith(text)) found[0] = row;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** n phone numbers from 13500000001 on, as a send command takes them. */
    static String phones(int n) {
        StringBuilder list = new StringBuilder();
        for (int i = 1; i <= n; i++) list.append(i > 1 ? "," : "").append(13500000000L + i);
        return list.toString();
    }

    /** Takes the phone's networks down or brings them back. */
    static void network(boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        for (Network network : manager.getAllNetworks()) {
            shadowOf(manager.getNetworkInfo(network)).setConnectionStatus(connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        }
    }

    /**
     * Scrolls a list of 20 rows to its end while the phone is offline, then again once it is back
     * online: that asks for the page that could not load, and the list grows to all rows.
     */
    static void loadMoreAfterOffline(RecyclerView list, int all) {
        waitUntil(() -> list.getChildCount() > 0 && list.getAdapter().getItemCount() == 20);
        network(false);
        list.scrollBy(0, 100000);
        network(true);
        list.scrollBy(0, -1000);
        list.scrollBy(0, 100000);
        waitUntil(() -> list.getAdapter().getItemCount() == all);
    }

    /** Whether the empty view under root shows that there is no data. */
    static boolean showsNoData(View root) {
        ViewGroup empty = root.findViewById(R.id.empty);
        return empty.getVisibility() == View.VISIBLE && "暂无数据".equals(((TextView) empty.getChildAt(0)).getText().toString());
    }

    /** Presses the positive button of the dialog shown last. */
    static void confirmLatestDialog() {
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Types into a SearchLayout and presses its search button. */
    static void search(View searchLayout, String text) {
        ((EditText) ((ViewGroup) searchLayout).getChildAt(0)).setText(text);
        click(((ViewGroup) searchLayout).getChildAt(1));
    }
}
