/*
 * Drives redemption from MainActivity through ScannerActivity, InputAssistCodeActivity and
 * CodeResultActivity against a CouponServer started per test, then checks what the redemption
 * changed in server state. A camera scan is simulated by drawing a QR code into a preview frame
 * and pushing it through the scanner's camera, reached by reflection; a typed code goes through
 * the input screen. Result tips are SweetAlertDialogs found by title, while failed lookups show
 * plain AlertDialogs. Some reads of server state hold the state object's monitor, as the direct
 * command call does.
 */
package com.dordarex.duanxinfu;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.hardware.Camera;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.dordarex.duanxinfu.scan.ScannerActivity;
import com.dordarex.duanxinfu.service.BluetoothService;
import com.dordarex.duanxinfu.stubserver.CouponServer;
import com.dordarex.duanxinfu.stubserver.ServerState;
import com.dordarex.duanxinfu.ui.activity.CodeResultActivity;
import com.dordarex.duanxinfu.ui.activity.InputAssistCodeActivity;
import com.dordarex.duanxinfu.ui.activity.MainActivity;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J12: a customer's code, scanned from the camera or typed, is verified and redeemed against the
 * stand-in server; no printer is set, so the result dialogs carry the printer tips.
 */
@RunWith(RobolectricTestRunner.class)
public class RedeemTest {
    private CouponServer server;

    @Before
    public void setUp() {
        server = AppHost.startServer();
        // AppHost.bindableService is called for BluetoothService before any screen is opened in
        // each test.
        AppHost.bindableService(BluetoothService.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the object's own class, so a field inherited from a
        // superclass or renamed throws NoSuchFieldException.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /** The camera shows the QR code of the text: a 640x480 NV21 preview frame. */
    private static void showQrCode(ScannerActivity scanner, String text) throws Exception {
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        // Worked: an NV21 frame holds 640*480 luma bytes followed by half as many chroma bytes,
        // 460800 in all; chroma 128 is neutral and luma 255 is white.
        byte[] frame = new byte[640 * 480 * 3 / 2];
        Arrays.fill(frame, (byte) 128);
        Arrays.fill(frame, 0, 640 * 480, (byte) 255);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                // QR modules become black luma; offsets 90 and 170 centre the 300x300 code, since
                // (480-300)/2 is 90 and (640-300)/2 is 170.
                if (qr.get(x, y)) frame[(y + 90) * 640 + x + 170] = 0;
            }
        }
        Object cameraManager = field(scanner.findViewById(R.id.scanner_view), "cameraManager");
        // Both fields are private to the scanner view and its camera manager, and
        // invokePreviewCallback hands the frame to the registered preview callback.
        shadowOf((Camera) field(cameraManager, "camera")).invokePreviewCallback(frame);
    }

    /** Waits for a SweetAlertDialog with the title and returns it. */
    private static SweetAlertDialog waitForTip(String title) {
        // The latest dialog must be a SweetAlertDialog with the title, so an earlier tip with
        // another title keeps the wait going.
        AppHost.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                && title.equals(((SweetAlertDialog) ShadowDialog.getLatestDialog()).getTitleText()));
        return (SweetAlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void use(CodeResultActivity result, String amount, String password) {
        ((EditText) result.findViewById(R.id.et_consumeMoney)).setText(amount);
        ((EditText) result.findViewById(R.id.et_verificationCode)).setText(password);
        AppHost.click(result.findViewById(R.id.btn_use));
    }

    @Test
    public void aScannedCodeIsVerifiedAndRedeemed() throws Exception {
        ServerState.SentCode code = server.state().lastCodeSentTo("13800138000");
        // With Bluetooth on, the tips report that no printer is set rather than that Bluetooth is
        // off.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        MainActivity main = AppHost.loginAs("user101", "123456");
        // The camera permission is granted before the scan button is clicked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AppHost.click(main.findViewById(R.id.btn_scan));
        showQrCode(AppHost.launchNext(ScannerActivity.class), code.tcode);

        AppHost.launchNext(InputAssistCodeActivity.class);
        CodeResultActivity result = AppHost.launchNext(CodeResultActivity.class);
        assertTrue(((TextView) result.findViewById(R.id.tv_name)).getText().toString().endsWith("满100减20代金券"));
        // the merchant prints receipts; Bluetooth is on but no printer is set
        assertEquals(result.getString(R.string.tip_notsetbluetooth),
                waitForTip(result.getString(R.string.dialog_remend)).getContentText());

        AppHost.click(result.findViewById(R.id.btn_use));
        SweetAlertDialog done = waitForTip(result.getString(R.string.dialog_checksuccess));
        assertEquals(result.getString(R.string.error_notsetbluetooth), done.getContentText());
        // code.usesLeft of 0 and a last redemption of 20 show the scan spent the code.
        synchronized (server.state()) {
            assertEquals(0, code.usesLeft);
            assertEquals(20f, server.state().redemptions.get(server.state().redemptions.size() - 1).amount, 0.001);
        }
        // Confirming the success tip returns to the scanner, which launchNext requires next.
        AppHost.click(done.getButton(SweetAlertDialog.BUTTON_CONFIRM));
        AppHost.launchNext(ScannerActivity.class);
    }

    @Test
    public void aTypedAssistCodeIsUsedWithAnAmountAndTheBalanceFalls() {
        synchronized (server.state()) {
            // The send is made by calling the server state directly while holding its lock.
            server.state().command("SendMar", new JsonParser().parse("{couponId:'CP0002',user:'user101',"
                    + "mobileList:['13600136000']}").getAsJsonObject(), null, null, null);
        }
        ServerState.SentCode code = server.state().lastCodeSentTo("13600136000");
        MainActivity main = AppHost.loginAs("user101", "123456");
        AppHost.click(main.findViewById(R.id.btn_scan));
        AppHost.click(AppHost.launchNext(ScannerActivity.class).findViewById(R.id.tv_insertAssistCode));
        InputAssistCodeActivity input = AppHost.launchNext(InputAssistCodeActivity.class);
        ((EditText) input.findViewById(R.id.et_assistCode)).setText(code.assistCode);
        AppHost.click(input.findViewById(R.id.btn_insertConfirm));
        CodeResultActivity result = AppHost.launchNext(CodeResultActivity.class);

        // the amount (two decimals, at most the balance) and the verification code
        use(result, "", "8888");
        assertEquals(result.getString(R.string.toast_noConsumeMoney), ShadowToast.getTextOfLatestToast());
        use(result, "600", "8888");
        assertEquals(result.getString(R.string.toast_errConsumeMoney), ShadowToast.getTextOfLatestToast());
        use(result, "12.345", "");
        assertEquals(result.getString(R.string.toast_noPwd), ShadowToast.getTextOfLatestToast());
        // The field keeps at most two decimals, so the typed "12.345" is left as "12.34".
        assertEquals("12.34", ((EditText) result.findViewById(R.id.et_consumeMoney)).getText().toString());
        use(result, "12.34", "1111");
        // Code 1111 is refused by the server and shown in the failure tip.
        assertEquals("验证码错误", waitForTip(result.getString(R.string.dialog_checkfaile)).getContentText());

        use(result, "12.34", "8888");
        // Bluetooth is off: the receipt is not printed
        assertEquals(result.getString(R.string.error_notopenbluetooth),
                waitForTip(result.getString(R.string.dialog_checksuccess)).getContentText());
        synchronized (server.state()) {
            // Worked: the card's 500 less 12.34 spent leaves 487.66.
            assertEquals(487.66f, code.balanceMoney, 0.001);
        }
    }

    @Test
    public void anEmptyUnknownOrUsedUpCodeIsNotRedeemed() {
        String usedUp = server.state().lastCodeSentTo("13900139000").assistCode;
        AppHost.loginAs("user101", "123456");
        // The input screen is built directly, without passing through the scanner.
        InputAssistCodeActivity input = Robolectric.buildActivity(InputAssistCodeActivity.class).setup().get();
        AppHost.click(input.findViewById(R.id.btn_insertConfirm));
        assertEquals(input.getString(R.string.toast_nullAssistCode), ShadowToast.getTextOfLatestToast());
        for (String[] c : new String[][]{{"1234567890", "无效的券码"}, {usedUp, "该券已使用"}}) {
            ((EditText) input.findViewById(R.id.et_assistCode)).setText(c[0]);
            AppHost.click(input.findViewById(R.id.btn_insertConfirm));
            AppHost.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                    && ShadowDialog.getLatestDialog().isShowing());
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals(c[1], ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            // Dismissing the dialog makes the next loop's wait require a new one to be showing.
            dialog.dismiss();
        }
        // No activity was started, so neither failed code reached the result screen.
        assertNull(AppHost.nextStartedActivity());
    }
}
