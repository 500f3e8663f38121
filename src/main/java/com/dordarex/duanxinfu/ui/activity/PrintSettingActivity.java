/*
 * Drives the printer settings screen. It binds to BluetoothService, lists paired devices and
 * devices found while scanning, connects to a chosen device and stores the chosen device's name
 * and MAC in shared preferences. The order is fixed: onCreate sets up the views and both adapters,
 * then binds the service, and the asynchronous onServiceConnected registers scanCallback before
 * any scan starts. Both adapters read the activity's own savedDevices, searchedDevices, savedName
 * and savedMac fields directly, so swapping one of those fields changes what the lists show. The
 * last setting, whether to remind before printing, is a switch saved straight to preferences.
 */
package com.dordarex.duanxinfu.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dordarex.duanxinfu.R;
import com.dordarex.duanxinfu.service.BluetoothService;
import com.dordarex.duanxinfu.widget.ConnectDialogFragment;
import com.dordarex.duanxinfu.widget.callback.LoadListener;
import com.dordarex.duanxinfu.widget.callback.PositionListener;
import com.dordarex.duanxinfu.widget.callback.SelectListener;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;
import java.util.List;

public class PrintSettingActivity extends PresenterActivity implements SelectListener, PositionListener {

    @BindView(R.id.s_remend)
    SwitchButton s_remend;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.tv_tip1)
    TextView tv_tip1;
    @BindView(R.id.rv_saved)
    RecyclerView rv_saved;
    @BindView(R.id.rv_search)
    RecyclerView rv_search;
    @BindView(R.id.iv_tip2)
    ImageView iv_tip2;
    @BindView(R.id.ll_scanning)
    LinearLayout ll_scanning;

    /**
     * Owned by the activity but created by the adapter constructors in initViews, so both lists
     * exist before any service callback runs. Equality for indexOf and remove is
     * BluetoothDevice.equals.
     */
    private List<BluetoothDevice> savedDevices, searchedDevices;
    private SavedDeviceAdapter savedAdapter;
    private SearchDeviceAdapter searchAdapter;
    /**
     * Null until onServiceConnected runs, and set back to null in onServiceDisconnected.
     */
    public BluetoothService bluetoothService;
    private SharedPreferences preferences;
    /**
     * Copies of the stored printer name and MAC, reloaded by refreshSavedDevices;
     * SavedDeviceAdapter compares each row against both to place the check mark.
     */
    private String savedName, savedMac;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_printsetting;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must come first: it creates the device lists that scanCallback and
        // refreshSavedDevices use once the bind completes.
        initViews();
        bindBluetoothService();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check skips stopDiscovery when the connection was never made or has already been
        // dropped; the binding made in onCreate is released either way.
        if (bluetoothService != null) {
            bluetoothService.stopDiscovery();
        }
        unbindBluetoothService();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Request code 1 is the one requestLocationPermission uses; an empty result array or a
        // denial closes the screen.
        switch (requestCode) {
            case 1:
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)
                    finish();
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 1, OK shows a toast and reloads the paired list, while a cancel closes
        // the screen.
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    Toast.makeText(this, "蓝牙已经打开", Toast.LENGTH_SHORT).show();
                    refreshSavedDevices();
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    finish();
                }
                break;
        }
    }

    private void initViews() {
        // 打印提醒开关
        preferences = getSharedPrefs();
        // Defaults to true, so the print reminder stays on until the user turns it off.
        boolean remend = preferences.getBoolean(getString(R.string.sp_print_remend), true);
        s_remend.setChecked(remend);
        s_remend.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Reads the switch's current state and writes it under the same key that is read
                // above, so the next visit shows the saved value.
                if (s_remend.isChecked())
                    preferences.edit().putBoolean(getString(R.string.sp_print_remend), true).apply();
                else
                    preferences.edit().putBoolean(getString(R.string.sp_print_remend), false).apply();
            }
        });
        // 初始化适配器
        searchAdapter = new SearchDeviceAdapter();
        savedAdapter = new SavedDeviceAdapter();
        savedAdapter.setListener(this);
        searchAdapter.setListener(this);
        rv_search.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv_search.setAdapter(searchAdapter);
        rv_saved.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv_saved.setAdapter(savedAdapter);
    }

    /**
     * Shows a progress indicator while the service connects. On either outcome it hides the
     * indicator and shows the connect dialog, with status 1 after success and 2 after failure.
     */
    private void connectDevice(BluetoothDevice device) {
        bluetoothService.connectDevice(device, new LoadListener() {
            @Override
            public void onLoad() {
                PrintSettingActivity.this.showProgress(getString(R.string.printsetting_conn));
            }

            @Override
            public void onSuccess() {
                PrintSettingActivity.this.hideProgress();
                PrintSettingActivity.this.showConnectDialog(1);
            }

            @Override
            public void onFailure() {
                PrintSettingActivity.this.hideProgress();
                PrintSettingActivity.this.showConnectDialog(2);
            }
        });
    }

    private void refreshSavedDevices() {
        // Reloaded before the list is rebuilt so that rebinding marks the device that was just
        // stored.
        savedName = preferences.getString(getString(R.string.sp_bluetooth_name), "");
        savedMac = preferences.getString(getString(R.string.sp_bluetooth_mac), "");
        savedAdapter.clearDevices();
        // Replacing the field is what gives SavedDeviceAdapter its new data, because the adapter
        // reads savedDevices directly. The clear above only empties the previous list object. An
        // empty result hides the list and shows tv_tip1 in its place.
        savedDevices = bluetoothService.getPairedDevices();
        if (savedDevices.size() > 0) {
            rv_saved.setVisibility(View.VISIBLE);
            tv_tip1.setVisibility(View.GONE);
            savedAdapter.notifyDataSetChanged();
        } else {
            rv_saved.setVisibility(View.GONE);
            tv_tip1.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The label switches to printsetting_content8, and search() later reads that label back to
     * decide which way to toggle.
     */
    private void startScan() {
        ll_scanning.setVisibility(View.VISIBLE);
        tv_search.setText(getString(R.string.printsetting_content8));
        bluetoothService.startDiscovery();
    }

    /**
     * Restores the printsetting_content3 label and hides the scanning indicator. The service's
     * stopDiscovery stops discovery only; the printer connection stays.
     */
    private void stopScan() {
        ll_scanning.setVisibility(View.INVISIBLE);
        tv_search.setText(getString(R.string.printsetting_content3));
        bluetoothService.stopDiscovery();
    }

    /**
     * Runs once each time the service connects. With a Bluetooth adapter (hasAdapter), it asks to
     * turn Bluetooth on when it is off (requestEnable) or, when it is on (isBluetoothEnabled), reloads the
     * paired list; without one a toast shows and the screen closes.
     */
    private void checkBluetooth() {
        if (bluetoothService.hasAdapter()) {
            if (!bluetoothService.isBluetoothEnabled()) {
                bluetoothService.requestEnable(this);
            } else {
                refreshSavedDevices();
            }
        } else {
            Toast.makeText(this, "本地蓝牙不可用", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private void requestLocationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            }
        }
    }

    @OnClick(R.id.tv_search)
    public void search() {
        // The button text serves as the toggle state. With Bluetooth on, the content3 label leads
        // to startScan and any other label leads to stopScan. With Bluetooth off, the service asks
        // to turn it on.
        if (bluetoothService.isBluetoothEnabled()) {
            if (getString(R.string.printsetting_content3).equals(tv_search.getText())) {
                startScan();
            } else {
                stopScan();
            }
        } else {
            bluetoothService.requestEnable(this);
        }
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // scanCallback is registered before checkBluetooth so that devices found by a scan
            // started there are delivered to this screen.
            bluetoothService = ((BluetoothService.LocalBinder) service).getService();
            bluetoothService.setDeviceListener(scanCallback);
            checkBluetooth();
            requestLocationPermission();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            bluetoothService = null;
        }
    };

    public BluetoothService.BluetoothDeviceListener scanCallback = new BluetoothService.BluetoothDeviceListener() {
        @Override
        public void onDeviceFound(BluetoothDevice device) {
            // Once the activity is finishing, found devices are ignored so that no views are
            // touched.
            if (PrintSettingActivity.this != null && !PrintSettingActivity.this.isFinishing()) {
                // A device is added only if it is in neither list and has a non-empty name. A
                // second report of the same device finds indexOf != -1 and is dropped, and a
                // nameless device never appears.
                if (searchedDevices.indexOf(device) == -1 && savedDevices.indexOf(device) == -1
                        && !TextUtils.isEmpty(device.getName())) {
                    searchedDevices.add(device);
                    searchAdapter.notifyDataSetChanged();
                }
                // Shows the list when at least one device was found; otherwise the iv_tip2 image
                // is shown in its place.
                if (searchedDevices.size() > 0) {
                    rv_search.setVisibility(View.VISIBLE);
                    iv_tip2.setVisibility(View.GONE);
                } else {
                    rv_search.setVisibility(View.GONE);
                    iv_tip2.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onDeviceBonded(BluetoothDevice device) {
            if (device != null) {
                // A newly bonded device becomes the selected printer. The refresh then pulls it
                // into the paired list with its check mark.
                preferences.edit().putString(getString(R.string.sp_bluetooth_name), device.getName()).apply();
                preferences.edit().putString(getString(R.string.sp_bluetooth_mac), device.getAddress()).apply();
                refreshSavedDevices();
                // Removed from the search results so that the same device is not listed in both
                // places.
                if (searchedDevices.indexOf(device) != -1) {
                    searchedDevices.remove(device);
                    searchAdapter.notifyDataSetChanged();
                }
            }
        }
    };

    public void bindBluetoothService() {
        // The service is both started and bound. A started service keeps running after
        // unbindService in onDestroy until it is stopped.
        startService(new Intent(this, BluetoothService.class));
        bindService(new Intent(this, BluetoothService.class), serviceConnection, Context.BIND_AUTO_CREATE);
    }

    public void unbindBluetoothService() {
        unbindService(serviceConnection);
    }

    @Override
    public void onSelect(int position) {
        stopScan();
        // position comes from a SavedDeviceAdapter row, so it indexes savedDevices. Storing the
        // name and MAC and then refreshing moves the check mark to this row.
        BluetoothDevice device = savedDevices.get(position);
        preferences.edit().putString(getString(R.string.sp_bluetooth_name), device.getName()).apply();
        preferences.edit().putString(getString(R.string.sp_bluetooth_mac), device.getAddress()).apply();
        refreshSavedDevices();
    }

    @Override
    public void onPositionChanged(int position) {
        // Tapping a search result while Bluetooth is off only asks to turn it on. Otherwise it stops
        // the scan and connects to searchedDevices at that position.
        if (!bluetoothService.isBluetoothEnabled()) {
            bluetoothService.requestEnable(this);
        } else {
            stopScan();
            connectDevice(searchedDevices.get(position));
        }
    }

    public void showConnectDialog(int status) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Any dialog still shown under the same tag is removed in the same transaction, so at most
        // one connect dialog is visible.
        Fragment prev = getSupportFragmentManager().findFragmentByTag("dialogFragmentConn");
        if (prev != null) {
            fragmentTransaction.remove(prev);
        }
        final ConnectDialogFragment dialog = ConnectDialogFragment.newInstance(status);
        dialog.show(fragmentTransaction, "dialogFragmentConn");
        // The Handler is created on the UI thread, so the dismiss runs there 2000 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dialog != null)
                    dialog.dismiss();
            }
        }, 2000);
    }

    /**
     * Lists searchedDevices and reports row taps to PositionListener.onPositionChanged.
     */
    public class SearchDeviceAdapter extends RecyclerView.Adapter {

        private PositionListener listener;

        SearchDeviceAdapter() {
            // Creates the activity's searchedDevices list, which this adapter then reads directly.
            searchedDevices = new ArrayList<>();
        }

        void setListener(PositionListener listener) {
            this.listener = listener;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((SearchDeviceHolder) holder, position);
        }

        public SearchDeviceHolder createHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(PrintSettingActivity.this).inflate(
                    R.layout.adapter_search_bluetooth, parent, false);
            return new SearchDeviceHolder(view);
        }

        public void bindHolder(final SearchDeviceHolder holder, final int position) {
            // position is captured when the row is bound, so a tap reports the index from that
            // bind. Rows have no click handler if the listener was set only after binding.
            if (listener != null) {
                holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onPositionChanged(position);
                    }
                });
            }
            BluetoothDevice device = searchedDevices.get(position);
            holder.nameView.setText(device.getName());
        }

        @Override
        public int getItemCount() {
            // The null check means a list that is not yet set counts as zero rows.
            return searchedDevices == null ? 0 : searchedDevices.size();
        }

        class SearchDeviceHolder extends RecyclerView.ViewHolder {

            TextView nameView;
            RelativeLayout itemLayout;

            public SearchDeviceHolder(View itemView) {
                super(itemView);
                nameView = (TextView) itemView.findViewById(R.id.tv_name);
                itemLayout = (RelativeLayout) itemView.findViewById(R.id.rl_item);
            }
        }
    }

    /**
     * Lists savedDevices, marks the stored printer and reports row taps to
     * SelectListener.onSelect.
     */
    public class SavedDeviceAdapter extends RecyclerView.Adapter {

        private SelectListener listener;

        SavedDeviceAdapter() {
            savedDevices = new ArrayList<>();
        }

        /**
         * Empties the list object the field currently holds; refreshSavedDevices then replaces the
         * field itself.
         */
        void clearDevices() {
            savedDevices.clear();
        }

        void setListener(SelectListener listener) {
            this.listener = listener;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((SavedDeviceHolder) holder, position);
        }

        public SavedDeviceHolder createHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(PrintSettingActivity.this).inflate(
                    R.layout.adapter_saved_bluetooth, parent, false);
            return new SavedDeviceHolder(view);
        }

        public void bindHolder(final SavedDeviceHolder holder, final int position) {
            if (listener != null) {
                holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onSelect(position);
                    }
                });
            }
            BluetoothDevice device = savedDevices.get(position);
            // A row counts as selected only when both the name and the MAC match the stored
            // values. A device with the stored name but a different MAC shows as not selected.
            if (savedName.equals(device.getName()) && savedMac.equals(device.getAddress())) {
                holder.iconView.setImageResource(R.drawable.device_check);
                holder.statusView.setText(getString(R.string.isSelect));
                holder.statusView.setTextColor(getResources().getColor(R.color.colorPrimary));
            } else {
                holder.iconView.setImageResource(R.drawable.device_uncheck);
                holder.statusView.setText(getString(R.string.noSelect));
                holder.statusView.setTextColor(getResources().getColor(R.color.colorTextGray));
            }
            holder.nameView.setText(device.getName());
        }

        @Override
        public int getItemCount() {
            return savedDevices == null ? 0 : savedDevices.size();
        }

        class SavedDeviceHolder extends RecyclerView.ViewHolder {

            TextView nameView;
            TextView statusView;
            RelativeLayout itemLayout;
            ImageView iconView;

            public SavedDeviceHolder(View itemView) {
                super(itemView);
                nameView = (TextView) itemView.findViewById(R.id.tv_name);
                statusView = (TextView) itemView.findViewById(R.id.tv_status);
                itemLayout = (RelativeLayout) itemView.findViewById(R.id.rl_item);
                iconView = (ImageView) itemView.findViewById(R.id.iv_type);
            }
        }
    }
}
