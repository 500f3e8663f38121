/*
 * Static slot that holds the last scanned bitmap, set while an intent flag marks its presence.
 */
package com.dordarex.duanxinfu.scan;

import android.graphics.Bitmap;

public final class ScanBitmapHolder {

    public static Bitmap bitmap;
}
