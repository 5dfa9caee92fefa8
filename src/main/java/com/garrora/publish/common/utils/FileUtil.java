/*
 * Resolves a Uri to a file-system path. Uris with no scheme or the file scheme return their path
 * part unchanged. Content Uris are queried through the content resolver for the media DATA column.
 * Any other scheme, an empty result, a missing column or a failed query yields null.
 */
package com.garrora.publish.common.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * File path helpers for content picked through the system.
 */
public class FileUtil {

    /**
     * File-system path behind a file:// or content:// Uri, or null when there is none.
     */
    public static String getRealFilePathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A scheme-less Uri, such as one parsed from a bare absolute path, is treated as a plain
        // path.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        String data = null;
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // try-with-resources closes the cursor on every path; a null cursor from query is
            // checked below.
            try (Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    // getColumnIndex returns -1 when the provider does not expose the DATA column.
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
            } catch (Exception e) {
                // Failures are printed and swallowed, so the caller gets null just as for a
                // missing row.
                e.printStackTrace();
            }
        }
        return data;
    }
}
