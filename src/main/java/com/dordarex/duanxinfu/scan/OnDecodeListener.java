/*
 * Callback that receives a decoded barcode's format, its text and a captured bitmap.
 */
package com.dordarex.duanxinfu.scan;

import android.graphics.Bitmap;

public interface OnDecodeListener {

    void onDecode(String barcodeFormat, String decodedString, Bitmap bitmap);
}
