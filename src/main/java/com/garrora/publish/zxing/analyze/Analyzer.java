package com.garrora.publish.zxing.analyze;

import androidx.camera.core.ImageProxy;

import com.google.zxing.Result;

/**
 * Decodes one camera frame; null when nothing was found.
 */
public interface Analyzer {
    Result analyze(ImageProxy image, int orientation);
}
