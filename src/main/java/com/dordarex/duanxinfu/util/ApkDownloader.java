/*
 * Downloads a new APK into the public Download folder over the shared AllenHttp client. On success
 * it opens the system installer through a FileProvider content Uri, and isApkValid lets a caller
 * check a downloaded file first. Progress and completion reach the caller through a
 * PageEventListener whose methods are used as plain callbacks.
 */
package com.dordarex.duanxinfu.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import com.dordarex.duanxinfu.R;
import com.dordarex.duanxinfu.model.network.AllenHttp;
import com.dordarex.duanxinfu.model.network.FileCallBack;
import com.dordarex.duanxinfu.widget.callback.PageEventListener;

import java.io.File;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 新版本apk的下载、校验与安装
 */
public class ApkDownloader {

    /**
     * apk文件是否存在且是一个完整可解析的安装包
     */
    public static boolean isApkValid(Context context, String apkPath) {
        File file = new File(apkPath);
        if (!file.isFile() || !file.canRead()) {
            return false;
        }
        // getPackageArchiveInfo parses the archive and returns null for a truncated or non-package
        // file. A half-written download therefore fails here even though the file exists and is
        // readable.
        return context.getPackageManager().getPackageArchiveInfo(apkPath, 0) != null;
    }

    /**
     * 下载apk到公共Download目录（文件名同UpdateService中的apkPath）。
     * 下载进度通过listener.onPageSelected(进度百分比)报告；
     * 成功或失败最后都回调listener.onStart()，成功后再打开安装界面。
     */
    public static void downloadApk(final Context context, String url, final PageEventListener listener) {
        String dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                .getAbsolutePath();
        // The name is a string resource formatted with the package name, so every download targets
        // the same path in the same folder.
        String name = context.getString(R.string.versionchecklib_download_apkname, context.getPackageName());

        Request request = new Request.Builder().url(url).build();
        AllenHttp.getHttpClient().newCall(request).enqueue(new FileCallBack(dir, name) {
            @Override
            public void onDownloading(int progress) {
                listener.onPageSelected(progress);
            }

            @Override
            public void onDownloadFailed() {
                listener.onStart();
            }

            @Override
            public void onSuccess(File file, Call call, Response response) {
                // onStart fires before installApk, so the listener learns of completion even if
                // starting the installer throws.
                listener.onStart();
                installApk(context, file);
            }
        });
    }

    /**
     * 通过VersionFileProvider提供的content Uri打开系统安装界面
     */
    private static void installApk(Context context, File file) {
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is needed because context may not be an activity. The read grant lets the
        // installer open the content Uri.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
