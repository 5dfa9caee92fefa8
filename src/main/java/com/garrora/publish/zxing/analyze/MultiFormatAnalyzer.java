/*
 * Decodes a frame by copying its luminance plane into a tightly packed array and cropping a
 * centred square whose side is areaRectRatio times the shorter side. It runs zxing's
 * MultiFormatReader with DecodeConfig's hints, first with the hybrid binarizer and then, only if
 * that finds nothing, with the global-histogram one. A null config falls back to the defaults.
 */
package com.garrora.publish.zxing.analyze;

import androidx.camera.core.ImageProxy;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;
import com.garrora.publish.zxing.DecodeConfig;

import java.nio.ByteBuffer;

/**
 * Decodes the luminance plane of a frame with zxing's MultiFormatReader inside the centred scan
 * square given by DecodeConfig.
 */
public class MultiFormatAnalyzer implements Analyzer {

    private final DecodeConfig mDecodeConfig;
    private final MultiFormatReader mReader = new MultiFormatReader();

    public MultiFormatAnalyzer(DecodeConfig config) {
        mDecodeConfig = config == null ? new DecodeConfig() : config;
        mReader.setHints(mDecodeConfig.getHints());
    }

    @Override
    public Result analyze(ImageProxy image, int orientation) {
        int width = image.getWidth();
        int height = image.getHeight();
        ImageProxy.PlaneProxy plane = image.getPlanes()[0];
        ByteBuffer buffer = plane.getBuffer();
        buffer.rewind();
        int rowStride = plane.getRowStride();
        byte[] data = new byte[width * height];
        // Rows are copied one at a time because rowStride can exceed width, and this skips each
        // row's padding bytes.
        for (int row = 0; row < height; row++) {
            buffer.position(row * rowStride);
            buffer.get(data, row * width, width);
        }
        // A 640x480 frame at ratio 0.8 gives a side of 384, left 128 and top 48.
        int size = (int) (Math.min(width, height) * mDecodeConfig.getAreaRectRatio());
        int left = (width - size) / 2;
        int top = (height - size) / 2;
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, left, top, size, size, false);
        Result result = decode(new BinaryBitmap(new HybridBinarizer(source)));
        if (result == null) {
            result = decode(new BinaryBitmap(new GlobalHistogramBinarizer(source)));
        }
        return result;
    }

    private Result decode(BinaryBitmap bitmap) {
        try {
            // Any decode failure becomes null. reset then clears the state decodeWithState keeps,
            // so each attempt starts fresh.
            return mReader.decodeWithState(bitmap);
        } catch (Exception e) {
            return null;
        } finally {
            mReader.reset();
        }
    }
}
