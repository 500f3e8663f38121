/*
 * Streams an OkHttp response body into a file under a given directory and reports the outcome on
 * the main thread. OkHttp calls onResponse and onFailure on its worker thread, so each report is
 * posted through a Handler bound to the main Looper. Subclasses implement onDownloading,
 * onDownloadFailed and onSuccess to receive progress, failure and the finished file.
 */
package com.dordarex.duanxinfu.model.network;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 文件下载的回调
 */
public abstract class FileCallBack implements Callback {
    private String path;
    private String name;
    private Handler handler;

    public FileCallBack(String path, String name) {
        this.path = path;
        this.name = name;
        // Bound to the main Looper, so the callback can be constructed on any thread and still
        // report on the UI thread.
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onFailure(Call call, IOException e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                onDownloadFailed();
            }
        });
    }

    @Override
    public void onResponse(Call call, final Response response) {
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream fos = null;
        //储存下载文件的目录
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        try {
            // A non-2xx status is turned into an IOException so it reaches the catch block below
            // and ends in onDownloadFailed.
            if (!response.isSuccessful()) {
                throw new IOException(response.message());
            }
            is = response.body().byteStream();
            // -1 when the server sends no length.
            final long total = response.body().contentLength();
            File file = new File(path, name);
            // Deleting an old file leaves nothing on disk, but the FileOutputStream below creates
            // it again, so both branches end with an empty file to write into.
            if (file.exists()) {
                file.delete();
            } else {
                file.createNewFile();
            }
            fos = new FileOutputStream(file);
            long sum = 0;
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                // Progress is posted once per read of up to 2048 bytes; with total 4096, the first
                // full read gives 50 and the second gives 100.
                sum += len;
                // 长度未知(-1)时进度记为0
                final int progress = total > 0 ? (int) (sum * 1.0f / total * 100) : 0;
                //下载中
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onDownloading(progress);
                    }
                });
            }
            // onSuccess is queued before the finally block closes the streams, so it may run on
            // the main thread while the close is still pending.
            fos.flush();
            //下载完成

            handler.post(new Runnable() {
                @Override
                public void run() {
                    onSuccess(file, call, response);
                }
            });
        } catch (Exception e) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onDownloadFailed();
                }
            });
        } finally {
            try {
                if (is != null)
                    is.close();
            } catch (IOException e) {
            }
            try {
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
            }
        }
    }

    public abstract void onDownloading(int progress);

    public abstract void onDownloadFailed();

    public abstract void onSuccess(File file, Call call, Response response);
}
