package com.dordarex.duanxinfu.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Uri路径工具类
 */

public class UriPathUtils {
    @SuppressLint("NewApi")
    public static String getPathFromUri(final Context context, final Uri imageUri) {
        // A null uri, a null cursor or a cursor with no rows yields an empty string, but a null
        // column value yields null, so callers must handle both.
        if (imageUri == null) {
            return "";
        }

        String absPath = null;

        Cursor cursor = null;

        try {
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(imageUri, filePathColumn, null, null, null);

            if (null == cursor) {
                return "";
            }

            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            if (!cursor.moveToFirst()) {
                return "";
            }
            String imgPath = cursor.getString(columnIndex);
            Logger.logWarning("UriPath", imgPath);
            absPath = imgPath;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return absPath;
    }
}
