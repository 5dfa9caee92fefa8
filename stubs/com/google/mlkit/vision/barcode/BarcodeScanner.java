// Stand-in for ML Kit com.google.mlkit.vision.barcode.BarcodeScanner: decodes the image's bitmap with the zxing core.
package com.google.mlkit.vision.barcode;

import android.graphics.Bitmap;
import android.graphics.Point;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class BarcodeScanner implements Closeable {
    private static final BarcodeFormat[] ZXING = {BarcodeFormat.CODE_128, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93,
            BarcodeFormat.CODABAR, BarcodeFormat.DATA_MATRIX, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.ITF,
            BarcodeFormat.QR_CODE, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.PDF_417, BarcodeFormat.AZTEC};

    private final BarcodeScannerOptions options;
    private boolean closed;

    BarcodeScanner(BarcodeScannerOptions options) {
        this.options = options;
    }

    public Task<List<Barcode>> process(InputImage image) {
        if (closed) {
            return Tasks.forException(new IllegalStateException("This detector is already closed!"));
        }
        Bitmap bitmap = image.getBitmapInternal();
        // Only images backed by a bitmap are decoded; ML Kit also reads media images, byte buffers
        // and byte arrays, which give a failed task here.
        if (bitmap == null) {
            return Tasks.forException(new IllegalArgumentException("The image holds no bitmap"));
        }
        // Decoding runs synchronously on the calling thread, and the task comes back already
        // finished, unlike ML Kit, which detects asynchronously.
        return Tasks.forResult(decode(bitmap));
    }

    private List<Barcode> decode(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        LuminanceSource source = new RGBLuminanceSource(w, h, pixels);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        int formats = options.getFormats();
        if (formats != Barcode.FORMAT_ALL_FORMATS) {
            List<BarcodeFormat> wanted = new ArrayList<>();
            for (int i = 0; i < ZXING.length; i++) {
                if ((formats & (1 << i)) != 0) wanted.add(ZXING[i]);
            }
            hints.put(DecodeHintType.POSSIBLE_FORMATS, wanted);
        }
        MultiFormatReader reader = new MultiFormatReader();
        reader.setHints(hints);
        GenericMultipleBarcodeReader multi = new GenericMultipleBarcodeReader(reader);
        Result[] results;
        try {
            results = multi.decodeMultiple(new BinaryBitmap(new HybridBinarizer(source)), hints);
        } catch (NotFoundException e) {
            try {
                results = multi.decodeMultiple(new BinaryBitmap(new GlobalHistogramBinarizer(source)), hints);
            } catch (NotFoundException e2) {
                return Collections.emptyList();
            }
        }
        List<Barcode> barcodes = new ArrayList<>();
        for (Result r : results) {
            int format = Barcode.FORMAT_UNKNOWN;
            for (int i = 0; i < ZXING.length; i++) {
                if (ZXING[i] == r.getBarcodeFormat()) format = 1 << i;
            }
            ResultPoint[] rp = r.getResultPoints();
            Point[] corners = new Point[rp == null ? 0 : rp.length];
            for (int i = 0; i < corners.length; i++) {
                corners[i] = new Point(Math.round(rp[i].getX()), Math.round(rp[i].getY()));
            }
            barcodes.add(new Barcode(r.getText(), format, corners));
        }
        return barcodes;
    }

    @Override
    public void close() {
        closed = true;
    }
}
