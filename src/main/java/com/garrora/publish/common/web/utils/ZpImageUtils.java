/*
 * Prepares photos for upload by reading their EXIF rotation and shrinking them to a size limit.
 * compressImage first reads only the image bounds to choose a power-of-two sample size, then
 * decodes at that size. It scales the rest of the way and rotates by getBitmapDegree with one
 * matrix. It then writes a JPEG and recycles the bitmaps it made.
 */
package com.garrora.publish.common.web.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.TextUtils;

import androidx.exifinterface.media.ExifInterface;

import com.garrora.publish.framework.logger.BookLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Image helpers for photos picked or taken for upload.
 */
public class ZpImageUtils {
    private static final String TAG = "ZpImageUtils";

    /**
     * Reads the rotation recorded in the photo's EXIF data: 0, 90, 180 or 270.
     */
    public static int getBitmapDegree(String path) {
        if (TextUtils.isEmpty(path)) {
            return 0;
        }
        try {
            ExifInterface exif = new ExifInterface(path);
            // Mirrored or transposed orientations fall to the default and count as 0. An
            // unreadable file also gives 0.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            BookLogger.e(TAG, "getBitmapDegree: " + e.getMessage());
            return 0;
        }
    }

    /**
     * Scales the image at srcPath to fit maxWidth x maxHeight, turns it upright and writes it as
     * JPEG at quality to destPath. Returns the written file, or null when it could not be made.
     */
    public static File compressImage(String srcPath, String destPath, int maxWidth, int maxHeight, int quality) {
        if (TextUtils.isEmpty(srcPath) || TextUtils.isEmpty(destPath) || !new File(srcPath).exists()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // A bounds-only decode fills outWidth and outHeight without allocating pixels. For an
        // unreadable file both are -1, so the loop stops at 1 and the real decode returns null.
        BitmapFactory.decodeFile(srcPath, options);
        int sample = 1;
        // Doubles the sample while halving once more would still reach either limit. For example,
        // 4000x3000 with limits 1080x1920 gives 2000 ≥ 1080, so the sample becomes 2; then 1000
        // and 750 are both under their limits, and decoding yields about 2000x1500.
        while (options.outWidth / (sample * 2) >= maxWidth || options.outHeight / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            return null;
        }
        // Finishes the fit without ever enlarging. For 2000x1500 the scale is min(1, 0.54, 1.28) =
        // 0.54, giving about 1080x810.
        float scale = Math.min(1f, Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight()));
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        matrix.postRotate(getBitmapDegree(srcPath));
        // createBitmap can return the source bitmap itself when the matrix changes nothing. For
        // that reason finally recycles result only when it is a different object.
        Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        File dest = new File(destPath);
        File parent = dest.getParentFile();
        if (parent != null && !parent.exists()) {
            // Missing parent folders are created so FileOutputStream can open the destination.
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(dest)) {
            result.compress(Bitmap.CompressFormat.JPEG, quality, out);
            return dest;
        } catch (IOException e) {
            BookLogger.e(TAG, "compressImage: " + e.getMessage());
            return null;
        } finally {
            if (result != bitmap) {
                result.recycle();
            }
            bitmap.recycle();
        }
    }
}
