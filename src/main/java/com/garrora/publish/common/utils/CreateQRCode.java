/*
 * Draws QR codes with ZXing and composes a share poster from a background, an optional image, a
 * text line and a QR code. createQRCode turns ZXing's BitMatrix into a black-and-white ARGB bitmap
 * one pixel at a time. mixBitmap calls it for the poster's corner code. All poster positions and
 * sizes are scaled from the background's width and height.
 */
package com.garrora.publish.common.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * Makes QR codes and the share poster that carries one.
 */
public class CreateQRCode {

    public static Bitmap createQRCode(String content, int size) throws WriterException {
        // UTF-8 lets non-ASCII content encode. A margin of 1 keeps a one-module quiet zone instead
        // of ZXing's wider default.
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        // Row-major layout: cell (x, y) lands at index y * size + x, with set cells black and the
        // rest white.
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
        return bitmap;
    }

    /**
     * Poster: the background, the star image in its upper part, the message under it and a QR code
     * of qrContent in the lower right corner.
     */
    public static Bitmap mixBitmap(Bitmap background, String qrContent, Bitmap star, String message) throws WriterException {
        int width = background.getWidth();
        int height = background.getHeight();
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // The background is drawn into a new ARGB bitmap, so the input bitmap stays unchanged.
        canvas.drawBitmap(background, 0, 0, null);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        if (star != null) {
            // Example: a 1080x1920 background gives a 720-wide star, centred with left 180 and top
            // 192. Its height keeps the star's aspect ratio, and a zero-width star is drawn zero
            // high.
            int starWidth = width * 2 / 3;
            int starHeight = star.getWidth() == 0 ? 0 : starWidth * star.getHeight() / star.getWidth();
            int left = (width - starWidth) / 2;
            int top = height / 10;
            canvas.drawBitmap(star, null, new Rect(left, top, left + starWidth, top + starHeight), paint);
        }
        if (!TextUtils.isEmpty(message)) {
            Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setColor(Color.parseColor("#333333"));
            // Text size and position follow the background. At width 1080 the text is 45 px,
            // centred horizontally, with its baseline at 72% of the height.
            textPaint.setTextSize(width / 24f);
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(message, width / 2f, height * 0.72f, textPaint);
        }
        if (!TextUtils.isEmpty(qrContent)) {
            // At width 1080 the QR code is 270 px square, placed 54 px in from the right and
            // bottom edges.
            int qrSize = width / 4;
            Bitmap qr = createQRCode(qrContent, qrSize);
            int margin = width / 20;
            canvas.drawBitmap(qr, width - qrSize - margin, height - qrSize - margin, paint);
        }
        return result;
    }
}
