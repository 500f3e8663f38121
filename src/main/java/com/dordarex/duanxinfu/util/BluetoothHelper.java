/*
 * Connects to a Bluetooth device over an RFCOMM socket and, when asked, prints receipt rows to it.
 * It also offers helpers for discovery, enabling the adapter and listing paired devices.
 * printReceipt and connectDevice each start a PrintTask, which calls onLoad on the UI thread,
 * closes any earlier socket, connects in the background and optionally prints the copies. The task
 * then reports onSuccess or onFailure depending on whether the returned socket is connected.
 * Because the socket and the last task are static, all helper instances share one open connection,
 * which closeSocket closes.
 */
package com.dordarex.duanxinfu.util;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.AsyncTask;

import com.dordarex.duanxinfu.model.network.entity.mars.res.MessageUseVoucher;
import com.dordarex.duanxinfu.widget.callback.LoadListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class BluetoothHelper {
    private final BluetoothAdapter adapter;
    /**
     * Shared by every instance. Each PrintTask replaces it and closeSocket closes whatever it
     * holds. It is null before the first task and again after a failed connect.
     */
    private static BluetoothSocket socket;
    private static AsyncTask printTask;

    public BluetoothHelper(){
        this.adapter = BluetoothAdapter.getDefaultAdapter();
    }

    /**
     * A task built with the two-argument constructor has null contents and zero copies, so it only
     * suits shouldPrint false, as connectDevice uses it.
     */
    private class PrintTask extends AsyncTask<BluetoothDevice,Object,BluetoothSocket>{
        private boolean shouldPrint;
        private LoadListener callback;
        private ArrayList<MessageUseVoucher.Data.PrintContent> contents;
        private int copies;



        private PrintTask(boolean shouldPrint,LoadListener callback){
            this.shouldPrint = shouldPrint;
            this.callback = callback;
        }

        private PrintTask(boolean shouldPrint,LoadListener callback,
                          ArrayList<MessageUseVoucher.Data.PrintContent> contents,int copies){
            this.shouldPrint = shouldPrint;
            this.callback = callback;
            this.contents = contents;
            this.copies = copies;
        }

        @Override
        protected void onPreExecute() {
            callback.onLoad();
            super.onPreExecute();
        }

        @Override
        protected BluetoothSocket doInBackground(BluetoothDevice... params) {
            if(socket != null){
                try {
                    socket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // connect returns null on failure, which skips printing and makes onPostExecute report
            // onFailure.
            socket = connect(params[0]);
            if(shouldPrint && socket != null){
                printCopies(socket,contents,copies);
            }
            return socket;
        }

        @Override
        protected void onPostExecute(BluetoothSocket result) {
           if(result != null && result.isConnected()){
               callback.onSuccess();
           }else{
               callback.onFailure();
           }
            super.onPostExecute(result);
        }
    }


    /**
     * Blocks until the RFCOMM connection is made, so it belongs off the UI thread, as in
     * PrintTask. On an IOException the half-open socket is closed and null is returned instead of
     * an exception.
     */
    public BluetoothSocket connect(BluetoothDevice device){
        BluetoothSocket socket = null;
        try {
            socket = device.createRfcommSocketToServiceRecord(
                    UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
            socket.connect();
        } catch (IOException e) {
            try {
                if (socket != null) {
                    socket.close();
                }
                socket = null;
            } catch (IOException e1) {
                socket = null;
            }
        }

        return socket;
    }

    public void startDiscovery(){
        if(adapter.isDiscovering()){
            adapter.cancelDiscovery();
        }
        adapter.startDiscovery();
    }

    public void requestEnable(Activity activity){
        if(!adapter.isEnabled()){
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            activity.startActivityForResult(enableIntent,1);
        }
    }

    public void printReceipt(BluetoothDevice device,int copies,ArrayList<MessageUseVoucher.Data.PrintContent> contents,LoadListener callback){
        if(device != null){
            printTask = new PrintTask(true,callback,contents,copies).execute(device);
        }else{
            callback.onFailure();
        }
    }

    public void connectDevice(BluetoothDevice device, LoadListener callback){
        if(device != null){
            printTask = new PrintTask(false,callback).execute(device);
        }else{
            callback.onFailure();
        }
    }

    /**
     * Each copy goes through printContents separately, so every copy starts with a printer reset.
     * For copyNumber 2 the whole receipt is sent twice; 0 or less sends nothing.
     */
    public void printCopies(BluetoothSocket socket,ArrayList<MessageUseVoucher.Data.PrintContent> contents,int copyNumber){
        for (int i = 0; i < copyNumber; i++) {
            EscPosPrinter.printContents(socket,contents);
        }
    }

    public void stopDiscovery(){
        if(adapter.isDiscovering()){
            adapter.cancelDiscovery();
        }
    }

    /**
     * getDefaultAdapter gives null on a device without Bluetooth, and the other adapter methods
     * here call the adapter directly, so callers check this first.
     */
    public boolean hasAdapter(){
        return adapter != null;
    }
    public boolean isBluetoothEnabled(){
        return adapter != null && adapter.isEnabled();
    }
    /**
     * Reads the default adapter afresh rather than the field and copies the paired set into a new
     * list. An empty set gives an empty list.
     */
    public List<BluetoothDevice> getBondedDevices(){
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        List<BluetoothDevice> result = new ArrayList<>();
        Set<BluetoothDevice> pairedDevices = mBluetoothAdapter.getBondedDevices();
// 如果有已经配对的设备
        if (pairedDevices.size() > 0) {
            for (BluetoothDevice device : pairedDevices){
                result.add(device);
            }
        }
        return result;
    }

    public void closeSocket(){
       if(socket != null) {
           try {
               socket.close();
           } catch (IOException e) {
               e.printStackTrace();
           }
       }
    }
}
