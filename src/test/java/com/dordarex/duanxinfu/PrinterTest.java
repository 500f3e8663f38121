package com.dordarex.duanxinfu;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.dordarex.duanxinfu.scan.ScannerActivity;
import com.dordarex.duanxinfu.service.BluetoothService;
import com.dordarex.duanxinfu.stubserver.CouponServer;
import com.dordarex.duanxinfu.ui.activity.CodeResultActivity;
import com.dordarex.duanxinfu.ui.activity.InputAssistCodeActivity;
import com.dordarex.duanxinfu.ui.activity.MainActivity;
import com.dordarex.duanxinfu.ui.activity.PrintSettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J13: the printer chosen in the printer settings (discovery, pairing, the reminder switch) and a
 * redemption's receipt printed on it as ESC/POS bytes.
 */
@RunWith(RobolectricTestRunner.class)
public class PrinterTest {
    private CouponServer server;
    private Printer printer;

    @Before
    public void setUp() {
        server = AppHost.startServer();
        printer = new Printer();
        AppHost.bindableService(BluetoothService.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Finds the printer, taps it and waits for the connect dialog's text. */
    private static String connectToFound(PrintSettingActivity settings, Printer printer) {
        AppHost.click(settings.findViewById(R.id.tv_search));
        printer.found();
        RecyclerView found = settings.findViewById(R.id.rv_search);
        AppHost.waitUntil(() -> found.getChildCount() == 1);
        AppHost.click(found.getChildAt(0).findViewById(R.id.rl_item));
        AppHost.waitUntil(() -> settings.getSupportFragmentManager().findFragmentByTag("dialogFragmentConn") != null);
        DialogFragment dialog = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("dialogFragmentConn");
        return ((TextView) dialog.getView()).getText().toString();
    }

    /** Taps the reminder switch and waits until it has saved the given state. */
    private static void tapReminder(PrintSettingActivity settings, boolean saved) {
        View remind = settings.findViewById(R.id.s_remend);
        long now = SystemClock.uptimeMillis();
        remind.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        remind.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        String key = settings.getString(R.string.sp_print_remend);
        AppHost.waitUntil(() -> settings.getSharedPrefs().getBoolean(key, !saved) == saved);
    }

    @Test
    public void aPrinterIsFoundPairedAndSavedAndTheReminderSwitches() {
        MainActivity main = AppHost.loginAs("user101", "123456");
        AppHost.click(main.findViewById(R.id.rl_print));
        PrintSettingActivity settings = AppHost.launchNext(PrintSettingActivity.class);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
                shadowOf(settings).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals("连接成功", connectToFound(settings, printer));

        printer.bond();
        RecyclerView saved = settings.findViewById(R.id.rv_saved);
        AppHost.waitUntil(() -> saved.getChildCount() == 1);
        assertEquals(settings.getString(R.string.isSelect),
                ((TextView) saved.getChildAt(0).findViewById(R.id.tv_status)).getText().toString());
        assertEquals(printer.device.getAddress(), settings.getSharedPrefs().getString(settings.getString(R.string.sp_bluetooth_mac), ""));

        tapReminder(settings, false);
        tapReminder(settings, true);
    }

    /** Redeems the code sent to the phone, typed in after login, up to the coupon's screen. */
    private CodeResultActivity openCodeSentTo(String phone) {
        MainActivity main = AppHost.loginAs("user101", "123456");
        AppHost.click(main.findViewById(R.id.btn_scan));
        ScannerActivity scanner = AppHost.launchNext(ScannerActivity.class);
        AppHost.click(scanner.findViewById(R.id.tv_insertAssistCode));
        InputAssistCodeActivity input = AppHost.launchNext(InputAssistCodeActivity.class);
        ((EditText) input.findViewById(R.id.et_assistCode)).setText(server.state().lastCodeSentTo(phone).assistCode);
        AppHost.click(input.findViewById(R.id.btn_insertConfirm));
        return AppHost.launchNext(CodeResultActivity.class);
    }

    /** Waits for a SweetAlertDialog with the given text to be the latest dialog. */
    private static SweetAlertDialog alert(String text) {
        AppHost.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                && text.equals(((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText()));
        return (SweetAlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void aRedemptionPrintsItsReceiptOnThePrinterChosenInTheSettings() {
        printer.bond();
        server.state().merchant("M0001").printCount = 2;
        CodeResultActivity result = openCodeSentTo("13800138000");
        // no printer chosen yet: the reminder leads to the settings, where the paired one is chosen
        AppHost.click(alert(result.getString(R.string.tip_notsetbluetooth)).findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
        Intent toSettings = shadowOf(result).peekNextStartedActivityForResult().intent;
        PrintSettingActivity settings = AppHost.launchNext(PrintSettingActivity.class);
        RecyclerView saved = settings.findViewById(R.id.rv_saved);
        AppHost.waitUntil(() -> saved.getChildCount() == 1);
        AppHost.click(saved.getChildAt(0).findViewById(R.id.rl_item));
        settings.finish();
        shadowOf(result).receiveResult(toSettings, Activity.RESULT_CANCELED, null);

        AppHost.click(result.findViewById(R.id.btn_use));
        alert(result.getString(R.string.print_send));
        String copy = "\u001b@\u001ba\u0001东方便利店 消费凭证\n\u001ba\u0000\n券名称:满100减20代金券\n";
        String received = printer.received();
        assertTrue(received, received.startsWith(copy));
        assertTrue(received.contains("\n消费金额:20元\n余额:0元\n手机号:138****8000\n操作员:user101\n"));
        assertTrue(received, received.endsWith("\n用户签名\n\n\n\n\n"));
        assertEquals(2, received.split(copy, -1).length - 1);
    }

    @Test
    public void theSettingsCloseWithoutBluetoothOrWhenItIsNotTurnedOn() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Printer.adapter().setState(BluetoothAdapter.STATE_OFF);
        PrintSettingActivity settings = Robolectric.buildActivity(PrintSettingActivity.class).setup().get();
        AppHost.waitUntil(() -> shadowOf(settings).peekNextStartedActivityForResult() != null);
        Intent enable = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, enable.getAction());
        shadowOf(settings).receiveResult(enable, Activity.RESULT_CANCELED, null);
        assertTrue(settings.isFinishing());

        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        AppHost.bindableService(BluetoothService.class);
        PrintSettingActivity none = Robolectric.buildActivity(PrintSettingActivity.class).setup().get();
        AppHost.waitUntil(none::isFinishing);
        assertEquals("本地蓝牙不可用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPrinterThatIsOffFailsTheTestConnectionAndTheReceipt() throws Exception {
        printer.switchOff();
        PrintSettingActivity settings = Robolectric.buildActivity(PrintSettingActivity.class).setup().get();
        assertEquals("连接失败", connectToFound(settings, printer));
        printer.bond(); // paired all the same: saved as the printer

        CodeResultActivity result = openCodeSentTo("13800138000");
        AppHost.click(result.findViewById(R.id.btn_use));
        alert(result.getString(R.string.error_notconnbluetooth));
        assertEquals("", printer.received());
    }

    @Test
    public void settingsLeftBeforeTheServiceConnectsReleaseTheirBinding() {
        // the screen is closed while the service's connection is still on its way
        ActivityController<PrintSettingActivity> settings = Robolectric.buildActivity(PrintSettingActivity.class).create();
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().size());
        settings.destroy();
        assertEquals(0, shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().size());
    }
}
