/*
 * Hosts the home screen. On creation it starts the logout and Bluetooth services, sets up the
 * toolbar and navigation drawer, picks which entry panels to show from values read through
 * AppPrefs, and runs a silent version check. Visibility is decided once, in onCreate, so a
 * preference changed later shows up only when the activity is created again. Every entry view in
 * every panel sends its click to one handler, which starts one of four activities. Back press asks
 * for confirmation before calling logout, and initData injects this activity through a Dagger
 * component built with a MainModule bound to it.
 */
package com.dordarex.duanxinfu.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dordarex.duanxinfu.R;
import com.dordarex.duanxinfu.component.DaggerMainActivityComponent;
import com.dordarex.duanxinfu.di.activity.MainModule;
import com.dordarex.duanxinfu.global.AppPrefs;
import com.dordarex.duanxinfu.presenter.MainPresenter;
import com.dordarex.duanxinfu.scan.ScannerActivity;
import com.dordarex.duanxinfu.service.BluetoothService;
import com.dordarex.duanxinfu.service.LogoutService;
import com.dordarex.duanxinfu.util.Logger;
import com.dordarex.duanxinfu.util.VersionChecker;

public class MainActivity extends PresenterActivity<MainPresenter> {
	/**
	 * Drawer root. initToolbar builds the ActionBarDrawerToggle on it, so it must already be bound
	 * when that call runs.
	 */
	@BindView(R.id.dl_main)
	DrawerLayout dlMain;
	/**
	 * Outside the company path, role id shows exactly one of rootA to rootD. rootE is shown only
	 * on the company path, when the four entry values do not all match their literals.
	 */
	@BindView(R.id.root_A)
	View rootA;
	@BindView(R.id.root_B)
	View rootB;
	@BindView(R.id.root_C)
	View rootC;
	@BindView(R.id.root_D)
	View rootD;
	@BindView(R.id.root_E)
	View rootE;
	/**
	 * Entry views inside rootE. updateEntryVisibility can make each one visible but never hides
	 * any, so an entry that fails its check keeps the visibility set by the layout.
	 */
	@BindView(R.id.e_c)
	View viewEc;
	@BindView(R.id.e_s)
	View viewEs;
	@BindView(R.id.e_scan)
	View viewEscan;
	@BindView(R.id.e_h)
	View viewEh;

	/**
	 * Kept so onOptionsItemSelected can offer toolbar item selections to the drawer before the
	 * default handling.
	 */
	private ActionBarDrawerToggle drawerToggle;
	/**
	 * Also read by onBackPressed to tell whether the overflow menu is open. It stays null until
	 * initToolbar runs.
	 */
	private Toolbar toolbar;

	/**
	 * Called last in onCreate, after the services are started and the panels are set.
	 */
	private void checkVersionSilently() {
        VersionChecker.getInstance().checkSilently(this);
	}

	private void updateRootVisibility() {

	    // Company path. When all four AppPrefs values equal their matching literals, only rootA is
	    // made visible and the other panels keep their layout visibility. Otherwise rootE with its
	    // per-entry views is shown. Each check calls equals on the returned value, so a null from
	    // any getter throws.
	    if (AppPrefs.isCompany()) {
            if(AppPrefs.get7402().equals("7402") && AppPrefs.get7403().equals("7403") && AppPrefs.get7401().equals("7401") && AppPrefs.get7404().equals("7404")) {
                rootA.setVisibility(View.VISIBLE);
            } else {
                updateEntryVisibility();
            }
        } else {
            // Non-company path. For example, role "103" shows rootC and hides A, B and D, and any
            // unlisted id falls back to rootA. rootE is not touched here, and a null role id makes
            // the string switch throw NullPointerException.
            switch (AppPrefs.getRoleId()) {
                case "101":
                    rootA.setVisibility(View.VISIBLE);
                    rootB.setVisibility(View.GONE);
                    rootC.setVisibility(View.GONE);
                    rootD.setVisibility(View.GONE);
                    break;
                case "102":
                    rootA.setVisibility(View.GONE);
                    rootB.setVisibility(View.VISIBLE);
                    rootC.setVisibility(View.GONE);
                    rootD.setVisibility(View.GONE);
                    break;
                case "103":
                    rootA.setVisibility(View.GONE);
                    rootB.setVisibility(View.GONE);
                    rootC.setVisibility(View.VISIBLE);
                    rootD.setVisibility(View.GONE);
                    break;
                case "104":
                    rootA.setVisibility(View.GONE);
                    rootB.setVisibility(View.GONE);
                    rootC.setVisibility(View.GONE);
                    rootD.setVisibility(View.VISIBLE);
                    break;
                default:
                    rootA.setVisibility(View.VISIBLE);
                    rootB.setVisibility(View.GONE);
                    rootC.setVisibility(View.GONE);
                    rootD.setVisibility(View.GONE);
                    break;
            }
        }



	}

	/**
	 * Shows rootE, then each entry whose value equals its literal. For example, if only the 7403
	 * and 7404 checks pass, viewEs and viewEh become visible, while viewEc and viewEscan stay as
	 * laid out.
	 */
	private void updateEntryVisibility() {

	    rootE.setVisibility(View.VISIBLE);

        if (AppPrefs.get7402().equals("7402")) {
            viewEc.setVisibility(View.VISIBLE);
        }

        if (AppPrefs.get7403().equals("7403")) {
            viewEs.setVisibility(View.VISIBLE);
        }

        if (AppPrefs.get7401().equals("7401")) {
            viewEscan.setVisibility(View.VISIBLE);
        }

        if (AppPrefs.get7404().equals("7404")) {
            viewEh.setVisibility(View.VISIBLE);
        }

    }

    private void initToolbar() {
		// The title is cleared before setSupportActionBar, so no text title appears beside the
		// logo set at the end.
		toolbar = findViewById(R.id.toolbar);
		toolbar.setTitle("");
		setSupportActionBar(toolbar);
		// Every menu item click is logged with its id and answered with the same toast. Returning
		// true marks the click as handled, so no item opens anything.
		toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				Logger.logEmphasized(item.getItemId(), "onMenuItemClick");
				Toast.makeText(MainActivity.this, R.string.toast_noMsg, Toast.LENGTH_SHORT).show();
				return true;
			}
		});
		// syncState sets the indicator to the drawer's current state. Registering the toggle as a
		// drawer listener keeps the indicator in step while the drawer slides.
		drawerToggle = new ActionBarDrawerToggle(this, dlMain,
				toolbar, R.string.open, R.string.close);
		drawerToggle.syncState();
		dlMain.addDrawerListener(drawerToggle);
		toolbar.setLogo(R.drawable.toolbar_logo);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_main;
	}

	@Override
	protected void initData() {
		DaggerMainActivityComponent.builder().mainModule(new MainModule(this)).
				build().inject(this);
	}

	@Override
	public void onBackPressed() {
		// With the overflow menu open, back gets the default handling. Otherwise a confirm dialog
		// opens: only its positive button calls logout, and cancel just dismisses it.
		if (toolbar.isOverflowMenuShowing()) {
			super.onBackPressed();
		} else {
			AlertDialog dialog = new AlertDialog.Builder(this)
					.setMessage(getString(R.string.dialog_exit))
					.setPositiveButton(getString(R.string.dialog_exit_confirm), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface di, int i) {
							MainActivity.this.logout();
						}
					})
					.setNegativeButton(getString(R.string.dialog_cancel), null)
					.show();
			// AlertDialog returns its buttons only once the dialog has been shown, so the
			// recolouring has to come after show().
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorPrimary));
			dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorPrimary));
		}
	}

	//开启蓝牙服务service
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// BluetoothService started here is stopped again in onDestroy.
		startService(new Intent(this, LogoutService.class));
		startService(new Intent(this, BluetoothService.class));
		// initToolbar needs dlMain bound and must come before updateRootVisibility only as part of
		// setup order.
		initToolbar();
		updateRootVisibility();
		checkVersionSilently();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}
    //退出界面时关闭蓝牙服务
	@Override
	protected void onDestroy() {
		super.onDestroy();
		stopService(new Intent(this, BluetoothService.class));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toggle claims the home-button press to open or close the drawer. Any other item
		// falls through to the default handling.
		if (drawerToggle.onOptionsItemSelected(item)) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@OnClick({R.id.e_c, R.id.e_s, R.id.e_scan, R.id.e_h, R.id.d_scan, R.id.d_h, R.id.c_scan, R.id.c_s, R.id.c_h, R.id.b_c, R.id.b_s, R.id.b_h, R.id.btn_scan, R.id.btn_create, R.id.btn_send, R.id.btn_history})
	void onViewClicked(View view) {
		// Create entries open UserGuideActivity, send entries open SendActivity, scan entries open
		// ScannerActivity and history entries open SearchHomeActivity. An id with no case falls
		// through the switch and does nothing.
		switch (view.getId()) {
			case R.id.e_c:
			case R.id.b_c:
			case R.id.btn_create:
				startActivity(new Intent(this, UserGuideActivity.class));
				break;
			case R.id.e_s:
			case R.id.c_s:
			case R.id.b_s:
			case R.id.btn_send:
				startActivity(new Intent(this, SendActivity.class));
				break;
			case R.id.e_scan:
			case R.id.c_scan:
			case R.id.d_scan:
			case R.id.btn_scan:
				startActivity(new Intent(this, ScannerActivity.class));
				break;
            case R.id.e_h:
            case R.id.b_h:
            case R.id.c_h:
            case R.id.d_h:
                case R.id.btn_history:
				startActivity(new Intent(this, SearchHomeActivity.class));
				break;
		}
	}
}
