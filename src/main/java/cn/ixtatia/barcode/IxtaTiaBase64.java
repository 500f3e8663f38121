/*
 * Static pass-throughs to android.util.Base64: the flags argument goes through unchanged, and
 * decode throws IllegalArgumentException on malformed input.
 */
package cn.ixtatia.barcode;

import android.util.Base64;

/**
 * Base64编解码，flags同android.util.Base64（0为DEFAULT，每76个字符换行）
 */
public class IxtaTiaBase64 {

    public static String encodeToString(byte[] input, int flags) {
        return Base64.encodeToString(input, flags);
    }

    public static byte[] decode(String str, int flags) {
        return Base64.decode(str, flags);
    }
}
