/*
 * Shows the splash logo fragment and asks the presenter to request the phone permission. If the
 * grant is refused, a toast is shown and logout follows after a pause. initData injects the
 * presenter through a Dagger component that is given this activity.
 */
package com.dordarex.duanxinfu.ui.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.widget.Toast;

import com.dordarex.duanxinfu.R;
import com.dordarex.duanxinfu.component.DaggerSplashActivityComponent;
import com.dordarex.duanxinfu.di.activity.SplashModule;
import com.dordarex.duanxinfu.factory.FragmentFactory;
import com.dordarex.duanxinfu.presenter.SplashPresenter;

public class SplashActivity extends PresenterActivity<SplashPresenter> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initData() {
        DaggerSplashActivityComponent.builder()
                .splashModule(new SplashModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The answer arrives in onRequestPermissionsResult.
        presenter.requestPhonePermission();
        showFragment(FragmentFactory.FragmentType.SplashLogo);
    }

    private void showFragment(FragmentFactory.FragmentType fragmentType) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fl, FragmentFactory.create(fragmentType))
                .commit();
    }

    /**
     * The empty body without a super call means the back key cannot leave this screen.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 1001 is examined. Every result still reaches super below.
        if (1001 == requestCode) {
            // an empty result means the request was cancelled, i.e. not granted
            if (grantResults.length == 0 || PackageManager.PERMISSION_GRANTED != grantResults[0]) {
                // Only the first grant result is checked, so any further permissions in the same
                // request do not affect this decision.
                showPermissionDenied();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void showPermissionDenied() {
        Toast.makeText(SplashActivity.this, getString(R.string.toast_getPermissionFailure), Toast.LENGTH_LONG).show();
        // Sleeping on a separate thread keeps the main thread free while the long toast is shown.
        // logout is then called from that thread after 2000 ms.
        new Thread(){
            @Override
            public void run () {
                SystemClock.sleep(2000);
                logout();
            }
        }.start();
    }
}
