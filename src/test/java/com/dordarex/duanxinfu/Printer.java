package com.dordarex.duanxinfu;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.HashSet;
import java.util.UUID;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stands in for a Bluetooth ESC/POS receipt printer and the phone's Bluetooth, through
 * Robolectric's shadows: the adapter is on, the printer is a named device that discovery finds
 * and that pairs, and it reads (as GBK text) what the app writes to its RFCOMM socket.
 */
final class Printer {
    static final String NAME = "BT-58 Printer";
    final BluetoothDevice device = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();

    Printer() {
        shadowOf(device).setName(NAME);
        adapter().setState(BluetoothAdapter.STATE_ON);
        adapter().setBondedDevices(new HashSet<>());
    }

    static ShadowBluetoothAdapter adapter() {
        return shadowOf(BluetoothAdapter.getDefaultAdapter());
    }

    /** The system reports the printer found by the running discovery. */
    void found() {
        broadcast(BluetoothDevice.ACTION_FOUND);
    }

    /** The printer is paired with the phone. */
    void bond() {
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        HashSet<BluetoothDevice> bonded = new HashSet<>(BluetoothAdapter.getDefaultAdapter().getBondedDevices());
        bonded.add(device);
        adapter().setBondedDevices(bonded);
        broadcast(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
    }

    /** The printer is switched off: connecting to its socket fails. */
    void switchOff() throws IOException {
        socket().close();
    }

    /** What the app has written to the printer so far. */
    String received() {
        try {
            InputStream in = shadowOf(socket()).getOutputStreamSink();
            while (in.available() > 0) {
                received.write(in.read());
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return new String(received.toByteArray(), Charset.forName("GBK"));
    }

    private BluetoothSocket socket() throws IOException {
        return device.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
    }

    private void broadcast(String action) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
    }
}
