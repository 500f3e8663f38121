/*
 * Asks for the phone state permission on behalf of the splash screen when it has not already been
 * granted.
 */
package com.dordarex.duanxinfu.presenter;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.dordarex.duanxinfu.ui.activity.SplashActivity;

public class SplashPresenter extends BasePresenter<SplashActivity> {

    public SplashPresenter(SplashActivity activity) {
        super(activity);
    }

    /**
     * Does nothing if READ_PHONE_STATE is already granted. Otherwise the system dialog opens, and
     * its result reaches the activity's permission callback under request code 1001, which that
     * callback has to match.
     */
    public void requestPhonePermission() {
        if (ContextCompat.checkSelfPermission(activity,
                Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.READ_PHONE_STATE},
                    1001);
        }
    }

}
