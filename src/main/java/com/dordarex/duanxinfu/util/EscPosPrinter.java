/*
 * Sends receipt text to a printer as ESC/POS commands over a Bluetooth socket's output stream,
 * encoding text in GBK. printContents builds a printer, which resets the device on construction.
 * It writes the first entry as a heading under alignment mode 1, then switches to mode 0 and
 * writes each later entry on its own line. It finishes by feeding four blank lines.
 */
package com.dordarex.duanxinfu.util;

import android.bluetooth.BluetoothSocket;

import com.dordarex.duanxinfu.model.network.entity.mars.res.MessageUseVoucher;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

public class EscPosPrinter {

    /**
     * Enable Bold font
     */
    public static final byte[] BOLD_ON = new byte[]{0x1B, 0x45, 0x01};
    /**
     * Disable Bold font
     */
    public static final byte[] BOLD_OFF = new byte[]{0x1B, 0x45, 0x00};
    /**
     * Double size font
     */
    public static final byte[] DOUBLE_SIZE_ON = new byte[]{0x1D, 0x21, 0x11};
    /**
     * Single size font
     */
    public static final byte[] DOUBLE_SIZE_OFF = new byte[]{0x1D, 0x21, 0x00};

    private OutputStreamWriter writer = null;
    private OutputStream outputStream = null;

    public EscPosPrinter(OutputStream stream, String encoding) throws IOException {
        this.writer = new OutputStreamWriter(stream, encoding);
        outputStream = stream;
        reset();
    }

    public static void printContents(BluetoothSocket socket
            , ArrayList<MessageUseVoucher.Data.PrintContent> contents) {
        // An IOException stops output for this copy and is not passed on, so BluetoothHelper still
        // reports success from the socket state alone.
        try {
            EscPosPrinter printer = new EscPosPrinter(socket.getOutputStream(), "GBK");

            printer.setAlignment(1);
            printer.writeText(contents.get(0).title);
            printer.newLine();
            printer.setAlignment(0);
            printer.newLine();

            // contents must hold at least one entry, since index 0 is read as the heading. The
            // loop starts at 1 so the heading is not repeated.
            for (int i = 1; i < contents.size(); i++) {
                // Signature rows print only their own title, without a value.
                if (contents.get(i).title.startsWith("用户签名")) {
                    printer.writeText(contents.get(i).title);
                } else {
                    printer.writeText(contents.get(i).title + ":" + contents.get(i).value);
                }

                printer.newLine();
            }

            printer.feedLines(4);
        } catch (IOException e) {
        }
    }

    /**
     * Initialize the printer (ESC @).
     */
    public void reset() throws IOException {
        writer.write(0x1B);
        writer.write(0x40);
        writer.flush();
    }

    /**
     * Print feed new lines
     *
     * @param lines number of lines to print
     */
    public void feedLines(int lines) throws IOException {
        for (int i = 0; i < lines; i++) {
            writer.write("\n");
        }
        writer.flush();
    }

    public void writeText(String text) throws IOException {
        writer.write(text);
        writer.flush();
    }

    public void newLine() throws IOException {
        feedLines(1);
    }

    /**
     * The alignment bytes are not flushed here. They leave the writer with the next writeText or
     * feedLines flush, which keeps them ahead of the text they apply to.
     */
    public void setAlignment(int mode) throws IOException {
        writer.write(0x1B);//Align command
        writer.write(97);
        writer.write(mode);
    }
}
