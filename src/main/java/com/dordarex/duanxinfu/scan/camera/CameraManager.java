/*
 * Wraps one Camera instance for ScannerView, which calls open, startPreview, stopPreview and
 * release in that order. Autofocus runs as a loop: each request hands AutoFocusHandler the
 * main-thread focusHandler and MSG_AUTO_FOCUS, and that message triggers the next request.
 * stopPreview breaks the loop.
 */
package com.dordarex.duanxinfu.scan.camera;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * 打开后置摄像头、启动预览，并通过AutoFocusHandler每次对焦完成后延时再次对焦（模拟连续对焦）。
 * 需在主线程使用：预览回调在打开摄像头的线程上到达。
 */
public final class CameraManager {
    private static final String TAG = CameraManager.class.getSimpleName();
    private static final int MSG_AUTO_FOCUS = 1;

    private final AutoFocusHandler autoFocusHandler = new AutoFocusHandler();
    private final Handler focusHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_AUTO_FOCUS) {
                requestAutoFocus();
            }
        }
    };

    private Camera camera;
    private boolean previewing;

    /**
     * 打开默认（后置）摄像头；打开失败时抛出RuntimeException
     */
    public void open() {
        // Camera.open() returns null when the device has no back-facing camera, and throws
        // RuntimeException when the camera is busy or not permitted.
        camera = Camera.open();
        if (camera == null) {
            throw new RuntimeException("No back-facing camera");
        }
    }

    public boolean isOpen() {
        return camera != null;
    }

    /**
     * holder为null时先不设显示，等surface创建后再调用setPreviewDisplay（Camera允许开始预览后设置一次）
     */
    public void startPreview(SurfaceHolder holder, Camera.PreviewCallback callback) throws IOException {
        // 竖屏显示
        camera.setDisplayOrientation(90);
        if (holder != null) {
            camera.setPreviewDisplay(holder);
        }
        // Registered before startPreview so the first frame reaches the callback.
        camera.setPreviewCallback(callback);
        camera.startPreview();
        // Must be set before requestAutoFocus, which does nothing unless previewing is true.
        previewing = true;
        requestAutoFocus();
    }

    public void setPreviewDisplay(SurfaceHolder holder) throws IOException {
        camera.setPreviewDisplay(holder);
    }

    /**
     * 预览尺寸，即预览回调里NV21数据的宽高
     */
    public Camera.Size getPreviewSize() {
        // Each NV21 frame buffer is width*height*3/2 bytes, for example 460800 bytes at 640x480.
        return camera.getParameters().getPreviewSize();
    }

    public void requestAutoFocus() {
        if (camera != null && previewing) {
            // Re-armed on every request because stopPreview clears the handler.
            autoFocusHandler.setHandler(focusHandler, MSG_AUTO_FOCUS);
            try {
                camera.autoFocus(autoFocusHandler);
            } catch (RuntimeException e) {
                // 定焦摄像头等不支持自动对焦
                Log.w(TAG, "Unexpected exception while focusing", e);
            }
        }
    }

    public void stopPreview() {
        // Removing the queued message and clearing the handler stop the focus loop before the
        // preview ends.
        focusHandler.removeMessages(MSG_AUTO_FOCUS);
        autoFocusHandler.setHandler(null, 0);
        if (camera != null && previewing) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
        }
        previewing = false;
    }

    public void release() {
        if (camera != null) {
            camera.release();
            // Nulled so isOpen reports false and requestAutoFocus and stopPreview skip the camera.
            camera = null;
        }
    }
}
