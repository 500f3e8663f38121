/*
 * Turns a camera auto-focus callback into one delayed message, carrying the success flag, on a
 * registered handler. setHandler must be called again before each callback that should be
 * delivered, because the handler is dropped after one delivery.
 */
package com.dordarex.duanxinfu.scan.camera;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

final class AutoFocusHandler implements Camera.AutoFocusCallback {
    private static final String TAG = AutoFocusHandler.class.getSimpleName();

    private Handler handler;
    private int messageWhat;

    void setHandler(Handler handler, int message) {
        this.handler = handler;
        this.messageWhat = message;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if (handler == null) {
            Log.d(TAG, "Got auto-focus callback, but no handler for it");
        } else {
            Message message = handler.obtainMessage(messageWhat, success);

            // Simulate continuous autofocus by sending a focus request after
            // 1500 milliseconds.
            Log.d(TAG, "Got auto-focus callback; requesting another");
            handler.sendMessageDelayed(message, 1500L);

            // Clearing the handler limits each registration to one message, and later callbacks
            // are only logged.
            handler = null;
        }
    }
}
