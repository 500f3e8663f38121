/*
 * Robolectric tests of the version check and the APK update run against the stub CouponServer.
 * setUp makes the server report version code 2 and points the public folders into external
 * storage, so the expected download path is known. A login starts the silent check, which opens
 * VersionDialogActivity; pressing update asks for UpdateService, which startUpdateService then
 * builds and starts as the system would. The download and install intent are then checked, along
 * with the AppPrefs downloading flag that both the drawer's check and the service read and reset.
 */
package com.dordarex.duanxinfu;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.dordarex.duanxinfu.global.AppPrefs;
import com.dordarex.duanxinfu.service.UpdateService;
import com.dordarex.duanxinfu.stubserver.CouponServer;
import com.dordarex.duanxinfu.ui.activity.MainActivity;
import com.dordarex.duanxinfu.ui.activity.VersionDialogActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.zip.ZipFile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J6: the version check (silent on the main screen's start, asked from the drawer), the update
 * dialog, and the APK download by UpdateService into the public Downloads folder, ending in the
 * install intent.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    private CouponServer server;
    /**
     * The fixed path in Downloads that UpdateService writes to; the tests check that it is there,
     * replaced or removed.
     */
    private File apk;

    @Before
    public void setUp() {
        server = AppHost.startServer();
        // A server version of 2 makes the check report an update; the drawer test sets 0 to get
        // the up-to-date answer.
        server.state().currentVersionCode = 2;
        // as on a phone, the public folders lie in the external storage FileProvider's external-path names
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "com.dordarex.duanxinfu.apk");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Starts the UpdateService the app asked for, as the system would. */
    private static ServiceController<UpdateService> startUpdateService() {
        // Robolectric only records started-service intents, so the loop skips queued intents for
        // other services. If no UpdateService intent was queued, the loop reaches a null intent
        // and throws, failing the test.
        Intent service;
        do {
            service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!UpdateService.class.getName().equals(service.getComponent().getClassName()));
        // Runs onStartCommand with the app's own intent (flags 0, start id 1), so the service's
        // later stopSelf can be seen through its shadow.
        return Robolectric.buildService(UpdateService.class, service).create().startCommand(0, 1);
    }

    @Test
    public void anUpdateFoundOnStartIsDownloadedAndInstalled() throws Exception {
        // The login is typed rather than done with loginAs, so that MainActivity and the dialog
        // can each be picked up with launchNext.
        AppHost.typeLogin(AppHost.openLogin(), "user101", "123456");
        int dialogs = ShadowDialog.getShownDialogs().size();
        MainActivity main = AppHost.launchNext(MainActivity.class);
        VersionDialogActivity dialog = AppHost.launchNext(VersionDialogActivity.class);
        // the silent check shows no loading dialog
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertEquals(server.state().updateText, ((TextView) dialog.findViewById(R.id.tv_text)).getText().toString());
        // back on the main screen the drawer shows the red dot
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(main);
        // Pausing and resuming the main screen makes it read the update state again, and that is
        // what brings up the red dot.
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(main);
        AppHost.waitUntil(() -> main.findViewById(R.id.iv_newUpdate).getVisibility() == View.VISIBLE);

        AppHost.click(dialog.findViewById(R.id.btn_update));
        assertTrue(dialog.isFinishing());
        ServiceController<UpdateService> update = startUpdateService();
        Intent[] install = new Intent[1];
        // A one-element array carries the intent out of the lambda, which can only capture
        // effectively final locals.
        AppHost.waitUntil(() -> (install[0] = AppHost.nextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The content URI depends on the Downloads folder lying under external storage, as set up
        // in setUp.
        assertEquals("content://com.dordarex.duanxinfu.fileprovider/download/com.dordarex.duanxinfu.apk",
                install[0].getData().toString());
        // The downloaded file must be a real zip whose manifest text carries version code 2,
        // matching what the server announced.
        try (ZipFile zip = new ZipFile(apk)) {
            assertTrue(new String(zip.getInputStream(zip.getEntry("AndroidManifest.xml")).readAllBytes(), "UTF-8")
                    .contains("versionCode=\"2\""));
        }
        assertFalse(AppPrefs.isDownLoading());
        // After the install intent, the service has cleared the downloading flag and stopped
        // itself.
        assertTrue(shadowOf(update.get()).isStoppedBySelf());
    }

    @Test
    public void theDrawersCheckAsksAndSaysWhenNoUpdateIsFoundOrADownloadRuns() {
        server.state().currentVersionCode = 0;
        MainActivity main = AppHost.loginAs("user101", "123456");
        AppHost.click(main.findViewById(R.id.rl_check));
        // Unlike the silent check, the drawer's check shows a loading dialog until the answer
        // arrives.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        AppHost.waitUntil(() -> "当前是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // while a download runs the check says so and does not ask the server
        server.state().currentVersionCode = 2;
        // With the flag set, the check answers from the flag alone: no loading dialog and no
        // version dialog, although the server has an update.
        AppPrefs.setDownLoading(true);
        AppHost.click(main.findViewById(R.id.rl_check));
        AppHost.waitUntil(() -> "正在下载最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(AppHost.nextStartedActivity());
    }

    @Test
    public void aStaleApkIsRemovedAndAFailedDownloadEndsTheService() throws Exception {
        AppHost.loginAs("user101", "123456");
        VersionDialogActivity dialog = AppHost.launchNext(VersionDialogActivity.class);
        Files.createDirectories(apk.getParentFile().toPath());
        // A three-byte leftover file stands for a stale APK from an earlier download.
        Files.write(apk.toPath(), new byte[]{1, 2, 3});
        AppPrefs.setDownLoading(true);
        // With the server stopped, the download can only fail.
        server.stop();

        AppHost.click(dialog.findViewById(R.id.btn_update));
        ServiceController<UpdateService> update = startUpdateService();
        // Asserted without waiting, so the old file is deleted when the service starts, before any
        // download.
        assertFalse(apk.exists());
        AppHost.waitUntil(() -> shadowOf(update.get()).isStoppedBySelf());
        // The flag left set before the click is cleared even though the download failed.
        assertFalse(AppPrefs.isDownLoading());
        assertNull(AppHost.nextStartedActivity());
    }

    @Test
    public void anApkTheServerDoesNotHaveIsNotInstalled() {
        // The announced APK path names a file the server cannot serve.
        server.state().apkPath = "/download/gone.apk";
        AppHost.loginAs("user101", "123456");
        AppHost.click(AppHost.launchNext(VersionDialogActivity.class).findViewById(R.id.btn_update));
        ServiceController<UpdateService> update = startUpdateService();
        AppHost.waitUntil(() -> shadowOf(update.get()).isStoppedBySelf());
        // The failed download leaves no file behind and starts no install.
        assertFalse(apk.exists());
        assertNull(AppHost.nextStartedActivity());
    }
}
