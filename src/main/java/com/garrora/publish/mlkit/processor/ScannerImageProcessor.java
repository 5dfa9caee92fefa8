/*
 * Accepts one CameraX frame at a time, converts it to a bitmap, closes the frame, and hands the
 * bitmap and its rotation to an ML Kit scanner limited to four formats. The isProcessing flag
 * drops frames until the success or failure callback calls finish, which also signals
 * onProcessEnd. stop sets isShutdown, removes pending delayed reports and closes the scanner. The
 * overlay passed with each frame is cleared and refilled with one BarcodeGraphic per code on a
 * hit.
 */
package com.garrora.publish.mlkit.processor;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import androidx.camera.core.ImageProxy;

import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.ZoomSuggestionOptions;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.garrora.publish.mlkit.graphic.BarcodeGraphic;
import com.garrora.publish.mlkit.graphic.GraphicOverlay;

import java.util.List;

/**
 * Runs the ML Kit barcode scanner on camera frames, one at a time. A hit is reported at once
 * (onAnalysisSuccess), marked on the overlay, and reported again after a short pause
 * (onDelaySuccess) so the frozen picture can be seen.
 */
public class ScannerImageProcessor {

    public interface ProcessListener {
        void onProcessing();

        void onAnalysisSuccess(List<Barcode> result, boolean isGallery);

        void onDelaySuccess(List<Barcode> result, boolean isGallery);

        void onAnalysisFail(Exception e);

        void onProcessEnd();
    }

    /**
     * Pause, in milliseconds, between onAnalysisSuccess and onDelaySuccess.
     */
    private static final long DELAY_SUCCESS = 300L;

    private final BarcodeScanner barcodeScanner;
    private final ProcessListener processListener;
    private final boolean cameraPreviewEnabled;
    private final int targetWidth;
    private final int targetHeight;
    /**
     * Runs the delayed success report on the main thread; stop removes everything still queued on
     * it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Cleared in finish, which runs from the Task callbacks; ML Kit delivers those on the main
     * thread by default.
     */
    private boolean isProcessing = false;
    private boolean isShutdown = false;

    public ScannerImageProcessor(boolean cameraPreviewEnabled, int targetWidth, int targetHeight,
                                 ProcessListener processListener, ZoomSuggestionOptions.ZoomCallback zoomCallback) {
        this.cameraPreviewEnabled = cameraPreviewEnabled;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
        this.processListener = processListener;
        BarcodeScannerOptions.Builder builder = new BarcodeScannerOptions.Builder()
                .setBarcodeFormats(Barcode.FORMAT_QR_CODE, Barcode.FORMAT_DATA_MATRIX, Barcode.FORMAT_CODE_128, Barcode.FORMAT_EAN_13);
        // Zoom suggestions are turned on only when a callback is given; the scanner then calls it
        // with a suggested zoom ratio.
        if (zoomCallback != null) {
            builder.setZoomSuggestionOptions(new ZoomSuggestionOptions.Builder(zoomCallback).build());
        }
        barcodeScanner = BarcodeScanning.getClient(builder.build());
    }

    /**
     * Scans one frame; the frame is closed here. Frames arriving while one is in work are dropped.
     */
    public void processImageProxy(ImageProxy image, GraphicOverlay graphicOverlay) {
        // Every frame must be closed, or CameraX stops delivering new ones to the analyzer.
        if (isShutdown || isProcessing) {
            image.close();
            return;
        }
        isProcessing = true;
        Bitmap bitmap;
        int rotation;
        try {
            // The bitmap is taken before close, so the scanner can keep working after the frame is
            // released; the finally block closes the frame even if the conversion throws.
            bitmap = image.toBitmap();
            rotation = image.getImageInfo().getRotationDegrees();
        } finally {
            image.close();
        }
        if (processListener != null) {
            processListener.onProcessing();
        }
        // The rotation degrees travel with the bitmap so ML Kit reads the frame upright.
        barcodeScanner.process(InputImage.fromBitmap(bitmap, rotation))
                .addOnSuccessListener(barcodes -> {
                    // An empty result leaves the overlay as it is and only ends processing; any
                    // result that arrives after stop is ignored.
                    if (!isShutdown && barcodes != null && !barcodes.isEmpty()) {
                        // Clearing first drops earlier marks, so the overlay holds only this
                        // frame's codes; once graphics are present, the overlay also stops drawing
                        // the scan line.
                        graphicOverlay.clear();
                        if (processListener != null) {
                            processListener.onAnalysisSuccess(barcodes, false);
                        }
                        for (Barcode barcode : barcodes) {
                            graphicOverlay.add(new BarcodeGraphic(graphicOverlay, barcode));
                        }
                        graphicOverlay.postInvalidate();
                        // The delayed report runs only if stop has not been called by then; stop
                        // also removes it from the handler queue.
                        mainHandler.postDelayed(() -> {
                            if (!isShutdown && processListener != null) {
                                processListener.onDelaySuccess(barcodes, false);
                            }
                        }, DELAY_SUCCESS);
                    }
                    // finish runs for empty results and for hits alike, so the next frame is
                    // accepted unless the caller stops the processor.
                    finish();
                })
                .addOnFailureListener(e -> {
                    if (processListener != null) {
                        processListener.onAnalysisFail(e);
                    }
                    finish();
                });
    }

    /**
     * The busy flag is reset before onProcessEnd, so a listener that starts new work sees the
     * processor free.
     */
    private void finish() {
        isProcessing = false;
        if (processListener != null) {
            processListener.onProcessEnd();
        }
    }

    /**
     * After stop, processImageProxy only closes incoming frames, and the scanner client is closed.
     */
    public void stop() {
        isShutdown = true;
        mainHandler.removeCallbacksAndMessages(null);
        barcodeScanner.close();
    }

    public boolean isClosed() {
        return isShutdown;
    }
}
