/*
 * Stand-in for the vendor barcode decoder library (cn.ixtatia.barcode.DecodeHandler), a closed
 * library whose licence cannot be had here. Its licence initialisation therefore always refuses:
 * initTDecode returns false for every input, and no key is made or checked.
 */
package cn.ixtatia.barcode;

/**
 * Licence initialisation of the vendor decoder.
 */
public class DecodeHandler {

    /**
     * Initialises the decoder licence for the device IMEI and key. Always false: without the
     * vendor's licence the decoder refuses.
     */
    public boolean initTDecode(byte[] imei, byte[] key) {
        return false;
    }
}
