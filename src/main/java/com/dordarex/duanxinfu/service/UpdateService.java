/*
 * Downloads an update APK in the background from a URL passed in the start intent, first deleting
 * any earlier downloaded file that ApkDownloader does not report as valid. The service acts as the
 * download's PageEventListener: onPageSelected marks a download as in progress in AppPrefs, and
 * onStart clears that flag and stops the service.
 */
package com.dordarex.duanxinfu.service;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;

import com.dordarex.duanxinfu.R;
import com.dordarex.duanxinfu.global.AppPrefs;
import com.dordarex.duanxinfu.util.ApkDownloader;
import com.dordarex.duanxinfu.widget.callback.PageEventListener;

import java.io.File;

public class UpdateService extends Service implements PageEventListener{



    @Override
    public IBinder onBind(Intent intent) {
        // TODO: Return the communication channel to the service.
        throw new UnsupportedOperationException("Not yet implemented");
    }


    /**
     * 删除已经下载好的旧的apk文件
     */
    private void deleteStaleApk() {
        String apkPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                .getAbsolutePath();
        if (!apkPath.endsWith(File.separator)) {
            apkPath = apkPath + File.separator;
        }
        apkPath = apkPath + getString(R.string.versionchecklib_download_apkname, getPackageName());

        // Only an invalid file is deleted, so a valid APK from an earlier download is kept; any
        // exception from the delete is ignored.
        if (!ApkDownloader.isApkValid(this, apkPath)) {
            try {
                new File(apkPath).delete();
            } catch (Exception e) {}
        }
    }


    @Override
    public void onStart() {
        AppPrefs.setDownLoading(false);
        stopSelf();
    }

    @Override
    public void onPageSelected(int position) {
        AppPrefs.setDownLoading(true);
    }

    @Override
    public void onEnd() {

    }

    @Override
    public void onReset() {

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String url = intent.getStringExtra("downloadUrl");
        deleteStaleApk();
        ApkDownloader.downloadApk(this, url, this);
        // START_REDELIVER_INTENT makes the system restart the service with the same intent if it
        // is killed, so the download URL is delivered again.
        return START_REDELIVER_INTENT;
    }
}
