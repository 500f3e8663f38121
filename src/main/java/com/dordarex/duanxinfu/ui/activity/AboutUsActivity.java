/*
 * Shows an about screen with the installed app's version name and a device ID read from shared
 * preferences. The layout comes from getLayoutId, and both texts are filled once in onCreate,
 * after the super call.
 */
package com.dordarex.duanxinfu.ui.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dordarex.duanxinfu.R;

public class AboutUsActivity extends BaseActivity {
    @BindView(R.id.tv_verson)
    TextView tv_verson;
    @BindView(R.id.tv_id)
    TextView tv_id;
    @BindView(R.id.iv_icon)
    ImageView iv_icon;
    private String appVersion;

    @Override
    protected int getLayoutId() {
        return R.layout.activitiy_aboutus;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showAppInfo();
    }

    private void showAppInfo() {
        try {
            // If the package lookup throws, appVersion stays null and only the stack trace is
            // printed.
            appVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException  e) {
            e.printStackTrace();
        }
        tv_verson.setText(appVersion);
        // Falls back to an empty string when no ID has been saved under that key.
        tv_id.setText(getSharedPrefs().getString(getString(R.string.sp_key_ixtaTiaDeviceID),""));
    }
}
