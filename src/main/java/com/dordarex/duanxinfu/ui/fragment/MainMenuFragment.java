/*
 * Settings menu screen: when its view is created it shows the installed version name and the saved
 * push-message checkbox state, and on every resume it refreshes the update dot from AppPrefs. One
 * click handler switches on the view id to save the checkbox, open other screens, start a version
 * check, or show confirm dialogs for calling a number from resources or logging out. Logging out
 * sends a LogOut broadcast limited to this package, finishes the host activity and opens
 * LoginActivity.
 */
package com.dordarex.duanxinfu.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.dordarex.duanxinfu.R;
import com.dordarex.duanxinfu.global.AppPrefs;
import com.dordarex.duanxinfu.ui.activity.AboutUsActivity;
import com.dordarex.duanxinfu.ui.activity.HelpActivity;
import com.dordarex.duanxinfu.ui.activity.LoginActivity;
import com.dordarex.duanxinfu.ui.activity.OnlineTalkActivity;
import com.dordarex.duanxinfu.ui.activity.PrintSettingActivity;
import com.dordarex.duanxinfu.ui.activity.UserReadActivity;
import com.dordarex.duanxinfu.util.VersionChecker;

public class MainMenuFragment extends BasePresenterFragment {



    @BindView(R.id.cb_msg)
    CheckBox cbMsg;
    @BindView(R.id.rl_print)
    RelativeLayout rl_print;
    @BindView(R.id.rl_exit)
    RelativeLayout rl_exit;
    @BindView(R.id.rl_help)
    RelativeLayout rl_help;
    @BindView(R.id.rl_aboutus)
    RelativeLayout rl_aboutus;
    @BindView(R.id.rl_userread)
    RelativeLayout rl_userread;
    @BindView(R.id.rl_voice)
    RelativeLayout rl_voice;
    @BindView(R.id.rl_check)
    RelativeLayout rl_check;
    @BindView(R.id.tv_versionName)
    TextView tv_versionName;
    @BindView(R.id.iv_newUpdate)
    ImageView iv_newUpdate;
    @BindView(R.id.rl_online)
    RelativeLayout rl_online;

    /**
     * Filled by getVersionName; it stays null if the package lookup throws.
     */
    private PackageInfo packageInfo;

    /**
     * Asks PackageManager for this app's own package with no flags; the + "" turns a null
     * versionName into the text "null".
     */
    private String getVersionName() {

        try {
            packageInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo.versionName + "";


    }

    @Override
    protected void init() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_menue_setting;
    }

    //每次resume时更新布局中的小红点
    @Override
    public void onResume() {
        super.onResume();
        // INVISIBLE rather than GONE keeps the dot's space, so the row layout does not shift when
        // an update flag appears or clears.
        iv_newUpdate.setVisibility(AppPrefs.isNewVersion() ? View.VISIBLE : View.INVISIBLE);
    }


    /**
     * R.id.cl_root is listed but no case matches it, so a click on the root falls through the
     * switch with no effect.
     */
    @OnClick({R.id.cb_msg, R.id.rl_print, R.id.rl_help, R.id.rl_check, R.id.rl_aboutus, R.id.rl_online, R.id.rl_userread, R.id.rl_voice, R.id.rl_exit, R.id.cl_root})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cb_msg:
                // The checkbox has already toggled when the click listener runs, so the toast and
                // the saved value both match the new visible state.
                if (!cbMsg.isChecked()) {
                    Toast.makeText(getContext(), "关闭接受推送消息", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getContext(), "开启接受推送消息", Toast.LENGTH_SHORT).show();
                }
                // apply() writes in the background; onViewCreated reads this key back with a
                // default of true.
                getPreferences().edit().putBoolean(getString(R.string.sp_key_settingMsg), cbMsg.isChecked()).apply();
                break;
            case R.id.rl_print:
                getActivity().startActivity(new Intent(getActivity(), PrintSettingActivity.class));
                break;
            case R.id.rl_help:
                getActivity().startActivity(new Intent(getActivity(), HelpActivity.class));
                break;
            case R.id.rl_check:
                VersionChecker.getInstance().checkVersionWithDialog(getActivity());
                break;
            case R.id.rl_aboutus:
                getActivity().startActivity(new Intent(getActivity(), AboutUsActivity.class));
                break;
            case R.id.rl_userread:
                getActivity().startActivity(new Intent(getActivity(), UserReadActivity.class));
                break;
            case R.id.rl_online:
                getActivity().startActivity(new Intent(getActivity(), OnlineTalkActivity.class));
                break;
            case R.id.rl_voice:
                // The dialog is shown first because getButton returns the buttons only once show()
                // has built them, so the colouring below must come after it.
                final AlertDialog callDialog = new AlertDialog.Builder(getContext())
                        .setMessage(getString(R.string.setting_content2))
                        .setPositiveButton(getString(R.string.dialog_call), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // ACTION_CALL places the call to the resource number directly
                                // instead of opening the dialer.
                                MainMenuFragment.this.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + getString(R.string.setting_content3))));
                            }
                        })
                        .setNegativeButton(getString(R.string.dialog_cancel), null).show();
                callDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorPrimary));
                callDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            case R.id.rl_exit:
                final AlertDialog logoutDialog = new AlertDialog.Builder(getContext())
                        .setMessage(getString(R.string.dialog_logout))
                        .setPositiveButton(getString(R.string.dialog_exit_confirm), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //退出登录，发送离线广播
                                Intent intent = new Intent();
                                intent.setAction("LogOut");
                                // 只发给本应用，广播带着用户名和设备号
                                intent.setPackage(getActivity().getPackageName());
                                intent.putExtra("username", AppPrefs.getUsername());
                                // An empty string is sent when no device id has been stored.
                                intent.putExtra("deviceId", getPreferences().getString(getString(R.string.sp_key_ixtaTiaDeviceID), ""));
                                getActivity().sendBroadcast(intent);
                                // Finishing the host takes the logged-in screen off the back
                                // stack, so Back from LoginActivity does not return to it.
                                getActivity().finish();
                                startActivity(new Intent(getContext(), LoginActivity.class));
                            }
                        })
                        .setNegativeButton(getString(R.string.dialog_cancel), null).show();
                logoutDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorPrimary));
                logoutDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Defaults to true, so push messages show as on until the user first unticks the box.
        cbMsg.setChecked(getPreferences().getBoolean(getString(R.string.sp_key_settingMsg), true));
        tv_versionName.setText(getVersionName());
    }

    @OnLongClick(R.id.cl_root)
    boolean onViewLongClick(View view) {
        switch (view.getId()) {
         }
        return true;
    }
}
