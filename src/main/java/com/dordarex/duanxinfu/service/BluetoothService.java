/*
 * A bound Android service that wraps a BluetoothHelper for adapter checks, discovery,
 * paired-device lists, connecting and receipt printing. It also turns system Bluetooth broadcasts
 * into callbacks on a single BluetoothDeviceListener. onCreate builds the helper and registers the
 * receiver; clients bind, get the service through LocalBinder, set a listener and then call the
 * forwarding methods. connectedDevice is set only by restoreSavedDevice, which picks it from the
 * paired list using the name and MAC saved in shared preferences, and printContent prints to that
 * device. onUnbind closes the helper's socket, and onDestroy clears the helper and listener and
 * unregisters the receiver.
 */
package com.dordarex.duanxinfu.service;

import android.app.Activity;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.dordarex.duanxinfu.R;
import com.dordarex.duanxinfu.model.network.entity.mars.res.MessageUseVoucher;
import com.dordarex.duanxinfu.util.BluetoothHelper;
import com.dordarex.duanxinfu.widget.callback.LoadListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 封装蓝牙设备的扫描、绑定以及与打印机交互的服务
 */

public class BluetoothService extends Service {


    /**
     * Returned from onBind; a bound client casts it and calls getService to reach this instance
     * directly, which works only when the client runs in the same process.
     */
    public LocalBinder binder = new LocalBinder();

    public class LocalBinder extends Binder {
        public BluetoothService getService() {
            return BluetoothService.this;
        }
    }

    public interface BluetoothDeviceListener {
        void onDeviceFound(BluetoothDevice device);

        void onDeviceBonded(BluetoothDevice device);
    }

    /**
     * Null until setDeviceListener is called and again after onDestroy; the receiver checks it
     * before every callback, so events that arrive with no listener set are dropped.
     */
    private BluetoothDeviceListener deviceListener = null;
    private BluetoothEventReceiver receiver;
    /**
     * Assigned only in restoreSavedDevice; printContent sends receipts to whatever device is held
     * here.
     */
    private BluetoothDevice connectedDevice;    //当前连接的设备
    private BluetoothHelper helper;


    /**
     * 发现新设备, 设备绑定事件的消息接收器
     */
    private class BluetoothEventReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Dispatches by action: found devices and completed bonds go to the listener, ACL
            // connect and disconnect are only logged, and adapter state changes do nothing.
            if (intent.getAction().equals(BluetoothDevice.ACTION_FOUND)) { // 当发现新设备时
                // 提取扫描到的设备
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (deviceListener != null)
                    deviceListener.onDeviceFound(device);   // 回调. 传递扫描到的的设备
            } else if (intent.getAction()
                    .equals(BluetoothDevice.ACTION_BOND_STATE_CHANGED)) {
                // 绑定状态改变

                // 提取出绑定的设备和其当前绑定状态
                BluetoothDevice device = intent
                        .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // Only the BONDED state is reported; other bond transitions, such as a cancelled
                // pairing falling back to NONE, are ignored.
                switch (device.getBondState()) {
                    case BluetoothDevice.BOND_BONDED:   // 设备绑定成功
                        if (deviceListener != null)
                            deviceListener.onDeviceBonded(device);
                        break;
                    default:
                        break;
                }
            } else if (intent.getAction().equals(
                    BluetoothDevice.ACTION_ACL_CONNECTED)) {
                // 提取出绑定的设备和其当前连接状态
                BluetoothDevice device = intent
                        .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                Log.d("aaa", "连接成功");
            } else if (intent.getAction().equals(
                    BluetoothDevice.ACTION_ACL_DISCONNECTED)) {
                BluetoothDevice device = intent
                        .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                Log.d("aaa", "连接失败");
            } else if (intent.getAction().equals(
                    BluetoothAdapter.ACTION_STATE_CHANGED)) {
                // 获取当前蓝牙的连接状态
                switch (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE,
                        BluetoothAdapter.ERROR)) {
                    case BluetoothAdapter.STATE_TURNING_ON: // 蓝牙打开中
                        break;
                }
            }
        }
    }


    /**
     * 注册广播接收器
     */
    private void registerBluetoothReceiver() {
        // The null check keeps repeated calls from registering a second receiver; this same
        // instance is the one unregistered in onDestroy.
        if (receiver == null) {
            receiver = new BluetoothEventReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(BluetoothDevice.ACTION_FOUND);             // 添加发现新的设备事件
            filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);// 添加绑定设备事件
            filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
            filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
            registerReceiver(receiver, filter);
        }
    }

    /**
     * 打印优惠券
     * @param printCount 打印份数
     * @param contentList 需要打印的具体项目的打印内容
     * @param listener  打印回调
     */
    public void printContent(int printCount,
                             ArrayList<MessageUseVoucher.Data.PrintContent> contentList,
                             LoadListener listener){
        // Passes the device chosen by restoreSavedDevice together with the copy count and content
        // lines; the helper reports the outcome through listener.
        helper.printReceipt(connectedDevice, printCount, contentList, listener);
    }

    /**
     * 蓝牙未打开时请求打开蓝牙
     */
    public void requestEnable(Activity act) {
        helper.requestEnable(act);
    }

    /**
     * 连接到某个蓝牙设备
     */
    public void connectDevice(BluetoothDevice item, LoadListener listener) {
        helper.connectDevice(item, listener);
    }

    public void setDeviceListener(BluetoothDeviceListener listener) {
        this.deviceListener = listener;
    }

    /**
     * 本机是否有蓝牙?
     */
    public boolean hasAdapter() {
        return helper.hasAdapter();
    }

    /**
     * 获取所有已经配对的蓝牙设备
     */
    public List<BluetoothDevice> getPairedDevices() {
        return helper.getBondedDevices();
    }

    /**
     * 蓝牙是否打开?
     */
    public boolean isBluetoothEnabled() {
        return helper.isBluetoothEnabled();
    }

    /**
     * 开始扫描
     */
    public void startDiscovery() {
        helper.startDiscovery();
    }

    /**
     * 停止扫描
     */
    public void stopDiscovery() {
        helper.stopDiscovery();
    }


    /**
     * 恢复保存在SP中的设备
     */
    public boolean restoreSavedDevice() {
        // A paired device is chosen only when both its name and its MAC match the saved values;
        // for example, a printer renamed after saving is not restored even though its MAC still
        // matches.
        SharedPreferences prefs = getSharedPreferences(getString(R.string.sp_name), MODE_PRIVATE);
        String name = prefs.getString(getString(R.string.sp_bluetooth_name), ""); // 获取sp保存的蓝牙名称
        String address = prefs.getString(getString(R.string.sp_bluetooth_mac), ""); // 获取sp保存的蓝牙mac
        List<BluetoothDevice> devices = getPairedDevices();
        // An empty paired list and a list with no match both return false and leave
        // connectedDevice unchanged.
        if (devices.size() > 0) {
            for (BluetoothDevice d : devices) {
                if (name.equals(d.getName())) {
                    if (address.equals(d.getAddress())) {
                        connectedDevice = d;
                        return true;
                    }
                }
            }
            return false;
        }
        return false;
    }








    // ==============================================
    // service lifecycle
    // ==============================================
    @Override
    public IBinder onBind(Intent intent) {
        Log.d("aaa", "绑定服务");
        return binder;
    }

    @Override
    public void onCreate() {    // 在Service首次启动时调用
        Log.d("aaa", "开启服务");
        // The helper must exist before any forwarding method runs, because every public method
        // except setDeviceListener calls into it, directly or through getPairedDevices.
        helper = new BluetoothHelper();
        registerBluetoothReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the listener stops late broadcasts from reaching a client that is going away;
        // the helper reference is dropped as well.
        deviceListener = null;
        helper = null;
        unregisterReceiver(receiver);
        Log.d("aaa", "服务销毁");
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Runs when all clients have unbound, so the helper's printer socket is closed before any
        // later bind.
        helper.closeSocket();

        return super.onUnbind(intent);
    }
}
