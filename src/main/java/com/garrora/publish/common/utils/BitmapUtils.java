/*
 * Converts, resizes, rotates, compresses, saves and loads Android Bitmaps through static helpers
 * that share no state. Some methods take over their input: rotate recycles the source whenever a
 * new bitmap is produced, and compressByQuality and save recycle it when asked. In those cases
 * callers must not use the source afterwards. Problems surface as null or false returns.
 */
package com.garrora.publish.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Bitmap helpers: scaling, rotation, compression, saving and loading from a Uri.
 */
public class BitmapUtils {

    /**
     * Returns null for a null bitmap. The quality argument has no effect for lossless formats such
     * as PNG.
     */
    public static byte[] bitmap2Bytes(Bitmap bitmap, Bitmap.CompressFormat format, int quality) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(format, quality, baos);
        return baos.toByteArray();
    }

    /**
     * Expects options already filled with outWidth and outHeight by a bounds-only decode. Both
     * dimensions are halved until they fit, and the sample size doubles each time. Example:
     * 4000x3000 with a 1000x1000 limit goes to 2000x1500, then 1000x750, giving 4. A non-positive
     * limit means no downsampling.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int maxWidth, int maxHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (maxWidth <= 0 || maxHeight <= 0) {
            return inSampleSize;
        }
        while (height > maxHeight || width > maxWidth) {
            height >>= 1;
            width >>= 1;
            inSampleSize <<= 1;
        }
        return inSampleSize;
    }

    /**
     * Lowers JPEG quality until the encoded size is at most maxByteSize (or quality reaches 0).
     */
    public static Bitmap compressByQuality(Bitmap src, long maxByteSize, boolean recycle) {
        if (src == null || src.getWidth() == 0 || src.getHeight() == 0 || maxByteSize <= 0) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        src.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] bytes;
        if (baos.size() <= maxByteSize) {
            bytes = baos.toByteArray();
        } else {
            // Quality steps down by 5 from 100. If 95 and 90 are still too large but 85 fits, the
            // loop stops at 85. At quality 0 it stops even if the output is still too large, so
            // the result can exceed maxByteSize.
            int quality = 100;
            do {
                quality -= 5;
                baos.reset();
                src.compress(Bitmap.CompressFormat.JPEG, Math.max(quality, 0), baos);
            } while (baos.size() > maxByteSize && quality > 0);
            bytes = baos.toByteArray();
        }
        if (recycle && !src.isRecycled()) {
            src.recycle();
        }
        // The result is a new bitmap decoded from the JPEG bytes, so it carries JPEG loss and no
        // alpha.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public static Bitmap rotate(Bitmap src, int degrees) {
        if (src == null || degrees == 0) {
            return src;
        }
        Matrix matrix = new Matrix();
        // Rotates about the centre. createBitmap sizes the output to the rotated bounds, so 90
        // degrees swaps width and height.
        matrix.setRotate(degrees, src.getWidth() / 2f, src.getHeight() / 2f);
        Bitmap ret = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
        // createBitmap can return the source itself for an identity transform, so the source is
        // recycled only when a different bitmap came back.
        if (ret != src && !src.isRecycled()) {
            src.recycle();
        }
        return ret;
    }

    public static boolean save(Bitmap src, File file, Bitmap.CompressFormat format, int quality, boolean recycle) {
        if (src == null || src.isRecycled() || file == null) {
            return false;
        }
        File parent = file.getParentFile();
        // Missing parent directories are created; if that fails, nothing is written.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        boolean ret = false;
        try (OutputStream os = new FileOutputStream(file)) {
            ret = src.compress(format, quality, os);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Recycling happens even when writing failed.
        if (recycle && !src.isRecycled()) {
            src.recycle();
        }
        return ret;
    }

    public static Bitmap uriToBitmap(Context context, Uri uri) {
        if (context == null || uri == null) {
            return null;
        }
        try (InputStream is = context.getContentResolver().openInputStream(uri)) {
            // Decodes at full size, with no sampling.
            return BitmapFactory.decodeStream(is);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Bitmap zoomBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        // Scales each axis separately, so a target with a different aspect ratio stretches the
        // image. The source is not recycled.
        matrix.postScale((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
